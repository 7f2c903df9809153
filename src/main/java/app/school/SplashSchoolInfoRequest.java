/*
 * A Volley StringRequest that posts three form values: a key made from a formatted date, the
 * school code and the splash's version name. The key is the hex form of the MD5 digest of that
 * date string. It is computed afresh each time Volley asks for the body, so nothing is cached
 * between sends.
 */
package app.school;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import school.smartclass.SchoolDashboard.SchoolSplash;

import util.DateFormatHelper;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

/* This class is used for make SchoolInfo Request */
public class SplashSchoolInfoRequest extends StringRequest
{
    public final SchoolSplash splash;
    public final String schoolCode;

    @Override
    public Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<>();

        String keyValue = "";

        // Day, two-digit month and four-digit year, run together with no separators.
        String pattern = "ddMMyyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String curDate;
        //noinspection CatchMayIgnoreException
        try {
            curDate = DateFormatHelper.format(simpleDateFormat);
            byte[] bytesOfMessage = curDate.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] theDigest = md.digest(bytesOfMessage);
            StringBuilder HexString = new StringBuilder();
            for (byte aTheDigest : theDigest) {
                // & 0xff turns the signed byte into 0..255, so -1 becomes 255 and gives "ff".
                // Values under 16 are not zero-padded: 10 gives just "a", so the key can be
                // shorter than 32 characters.
                int decimal = aTheDigest & 0xff;
                String hexStr = Integer.toHexString(decimal);
                HexString.append(hexStr);
            }
            keyValue = HexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the key stays empty and the request still goes out with it.
            e.printStackTrace();
        }

        params.put("key", keyValue);
        params.put("school_code", schoolCode);
        // Read from the splash when the body is built, not when the request is made.
        params.put("version_code", splash.versionName);
        return params;
    }

    public SplashSchoolInfoRequest(SchoolSplash splash, int type, String url, Response.Listener<String> tListener, Response.ErrorListener errorListener,
                       String schoolCode) {
        // type is the Volley method, such as Request.Method.POST; getParams is only used for
        // methods that carry a body.
        super(type, url, tListener, errorListener);
        this.splash = splash;
        this.schoolCode = schoolCode;
    }

}
