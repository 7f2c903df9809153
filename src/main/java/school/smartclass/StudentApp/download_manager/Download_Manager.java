/*
 * Downloads one file, named by the intent extras, into an "Acme Classroom" folder under the public
 * Downloads directory, using PRDownloader. onCreate asks for storage permissions through Dexter
 * and finishes if any permission is permanently denied. It then reads file_name and download_path,
 * sets the downloader timeouts, creates the folder, and refuses any name that resolves outside
 * that folder. Only then does it start the download.
 */
package school.smartclass.StudentApp.download_manager;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import school1.babaschool.R;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

public class Download_Manager extends Activity {

    public final static int DIALOG_ID = 0;
    public String downloadPath, fileName, saveDirectory;
    public File downloadDirectory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Public Downloads directory; both the target folder and saveDirectory are built from it.
        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Dexter's check returns without waiting for the user, so the code below, including the
        // download start, runs before the permission result arrives.
        checkStoragePermissions();
        setContentView(R.layout.student_app_download_manager_activity);
        // The caller must supply extras with both "file_name" and "download_path"; with no extras,
        // getExtras returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        fileName = bundle.getString("file_name");
        downloadPath = bundle.getString("download_path");


        // Read and connect timeouts are 20 000 ms each.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000)
                .setConnectTimeout(20000)
                .build();
        // Must run before PRDownloader.download is called below.
        PRDownloader.initialize(getApplicationContext(), config);

        // Passed to PRDownloader as the directory, with the file name given separately.
        saveDirectory = downloadDirectory+"/Acme Classroom/";
        File file = new File(downloadDirectory+"/Acme Classroom");

        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }

        // Stops names such as "../x.pdf", which would resolve beside the folder instead of inside
        // it.
        if (!isInsideDirectory(file, fileName)) {
            finish();
            return;
        }

        PRDownloader.download(downloadPath, saveDirectory, fileName)
                .build()
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Adding the separator stops
     * a sibling such as "Acme Classroom2" from matching the prefix. For example, "a.pdf" becomes
     * ".../Acme Classroom/a.pdf" and passes, while "../a.pdf" becomes ".../Download/a.pdf" and
     * fails. An empty name resolves to the folder itself, which has no trailing separator, so it
     * fails. An IOException also counts as outside.
     */
    private static boolean isInsideDirectory(File directory, String name) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return new File(directory, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Requests read and write external storage together. A rationale request continues straight to
     * the system prompt, with no explanation shown.
     */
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
                        // Denying without "don't ask again" does not finish the activity; only a
                        // permanent denial does.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            finish();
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
