/*
 * Parses the reply to the leave-list request. A result of ok, in any letter case, hides the
 * loader, shows the list and rebuilds the items from the leave_student array. Any other result
 * hides the list and shows the no-data view and a toast, and unparsable JSON shows the no-data
 * view. Each of these outcomes dismisses the loader.
 */
package app.leave;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.TeacherApp.LeaveResponse.Student_Leave_Response;

import com.android.volley.Response;

public class LeaveResponseListener implements Response.Listener {
    public final Student_Leave_Response response ;

    public LeaveResponseListener(Student_Leave_Response response) {
        this.response = response;
    }

    @Override
    public void onResponse(Object obj) {
        // The raw Listener receives Object; StudentLeaveRequest is a StringRequest, so a String
        // arrives here.
        String response = (String) obj;
        Log.e("onResponse: ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                this.response.loader.hud.dismiss();
                this.response.recyclerView.setVisibility(View.VISIBLE);
                this.response.noDataView.setVisibility(View.GONE);
                JSONArray jsonArray = jsonObject.getJSONArray("leave_student");
                // the chosen class's requests replace those listed before
                this.response.leaveItems.clear();
                // Notifying right after the clear stops an adapter left from an earlier reply from
                // binding rows that are gone.
                if (this.response.recyclerView.getAdapter() != null) this.response.recyclerView.getAdapter().notifyDataSetChanged();
                // An empty array adds nothing and sets no adapter, so any old adapter shows an
                // empty list while the no-data view stays hidden.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject ob = jsonArray.getJSONObject(i);
                    LeaveItem sp = new LeaveItem();
                   // Each getString throws JSONException on a missing key, jumping to the catch
                   // with the items added so far left in the list.
                   sp.studentName = ob.getString("student_name");
                   sp.studentClass = ob.getString("student_class");
                   sp.updateStatus = ob.getString("update_status");
                   sp.rollNo = ob.getString("student_roll_no");
                   sp.sNo = ob.getString("s_no");
                    this.response.leaveItems.add(sp);
                    LeaveAdapter adapter = new LeaveAdapter(this.response.leaveItems, this.response.getApplicationContext());
                    this.response.recyclerView.setAdapter(adapter);
                }
                return;
            }
            this.response.loader.hud.dismiss();
            this.response.recyclerView.setVisibility(View.GONE);
            this.response.noDataView.setVisibility(View.VISIBLE);
            Toast.makeText(this.response.getApplicationContext(), "No Student Found..", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.response.loader.hud.dismiss();
            this.response.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
