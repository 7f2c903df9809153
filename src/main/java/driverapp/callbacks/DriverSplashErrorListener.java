package driverapp.callbacks;

import school.smartclass.DriverApp.DriverSplash;

import t1.p_2;
import t1.t_2;

public class DriverSplashErrorListener implements p_2.a_2 {
    public DriverSplashErrorListener(DriverSplash splash) {
    }

    @Override
    public void a(t_2 error) {

    }
}
