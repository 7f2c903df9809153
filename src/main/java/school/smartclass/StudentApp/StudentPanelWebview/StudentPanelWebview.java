package school.smartclass.StudentApp.StudentPanelWebview;

import school.smartclass.StudentApp.StudentWebPage;
import school1.babaschool.R;

// A panel that the school adds to the student dashboard ("Name-icon-link" in the student's
// panel info): the school's page named by its link, under the panel's name.
public class StudentPanelWebview extends StudentWebPage {

    @Override
    public String pageTitle() {
        return getIntent().getExtras().getString("webview_penal_head");
    }

    @Override
    public String pagePath() {
        return getString(R.string.student_app_webview) + getIntent().getExtras().getString("webview_link")
                + "?database_name=";
    }
}
