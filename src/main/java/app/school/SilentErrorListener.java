package app.school;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener implements Response.ErrorListener {
    public SilentErrorListener(SchoolListAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
