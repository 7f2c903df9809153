/*
 * Handles the string reply to the request EventFragment sends. It parses the text as JSON and
 * hides the fragment's progress HUD on every outcome. When result equals ok in any letter case,
 * each entry of the events array becomes an EventItem that is appended to fragment.events, and an
 * EventAdapter over that list is set on the recycler.
 */
package calendar;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class EventResponseListener implements Response.Listener {
    public final EventFragment fragment;

    public EventResponseListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        // The cast assumes the reply is a String.
        String s = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(s);
            Log.e("onResponse: ",s);
            String st = jsonObject.getString("result");
            if (st.equalsIgnoreCase("ok")) {
                fragment.progressHolder.hud.hideProgress();
                // An empty events array adds nothing and sets no adapter, so the recycler keeps
                // its earlier contents.
                JSONArray Jarray = jsonObject.getJSONArray("events");

                for (int i = 0; i < Jarray.length(); i++) {
                    JSONObject object = Jarray.getJSONObject(i);
                    EventItem eventItem = new EventItem();
                    // A missing event_date or event_name throws JSONException here, which ends the
                    // loop and keeps the items already appended.
                    eventItem.date = object.getString("event_date");
                    eventItem.name = object.getString("event_name");

                    fragment.events.add(eventItem);
                    EventFragment.EventAdapter eventAdapter = fragment.new EventAdapter(fragment.events, fragment.j());
                    fragment.recyclerView.setAdapter(eventAdapter);
                }
            } else {
                fragment.progressHolder.hud.hideProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.progressHolder.hud.hideProgress();
        }
    }
}
