// The student app's endpoints, part 1 (log-in, session check, log-out, dashboard notices,
// attendance, bus tracking, calendar, class work, complaints, gallery, staff, contact information
// and the school's web pages for the student), answered from stubs/data/student1.json. The
// school's one calendar and gallery serve the teacher app too, the log-out the parent app too.
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Student1Api {
    /** Class work items per page; "limit" is the offset of the page asked for. */
    static final int PAGE = 10;

    private final StubServer server;

    private Student1Api(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        Student1Api api = new Student1Api(server);
        server.endpoint("student_login", api::login);
        server.endpoint("student_login_check", api::loginCheck);
        server.endpoint("student_logout", api::logout);
        server.endpoint("get_quotes", api::quotes);
        server.endpoint("get_birthday_poster", api::poster);
        server.endpoint("get_attendance", api::monthAttendance);
        server.endpoint("yearly_attendance", api::yearAttendance);
        server.endpoint("get_event_name", p -> api.list(p, "school_events", "events", true));
        server.endpoint("get_holidays", p -> api.list(p, "school_holidays", "holidays", true));
        server.endpoint("get_classwork_list", api::classwork);
        server.endpoint("faculty_info", p -> api.list(p, "faculty", "emp_info", false));
        server.endpoint("staff_complaint_add", api::addStaffComplaint);
        server.endpoint("staff_complaint_list", api::staffComplaints);
        server.endpoint("student_complaint_add", api::addStudentComplaint);
        server.endpoint("complaint_reply_by_teacher", api::complaintReplies);
        server.endpoint("get_student_complaint_by_faculty", api::complaintsByFaculty);
        server.endpoint("gallery_group_by", api::galleryFolders);
        server.endpoint("gallery", api::galleryItems);
        server.endpoint("school_contact_information", api::contactInformation);
        server.endpoint("student_files/", api::file);
        server.endpoint("student_bus_tracking", p -> api.page(p, "Bus tracking"));
        server.endpoint("student_examination", p -> api.page(p, "Examination"));
        server.endpoint("student_fees", p -> api.page(p, "Fees"));
        server.endpoint("student_payment_request", p -> api.page(p, "Payment request"));
        server.endpoint("student_panel/", p -> api.page(p, "Panel " + p.get("_path")));
    }

    /** The address of a file under student_files/, as the app loads it. */
    public static String fileUrl(String name) {
        return StubServer.url("student_files/" + name);
    }

    /** Whether each of the keys has in the item the value the request sent. */
    private static boolean matches(JsonObject item, Map<String, String> params, String... keys) {
        for (String key : keys) {
            if (!text(item, key).equals(params.getOrDefault(key, ""))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject school(Map<String, String> params) {
        for (JsonElement school : server.data.getAsJsonArray("schools")) {
            if (text(school.getAsJsonObject(), "database_name").equals(params.get("database_name"))) {
                return school.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject student(Map<String, String> params) {
        for (JsonElement student : server.list("students")) {
            if (matches(student.getAsJsonObject(), params, "database_name", "student_id")) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(String key, JsonArray list) {
        JsonObject answer = StubServer.ok();
        answer.add(key, list);
        return answer;
    }

    private static JsonObject loginError(String message) {
        JsonObject error = StubServer.error(message);
        error.addProperty("otp", "");
        return error;
    }

    /** The student with the notices and subjects, as the log-in and the session check answer. */
    private JsonObject loggedIn(JsonObject student, Map<String, String> params) {
        JsonObject info = student.deepCopy();
        for (String own : new String[] {"student_password", "subjects", "device"}) {
            info.remove(own);
        }
        JsonArray user = new JsonArray();
        user.add(info);
        JsonArray notices = new JsonArray();
        for (JsonElement notice : server.list("student_notifications")) {
            if (matches(notice.getAsJsonObject(), params, "database_name")) {
                notices.add(notice);
            }
        }
        JsonArray subjects = new JsonArray();
        for (JsonElement subject : student.getAsJsonArray("subjects")) {
            JsonObject item = new JsonObject();
            item.add("subject_name", subject);
            subjects.add(item);
        }
        JsonObject answer = answer("user_info", user);
        answer.add("notification_info", notices);
        answer.add("subject_info", subjects);
        return answer;
    }

    private static String device(Map<String, String> params) {
        return params.get("device_info") + "/" + params.get("fcm_token");
    }

    private Object login(Map<String, String> params) {
        if (!StubServer.dailyKey().equals(params.get("key"))) {
            return loginError("wrong key");
        }
        JsonObject student = student(params);
        if (student == null || !text(student, "student_password").equals(params.get("student_password"))) {
            return loginError("wrong student id or password");
        }
        // the device logged in last holds the session (StudentSplash checks it)
        student.addProperty("device", device(params));
        JsonObject answer = loggedIn(student, params);
        String otp = "";
        JsonObject school = school(params);
        if (school != null && text(school, "student_login_with_otp").equalsIgnoreCase("yes")) {
            otp = String.format(Locale.ROOT, "%04d", new Random().nextInt(10000));
            JsonObject sms = new JsonObject();
            sms.addProperty("to", text(student, "student_father_contact_number"));
            sms.addProperty("otp", otp);
            server.list("sent_otps").add(sms);
        }
        answer.addProperty("otp", otp);
        return answer;
    }

    private Object loginCheck(Map<String, String> params) {
        JsonObject student = student(params);
        if (!StubServer.dailyKey().equals(params.get("key")) || student == null
                || !text(student, "student_password").equals(params.get("student_password"))
                || !text(student, "device").equals(device(params))) {
            return StubServer.error("logged in elsewhere or password changed");
        }
        return loggedIn(student, params);
    }

    /** A student's (or a parent app's child's) log-out: kept in student_logouts; it ends the device's session. */
    private Object logout(Map<String, String> params) {
        JsonObject student = student(params);
        if (student == null
                && StartApi.find(server.data, "parent_children", params, "database_name", "student_id") == null) {
            return StubServer.error("no student " + params.get("student_id"));
        }
        JsonObject logout = new JsonObject();
        for (String key : new String[] {"student_id", "database_name", "fcm_token"}) {
            logout.addProperty(key, params.getOrDefault(key, ""));
        }
        server.list("student_logouts").add(logout);
        // the session ends where this device holds it
        if (student != null && text(student, "device").endsWith("/" + params.getOrDefault("fcm_token", ""))) {
            student.remove("device");
        }
        return StubServer.ok();
    }

    /** The day's quote: the school's daily_quotes image. */
    private Object quotes(Map<String, String> params) {
        JsonObject school = school(params);
        if (school == null) {
            return StubServer.error("no school " + params.get("database_name"));
        }
        JsonObject answer = StubServer.ok();
        answer.addProperty("quotes", text(school, "daily_quotes"));
        return answer;
    }

    /** The school's birthday poster, or "" where it has none. */
    private Object poster(Map<String, String> params) {
        JsonObject answer = StubServer.ok();
        answer.addProperty("poster", "");
        for (JsonElement item : server.list("birthday_posters")) {
            if (matches(item.getAsJsonObject(), params, "database_name")) {
                answer.addProperty("poster", fileUrl(text(item.getAsJsonObject(), "poster")));
            }
        }
        return answer;
    }

    /** The items of the school (and the session) under key, in the app's name for the list. */
    private Object list(Map<String, String> params, String key, String name, boolean bySession) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list(key)) {
            if (matches(item.getAsJsonObject(), params, "database_name")
                    && (!bySession || matches(item.getAsJsonObject(), params, "session_value"))) {
                list.add(item);
            }
        }
        return list.size() == 0 ? StubServer.error("nothing found") : answer(name, list);
    }

    /** The holidays of one month: {emp_name: "dd-MM-yyyy name"}, as the attendance calendar reads. */
    private JsonArray holidays(Map<String, String> params, String year, String month) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("school_holidays")) {
            String date = text(item.getAsJsonObject(), "holiday_date");
            if (matches(item.getAsJsonObject(), params, "database_name") && date.endsWith("-" + month + "-" + year)) {
                JsonObject holiday = new JsonObject();
                holiday.addProperty("emp_name", date + " " + text(item.getAsJsonObject(), "holiday_name"));
                list.add(holiday);
            }
        }
        return list;
    }

    /** A month of the student's attendance with the day keys "01".."31" and its totals. */
    private JsonObject month(JsonObject record) {
        JsonObject days = record.getAsJsonObject("days");
        JsonObject month = new JsonObject();
        month.add("year", record.get("year"));
        month.add("month", record.get("month"));
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (String status : new String[] {"P", "A", "L", "P/2"}) {
            totals.put(status, 0);
        }
        for (int day = 1; day <= 31; day++) {
            String dd = String.format(Locale.ROOT, "%02d", day);
            String status = days.has(dd) ? days.get(dd).getAsString() : "";
            boolean there = status.equals("P") || status.equals("P/2");
            month.addProperty(dd, status);
            month.addProperty("intime_" + dd, there ? text(record, "intime") : "");
            month.addProperty("outtime_" + dd, there ? text(record, "outtime") : "");
            totals.computeIfPresent(status, (k, n) -> n + 1);
        }
        month.addProperty("present", String.valueOf(totals.get("P")));
        month.addProperty("Absent", String.valueOf(totals.get("A")));
        month.addProperty("leave", String.valueOf(totals.get("L")));
        month.addProperty("halfday", String.valueOf(totals.get("P/2")));
        return month;
    }

    private Object monthAttendance(Map<String, String> params) {
        for (JsonElement item : server.list("attendance")) {
            JsonObject record = item.getAsJsonObject();
            if (matches(record, params, "database_name", "session_value", "student_id", "year", "month")) {
                JsonObject answer = answer("attendances", new JsonArray());
                answer.getAsJsonArray("attendances").add(month(record));
                answer.add("Holiday", holidays(params, params.get("year"), params.get("month")));
                JsonElement today = record.getAsJsonObject("days").get(params.get("todaydate"));
                answer.addProperty("todayattendance", today == null ? "" : today.getAsString());
                return answer;
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("result", "no");
        return none;
    }

    private Object yearAttendance(Map<String, String> params) {
        JsonArray months = new JsonArray();
        for (JsonElement item : server.list("attendance")) {
            JsonObject record = item.getAsJsonObject();
            if (matches(record, params, "database_name", "session_value", "student_id")) {
                JsonObject month = month(record);
                JsonObject totals = new JsonObject();
                for (String key : new String[] {"present", "Absent", "leave", "halfday"}) {
                    totals.add(key, month.get(key));
                }
                totals.addProperty("holiday", String.valueOf(
                        holidays(params, text(record, "year"), text(record, "month")).size()));
                months.add(totals);
            }
        }
        JsonObject attendance = new JsonObject();
        if (months.size() > 0) {
            attendance.add("attendances", months);
        }
        JsonObject answer = StubServer.ok();
        answer.add("attendance", attendance);
        return answer;
    }

    private Object classwork(Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement item : server.list("classwork")) {
            if (matches(item.getAsJsonObject(), params, "database_name", "session_value", "student_class",
                    "student_section", "subject_name")) {
                found.add(item);
            }
        }
        int from = Integer.parseInt(params.getOrDefault("limit", "0"));
        if (from >= found.size()) {
            return StubServer.error("no class work");
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE, found.size()); i++) {
            JsonObject item = found.get(i).getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.add("classwork", item.get("classwork"));
            shown.add("subject", item.get("subject_name"));
            shown.add("upload_date", item.get("upload_date"));
            String file = text(item, "file");
            shown.addProperty("classwork_remark", file.isEmpty() ? text(item, "remark")
                    : "yes---" + text(item, "remark") + "---" + fileUrl(file));
            page.add(shown);
        }
        JsonObject answer = answer("data_info", page);
        answer.addProperty("next_limit", from + PAGE < found.size() ? String.valueOf(from + PAGE) : "0");
        return answer;
    }

    private Object addStaffComplaint(Map<String, String> params) {
        if (params.getOrDefault("staff_complain", "").trim().isEmpty() || school(params) == null) {
            return StubServer.error("no complaint");
        }
        JsonObject complaint = new JsonObject();
        for (String key : new String[] {"database_name", "session_value", "student_roll_no", "staff_name",
                "staff_complaint_date", "staff_complain", "staff_complaint_suggestion", "staff_complaint_name",
                "staff_complainter_contact_no", "staff_complaint_type", "staff_complaint_seen_or_unseen"}) {
            complaint.addProperty(key, params.getOrDefault(key, ""));
        }
        complaint.addProperty("teacher_reply", "");
        server.list("staff_complaints").add(complaint);
        return StubServer.ok();
    }

    private Object staffComplaints(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("staff_complaints")) {
            JsonObject complaint = item.getAsJsonObject();
            if (matches(complaint, params, "database_name", "session_value")
                    && text(complaint, "student_roll_no").equals(params.get("student_id"))) {
                JsonObject shown = new JsonObject();
                shown.add("teacher_name", complaint.get("staff_name"));
                shown.add("complaint_date", complaint.get("staff_complaint_date"));
                shown.add("complaint", complaint.get("staff_complain"));
                shown.add("suggestion", complaint.get("staff_complaint_suggestion"));
                shown.add("seen_status", complaint.get("staff_complaint_seen_or_unseen"));
                shown.add("teacher_reply", complaint.get("teacher_reply"));
                list.add(shown);
            }
        }
        return list.size() == 0 ? StubServer.error("no complaints") : answer("data", list);
    }

    private Object addStudentComplaint(Map<String, String> params) {
        if (params.getOrDefault("student_complaint", "").trim().isEmpty() || school(params) == null) {
            return StubServer.error("no complaint");
        }
        JsonObject complaint = new JsonObject();
        for (String key : new String[] {"database_name", "session_value", "student_roll_no", "student_name",
                "student_complaint_class", "student_complaint_remark", "student_complaint_date", "student_complaint",
                "student_complaint_complainter_name", "student_complaint_contact_no"}) {
            complaint.addProperty(key, params.getOrDefault(key, ""));
        }
        complaint.addProperty("reply", "");
        complaint.addProperty("reply_date", "");
        server.list("student_complaints").add(complaint);
        return StubServer.ok();
    }

    private Object complaintReplies(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("student_complaints")) {
            JsonObject complaint = item.getAsJsonObject();
            if (matches(complaint, params, "database_name", "session_value") && !text(complaint, "reply").isEmpty()
                    && text(complaint, "student_roll_no").equals(params.get("student_id"))) {
                JsonObject shown = new JsonObject();
                shown.add("reply_date", complaint.get("reply_date"));
                shown.add("reply", complaint.get("reply"));
                list.add(shown);
            }
        }
        return list.size() == 0 ? StubServer.error("no replies") : answer("reply", list);
    }

    private Object complaintsByFaculty(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("complaints_by_faculty")) {
            if (matches(item.getAsJsonObject(), params, "database_name", "session_value", "student_id")) {
                list.add(item);
            }
        }
        return list.size() == 0 ? StubServer.error("no complaints") : answer("complaint", list);
    }

    /** A gallery item as the app reads it, its files as addresses. */
    private static JsonObject galleryItem(JsonObject item) {
        JsonObject shown = item.deepCopy();
        shown.remove("database_name");
        for (String key : new String[] {"gallery_image", "thumbnail", "video_link"}) {
            shown.addProperty(key, text(item, key).isEmpty() ? "" : fileUrl(text(item, key)));
        }
        shown.addProperty("video_title", text(item, "video_title"));
        return shown;
    }

    private Object galleryFolders(Map<String, String> params) {
        Map<String, JsonObject> folders = new LinkedHashMap<>();
        for (JsonElement item : server.list("gallery")) {
            if (matches(item.getAsJsonObject(), params, "database_name")) {
                folders.putIfAbsent(text(item.getAsJsonObject(), "gallery_name"), galleryItem(item.getAsJsonObject()));
            }
        }
        JsonArray list = new JsonArray();
        folders.values().forEach(list::add);
        return list.size() == 0 ? StubServer.error("no gallery") : answer("data_info", list);
    }

    private Object galleryItems(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("gallery")) {
            JsonObject gallery = item.getAsJsonObject();
            if (matches(gallery, params, "database_name")
                    && (!params.containsKey("gallery_name") || matches(gallery, params, "gallery_name"))) {
                list.add(galleryItem(gallery));
            }
        }
        return list.size() == 0 ? StubServer.error("no gallery") : answer("data_info", list);
    }

    private Object contactInformation(Map<String, String> params) {
        JsonObject school = school(params);
        for (JsonElement item : server.list("school_contacts")) {
            if (school != null && matches(item.getAsJsonObject(), params, "database_name")) {
                JsonObject info = item.getAsJsonObject().deepCopy();
                info.addProperty("school_info_school_name", text(school, "school_name"));
                JsonArray list = new JsonArray();
                list.add(info);
                return answer("school_info", list);
            }
        }
        return StubServer.error("no information");
    }

    /** A page of the school's web software for the student: it names what was asked for. */
    private Object page(Map<String, String> params, String title) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(title).append("</h1><ul>");
        for (String key : new String[] {"database_name", "session_value", "student_id", "student_class",
                "student_section"}) {
            if (params.containsKey(key)) {
                html.append("<li>").append(key).append(": ").append(params.get(key)).append("</li>");
            }
        }
        JsonObject student = student(params);
        if (student != null) {
            html.append("<li>student_name: ").append(text(student, "student_name")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** student_files/<name>: a one-page PDF naming the file, or a small PNG for any other name. */
    private Object file(Map<String, String> params) {
        String name = params.get("_path");
        return name.endsWith(".pdf") ? pdf(name) : png(name.hashCode());
    }

    /** A one-page PDF that shows the text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) {
        byte[] pixels = new byte[16 * (1 + 16 * 3)];
        for (int row = 0; row < 16; row++) {
            for (int x = 0; x < 16; x++) {
                int at = row * 49 + 1 + x * 3;
                pixels[at] = (byte) (rgb >> 16);
                pixels[at + 1] = (byte) (rgb >> 8);
                pixels[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        byte[] packed = new byte[4096];
        int length = deflater.deflate(packed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(packed, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
