/*
 * Each click splits the clicked item's fileInfo again, takes its third part as the file URL and
 * stores it in the adapter's shared note field. From that URL it derives the file name and
 * extension. It checks the same local path HomeworkAdapter used for the button label, then opens a
 * viewer chosen by extension. Otherwise it launches Download_Manager with the URL and name and
 * relabels the row's button right away.
 */
package app.homework;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.io.File;

import school.smartclass.StudentApp.ClassWork.ClassWorkList;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;

/**
 * Opens the attached file when it is already downloaded, otherwise starts its download.
 */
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
    public void onClick(View v) {
        // The string is re-read from items rather than adapter.parts, because the adapter's parts
        // belong to whichever row was bound last.
        String[] parts = adapter.items.get(position).fileInfo.split("---");
        adapter.note = parts[2];
        Log.e("filename", adapter.note);
        String[] name = adapter.note.split("/");
        String fileName = name[name.length - 1];
        // The extension runs from the last dot of the whole URL: ".../ch2.pdf" gives ".pdf". A URL
        // with no dot makes index -1, and substring(-1) throws StringIndexOutOfBoundsException.
        int index = adapter.note.lastIndexOf(".");
        String ext = adapter.note.substring(index);
        String file = ClassWorkList.downloadDirectory + "/Acme Classroom/" + fileName;
        File newFile = new File(file);
        // A file that exists but has length 0 counts as not downloaded, so it goes to the download
        // branch again.
        if (newFile.exists() && newFile.length() > 0) {
            Intent intent;
            // Only ".pdf" (any case) goes to PdfViewer; every other extension goes to the image
            // viewer.
            if (ext.equalsIgnoreCase(".pdf")) {
                intent = new Intent(adapter.context, PdfViewer.class);
                // Only the bare file name is passed, not the full path, so the viewer must resolve
                // it against the same download folder.
                intent.putExtra("pdf_path", fileName);
            } else {
                intent = new Intent(adapter.context, ImageViwer.class);
                intent.putExtra("file_path", fileName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, Download_Manager.class);
            intent.putExtra("download_path", adapter.note);
            intent.putExtra("file_name", fileName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
            // The label switches to View as soon as the download screen starts, before any
            // download has finished.
            holder.downloadButton.setText("View");
            holder.downloadButton.setBackgroundColor(Color.parseColor("#00ff00"));
        }
    }
}
