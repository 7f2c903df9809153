package studentui;

import school.smartclass.StudentApp.StudentSplash;

import t1.t_2;

public class LoginErrorListener implements t1.p_2.a_2 {

    public LoginErrorListener(StudentSplash splash) {

    }

    @Override
    public void a(t_2 error) {

    }
}
