package app.school;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import school.smartclass.SchoolDashboard.SchoolList;

/**
 * Form parameters for the request that lists the schools of a group: the key from SchoolList's
 * requestHelper, SchoolList's schoolGroup and the static app version. The values are read when
 * Volley asks for them, not at construction, so they must be set before the request is sent.
 */
public class SchoolListRequest extends StringRequest {
    public final SchoolList schoolList;

    public SchoolListRequest(SchoolList schoolList, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.schoolList = schoolList;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", schoolList.requestHelper.getKey()); //key comes from the request helper.
        params.put("school_group", schoolList.schoolGroup);

        params.put("version_code", SchoolList.appVersion);
        return params;
    }
}
