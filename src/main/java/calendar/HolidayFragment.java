/*
 * Shows a list of school holidays. M inflates the screen, gives the recycler a linear layout
 * manager, shows a progress HUD, reads the school settings and calls Get_Penalty_List, which sends
 * the request. HolidayResponseListener and HolidayErrorListener then read this fragment's public
 * fields: they append to holidays, set an adapter on recyclerView and hide the HUD through
 * progressHolder.
 */
package calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import school1.babaschool.R;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import parentapp.StringLogger;

import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class HolidayFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Shared with HolidayResponseListener, which appends to it; each HolidayAdapter holds this
     * same list, not a copy.
     */
    public ArrayList<HolidayItem> holidays;
    public View rootview;

    /**
     * Created in M before the request is sent, because both listeners call hideProgress through
     * its hud field.
     */
    public ProgressHudHolder progressHolder;

    /**
     * Taken from AppConfig school info in M; a missing key gives null, which StringBuilder appends
     * as the text null.
     */
    public String apiPath;
    public String dbName;
    public String session;

    /**
     * Binds each HolidayItem to one row: e inflates the row layout without attaching it to the
     * parent, d writes name and date for its position, and a reports the list size.
     */
    public class HolidayAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<HolidayItem> items;

        public HolidayAdapter(ArrayList<HolidayItem> items, Context context) {
            this.items = items;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.student_app_calender_holiday_item, parent, false);
            return new HolidayViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
           HolidayViewHolder holder = (HolidayViewHolder) viewHolder;
           holder.holidayName.setText(items.get(position).name);
           holder.holidayDate.setText(items.get(position).date);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the two text views once per inflated row, so d only has to set their text.
         */
        public class HolidayViewHolder extends RecyclerView.ViewHolder {
           public TextView holidayDate,holidayName;


            public HolidayViewHolder(View itemView) {
                super(itemView);
                holidayDate = itemView.findViewById(R.id.holidate);
                holidayName = itemView.findViewById(R.id.holiname);

            }
        }
    }

    /**
     * holidays and progressHolder must be ready before Get_Penalty_List runs, since the reply
     * listeners use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.student_app_calender_fragment_holiday, container, false);
        recyclerView = rootview.findViewById(R.id.holiday_list);
        // activity lookup, result unused
        requireActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        holidays = new ArrayList<>();

        progressHolder = new ProgressHudHolder(requireActivity());
        progressHolder.showProgress();
        HashMap<String, String> schoolInfo = new AppConfig(requireActivity()).getSchoolInfo();
        apiPath = schoolInfo.get("api_path");
        dbName = schoolInfo.get("dbname");
        session = schoolInfo.get("default_session");

        Get_Penalty_List();

        return rootview;
    }

    /**
     * Builds the URL from apiPath, the get_holidays string resource, dbName and the session_value
     * parameter. session is passed with the builder and a tag to StringLogger.appendAndLog, whose
     * result is the URL used.
     */
    private void Get_Penalty_List() {
        HashMap<String, String> hashMap = new StudentPrefs(requireActivity()).getStudentDetails();
        String studentId = hashMap.get("student_id");
        String studentName = hashMap.get("student_name");

        StringBuilder url = new StringBuilder().append(apiPath).append(getString(R.string.get_holidays)).append(dbName).append("&session_value=");
        String final_url = StringLogger.appendAndLog(url, session, "Get_Penalty_List: ");

        HolidayResponseListener onSuccessListener = new HolidayResponseListener(this);
        HolidayErrorListener onErrorListener = new HolidayErrorListener(this);
        // A POST of the URL, with a 150 s timeout and one retry.
        Request stringRequest = new StringRequest(Request.Method.POST, final_url, onSuccessListener, onErrorListener);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1f));
        VolleySingleton.getInstance(requireActivity()).add(stringRequest);
    }

    }
