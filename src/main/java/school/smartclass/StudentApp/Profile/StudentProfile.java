/*
 * Shows the logged-in student's profile from stored preferences and offers a password reset
 * dialog. onCreate reads the school config and student details and writes them into labelled text
 * views. It also loads the profile image with Glide while a loading hud is shown; the hud closes
 * when the image loads or fails, or at once when there is no URL. The reset card opens a dialog
 * whose update button goes to PasswordUpdateListener, and logout sends a GET carrying the student
 * id, database name and FCM token.
 */
package school.smartclass.StudentApp.Profile;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.school.AppConfig;

import java.util.HashMap;

import studentui.ProgressHudHolder;

import studentui.StudentPrefs;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import net.rentarex.VolleySingleton;

import prefs.PreferenceHelper;

import profileactions.PasswordUpdateListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import school1.babaschool.R;

public class StudentProfile extends AppCompatActivity {

    /**
     * Filled in onCreate from the stored config and student details; studentId is also shown in
     * the reset dialog.
     */
    public String apiPath, dbName, studentName, studentId, studentClass, studentSection;
    public TextView nameView, sectionView, idView, classView, fatherNameView, motherNameView, fatherContactView, motherContactView, addressView, rollView, dobView;
    public String fatherName, motherName, fatherContact, motherContact, address, dateOfBirth;
    /**
     * fcmToken falls back to an empty string when no token is stored, and it is appended last to
     * the logout URL.
     */
    public String defaultSession, fcmToken, profileImageUrl;
    public CardView resetPasswordCard;
    public ImageView profileImage;
    public ProgressHudHolder loadingDialog;
    /**
     * One Dialog is reused for every reset. Each click sets its content view again, so the fields
     * start fresh.
     */
    public Dialog passwordDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_profile);

        nameView = findViewById(R.id.profile_student_name);
        sectionView = findViewById(R.id.profile_student_section);
        idView = findViewById(R.id.profile_student_id);
        classView = findViewById(R.id.profile_student_class);
        fatherNameView = findViewById(R.id.profile_student_father_name);
        motherNameView = findViewById(R.id.profile_student_mother_name);
        fatherContactView = findViewById(R.id.profile_student_father_contact);
        motherContactView = findViewById(R.id.profile_student_mother_contact);
        addressView = findViewById(R.id.profile_student_address);
        rollView = findViewById(R.id.profile_student_roll);
        dobView = findViewById(R.id.profile_student_dob);
        resetPasswordCard = findViewById(R.id.reset_password);
        profileImage = findViewById(R.id.profile_image);

        loadingDialog = new ProgressHudHolder(this);
        passwordDialog = new Dialog(this);

        loadingDialog.showProgress();

        fcmToken = PreferenceHelper.getInstance(this).prefs.getString("fcm_token", "");

        Log.e("RecentToken: ", fcmToken);

        HashMap<String, String> URL = new AppConfig(getApplicationContext()).getSchoolInfo();
        String schoolName = URL.get("school_name");
        apiPath = URL.get("api_path");
        dbName = URL.get("dbname");
        defaultSession = URL.get("default_session");

        HashMap<String, String> studentDetails = new StudentPrefs(getApplicationContext()).getStudentDetails();
        studentId = studentDetails.get("student_id");
        Log.e("student_id: ", studentId);
        studentName = studentDetails.get("student_name");
        Log.e("student_name: ", studentName);
        studentClass = studentDetails.get("student_class");
        Log.e("student_class: ", studentClass);
        studentSection = studentDetails.get("Key_student_class_section");
        Log.e("student_section: ", studentSection);

        fatherName = studentDetails.get("student_father_name");
        Log.e("father_name: ", fatherName);
        motherName = studentDetails.get("student_mother_name");
        Log.e("mother_name: ", motherName);
        fatherContact = studentDetails.get("student_father_contact_number");
        Log.e("father_contact: ", fatherContact);
        motherContact = studentDetails.get("student_mother_contact_number");
        Log.e("mother_contact: ", motherContact);
        address = studentDetails.get("student_address");
        dateOfBirth = studentDetails.get("student_dob");
        profileImageUrl = studentDetails.get("leave_app_panel");
        // The roll number is only displayed; it is not kept in a field.
        String roll = studentDetails.get("school_roll_no");
        Log.e("address: ", address);

        nameView.setText(studentName);
        dobView.setText(dateOfBirth);
        idView.setText("Student Id: " + studentId);
        classView.setText("Class: " + studentClass);
        sectionView.setText("Section: " + studentSection);
        // Each label adds a fixed prefix. A missing value appears after it as the text null,
        // because Java string concatenation turns null into null.
        fatherNameView.setText("Mr." + fatherName);
        motherNameView.setText("Mrs." + motherName);
        fatherContactView.setText("Call: " + fatherContact);
        motherContactView.setText("Call: " + motherContact);
        addressView.setText("Address: " + address);
        rollView.setText("Roll: " + roll);

        Log.e("onCreate: ", profileImageUrl);

        // With an empty URL nothing is loaded and the hud closes here, so the screen never waits
        // on Glide.
        if (!profileImageUrl.equalsIgnoreCase("")) {

            // Both callbacks return false, so Glide still applies the loaded image, or its own
            // failure handling, to profileImage; the callbacks only close the hud.
            Glide.with(getApplicationContext()).load(profileImageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    loadingDialog.hud.dismiss();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingDialog.hud.dismiss();
                    return false;
                }
            }).into(profileImage);
        } else {
            loadingDialog.hud.dismiss();
        }


        resetPasswordCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                passwordDialog.setContentView(R.layout.student_app_profile_reset_password);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Starts from the dialog window's current attributes, then widens the window to
                // full width, keeps its height to its content and centres it.
                layoutParams.copyFrom(passwordDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                passwordDialog.getWindow().setAttributes(layoutParams);

                // Views are looked up after setContentView because each call replaces the dialog's
                // layout.
                TextView forgotIdView = passwordDialog.findViewById(R.id.forgot_student_id);
                EditText newPassword = passwordDialog.findViewById(R.id.new_password);
                Button passwordUpdate = passwordDialog.findViewById(R.id.update_password);

                forgotIdView.setText(studentId);

                // A new listener is attached each time the dialog opens, bound to the freshly
                // inflated password field.
                passwordUpdate.setOnClickListener(new PasswordUpdateListener(StudentProfile.this, newPassword));

                passwordDialog.show();
            }
        });
    }


    /**
     * The parameters shadow the fields of the same name, so the caller chooses which id and
     * database go into the URL. apiPath and fcmToken still come from the fields set in onCreate.
     */
    public void logout(String studentId, String dbName) {
        String logoutURL = apiPath + getString(R.string.student_logout) + studentId + "&database_name=" + dbName + "&fcm_token=";

        Log.e("logout : ", logoutURL + fcmToken);

        // Both listeners are empty, so neither success nor failure changes this screen or any
        // state here.
        com.android.volley.Response.Listener<JSONObject> logout_result = new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        };
        com.android.volley.Response.ErrorListener error_logout = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        // A GET with a null body; all the data travels in the URL query.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, logoutURL + fcmToken, null, logout_result, error_logout);
        VolleySingleton.getInstance(getApplicationContext()).add(jsObjRequest);
    }
}
