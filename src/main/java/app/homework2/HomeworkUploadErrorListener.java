/*
 * Turns a failed homework answer upload into an alert on the upload activity. The progress HUD
 * held by the activity's session helper is closed first, and then the Volley error's type picks a
 * title and message. For a missing connection or a timeout, the OK button only closes the dialog.
 * For authentication, server, network and parse errors, it opens HomeworkAnswerActivity for the
 * same homework. Any other error type shows nothing.
 */
package app.homework2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.view.ContextThemeWrapper;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerFileUpload;

import school1.babaschool.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class HomeworkUploadErrorListener implements Response.ErrorListener {
    public HomeworkUploadErrorListener(HomeworkAnswerFileUpload activity) {
        this.activity = activity;
    }

    public final HomeworkAnswerFileUpload activity;
    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before the type checks, so the HUD is closed even when no branch matches and
        // the method returns without a dialog.
        activity.sessionHelper.hud.dismiss();
        AlertDialog.Builder alert;
        DialogInterface.OnClickListener positiveButtonListener;
        // In Volley, NoConnectionError is a subclass of NetworkError, so this test must stay ahead
        // of the NetworkError branch; otherwise a lost connection would get the network message
        // and the redirect.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AlertDialog));
            alert.setTitle("No connection");
            alert.setMessage(" Connection time out error please try again ");

            positiveButtonListener = new DialogInterface.OnClickListener() {

                // Does nothing, so the dialog just closes and the user stays on the upload screen
                // to try again.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }

            };
        } else if (error instanceof AuthFailureError) {
            alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AlertDialog));
            alert.setTitle("Connection Error");
            alert.setMessage(" Authentication failure connection error please try again ");

            positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes only the homework id to the new answer screen; nothing here finishes
                    // the upload activity.
                    Intent intent = new Intent(activity, HomeworkAnswerActivity.class);

                    intent.putExtra("homework_id", activity.homeworkId);
                    activity.startActivity(intent);
                }

            };

        } else if (error instanceof ServerError) {
            // ServerError extends VolleyError directly, so checking it before NetworkError does
            // not change which branch a network failure takes.
            alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AlertDialog));
            alert.setTitle("Connection Error");
            alert.setMessage("Connection error please try again");
            positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, HomeworkAnswerActivity.class);

                    intent.putExtra("homework_id", activity.homeworkId);
                    activity.startActivity(intent);
                }

            };
        } else if (error instanceof NetworkError) {
            alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AlertDialog));
            alert.setTitle("Connection Error");
            alert.setMessage("Network connection error please try again");
            positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, HomeworkAnswerActivity.class);

                    intent.putExtra("homework_id", activity.homeworkId);
                    activity.startActivity(intent);
                }

            };
        } else if (error instanceof ParseError) {
            alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_AlertDialog));
            alert.setTitle("Error");
            alert.setMessage("Parse error");
            positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, HomeworkAnswerActivity.class);

                    intent.putExtra("homework_id", activity.homeworkId);
                    activity.startActivity(intent);
                }

            };
        } else
            return;

        // Only a matched branch reaches this line, so both alert and positiveButtonListener are
        // assigned; the dialog is built with the activity's themed context.
        alert.setPositiveButton("ok", positiveButtonListener);
        alert.show();
    }
}
