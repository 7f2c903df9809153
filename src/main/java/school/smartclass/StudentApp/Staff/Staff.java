/*
 * Shows the school's staff list. onCreate sets up a vertical RecyclerView and an empty
 * staffMembers list. It then queues one GET request for the faculty_info endpoint of the school's
 * database. StaffResponseListener and StaffErrorListener are handed this activity, whose public
 * list, view and helper are all set before the request is queued. The dashboard button and back
 * both open Student_Dashboard and finish this screen.
 */
package school.smartclass.StudentApp.Staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.school.AppConfig;
import app.staff.StaffErrorListener;
import app.staff.StaffMember;
import app.staff.StaffResponseListener;
import base.BaseActivity;
import net.rentarex.VolleySingleton;
import school.smartclass.StudentApp.Student_Dashboard;
import school1.babaschool.R;
import studentui.ProgressHudHolder;
import util.UrlBuilder;

// The dashboard's Faculty panel: the school's staff (emp_info of faculty_info) with name,
// designation, e-mail and photo; StaffResponseListener fills the list.
public class Staff extends BaseActivity {

    public ProgressHudHolder helper;
    public ArrayList<StaffMember> staffMembers;
    public RecyclerView staffListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_staff);

        staffListView = findViewById(R.id.staff_list);
        // A RecyclerView shows no items without a layout manager, so it is set here, before any
        // adapter can be attached.
        staffListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Created empty before the request is queued, so the list exists when a listener runs.
        staffMembers = new ArrayList<>();
        helper = new ProgressHudHolder(this);

        HashMap<String, String> schoolInfo = new AppConfig(getApplicationContext()).getSchoolInfo();
        // The address is api_path + the faculty_info resource + dbname, joined with no separator
        // or encoding.
        String url = UrlBuilder.begin(helper).append(schoolInfo.get("api_path"))
                .append(getString(R.string.faculty_info)).append(schoolInfo.get("dbname")).toString();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new StaffResponseListener(this), new StaffErrorListener(this));
        // Sets a 150 s timeout with one retry; multiplier 1.0 lets the retry wait 300 s.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Takes a View so it can serve as an XML onClick handler. It opens the dashboard and finishes
     * this screen.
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
