/*
 * Handles the student-list reply for ComplaintDashBoard. When status is "ok" it dismisses the
 * progress hud, shows the list, hides the credential card and turns each student_info entry into a
 * StudentInfo appended to the dashboard's complaintItems. Any other status hides the list, shows
 * the card and toasts "No Student Found..". A JSON parse failure dismisses the hud and shows the
 * card.
 */
package school.smartclass.TeacherApp.Complaint;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import complaint.StudentInfo;

import com.android.volley.Response;

public class StudentListResponseListener implements Response.Listener {
    /**
     * Every UI update goes through this activity's fields, so it must be the dashboard that sent
     * the request.
     */
    public final ComplaintDashBoard dashboard;




    @Override
    public void onResponse(Object response) {
        // information is being received...
        String result=(String)response;

        Log.e("onResponse: ",result);


        JSONObject jsonObj = null;
        try {
            // The response is cast to String before parsing, so the request must deliver a string
            // body.
            jsonObj = new JSONObject(result);

            //check the json if it is ok or not
            if (jsonObj.getString("status").equalsIgnoreCase("ok")) {

                //show the recycle view and hide the credential card
                dashboard.progressHelper.hud.dismiss();
                // The list is shown before parsing, so an "ok" reply with an empty array shows
                // whatever adapter was attached before.
                dashboard.complaintList.setVisibility(View.VISIBLE);
                dashboard.credentialCard.setVisibility(View.GONE);

                //read the json
                JSONArray jsonArray = jsonObj.getJSONArray("student_info");
                // the chosen class's students replace those listed before
                dashboard.complaintItems.clear();




                // A missing key in any entry throws JSONException and jumps to the catch, but
                // entries already appended stay in complaintItems.
                for (int i = 0; i < jsonArray.length(); i++) {
                    //get the json of array data
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    //get the user against these data

                    StudentInfo studentInfo=new StudentInfo();

                    // Maps student_class, student_name and student_id onto className, name and id;
                    // id is shown as the roll number.
                    studentInfo.className =jsonObject.getString("student_class");
                   studentInfo.name =jsonObject.getString("student_name");
                 studentInfo.id =jsonObject.getString("student_id");
                    //add user in list
                   dashboard.complaintItems.add(studentInfo);

                    //now set it into the recycle view

                    ComplaintDashBoard.ComplaintAdapter adapter = dashboard.new ComplaintAdapter(dashboard.complaintItems, dashboard.getApplicationContext());
                    // A new adapter is attached on every pass; since all share complaintItems, the
                    // last one covers every student.
                    dashboard.complaintList.setAdapter(adapter);



                }
            }
            else {

                //dismiss and show the not found message with toast
                dashboard.progressHelper.hud.dismiss();
                dashboard.complaintList.setVisibility(View.GONE);
                dashboard.credentialCard.setVisibility(View.VISIBLE);
                // Uses the application context, so the toast does not depend on the activity
                // window.
                Toast.makeText(dashboard.getApplicationContext(), "No Student Found..",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Unlike the non-ok branch, this path leaves the list's visibility as it was.
            e.printStackTrace();
            dashboard.progressHelper.hud.dismiss();
            dashboard.credentialCard.setVisibility(View.VISIBLE);
        }

    }


    public StudentListResponseListener(ComplaintDashBoard dashBoard) {
        dashboard = dashBoard;
    }
}
