/*
 * Parses the reply to StaffComplaintList's request. On a "result" of "ok", each entry of "data"
 * becomes a ComplaintDetails added to the activity's list and shown through a newly attached
 * adapter. Any other result, or a body that fails to parse, hides the HUD and shows a toast.
 */
package school.smartclass.StudentApp.Complaint;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.complaint.ComplaintDetails;

import com.android.volley.Response;

public class StaffComplaintListResponseListener implements Response.Listener {
    public final StaffComplaintList list;

    public StaffComplaintListResponseListener(StaffComplaintList list) {
        this.list = list;
    }

    @Override
    public void onResponse(Object o) {
        // StringRequest delivers its body as a String, so this cast holds for the request built in
        // StaffComplaintList.
        String response = (String) o;
        Log.e("response", String.valueOf(response));
        try {
            JSONObject reply = new JSONObject(response);
            // Compared ignoring case; a missing "result" key or a body that is not JSON throws
            // into the catch.
            if(reply.getString("result").equalsIgnoreCase("ok"))
            {
                list.progressHelper.hideProgress();

                JSONArray array = reply.getJSONArray("data");
                // An empty array adds nothing and attaches no adapter, so the list stays blank and
                // no toast is shown.
                for (int i=0; i<array.length(); i++){

                    JSONObject iteam = array.getJSONObject(i);
                    ComplaintDetails details = new ComplaintDetails();
                    // Each key is read with getString, which throws on a missing key; entries
                    // added before the failing one stay shown while the catch shows the retry
                    // toast.
                    details.text2 = iteam.getString("teacher_name");
                    details.text1 = iteam.getString("complaint_date");
                    details.text3 = iteam.getString("complaint");
                    details.text6 = iteam.getString("suggestion");
                    details.text4 = iteam.getString("seen_status");
                    details.text5 = iteam.getString("teacher_reply");

                    list.complaints.add(details);
                    StaffComplaintList complaintList = list;
                    // A new adapter is attached after every added entry, so once the loop ends the
                    // list shows them all.
                    StaffComplaintList.StaffComplaintAdapter complaintAdapter = complaintList.new StaffComplaintAdapter(list.complaints, list.getApplicationContext());
                    list.replyList.setAdapter(complaintAdapter);
                }

            }
            else
            {
                list.progressHelper.hideProgress();
                Toast.makeText(list.getApplicationContext(),"No Complaint Found For Reply...",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list.progressHelper.hideProgress();
            Toast.makeText(list.getApplicationContext(),"Unable to load complaints, please try again...",Toast.LENGTH_SHORT).show();
        }
    }
}
