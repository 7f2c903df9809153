/*
 * Lists the chapters of one book, built from the book_code extra. The extra is split on "=" into a
 * book code and a chapter count. The list gets an entry "Index-0" followed by "chapter-1" to
 * "chapter-N", all with the same code, and ChapterAdapter displays it. For example "xyz=3" gives
 * four rows: Index-0, chapter-1, chapter-2 and chapter-3, each with code xyz.
 */
package school.smartclass.StudentApp.NcertBook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import school1.babaschool.R;

import chapter.ChapterItem;
import chapter.ChapterAdapter;

public class NcertBookChapterActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances and reset on every onCreate to the public Downloads
     * directory.
     */
    public static File downloadDirectory;
    private ArrayList<String> bookNames = new ArrayList<>();
    public ArrayList<ChapterItem> chapters = new ArrayList<>();
    public RecyclerView chapterRecycler;
    public TextView bookNameView;
    public int chapterCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_ncert_book_chapter_list);
        chapterRecycler = findViewById(R.id.chapter_recycler);
        bookNameView = findViewById(R.id.bookname);
        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chapterRecycler.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        // A null extra makes the split below throw NullPointerException.
        String str = intent.getStringExtra("book_code");
        String book_name = intent.getStringExtra("book_name");
        bookNameView.setText(book_name);
        // book_code has the form "<code>=<chapter count>"
        String[] strArray = str.split("=");
        // Indexing strArray[1] throws if the code contains no "=".
        Log.e("onCreate: ", strArray[1]);
        Log.e("onCreate: ", strArray[0]);
        // parseInt throws NumberFormatException on a non-numeric count; a count of 0 leaves only
        // the index row.
        chapterCount = Integer.parseInt(strArray[1]);
        ChapterItem chapterItem = new ChapterItem();
        chapterItem.chapterName = "Index-0";
        chapterItem.bookCode = strArray[0];
        chapters.add(chapterItem);
        for (int i = 1; i <= chapterCount; i++) {
            Log.e("onCreate: ",String.valueOf(i));
            ChapterItem chapterItem1 = new ChapterItem();
            chapterItem1.chapterName = "chapter-" + String.valueOf(i);
            chapterItem1.bookCode = strArray[0];
            chapters.add(chapterItem1);
        }
        ChapterAdapter chapterAdapter = new ChapterAdapter(chapters, NcertBookChapterActivity.this);
        chapterRecycler.setAdapter(chapterAdapter);

    }
}
