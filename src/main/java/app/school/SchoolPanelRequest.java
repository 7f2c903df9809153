/*
 * Form parameters for the panel's own school-info request: a key hashed from a date string, the
 * school code given at construction, and the version taken from the panel instance rather than
 * from the static SchoolList field. Volley reads them through getParams when it builds a POST
 * body.
 */
package app.school;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import school.smartclass.SchoolDashboard.SchoolPanel;
import util.DateFormatHelper;

public class SchoolPanelRequest extends StringRequest {
    public final SchoolPanel panel;
    public final String schoolCode;

    public SchoolPanelRequest(SchoolPanel panel, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener, String schoolCode) {
        super(method, url, successListener, errorListener);
        this.panel = panel;
        this.schoolCode = schoolCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        SimpleDateFormat dateAndTimeFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        // The ddMMyyyy string and the hashing are the same as in SchoolInfoRequest, so both send
        // the same key for the same DateFormatHelper output.
        String todaysDateAndTime = DateFormatHelper.format(dateAndTimeFormat);
        String hash = "";
        try {
            //key is the MD5 hex of the formatted date
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(todaysDateAndTime.getBytes());
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) sb.append(Integer.toHexString(bytes[i] & 0xFF));
            hash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is not available, the exception is only printed and the key keeps its initial
            // value.
            e.printStackTrace();
        }
        params.put("key", hash);
        params.put("school_code", schoolCode);

        // The version is read from the panel when Volley asks for it, so appVersion must be set
        // before the request is queued.
        params.put("version_code", panel.appVersion);
        params.put("test", "test");
        return params;
    }
}
