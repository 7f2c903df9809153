package app.complaint;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.Complaint.StudentComplaint;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class StudentComplaintRequest extends StringRequest {
    public final StudentComplaint complaint;

    public StudentComplaintRequest(StudentComplaint studentComplaint, int i, String str, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(i, str, successListener, errorListener);
        this.complaint = studentComplaint;
    }

    @Override
    public Map<String, String> t() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("student_roll_no", this.complaint.studentId);
        hashMap.put("student_name", this.complaint.studentName);
        hashMap.put("student_complaint_class", this.complaint.studentClass);
        hashMap.put("student_complaint_roll_no", this.complaint.studentId);
        hashMap.put("student_complaint_date", this.complaint.currentDate);
        hashMap.put("student_complaint", this.complaint.complaintInput.getText().toString());
        hashMap.put("student_complaint_complainter_name", this.complaint.complainerNameInput.getText().toString());
        hashMap.put("student_complaint_contact_no", this.complaint.fatherContact);
        hashMap.put("student_complaint_remark", this.complaint.classSection);
        hashMap.put("student_complaint_seen_or_unseen", "");
        hashMap.put("database_name", this.complaint.dbName);
        hashMap.put("session_value", this.complaint.dbName);
        return hashMap;
    }
}
