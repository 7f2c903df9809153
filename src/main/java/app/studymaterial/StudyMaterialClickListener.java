/*
 * Handles a tap on a study-material row by branching on the item's fileType. Direct Link items
 * open the URL in an external viewer, and Text items start StudyMaterialText with the URL string
 * as the material. Any other type either opens the local copy in a PDF or image viewer or starts
 * Download_Manager to fetch it. Every path first stores the tapped URL in the adapter's
 * selectedUrl.
 */
package app.studymaterial;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import school.smartclass.StudentApp.StudyMaterial.StudyMaterialActivity;
import school.smartclass.StudentApp.StudyMaterial.StudyMaterialText;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;

public class StudyMaterialClickListener implements View.OnClickListener {
    public final StudyMaterialAdapter adapter;
    public final int position;
    public final StudyMaterialAdapter.StudyMaterialViewHolder holder;
    public final String title;

    public StudyMaterialClickListener(StudyMaterialAdapter adapter, int position, String title, StudyMaterialAdapter.StudyMaterialViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.title = title;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // fileType and url are re-read from the adapter's list at click time, using the position
        // captured when the row was bound.
        String file_type = adapter.items.get(position).fileType;
        adapter.selectedUrl = adapter.items.get(position).url;
        Log.e("devtag", "onBindViewHolder1: " + adapter.selectedUrl);
        if (file_type.equalsIgnoreCase("Direct Link")) {

            if (!adapter.selectedUrl.toString().contains("https://") && !adapter.selectedUrl.toString().contains("http://")) {

                Toast.makeText(adapter.context, "Unable To Open Link or Link is Wrong", Toast.LENGTH_LONG).show();

            } else {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.selectedUrl));

                // NEW_TASK is set on every intent because the adapter's context is not required to
                // be an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                adapter.context.startActivity(i);

            }

        } else {
            if (file_type.equalsIgnoreCase("Text")) {

                Intent intent = new Intent(adapter.context, StudyMaterialText.class);

                intent.putExtra("study_material", adapter.selectedUrl);

                intent.putExtra("study_material_title", title);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                adapter.context.startActivity(intent);
            } else {
                String[] imageUrlArray = adapter.selectedUrl.split("/");

                String fileName = imageUrlArray[imageUrlArray.length - 1];

                // The extension is taken from the last dot of the whole URL, e.g. notes.PDF gives
                // .PDF. A URL with no dot makes lastIndexOf return -1, and substring then throws.
                String extension = adapter.selectedUrl.substring(adapter.selectedUrl.lastIndexOf("."));

                // check if file exists
                File file = new File(StudyMaterialActivity.file + "/Acme Classroom/" + fileName);

                if (file.exists()) {
                    Intent intent;
                    String filePath;

                    // Only .pdf, in any letter case, goes to PdfViewer; every other extension is
                    // opened with ImageViwer.
                    if (extension.equalsIgnoreCase(".pdf")) {
                        intent = new Intent(adapter.context, PdfViewer.class);
                        filePath = "pdf_path";
                    } else {
                        intent = new Intent(adapter.context, ImageViwer.class);
                        filePath = "file_path";
                    }

                    // Only the bare file name is passed, under the key chosen above.
                    intent.putExtra(filePath, fileName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intent);
                    return;
                } else {
                    Intent intent = new Intent(adapter.context, Download_Manager.class);
                    intent.putExtra("download_path", adapter.selectedUrl);
                    intent.putExtra("file_name", fileName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intent);
                }
            }

            // Reached after the Text branch and after a download is started; the local-file branch
            // returns before this.
            holder.downloadButton.setVisibility(View.GONE);
            holder.showButton.setVisibility(View.VISIBLE);
        }
    }
}
