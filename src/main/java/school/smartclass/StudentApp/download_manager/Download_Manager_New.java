/*
 * Downloads the file named by the intent extras into Downloads/Acme Classroom with a plain
 * HttpURLConnection in an AsyncTask, and shows a horizontal progress dialog. onCreate reads the
 * extras, creates the folder, and then asks for storage permissions. When Dexter reports back,
 * granted or not, it starts DownloadTask. The task shows the managed dialog in onPreExecute,
 * streams the body while publishing percentages, and in onPostExecute dismisses the dialog, shows
 * a toast on failure and finishes the activity.
 */
package school.smartclass.StudentApp.download_manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import school1.babaschool.R;

public class Download_Manager_New extends Activity {

    public String downloadPath, fileName;
    public File downloadDirectory;
    /**
     * Id passed to showDialog and dismissDialog; onCreateDialog builds the progress dialog only
     * for this id.
     */
    public final static int DIALOG_ID = 0;
    /**
     * Set inside onCreateDialog and read by onProgressUpdate, so showDialog must run before the
     * first progress update.
     */
    public ProgressDialog progressDialog;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        setContentView(R.layout.student_app_download_manager_activity);
        Bundle bundle = getIntent().getExtras();
        fileName = bundle.getString("file_name");
        downloadPath = bundle.getString("download_path");

        new TextView(this).setText(fileName);

        File file = new File(downloadDirectory+"/Acme Classroom");

        if (!file.exists()) {
            file.mkdirs();
        }
        // Called after the folder is created; the download starts from the permission callback,
        // not from here.
        checkStoragePermissions();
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
                        // Runs on every report, even a denial; a refused write then fails in
                        // doInBackground and shows the failure toast.
                        new DownloadTask().execute(downloadPath);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_ID:
                progressDialog = new ProgressDialog(Download_Manager_New.this);
                progressDialog.setMessage("Downloading file…");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Cancelling only closes the dialog; the task keeps downloading.
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }

    }

    /**
     * doInBackground returns "failed" when an exception is caught and null otherwise;
     * onPostExecute branches on that value.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... f_url) {
            InputStream is = null;
            FileOutputStream os = null;
            HttpURLConnection mHttpURLConnection = null;
            String total = null;

            int count;
            try {
                // Creates the folder again here because the task writes into it directly.
                File baseDir = new File(downloadDirectory+"/Acme Classroom/");
                baseDir.mkdirs();
                File outFile = new File(baseDir, fileName);
                // Same containment rule as Download_Manager: the canonical output path must begin
                // with the folder's canonical path plus a separator, or the task returns before
                // connecting.
                if (!outFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                    return null;
                }
                URL mUrl = new URL(downloadPath);
                Log.e("getResponseMessage", String.valueOf(mUrl));
                mHttpURLConnection = (HttpURLConnection) mUrl
                        .openConnection();
                mHttpURLConnection.setRequestMethod("GET");
                mHttpURLConnection.connect();
                Log.e("getResponseMessage", String.valueOf(mHttpURLConnection.getResponseMessage()));
                // This is -1 when the server sends no length. The percentages then come out
                // negative, and the ProgressBar clamps them to 0.
                int lenghtOfFile = mHttpURLConnection.getContentLength();

                os = new FileOutputStream(outFile);
                is = mHttpURLConnection.getInputStream();
                byte bufferAll[] = new byte[1024];
                long fileRead = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(bufferAll)) > 0) {
                    fileRead += count;
                    // For example, with a length of 2048, the first 1024 bytes give 1024*100/2048
                    // = 50. fileRead is a long, so multiplying by 100 does not overflow on large
                    // files.
                    total = String.valueOf((int)((fileRead * 100)/ lenghtOfFile));
                    // Delivered to onProgressUpdate on the UI thread.
                    publishProgress(total);
                    os.write(bufferAll, 0, count);
                }
                os.close();
            } catch (Exception e) {
                Log.e("DownloadTask", "Download failed", e);
                return "failed";
            } finally {
                // Runs on success, failure and the early return alike. Closing os a second time
                // after the close above is harmless for a FileOutputStream.
                try {
                    if (os != null) os.close();
                } catch (Exception ignored) {
                }
                try {
                    if (is != null) is.close();
                } catch (Exception ignored) {
                }
                if (mHttpURLConnection != null) mHttpURLConnection.disconnect();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // Turns the published percentage string back into an int for the dialog.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String unused) {
            // Removes the dialog that onPreExecute showed with the same id.
            dismissDialog(DIALOG_ID);
            if (unused != null) {
                Log.e("onPostExecute: ","File Download Failed");
                Toast.makeText(Download_Manager_New.this, "Download failed", Toast.LENGTH_LONG).show();
            } else {
                Log.e("onPostExecute: ","File Is Downloaded");
            }
            // The activity closes on every outcome.
            finish();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so onCreateDialog has set
            // progressDialog before any progress is published.
            showDialog(DIALOG_ID);
        }
    }
}
