/*
 * RecyclerView adapter over BookItem rows for BookListActivity. Each bind fills a card with title
 * and subject, loads the cover through Glide from the school server, and sets a tap that opens
 * NcertBookChapterActivity. The cover URL is rebuilt with ChapterAdapter.bookFileUrl from only the
 * last path segment of the book's url, so any host in the stored url is not used.
 */
package ncert;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import chapter.ChapterAdapter;
import school.smartclass.StudentApp.NcertBook.BookListActivity;
import school.smartclass.StudentApp.NcertBook.NcertBookChapterActivity;

import school1.babaschool.R;

// The books of one class (BookListActivity's grid): cover, title and subject; a tap opens the
// book's chapters.
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    public ArrayList<BookItem> books;
    public BookListActivity activity;

    public BookAdapter(ArrayList<BookItem> books, BookListActivity activity) {
        this.books = books;
        this.activity = activity;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_ncert_book_item, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        // The cover name below is the part of book.url after its last '/': "covers/x.jpg" gives
        // "x.jpg". With no slash, lastIndexOf returns -1, +1 makes 0, and the whole url is used.
        // Glide.with(activity) ties the load to the activity's lifecycle.
        final BookItem book = books.get(position);
        holder.titleView.setText(book.title);
        holder.subjectView.setText(book.subject);
        // the cover, by the file name of its URL, from the school server's book folder
        Glide.with(activity).load(ChapterAdapter.bookFileUrl(activity, book.url.substring(book.url.lastIndexOf('/') + 1)))
                .into(holder.coverView);
        // The listener captures this row's book, so a recycled holder gets a fresh listener on
        // each bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NcertBookChapterActivity.class);
                // The code goes on whole, with its "=<chapter count>" part still attached.
                intent.putExtra("book_code", book.code);
                intent.putExtra("book_name", book.title);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Looks up the card's views once per holder rather than on each bind.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView coverView;
        public TextView titleView, subjectView;

        public BookViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.book_card);
            coverView = itemView.findViewById(R.id.book_cover);
            titleView = itemView.findViewById(R.id.book_title);
            subjectView = itemView.findViewById(R.id.book_subject);
        }
    }
}
