/*
 * Handles the server's reply to a request for the teachers' answers to a complaint, writing
 * straight into the TeacherReply screen that owns the request. An "ok" result (any letter case) is
 * turned into ReplyPair items, appended to that screen's replies list and shown through a new
 * TeacherReplyAdapter. Every path hides the screen's progress indicator, and only the not-ok path
 * shows a message.
 */
package school.smartclass.StudentApp.Complaint;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.complaint.ReplyPair;

import com.android.volley.Response;

// The teachers' replies to the student's complaints: reply[] of {reply_date, reply}, listed by
// TeacherReply.
public class ComplaintReplyCallback implements Response.Listener {

    /**
     * The screen whose progress helper, reply list and list view this callback updates; it is set
     * once in the constructor.
     */
    public final TeacherReply teacherReply;

    public ComplaintReplyCallback(TeacherReply teacherReply) {
        this.teacherReply = teacherReply;
    }

    @Override
    public void onResponse(Object o) {
        // The raw Volley listener hands over an Object, and this cast assumes the request delivers
        // the body as a String.
        String response = (String) o;
        Log.e("onResponse: ", response);

        try
        {
            JSONObject reply = new JSONObject(response);
            if(reply.getString("result").equalsIgnoreCase("ok"))
            {
                teacherReply.progressHelper.hideProgress();

                // Pairs are appended to the existing replies list without clearing it, so a second
                // "ok" response adds its replies after the first ones. If an item lacks reply_date
                // or reply, the JSONException ends the loop; the pairs added before it stay in the
                // list but no adapter is set.
                JSONArray array = reply.getJSONArray("reply");
                for (int i = 0; i<array.length(); i++){
                    JSONObject item = array.getJSONObject(i);
                    ReplyPair pair = new ReplyPair();
                    pair.first = item.getString("reply_date");
                    pair.second = item.getString("reply");
                    teacherReply.replies.add(pair);
                }
                // A new inner-class adapter is built over the shared replies list each time; it
                // needs the enclosing TeacherReply instance, hence teacherReply.new.
                TeacherReply.TeacherReplyAdapter replyAdapter = teacherReply.new TeacherReplyAdapter(teacherReply.replies, teacherReply.getApplicationContext());
                teacherReply.replyList.setAdapter(replyAdapter);
            }
            else
            {
                teacherReply.progressHelper.hideProgress();
                Toast.makeText(teacherReply.getApplicationContext(),"No Reply Found..",Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            // A malformed body only hides the progress indicator, with no message to the student.
            e.printStackTrace();
            teacherReply.progressHelper.hideProgress();
        }
    }
}
