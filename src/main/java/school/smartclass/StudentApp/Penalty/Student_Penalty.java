/*
 * Shows the logged-in student's penalties in a vertical RecyclerView. onCreate shows a loading
 * hud, builds the penalty URL from the school config and the stored student id, and queues a POST
 * through the shared Volley queue. PenaltyResponseListener later fills the penalties list and sets
 * a PenaltyAdapter, while ResponseErrorHandler receives failures. The adapter holds the same list
 * object as the activity, so its row count is the list's current size.
 */
package school.smartclass.StudentApp.Penalty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;

import studentui.ProgressHudHolder;

import studentui.StudentPrefs;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

import penaltydata.PenaltyRecord;
import penaltydata.ResponseErrorHandler;

public class Student_Penalty  extends AppCompatActivity {

    public String apiPath, dbName, studentId, defaultSession;

    public RecyclerView penaltyList;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Starts empty in onCreate and is filled only by the response listener; each adapter keeps a
     * reference to this same list.
     */
    public ArrayList<PenaltyRecord> penalties;
    /**
     * Shown before the request is queued; the response listener dismisses its hud on each of its
     * paths.
     */
    public ProgressHudHolder loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_penalty_activity);

        penaltyList = findViewById(R.id.student_penalty_list);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        penalties = new ArrayList<>();

        penaltyList.setLayoutManager(layoutManager);

        loadingDialog = new ProgressHudHolder(this);

        loadingDialog.showProgress();

        HashMap<String, String> URL = new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath = URL.get("api_path");
        dbName = URL.get("dbname");
        defaultSession = URL.get("default_session");

        HashMap<String, String> studentDetails = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentId = studentDetails.get("student_id");
        String studentName = studentDetails.get("student_name");

        // The student id is left off here and appended separately to both the log line and the
        // request URL, so the two match. The query parameters travel in the URL even though the
        // method is POST.
        String getPenaltyURL = apiPath + getString(R.string.get_student_penality) + dbName + "&session_value=" + defaultSession + "&student_id=";

        Log.e("Get_Penalty_List: ", getPenaltyURL + studentId);

        Response.Listener<String> onPenaltyResponse = new PenaltyResponseListener(this);
        Response.ErrorListener errorListener = new ResponseErrorHandler(this);

        StringRequest getPanalty = new StringRequest(Request.Method.POST, getPenaltyURL + studentId, onPenaltyResponse, errorListener);

        // A 150000 ms (150 s) initial timeout, with Volley's default retry count and backoff
        // multiplier.
        getPanalty.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getApplicationContext()).add(getPanalty);
    }

    /**
     * Opens the dashboard and finishes this activity, so pressing back does not return here.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    /**
     * A non-static inner class, so code outside the activity has to create it as activity.new
     * PenaltyAdapter.
     */
    public class PenaltyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<PenaltyRecord> penalties;
        public Context context;

        public PenaltyAdapter(ArrayList<PenaltyRecord> penalties, Context context) {
            this.penalties = penalties;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.student_app_penalty_layout, parent, false);
            RecyclerView.ViewHolder vh = new PenaltyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a PenaltyViewHolder.
            PenaltyViewHolder vh = (PenaltyViewHolder) holder;
            Log.e("onBindViewHolder: ", penalties.get(position).studentName);
            vh.nameView.setText("Name: " + penalties.get(position).studentName);
            vh.reasonView.setText("Reason: " + penalties.get(position).reason);
            vh.amountView.setText("Amount: " + penalties.get(position).amount);
            vh.dateView.setText("Date: " + penalties.get(position).date);
        }

        @Override
        public int getItemCount() {
            return penalties.size();
        }

        public class PenaltyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once per row view and reused each time the row is rebound.
             */
            public TextView nameView, reasonView, amountView, dateView;

            public PenaltyViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.pname);
                reasonView = itemView.findViewById(R.id.preason);
                amountView = itemView.findViewById(R.id.pamount);
                dateView = itemView.findViewById(R.id.pdate);
            }
        }
    }
}
