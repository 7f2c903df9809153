/*
 * Handles a tap on a homework row's file button: it downloads the file if it is not on disk yet,
 * or opens it in a viewer if it is. It rebuilds the file name from the URL's last path segment and
 * checks the same folder that HomeworkAdapter uses to choose the button label.
 */
package app.homework2;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.io.File;

import school.smartclass.StudentApp.HomeWork.HomeworkActivity;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;

public class HomeworkFileClickListener implements View.OnClickListener {

    public final HomeworkAdapter adapter;
    public final int position;
    public final HomeworkAdapter.HomeworkViewHolder holder;

    public HomeworkFileClickListener(HomeworkAdapter adapter, int position, HomeworkAdapter.HomeworkViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // Stores the tapped row's URL on the adapter's shared field before using it.
        adapter.fileUrl = adapter.homeworks.get(position).fileUrl;
        Log.e("filename",adapter.fileUrl);
        String str[] = null;
        str = adapter.fileUrl.split("/");
        String filename = str[str.length-1];

        String tt = adapter.fileUrl;
        // The extension runs from the last dot of the URL to its end, for example ".pdf" from
        // "notes.pdf". The URL must contain a dot, since lastIndexOf returns -1 otherwise and
        // substring then throws.
        String ext = tt.substring(tt.lastIndexOf("."));
        String fullPath = HomeworkActivity.downloadDir+"/Acme Classroom/"+filename;
        File filer = new File(fullPath);

        // A zero-length file counts as missing, so an empty leftover file is downloaded again.
        if (!filer.exists() ||  filer.length() <= 0) {

            Intent i = new Intent(adapter.context, Download_Manager.class);
            i.putExtra("download_path", adapter.fileUrl);
            i.putExtra("file_name", filename);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(i);

            // The label turns to "View" as soon as the download screen starts, not when the
            // download finishes.
            holder.downloadButton.setText("View");
            holder.downloadButton.setBackgroundColor(Color.parseColor("#00ff00"));
        }
        else {

            Intent i;
            // Only a ".pdf" extension, in any case, opens the PDF viewer, and every other
            // extension goes to the image viewer. Both viewers receive the bare file name, not the
            // full path.
            if (ext.equalsIgnoreCase(".pdf")) {
                i = new Intent(adapter.context, PdfViewer.class);
                i.putExtra("pdf_path", filename);
            } else {
                i = new Intent(adapter.context, ImageViwer.class);
                i.putExtra("file_path", filename);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the adapter's context even when
            // that context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(i);
        }
    }
}
