/*
 * Lists subject names as cards. Each card gets a SubjectClickListener that records the tapped
 * subject in selectedSubject and opens ClassWorkList for it. The adapter holds the list and
 * context the caller passes in, and the listeners read them back through the adapter reference.
 */
package app.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import school1.babaschool.R;

public class SubjectAdapter extends RecyclerView.Adapter {
    /**
     * Written only by SubjectClickListener, so it holds the last tapped subject and stays null
     * until the first tap.
     */
    public String selectedSubject;
    public Context context;
    public ArrayList<String> subjects;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.student_app_homework_subject_item, parent, false);
        return new SubjectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        subjectViewHolder.subjectName.setText(subjects.get(position));
        // The listener sits on the inner item layout, so a tap on the card outside that layout
        // does nothing. The position is captured at bind time.
        subjectViewHolder.itemLayout.setOnClickListener(new SubjectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The subjects list must be non-null before the RecyclerView first asks for the count.
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView subjectName;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.subject_card);
            itemLayout = itemView.findViewById(R.id.subject_item);
            subjectName = itemView.findViewById(R.id.subject_name);
        }
    }

    /**
     * The caller's list reference is stored directly, so changes the caller makes later show up
     * after a notify call.
     */
    public SubjectAdapter(ArrayList<String> subjects, Context context) {
        this.subjects = subjects;
        this.context = context;
    }
}
