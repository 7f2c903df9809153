/*
 * Keeps the logged-in driver's details in a private SharedPreferences file named DriverSession.
 * One editor is created in the constructor and reused by both writes. saveSession sets the login
 * flag and every bus field, and logout wipes the whole file.
 */
package driverapp.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class DriverSessionStore {
    public SharedPreferences sessionPrefs;
    public SharedPreferences.Editor editor;

    /**
     * The lint warning is suppressed because the editor is opened here and committed later, inside
     * each method.
     */
    @SuppressLint("CommitPrefEdits")
    public DriverSessionStore(Context context) {
        sessionPrefs = context.getSharedPreferences("DriverSession", Context.MODE_PRIVATE);
        editor = sessionPrefs.edit();
    }

    public void saveSession(String email, String password, String name,
                            String bus_company, String bus_model_no, String bus_no,
                            String bus_capacity, String bus_owner_name, String bus_owner_contact,
                            String bus_registration_no, String bus_driver,
                            String bus_conductor, String bus_helper) {
        editor.putBoolean("Is Logged In", true);
        editor.putString("busname", name);
        editor.putString("email", email);
        editor.putString("password", password);
        editor.putString("bus_company", bus_company);
        editor.putString("bus_model_no", bus_model_no);
        editor.putString("bus_no", bus_no);
        editor.putString("bus_capacity", bus_capacity);
        editor.putString("bus_owner_name", bus_owner_name);
        editor.putString("bus_owner_contact", bus_owner_contact);
        editor.putString("bus_registration_no", bus_registration_no);
        editor.putString("bus_driver", bus_driver);
        editor.putString("bus_conductor", bus_conductor);
        editor.putString("bus_helper", bus_helper);
        // commit writes synchronously, so a read made right after saving already sees the new
        // values.
        editor.commit();
    }

    // Forgets the driver (the dashboard's logout).
    public void logout() {
        // clear removes every key in this file, the login flag included, once commit runs.
        editor.clear();
        editor.commit();
    }
}
