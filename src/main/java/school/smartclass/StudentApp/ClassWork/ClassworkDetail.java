/*
 * Displays the text of one class work item, passed in the starting intent under the key classwork,
 * in a single TextView. Both the on-screen back control and the system Back button start the
 * subject list afresh and finish this screen, instead of returning to whatever opened it.
 */
package school.smartclass.StudentApp.ClassWork;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import school1.babaschool.R;

public class ClassworkDetail extends BaseActivity {

    public TextView classworkText;
    public String classworkContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_app_classwork_detail);

        classworkText = findViewById(R.id.classwork_containt);

        Bundle extras = getIntent().getExtras();
        // The intent must have extras, and classwork must not be null, because Log.e rejects a
        // null message.
        classworkContent = extras.getString("classwork");
        Log.e("classwork: ", classworkContent);
        // set text at run time
        classworkText.setText(classworkContent);
    }

    public void go_to_back(View view) {
        Intent intent = new Intent(getApplicationContext(), Classwork_Subject_List.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Classwork_Subject_List.class);
        startActivity(intent);
        finish();
    }
}
