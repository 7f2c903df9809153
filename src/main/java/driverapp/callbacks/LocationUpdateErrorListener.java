package driverapp.callbacks;

import school.smartclass.DriverApp.MyBackgroundLocationServices;

import t1.p_2;
import t1.t_2;

public class LocationUpdateErrorListener implements p_2.a_2 {
    public LocationUpdateErrorListener(MyBackgroundLocationServices service) {
    }

    @Override
    public void a(t_2 error) {

    }
}
