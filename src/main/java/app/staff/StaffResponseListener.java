/*
 * Handles the staff-list response for a Staff screen by parsing the response string as JSON. When
 * result is ok, each emp_info entry becomes a StaffMember, is appended to staff.staffMembers and
 * is shown through a StaffListAdapter. Every outcome, including a JSON parse failure, dismisses
 * staff.helper.progressDialog.
 */
package app.staff;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Staff.Staff;

import com.android.volley.Response;

public class StaffResponseListener implements Response.Listener{
    public final Staff staff;
    public StaffResponseListener(Staff staff){
        this.staff=staff;
    }

    @Override
    public void a(Object response) {
        // The cast assumes the response is a String.
        String onlineData= (String) response;

        try {
            JSONObject jsonObject=new JSONObject(onlineData);
            Log.e( "onResponse: ",onlineData );
            // Any result other than ok, compared without case, takes the No Staff path. A missing
            // result key throws and lands in the catch.
            if(jsonObject.getString("result").equalsIgnoreCase("ok")){

                staff.helper.progressDialog.dismiss();

                JSONArray staffInfo=jsonObject.getJSONArray("emp_info");

                for(int i=0;i<staffInfo.length();i++){
                    JSONObject object=staffInfo.getJSONObject(i);

                    StaffMember member=new StaffMember();
                    // getString throws when a key is absent, so one incomplete entry stops the
                    // loop. The members before it have already been added.
                    member.name=object.getString("emp_name");
                    member.designation=object.getString("emp_designation");
                    member.email=object.getString("emp_email");
                    member.photoUrl=object.getString("emp_photo");
                    object.getString("emp_mobile");
                    staff.staffMembers.add(member);
                    // The adapter wraps staff.staffMembers itself, so the list view shows every
                    // member appended so far.
                    StaffListAdapter adapter=new StaffListAdapter(staff.getApplicationContext(),staff.staffMembers);
                    staff.staffListView.setAdapter(adapter);
                }

            }
            else {
                staff.helper.progressDialog.dismiss();
                Toast.makeText(staff, "No Staff...", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            staff.helper.progressDialog.dismiss();

        }
    }
}
