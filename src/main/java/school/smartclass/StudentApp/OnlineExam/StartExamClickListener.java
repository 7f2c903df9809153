/*
 * Opens OnlineExamQuestionActivity for one paper of the adapter's list. It passes the paper's
 * code, name, total time and total question count, plus a "test_status" string. The public
 * constructor sends "start test". The package-level constructor lets a subclass send another
 * status, as ResumeExamClickListener does with "resume test".
 */
package school.smartclass.StudentApp.OnlineExam;

import android.content.Intent;
import android.view.View;

import onlineexam.PaperItem;

// The paper list's "start test" button. Start: opens the paper at its first question.
public class StartExamClickListener implements View.OnClickListener {

    public final OnlineExamDashboard.PaperAdapter adapter;
    public final int position;

    /**
     * Fixed per listener and passed unchanged as the "test_status" extra.
     */
    public final String testStatus;

    public StartExamClickListener(OnlineExamDashboard.PaperAdapter adapter, int position) {
        this(adapter, position, "start test");
    }

    StartExamClickListener(OnlineExamDashboard.PaperAdapter adapter, int position, String testStatus) {
        this.adapter = adapter;
        this.position = position;
        this.testStatus = testStatus;
    }

    @Override
    public void onClick(View v) {
        PaperItem paper = adapter.papers.get(position);
        Intent intent = new Intent(adapter.context, OnlineExamQuestionActivity.class);
        intent.putExtra("paper_code", paper.paperCode);
        intent.putExtra("paper_name", paper.paperName);
        intent.putExtra("total_time", paper.totalTime);
        intent.putExtra("total_question", paper.totalQuestion);
        intent.putExtra("test_status", testStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
