/*
 * Shows subject names in a RecyclerView, one row per string, and gives each row a click listener
 * that opens the homework screen for that subject. SubjectClickListener reads the adapter's
 * context and list and writes the tapped subject into selectedSubject.
 */
package app.homework2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import school1.babaschool.R;
import android.view.LayoutInflater;

public class SubjectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> subjects;
    /**
     * Null until a row is tapped; after that it holds the last tapped name.
     */
    public String selectedSubject;

    public SubjectAdapter(List<String> subjects, Context context) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return subjects.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
        // The cast holds because onCreateViewHolder only ever creates a SubjectViewHolder.
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        viewHolder.subjectName.setText(subjects.get(p));
        // A new listener is attached on each bind and replaces the one left from the holder's
        // previous position.
        viewHolder.subjectItem.setOnClickListener(new SubjectClickListener(this, p));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_homework_subject_item, parent, false);
        return new SubjectViewHolder(view);
    }


    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout subjectItem;
        public TextView subjectName;


        public SubjectViewHolder(View view) {
            super(view);
            subjectItem = view.findViewById(R.id.subject_item);
            subjectName = view.findViewById(R.id.subject_name);


        }
    }


}
