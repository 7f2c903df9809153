package school.smartclass.StudentApp.download_manager;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.appcompat.app.AppCompatActivity;
import com.github.barteksc.pdfviewer.source.FileSource;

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
         pdf_path = b.getString("pdf_path");
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.e("pdf_path",pdf_path);
        Log.e("rootDir",rootDir.toString());
        if (!pdf_path.equals("")) {
            PDFView pdfView=findViewById(R.id.pdfView);
            File file = new File(rootDir+"/Acme Classroom/" + pdf_path);
            Log.e("onCreate: ", file.toString());

            PDFView.b_2 configurator = pdfView.new b_2(new FileSource(file), null);

            configurator.b = true;
            configurator.f = false;
            configurator.c = true;
            configurator.e = 0;
            configurator.g = false;
            configurator.h = null;
            configurator.i = null;
            configurator.j = true;
            configurator.k = 0;
            configurator.l = FitPolicy.WIDTH;
            configurator.a();
        }

    }
}
