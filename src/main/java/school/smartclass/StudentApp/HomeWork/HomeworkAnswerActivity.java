/*
 * Screen for answering one homework item, named by the homework_id extra. onCreate binds the
 * views, reads the school settings and saved student details, and queues a HomeworkAnswerRequest
 * to the homework detail URL; HomeworkAnswerResponseListener and HomeworkAnswerLoadErrorListener
 * receive its result. The submit button sends the typed answer and the student's identity in the
 * query string of a POST to the homework save URL. Each of the six upload buttons opens
 * HomeworkAnswerFileUpload for one file slot.
 */
package school.smartclass.StudentApp.HomeWork;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;

import app.school.AppConfig;

import studentui.ProgressHudHolder;

import studentui.StudentPrefs;

import java.util.HashMap;

import util.UrlBuilder;

import school1.babaschool.R;

import app.homework2.HomeworkSaveResponseListener;
import app.homework2.HomeworkAnswerErrorListener;
import app.homework2.HomeworkAnswerRequest;
import app.homework2.HomeworkAnswerResponseListener;
import app.homework2.HomeworkAnswerLoadErrorListener;

public class HomeworkAnswerActivity extends AppCompatActivity {

    public String apiPath,dbName, studentId, studentClass, studentSection, studentName, homeworkId,
            unusedString1, unusedString2, unusedString3, unusedString4, unusedString5, unusedString6;
    public TextView homeworkContent, teacherReply, fileDownload1, fileDownload2, fileDownload3, fileDownload4, fileDownload5, fileDownload6;
    public EditText answerEdit;
    /**
     * The six upload buttons pair by number with the slot names file1 to file6 sent to
     * HomeworkAnswerFileUpload.
     */
    public Button uploadButton1, uploadButton2, uploadButton3, uploadButton4, uploadButton5, uploadButton6, submitButton;
    /**
     * Created near the end of onCreate and passed to UrlBuilder.begin for both the detail URL and
     * the save URL.
     */
    public ProgressHudHolder loader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_homework_answer_activity);

        homeworkContent = findViewById(R.id.homework_content);
        teacherReply = findViewById(R.id.teacher_reply);
        answerEdit = findViewById(R.id.editText);

        fileDownload1 = findViewById(R.id.file_download1);
        fileDownload2 = findViewById(R.id.file_download2);
        fileDownload3 = findViewById(R.id.file_download3);
        fileDownload4 = findViewById(R.id.file_download4);
        fileDownload5 = findViewById(R.id.file_download5);
        fileDownload6 = findViewById(R.id.file_download6);

        uploadButton1 = findViewById(R.id.file_upload1);
        uploadButton2 = findViewById(R.id.file_upload2);
        uploadButton3 = findViewById(R.id.file_upload3);
        uploadButton4 = findViewById(R.id.file_upload4);
        uploadButton5 = findViewById(R.id.file_upload5);
        uploadButton6 = findViewById(R.id.file_upload6);
        submitButton = findViewById(R.id.submit_button);

        // The same homework_id is reused in the save URL and on every upload screen.
        homeworkId = getIntent().getExtras().getString("homework_id");

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> settings = appConfig.getSchoolInfo();

        apiPath = settings.get("api_path");
        dbName = settings.get("dbname");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> studentDetails = studentPrefs.getStudentDetails();
        studentId = studentDetails.get("student_id");
        studentClass = studentDetails.get("student_class");
        studentSection = studentDetails.get("Key_student_class_section");
        studentName = studentDetails.get("student_name");

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // loader is read when the button is tapped, after onCreate has assigned it. Only
                // the student name and the answer go through Uri.encode, so spaces or & in them
                // cannot split the query; the other values are appended as stored.
                String url = UrlBuilder.begin(loader)
                        .append(apiPath)
                        .append(getString(R.string.homework_save))
                        .append(dbName)
                        .append("&student_id=")
                        .append(studentId)
                        .append("&student_class=")
                        .append(studentClass)
                        .append("&student_section=")
                        .append(studentSection)
                        .append("&student_name=")
                        .append(Uri.encode(studentName))
                        .append("&homework_id=")
                        .append(homeworkId)
                        .append("&homework=")
                        .append(Uri.encode(answerEdit.getText().toString()))
                        .toString();

                Log.e("savehomework: ", url);

                // The JSON body is null, so this POST carries all its data in the URL. The reply
                // is parsed as a JSON object and handed to HomeworkSaveResponseListener.
                Request strRequest = new JsonObjectRequest(Request.Method.POST, url,
                          null, new HomeworkSaveResponseListener(HomeworkAnswerActivity.this),
                        new HomeworkAnswerErrorListener(HomeworkAnswerActivity.this));
                // The first attempt waits 150000 ms, and the one retry waits 300000 ms, because
                // multiplier 1 adds the current timeout again.
                strRequest.setRetryPolicy(new DefaultRetryPolicy(
                        150000,
                        1,
                        1f));

                VolleySingleton.getInstance(getApplicationContext()).add(strRequest);


            }
        });

        // Each upload button sends its own slot name, file1 for button 1 through file6 for button
        // 6, with the homework id. The upload screen opens on top of this one, which is not
        // finished.
        uploadButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file1");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });

        uploadButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file2");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });
        uploadButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file3");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });
        uploadButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file4");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });
        uploadButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file5");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });
        uploadButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type", "file6");
                intent.putExtra("homework_id", homeworkId);
                startActivity(intent);
            }
        });

        // Must be assigned before the UrlBuilder call just below and before any submit tap, since
        // both pass loader to begin.
        loader = new ProgressHudHolder(this);

        String url = UrlBuilder.begin(loader)
                .append(apiPath)
                .append(getString(R.string.homework_detail))
                .toString();

        Log.e("onResponse: ", url);

        // The request receives the activity itself along with both listeners; unlike the save
        // request, no retry policy is set on it here.
        HomeworkAnswerRequest strRequest = new HomeworkAnswerRequest(this, Request.Method.POST, url,
                  new HomeworkAnswerResponseListener(this),
                new HomeworkAnswerLoadErrorListener(this));

        VolleySingleton.getInstance(getApplicationContext()).add(strRequest);

    }


    /**
     * Starts a new HomeworkSubjectList and finishes this screen, the same as onBackPressed.
     */
    public void go_to_back(View view) {

        startActivity(new Intent(getApplicationContext(), HomeworkSubjectList.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeworkSubjectList.class));
        finish();

    }

}
