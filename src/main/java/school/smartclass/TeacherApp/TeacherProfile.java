/*
 * Read-only profile screen for the logged-in teacher. onCreate binds the text and image views,
 * reads the saved session map from AppPreferences, loads the photo URL with Glide, and fills each
 * text view, showing N.A wherever a value is blank or the text null. Nothing else is fetched from
 * the network, so the screen shows whatever the session prefs currently hold. Both the back button
 * and go_to_back return to the dashboard and close this screen.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import base.BaseActivity;
import app.teacher.AppPreferences;

import java.util.HashMap;

import school1.babaschool.R;

public class TeacherProfile extends BaseActivity {
    /**
     * secondaryEmail shows the same email value as email, because the session provides only one
     * email.
     */
    public TextView name, email, contact, address, designation, dob, gender, qualification,secondaryEmail;
    public ImageView photo;
    /**
     * Works the same as onBackPressed: it starts the dashboard and finishes, so going back from
     * the dashboard will not reopen this profile.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_app_teacher_profile);

        name = findViewById(R.id.teach_name);
        email = findViewById(R.id.teach_email);
        contact = findViewById(R.id.teach_contact);
        address = findViewById(R.id.teach_address);
        designation = findViewById(R.id.teach_designation);
        dob = findViewById(R.id.teach_dob);
        gender = findViewById(R.id.teach_gender);
        secondaryEmail=findViewById(R.id.teach_email1);
        qualification = findViewById(R.id.teach_qualification);
        photo = findViewById(R.id.profile_image);
        AppPreferences getPref = new AppPreferences(getApplicationContext());
        // The map is read once, here, so later changes to the session are not shown until the
        // activity is created again.
        HashMap<String, String> user = getPref.getSessionMap();
        String emailValue = user.get("email");
        String nameValue = user.get("name");
        String contactValue = user.get("contact");
        String addressValue = user.get("address");
        String designaionValue = user.get("designaion");
        String dobValue = user.get("dob");
        String genderValue = user.get("gender");
        String qualificationValue = user.get("qualification");
        String emp_photo = user.get("emp_photo");

        // The photo is loaded only when the stored value is present, is not the literal text null
        // and is not empty; otherwise the image view keeps its layout default.
        if (emp_photo != null && !emp_photo.equals("null") && !emp_photo.equals("")) {
            Glide
                    .with(getApplicationContext())
                    .load(emp_photo)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false in both callbacks leaves Glide's default handling in
                        // place, so Glide still sets either the image or its error placeholder on
                        // the view.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(photo);
        }

            // Every field below follows one rule: empty, or null in any letter case (for example
            // NULL), shows N.A, and anything else is shown as stored. The email value fills both
            // email views.
            if(emailValue.equalsIgnoreCase("")||
                    emailValue.equalsIgnoreCase("null")){
                email.setText("N.A");
                secondaryEmail.setText("N.A");
            }else {
                email.setText(emailValue);
                secondaryEmail.setText(emailValue);
            }

            if(nameValue.equalsIgnoreCase("")||
                    nameValue.equalsIgnoreCase("null")){
                name.setText("N.A");
            }else {
                name.setText(nameValue);
            }

            if(contactValue.equalsIgnoreCase("")||
                    contactValue.equalsIgnoreCase("null")){
                contact.setText("N.A");
            }else {
                contact.setText(contactValue);
            }

            if (addressValue.equalsIgnoreCase("")||
                    addressValue.equalsIgnoreCase("null")){
            address.setText("N.A");
            }else {
                address.setText(addressValue);
            }

            if (designaionValue.equalsIgnoreCase("")||
                    designaionValue.equalsIgnoreCase("null")){
            designation.setText("N.A");
            }else{
            designation.setText(designaionValue);
        }

            if (dobValue.equalsIgnoreCase("")||dobValue.equalsIgnoreCase("null")){
            dob.setText("N.A");
            }else {
                dob.setText(dobValue);
            }

            if (genderValue.equalsIgnoreCase("")||genderValue.equalsIgnoreCase("null")){
            gender.setText("N.A");
            }else {
                gender.setText(genderValue);
            }

            if(qualificationValue.equalsIgnoreCase("")||qualificationValue.equalsIgnoreCase("null")){
            qualification.setText("N.A");
            }else {
                qualification.setText(qualificationValue);
            }

    }
}
