package school.smartclass.StudentApp.Fees;

import school.smartclass.StudentApp.StudentWebPage;
import school1.babaschool.R;

// The dashboard's Fees panel: the school's fee page for the logged-in student.
public class WebViewFeeActivity extends StudentWebPage {

    @Override
    public String pageTitle() {
        return "Fees";
    }

    @Override
    public String pagePath() {
        return getString(R.string.student_fees);
    }
}
