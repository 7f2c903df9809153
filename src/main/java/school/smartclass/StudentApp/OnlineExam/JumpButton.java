/*
 * Lists one row per question of the running paper, marking the answered ones, and returns the
 * tapped question's index to the calling screen as its result.
 */
package school.smartclass.StudentApp.OnlineExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;

import java.util.ArrayList;

import school1.babaschool.R;

public class JumpButton extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_online_exam_jump_button);
        ListView buttonList=findViewById(R.id.buttonlist);

        // the paper's questions (OnlineExamQuestionActivity): a tap goes back to that question
        boolean[] answered = getIntent().getBooleanArrayExtra("answered");
        // If the "answered" extra is missing the list stays empty; for {true, false} the rows read
        // "Question 1  (answered)" and "Question 2".
        ArrayList<String> questions = new ArrayList<>();
        for (int i = 0; answered != null && i < answered.length; i++) {
            questions.add("Question " + (i + 1) + (answered[i] ? "  (answered)" : ""));
        }
        buttonList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));
        buttonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based and matches the index in the answered array, so tapping
                // "Question 1" returns 0.
                setResult(RESULT_OK, new Intent().putExtra("question_index", position));
                finish();
            }
        });

    }
}
