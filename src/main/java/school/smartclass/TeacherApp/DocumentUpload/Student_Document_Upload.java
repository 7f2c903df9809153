/*
 * Shows a teacher the students of one class, with buttons to upload or view six documents for each
 * student. onCreate reads the class details from the launching intent and the school's API path
 * and session from AppConfig. It then posts a Volley request whose DocumentResponseListener fills
 * the shared documents list and sets a DocumentAdapter on documentList. For each row the adapter
 * wires six upload listeners that open DocUpload and six show listeners that open ShowImage, and
 * it hides each show button whose stored image name is empty. Back and the dashboard handler both
 * open DocumentDashBoard.
 */
package school.smartclass.TeacherApp.DocumentUpload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import app.school.AppConfig;
import util.UrlBuilder;
import studentui.ProgressHudHolder;
import app.upload.StudentDocUploadErrorListener;
import app.upload.StudentDocUploadRequest;
import app.upload.StudentDocumentModel;

import java.util.ArrayList;
import java.util.HashMap;

import school1.babaschool.R;

public class Student_Document_Upload extends AppCompatActivity {

    /**
     * Filled from AppConfig's school info in onCreate; defaultSession is also passed on to
     * DocUpload by every upload listener.
     */
    public String api_path, dbName, defaultSession;
    public RecyclerView documentList;
    /**
     * A single list instance shared with DocumentResponseListener, which appends to it, and with
     * the adapter, which reads it.
     */
    public ArrayList<StudentDocumentModel> documents;
    public Intent intent;
    /**
     * Class details from the launching intent, passed unchanged to DocUpload as the class,
     * section, group and stream extras.
     */
    public String className, section, group, stream;
    /**
     * Built in onCreate before the request is queued; DocumentResponseListener dismisses its hud
     * on every outcome.
     */
    public ProgressHudHolder loadingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_student_documents_upload);
        documentList = findViewById(R.id.document_update_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        documentList.setLayoutManager(mLayoutManager);
        documentList.setNestedScrollingEnabled(false);
        documents = new ArrayList<>();
        intent = getIntent();
        // getExtras() is dereferenced without a check, so this screen must be launched with
        // extras; a missing key only leaves the field null.
        className = intent.getExtras().getString("class");
        section = intent.getExtras().getString("section");
        group = intent.getExtras().getString("group");
        stream = intent.getExtras().getString("stream");
        HashMap<String, String> user = new AppConfig(getApplicationContext()).getSchoolInfo();
        api_path = user.get("api_path");
        dbName = user.get("dbname");
        defaultSession = user.get("default_session");
        loadingHelper = new ProgressHudHolder(this);
        // The request URL is api_path followed by the get_student_list string resource.
        String GetStudentDetail = UrlBuilder.begin(loadingHelper).append(api_path).append(getString(R.string.get_student_list)).toString();
        Log.e("GetStudentDetail: ", GetStudentDetail);
        // POST request: DocumentResponseListener handles the reply and
        // StudentDocUploadErrorListener handles failures, and both receive this activity so they
        // can reach its list and hud.
        Request<String> GetStudentDetailRequest =
                new StudentDocUploadRequest(this,
                        Request.Method.POST,
                        GetStudentDetail,
                        new DocumentResponseListener(this),
                        new StudentDocUploadErrorListener(this));

        // Each attempt may wait 150000 ms (150 seconds) before timing out, while the retry count
        // and backoff multiplier stay at Volley's defaults.
        GetStudentDetailRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is queued and answered later on the main thread, so the list stays empty
        // until DocumentResponseListener runs.
        VolleySingleton.getInstance(getApplicationContext()).add(GetStudentDetailRequest);

    }

    /**
     * Starts DocumentDashBoard without finishing this activity, which therefore stays in the back
     * stack below it.
     */
    public void go_to_teacher_dashboard(View v) {
        startActivity(new Intent(getApplicationContext(), DocumentDashBoard.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back opens DocumentDashBoard instead of closing
        // this screen.
        startActivity(new Intent(getApplicationContext(), DocumentDashBoard.class));
    }

    /**
     * Non-static inner adapter with one row per StudentDocumentModel; being inner, it gives the
     * listeners the outer activity's class details through its activity field.
     */
    public class DocumentAdapter extends RecyclerView.Adapter {

        // Outer activity, read by the click listeners for the class details
        final Student_Document_Upload activity = Student_Document_Upload.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the context given to the constructor, which DocumentResponseListener
            // sets to the application context.
            View v = LayoutInflater.from(context).inflate(R.layout.teacher_app_student_document_list, parent, false);
            DocumentViewHolder holder = new DocumentViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            documentViewHolder.studentIdView.setText(documents.get(position).studentId);
            documentViewHolder.studentNameView.setText(documents.get(position).studentName);
            // Listeners are created at every bind with the current position, so a recycled holder
            // never keeps an earlier row's position.
            documentViewHolder.marksheetUploadButton.setOnClickListener(new UploadMarksheetListener(this, position));
            documentViewHolder.tcUploadButton.setOnClickListener(new UploadTcListener(this, position));
            documentViewHolder.castUploadButton.setOnClickListener(new UploadCastCertificateListener(this, position));
            documentViewHolder.dobUploadButton.setOnClickListener(new UploadDobListener(this, position));
            documentViewHolder.adharUploadButton.setOnClickListener(new UploadAdharListener(this, position));
            documentViewHolder.incomeUploadButton.setOnClickListener(new UploadIncomeCertificateListener(this, position));


            // Each show button is set both ways because holders are recycled: a row with an empty
            // adharCard bound after a row that had one would otherwise keep the button visible.
            if (documents.get(position).adharCard.equalsIgnoreCase("")) {
                documentViewHolder.adharShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.adharShowButton.setVisibility(View.VISIBLE);
            }
            if (documents.get(position).castCertificate.equalsIgnoreCase("")) {
                documentViewHolder.castShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.castShowButton.setVisibility(View.VISIBLE);
            }
            if (documents.get(position).dob.equalsIgnoreCase("")) {
                documentViewHolder.dobShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.dobShowButton.setVisibility(View.VISIBLE);
            }
            if (documents.get(position).incomeCertificate.equalsIgnoreCase("")) {
                documentViewHolder.incomeShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.incomeShowButton.setVisibility(View.VISIBLE);
            }
            if (documents.get(position).marksheet.equalsIgnoreCase("")) {
                documentViewHolder.marksheetShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.marksheetShowButton.setVisibility(View.VISIBLE);
            }
            if (documents.get(position).tc.equalsIgnoreCase("")) {
                documentViewHolder.tcShowButton.setVisibility(View.GONE);
            } else {
                documentViewHolder.tcShowButton.setVisibility(View.VISIBLE);
            }
            // Show listeners are attached even to hidden buttons; a GONE button cannot be clicked,
            // so only rows with a stored name can open ShowImage.
            documentViewHolder.marksheetShowButton.setOnClickListener(new ShowMarksheetListener(this, position));
            documentViewHolder.adharShowButton.setOnClickListener(new ShowAdharListener(this, position));
            documentViewHolder.dobShowButton.setOnClickListener(new ShowDobListener(this, position));
            documentViewHolder.castShowButton.setOnClickListener(new ShowCastCertificateListener(this, position));
            documentViewHolder.incomeShowButton.setOnClickListener(new ShowIncomeCertificateListener(this, position));
            documentViewHolder.tcShowButton.setOnClickListener(new ShowTcListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, which is the same instance the response
            // listener appends to.
            return documents.size();
        }

        /**
         * Assigned from the constructor argument without copying, so rows appended to the
         * activity's list appear here too.
         */
        public ArrayList<StudentDocumentModel> documents;
        public Context context;

        public DocumentAdapter(ArrayList<StudentDocumentModel> documents, Context context) {
            this.documents = documents;
            this.context = context;
        }

        /**
         * Looks up the row's twelve buttons and two text views once when the holder is created, so
         * binding only sets values.
         */
        public class DocumentViewHolder extends RecyclerView.ViewHolder {
            public Button marksheetUploadButton, marksheetShowButton, incomeUploadButton, incomeShowButton,
                    tcUploadButton, tcShowButton, castUploadButton, castShowButton, adharUploadButton,
                    adharShowButton, dobUploadButton, dobShowButton;
            public TextView studentIdView, studentNameView;

            public DocumentViewHolder(View itemView) {
                super(itemView);
                marksheetUploadButton = itemView.findViewById(R.id.marksheet_upload);
                marksheetShowButton = itemView.findViewById(R.id.marksheet_show);
                incomeUploadButton = itemView.findViewById(R.id.income_upload);
                incomeShowButton = itemView.findViewById(R.id.income_show);
                tcUploadButton = itemView.findViewById(R.id.tc_upload);
                tcShowButton = itemView.findViewById(R.id.tc_show);
                castUploadButton = itemView.findViewById(R.id.cast_upload);
                castShowButton = itemView.findViewById(R.id.cast_show);
                adharUploadButton = itemView.findViewById(R.id.adharupload);
                adharShowButton = itemView.findViewById(R.id.adharshow);
                dobUploadButton = itemView.findViewById(R.id.dob_upload);
                dobShowButton = itemView.findViewById(R.id.dob_show);
                studentIdView = itemView.findViewById(R.id.doc_student_id);
                studentNameView = itemView.findViewById(R.id.doc_student_name);
            }
        }
    }
}
