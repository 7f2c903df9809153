/*
 * Handles the string reply to the request HolidayFragment sends. It parses the text as JSON and
 * hides the fragment's progress HUD on every outcome. When result equals ok in any letter case,
 * each entry of the holidays array becomes a HolidayItem that is appended to fragment.holidays,
 * and a HolidayAdapter over that list is set on the recycler.
 */
package calendar;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class HolidayResponseListener implements Response.Listener {
    public final HolidayFragment fragment;

    public HolidayResponseListener(HolidayFragment fragment) {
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
                // An empty holidays array adds nothing and sets no adapter, so the recycler keeps
                // its earlier contents.
                JSONArray Jarray = jsonObject.getJSONArray("holidays");

                for (int i = 0; i < Jarray.length(); i++) {
                    JSONObject object = Jarray.getJSONObject(i);
                    HolidayItem pointHistoryItem = new HolidayItem();
                    // A missing holiday_date or holiday_name throws JSONException here, which ends
                    // the loop and keeps the items already appended.
                    pointHistoryItem.date = object.getString("holiday_date");
                    pointHistoryItem.name = object.getString("holiday_name");

                    fragment.holidays.add(pointHistoryItem);
                    HolidayFragment.HolidayAdapter holidayAdapter = fragment.new HolidayAdapter(fragment.holidays, fragment.j());
                    fragment.recyclerView.setAdapter(holidayAdapter);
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
