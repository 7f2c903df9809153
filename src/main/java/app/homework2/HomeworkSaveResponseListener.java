/*
 * Handles the reply to saving a homework answer. An "ok" result, in any case, shows a toast,
 * closes the loader, opens the subject list and finishes the answer screen. Any other result, or a
 * JSON error, shows a retry toast and closes the loader, leaving the student on the answer screen.
 */
package app.homework2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;
import school.smartclass.StudentApp.HomeWork.HomeworkSubjectList;

public class HomeworkSaveResponseListener implements Response.Listener {

    public final HomeworkAnswerActivity activity;

    public HomeworkSaveResponseListener(HomeworkAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Unlike the other listeners here, this one casts the body to a JSONObject, so it expects
        // a request that delivers a parsed JSON object.
        JSONObject jsonObject= (JSONObject) response;
        Log.e("onResponse: ", jsonObject.toString());
        try {
            String si = jsonObject.getString("result");
            Log.e("onResponse: ", si);
            if(si.equalsIgnoreCase("ok")){

                Toast.makeText(activity, "Your Homework is Successfully Saved.",Toast.LENGTH_SHORT).show();

                activity.loader.dialog.dismiss();

                Intent i = new Intent(activity.getApplicationContext(), HomeworkSubjectList.class);
                activity.startActivity(i);
                // Finishing removes the answer screen, so back does not return to the saved form.
                activity.finish();
            }else{

                Toast.makeText(activity, "Failed Try again",Toast.LENGTH_SHORT).show();
                activity.loader.dialog.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed Try again",Toast.LENGTH_SHORT).show();
            activity.loader.dialog.dismiss();
        }

    }
}
