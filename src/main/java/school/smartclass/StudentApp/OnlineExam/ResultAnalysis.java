/*
 * Shows the question-by-question result analysis of one exam paper. onCreate takes paper_code from
 * the intent, reads server and student settings, hides the list behind the loader and queues a
 * ResultRequest whose response and error listeners receive this activity. ResultAdapter turns a
 * list of ResultItem rows into views and renders each row's nine HTML fields, passing any images
 * through HtmlImageGetter.
 */
package school.smartclass.StudentApp.OnlineExam;

import onlineexam.ResultErrorListener;
import onlineexam.ResultRequest;
import onlineexam.ResultItem;
import onlineexam.HtmlImageGetter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import school1.babaschool.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import net.rentarex.VolleySingleton;

public class ResultAnalysis extends BaseActivity {

    public String paperCode = "";
    public String apiPath, studentId, studentClass, studentSection, dbName;
    public ListView contentList;
    public ArrayList<ResultItem> analysisItems;
    public ProgressHudHolder loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_result_analysis);

        contentList = findViewById(R.id.content_list);
        final ProgressBar mProgressbar=findViewById(R.id.progressbar);


        analysisItems = new ArrayList<>();

        Intent i = getIntent();
        // The intent must carry extras: without them getExtras() returns null and this line
        // throws.
        paperCode = i.getExtras().getString("paper_code");

        loader = new ProgressHudHolder(this);
        loader.showProgress();

        HashMap<String, String> config = new AppConfig(getApplicationContext()).getSchoolInfo();

        apiPath = config.get("api_path");
        dbName = config.get("dbname");

        StudentPrefs studentPrefs = new StudentPrefs(getApplicationContext());
        HashMap<String, String> details = studentPrefs.getDetails();
        studentId = details.get("student_id");
        studentClass = details.get("student_class");
        studentSection = details.get("Key_student_class_section");

        // The list starts hidden, so nothing shows behind the loader.
        contentList.setVisibility(View.GONE);

        String url = apiPath + getString(R.string.result_analysis);

        // Both listeners receive this activity so they can reach its fields and views.
        ResultRequest resultRequest = new ResultRequest(this, Request.Method.POST, url, new ResultResponseListener(this), new ResultErrorListener(this));
        // 150 000 ms timeout with one retry at multiplier 1.0, so up to about 300 s can pass
        // before the error listener runs.
        resultRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));

        VolleySingleton.getInstance(getApplicationContext()).add(resultRequest);
    }


    /**
     * Back opens the exam dashboard and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), OnlineExamDashboard.class));
        finish();
    }

    /**
     * ListView adapter over a ResultItem list; the constructor keeps the caller's list and an
     * inflater made from the given context.
     */
    public class ResultAdapter extends BaseAdapter {

        public ArrayList<ResultItem> items;
        public LayoutInflater inflater;

        public ResultAdapter(Context context, ArrayList<ResultItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position itself, boxed as an Integer, not the ResultItem, so
         * getItemAtPosition on the ListView yields the index.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call with no parent view, then its nine TextViews are
            // filled from the item at this position.
            View view = inflater.inflate(R.layout.student_app_online_exam_result_analysis_item, null, false);

            LinearLayout engLayout = view.findViewById(R.id.english_layout);
            TextView engField1 = view.findViewById(R.id.eng_field1);
            TextView engField2 = view.findViewById(R.id.eng_field2);
            TextView engField3 = view.findViewById(R.id.eng_field3);
            TextView engField4 = view.findViewById(R.id.eng_field4);
            TextView engField5 = view.findViewById(R.id.eng_field5);
            TextView engField6 = view.findViewById(R.id.eng_field6);
            TextView engField7 = view.findViewById(R.id.eng_field7);
            TextView engField8 = view.findViewById(R.id.eng_field8);
            TextView engField9 = view.findViewById(R.id.eng_field9);

            // Each field is parsed as HTML in compact mode (API 24 or later), with a getter tied
            // to that TextView so any img source is resolved for the right view; the null tag
            // handler means unknown tags are ignored.
            engField1.setText(Html.fromHtml(items.get(position).field1, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField1), null));
            engField2.setText(Html.fromHtml(items.get(position).field2, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField2), null));
            engField3.setText(Html.fromHtml(items.get(position).field3, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField3), null));
            engField4.setText(Html.fromHtml(items.get(position).field4, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField4), null));
            engField5.setText(Html.fromHtml(items.get(position).field5, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField5), null));
            engField6.setText(Html.fromHtml(items.get(position).field6, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField6), null));
            engField7.setText(Html.fromHtml(items.get(position).field7, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField7), null));
            engField8.setText(Html.fromHtml(items.get(position).field8, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField8), null));
            engField9.setText(Html.fromHtml(items.get(position).field9, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(ResultAnalysis.this, engField9), null));

            // Shown explicitly after the fields are set, whatever visibility the layout XML gives
            // it.
            engLayout.setVisibility(View.VISIBLE);
            return view;
        }
    }
}
