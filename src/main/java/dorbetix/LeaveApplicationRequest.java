/*
 * Sends the leave form to the server as form parameters, reading every value from the Leave screen
 * when Volley asks for the body. The text fields are read at that moment rather than when the
 * request is built, so the map reflects the form's state at send time. An attached bitmap travels
 * inside the same map as a Base64 JPEG string. Results go to the response and error listeners
 * passed to the constructor.
 */
package dorbetix;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.Leave.Leave;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LeaveApplicationRequest extends StringRequest{
    public final Leave leave;

    public LeaveApplicationRequest(Leave leave, int method, String url,
                                   Response.Listener listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.leave = leave;
    }
    @Override
    public Map<String, String> getParams() {

        Map<String,String>map=new HashMap<>();
        Log.e("database_name", leave.databaseName);
        Log.e("session_value", leave.sessionValue);
        Log.e("leave_reason", leave.leaveReasonText.getText().toString());
        Log.e("leave_from_date", leave.fromDateText.getText().toString());
        Log.e("leave_to_date", leave.toDateText.getText().toString());
        Log.e("student_id",leave.studentId);
        Log.e("student_class_group",leave.studentClassGroup);
        Log.e("student_class_group",leave.studentClassStream);
        Log.e("student_class_group",leave.studentClass);
        Log.e("student_class_group",leave.studentClassSection);
        Log.e("student_class_group",leave.studentName);
        Log.e("student_class_group",leave.studentMotherName);
        Log.e("student_class_group",leave.studentFatherName);
        map.put("database_name", leave.databaseName);
        map.put("session_value", leave.sessionValue);
        map.put("leave_reason", leave.leaveReasonText.getText().toString());
        map.put("leave_from_date", leave.fromDateText.getText().toString());
        map.put("leave_to_date", leave.toDateText.getText().toString());
        // The admission number is always sent as an empty string.
        map.put("student_admission_number","");
        map.put("student_id",leave.studentId);
        map.put("student_class_group",leave.studentClassGroup);
        map.put("student_class_stream",leave.studentClassStream);
        map.put("student_class",leave.studentClass);
        map.put("student_class_section",leave.studentClassSection);
        map.put("student_name",leave.studentName);
        map.put("student_mother_name",leave.studentMotherName);
        map.put("student_father_name",leave.studentFatherName);
        if(leave.attachmentBitmap!=null)
        {
            Bitmap bitmap =leave.attachmentBitmap;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 keeps the full JPEG quality, so large photos produce large request
            // bodies.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] array = byteArrayOutputStream.toByteArray();
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
            map.put("leave_application", Base64.encodeToString(array, 0));
        }
        else
        {
            // An empty value marks a leave sent without an attachment.
            map.put("leave_application","");
        }

        return map;
    }


}
