/*
 * Plays one video full screen in landscape inside a JavaScript-enabled WebView. It loads a player
 * page with the video id taken from the intent. A second back press within 500 ms reopens
 * VideoListActivity with the same subject and the static chapter name, then finishes this screen.
 */
package school.smartclass.StudentApp.ImportantVideo;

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

import androidx.appcompat.app.AppCompatActivity;

import school1.babaschool.R;

public class webviewPlayer1 extends AppCompatActivity {

    public WebSettings webSettings;
    public String videoId;
    public String subjectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//Activity full screen activity

        Intent resultIntent = getIntent();
        Bundle bundle = resultIntent.getExtras();
        // The id extra is put into the player URL's video_id parameter.
        videoId = bundle.getString("id");
        Log.e("videoid22", videoId);
        subjectName = bundle.getString("subject_name");
        setContentView(R.layout.webview_player);
        WebView webView = findViewById(R.id.webview);

        // Get the web view settings instance
        webSettings = webView.getSettings();

        // Enable java script in web view
        webSettings.setJavaScriptEnabled(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                intent.putExtra("subject_name", subjectName);
                intent.putExtra("chapter_name", VideoListActivity.chapterName);
                startActivity(intent);
                finish();
                return true;
            }
        });
        webView.setLongClickable(false);

        // Every page load uses this desktop Chrome user agent in place of the WebView default.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        webView.loadUrl("https://videoportal.example/youtube/player/youtube.php?video_id="+videoId);

    }

    /**
     * Static, so the last press time is shared by every player instance and outlives this one.
     * Press at t=1000 stores 1000. Press at 1400: 1000+500 > 1400, so the screen leaves. Press at
     * 1600 instead: 1500 < 1600, so the toast shows again.
     */
    public static long lastBackPressTime=0;
    @Override
    public void onBackPressed() {

        if(lastBackPressTime + 500 > System.currentTimeMillis())
        {
            Intent profitIntent = new Intent(getApplicationContext(), VideoListActivity.class);
            profitIntent.putExtra("subject_name",subjectName);
            profitIntent.putExtra("chapter_name", VideoListActivity.chapterName);
            startActivity(profitIntent);
            finish();
        }
        else
            Toast.makeText(webviewPlayer1.this, "Press Double Back Button  to Exit", Toast.LENGTH_LONG).show();
        // Updated after both branches, so each press starts a new 500 ms window.
        lastBackPressTime=System.currentTimeMillis();
    }
}
