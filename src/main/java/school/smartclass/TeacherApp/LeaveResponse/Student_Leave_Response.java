/*
 * Lets a teacher pick a class and section before requesting the student leave list. onCreate reads
 * the teacher's classes and sections from AppPreferences as "|?|"-joined strings, fills classList
 * and sectionList, and shows the default session from AppConfig. Touching the class field opens a
 * dialog of classes; choosing one clears the section field and loads groupList with that class's
 * sections. Touching the section field then offers groupList. Show_Student_List checks both fields
 * and posts a StudentLeaveRequest whose reply goes to LeaveResponseListener.
 */
package school.smartclass.TeacherApp.LeaveResponse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.school.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import app.leave.LeaveItem;
import app.leave.LeaveResponseErrorListener;
import app.leave.LeaveResponseListener;
import app.leave.StudentLeaveRequest;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import studentui.ProgressHudHolder;

import app.teacher.AppPreferences;

import util.UrlBuilder;

import net.rentarex.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;

public class Student_Leave_Response extends BaseActivity {

    public ProgressHudHolder loader;
    public TextView sessionView,selectClass,selectSection;
    /**
     * Holds whichever picker dialog was shown last; both pickers assign it.
     */
    public AlertDialog dialog;
    public LinearLayout groupStreamLayout;
    public CardView noDataView;
    public AppPreferences prefs;
    /**
     * classList and sectionList are parallel: the entry at index i of sectionList holds the
     * sections of the class at index i.
     */
    public ArrayList<String> classList;
    public ArrayList<String> sectionList;
    public String classes,sections;
    public String apiPath,dbName,sessionValue;

    /**
     * Holds the sections of the currently chosen class. It is rebuilt on each class pick and is
     * empty before the first one.
     */
    public ArrayList<String> groupList;
    public RecyclerView recyclerView;
    public ArrayList<LeaveItem> leaveItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_leave_student_response);

        recyclerView=findViewById(R.id.leave_student_list);
        noDataView=findViewById(R.id.creadential_card);
        // The 1 passed as orientation is RecyclerView.VERTICAL.
        RecyclerView.LayoutManager manager=new LinearLayoutManager(this,1,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        leaveItems=new ArrayList<>();
        loader=new ProgressHudHolder(this);
        classList=new ArrayList<>();
        sectionList=new ArrayList<>();
        groupList=new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        sessionView=findViewById(R.id.session);
        selectClass=findViewById(R.id.select_student_class);
        selectSection=findViewById(R.id.select_student_section);
        TextView selectStudent=findViewById(R.id.select_student_group);
        TextView selectStudentStream=findViewById(R.id.select_student_stream);
        groupStreamLayout=findViewById(R.id.group_stream_layout);
        prefs=new AppPreferences(getApplicationContext());
        // The session map must hold both "class" and "section"; if either is missing, the split
        // below throws.
        HashMap<String,String> data=prefs.getSessionMap();
        classes=data.get("class");
        sections=data.get("section");
        String streams =data.get("strem");
        String groups=data.get("group");
        // Splitting on the literal "|?|" gives one entry per class. For example, classes
        // "1ST|?|2ND" and sections "A_B|?|C" give classList [1ST, 2ND] and sectionList [A_B, C].
        String[] sectionArray=sections.split("\\|\\?\\|");
        String[] classesArray=classes.split("\\|\\?\\|");
        HashMap<String,String> map=new AppConfig(getApplicationContext()).getSchoolInfo();
        apiPath=map.get("api_path");
        dbName=map.get("dbname");
        sessionValue=map.get("default_session");
        sessionView.setText(sessionValue);
        HashMap<String,String> user=prefs.getSessionMap();
        String email= user.get("email");
        for (int i=0;i<classesArray.length;i++)
        {
            classList.add(classesArray[i]);
            Log.e("classes: ",classesArray[i]);
        }
        for (int i=0;i<sectionArray.length;i++)
        {
            sectionList.add(sectionArray[i]);
            Log.e("sections: ",sectionArray[i]);
        }


        // Returning true consumes every touch, so the TextView's own touch handling never runs;
        // the dialog opens only on ACTION_DOWN.
        selectClass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Built from classList on each touch, so the dialog always reflects the
                    // current list.
                    final CharSequence[] items = classList.toArray(new CharSequence[classList.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Student_Leave_Response.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_app_classwork_select_section, null);
                    builder.setView(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int item) {
                            selectClass.setText(String.valueOf(items[item]));
                            // Clearing the section forces a fresh section choice, since groupList
                            // is replaced below for the new class.
                            selectSection.setText("");
                            Log.e("value=>>", String.valueOf(item));
                            if (String.valueOf(items[item]).equalsIgnoreCase("11TH")) {

                            } else if (String.valueOf(items[item]).equalsIgnoreCase("12TH")) {


                            }
                            groupStreamLayout.setVisibility(View.GONE);
                            // the section entry at the chosen class's index lists its sections joined by '_'
                            String selected_section=sectionList.get(Integer.parseInt(String.valueOf(item)));
                            groupList.clear();
                            String[] group=selected_section.split("_");
                            for (int j=0;j<group.length;j++)
                            {
                                groupList.add(group[j]);
                            }
                        }
                    });
                    dialog=builder.create();
                    dialog.show();
                }
                return true;
            }
        });
        selectSection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Empty before any class is chosen, which gives a dialog with no items.
                    final CharSequence[] items = groupList.toArray(new CharSequence[groupList.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Student_Leave_Response.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_app_classwork_select_section, null);
                    builder.setView(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int item) {
                            selectSection.setText(String.valueOf(items[item]));
                            Log.e("value=>>", String.valueOf(item));
                        }
                    });
                    dialog=builder.create();
                    dialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Validates in order: only the first empty field gets an error and no request is sent. The
     * request is queued only when both fields hold text.
     */
    public void Show_Student_List(View view) {
        if (selectClass.getText().toString().equalsIgnoreCase(""))
        {
            selectClass.setError("Select class");
        }
        else if (selectSection.getText().toString().equalsIgnoreCase(""))
        {
            selectSection.setError("Select Section");
        }
        else
        {
            LeaveResponseListener leaveResponseListener;
            LeaveResponseErrorListener leaveResponseErrorListener;
            StudentLeaveRequest request;
            leaveResponseListener=new LeaveResponseListener(this);
            leaveResponseErrorListener=new LeaveResponseErrorListener(this);
            // The builder comes from UrlBuilder.build with the loader; the API path and the
            // leave-list resource string are appended to it.
            StringBuilder builder=UrlBuilder.build(loader);
            builder.append(apiPath).append(getString(R.string.get_student_leave_list));
            String url=builder.toString();
            Log.e("Student_List_Url: ",url);
            // Built with this activity and POST. The reply goes to LeaveResponseListener and
            // failures go to LeaveResponseErrorListener, both given this activity.
            request=new StudentLeaveRequest(this,StudentLeaveRequest.Method.POST,url,leaveResponseListener,leaveResponseErrorListener);
            // The first attempt waits up to 150000 ms, with one retry allowed.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    150000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getApplicationContext()).add(request);
        }
    }

    /**
     * Returns to TeacherDashBoard and finishes this screen; pressing back does the same.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
}
