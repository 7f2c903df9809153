// Stand-in for the school's web API, student app part 2: home work (list, answer, answer photos),
// important videos, video lectures, live classes, messages, bus messages, notifications, the online
// exam, penalties, study material, the time table, birthdays, the password change, leave
// applications, and the files they link to (tiny PDFs and PNGs made here, and the uploaded photos).
// Data: stubs/data/student2.json. A list answers page by page: "next_limit" is the offset of the
// next page, "0" after the last one.
package stubserver;

import static stubserver.StubServer.text;
import static stubserver.StubServer.url;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class Student2Api {
    static final int PAGE = 2;
    static final String FILES = "lesson_files/";

    private final StubServer server;

    private Student2Api(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        Student2Api api = new Student2Api(server);
        server.endpoint("homework_list", api::homeworkList);
        server.endpoint("homework_detail", api::homeworkDetail);
        server.endpoint("homework_save", api::homeworkSave);
        server.endpoint("homework_answer_file_upload", api::homeworkFileUpload);
        server.endpoint("imp_video_subject", api::importantSubjects);
        server.endpoint("imp_chapter_list", api::importantChapters);
        server.endpoint("imp_video_list", api::importantVideos);
        server.endpoint("video_lecture_video", api::videoLectures);
        server.endpoint("live_class_list", p -> rows(api.list("live_classes", p, true), "data_info"));
        server.endpoint("messages", p -> page(p, api.list("student_messages", p, true), "data_info"));
        server.endpoint("bus_messages", p -> page(p, api.mine("student_bus_messages", p), "data_info"));
        server.endpoint("notification", p -> page(p, api.list("student_notices", p, false), "data_info"));
        server.endpoint("online_exam", api::examPapers);
        server.endpoint("paper_questions", api::paperQuestions);
        server.endpoint("submit_paper", api::submitPaper);
        server.endpoint("reset_paper", api::resetPaper);
        server.endpoint("paper_summary", api::paperSummary);
        server.endpoint("result_analysis", api::resultAnalysis);
        server.endpoint("get_student_penality", p -> rows(api.mine("student_penalties", p), "penalty"));
        server.endpoint("study_material", api::studyMaterial);
        server.endpoint("time_table", api::timeTable);
        server.endpoint("get_birthday", api::birthdays);
        server.endpoint("student_password_update", api::passwordUpdate);
        server.endpoint("student_leave_apply", api::leaveApply);
        server.endpoint("student_leave_list", p -> rows(api.mine("student_leave_applications", p), "leave_student"));
        server.endpoint(FILES, api::file);
    }

    // ---- data helpers

    static String get(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : server.list(key)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    JsonObject first(String key, Predicate<JsonObject> test) {
        List<JsonObject> found = where(key, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The items for the student's class (and section; an item without one is for every section, or every class). */
    List<JsonObject> list(String key, Map<String, String> p, boolean classOnly) {
        return where(key, item -> (text(item, "class").isEmpty() && !classOnly || text(item, "class").equals(get(p, "student_class")))
                && (text(item, "section").isEmpty() || text(item, "section").equals(get(p, "student_section"))));
    }

    /** The items of the student (student_id). */
    List<JsonObject> mine(String key, Map<String, String> p) {
        return where(key, item -> text(item, "student_id").equals(get(p, "student_id")));
    }

    static JsonObject rows(List<JsonObject> items, String arrayKey) {
        if (items.isEmpty()) {
            return StubServer.error("nothing found");
        }
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject answer = StubServer.ok();
        answer.add(arrayKey, array);
        return answer;
    }

    /** One page of the items from the offset next_limit (newest first, as the data lists them). */
    static JsonObject page(Map<String, String> p, List<JsonObject> items, String arrayKey) {
        int from = get(p, "next_limit").isEmpty() ? 0 : Integer.parseInt(get(p, "next_limit"));
        int to = Math.min(items.size(), from + PAGE);
        JsonObject answer = from >= to ? StubServer.error("nothing found") : rows(items.subList(from, to), arrayKey);
        answer.addProperty("next_limit", to < items.size() ? String.valueOf(to) : "0");
        return answer;
    }

    static JsonObject withLink(JsonObject item, String key) {
        JsonObject copy = item.deepCopy();
        if (!text(item, key).isEmpty()) {
            copy.addProperty(key, url(FILES + text(item, key)));
        }
        return copy;
    }

    // ---- home work

    Object homeworkList(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject homework : list("homework", p, true)) {
            if (text(homework, "subject").equals(get(p, "subject_name"))) {
                JsonObject item = withLink(homework, "homework_link");
                item.addProperty("homework_submitted", answer(text(homework, "homework_id"), get(p, "student_id"), false) != null ? "Yes" : "No");
                found.add(item);
            }
        }
        return page(p, found, "data_info");
    }

    JsonObject answer(String homeworkId, String studentId, boolean create) {
        JsonObject answer = first("homework_answers",
                a -> text(a, "homework_id").equals(homeworkId) && text(a, "student_id").equals(studentId));
        if (answer == null && create) {
            answer = new JsonObject();
            answer.addProperty("homework_id", homeworkId);
            answer.addProperty("student_id", studentId);
            server.list("homework_answers").add(answer);
        }
        return answer;
    }

    JsonObject homework(Map<String, String> p) {
        return first("homework", h -> text(h, "homework_id").equals(get(p, "homework_id"))
                && text(h, "class").equals(get(p, "student_class")));
    }

    Object homeworkDetail(Map<String, String> p) {
        JsonObject homework = homework(p);
        if (homework == null) {
            return StubServer.error("no homework " + get(p, "homework_id"));
        }
        JsonObject answer = answer(get(p, "homework_id"), get(p, "student_id"), false);
        JsonObject item = new JsonObject();
        item.addProperty("homework", text(homework, "homework"));
        String reply = answer == null ? "" : text(answer, "teacher_reply");
        item.addProperty("teacher_reply", reply.isEmpty() ? "null" : reply);
        item.addProperty("homework_student", answer == null ? "" : text(answer, "homework_student"));
        for (int n = 1; n <= 6; n++) {
            String file = answer == null ? "" : text(answer, "file" + n);
            item.addProperty("homework_file" + n, file.isEmpty() ? "No" : "Yes");
            item.addProperty("homework_file" + n + "_link", file.isEmpty() ? "" : url(FILES + file));
        }
        return rows(List.of(item), "data_info");
    }

    Object homeworkSave(Map<String, String> p) {
        if (homework(p) == null) {
            return StubServer.error("no homework " + get(p, "homework_id"));
        }
        JsonObject answer = answer(get(p, "homework_id"), get(p, "student_id"), true);
        answer.addProperty("student_name", get(p, "student_name"));
        answer.addProperty("homework_student", get(p, "homework"));
        return StubServer.ok();
    }

    Object homeworkFileUpload(Map<String, String> p) {
        String slot = get(p, "phototype");
        byte[] image = decode(get(p, "image"));
        if (homework(p) == null || !slot.matches("file[1-6]") || image == null) {
            return StubServer.error("no homework, file slot or image");
        }
        String name = "uploads/homework_" + get(p, "homework_id") + "_" + get(p, "student_id") + "_" + slot + ".png";
        store(name, get(p, "image"));
        answer(get(p, "homework_id"), get(p, "student_id"), true).addProperty(slot, name);
        return StubServer.ok();
    }

    static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    void store(String name, String base64) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("base64", base64);
        server.list("uploaded_lesson_files").add(file);
    }

    // ---- videos and live classes

    Object importantSubjects(Map<String, String> p) {
        return distinct(where("important_videos", v -> text(v, "stage").equals(get(p, "class_name"))), "subject_name");
    }

    Object importantChapters(Map<String, String> p) {
        return distinct(where("important_videos", v -> text(v, "stage").equals(get(p, "class_name"))
                && text(v, "subject_name").equals(get(p, "subject_name")) && !text(v, "chapter_name").isEmpty()), "chapter_name");
    }

    static JsonObject distinct(List<JsonObject> items, String key) {
        Set<String> values = new LinkedHashSet<>();
        items.forEach(item -> values.add(text(item, key)));
        List<JsonObject> found = new ArrayList<>();
        for (String value : values) {
            JsonObject item = new JsonObject();
            item.addProperty(key, value);
            found.add(item);
        }
        return rows(found, "data_info");
    }

    Object importantVideos(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : where("important_videos", v -> text(v, "class").equals(get(p, "class_name"))
                && text(v, "subject_name").equals(get(p, "subject_name"))
                && (get(p, "chapter_name").isEmpty() || text(v, "chapter_name").equals(get(p, "chapter_name"))))) {
            found.add(withLink(video, "thumbnail"));
        }
        return rows(found, "data_info");
    }

    Object videoLectures(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : list("video_lectures", p, true)) {
            if (text(video, "subject").equals(get(p, "subject_name"))) {
                found.add(withLink(video, "thumbnail"));
            }
        }
        return page(p, found, "video_info");
    }

    // ---- online exam: a student's attempt of a paper is kept in "exam_attempts"

    JsonObject paper(Map<String, String> p) {
        return first("exam_papers", e -> text(e, "paper_code").equals(get(p, "paper_code"))
                && text(e, "class").equals(get(p, "student_class")));
    }

    JsonObject attempt(Map<String, String> p) {
        return first("exam_attempts", a -> text(a, "paper_code").equals(get(p, "paper_code"))
                && text(a, "student_id").equals(get(p, "student_id")));
    }

    Object examPapers(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject paper : list("exam_papers", p, true)) {
            Map<String, String> key = Map.of("paper_code", text(paper, "paper_code"), "student_id", get(p, "student_id"));
            JsonObject attempt = attempt(key);
            JsonObject item = paper.deepCopy();
            item.remove("questions");
            item.addProperty("total_question", String.valueOf(paper.getAsJsonArray("questions").size()));
            item.addProperty("test_status", attempt == null ? "start test"
                    : text(attempt, "submitted").equals("Yes") ? "paper summary" : "resume test");
            found.add(item);
        }
        JsonObject answer = page(p, found, "paper_info");
        answer.addProperty("reset_paper", server.data.has("exam_reset_paper") ? text(server.data, "exam_reset_paper") : "no");
        return answer;
    }

    /** The paper's questions, each with the student's answer and time so far. */
    List<JsonObject> answered(JsonObject paper, JsonObject attempt) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement element : paper.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.addProperty("answer_given", "");
            question.addProperty("time_spent", "0");
            if (attempt != null) {
                for (JsonElement given : attempt.getAsJsonArray("answers")) {
                    if (text(given.getAsJsonObject(), "question_id").equals(text(question, "question_id"))) {
                        question.addProperty("answer_given", text(given.getAsJsonObject(), "answer_given"));
                        question.addProperty("time_spent", text(given.getAsJsonObject(), "time_spent"));
                    }
                }
            }
            questions.add(question);
        }
        return questions;
    }

    Object paperQuestions(Map<String, String> p) {
        JsonObject paper = paper(p);
        JsonObject attempt = attempt(p);
        if (paper == null || attempt != null && text(attempt, "submitted").equals("Yes")) {
            return StubServer.error("no paper to take " + get(p, "paper_code"));
        }
        JsonObject answer = rows(answered(paper, attempt), "question_info");
        answer.addProperty("time_info", attempt == null ? "" : text(attempt, "time_info"));
        return answer;
    }

    Object submitPaper(Map<String, String> p) {
        JsonObject attempt = attempt(p);
        if (paper(p) == null || attempt != null && text(attempt, "submitted").equals("Yes")) {
            return StubServer.error("no paper to take " + get(p, "paper_code"));
        }
        JsonArray answers;
        try {
            answers = JsonParser.parseString(get(p, "update_info")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.error("update_info is no list of answers");
        }
        if (attempt == null) {
            attempt = new JsonObject();
            attempt.addProperty("paper_code", get(p, "paper_code"));
            attempt.addProperty("student_id", get(p, "student_id"));
            server.list("exam_attempts").add(attempt);
        }
        attempt.add("answers", answers);
        attempt.addProperty("time_info", get(p, "time_info"));
        attempt.addProperty("submitted", get(p, "submit_final_server"));
        return StubServer.ok();
    }

    Object resetPaper(Map<String, String> p) {
        JsonObject attempt = attempt(p);
        if (attempt == null || !"yes".equals(text(server.data, "exam_reset_paper"))) {
            return StubServer.error("nothing to reset");
        }
        server.list("exam_attempts").remove(attempt);
        return StubServer.ok();
    }

    /** The submitted paper's questions with the student's answers, or null. */
    List<JsonObject> result(Map<String, String> p) {
        JsonObject paper = paper(p);
        JsonObject attempt = attempt(p);
        return paper == null || attempt == null || !text(attempt, "submitted").equals("Yes") ? null : answered(paper, attempt);
    }

    Object paperSummary(Map<String, String> p) {
        List<JsonObject> questions = result(p);
        if (questions == null) {
            return StubServer.error("no submitted paper " + get(p, "paper_code"));
        }
        int opened = 0, attempted = 0, correct = 0;
        for (JsonObject question : questions) {
            boolean given = !text(question, "answer_given").isEmpty();
            opened += given || Integer.parseInt(text(question, "time_spent")) > 0 ? 1 : 0;
            attempted += given ? 1 : 0;
            correct += given && text(question, "answer_given").equals(text(question, "question_answer")) ? 1 : 0;
        }
        JsonObject paper = paper(p);
        JsonObject item = new JsonObject();
        item.addProperty("test_series_name", text(paper, "paper_name"));
        item.addProperty("total_question", String.valueOf(questions.size()));
        item.addProperty("total_opened", String.valueOf(opened));
        item.addProperty("total_attempt", String.valueOf(attempted));
        item.addProperty("total_correct", String.valueOf(correct));
        item.addProperty("total_wrong", String.valueOf(attempted - correct));
        item.addProperty("total_marks", String.valueOf(correct * Integer.parseInt(text(paper, "marks_per_question"))));
        return rows(List.of(item), "result_info");
    }

    Object resultAnalysis(Map<String, String> p) {
        List<JsonObject> questions = result(p);
        return questions == null ? StubServer.error("no submitted paper " + get(p, "paper_code")) : rows(questions, "result_info");
    }

    // ---- study material, time table, birthdays

    Object studyMaterial(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject material : list("study_materials", p, true)) {
            if (text(material, "subject").equals(get(p, "subject_name"))) {
                // a file is on this server; a text or a link is as the teacher wrote it
                boolean file = !text(material, "file_type").equals("Text") && !text(material, "file_type").equals("Direct Link");
                found.add(file ? withLink(material, "file_link") : material);
            }
        }
        return page(p, found, "data_info");
    }

    Object timeTable(Map<String, String> p) {
        return rows(where("class_timetables", t -> text(t, "class").equals(get(p, "class_name"))
                && text(t, "section").equals(get(p, "section_name")) && text(t, "day").equals(get(p, "day"))), "data_info");
    }

    Object birthdays(Map<String, String> p) {
        String today = new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject student : where("student_birthdays", s -> text(s, "student_dob").startsWith(today))) {
            found.add(withLink(student, "student_photo"));
        }
        return rows(found, "data");
    }

    // ---- profile and leave

    Object passwordUpdate(Map<String, String> p) {
        JsonObject student = server.data.has("students") ? first("students", s -> text(s, "student_id").equals(get(p, "student_id"))) : null;
        if (student == null || get(p, "new_password").isEmpty()) {
            return StubServer.error("no student " + get(p, "student_id"));
        }
        student.addProperty("student_password", get(p, "new_password"));
        return StubServer.ok();
    }

    Object leaveApply(Map<String, String> p) {
        String[] required = {"student_id", "leave_from_date", "leave_to_date", "leave_reason"};
        for (String key : required) {
            if (get(p, key).isEmpty()) {
                return StubServer.error(key + " missing");
            }
        }
        JsonObject leave = new JsonObject();
        for (String key : required) {
            leave.addProperty(key, get(p, key));
        }
        leave.addProperty("student_name", get(p, "student_name"));
        leave.addProperty("student_class", get(p, "student_class"));
        leave.addProperty("student_class_section", get(p, "student_class_section"));
        leave.addProperty("leave_status", "");
        leave.addProperty("leave_approved_by", "");
        String attachment = "";
        if (decode(get(p, "leave_application")) != null) {
            String name = "uploads/leave_" + get(p, "student_id") + "_" + server.list("student_leave_applications").size() + ".jpg";
            store(name, get(p, "leave_application"));
            attachment = url(FILES + name);
        }
        leave.addProperty("leave_application", attachment);
        server.list("student_leave_applications").add(leave);
        return StubServer.ok();
    }

    // ---- files: lesson_files/<name>.pdf, .png/.jpg, .html, and lesson_files/uploads/<name>

    Object file(Map<String, String> p) {
        String name = get(p, "_path");
        if (name.startsWith("uploads/")) {
            JsonObject file = first("uploaded_lesson_files", f -> text(f, "name").equals(name));
            return file == null ? StubServer.error("no file " + name) : decode(text(file, "base64"));
        }
        String title = name.replaceAll("\\.[a-z]+$", "").replace('_', ' ');
        if (name.endsWith(".pdf")) {
            return Student1Api.pdf(title);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Student1Api.png(name.hashCode());
        }
        if (name.endsWith(".html")) {
            return "<html><body><h1>" + title + "</h1></body></html>";
        }
        return StubServer.error("no file " + name);
    }
}
