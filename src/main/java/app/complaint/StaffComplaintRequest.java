package app.complaint;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.StudentApp.Complaint.StaffComplaint;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class StaffComplaintRequest extends StringRequest {
    public final StaffComplaint complaint;

    public StaffComplaintRequest(StaffComplaint staffComplaint, int i, String str, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(i, str, successListener, errorListener);
        this.complaint = staffComplaint;
    }

    @Override
    public Map<String, String> t() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("student_roll_no", this.complaint.studentId);
        hashMap.put("staff_complaint_type", "studies");
        hashMap.put("staff_name", this.complaint.teacherView.getText().toString());
        hashMap.put("staff_complaint_date", this.complaint.currentDate);
        hashMap.put("staff_complain", this.complaint.complaintInput.getText().toString());
        hashMap.put("staff_complaint_name", this.complaint.studentName);
        hashMap.put("staff_complainter_contact_no", this.complaint.fatherContact);
        hashMap.put("staff_complaint_suggestion", this.complaint.suggestionInput.getText().toString());
        hashMap.put("staff_complaint_seen_or_unseen", "seen");
        hashMap.put("staff_complaint_reply", "yes");
        hashMap.put("database_name", this.complaint.dbName);
        hashMap.put("session_value", this.complaint.defaultSession);
        return hashMap;
    }
}
