// The teacher app's endpoints (part 1): log-in, own attendance, students' leave requests,
// complaints about a student, birthdays, and the web pages of messaging and of the teacher's
// panels. Data: stubs/data/teacher1.json. (The school calendar is Student1Api's.)
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the teacher endpoints that register binds by name, each with a handler that takes the
 * request parameters and returns either a JSON answer or an HTML page string. Most handlers scan
 * the lists that server.list gives for "teachers", "staff_attendance", "student_leaves" or
 * "class_students", and keep the rows whose fields equal the matching parameters. leaveApproval
 * and insertComplaint write into those same server-held lists, so later calls can read the change:
 * an updated leave status, or a new complaints_by_faculty row. Login looks up the teacher by
 * database and e-mail, and returns a copy of that record without emp_password, database_name and
 * stream_info. The message and panel pages both build their teacher line through teacherLine.
 */
public final class Teacher1Api {
    private final StubServer server;

    private Teacher1Api(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        Teacher1Api api = new Teacher1Api(server);
        server.endpoint("teacher_login", api::login);
        server.endpoint("get_staff_attendance", api::staffAttendance);
        server.endpoint("get_student_leave_list", api::leaveList);
        server.endpoint("leave_approval", api::leaveApproval);
        server.endpoint("student_complaint_get_student_list", api::complaintStudents);
        server.endpoint("student_complaint_insert_complaint", api::insertComplaint);
        server.endpoint("app_msg", api::messagePage);
        server.endpoint("teacher_panel/", api::panelPage);
        server.endpoint("teacher_files/", p -> Student1Api.pdf("Baba Public School: " + p.get("_path")));
    }

    /** True when each named field of the item equals the request's parameter of the same name. */
    private static boolean matches(JsonObject item, Map<String, String> params, String... keys) {
        for (String key : keys) {
            if (!text(item, key).equals(params.get(key))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject teacher(String database, String field, String value) {
        for (JsonElement element : server.list("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (text(teacher, "database_name").equals(database) && text(teacher, field).equals(value)) {
                return teacher;
            }
        }
        return null;
    }

    private Object login(Map<String, String> params) {
        JsonObject teacher = teacher(params.get("database_name"), "emp_email", params.get("emp_email"));
        if (teacher == null || !text(teacher, "emp_password").equals(params.get("emp_password"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0");
            answer.addProperty("message", "wrong email or password");
            return answer;
        }
        JsonObject info = teacher.deepCopy();
        info.remove("emp_password");
        info.remove("database_name");
        info.remove("stream_info");
        JsonArray data = new JsonArray();
        data.add(info);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("data", data);
        answer.add("stream_info", teacher.get("stream_info"));
        return answer;
    }

    /** The staff member's month: every day's mark (01..31, "" when none), the counts, and today's mark. */
    private Object staffAttendance(Map<String, String> params) {
        String month = params.get("year") + "-" + params.get("month") + "-";
        JsonObject days = new JsonObject();
        for (int day = 1; day <= 31; day++) {
            days.addProperty(String.format(Locale.ROOT, "%02d", day), "");
        }
        int present = 0, absent = 0, leave = 0, halfDay = 0;
        boolean any = false;
        for (JsonElement element : server.list("staff_attendance")) {
            JsonObject mark = element.getAsJsonObject();
            String date = text(mark, "date");
            if (text(mark, "database_name").equals(params.get("database_name"))
                    && text(mark, "staff_id").equals(params.get("staff_id")) && date.startsWith(month)) {
                String status = text(mark, "status");
                days.addProperty(date.substring(month.length()), status);
                present += status.equals("P") ? 1 : 0;
                absent += status.equals("A") ? 1 : 0;
                leave += status.equals("L") ? 1 : 0;
                halfDay += status.equals("P/2") ? 1 : 0;
                any = true;
            }
        }
        JsonObject answer = new JsonObject();
        if (!any) {
            answer.addProperty("result", "no");
            return answer;
        }
        days.addProperty("year", params.get("year"));
        days.addProperty("month", params.get("month"));
        days.addProperty("present", String.valueOf(present));
        days.addProperty("Absent", String.valueOf(absent));
        days.addProperty("leave", String.valueOf(leave));
        days.addProperty("halfday", String.valueOf(halfDay));
        JsonArray attendances = new JsonArray();
        attendances.add(days);
        answer.addProperty("result", "ok");
        answer.add("todayattendance", days.get(params.get("todaydate")));
        answer.add("attendances", attendances);
        return answer;
    }

    private Object leaveList(Map<String, String> params) {
        JsonArray leaves = new JsonArray();
        for (JsonElement element : server.list("student_leaves")) {
            JsonObject leave = element.getAsJsonObject();
            if (matches(leave, params, "database_name", "session_value", "student_class", "student_section")) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"s_no", "student_name", "student_class", "student_roll_no", "update_status"}) {
                    item.add(key, leave.get(key));
                }
                leaves.add(item);
            }
        }
        if (leaves.size() == 0) {
            return StubServer.error("no leave request in " + params.get("student_class") + " " + params.get("student_section"));
        }
        JsonObject answer = StubServer.ok();
        answer.add("leave_student", leaves);
        return answer;
    }

    private Object leaveApproval(Map<String, String> params) {
        for (JsonElement element : server.list("student_leaves")) {
            JsonObject leave = element.getAsJsonObject();
            if (matches(leave, params, "database_name", "session_value", "s_no", "student_roll_no")) {
                leave.addProperty("update_status", params.get("update_status"));
                leave.addProperty("approved_by", params.get("approved_by"));
                return StubServer.ok();
            }
        }
        return StubServer.error("no leave request " + params.get("s_no"));
    }

    private Object complaintStudents(Map<String, String> params) {
        JsonArray students = new JsonArray();
        for (JsonElement element : server.list("class_students")) {
            JsonObject student = element.getAsJsonObject();
            if (matches(student, params, "database_name", "session_value", "student_class", "student_section")) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"student_id", "student_name", "student_class"}) {
                    item.add(key, student.get(key));
                }
                students.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", students.size() == 0 ? "error" : "ok");
        answer.add("student_info", students);
        return answer;
    }

    /**
     * Stores a teacher's complaint where the student app's "complaints by teacher" list reads them
     * (complaints_by_faculty: database, session, student id, dd/MM/yyyy date, complaint).
     */
    private Object insertComplaint(Map<String, String> params) {
        JsonObject school = null;
        for (JsonElement element : server.data.getAsJsonArray("schools")) {
            school = text(element.getAsJsonObject(), "database_name").equals(params.get("database_name"))
                    ? element.getAsJsonObject() : school;
        }
        boolean known = false;
        for (JsonElement element : server.list("class_students")) {
            JsonObject student = element.getAsJsonObject();
            known |= text(student, "database_name").equals(params.get("database_name"))
                    && text(student, "student_id").equals(params.get("student_roll_no"));
        }
        if (school == null || !known || params.getOrDefault("complaint", "").isEmpty()) {
            return StubServer.error("no student " + params.get("student_roll_no") + " or no complaint");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("database_name", params.get("database_name"));
        complaint.addProperty("session_value", text(school, "default_session_value"));
        complaint.addProperty("student_id", params.get("student_roll_no"));
        complaint.addProperty("complaint_date", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        for (String key : new String[] {"complaint", "student_name", "student_class", "faculty_name"}) {
            complaint.addProperty(key, params.get(key));
        }
        server.list("complaints_by_faculty").add(complaint);
        return StubServer.ok();
    }

    /** The request's teacher as one line: name, id and e-mail, or "No teacher" and the id when the school has none. */
    private String teacherLine(Map<String, String> params) {
        JsonObject teacher = teacher(params.get("database_name"), "emp_id", params.get("emp_id"));
        return teacher == null ? "No teacher " + params.get("emp_id")
                : text(teacher, "emp_name") + " (" + text(teacher, "emp_id") + ", " + text(teacher, "emp_email") + ")";
    }

    /** The messaging page: the teacher, an SMS link to each parent of the teacher's students and a circular. */
    private Object messagePage(Map<String, String> params) {
        JsonObject teacher = teacher(params.get("database_name"), "emp_id", params.get("emp_id"));
        List<String> classes = Arrays.asList(teacher == null ? new String[0] : text(teacher, "class").split("\\|\\?\\|"));
        StringBuilder page = new StringBuilder("<html><body><h1>Message</h1><p>")
                .append(teacherLine(params)).append(", session ").append(params.get("session_value")).append("</p><ul>");
        for (JsonElement element : server.list("class_students")) {
            JsonObject student = element.getAsJsonObject();
            if (matches(student, params, "database_name", "session_value") && classes.contains(text(student, "student_class"))) {
                page.append("<li><a href=\"sms:").append(text(student, "parent_mobile")).append("?body=Dear%20parent%20of%20")
                        .append(text(student, "student_name").replace(" ", "%20")).append("\">")
                        .append(text(student, "student_name")).append("</a></li>");
            }
        }
        return page.append("</ul><a href=\"teacher_files/circular.pdf\">Circular</a></body></html>").toString();
    }

    /** A teacher web panel's page (home work, class work, ...): names the page, the teacher and the school. */
    private Object panelPage(Map<String, String> params) {
        String path = params.get("_path");
        return "<html><body><h1>" + path + "</h1><p>" + teacherLine(params) + "</p><p>School " + params.get("database_name")
                + ", session " + params.get("session_value") + "</p><a href=\"/api/teacher_files/"
                + path.replace('/', '_').replace(".php", ".pdf") + "\">Download</a></body></html>";
    }
}
