/*
 * Fills the homework answer screen from the server's JSON reply: the homework text, the teacher's
 * reply, the student's saved answer and up to six attachment buttons. Each attachment link is
 * stored on the activity's fields unusedString1 to unusedString6. When its button is tapped, a
 * HomeworkFileLinkNClickListener built with this listener reads the matching field back. The
 * loader dialog is dismissed on an ok result, on any other result, and on a JSONException.
 */
package app.homework2;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import school.smartclass.StudentApp.HomeWork.HomeworkAnswerActivity;

public class HomeworkAnswerResponseListener implements Response.Listener {

    public final HomeworkAnswerActivity activity;

    public HomeworkAnswerResponseListener(HomeworkAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        Log.e("onResponse: ", s);


        try {
            JSONObject result = new JSONObject(s);

            String reason = result.getString("result");
            // Unlike the upload listener, this match ignores case.
            if(reason.equalsIgnoreCase("ok")){
                activity.loader.dialog.dismiss();
                // "data_info" is an array, but every entry writes to the same views, so with
                // several entries only the last one stays on screen.
                JSONArray jsonArray=result.getJSONArray("data_info");


                for(int n=0;n<jsonArray.length();n++)
                {
                    JSONObject object = jsonArray.getJSONObject(n);

                    activity.homeworkContent.setText("Homework: " + object.getString("homework"));

                    // On Android, org.json turns a JSON null into the string "null", so the reply
                    // view is shown only for a real reply; nothing here hides it again.
                    String teacherReply = "null";
                    teacherReply = object.getString("teacher_reply");
                    if(!teacherReply.equalsIgnoreCase("null")) {
                        activity.teacherReply.setText("Teacher Reply: " + object.getString("teacher_reply"));
                        activity.teacherReply.setVisibility(View.VISIBLE);
                    }
                    activity.answerEdit.setText(object.getString("homework_student"));
                    // All twelve file keys are read before any button is set, so one missing key
                    // throws JSONException and skips every button update for that entry.
                    String file1 = object.getString("homework_file1");
                    String file2 = object.getString("homework_file2");
                    String file3 = object.getString("homework_file3");
                    String file4 = object.getString("homework_file4");
                    String file5 = object.getString("homework_file5");
                    String file6 = object.getString("homework_file6");
                    // The links are kept on the activity so that the click listeners read them
                    // when tapped rather than capturing them now.
                    activity.unusedString1 = object.getString("homework_file1_link");
                    activity.unusedString2 = object.getString("homework_file2_link");
                    activity.unusedString3 = object.getString("homework_file3_link");
                    activity.unusedString4 = object.getString("homework_file4_link");
                    activity.unusedString5 = object.getString("homework_file5_link");
                    activity.unusedString6 = object.getString("homework_file6_link");
                    // A "Yes" flag in any case gives a download label and a listener for this
                    // slot. Any other value only relabels the button "No File" and leaves any
                    // listener set earlier in place; slots 2 to 6 follow the same rule.
                    if(file1.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload1.setText("File Download");
                        activity.fileDownload1.setOnClickListener(new HomeworkFileLink1ClickListener(this));
                    }
                    else {
                        activity.fileDownload1.setText("No File");
                    }
                    if(file2.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload2.setText("File Download");
                        activity.fileDownload2.setOnClickListener(new HomeworkFileLink2ClickListener(this));
                    }
                    else {
                        activity.fileDownload2.setText("No File");
                    }

                    if(file3.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload3.setText("File Download");
                        activity.fileDownload3.setOnClickListener(new HomeworkFileLink3ClickListener(this));
                    }
                    else {
                        activity.fileDownload3.setText("No File");
                    }

                    if(file4.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload4.setText("File Download");
                        activity.fileDownload4.setOnClickListener(new HomeworkFileLink4ClickListener(this));
                    }
                    else {
                        activity.fileDownload4.setText("No File");
                    }

                    if(file5.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload5.setText("File Download");
                        activity.fileDownload5.setOnClickListener(new HomeworkFileLink5ClickListener(this));
                    }
                    else {
                        activity.fileDownload5.setText("No File");
                    }

                    if(file6.equalsIgnoreCase("Yes"))
                    {
                        activity.fileDownload6.setText("File Download");
                        activity.fileDownload6.setOnClickListener(new HomeworkFileLink6ClickListener((this)));
                     }
                    else {
                        activity.fileDownload6.setText("No File");
                    }
                }

            }
            else{
                activity.loader.dialog.dismiss();
            }
        } catch (JSONException e) {
            // Views set before the failing key keep their new values.
            e.printStackTrace();
            activity.loader.dialog.dismiss();
        }

    }
}
