/*
 * RecyclerView adapter that lists a book's chapters and, on a tap, starts either the PDF viewer or
 * the downloader. A row's PDF name comes from the book code and the row's position, so the list
 * must hold the index first and then the chapters in order. The same name is looked up in the
 * local download folder and appended to the server's book-file URL. bookFileUrl is also used by
 * BookAdapter to load covers.
 */
package chapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.school.AppConfig;
import school.smartclass.StudentApp.NcertBook.NcertBookChapterActivity;
import school.smartclass.StudentApp.download_manager.Download_Manager;
import school.smartclass.StudentApp.download_manager.PdfViewer;

import school1.babaschool.R;

// The chapters of an NCERT book (NcertBookChapterActivity). A chapter is a PDF beside the book's
// cover (<code>cc.jpg, as BookListActivity names it): <code>ps.pdf for the index (chapter 0),
// <code>01.pdf, <code>02.pdf ... for the chapters, all in the school server's book folder. A tap
// shows the PDF once it is in the download folder, else downloads it (Download_Manager).
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    // a file of the books' folder on the school's server (R.string.ncert_book_files under api_path)
    public static String bookFileUrl(Context context, String fileName) {
        // Plain concatenation of api_path, the folder string and the name, with no separator
        // added.
        return new AppConfig(context).getSchoolInfo().get("api_path") + context.getString(R.string.ncert_book_files) + fileName;
    }

    public ArrayList<ChapterItem> chapters;
    public NcertBookChapterActivity activity;

    public ChapterAdapter(ArrayList<ChapterItem> chapters, NcertBookChapterActivity activity) {
        this.chapters = chapters;
        this.activity = activity;
    }

    /**
     * Names a row's PDF by its position: 0 gives bookCode + "ps.pdf", 3 gives bookCode + "03.pdf"
     * and 12 gives bookCode + "12.pdf". Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    public static String pdfName(ChapterItem chapter, int position) {
        if (position == 0) {
            return chapter.bookCode + "ps.pdf";
        }
        return chapter.bookCode + String.format(Locale.US, "%02d", position) + ".pdf";
    }

    /**
     * Only a File object is made here; nothing is created or checked on disk.
     */
    public static File downloaded(String fileName) {
        return new File(NcertBookChapterActivity.downloadDirectory + "/Acme Classroom/" + fileName);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_ncert_chapter_item, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, final int position) {
        final ChapterItem chapter = chapters.get(position);
        // Worked out once per bind and captured by the click listener, so a tap acts on this row's
        // file.
        final String fileName = pdfName(chapter, position);
        holder.nameView.setText(chapter.chapterName);
        // The label checks only that the file exists, while the tap below also needs it to be
        // non-empty.
        holder.statusView.setText(downloaded(fileName).exists() ? "View" : "Download");
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                File file = downloaded(fileName);
                // A zero-length file counts as not downloaded and is fetched again.
                if (file.exists() && file.length() > 0) {
                    intent = new Intent(activity, PdfViewer.class);
                    // The viewer gets only the file name, not the full path.
                    intent.putExtra("pdf_path", fileName);
                } else {
                    intent = new Intent(activity, Download_Manager.class);
                    // Full server URL for the file, plus the same name that downloaded() looks
                    // for.
                    intent.putExtra("download_path", bookFileUrl(activity, fileName));
                    intent.putExtra("file_name", fileName);
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public TextView nameView, statusView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.chapter_row);
            nameView = itemView.findViewById(R.id.chapter_title);
            statusView = itemView.findViewById(R.id.chapter_status);
        }
    }
}
