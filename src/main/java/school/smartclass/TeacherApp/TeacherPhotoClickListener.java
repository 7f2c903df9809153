/*
 * Opens the teacher web view screen on the staff photo upload page when clicked, passing the page
 * path and a heading as extras and starting it from the adapter's context.
 */
package school.smartclass.TeacherApp;

import android.content.Intent;
import android.view.View;

import school.smartclass.TeacherApp.TeacherPanelWebview.TeacherPanelWebview;

public class TeacherPhotoClickListener implements View.OnClickListener {
    /**
     * Supplies the context used both to build and to start the intent.
     */
    public final TeacherDashBoard.PanelAdapter board;

    public TeacherPhotoClickListener(TeacherDashBoard.PanelAdapter panelAdapter) {
        board = panelAdapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.board.context, TeacherPanelWebview.class);
        intent.putExtra("webview_link", "staff_photo_document_upload/staff_list.php");
        intent.putExtra("webview_penal_head", "Teacher Photo");
        intent.setFlags(268468224);
        this.board.context.startActivity(intent);
    }
}
