/*
 * Opens a PDF from Downloads/Acme Classroom, named by the "pdf_path" extra, in a PDFView. Pages
 * scroll vertically, fit the screen width and start at page 0.
 */
package school.smartclass.StudentApp.download_manager;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import school1.babaschool.R;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class PdfViewer extends AppCompatActivity {
    public String pdf_path;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_download_manager_pdfviewer);

        Bundle b = getIntent().getExtras();
         // pdf_path must be non-null, because it is logged and compared with equals before any
         // other use.
         pdf_path = b.getString("pdf_path");
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.e("pdf_path",pdf_path);
        Log.e("rootDir",rootDir.toString());
        // An empty name skips loading, so the viewer stays blank.
        if (!pdf_path.equals("")) {
            PDFView pdfView=findViewById(R.id.pdfView);
            File file = new File(rootDir+"/Acme Classroom/" + pdf_path);
            Log.e("onCreate: ", file.toString());

            // Double-tap zoom is on and annotations are not rendered. The password is null, so
            // password-protected files cannot be opened. There is no scroll handle and no gap
            // between pages.
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }

    }
}
