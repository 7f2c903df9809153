/*
 * Drives the online exam screens against the stub server: the paper list with its per-paper
 * buttons, the question screen with timer and question palette, saving and submitting, the summary
 * with its pie chart, the result analysis, and resetting a paper. The papers helper loads both
 * list pages, so the three seeded papers sit at rows 0 to 2: one not started, one submitted and
 * one in progress. Server-side effects are read back through attempt, which finds the stored
 * attempt record for a paper code.
 */
package school.smartclass.StudentApp.OnlineExam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class OnlineExamTest extends LoggedInStudent {

    /**
     * Opens the exam panel and loads both pages, so rows 0 to 2 refer to the three papers.
     */
    private OnlineExamDashboard papers() {
        openPanel("Online Exam");
        OnlineExamDashboard papers = follow(OnlineExamDashboard.class);
        waitFor("the first page", () -> rows(papers.examList) == 2);
        papers.loadMoreLayout.performClick();
        waitFor("the second page", () -> rows(papers.examList) == 3);
        return papers;
    }

    /** The ids of the row's buttons that show. */
    private static String buttons(View row) {
        // Joins the entry names of the visible buttons in a fixed order with spaces; trim drops
        // the last space, and a row showing none gives an empty string.
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.start_test, R.id.resume_test, R.id.reset_test, R.id.paper_summary, R.id.result_analysis}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(row.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        return shown.toString().trim();
    }

    private static OnlineExamQuestionActivity loaded(OnlineExamQuestionActivity exam) {
        waitFor("the questions", () -> exam.progressBar.getVisibility() == View.GONE);
        return exam;
    }

    /** The count-down shows the seconds left (a few may have gone). */
    private static void assertTimeLeft(int seconds, OnlineExamQuestionActivity exam) {
        // Converts the timer text to whole seconds; the check allows up to 9 seconds gone, so 600
        // accepts 591 through 600.
        long left = OnlineExamQuestionActivity.clockMillis(exam.timerText.getText().toString(), -1) / 1000;
        assertTrue(exam.timerText.getText().toString(), left <= seconds && left > seconds - 10);
    }

    private JsonObject attempt(String paper) {
        // Returns the server's attempt record for the paper code, or null once the paper is reset.
        return stored("exam_attempts", "paper_code", paper);
    }

    @Test
    public void aPaperIsTakenWithThePaletteSubmittedAndItsSummaryChartAndAnalysisShown() {
        OnlineExamDashboard papers = papers();
        assertEquals("Maths Test 1", text(row(papers.examList, 0), R.id.papername));
        assertEquals("start_test", buttons(row(papers.examList, 0)));
        assertEquals("reset_test paper_summary result_analysis", buttons(row(papers.examList, 1)));
        assertEquals("resume_test reset_test", buttons(row(papers.examList, 2)));

        row(papers.examList, 0).findViewById(R.id.start_test).performClick();
        OnlineExamQuestionActivity exam = loaded(follow(OnlineExamQuestionActivity.class));
        assertEquals("Question 1 of 3", exam.questionNumber.getText().toString());
        assertEquals("What is 7 x 8?", exam.questionText.getText().toString());
        assertTimeLeft(600, exam);
        // Options are zero-based while stored answers are one-based: option index 2 below is
        // reported as answer 3 in the analysis, and option index 1 in the resume test is saved as
        // answer_given 2.
        exam.options[1].performClick();
        exam.findViewById(R.id.next_question).performClick();
        assertEquals("The roots of x2 - 9 = 0 are", exam.questionText.getText().toString());
        exam.options[0].performClick();
        exam.findViewById(R.id.jump_question).performClick();
        // The palette is started for a result; the test launches it from the captured intent, taps
        // the third question and hands its result intent back to the exam, which then shows
        // question 3.
        Intent jump = nextStarted();
        JumpButton palette = launch(JumpButton.class, jump);
        ListView questions = palette.findViewById(R.id.buttonlist);
        assertEquals("Question 2  (answered)", questions.getItemAtPosition(1));
        shadowOf(questions).performItemClick(2);
        shadowOf(exam).receiveResult(jump, Activity.RESULT_OK, shadowOf(palette).getResultIntent());
        assertEquals("Question 3 of 3", exam.questionNumber.getText().toString());
        exam.options[2].performClick();

        exam.findViewById(R.id.submit_paper).performClick();
        confirm();
        PaperSummaryList summary = follow(PaperSummaryList.class);
        assertEquals("Yes", attempt("MATH-T1").get("submitted").getAsString());
        waitFor("the summary", () -> summary.summaryLayout.getVisibility() == View.VISIBLE);
        assertEquals("Maths Test 1", summary.testSeriesName.getText().toString());
        // The totals read attempted, opened, correct, wrong and marks: 3 and 3, then 2 right and 1
        // wrong for 8 marks, and the sixth pie slice carries the same 8.
        assertEquals("3 3 2 1 8", summary.totalAttempt.getText() + " " + summary.totalOpened.getText() + " "
                + summary.totalCorrect.getText() + " " + summary.totalWrong.getText() + " " + summary.totalMarks.getText());
        assertEquals(6, summary.pieChart.getData().size());
        assertEquals("Marks", summary.pieChart.getData().get(5).getLegendLabel());
        assertEquals(8f, summary.pieChart.getData().get(5).getValue(), 0f);

        summary.resultAnalysisButton.performClick();
        ResultAnalysis analysis = follow(ResultAnalysis.class);
        waitFor("the analysis", () -> analysis.contentList.getVisibility() == View.VISIBLE);
        assertEquals(3, analysis.contentList.getAdapter().getCount());
        View third = analysis.contentList.getAdapter().getView(2, null, analysis.contentList);
        assertEquals("Q3. The next term of 2, 5, 8, ... is", text(third, R.id.eng_field1));
        assertEquals("Right answer: 2", text(third, R.id.eng_field6));
        assertEquals("Your answer: 3", text(third, R.id.eng_field7));
    }

    @Test
    public void aPaperResumesWhereItWasSavedAndASubmittedPaperCanBeReset() {
        OnlineExamDashboard papers = papers();
        row(papers.examList, 2).findViewById(R.id.resume_test).performClick();
        OnlineExamQuestionActivity exam = loaded(follow(OnlineExamQuestionActivity.class));
        // 750 seconds is 12 minutes 30, so after a few seconds the saved time_info starts with
        // 12:2 or 12:3, which the pattern allows.
        assertTimeLeft(750, exam);
        exam.options[1].performClick();
        exam.findViewById(R.id.save_paper).performClick();
        waitForToast("Successfully Saved...");
        assertEquals("No", attempt("ENG-T1").get("submitted").getAsString());
        assertTrue(attempt("ENG-T1").get("answers").toString().contains("\"answer_given\":\"2\""));
        assertTrue(attempt("ENG-T1").get("time_info").getAsString().matches("12:[23]\\d\\|\\?\\|0"));

        // Resetting the submitted science paper deletes its attempt and reloads the list from its
        // first page, so only two rows show again.
        row(papers.examList, 1).findViewById(R.id.reset_test).performClick();
        waitForToast("Paper Reset Successfully");
        waitFor("the list again", () -> rows(papers.examList) == 2);
        assertEquals(null, attempt("SCI-T1"));
        // a paper not started whose start the school doesn't show has no button
        assertEquals("", buttons(row(papers.examList, 1)));
    }
}
