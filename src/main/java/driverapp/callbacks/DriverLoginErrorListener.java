package driverapp.callbacks;

import school.smartclass.DriverApp.DriverLogin;

import t1.p_2;
import t1.t_2;

public class DriverLoginErrorListener implements p_2.a_2 {
    public final DriverLogin login;

    public DriverLoginErrorListener(DriverLogin login) {
        this.login = login;
    }

    @Override
    public void a(t_2 error) {
        login.loginHelper.progress.hide();
    }

}
