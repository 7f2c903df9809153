/*
 * Update prompt dialog. The update button opens the address in the send_to string resource through
 * an ACTION_VIEW intent. The cancel button sets SchoolPanel.internetCheckState to 1 and hides the
 * update layout.
 */
package app.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import school.smartclass.SchoolDashboard.SchoolPanel;

import school1.babaschool.R;

public class AppUpdateDialog extends Dialog {
    public Activity activity;

    public AppUpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The views below can only be found after setContentView, or findViewById returns null.
        setContentView(R.layout.update_check_activity);
        // Declared final so the cancel listener's anonymous class can capture it.
        final View updateLayout = findViewById(R.id.update_layout);
        Button update = findViewById(R.id.update);
        Button cancel = findViewById(R.id.cancel);

        update.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // The intent is started from the host activity, and the dialog stays open behind
                // the viewer.
                Uri url = Uri.parse(activity.getString(R.string.send_to));
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(launchBrowser);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Intent i = new Intent(activity, SchoolPanel.class);
                SharedPreferences app_preferences = activity.getSharedPreferences("SchoolInformation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = app_preferences.edit();
                // This is a static field, so the value outlives the dialog and can be read by any
                // code that uses SchoolPanel.
                SchoolPanel.internetCheckState = 1;
                // This hides the content view only; the dialog window itself is not dismissed
                // here.
                updateLayout.setVisibility(View.GONE);
            }
        });
    }

}
