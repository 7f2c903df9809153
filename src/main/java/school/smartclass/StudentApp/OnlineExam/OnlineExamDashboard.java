/*
 * Lists the student's online exam papers page by page and shows which exam actions each paper
 * allows. onCreate gathers server settings from AppConfig and class details from StudentPrefs,
 * then loadPapers POSTs them with the nextLimit offset. Each successful response updates nextLimit
 * and the shared resetPaper flag, appends its papers to papers and installs a new PaperAdapter
 * over the whole list. The adapter picks each row's visible buttons from that paper's test_status
 * and start_test_show values and from resetPaper. It gives every button a listener built with the
 * adapter and the row position.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import parentapp.StringLogger;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import onlineexam.PaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

public class OnlineExamDashboard extends BaseActivity {

    public RecyclerView examList;
    /**
     * Grows with every loaded page; PaperAdapter holds this same list, and rows appended later
     * appear once a new adapter is set.
     */
    public ArrayList<PaperItem> papers;

    public ProgressHudHolder loader;
    public LinearLayout loadMoreLayout;

    /**
     * resetPaper is one flag for the whole response, not one per paper; it starts as "no", each
     * successful page overwrites it, and the adapter reads it when binding "paper summary" rows.
     */
    public String apiPath, resetPaper = "no", studentId, dbName, session, studentClass, studentGroup, studentSection, studentStream, medium, board,
            shift;
    public String nextLimit = "0";

    /**
     * Back always opens the student dashboard and finishes this screen, instead of returning to
     * whatever screen lay below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_dashboard);

        examList = findViewById(R.id.omline_exam_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        examList.setLayoutManager(linearLayoutManager);
        examList.setNestedScrollingEnabled(false);

        papers = new ArrayList<>();

        loader = new ProgressHudHolder(this);
        loader.showProgress();

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();

        apiPath = config.get("api_path");
        dbName = config.get("dbname");
        session = config.get("default_session");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> details = studentPrefs.getDetails();
        studentId = details.get("student_id");
        studentClass = details.get("student_class");
        studentSection = details.get("Key_student_class_section");
        studentGroup = details.get("student_class_group");
        studentStream = details.get("student_class_stream");
        medium = details.get("medium");
        board = details.get("board");
        shift = details.get("shift");

        // The request is sent before loadMoreLayout is looked up below; Volley delivers callbacks
        // on the main thread, which cannot happen until onCreate returns, so the field is assigned
        // by the time the response handler uses it.
        loadPapers();

        loadMoreLayout = findViewById(R.id.load_more);
        loadMoreLayout.setVisibility(View.GONE);

        // Requests the next page with the stored nextLimit; hiding the row first stops repeat taps
        // while the request runs.
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showProgress();
                loadMoreLayout.setVisibility(View.GONE);
                loadPapers();
            }
        });

    }

    public final void loadPapers() {

        // The URL is apiPath plus the online exam endpoint string resource and nextLimit, passed
        // through StringLogger.appendAndLog with a "url: " label.
        String url = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.online_exam)), nextLimit, "url: ");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("response: ", response);

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("result");

                    if (message.equalsIgnoreCase("ok")) {

                        // Read only when result is "ok", so a non-ok reply leaves nextLimit
                        // unchanged.
                        nextLimit = jsonObject.getString("next_limit");

                        // "0" means there is no further page to load
                        if (nextLimit.equalsIgnoreCase("0")) {
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }

                        resetPaper = jsonObject.getString("reset_paper");

                        loader.hud.dismiss();

                        // Every field below is read with getString, so a paper missing any of them
                        // sends the whole page to the JSONException branch before a new adapter is
                        // set.
                        JSONArray array = jsonObject.getJSONArray("paper_info");

                        Log.e("List_Length: ", String.valueOf(array.length()));

                        for (int i = 0; i < array.length(); i++) {

                            JSONObject object = array.getJSONObject(i);

                            PaperItem item = new PaperItem();
                            item.endDate = object.getString("end_date");
                            item.paperCode = object.getString("paper_code");
                            item.startDate = object.getString("start_date");
                            item.paperName = object.getString("paper_name");
                            item.testStatus = object.getString("test_status");
                            item.totalTime = object.getString("total_time");
                            item.totalQuestion = object.getString("total_question");
                            item.startTestShow = object.getString("start_test_show");

                            papers.add(item);
                        }

                        // A fresh adapter over the full list makes every row bind again, so
                        // earlier rows also take the resetPaper value from this latest page.
                        PaperAdapter paperAdapter = new PaperAdapter(papers, getApplicationContext());
                        examList.setAdapter(paperAdapter);
                        examList.setVisibility(View.VISIBLE);

                        Log.e("test", "125");

                    } else {
                        loader.hud.dismiss();
                        Toast.makeText(OnlineExamDashboard.this, "No Test Available", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    loader.hud.dismiss();
                    e.printStackTrace();
                    Toast.makeText(OnlineExamDashboard.this, "Could not read test list", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // nextLimit is unchanged, so showing the load-more row here lets the student retry
                // the same page; after a failed first load it resends "0".
                loader.hud.dismiss();
                Toast.makeText(OnlineExamDashboard.this, "Network error, please try again", Toast.LENGTH_SHORT).show();
                loadMoreLayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                Log.e("student_id: ", studentId);
                Log.e("student_class: ", studentClass);
                Log.e("student_section: ", studentSection);
                Log.e("database_name: ", dbName);

                params.put("student_id", studentId);
                params.put("student_class", studentClass);
                params.put("student_section", studentSection);
                params.put("database_name", dbName);
                params.put("session_value", session);

                params.put("group", studentGroup);
                params.put("stream", studentStream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);

                return params;
            }
        };

        // 150 000 ms timeout with one retry at multiplier 1.0, so a silent server holds the loader
        // for about 300 s before the error toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));

        VolleySingleton.getInstance(getApplicationContext()).add(stringRequest);
    }

    /**
     * As an inner class it reads the activity's resetPaper directly when binding, and its papers
     * field is the same list the activity keeps appending to.
     */
    public class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.PaperViewHolder> {

        public ArrayList<PaperItem> papers;
        public Context context;
        // the screen, for the reset button (it loads the list again)
        public OnlineExamDashboard dashboard = OnlineExamDashboard.this;

        public PaperAdapter(ArrayList<PaperItem> papers, Context context) {
            this.papers = papers;
            this.context = context;
        }

        @Override
        public PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.student_app_online_exam_paper_list_item, parent, false);
            return new PaperViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PaperViewHolder holder, final int position) {

            holder.startDate.setText(papers.get(position).startDate);
            holder.endDate.setText(papers.get(position).endDate);
            holder.paperName.setText(papers.get(position).paperName);

            // All five buttons get a new listener on every bind, built with this adapter and the
            // row position, whether or not the button ends up visible.
            holder.resultAnalysisButton.setOnClickListener(new ResultAnalysisClickListener(this, position));
            holder.paperSummaryButton.setOnClickListener(new PaperSummaryClickListener(this, position));
            holder.startTestButton.setOnClickListener(new StartExamClickListener(this, position));
            holder.resetTestButton.setOnClickListener(new ResetExamClickListener(this, position));
            holder.resumeTestButton.setOnClickListener(new ResumeExamClickListener(this, position));

            // Each branch sets all five buttons because recycled holders keep the visibility from
            // their previous row, and status matching ignores case. "start test" with
            // start_test_show "yes" shows only Start, and "resume test" shows Resume and Reset.
            // "paper summary" shows Result analysis and Paper summary, plus Reset when resetPaper
            // is "yes". Any other status, including "start test" with start_test_show "no", hides
            // every button.
            if (papers.get(position).testStatus.equalsIgnoreCase("start test") && papers.get(position).startTestShow.equalsIgnoreCase("yes")) {
                holder.resetTestButton.setVisibility(View.GONE);
                holder.resultAnalysisButton.setVisibility(View.GONE);
                holder.resumeTestButton.setVisibility(View.GONE);
                holder.paperSummaryButton.setVisibility(View.GONE);
                holder.startTestButton.setVisibility(View.VISIBLE);
            } else if (papers.get(position).testStatus.equalsIgnoreCase("resume test")) {
                holder.resetTestButton.setVisibility(View.VISIBLE);
                holder.resultAnalysisButton.setVisibility(View.GONE);
                holder.resumeTestButton.setVisibility(View.VISIBLE);
                holder.paperSummaryButton.setVisibility(View.GONE);
                holder.startTestButton.setVisibility(View.GONE);
            } else if (papers.get(position).testStatus.equalsIgnoreCase("paper summary")) {
                if (resetPaper.equalsIgnoreCase("yes")) {
                    holder.resetTestButton.setVisibility(View.VISIBLE);
                } else {
                    holder.resetTestButton.setVisibility(View.GONE);
                }
                holder.resultAnalysisButton.setVisibility(View.VISIBLE);
                holder.resumeTestButton.setVisibility(View.GONE);
                holder.paperSummaryButton.setVisibility(View.VISIBLE);
                holder.startTestButton.setVisibility(View.GONE);
            } else {
                holder.resetTestButton.setVisibility(View.GONE);
                holder.resultAnalysisButton.setVisibility(View.GONE);
                holder.resumeTestButton.setVisibility(View.GONE);
                holder.paperSummaryButton.setVisibility(View.GONE);
                holder.startTestButton.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return papers.size();
        }

        /**
         * Holds one paper row's three text fields and five action buttons, looked up once when the
         * row view is created.
         */
        public class PaperViewHolder extends RecyclerView.ViewHolder {

            public Button startTestButton, resetTestButton, resultAnalysisButton, resumeTestButton, paperSummaryButton;
            public TextView startDate, endDate, paperName;

            public PaperViewHolder(View view) {
                super(view);

                startDate = view.findViewById(R.id.startdate);
                endDate = view.findViewById(R.id.enddate);
                paperName = view.findViewById(R.id.papername);

                startTestButton = view.findViewById(R.id.start_test);
                resetTestButton = view.findViewById(R.id.reset_test);
                resultAnalysisButton = view.findViewById(R.id.result_analysis);
                resumeTestButton = view.findViewById(R.id.resume_test);
                paperSummaryButton = view.findViewById(R.id.paper_summary);

            }
        }
    }
}
