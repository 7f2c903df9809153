/*
 * Displays one piece of text study material: the title and body arrive as HTML strings in the
 * launching intent's extras and are rendered into two TextViews, with HtmlImageGetter supplying
 * images for img tags.
 */
package school.smartclass.StudentApp.StudyMaterial;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import onlineexam.HtmlImageGetter;

import school1.babaschool.R;

public class StudyMaterialText extends AppCompatActivity {

    public TextView study_material_text;
    public TextView study_material_title;
    public String study_material_title_string;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_study_material_text);

        study_material_text = findViewById(R.id.study_material_text);
        study_material_title = findViewById(R.id.study_material_title);

        // The launching intent must carry both the study_material_title and study_material extras.
        Bundle bundle = getIntent().getExtras();
        study_material_title_string = bundle.getString("study_material_title");
        String study_material = bundle.getString("study_material");

        // FROM_HTML_MODE_COMPACT separates block elements with single newlines; each TextView gets
        // its own HtmlImageGetter bound to that view, and the null tag handler leaves unknown tags
        // unhandled.
        study_material_text.setText(Html.fromHtml(study_material,Html.FROM_HTML_MODE_COMPACT,new HtmlImageGetter(StudyMaterialText.this,study_material_text),null));
        study_material_title.setText(Html.fromHtml(study_material_title_string,Html.FROM_HTML_MODE_COMPACT,new HtmlImageGetter(StudyMaterialText.this,study_material_title),null));
    }
}
