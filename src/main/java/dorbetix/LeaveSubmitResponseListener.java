/*
 * Handles the server reply to a leave submission. On a result of "ok" it confirms with a toast,
 * opens the student dashboard and closes the Leave screen. Any other result shows a retry message.
 * The progress dialog is closed on every path.
 */
package dorbetix;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Leave.Leave;
import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;

public class LeaveSubmitResponseListener implements Response.Listener{
    public final Leave leave;
    @Override
    public void onResponse(Object response) {
        String response_string=(String)response;
        Log.e("onResponse: ", response_string);
        try {
            JSONObject responseObject=new JSONObject(response_string);
            // The result is compared without regard to case, so "OK" also counts as success.
            if(responseObject.getString("result").equalsIgnoreCase("ok"))
            {
                leave.progressLoader.dialog.dismiss();
                Toast.makeText(leave,"Application Send SuccessFully...",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(leave.getApplicationContext(), Student_Dashboard.class);
                leave.startActivity(intent);
                // finish removes the form from the back stack, so pressing back from the dashboard
                // does not return to the submitted form.
                leave.finish();
            }
            else
            {
                leave.progressLoader.dialog.dismiss();
                Toast.makeText(leave,"Failed Try Again",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onResponse: ", e.toString());
            leave.progressLoader.dialog.dismiss();
        }
    }
    public LeaveSubmitResponseListener(Leave leave)
    {
        this.leave = leave;
    }
}
