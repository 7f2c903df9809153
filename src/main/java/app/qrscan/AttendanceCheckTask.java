/*
 * Handles a batch of scanned barcodes on the UI thread. It takes the first code's raw text and, if
 * it is an attendance code not just handled, looks the user up in the local user_list table, then
 * shows and speaks the match and posts the code to the server. It reads and writes fields on the
 * scanning activity, notably student_data, which holds the last handled code so repeated
 * detections of the same code are skipped.
 */
package app.qrscan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import school.smartclass.AttendanceManagement.QRCodeAttendance.QRCodeScannerActivity;

import school1.babaschool.R;

import net.rentarex.VolleySingleton;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.google.android.gms.vision.barcode.Barcode;

public class AttendanceCheckTask implements Runnable {
    public final ScanResultListener resultListener;
    public final SparseArray results;

    public AttendanceCheckTask(ScanResultListener resultListener, SparseArray results) {
        this.resultListener = resultListener;
        this.results = results;
    }

    @Override
    public void run()
    {
        // Only the first detected barcode is used; any others in the batch are ignored.
        resultListener.activity.pendingText = ((Barcode) results.valueAt(0)).rawValue;
        QRCodeScannerActivity activity = resultListener.activity;
        String uniqueId = activity.pendingText;
        Log.e("unique_id: ", uniqueId);
        if ( uniqueId.contains("attendance_")) {
            // Skips a code equal, ignoring case, to the last one handled, since the same code can
            // be reported on many frames in a row.
            if (activity.student_data.equalsIgnoreCase("") || !activity.student_data.equalsIgnoreCase(uniqueId)) {
                Log.e("unique_id1: ", uniqueId.replace("attendance_", ""));
                SQLiteOpenHelper sQLiteOpenHelper = activity.attendanceDbHelper;
                SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                String selectQuery = "SELECT  * FROM user_list WHERE user_unique_id = ?";
                Log.e("selectQuery", selectQuery);
                // The full scanned value, prefix included, is matched against user_unique_id.
                Cursor rawQuery = writableDatabase.rawQuery(selectQuery, new String[]{uniqueId});
                String user_detail = "";
                if (rawQuery.moveToFirst()) {
                    do {
                        // Columns 0 to 3 and 11 are joined with slashes; if several rows match,
                        // the last row wins.
                        user_detail = rawQuery.getString(0) + "/" + rawQuery.getString(1) + "/" + rawQuery.getString(2) + "/" + rawQuery.getString(3) + "/" + rawQuery.getString(11);
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
                if (user_detail != "") {
                    Log.e("user_detail: ", user_detail);
                    String[] user_array = user_detail.split("/");
                    activity.student_name.setText(user_array[2]);
                    TextView textView = activity.student_id;
                    StringBuilder sb = new StringBuilder("User ID : ");
                    sb.append(user_array[1]);
                    textView.setText(sb.toString());
                    activity.student_class.setText("[" + user_array[3] + "]");
                    activity.student_section.setText(user_array[4]);
                    // Element 3 is shown as the class and is also sent as user_type in the
                    // request.
                    activity.individual_Id = user_array[3];
                    TextToSpeech textToSpeech = activity.textToSpeech;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(user_array[2]);
                    sb2.append(" Is Present");
                    // Queue mode 0 flushes any announcement still playing before speaking.
                    textToSpeech.speak(sb2.toString(), 0, null);
                }
                // The code is recorded and posted even when no local user matched, so the server
                // still gets the scan.
                activity.student_data = uniqueId;
                String base_url = activity.api_path + activity.getString(R.string.attendance_data_update);
                Log.e("base_url: ", base_url);
                AttendanceRequest stringRequest = new AttendanceRequest(activity, Request.Method.POST, base_url, new AttendanceResponseListener(activity), new AttendanceErrorListener(activity), uniqueId);
                // Sets a 150-second timeout, one retry and a backoff multiplier of 1.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1.0f));
                VolleySingleton.getInstance(activity.getApplicationContext()).add(stringRequest);
            }
        }
    }
}
