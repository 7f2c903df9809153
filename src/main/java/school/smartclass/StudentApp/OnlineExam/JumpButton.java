package school.smartclass.StudentApp.OnlineExam;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import school1.babaschool.R;

public class JumpButton extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_jump_button);
        ListView buttonList=(ListView) findViewById(R.id.buttonlist);

    }
}
