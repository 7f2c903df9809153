/*
 * Handles the server's reply to a homework file upload. It closes the activity's progress dialog,
 * reads the JSON "result" field and shows an alert that cannot be cancelled. An exact "ok" gives a
 * success alert. Any other value, a body that is not JSON, or a missing field gives a failure
 * alert. The button on either alert hands control back to the answer screen through
 * UploadSuccessDialogListener or UploadFailureDialogListener, which read the homework id from the
 * activity held here.
 */
package app.homework2;

import android.app.AlertDialog;
import android.util.Log;

import androidx.appcompat.view.ContextThemeWrapper;

import org.json.JSONObject;

import com.android.volley.Response;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerFileUpload;

import school1.babaschool.R;

public class FileUploadResponseListener implements Response.Listener {

    public final HomeworkAnswerFileUpload activity;

    public FileUploadResponseListener(HomeworkAnswerFileUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the body is a String, and it sits before the try block.
        String webResponse = (String) response;
        Log.e("sendResponse: ", webResponse);
        try {
            activity.sessionHelper.dialog.dismiss();
            String result = webResponse;
            Log.d("JSON", result);
            JSONObject obj = new JSONObject(webResponse);
            String rly = obj.getString("result");
            // The comparison is case-sensitive, so "OK" takes the failure branch.
            if (rly.equals("ok")) {
                ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.Theme_AlertDialog);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("File Successfully Uploaded");
                // Because the alert cannot be cancelled, back or an outside tap will not close it;
                // the user must press ok, which moves on to the answer screen.
                builder.setCancelable(false);
                builder.setMessage("Success");

                builder.setPositiveButton("ok", new UploadSuccessDialogListener(this));

                builder.show();
            } else {
                activity.sessionHelper.dialog.dismiss();
                ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.Theme_AlertDialog);
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("Sorry File Couldn't Upload");
                builder.setCancelable(false);
                builder.setMessage("Failed");
                builder.setPositiveButton("ok", new UploadFailureDialogListener(this));

                builder.show();
            }
        } catch (Exception e) {
            Log.d("Tag", e.getMessage());
            activity.sessionHelper.dialog.dismiss();
            ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.Theme_AlertDialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Sorry File Couldn't Upload");
            builder.setCancelable(false);
            builder.setMessage("Failed");
            builder.setPositiveButton("ok", new UploadFailureDialogListener(this));

            builder.show();
        }

    }
}
