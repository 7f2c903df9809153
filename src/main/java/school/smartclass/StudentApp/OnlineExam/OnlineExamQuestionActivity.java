/*
 * Runs a timed online exam. loadQuestions posts the paper and student to the server.
 * storeQuestions replaces the paper's rows in the local SQLite table, and readQuestions loads them
 * back into the questions list, which drives the screen from then on. Each answer or time change
 * goes through updateQuestion into both that list and the table, always for currentQuestion. Time
 * spent on each question is measured with elapsedRealtime between question changes. The count-down
 * saves quietly at each interval and hands the paper in at zero, and saves and hand-ins share
 * buildSaveData and SubmitPaperRequest, differing only in the "No"/"Yes" flag and whether loading
 * is shown.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.school.AppConfig;

import base.BaseActivity;

import onlineexam.EmptyErrorListener;
import onlineexam.HtmlImageGetter;
import onlineexam.PaperDatabaseHelper;
import onlineexam.SubmitPaperRequest;
import onlineexam.SubmitResponseListener;

import studentui.StudentPrefs;

import school1.babaschool.R;

// Taking (or resuming) an online exam paper. The paper's questions come from the server
// ("question_info", with the answers already given when the paper is resumed) and are kept in
// PaperDatabaseHelper's table; the student answers them one at a time (A-D), moves with
// previous/next or the question list (JumpButton) against a count-down of the paper's time.
// The answers are saved to the server every minute and with "Save", and handed in with
// "Submit" or when the time is up (SubmitPaperRequest).
public class OnlineExamQuestionActivity extends BaseActivity {

    /**
     * Request code for the question list screen; its result carries the chosen index in
     * "question_index".
     */
    public static final int JUMP_REQUEST = 1;
    // the answers are saved to the server every so many seconds
    public static final int SAVE_EVERY_SECONDS = 60;

    /**
     * paperCode and paperName come from the launching intent; the rest come from AppConfig and
     * StudentPrefs in onCreate.
     */
    public String paperCode, paperName, studentId, studentClass, studentSection, databaseName, apiPath;
    // the answers as sent to the server: a JSON array of {question_id, answer_given, time_spent}
    public String saveData = "";
    /**
     * Index into questions of the question on screen; updateQuestion always writes to this one.
     */
    public int currentQuestion = 0;
    public TextView timerText, questionNumber, questionText;
    public RadioGroup optionGroup;
    public RadioButton[] options;
    public ProgressBar progressBar;
    public LinearLayout wholeLayout1, wholeLayout3;
    public ScrollView wholeScroll;
    public PaperDatabaseHelper paperDatabase;
    /**
     * One ContentValues per table row, all values as strings, in question_table_sno order; filled
     * by readQuestions.
     */
    public ArrayList<ContentValues> questions = new ArrayList<>();
    public CountDownTimer countDownTimer;
    /**
     * Time left when the last quiet save ran; onTick compares against it to decide the next save.
     */
    public long lastSavedMillisLeft;
    // when the question on screen was shown (elapsedRealtime), -1 before the first one
    public long questionShownAt = -1;
    /**
     * True while showQuestion fills the options, so the checked-change listener ignores the checks
     * it makes itself.
     */
    public boolean showingQuestion;
    // the time left at the last tick of the count-down
    private long millisLeftNow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_question);

        progressBar = findViewById(R.id.progressbar);
        wholeLayout1 = findViewById(R.id.whole_layout1);
        wholeScroll = findViewById(R.id.whole_scroll);
        wholeLayout3 = findViewById(R.id.whole_layout3);
        timerText = findViewById(R.id.timer_text);
        questionNumber = findViewById(R.id.question_number);
        questionText = findViewById(R.id.question_text);
        optionGroup = findViewById(R.id.option_group);
        options = new RadioButton[]{findViewById(R.id.option1), findViewById(R.id.option2),
                findViewById(R.id.option3), findViewById(R.id.option4)};

        Intent intent = getIntent();
        paperCode = intent.getStringExtra("paper_code");
        paperName = intent.getStringExtra("paper_name");
        ((TextView) findViewById(R.id.paper_name)).setText(paperName);

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = config.get("api_path");
        databaseName = config.get("dbname");

        HashMap<String, String> details = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentId = details.get("student_id");
        studentClass = details.get("student_class");
        studentSection = details.get("Key_student_class_section");

        paperDatabase = new PaperDatabaseHelper(this);

        // An option's position i is stored as answer_given "i+1", so the first option saves "1"
        // and the fourth "4". clearCheck reports id -1, which matches no option, so it saves
        // nothing.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!showingQuestion) {
                    for (int i = 0; i < options.length; i++) {
                        if (options[i].getId() == checkedId) {
                            updateQuestion("answer_given", String.valueOf(i + 1));
                        }
                    }
                }
            }
        });
        findViewById(R.id.previous_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion > 0) {
                    showQuestion(currentQuestion - 1);
                }
            }
        });
        findViewById(R.id.next_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next stop at the ends of the list; nothing happens at the first or
                // last question.
                if (currentQuestion < questions.size() - 1) {
                    showQuestion(currentQuestion + 1);
                }
            }
        });
        findViewById(R.id.jump_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer_given means not answered; storeQuestions writes "" for missing
                // answers, so the value is not null here.
                boolean[] answered = new boolean[questions.size()];
                for (int i = 0; i < answered.length; i++) {
                    answered[i] = !questions.get(i).getAsString("answer_given").isEmpty();
                }
                Intent jump = new Intent(OnlineExamQuestionActivity.this, JumpButton.class);
                jump.putExtra("answered", answered);
                startActivityForResult(jump, JUMP_REQUEST);
            }
        });
        findViewById(R.id.save_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" saves the answers without handing the paper in; only Submit, after this
                // confirmation, and the timer's end send "Yes".
                submitPaper("No");
            }
        });
        findViewById(R.id.submit_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(OnlineExamQuestionActivity.this)
                        .setTitle(paperName)
                        .setMessage("Submit the paper? The answers cannot be changed afterwards.")
                        .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitPaper("Yes");
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });

        loadQuestions();
    }

    /**
     * Shows either the progress bar or the three content sections, never both.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        int content = loading ? View.GONE : View.VISIBLE;
        wholeLayout1.setVisibility(content);
        wholeScroll.setVisibility(content);
        wholeLayout3.setVisibility(content);
    }

    public void loadQuestions() {
        setLoading(true);
        String url = apiPath + getString(R.string.paper_questions);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("paper_questions: ", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A result other than "ok", an empty question list, a malformed body and a
                    // network error all show a message and close the screen.
                    if (!object.getString("result").equalsIgnoreCase("ok")) {
                        Toast.makeText(OnlineExamQuestionActivity.this, "No Question Found...", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    storeQuestions(object.getJSONArray("question_info"));
                    readQuestions();
                    if (questions.isEmpty()) {
                        Toast.makeText(OnlineExamQuestionActivity.this, "No Question Found...", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    // "time left|?|question" as saved last time; empty for a paper not started yet
                    String timeInfo = object.optString("time_info", "");
                    // total_time is in minutes: "45" gives 45 × 60000 = 2,700,000 ms. A missing or
                    // non-numeric value gives 0.
                    long millisLeft = toInt(getIntent().getStringExtra("total_time")) * 60000L;
                    int question = 0;
                    if (!timeInfo.isEmpty()) {
                        // Pattern.quote is needed because | and ? are regex symbols. For
                        // "12:30|?|7" with 10 questions, the time is 750,000 ms and question index
                        // 7. An index of "15" is clamped to 9 and "-3" to 0.
                        String[] parts = timeInfo.split(Pattern.quote("|?|"));
                        millisLeft = clockMillis(parts[0], millisLeft);
                        if (parts.length > 1) {
                            question = Math.max(0, Math.min(questions.size() - 1, toInt(parts[1])));
                        }
                    }
                    // The content must be visible before the first question is shown, and
                    // showQuestion must run before the timer so that questionShownAt is set.
                    setLoading(false);
                    showQuestion(question);
                    startTimer(millisLeft);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(OnlineExamQuestionActivity.this, "No Question Found...", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(OnlineExamQuestionActivity.this, "Network error, try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("paper_code", paperCode);
                params.put("student_id", studentId);
                params.put("student_class", studentClass);
                params.put("student_section", studentSection);
                params.put("database_name", databaseName);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    // The paper's questions replace those kept from an earlier start of the same paper.
    public void storeQuestions(JSONArray array) throws JSONException {
        String[] columns = {"question_id", "question_english", "question_hindi", "option1_english", "option2_english",
                "option3_english", "option4_english", "option1_hindi", "option2_hindi", "option3_hindi", "option4_hindi",
                "question_answer", "answer_given", "time_spent", "difficulty_level", "solving_method"};
        SQLiteDatabase db = paperDatabase.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("paper_question_table", "paper_code = ?", new String[]{paperCode});
            for (int i = 0; i < array.length(); i++) {
                JSONObject question = array.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("paper_code", paperCode);
                values.put("paper_name", paperName);
                for (String column : columns) {
                    values.put(column, question.optString(column, ""));
                }
                db.insert("paper_question_table", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rebuilds questions from the table in question_table_sno order, copying every column as a
     * string, including paper_code and question_table_sno.
     */
    public void readQuestions() {
        questions.clear();
        Cursor cursor = paperDatabase.getReadableDatabase().query("paper_question_table", null, "paper_code = ?",
                new String[]{paperCode}, null, null, "question_table_sno");
        try {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    values.put(cursor.getColumnName(i), cursor.getString(i));
                }
                questions.add(values);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Changes the in-memory copy and the table row (matched by paper code and question_id)
     * together, so both stay in step for currentQuestion.
     */
    public void updateQuestion(String column, String value) {
        ContentValues question = questions.get(currentQuestion);
        question.put(column, value);
        ContentValues values = new ContentValues();
        values.put(column, value);
        paperDatabase.getWritableDatabase().update("paper_question_table", values, "paper_code = ? AND question_id = ?",
                new String[]{paperCode, question.getAsString("question_id")});
    }

    // Adds the seconds spent on the question shown to its time_spent.
    public void recordTimeSpent() {
        // Does nothing before the first question is shown (questionShownAt is -1) or when there
        // are no questions.
        if (questions.isEmpty() || questionShownAt < 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Whole seconds only, and questionShownAt moves to now even when 0 s are added. A 2.7 s
        // stay adds 2, and the 0.7 s is not carried over.
        long seconds = (now - questionShownAt) / 1000;
        questionShownAt = now;
        if (seconds > 0) {
            updateQuestion("time_spent", String.valueOf(toInt(questions.get(currentQuestion).getAsString("time_spent")) + seconds));
        }
    }

    public void showQuestion(int index) {
        // Time must be credited before currentQuestion changes, or it would go to the new
        // question.
        recordTimeSpent();
        currentQuestion = index;
        questionShownAt = SystemClock.elapsedRealtime();
        ContentValues question = questions.get(index);

        showingQuestion = true;
        questionNumber.setText("Question " + (index + 1) + " of " + questions.size());
        questionText.setText(Html.fromHtml(question.getAsString("question_english"), Html.FROM_HTML_MODE_COMPACT,
                new HtmlImageGetter(this, questionText), null));
        optionGroup.clearCheck();
        for (int i = 0; i < options.length; i++) {
            options[i].setText(Html.fromHtml(question.getAsString("option" + (i + 1) + "_english"), Html.FROM_HTML_MODE_COMPACT,
                    new HtmlImageGetter(this, options[i]), null));
            // Ticks the option saved earlier, for example "3" ticks the third; showingQuestion
            // keeps this from being written back.
            if (question.getAsString("answer_given").equals(String.valueOf(i + 1))) {
                options[i].setChecked(true);
            }
        }
        showingQuestion = false;
        // Each new question starts at the top of the scroll view.
        wholeScroll.scrollTo(0, 0);
    }

    // A paper without a time (total_time not a number of minutes) has no count-down.
    public void startTimer(long millisLeft) {
        // A timer still runs when the server gives a saved time with total_time 0. With total_time
        // set and a saved "00:00", the 0 ms count-down finishes at once and hands the paper in.
        if (millisLeft <= 0 && toInt(getIntent().getStringExtra("total_time")) <= 0) {
            timerText.setText("");
            return;
        }
        timerText.setText(clock(millisLeft));
        lastSavedMillisLeft = millisLeft;
        millisLeftNow = millisLeft;
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(clock(millisUntilFinished));
                millisLeftNow = millisUntilFinished;
                // With SAVE_EVERY_SECONDS at 60, starting from 2,700,000 ms, the first save comes
                // at the tick reporting 2,640,000 ms or less, and the next is measured from that
                // tick.
                if (lastSavedMillisLeft - millisUntilFinished >= SAVE_EVERY_SECONDS * 1000L) {
                    lastSavedMillisLeft = millisUntilFinished;
                    saveQuietly();
                }
            }

            @Override
            public void onFinish() {
                timerText.setText(clock(0));
                millisLeftNow = 0;
                Toast.makeText(OnlineExamQuestionActivity.this, "Time is up", Toast.LENGTH_SHORT).show();
                // The timer has already ended here, so millisLeftNow is 0 and a failed hand-in
                // does not restart it.
                submitPaper("Yes");
            }
        }.start();
    }

    /**
     * Credits the time on the current question before reading all questions, so a save includes
     * the seconds spent so far. The array follows the order of questions.
     */
    public String buildSaveData() {
        recordTimeSpent();
        JSONArray answers = new JSONArray();
        try {
            for (ContentValues question : questions) {
                JSONObject answer = new JSONObject();
                answer.put("question_id", question.getAsString("question_id"));
                answer.put("answer_given", question.getAsString("answer_given"));
                answer.put("time_spent", question.getAsString("time_spent"));
                answers.put(answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answers.toString();
    }

    // The every-minute save: no "Please wait", and a failed save is simply retried a minute later.
    public void saveQuietly() {
        // saveData is set before the request is created, so each save carries the answers as they
        // are now.
        saveData = buildSaveData();
        SubmitPaperRequest request = new SubmitPaperRequest(this, Request.Method.POST, apiPath + getString(R.string.submit_paper),
                new SubmitResponseListener(this, "No"), new EmptyErrorListener(this), "No");
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    // "No": save the answers and go on; "Yes": hand the paper in (then its summary opens).
    public void submitPaper(String submitFinal) {
        // Nothing is sent before any questions are loaded.
        if (questions.isEmpty()) {
            return;
        }
        // Cancelling first stops onFinish from sending a second hand-in while this one is in
        // flight.
        if (submitFinal.equalsIgnoreCase("Yes") && countDownTimer != null) {
            countDownTimer.cancel();
        }
        saveData = buildSaveData();
        setLoading(true);
        SubmitPaperRequest request = new SubmitPaperRequest(this, Request.Method.POST, apiPath + getString(R.string.submit_paper),
                new SubmitResponseListener(this, submitFinal), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setLoading(false);
                Toast.makeText(OnlineExamQuestionActivity.this, "Network error, try again", Toast.LENGTH_SHORT).show();
                // A failed hand-in restarts the count-down from the last tick's time left. A
                // failed plain save leaves the timer running.
                if (submitFinal.equalsIgnoreCase("Yes") && countDownTimer != null && millisLeftNow > 0) {
                    startTimer(millisLeftNow);
                }
            }
        }, submitFinal);
        request.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned index is clamped into the list; a missing extra keeps the current question,
        // which still credits the time spent so far.
        if (requestCode == JUMP_REQUEST && resultCode == RESULT_OK && data != null && !questions.isEmpty()) {
            showQuestion(Math.max(0, Math.min(questions.size() - 1, data.getIntExtra("question_index", currentQuestion))));
        }
    }

    // Leaving the paper saves it; it can be resumed from the paper list.
    @Override
    public void onBackPressed() {
        if (!questions.isEmpty()) {
            // The quiet save is queued before finishing; nothing waits for its result.
            saveQuietly();
        }
        startActivity(new Intent(getApplicationContext(), OnlineExamDashboard.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks and onFinish from saving or submitting after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        paperDatabase.close();
        super.onDestroy();
    }

    // "mm:ss" of the time left
    public static String clock(long millis) {
        // Minutes are not wrapped into hours: 3,725,000 ms is 3725 s, shown as "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // the time left of a "mm:ss" text, or the fallback when the text isn't one
    public static long clockMillis(String text, long fallback) {
        // "12:30" gives (12 × 60 + 30) × 1000 = 750,000 ms. A text without exactly one colon, such
        // as "", gives the fallback, while a non-numeric side counts as 0, so "ab:30" gives 30,000
        // ms.
        String[] parts = text.trim().split(":");
        if (parts.length != 2) {
            return fallback;
        }
        return (toInt(parts[0]) * 60L + toInt(parts[1])) * 1000L;
    }

    // a whole number of the server's, 0 when there is none
    public static int toInt(String text) {
        try {
            // Null, blank or non-numeric text, or a value outside int range, returns 0 instead of
            // throwing.
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
