/*
 * Handles a tap on a leave row's attachment icon: it opens a copy already saved on the device, or
 * asks for a download if there is none. It rebuilds the local path from the attachment URL's last
 * path segment and the storage path kept by the list screen. A PDF opens in the PDF viewer, any
 * other extension in the image viewer, and a missing file goes to the download manager. The
 * adapter and row position are fixed when the listener is made, and the row is looked up again on
 * each tap.
 */
package dorbetix;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;

import school.smartclass.StudentApp.Leave.Leave_Application_List;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.ImageViwer;
import school.smartclass.StudentApp.download_manager.PdfViewer;

public class AttachmentClickListener implements View.OnClickListener {
public final LeaveApplicationAdapter adapter;
public final int position;

        public AttachmentClickListener(LeaveApplicationAdapter adapter, int position)
        {
        this.adapter = adapter;
        this.position = position;
        }
@Override
public void onClick(View v) {
        // The last '/' segment is used as the local file name. For ".../files/note.pdf" this gives
        // "note.pdf" and the extension ".pdf", dot included. With no dot in the URL, lastIndexOf
        // returns -1 and substring throws.
        String url=adapter.items.get(position).attachmentUrl;
        String url_array[]=url.split("/");
        String file_name=url_array[url_array.length-1];
        Log.e("file_name", file_name);
        String extension=url.substring(url.lastIndexOf("."));
        Log.e("file_path", Leave_Application_List.storagePath+"/Acme Classroom/"+file_name);
        File file=new File(Leave_Application_List.storagePath+"/Acme Classroom/"+file_name);
        // Only the bare file name is passed to the viewers, so they must rebuild the path under
        // the same folder.
        if(file.exists())
        {
            Log.e("file_exist", extension);
            if(extension.equalsIgnoreCase(".pdf"))
            {
                Intent intent=new Intent(adapter.context, PdfViewer.class);
                intent.putExtra("pdf_path",file_name);
                // NEW_TASK is required because the adapter's context can be an application
                // context, which cannot start an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
            }
            else
            {
                Intent intent=new Intent(adapter.context, ImageViwer.class);
                intent.putExtra("file_path",file_name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
            }
        }
        else
        {
            // The downloader gets both the full URL and the name to save it under.
            Intent intent=new Intent(adapter.context, Download_Manager.class);
            intent.putExtra("download_path",url);
            intent.putExtra("file_name",file_name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        }
        }
