/*
 * Stores school settings in the SharedPreferences file "SchoolInformation" and reads them back as
 * a map. The constructor opens the file and creates one editor, which every save reuses.
 * saveSchoolInfo writes all nineteen strings plus a logged-in flag in one commit. getSchoolInfo
 * and its three aliases each build a fresh map from whatever is stored. AppUpdateDialog opens the
 * same file by name.
 */
package app.school;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AppConfig
{
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /* Using The Constructor */
    public AppConfig(Context c)
    {
        context = c;
        // Mode 0 is Context.MODE_PRIVATE; the file name has to match every other place that opens
        // these settings.
        prefs = context.getSharedPreferences("SchoolInformation", 0);
        editor = prefs.edit();
    }

    /* This Method Is Used For Save School Information */
    public void saveSchoolInfo(String dbname, String school_name, String school_code, String software_path,
                        String api_path, String schoologo, String default_session, String student_app,
                        String teacher_app, String admin_app, String driver_app, String parent_app,
                        String software_login, String biometric_solution, String scanner_olution,
                        String app_version, String indivisual_app_version, String student_otp, String parent_otp)
    {
        // The logged-in flag is saved with the settings, but getSchoolInfo does not return it.
        editor.putBoolean("Is Logged In", true);
        editor.putString("dbname", dbname);
        editor.putString("school_name", school_name);
        editor.putString("school_code", school_code);
        editor.putString("software_path", software_path);
        editor.putString("api_path", api_path);
        editor.putString("schoologo", schoologo);
        editor.putString("default_session", default_session);
        editor.putString("student_app", student_app);
        editor.putString("admin_app", admin_app);
        editor.putString("teacher_app", teacher_app);
        editor.putString("driver_app", driver_app);
        editor.putString("parent_app", parent_app);
        editor.putString("software_login", software_login);
        editor.putString("biometric_solution", biometric_solution);
        editor.putString("scanner_olution", scanner_olution);
        editor.putString("app_version", app_version);
        editor.putString("indivisual_app_version", indivisual_app_version);
        // The two OTP arguments are stored under key names that differ from their parameter names;
        // getSchoolInfo reads the same keys, so a rename has to change both methods.
        editor.putString("student_login_with_otp", student_otp);
        editor.putString("parent_login_with_otp", parent_otp);
        // None of the puts above take effect until this synchronous commit runs; it blocks until
        // the file is written.
        editor.commit();
    }

    /* This Method Is Used For Get School Information */
    public HashMap<String, String> getSchoolInfo()
    {
        HashMap<String, String> profile = new HashMap<>();
        // A key never saved maps to null, so before any save the map still holds all 19 keys, each
        // with a null value.
        profile.put("dbname", prefs.getString("dbname", null));
        profile.put("school_name", prefs.getString("school_name", null));
        profile.put("school_code", prefs.getString("school_code", null));
        profile.put("software_path", prefs.getString("software_path", null));
        profile.put("api_path", prefs.getString("api_path", null));
        profile.put("schoologo", prefs.getString("schoologo", null));
        profile.put("default_session", prefs.getString("default_session", null));
        profile.put("student_app", prefs.getString("student_app", null));
        profile.put("admin_app", prefs.getString("admin_app", null));
        profile.put("teacher_app", prefs.getString("teacher_app", null));
        profile.put("driver_app", prefs.getString("driver_app", null));
        profile.put("parent_app", prefs.getString("parent_app", null));
        profile.put("software_login", prefs.getString("software_login", null));
        profile.put("biometric_solution", prefs.getString("biometric_solution", null));
        profile.put("scanner_olution", prefs.getString("scanner_olution", null));
        profile.put("app_version", prefs.getString("app_version", null));
        profile.put("indivisual_app_version", prefs.getString("indivisual_app_version", null));
        profile.put("student_login_with_otp", prefs.getString("student_login_with_otp", null));
        profile.put("parent_login_with_otp", prefs.getString("parent_login_with_otp", null));
        return profile;
    }

    /* The same school information, under the other names that the screens read it by */
    public HashMap<String, String> getConfig() { return getSchoolInfo(); }
    /**
     * Each alias returns a new map, so editing it changes neither the stored values nor maps
     * returned to other callers.
     */
    public HashMap<String, String> getInfo() { return getSchoolInfo(); }
    public HashMap<String, String> getAppDetails() { return getSchoolInfo(); }
}
