package app.studentlogin;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

import volley.Response;
import volley.VolleyError;

public class QuotesErrorListener implements Response.ErrorListener {
    public QuotesErrorListener(StudentAppLoginAdd activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
