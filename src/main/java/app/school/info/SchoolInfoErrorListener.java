package app.school.info;

import school.smartclass.StudentApp.SchoolInfo.ContactInformation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SchoolInfoErrorListener implements Response.ErrorListener {

    public final ContactInformation information;

    public SchoolInfoErrorListener(ContactInformation information){
        this.information = information;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        information.loader.dialog.hide();
    }

}
