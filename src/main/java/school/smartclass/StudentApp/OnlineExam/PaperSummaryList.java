/*
 * Shows the summary of one exam paper, picked by the paper_code extra, with a pie chart of its
 * counts. onCreate shows the loader, hides the summary layout and reads server and student
 * settings. It then queues a SummaryRequest whose response and error listeners are built with this
 * activity. drawChart reads the numbers back from the six count TextViews, so it only yields a
 * chart once those views hold integer text. The result-analysis button opens ResultAnalysis for
 * the same paper code.
 */
package school.smartclass.StudentApp.OnlineExam;

import onlineexam.SummaryRequest;
import onlineexam.SummaryResponseListener;
import onlineexam.SummaryErrorListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import app.school.AppConfig;

import java.util.HashMap;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import school1.babaschool.R;

import com.android.volley.Request;

import net.rentarex.VolleySingleton;

public class PaperSummaryList extends BaseActivity {

    public String paperCode = "";
    public String apiPath, studentId, studentClass, studentSection, dbName;

    public ProgressHudHolder loader;
    public TextView testSeriesName, totalQuestion, totalOpened, totalAttempt, totalCorrect, totalWrong, totalMarks;
    public RelativeLayout summaryLayout;
    public Button resultAnalysisButton;

    public PieChart pieChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_paper_summary);

        loader = new ProgressHudHolder(this);
        loader.showProgress();

        testSeriesName = findViewById(R.id.test_series_name);
        totalQuestion = findViewById(R.id.total_question);
        totalOpened = findViewById(R.id.total_opened);
        totalAttempt = findViewById(R.id.total_attempt);
        totalCorrect = findViewById(R.id.total_correct);
        totalWrong = findViewById(R.id.total_wrong);
        totalMarks = findViewById(R.id.total_marks);
        summaryLayout = findViewById(R.id.summary_whole_layout);
        resultAnalysisButton = findViewById(R.id.result_analysis_btn);

        // Starts hidden while the loader is showing.
        summaryLayout.setVisibility(View.GONE);

        Intent i = getIntent();
        // The intent needs extras: with none, getExtras() returns null and this line throws; with
        // extras but no paper_code, paperCode becomes null.
        paperCode = i.getExtras().getString("paper_code");
        String paper_name = i.getExtras().getString("paper_name");

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();

        apiPath = config.get("api_path");
        dbName = config.get("dbname");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> details = studentPrefs.getDetails();
        studentId = details.get("student_id");
        studentClass = details.get("student_class");
        studentSection = details.get("Key_student_class_section");

        pieChart = findViewById(R.id.piechart);

        // Passes the same paperCode, so ResultAnalysis loads the analysis of this paper.
        resultAnalysisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ResultAnalysis.class);
                intent.putExtra("paper_code", paperCode);
                startActivity(intent);

            }
        });

        String url = apiPath + getString(R.string.paper_summary);
        Log.e("onResponse: ", url);

        // The request and both listeners receive this activity, which gives them its fields and
        // views; the request goes onto the shared Volley queue.
        SummaryRequest summaryRequest = new SummaryRequest(this, Request.Method.POST, url, new SummaryResponseListener(this), new SummaryErrorListener(this));

        VolleySingleton.getInstance(getApplicationContext()).add(summaryRequest);
    }

    /**
     * This handler and Back both open the exam dashboard and finish this screen.
     */
    public void go_to_back(View v) {
        startActivity(new Intent(getApplicationContext(), OnlineExamDashboard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), OnlineExamDashboard.class));
        finish();
    }

    /**
     * Adds six slices from the text of the count views; each must parse as a whole number, so "12"
     * gives a slice of 12, while empty text or "12.5" throws NumberFormatException.
     */
    public void drawChart() {

        pieChart.addPieSlice(new PieModel("Question", Integer.valueOf(totalQuestion.getText().toString()), Color.parseColor("#FFA726")));
        pieChart.addPieSlice(new PieModel("Opened", Integer.valueOf(totalOpened.getText().toString()), Color.parseColor("#10A1E3")));
        pieChart.addPieSlice(new PieModel("Attempt", Integer.valueOf(totalAttempt.getText().toString()), Color.parseColor("#E7FD08")));
        pieChart.addPieSlice(new PieModel("Correct", Integer.valueOf(totalCorrect.getText().toString()), Color.parseColor("#06810B")));
        pieChart.addPieSlice(new PieModel("Wrong", Integer.valueOf(totalWrong.getText().toString()), Color.parseColor("#E8190A")));
        pieChart.addPieSlice(new PieModel("Marks", Integer.valueOf(totalMarks.getText().toString()), Color.parseColor("#E35021")));
    }
}
