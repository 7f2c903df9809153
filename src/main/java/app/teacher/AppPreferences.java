/*
 * Keeps the signed-in teacher's session in a private shared-preferences file. saveSession writes
 * each profile field plus a logged-in flag, and getSessionMap reads them back into a map under the
 * same keys. The prefs and editor fields are created once in the constructor and are public, so
 * other classes write extra keys through this same editor. Both methods must spell each key the
 * same way, because a mismatched key reads back as null.
 */
package app.teacher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AppPreferences
{
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    // Constructor
    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("teacherapp_session",
                Context.MODE_PRIVATE);
        // One editor is created per instance and reused. Its pending changes are written only when
        // commit or apply is called on it.
        editor = prefs.edit();
    }
    //save  session
    public void saveSession(String panel_into, String emp_name, String emp_email, String emp_address, String emp_mobile,
                            String emp_gender, String emp_dob, String emp_designation, String emp_qualification,
                            String stream,String group,String section,String class_value,String teacher_id,String teacher_no,String emp_password) {

        // This flag is saved here but is not among the keys that getSessionMap returns.
        editor.putBoolean("Is Logged In", true);
        editor.putString("teacher_panel_info", panel_into);
        editor.putString("name", emp_name);
        editor.putString("email", emp_email);
        editor.putString("address", emp_address);
        editor.putString("contact", emp_mobile);
        editor.putString("gender", emp_gender);
        editor.putString("dob", emp_dob);
        // The keys "designaion" and "strem" are spelled this way in both methods. Changing only
        // one side makes that value read back as null.
        editor.putString("designaion", emp_designation);
        editor.putString("qualification", emp_qualification);
        editor.putString("class", class_value);
        editor.putString("section", section);
        editor.putString("group", group);
        editor.putString("strem", stream);
        editor.putString("id", teacher_id);
        // The teacher_no argument is stored under "emp_photo". SplashLoginListener passes the
        // response's emp_photo field in this position.
        editor.putString("emp_photo", teacher_no);
        editor.putString("password", emp_password);
        // commit writes synchronously and returns whether it succeeded; the result is ignored
        // here.
        editor.commit();
    }

    //Get session method
    public HashMap<String, String> getSessionMap()
    {
        // Each value defaults to null, so a key that was never saved is still present in the map,
        // with a null value.
        HashMap<String, String> map= new HashMap();
        map.put("teacher_panel_info", prefs.getString("teacher_panel_info", null));
        map.put("name", prefs.getString("name", null));
        map.put("email", prefs.getString("email", null));
        map.put("contact", prefs.getString("contact", null));
        map.put("address", prefs.getString("address", null));
        map.put("gender", prefs.getString("gender", null));
        map.put("dob", prefs.getString("dob", null));
        map.put("designaion", prefs.getString("designaion", null));
        map.put("qualification", prefs.getString("qualification", null));
        map.put("gender", prefs.getString("gender", null));
        map.put("class", prefs.getString("class", null));
        map.put("section", prefs.getString("section", null));
        map.put("group", prefs.getString("group", null));
        map.put("strem", prefs.getString("strem", null));
        map.put("id", prefs.getString("id", null));
        map.put("password", prefs.getString("password", null));
        map.put("emp_photo", prefs.getString("emp_photo", null));

        return map;
    }

}
