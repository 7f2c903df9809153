/*
 * Runs a camera preview that reads QR codes for attendance and sets up a text-to-speech engine.
 * onCreate binds the views, starts speech, loads session and config values and opens the local
 * attendance database helper. Each onResume builds a fresh QR-only detector and camera source for
 * the chosen facing, gives the surface to a SurfaceCallback and gives detections to a
 * ScanResultListener. onPause releases the source. The facing choice lives in the static
 * AttendanceDashBoard.backTag, which outlives this instance, and the camera button applies a
 * change by launching a new instance that reads it.
 */
package school.smartclass.AttendanceManagement.QRCodeAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.attendance.AttendanceDbHelper;
import app.attendance.SessionManager;

import app.qrscan.ScanResultListener;
import app.qrscan.SurfaceCallback;

import app.school.AppConfig;

import java.util.HashMap;
import java.util.Locale;


import school.smartclass.AttendanceManagement.AttendanceDashBoard;

import school1.babaschool.R;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.CameraSource;

@SuppressWarnings("FieldCanBeLocal")
public class QRCodeScannerActivity extends AppCompatActivity {

    public SurfaceView cameraView;
    public TextView student_name, student_id, student_section, student_class;
    public BarcodeDetector barcodeDetector;
    public CameraSource cameraSource;
    public Button btn_camera;
    /**
     * default_db_name and default_session are read from the session first and then overwritten
     * from AppConfig in onCreate, so the config values are the ones kept.
     */
    public String studentId, default_db_name, default_session;
    public String student_data = "";
    public String facing_value = null;
    public String individual_Id = "Student";
    public String michine_id = "";
    // the text of the last QR code read
    public String pendingText;
    public TextToSpeech textToSpeech;


    public AttendanceDbHelper attendanceDbHelper;
    public String api_path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Read once per instance; a later change to backTag only takes effect in a newly started
        // instance.
        facing_value = AttendanceDashBoard.backTag;
        setContentView(R.layout.attendance_app_qrcode_scanner_activity);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The UK locale is applied only when initialisation did not fail; on ERROR no
                // language is set.
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        student_name = findViewById(R.id.user_name);
        student_id = findViewById(R.id.user_id);
        student_class = findViewById(R.id.user_type);
        student_section = findViewById(R.id.user_info);
        cameraView = findViewById(R.id.surfaceView);
        btn_camera = findViewById(R.id.camera_front_back);

        SessionManager sm = new SessionManager(getApplicationContext());
        HashMap<String, String> logindetails = sm.getSession();
        studentId = logindetails.get("id");
        default_db_name = logindetails.get("database_name");
        default_session = logindetails.get("session_value");

        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> app_details = appConfig.getAppDetails();
        api_path = app_details.get("api_path");
        String school_code = app_details.get("school_code");
        // These two lines replace the database and session names just read from the session.
        default_db_name = app_details.get("dbname");
        default_session = app_details.get("default_session");

        attendanceDbHelper = new AttendanceDbHelper(QRCodeScannerActivity.this);


        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared tag to the opposite of this instance's facing. Only "front" maps
                // to "back"; any other value, including null, maps to "front".
                if (facing_value == "front")
                    AttendanceDashBoard.backTag="back";
                else
                    AttendanceDashBoard.backTag="front";

                // The new instance picks up the flipped tag in its onCreate. This one is not
                // finished, so it stays beneath it on the back stack.
                startActivity(new Intent(getApplicationContext(), QRCodeScannerActivity.class));
            }
        });

    }

    @Override
    public void onPause() {
        // The lifecycle always runs onResume, which builds cameraSource, before onPause, so the
        // field is set here.
        super.onPause();
        // stops the camera and releases the detector
        cameraSource.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Copy of the facing captured in onCreate, used to choose the camera below.
        final String facing_back = facing_value;
        // QR code format
        barcodeDetector = new BarcodeDetector.Builder(QRCodeScannerActivity.this).setBarcodeFormats(Barcode.QR_CODE).build();
        // 1920x1080 is a requested preview size, and the camera source picks the closest size the
        // device supports.
        CameraSource.Builder source = new CameraSource.Builder(QRCodeScannerActivity.this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true);
        // Only "front" selects the front camera; any other value, including null, falls back to
        // the back camera.
        if (facing_back == "front") {
            source.setFacing(CameraSource.CAMERA_FACING_FRONT);
        } else {
            source.setFacing(CameraSource.CAMERA_FACING_BACK);
        }
        // Rebuilt on every resume because onPause released the previous source.
        cameraSource = source.build();

        // The surface callback is handed this activity, through whose public fields it can reach
        // cameraSource and cameraView.
        cameraView.getHolder().addCallback(new SurfaceCallback(QRCodeScannerActivity.this));

        // replaces the detector's processor, releasing the previous one
        ScanResultListener resultListener = new ScanResultListener(QRCodeScannerActivity.this);
        // Detections from this detector now go to the listener, which also gets this activity to
        // read and update its fields and views.
        barcodeDetector.setProcessor(resultListener);

    }



}
