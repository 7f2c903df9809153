// The teacher app's documents and photos endpoints (student documents, student/father/guardian
// photos, teacher photos), answered from stubs/data/teacher2.json: the keys "student_documents"
// and "teacher_photos" hold each school's rows under its database_name; their files are served
// under gallery_files/. An upload (a form field image_data in Base64) is kept in "uploaded_images"
// and served back under uploaded_images/<name>; its URL goes into the row's column named by
// photo_id. (The school gallery, which the teacher app shows too, is Student1Api's.)
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class Teacher2Api {
    /** The image columns of a student row: six documents, then the three profile photos. */
    public static final List<String> STUDENT_IMAGES = Arrays.asList("student_last_marksheet_image_name",
            "student_income_certificate_image_name", "student_tc_image_name", "student_cast_certificate_image_name",
            "student_adhar_card_image_name", "student_dob_image_name", "student_image_name",
            "student_father_image_name", "studnet_gurdian_image_name");

    private Teacher2Api() {
    }

    public static void register(StubServer server) {
        server.endpoint("get_student_list", params -> studentList(server, params));
        server.endpoint("student_photo_document_upload", params -> upload(server, params, "student_documents",
                "student_id", STUDENT_IMAGES));
        server.endpoint("get_teacher_list", params -> teacherList(server, params));
        server.endpoint("teacher_photo_document_upload", params -> upload(server, params, "teacher_photos",
                "emp_id", Arrays.asList("emp_photo_name")));
        server.endpoint("uploaded_images/", params -> uploadedImage(server, params.get("_path")));
        server.endpoint("gallery_files/", params -> galleryFile(params.get("_path")));
    }

    /** An address under the API for a stored path; "" stays "" (no image). */
    static String url(String path) {
        return path.isEmpty() ? "" : StubServer.url(path);
    }

    /** The rows of one kind ("student_documents"...) of the school whose database is named, or null. */
    static JsonArray rows(StubServer server, String kind, String database) {
        JsonObject bySchool = server.data.getAsJsonObject(kind);
        return database == null || !bySchool.has(database) ? null : bySchool.getAsJsonArray(database);
    }

    /** A group or stream asked for: "" (none chosen) takes any. */
    static boolean matches(JsonObject row, String key, String asked) {
        return asked == null || asked.isEmpty() || text(row, key).equalsIgnoreCase(asked);
    }

    /** The session a school works in now (its default_session_value), by database name. */
    static String session(StubServer server, String database) {
        for (JsonElement school : server.data.getAsJsonArray("schools")) {
            if (text(school.getAsJsonObject(), "database_name").equals(database)) {
                return text(school.getAsJsonObject(), "default_session_value");
            }
        }
        return null;
    }

    static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    /** The students of a class, section, group and stream, with all their image columns as URLs. */
    private static Object studentList(StubServer server, Map<String, String> params) {
        JsonArray students = rows(server, "student_documents", params.get("database_name"));
        if (students == null) {
            return status("0");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : students) {
            JsonObject student = element.getAsJsonObject();
            if (text(student, "class").equalsIgnoreCase(params.get("student_class"))
                    && text(student, "section").equalsIgnoreCase(params.get("student_section"))
                    && matches(student, "group", params.get("student_class_group"))
                    && matches(student, "stream", params.get("student_class_stream"))
                    && text(student, "session").equals(params.get("session_value"))) {
                JsonObject item = new JsonObject();
                item.addProperty("student_id", text(student, "student_id"));
                item.addProperty("student_name", text(student, "student_name"));
                for (String column : STUDENT_IMAGES) {
                    item.addProperty(column, url(text(student, column)));
                }
                list.add(item);
            }
        }
        JsonObject answer = status(list.size() == 0 ? "0" : "1");
        answer.add("data", list);
        return answer;
    }

    private static Object teacherList(StubServer server, Map<String, String> params) {
        JsonArray teachers = rows(server, "teacher_photos", params.get("database_name"));
        if (teachers == null || teachers.size() == 0) {
            return status("0");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : teachers) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("emp_photo_name", url(text(item, "emp_photo_name")));
            list.add(item);
        }
        JsonObject answer = status("1");
        answer.add("data", list);
        return answer;
    }

    /** Stores the Base64 image_data as the photo_id column of the row whose id the request names. */
    private static Object upload(StubServer server, Map<String, String> params, String kind, String idKey,
                                 List<String> columns) {
        JsonArray rows = rows(server, kind, params.get("database_name"));
        String column = params.get("photo_id");
        if (rows == null || !columns.contains(column)) {
            return StubServer.error("unknown school or photo_id");
        }
        if (!params.getOrDefault("session_value", "").equals(session(server, params.get("database_name")))) {
            return StubServer.error("not the school's session: " + params.get("session_value"));
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(params.getOrDefault("image_data", ""));
        } catch (IllegalArgumentException e) {
            return StubServer.error("image_data is no Base64");
        }
        if (image.length == 0) {
            return StubServer.error("no image");
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, idKey).equals(params.get(idKey))) {
                String name = params.get("database_name") + "_" + params.get(idKey) + "_" + column + ".jpg";
                if (!server.data.has("uploaded_images")) {
                    server.data.add("uploaded_images", new JsonObject());
                }
                server.data.getAsJsonObject("uploaded_images").addProperty(name, Base64.getEncoder().encodeToString(image));
                row.addProperty(column, "uploaded_images/" + name);
                return StubServer.ok();
            }
        }
        return StubServer.error("no " + idKey + " " + params.get(idKey));
    }

    private static Object uploadedImage(StubServer server, String name) {
        JsonObject images = server.data.getAsJsonObject("uploaded_images");
        if (images == null || !images.has(name)) {
            return StubServer.error("no image " + name);
        }
        return Base64.getDecoder().decode(images.get(name).getAsString());
    }

    /** A small PNG for a stored document or photo, of a colour of its own. */
    private static Object galleryFile(String name) {
        return name.endsWith(".png") ? Student1Api.png(name.hashCode()) : StubServer.error("no file " + name);
    }
}
