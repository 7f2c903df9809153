/*
 * Handles the user list download reply. On result "ok" it turns every record of the data array
 * into a row, replaces the whole local user_list table with those rows, clears the "1" session
 * flag and opens the QR code scanner. Another result shows a failure toast, and a malformed reply
 * logs the error and shows a different toast; every path dismisses the dashboard's progress
 * overlay.
 */
package app.attendance;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import school.smartclass.AttendanceManagement.AttendanceDashBoard;
import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import com.android.volley.Response;

public class UserListResponseListener implements Response.Listener {
    public final AttendanceDashBoard dashboard;

    public UserListResponseListener(AttendanceDashBoard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(Object o) {
        String body = (String) o;

        try {
            JSONObject response = new JSONObject(body);
            // The compare ignores case, so "OK" also succeeds.
            if (response.getString("result").equalsIgnoreCase("ok")) {
                List<ContentValues> rows = new ArrayList<>();
                JSONArray users = response.getJSONArray("data");
                // All records are parsed into ContentValues before the database is touched, so a
                // record missing any key throws JSONException here and the existing user_list
                // stays as it was.
                for (int i = 0; i < users.length(); i++) {
                    JSONObject object = users.getJSONObject(i);
                    Log.e("array_length: ", String.valueOf(users.length()));
                    String userId = object.getString("user_id");
                    String userName = object.getString("user_name");
                    String userType = object.getString("user_type");
                    String userMessage = object.getString("user_message");
                    // Server keys differ from the column names: unique_id, rfid_number,
                    // face_data_* and finger_data_* map to user_unique_id, user_rfid_number,
                    // user_facedata_* and user_finger_data_*.
                    String userUniqueId = object.getString("unique_id");
                    String userRfidNumber = object.getString("rfid_number");
                    String userFacedata1 = object.getString("face_data_1");
                    String userFacedata2 = object.getString("face_data_2");
                    String userFingerData1 = object.getString("finger_data_1");
                    String userFingerData2 = object.getString("finger_data_2");
                    String userInfo = object.getString("user_info");
                    String userImage = object.getString("user_image");
                    ContentValues values = new ContentValues();
                    values.put("user_id", userId);
                    values.put("user_name", userName);
                    values.put("user_type", userType);
                    values.put("user_message", userMessage);
                    values.put("user_unique_id", userUniqueId);
                    values.put("user_rfid_number", userRfidNumber);
                    values.put("user_facedata_1", userFacedata1);
                    values.put("user_facedata_2", userFacedata2);
                    values.put("user_finger_data_1", userFingerData1);
                    values.put("user_finger_data_2", userFingerData2);
                    values.put("user_info", userInfo);
                    values.put("user_image", userImage);
                    rows.add(values);
                }
                SQLiteDatabase database = dashboard.panelDataStore.getWritableDatabase();
                // Deleting all rows first makes the table an exact copy of this reply. An empty
                // data array therefore leaves user_list empty and still opens the scanner. The
                // delete and each insert are separate writes, not one transaction.
                database.delete("user_list", null, null);
                for (ContentValues values : rows) {
                    database.insert("user_list", null, values);
                }
                database.close();
                // Sets the flag that SessionManager.isLoggedIn reads to false once the table has
                // been refreshed.
                dashboard.sessionPrefs.setLoggedIn(Boolean.FALSE);
                dashboard.mProgressHUD.hud.dismiss();
                // The dashboard is not finished, so it stays under the scanner in the back stack.
                dashboard.startActivity(new Intent(dashboard, QRCodeScannerActivity.class));
                return;
            }
            dashboard.mProgressHUD.hud.dismiss();
            Toast.makeText(dashboard, "Failed To Login Student data....", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("user_list", "Invalid user list response", e);
            dashboard.mProgressHUD.hud.dismiss();
            Toast.makeText(dashboard, "Failed To Load User List....", Toast.LENGTH_SHORT).show();
        }
    }
}
