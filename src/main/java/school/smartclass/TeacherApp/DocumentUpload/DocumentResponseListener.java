/*
 * Handles the student-list reply requested by Student_Document_Upload. It parses the JSON body and
 * turns each entry of its data array into a StudentDocumentModel, appended to the activity's
 * shared documents list. It then attaches a DocumentAdapter over that list to the activity's
 * RecyclerView. Every branch dismisses the activity's progress hud, so the loading indicator
 * clears whether the reply succeeds, reports no students or cannot be parsed.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.util.Log;
import android.widget.Toast;

import app.upload.StudentDocumentModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DocumentResponseListener implements Response.Listener<String> {
    public final Student_Document_Upload activity;

    public DocumentResponseListener(Student_Document_Upload activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("onResponse: ", response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // Only a status of "1", in any letter case, counts as success; a reply without a
            // status key throws JSONException and goes to the catch below.
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                activity.loadingHelper.hud.dismiss();
                JSONArray daysArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < daysArray.length(); i++) {
                    JSONObject day = daysArray.getJSONObject(i);
                    StudentDocumentModel student = new StudentDocumentModel();
                    student.studentId = day.getString("student_id");
                    // Each document field holds a stored image name; an empty name later hides the
                    // matching show button in the adapter.
                    student.adharCard = day.getString("student_adhar_card_image_name");
                    student.castCertificate = day.getString("student_cast_certificate_image_name");
                    student.dob = day.getString("student_dob_image_name");
                    student.incomeCertificate = day.getString("student_income_certificate_image_name");
                    student.marksheet = day.getString("student_last_marksheet_image_name");
                    student.tc = day.getString("student_tc_image_name");
                    student.studentName = day.getString("student_name");
                    activity.documents.add(student);
                    // A new adapter over the same shared list is set on each pass, so the list
                    // shows every row added so far; an empty data array sets no adapter at all.
                    Student_Document_Upload.DocumentAdapter pro = activity.new DocumentAdapter(activity.documents, activity.getApplicationContext());
                    activity.documentList.setAdapter(pro);
                }
            } else {
                activity.loadingHelper.hud.dismiss();
                Toast.makeText(activity, "No Student Available", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingHelper.hud.dismiss();
            // The toast shows the raw exception text; a key missing from, say, the third entry
            // stops the loop there, and the rows already added stay in the list.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
