package school.smartclass.StudentApp.download_manager;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import b3.a_2;

import c3.b_2;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import d3.d_2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import school1.babaschool.R;

import v6.e_2;

import x2.c_2;
import x2.g_2;

public class Download_Manager extends Activity {

    public final static int DIALOG_ID = 0;
    public String downloadPath, fileName, saveDirectory;
    public File downloadDirectory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        checkStoragePermissions();
        setContentView(R.layout.student_app_download_manager_activity);
        Bundle bundle = getIntent().getExtras();
        fileName = bundle.getString("file_name");
        downloadPath = bundle.getString("download_path");


        getApplicationContext();
        a_2 config = new a_2();
        c3.a_2 holder = c3.a_2.f;
        holder.a = 20000;
        holder.b = 20000;
        holder.c = "PRDownloader";
        holder.d = config;
        holder.e = new e_2(3);
        b_2.a();

        saveDirectory = downloadDirectory+"/Acme Classroom/";
        File file = new File(downloadDirectory+"/Acme Classroom");

        if (!file.exists()) {
            file.mkdirs();
        }

        if (!isInsideDirectory(file, fileName)) {
            finish();
            return;
        }

        d_2 request = new d_2(downloadPath, saveDirectory, fileName);

        d3.a_2 downloadRequest = new d3.a_2(request);
        downloadRequest.l = new x2.e_2() {
        };
        downloadRequest.m = new c_2() {
        };
        downloadRequest.j = new x2.d_2() {
        };
        downloadRequest.k = new x2.b_2() {
        };
        String dirPath = downloadRequest.b;
        String fileName = downloadRequest.c;
        String url = downloadRequest.a;

        final String INTERNAL_SEPARATOR = File.separator;
        String key = url + INTERNAL_SEPARATOR + dirPath + INTERNAL_SEPARATOR + fileName;

        byte[] uniqueKey;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            uniqueKey = messageDigest.digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException("NoSuchAlgorithmException", exception);
        } catch (UnsupportedEncodingException exception) {
            throw new RuntimeException("UnsupportedEncodingException", exception);
        }
        StringBuilder sb = new StringBuilder(uniqueKey.length * 2);
        for (byte anUniqueKey : uniqueKey) {
            if ((anUniqueKey & 0xFF) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(anUniqueKey & 0xFF));
        }
        int downloadId = sb.toString().hashCode();

        downloadRequest.n = downloadId;

        b_2 requestQueue = b_2.a();
        requestQueue.a.put(downloadRequest.n, downloadRequest);
        downloadRequest.o = g_2.QUEUED;
        downloadRequest.d = requestQueue.b.incrementAndGet();
        ((y2.b_2) y2.a_2.a().a).a.submit(new c3.c_2(downloadRequest));



    }

    private static boolean isInsideDirectory(File directory, String name) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return new File(directory, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public final void checkStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            checkStoragePermissions();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }
}
