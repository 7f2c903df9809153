/*
 * Shows the school's contact details. onCreate binds the views and reads the school's api_path,
 * dbname and logo address from AppConfig. It then queues one GET request whose address ends with
 * the database name. SchoolInfoResponseListener and SchoolInfoErrorListener are handed this
 * activity, and its public view fields, loader and schoolLogoUrl are all set before the request is
 * queued. Both the dashboard button and back open Student_Dashboard and finish this screen.
 */
package school.smartclass.StudentApp.SchoolInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

import app.school.AppConfig;
import app.school.info.SchoolInfoErrorListener;
import app.school.info.SchoolInfoResponseListener;
import base.BaseActivity;
import net.rentarex.VolleySingleton;
import school.smartclass.StudentApp.Student_Dashboard;
import school1.babaschool.R;
import studentui.ProgressHudHolder;
import util.UrlBuilder;

// The dashboard drawer's contact information: the school's name, address, contact number,
// e-mail, website and logo; SchoolInfoResponseListener fills the views.
public class ContactInformation extends BaseActivity {

    /**
     * All are bound in onCreate before the request is queued, so none is null by the time either
     * listener can run.
     */
    public TextView schoolNameView, address1View, address2View, address3View, pincodeView, contactView,
            emailView, websiteView;
    public ImageView logoView;
    public String schoolLogoUrl;
    public ProgressHudHolder loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_contact_information);

        schoolNameView = findViewById(R.id.contact_school_name);
        address1View = findViewById(R.id.contact_school_address1);
        address2View = findViewById(R.id.contact_school_address2);
        address3View = findViewById(R.id.contact_school_address3);
        pincodeView = findViewById(R.id.contact_school_pincode);
        contactView = findViewById(R.id.contact_school_contact);
        emailView = findViewById(R.id.contact_school_email);
        websiteView = findViewById(R.id.contact_school_website);
        logoView = findViewById(R.id.contact_school_logo);
        // Made before the URL is built, because UrlBuilder.begin takes this loader.
        loader = new ProgressHudHolder(this);

        HashMap<String, String> schoolInfo = new AppConfig(getApplicationContext()).getSchoolInfo();
        // Read before the request is sent, so the field is already set when a listener runs.
        schoolLogoUrl = schoolInfo.get("schoologo");
        // The address is api_path + the school_contact_information resource + dbname. The database
        // name goes straight after the resource text, with no separator or encoding added here.
        String url = UrlBuilder.begin(loader).append(schoolInfo.get("api_path"))
                .append(getString(R.string.school_contact_information)).append(schoolInfo.get("dbname")).toString();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new SchoolInfoResponseListener(this), new SchoolInfoErrorListener(this));
        // Sets a 150 s timeout and one retry; with multiplier 1.0 Volley lets the retry wait 300
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Takes a View so it can serve as an XML onClick handler. It starts the dashboard and finishes
     * this screen so it does not stay on the back stack.
     */
    public void go_to_dashbord(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
}
