/*
 * Shows the subject names as cards with a fixed type label. Each bind attaches a
 * SubjectClickListener that carries this adapter and the row position. That listener writes
 * selectedSubject and starts the material screen for that subject.
 */
package app.studymaterial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import school1.babaschool.R;

public class SubjectAdapter extends RecyclerView.Adapter {

    public List<String> subjects;

    /**
     * Written only by SubjectClickListener on a tap; the adapter itself never reads it.
     */
    public String selectedSubject;
    public Context context;

    public SubjectAdapter(List<String> subjects, Context context) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_app_homework_subject_item, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        // The same label is set on every row; only the name varies.
        viewHolder.subjectType.setText("Study Material Subject");
        viewHolder.subjectName.setText(subjects.get(position));

        // The listener reads subjects at click time with the bound position, so the list must not
        // change between bind and tap.
        viewHolder.subjectCard.setOnClickListener(new SubjectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectName, subjectType;
        public CardView subjectCard;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            LinearLayout itemLayout = itemView.findViewById(R.id.subject_item);
            subjectName = itemView.findViewById(R.id.subject_name);
            subjectCard = itemView.findViewById(R.id.subject_card);
            subjectType = itemView.findViewById(R.id.subject_type);
        }
    }
}
