package app.school;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener implements Response.ErrorListener {
    public final SchoolListAdapter adapter;

    public SilentErrorListener(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // the tapped school's card shows again, so that it can be tapped again
        adapter.notifyDataSetChanged();
    }
}
