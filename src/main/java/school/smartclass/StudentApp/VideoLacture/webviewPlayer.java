/*
 * Plays one video full screen in landscape inside a WebView, loading a remote player page with the
 * intent's video id as its video_id query parameter. The subject name from the intent is kept so
 * both exits, a long press on the page and a double back press, can reopen VideoLactureVideolist
 * for that subject and finish this screen.
 */
package school.smartclass.StudentApp.VideoLacture;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import base.BaseActivity;

import school1.babaschool.R;

public class webviewPlayer extends BaseActivity {
    public WebSettings webSettings;
    public String videoId;
    public String subjectName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent i = getIntent();
        Bundle args = i.getExtras();
        videoId = args.getString("id");
        Log.e("videoid22",videoId);
        subjectName = args.getString("subject_name");

        // setContentView comes after requestWindowFeature because Android requires window features
        // to be requested before content is set.
        setContentView(R.layout.webview_player);
        WebView web;
        web=findViewById(R.id.webview);
        webSettings=web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent toVl = new Intent(getApplicationContext(), VideoLactureVideolist.class);
                toVl.putExtra("subject_name", subjectName );
                startActivity(toVl);
                finish();
                return true;
            }
        });
        // setOnLongClickListener makes the view long-clickable, and this call clears that flag
        // again afterwards.
        web.setLongClickable(false);

        web.loadUrl("https://videoplayer.example/youtube/player/youtube.php?video_id="+videoId);
    }
    /**
     * Static, so the time is shared by every instance and outlives this activity. It starts at 0,
     * so the first press normally only shows the toast.
     */
    public static long lastBackPressTime;
    @Override
    public void onBackPressed() {
        // Two presses within 500 ms exit. After a press at t=1000, a press at t=1300 passes (1500
        // > 1300), but one at t=1600 shows the toast again.
        if(lastBackPressTime+500 > System.currentTimeMillis()){
            Intent toVl = new Intent(getApplicationContext(), VideoLactureVideolist.class);
            toVl.putExtra("subject_name", subjectName);
            startActivity(toVl);
            finish();
        }else{
            Toast.makeText(this, "Press Double Back Button  to Exit", Toast.LENGTH_LONG).show();
        }
        // Updated on every press, including the one that exits.
        lastBackPressTime = System.currentTimeMillis();
    }


}
