/*
 * Lets a teacher choose a class and section, then opens Student_Document_Upload with class,
 * section, group and stream as extras. onCreate splits the teacher's class and section strings
 * from the session on "|?|" into two lists that line up by index. Picking a class rebuilds the
 * section choices from the entry at the same index, split on "_". Only the class and section views
 * get pick dialogs, so the group and stream values sent on are whatever text those views already
 * hold, and their row is hidden after every class pick.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.school.AppConfig;
import app.teacher.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import school1.babaschool.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

public class Student_Document_Dashboard extends AppCompatActivity {

    public TextView classView, sectionView, groupView, streamView,sessionView;

    public AlertDialog dialog;

    /**
     * classList and sectionList line up by index, so sectionList.get(i) holds the "_"-joined
     * sections of classList.get(i); subSectionList backs the section dialog.
     */
    public ArrayList<String> classList, sectionList, subSectionList;

    public String selectedClass,selectedSection;

    public LinearLayout groupStreamLayout;


    /**
     * Layout click handler; it does not finish, so Back from the upload screen returns here.
     */
    public void Go_To_Student_Document(View view) {

        Intent intent = new Intent(getApplicationContext(),Student_Document_Upload.class);
        intent.putExtra("class", classView.getText().toString());
        intent.putExtra("section", sectionView.getText().toString());
        intent.putExtra("group", groupView.getText().toString());
        intent.putExtra("stream", streamView.getText().toString());
        startActivity(intent);
    }
    public void go_to_dashbord(View view) {
        Intent intent = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to DocumentDashBoard explicitly and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teahcer_app_student_document_dashboard);

        classList = new ArrayList<String>();
        sectionList = new ArrayList<String>();
        subSectionList = new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();

        sessionView = findViewById(R.id.session);
        classView = findViewById(R.id.select_student_class);
        sectionView = findViewById(R.id.select_student_section);
        groupView = findViewById(R.id.select_student_group);
        streamView = findViewById(R.id.select_student_stream);
        groupStreamLayout = findViewById(R.id.group_stream_layout);
        
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        HashMap<String, String> general = appPreferences.getSessionMap();

        // Both values must be present in the session map, because split on null throws.
        selectedClass = general.get("class");
        selectedSection = general.get("section");
        String stream = general.get("strem");
        String group = general.get("group");

        // For example, class "9TH|?|10TH" with section "A|?|A_B" gives the classes [9TH, 10TH] and
        // the sections [A, A_B].
        String[] tempSection = selectedSection.split("\\|\\?\\|");
        String[] tempClass = selectedClass.split("\\|\\?\\|");

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> hashMap =appConfig.getSchoolInfo();

        String session = hashMap.get("default_session");

        sessionView.setText(session);

        for (int i = 0; i < tempClass.length; i++) {
            classList.add(tempClass[i]);
            Log.e("classes: ", tempClass[i]);
        }

        for (int i = 0; i < tempSection.length; i++) {
            sectionList.add(tempSection[i]);
            Log.e("sections: ", tempSection[i]);
        }

        //++++++++++++++++++++++++++++++*SELECT CLASS*+++++++++++++++++++++++++++++++++++++
        classView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //Trigger When On Touch....
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //Trigger When Touch Down....
                    final CharSequence[] items = classList.toArray(new CharSequence[classList.size()]);
                    // Each ACTION_DOWN builds a fresh dialog from the current classList; returning
                    // true below consumes the touch so the view's click handling never runs.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            Student_Document_Dashboard.this);
                    //Invoke Custom Dialogbox
                    View convertView = (View) getLayoutInflater().inflate(R.layout.teacher_app_classwork_select_section, null);
                    // inflated layout handed to the builder's params
                    alertDialogBuilder.setCustomTitle(convertView);

                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Load Items In Dialogbox...
                            classView.setText(String.valueOf(items[which])); //Set Selected Text To Textview
                            // Cleared because the previous section may not belong to the new
                            // class.
                            sectionView.setText("");
                            Log.e("value=>>", String.valueOf(which));
                            if (String.valueOf(items[which]).equalsIgnoreCase("11TH") || String.valueOf(items[which]).equalsIgnoreCase("12TH")) {
                                // the group/stream layout stays hidden for every class
                            }
                            // Hidden for every pick, including 11TH and 12TH.
                            groupStreamLayout.setVisibility(View.GONE);

                            // Cleared before refilling so only the new class's sections remain.
                            subSectionList.clear();
                            // The index `which` points into both items and classList, so it
                            // selects the matching section entry; in the example above, picking
                            // 10TH gives [A, B], and sectionList must be at least as long as
                            // classList.
                            String selectedValue = sectionList.get(Integer.parseInt(String.valueOf(which)));
                            String[] subSection = selectedValue.split("_");

                            for (int i = 0; i < subSection.length; i++) {
                                subSectionList.add(subSection[i]);
                            }
                        }
                    });
                    dialog = alertDialogBuilder.create();
                    dialog.show();
                }
                return true;
            }
        });//onTouch Ends

        //++++++++++++++++++++++++++++++*SELECT SECTION*+++++++++++++++++++++++++++++++++++++
        sectionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //Trigger When On Touch....
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //Trigger When Touch Down....
                    final CharSequence[] items = subSectionList.toArray(new CharSequence[subSectionList.size()]);
                    // subSectionList stays empty until a class is picked, and until then the
                    // dialog shows only its title.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            Student_Document_Dashboard.this);
                    //Invoke Custom Dialogbox
                    View convertView = (View) getLayoutInflater().inflate(R.layout.teacher_app_classwork_select_section, null);
                    // inflated layout handed to the builder's params
                    alertDialogBuilder.setCustomTitle(convertView);

                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Load Items In Dialogbox...
                            sectionView.setText(String.valueOf(items[which])); //Set Selected Text To Textview
                            Log.e("value=>>", String.valueOf(which));
                        }
                    });
                    // The dialog field keeps only the most recently shown dialog.
                    dialog = alertDialogBuilder.create();
                    dialog.show();
                }
                return true;
            }
        });//onTouch Ends

    }
}
