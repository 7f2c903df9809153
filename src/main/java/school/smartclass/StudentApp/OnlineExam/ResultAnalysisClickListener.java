package school.smartclass.StudentApp.OnlineExam;

import android.content.Intent;
import android.view.View;

import onlineexam.PaperItem;

// The paper list's "result analysis" button: each question of a submitted paper with the
// right answer and the student's.
public class ResultAnalysisClickListener implements View.OnClickListener {

    public final OnlineExamDashboard.PaperAdapter adapter;
    public final int position;

    public ResultAnalysisClickListener(OnlineExamDashboard.PaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PaperItem paper = adapter.papers.get(position);
        Intent intent = new Intent(adapter.context, ResultAnalysis.class);
        intent.putExtra("paper_code", paper.paperCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
