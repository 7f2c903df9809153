/*
 * Handles the birthday reply. When it carries a non-empty poster URL, the handler shows a
 * full-width, non-cancelable dialog with the poster loaded by Glide and a close button. Otherwise
 * it shows a plain birthday greeting alert.
 */
package studentui;

import android.app.Dialog;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;
import com.android.volley.Response;

public class BirthdayResponseHandler implements Response.Listener {

    public final Student_Dashboard dashboard;

    public BirthdayResponseHandler(Student_Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // optString returns an empty string when poster is missing, so a reply without the key
        // falls through to the greeting alert.
        String posterUrl = jsonObject.optString("poster");
        Log.e("Birthday_poster", posterUrl);
        Student_Dashboard student_dashboard1 = dashboard;
        if (!posterUrl.equalsIgnoreCase("")) {
            Dialog imageDialog = new Dialog(student_dashboard1);
            // Back presses and outside taps do not close the dialog; the click handler on the
            // cancel view dismisses it.
            imageDialog.setCancelable(false);
            imageDialog.setContentView(R.layout.student_app_gallery_image_dialog);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
            // its height fits the content.
            imageDialog.getWindow().setLayout(-1, -2);
            ImageView currentPhotoImage = imageDialog.findViewById(R.id.current_images);
            ImageView cancelDialog = imageDialog.findViewById(R.id.cancel);
            Glide.with(student_dashboard1.getApplicationContext()).load(posterUrl).listener(new PosterImageListener(student_dashboard1)).into(currentPhotoImage);
            imageDialog.show();
            cancelDialog.setOnClickListener(new DialogDismissListener(student_dashboard1, imageDialog));
            return;
        }
        SweetAlertDialog messageDialog = new SweetAlertDialog(student_dashboard1);
        messageDialog.setTitleText("Happy Birthday");
        messageDialog.setContentText("Wish You A Very Very Happy Birthday");
        messageDialog.show();
    }
}
