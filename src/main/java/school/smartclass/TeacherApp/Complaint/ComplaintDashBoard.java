/*
 * Lets a teacher pick a class and section, fetch that group's students and file a complaint
 * against one of them. Classes and sections come from the teacher's session as "|?|"-joined
 * strings split into parallel lists. Show_Student_List checks both picks and sends a request.
 * StudentListResponseListener fills complaintItems and attaches a ComplaintAdapter. A row's button
 * opens the shared complaint dialog through ComplaintWriteClickListener, whose submit listener
 * reads apiPath, dbName, facultyEmail and progressHelper from this activity. onCreate must
 * therefore have run before any of these listeners fire.
 */
package school.smartclass.TeacherApp.Complaint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import complaint.StudentInfo;
import complaint.StudentListErrorListener;
import complaint.StudentListRequest;

import app.school.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import school.smartclass.TeacherApp.TeacherDashBoard;

import school1.babaschool.R;

import studentui.ProgressHudHolder;

import com.android.volley.DefaultRetryPolicy;

import app.teacher.AppPreferences;

import net.rentarex.VolleySingleton;

public class ComplaintDashBoard extends AppCompatActivity {



    //get the layout of credential card to show and hide accordingly start
    public CardView credentialCard;



    //complaint recycle list start
    public RecyclerView complaintList;
    /**
     * Filled by StudentListResponseListener, which appends one StudentInfo per returned student
     * and hands this same list to the adapter.
     */
    public ArrayList<StudentInfo> complaintItems;

    //dialog used to write a complaint
    public Dialog loadingDialog;


    //progress dialog start
    //progress bar variable start
    public ProgressHudHolder progressHelper;





    /**
     * Checks class first, then section; a request is sent only when both fields hold text. An
     * empty class stops here with an error on the class field and no request.
     */
    public void Show_Student_List(View view)
    {
        //this is the class list get

        if(classText.getText().toString().equalsIgnoreCase(""))
        {
            //set error for class spinner
            classText.setError("Select class");

        }else {

            //this is for the section
             //set error for section spinner
            if(sectionText.getText().toString().equalsIgnoreCase(""))
            {
                // Reached only once a class is filled, so a tap sets at most one of the two
                // errors.
                sectionText.setError("Select Section");
            }else {


                // Shown before building the request so the user sees progress until the response
                // listener dismisses it.
                progressHelper.show();
                // The URL is the school's api_path followed by a string resource; the chosen class
                // and section are not appended here.
                StringBuilder Student_List_Url=new StringBuilder().append(apiPath).append(getString(R.string.student_complaint_get_student_list));


                Log.e("Student_List_Url: ", Student_List_Url.toString());

                //send volley request start
                StudentListRequest studentList=new StudentListRequest(this,1, Student_List_Url.toString(), new StudentListResponseListener(this), new StudentListErrorListener(this));

                studentList.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
                VolleySingleton.getInstance(getApplicationContext()).add(studentList);

            }



        }

    }


    /**
     * Starts the dashboard without finishing, so this screen stays on the back stack;
     * onBackPressed does the same.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
    }




    /**
     * Inner class so each row listener can reach the activity's dialog, progress helper and config
     * fields through dashboard.
     */
    public class ComplaintAdapter extends RecyclerView.Adapter {
        public ArrayList<StudentInfo> complaintItems;
        public Context context;

        //outer dashboard, used by the item click listeners
        public final ComplaintDashBoard dashboard = ComplaintDashBoard.this;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates rows with the context passed in, which the response listener sets to the
            // application context.
            View v = LayoutInflater.from(context).inflate(R.layout.teacher_app_complaint_item, parent, false);

            return new ComplaintViewHolder(v);
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public ComplaintAdapter(ArrayList<StudentInfo> studentList, Context context) {
            // Keeps a reference to the activity's complaintItems, so later additions change what
            // getItemCount returns.
            this.complaintItems = studentList;
            this.context = context;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return complaintItems.size();
        }


        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

            // Rows are recycled, so every bind resets all three texts and installs a new click
            // listener for this position.
            ComplaintViewHolder complaintHolder=(ComplaintViewHolder) holder;


            //set the name, roll no and class
            complaintHolder.nameText.setText(complaintItems.get(i).name);

            // The roll field displays the student's id value, which is also sent as the roll
            // number when a complaint is filed.
            complaintHolder.rollText.setText(complaintItems.get(i).id);

            complaintHolder.classText.setText(complaintItems.get(i).className);




            //add complaint button click
            complaintHolder.addComplaintButton.setOnClickListener(new ComplaintWriteClickListener(this, i));

        }





        public class ComplaintViewHolder extends RecyclerView.ViewHolder{

            /**
             * Looked up once per holder, so binding does no view searches.
             */
            public TextView nameText,rollText, classText;
            public Button addComplaintButton;





            public ComplaintViewHolder(View itemView) {
                super(itemView);


                nameText=itemView.findViewById(R.id.complaint_name);
                rollText=itemView.findViewById(R.id.complaint_roll);
                classText=itemView.findViewById(R.id.complaint_class);

               //complaint button
                addComplaintButton=itemView.findViewById(R.id.add_complaint_btn);

            }



            // Provide a reference to the views for each data item
        }
    }






    public static final int UNSET=0;
    public TextView sectionText;
    public TextView sessionText;
    public AppPreferences sessionManager;

    /**
     * Read from the session's "email" entry and sent as faculty_name with every complaint.
     */
    public String facultyEmail;


    /**
     * className and sectionName hold the raw session strings before splitting; apiPath and dbName
     * come from AppConfig and build the request URLs.
     */
    public String className,
            sectionName,
            dbName,
            apiPath,
            defaultSession;
    /**
     * Holds the most recently opened picker; each touch on class or section replaces it.
     */
    public AlertDialog pickerDialog;





    //var of dd

    public ArrayList<String> classList,sectionList,groupList;
    /**
     * Every branch of the class picker sets this to GONE, so it stays hidden whatever class is
     * chosen.
     */
    public LinearLayout groupStreamLayout;


    /**
     * Filled only from the class picker; Show_Student_List treats empty text as no class chosen.
     */
    public TextView classText;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_complaint_dashboard);




        //set the layout of the credential card and complaint list
        complaintList=findViewById(R.id.complaint_student_list);
        credentialCard=findViewById(R.id.creadential_card);




        RecyclerView.LayoutManager mainLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        complaintList.setLayoutManager(mainLayoutManager);
        complaintList.setNestedScrollingEnabled(false);

        //define the complaint items
        complaintItems = new ArrayList<>();


        //initialize the object of the progress helper class and custom alert dialog class
        loadingDialog = new Dialog(this);
        // One dialog instance is created here and reused for every row; each row click sets its
        // content view again.
        progressHelper =new ProgressHudHolder(this);




        // classList and sectionList are filled in the same order, so index k of sectionList holds
        // the sections of class k.
        classList = new ArrayList<>();
        sectionList = new ArrayList<>();

        // Sections of the currently picked class; empty until a class is chosen.
        groupList=new ArrayList<>();


        ArrayList<String> streamList = new ArrayList<>();
        ArrayList<String> subjectList = new ArrayList<>();



        sessionText = findViewById(R.id.session);


        classText = findViewById(R.id.select_student_class);


        sectionText = findViewById(R.id.select_student_section);
        TextView groupText = findViewById(R.id.select_student_group);
        TextView streamText = findViewById(R.id.select_student_stream);


        groupStreamLayout = findViewById(R.id.group_stream_layout);




        sessionManager = new AppPreferences(getApplicationContext());
        // Both "class" and "section" entries must be present, since split is called on them
        // directly below.
        HashMap<String, String> teacherDetail = sessionManager.getSessionMap();


        className = teacherDetail.get("class");

        sectionName = teacherDetail.get("section");



        String stream_key = teacherDetail.get("strem");

        String group_key = teacherDetail.get("group");



        // The separator "|?|" is escaped because | and ? are regex metacharacters; "A_B|?|C"
        // splits into ["A_B", "C"].
        String[] sections = sectionName.split("\\|\\?\\|");


        String[] classes = className.split("\\|\\?\\|");




        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> configMap = appConfig.getSchoolInfo();




        // These two values are read by SubmitComplaintClickListener when it builds the complaint
        // URL.
        apiPath = configMap.get("api_path");
        dbName = configMap.get("dbname");

        defaultSession = configMap.get("default_session");
        sessionText.setText(defaultSession);






        // Read again from a new session map rather than from teacherDetail; both come from the
        // same AppPreferences.
        facultyEmail = sessionManager.getSessionMap().get("email");



        // Copies the split arrays in order, which keeps the class and section lists index-aligned.
        for (int i = 0; i < classes.length; i++) {
            classList.add(classes[i]);
            Log.e("classes: ", classes[i]);
        }
        for (int i = 0; i < sections.length; i++) {
            sectionList.add(sections[i]);
            Log.e("sections: ", sections[i]);
        }




        // A touch listener, not a click listener, opens the picker; it acts on ACTION_DOWN only.
        classText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the initial press opens a picker, so a single tap creates one dialog rather
                // than one per touch event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {



                    // Snapshots the list when touched, so the dialog shows the classes as they are
                    // at that moment.
                    final CharSequence[] items = classList.toArray(new CharSequence[classList.size()]);



                    final AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDashBoard.this);



                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do something with the selection

                            classText.setText(String.valueOf(items[which]));
                            sectionText.setText("");



                            Log.e("value=>>", String.valueOf(which));




                            // All three branches hide the group/stream row, so the "11th" and
                            // "12th" checks change nothing.
                            if ((String.valueOf(items[which])).equalsIgnoreCase("11th")) {

                                groupStreamLayout.setVisibility(View.GONE);



                            } else if ((String.valueOf(items[which])).equalsIgnoreCase("12th")) {

                                groupStreamLayout.setVisibility(View.GONE);


                            } else {

                                groupStreamLayout.setVisibility(View.GONE);

                            }
                            //when the class changes the group should also change
                            String group_section = sectionList.get(Integer.parseInt(String.valueOf(which)));
                            //clear the group list
                            groupList.clear();

                            // Reads the sectionList entry at the picked index (parseInt of which
                            // is just which) and splits it on "_"; e.g. classes "9th|?|10th" with
                            // sections "A_B|?|C": picking 9th gives A and B, picking 10th gives C.
                            String[] group = group_section.split("_");

                            // groupList was cleared just before, so it holds only the sections of
                            // the class just picked.
                            for(int i=0;i<group.length;i++){
                                groupList.add(group[i]);
                            }

                        }
                    });
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_app_classwork_select_section, null));
                    pickerDialog = builder.create();
                    pickerDialog.show();

                }




                // Returning true consumes every touch, so the TextView's own touch handling never
                // runs.
                return true;
            }
        });



 sectionText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


                    // Built from groupList, so until a class is picked the section dialog has no
                    // items.
                    final CharSequence[] items = groupList.toArray(new CharSequence[groupList.size()]);



                    final AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDashBoard.this);



                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        // The chosen section text is what Show_Student_List checks for emptiness.
                        public void onClick(DialogInterface dialog, int which) {
                            // Do something with the selection

                            sectionText.setText(String.valueOf(items[which]));



                            Log.e("value=>>", String.valueOf(which));
                        }
                    });
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_app_classwork_select_section, null));
                    pickerDialog = builder.create();

                    pickerDialog.show();

                }




                return true;
            }
        });



    }



}
