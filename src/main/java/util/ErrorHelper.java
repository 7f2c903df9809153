package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Gives the "key" parameter that the school API checks on every request: the MD5 of today's
// date as ddMMyyyy, each byte as hex without zero padding (as app/school/SchoolInfoRequest
// computes it).
public class ErrorHelper {

    // Callers pass a constant (11); the key does not depend on it.
    public ErrorHelper(int id) {
    }

    public String getKey() {
        String today = DateFormatHelper.format(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()));
        StringBuilder hex = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(today.getBytes());
            for (byte b : md.digest()) {
                hex.append(Integer.toHexString(b & 0xFF));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex.toString();
    }
}
