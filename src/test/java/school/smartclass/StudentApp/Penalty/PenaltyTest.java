/*
 * Checks the penalty screen two ways: opened from the dashboard, it lists the student's two
 * penalties from the stub server. Once those entries are removed, a fresh launch shows a toast
 * saying none were found.
 */
package school.smartclass.StudentApp.Penalty;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import school.smartclass.StudentApp.Profile.LoggedInStudent;
import school1.babaschool.R;

public class PenaltyTest extends LoggedInStudent {

    @Test
    public void theStudentsPenaltiesAreListedOrNoneIsSaid() {
        openPanel("Penalty");
        Student_Penalty screen = follow(Student_Penalty.class);
        // The penalties load asynchronously, so the checks on row text wait until both rows are
        // present.
        waitFor("the penalties", () -> rows(screen.penaltyList) == 2);
        assertEquals("Name: Asha Verma", text(row(screen.penaltyList, 0), R.id.pname));
        assertEquals("Reason: Library book returned late", text(row(screen.penaltyList, 0), R.id.preason));
        assertEquals("Amount: 100", text(row(screen.penaltyList, 1), R.id.pamount));
        assertEquals("Date: 11-12-2026", text(row(screen.penaltyList, 1), R.id.pdate));

        // The list showed two rows, so removing the first entry twice empties the server's penalty
        // array.
        server.data.getAsJsonArray("student_penalties").remove(0);
        server.data.getAsJsonArray("student_penalties").remove(0);
        // The open screen already holds its loaded rows, so only a new launch queries the emptied
        // data.
        launch(Student_Penalty.class);
        waitForToast("No Penalty Found...");
    }
}
