/*
 * Parses the server's leave list and fills the list screen's RecyclerView. On a result of "ok",
 * each entry in "leave_student" becomes a LeaveApplication that is appended to the screen's shared
 * list. Any other result shows "No Leave Application". A parse failure shows an error toast
 * instead, and the progress dialog is closed on every path.
 */
package dorbetix;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Leave.Leave_Application_List;

import com.android.volley.Response;

public class LeaveListResponseListener implements Response.Listener {

    public final Leave_Application_List activity;

    public LeaveListResponseListener(Leave_Application_List activity_Leave_Application_List) {
        activity = activity_Leave_Application_List;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers the body as a String, so the cast holds for requests built on it.
        String response_string=(String)response;
        Log.e("onResponse: ", response_string);
        try {
            JSONObject responseObject=new JSONObject(response_string);
            // getString throws JSONException when "result" is missing, which lands in the catch
            // below.
            if(responseObject.getString("result").equalsIgnoreCase("ok"))
            {
                activity.progressLoader.dialog.dismiss();
                JSONArray jsonArray=responseObject.getJSONArray("leave_student");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject leave_object=jsonArray.getJSONObject(i);
                    LeaveApplication leaveApplication=new LeaveApplication();
                    // The name comes from the screen, not from each JSON entry, so every row shows
                    // the same student.
                    leaveApplication.studentName = activity.studentName;
                    leaveApplication.fromDate =leave_object.getString("leave_from_date");
                    leaveApplication.toDate =leave_object.getString("leave_to_date");
                    String leave_reason=leave_object.getString("leave_reason");
                    leaveApplication.status =leave_object.getString("leave_status");
                    leaveApplication.approvedBy =leave_object.getString("leave_approved_by");
                    leaveApplication.attachmentUrl =leave_object.getString("leave_application");
                    // The adapter is given the screen's own list object, so it sees every entry
                    // added to it.
                    activity.leaveApplications.add(leaveApplication);
                    LeaveApplicationAdapter leaveApplicationAdapter
                            = new LeaveApplicationAdapter(activity.getApplicationContext(), activity.leaveApplications);
                    activity.recyclerView.setAdapter(leaveApplicationAdapter);
                }
            }
            else
            {
                activity.progressLoader.dialog.dismiss();
                Toast.makeText(activity,"No Leave Application",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            activity.progressLoader.dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(activity,"Unable to load leave applications",Toast.LENGTH_SHORT).show();
        }
    }
}
