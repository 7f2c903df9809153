/*
 * Parses the JSON reply to a message request and updates MessageActivity. next_limit becomes the
 * page index and decides whether the load-more row shows. On result "ok", each data_info entry is
 * appended to the activity's message list as a MessageItem, and a new adapter is set over that
 * list. Any other result opens Student_Dashboard and finishes the activity. Unparseable JSON or a
 * missing key only dismisses the progress dialog and shows a toast.
 */
package app.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.Message.MessageActivity;
import school.smartclass.StudentApp.Student_Dashboard;

import com.android.volley.Response;

public class MessageResponseListener implements Response.Listener {

    public final MessageActivity activity;

    public MessageResponseListener(final MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest hands its body over as a String, so this cast holds when the listener is
        // given to one.
        String s = (String) response;
        try {
            Log.e("response",s);
            JSONObject jsonObject = new JSONObject(s);
            String result = jsonObject.getString("result");
            // Set before result is checked, so even a non-ok reply updates pageIndex; a missing
            // key goes to the catch.
            activity.pageIndex = jsonObject.getString("next_limit");
            if (activity.pageIndex.equalsIgnoreCase("0")){
                activity.loadMoreLayout.setVisibility(View.GONE);
            }else {
                activity.loadMoreLayout.setVisibility(View.VISIBLE);
            }
            // Case is ignored, so "OK" is also success.
            if (result.equalsIgnoreCase("ok")) {
                activity.studentInfoHelper.progress.dismiss();
                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject c = jsonArray.getJSONObject(x);
                    MessageItem item = new MessageItem();
                    item.message = c.getString("message");
                    item.date = c.getString("message_date");
                    // Appending keeps earlier pages: 20 items held plus 10 new gives 30 shown.
                    activity.messages.add(item);
                }
                int i = MessageActivity.DEFAULT_OFFSET;
                String studentInfoId = activity.studentId;
                MessageAdapter adapter = new MessageAdapter(activity.messages, activity.getApplicationContext());
                // A fresh adapter over the full list is set on each page, so every row is rebound.
                activity.messageList.setAdapter(adapter);
                activity.messageList.setHasFixedSize(true);
                activity.messageList.setNestedScrollingEnabled(false);
            } else {
                activity.studentInfoHelper.progress.dismiss();
                Intent intent = new Intent(activity.getApplicationContext(), Student_Dashboard.class);
                activity.startActivity(intent);
                activity.finish();
                Toast.makeText(activity, "No Message Found...", Toast.LENGTH_SHORT).show();
                Log.e("date","no response");
            }
        } catch (JSONException errors) {
            // Any items added before the failing entry remain in messages.
            activity.studentInfoHelper.progress.dismiss();
            Toast.makeText(activity, "No Message Found...", Toast.LENGTH_SHORT).show();
            errors.printStackTrace();
        }
    }
}
