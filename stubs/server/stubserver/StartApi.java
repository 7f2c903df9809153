// The school API's endpoints of the admin, attendance (QR), bus driver and parent apps and of the
// school's web software, answered from stubs/data/start.json and each request's parameters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class StartApi {
    private StartApi() {
    }

    public static void register(StubServer server) {
        JsonObject data = server.data;
        server.endpoint("admin_login", p -> find(data, "admins", p, "database_name", "user_id", "user_password") == null
                ? StubServer.error("wrong login") : StubServer.ok());
        server.endpoint("admin_panel", p -> adminPanel(data, p));
        server.endpoint("admin_panel/", p -> page("Admin panel: " + p.get("_path"), "You have been logged out."));
        server.endpoint("attendance_login", p -> attendanceLogin(data, p));
        server.endpoint("attendance_data_download", p -> attendanceUsers(data, p));
        server.endpoint("attendance_data_update", p -> attendanceMark(data, p));
        server.endpoint("attendance_app_webview/", p -> page("Attendance panel: " + p.get("_path"),
                "Database " + p.get("database_name")));
        server.endpoint("software/", p -> page("School software", "The school's web software: software/" + p.get("_path")));
        server.endpoint("driver_login", p -> driverLogin(data, p, true));
        server.endpoint("driver_login_check", p -> driverLogin(data, p, false));
        server.endpoint("bus_location_save", p -> busLocation(data, p));
        server.endpoint("parent_login", p -> parentLogin(data, p));
        server.endpoint("parent_student_login_check", p -> childLogin(data, p));
    }

    /** The entry of the list whose given fields equal the request's parameters of the same names, or null. */
    static JsonObject find(JsonObject data, String list, Map<String, String> params, String... fields) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            boolean match = true;
            for (String field : fields) {
                match &= entry.get(field).getAsString().equals(params.get(field));
            }
            if (match) {
                return entry;
            }
        }
        return null;
    }

    static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p></body></html>";
    }

    private static Object adminPanel(JsonObject data, Map<String, String> p) {
        JsonObject admin = find(data, "admins", p, "database_name", "user_id", "user_password");
        if (admin == null) {
            return page("Admin panel", "Wrong login");
        }
        return page("Admin panel of " + admin.get("user_name").getAsString(), "Session " + p.get("session_value")
                + ", database " + p.get("database_name") + ". <a href=\"admin_panel/logout\">Logout</a>");
    }

    private static Object attendanceLogin(JsonObject data, Map<String, String> p) {
        JsonObject user = find(data, "attendance_logins", p, "database_name", "login_user_id", "login_user_password");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", user == null ? "0" : "1");
        if (user != null) {
            JsonObject info = user.deepCopy();
            info.addProperty("session_value", p.get("session_value"));
            JsonArray list = new JsonArray();
            list.add(info);
            answer.add("data", list);
        }
        return answer;
    }

    private static Object attendanceUsers(JsonObject data, Map<String, String> p) {
        if (find(data, "attendance_logins", p, "database_name", "login_user_id", "login_user_password",
                "login_user_key") == null) {
            return StubServer.error("wrong login");
        }
        JsonArray users = new JsonArray();
        for (JsonElement user : data.getAsJsonArray("attendance_users")) {
            if (user.getAsJsonObject().get("database_name").getAsString().equals(p.get("database_name"))) {
                users.add(user);
            }
        }
        JsonObject answer = StubServer.ok();
        answer.add("data", users);
        return answer;
    }

    private static Object attendanceMark(JsonObject data, Map<String, String> p) {
        if (find(data, "attendance_users", p, "database_name", "unique_id") == null) {
            return StubServer.error("no user " + p.get("unique_id"));
        }
        JsonObject mark = new JsonObject();
        for (String key : new String[] {"login_user_id", "unique_id", "user_type", "attendance_method",
                "database_name", "session_value"}) {
            mark.addProperty(key, p.get(key));
        }
        data.getAsJsonArray("attendance_marks").add(mark);
        return StubServer.ok();
    }

    /** A driver's log-in (which keeps the phone's fcm_token, by which the bus sends its location) or its check. */
    private static Object driverLogin(JsonObject data, Map<String, String> p, boolean login) {
        JsonObject bus = find(data, "buses", p, "database_name", "bus_login_id", "bus_login_password");
        if (bus == null) {
            return StubServer.error("wrong login");
        }
        bus.addProperty("fcm_token", p.get("fcm_token"));
        JsonObject answer = StubServer.ok();
        if (login) {
            JsonArray info = new JsonArray();
            info.add(bus);
            answer.add("bus_info", info);
        }
        return answer;
    }

    private static Object busLocation(JsonObject data, Map<String, String> p) {
        JsonObject bus = find(data, "buses", p, "database_name", "fcm_token");
        if (bus == null) {
            return StubServer.error("no bus");
        }
        JsonObject location = new JsonObject();
        location.add("bus_no", bus.get("bus_no"));
        location.addProperty("bus_lat_long", p.get("bus_lat_long"));
        location.addProperty("location_time", p.get("location_time"));
        data.getAsJsonArray("bus_locations").add(location);
        return StubServer.ok();
    }

    private static Object parentLogin(JsonObject data, Map<String, String> p) {
        if (!StubServer.dailyKey().equals(p.get("key"))) {
            return StubServer.error("wrong key");
        }
        JsonObject parent = find(data, "parents", p, "database_name", "parent_id", "parent_password");
        if (parent == null) {
            return StubServer.error("wrong login");
        }
        JsonObject user = new JsonObject();
        for (String key : new String[] {"parent_id", "parent_password", "parent_info", "parent_panel_info"}) {
            user.add(key, parent.get(key));
        }
        JsonArray users = new JsonArray();
        users.add(user);
        JsonArray students = new JsonArray();
        for (JsonElement id : parent.getAsJsonArray("children")) {
            JsonObject child = child(data, p.get("database_name"), id.getAsString());
            JsonObject student = new JsonObject();
            for (String key : new String[] {"student_id", "student_name", "student_class", "student_class_section",
                    "student_password"}) {
                student.add(key, child.get(key));
            }
            students.add(student);
        }
        JsonObject answer = StubServer.ok();
        answer.add("user_info", users);
        answer.add("student_info", students);
        return answer;
    }

    private static JsonObject child(JsonObject data, String database, String id) {
        for (JsonElement element : data.getAsJsonArray("parent_children")) {
            JsonObject child = element.getAsJsonObject();
            if (child.get("database_name").getAsString().equals(database) && child.get("student_id").getAsString().equals(id)) {
                return child;
            }
        }
        return null;
    }

    /** A parent opening a child's student app: the child's details, notifications and subjects. */
    private static Object childLogin(JsonObject data, Map<String, String> p) {
        if (!StubServer.dailyKey().equals(p.get("key"))) {
            return StubServer.error("wrong key");
        }
        JsonObject child = find(data, "parent_children", p, "database_name", "student_id", "student_password");
        if (child == null) {
            return StubServer.error("wrong login");
        }
        JsonObject info = child.deepCopy();
        JsonObject answer = StubServer.ok();
        answer.add("notification_info", info.remove("notification_info"));
        answer.add("subject_info", info.remove("subject_info"));
        info.remove("student_password");
        JsonArray users = new JsonArray();
        users.add(info);
        answer.add("user_info", users);
        return answer;
    }
}
