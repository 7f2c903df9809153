/*
 * Opens the PaperSummaryList screen for one paper of the adapter's list. It passes the paper's
 * code and name as the "paper_code" and "paper_name" extras.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.content.Intent;
import android.view.View;

import onlineexam.PaperItem;

// The paper list's "paper summary" button: the totals and the chart of a submitted paper.
public class PaperSummaryClickListener implements View.OnClickListener {

    public final OnlineExamDashboard.PaperAdapter adapter;
    public final int position;

    public PaperSummaryClickListener(OnlineExamDashboard.PaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, so the paper read is whatever sits at
        // that index of adapter.papers at click time.
        PaperItem paper = adapter.papers.get(position);
        Intent intent = new Intent(adapter.context, PaperSummaryList.class);
        intent.putExtra("paper_code", paper.paperCode);
        intent.putExtra("paper_name", paper.paperName);
        // The start goes through the adapter's context rather than an Activity. Android requires
        // FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
