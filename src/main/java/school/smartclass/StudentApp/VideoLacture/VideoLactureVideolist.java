/*
 * Fetches a paged list of video lectures for one subject and opens the tapped video in
 * webviewPlayer. onCreate reads the subject from the launching intent and the school and student
 * details from AppConfig and StudentPrefs into fields. It then calls loadVideos, which POSTs those
 * fields as form parameters through VolleySingleton. Each successful response appends its videos
 * to the shared videos list, rebuilds the adapter over that list and stores the server's
 * next_limit in nextLimit. The load-more button appears when that value is not "0" and after a
 * failure; pressing it runs loadVideos again. Back and the dashboard handler return to the subject
 * list.
 */
package school.smartclass.StudentApp.VideoLacture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.school.AppConfig;

import base.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import net.rentarex.VolleySingleton;
import com.squareup.picasso.Picasso;

import app.videolist.VideoItem;

import parentapp.StringLogger;

import studentui.ProgressHudHolder;
import studentui.StudentPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school1.babaschool.R;

public class VideoLactureVideolist extends BaseActivity {
    public RecyclerView videoList;
    public ArrayList<VideoItem> videos;
    public ProgressHudHolder progressLoader;
    /**
     * Request parameters, filled once in onCreate and read by getParams each time a request is
     * built.
     */
    public String apiPath, databaseName,studentId, studentClass,
        section, sessionValue,group,stream,medium, board, subjectName, shift;
    public static final int INITIAL_OFFSET = 0;
    /**
     * Paging cursor kept as a string. It starts at "0" and is replaced by each successful
     * response's next_limit; a reply of "0" means there are no further pages.
     */
    public String nextLimit = "0";
    public LinearLayout loadMoreButton;
   /**
    * Sends one page request. The progress HUD must already be showing, because every response and
    * error path dismisses it. The load-more button is hidden before each call, which keeps a
    * second request from being started while one is pending.
    */
   public final void loadVideos(){

       // The URL comes from StringLogger.appendAndLog, given the api path joined with the
       // video_lecture_video string resource, the current nextLimit and a log tag.
       String requestUrl = StringLogger.appendAndLog(new StringBuilder().append(apiPath).append(getString(R.string.video_lecture_video)), nextLimit, "Get_Video_List: ");
       StringRequest videoListRequest = new StringRequest(Request.Method.POST, requestUrl,
               new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {
                       try {
                           Log.e("response",response);

                           JSONObject jObj =    new JSONObject(response);
                           // getString throws JSONException if "result" is missing, so that case
                           // ends in the catch block below, like malformed JSON.
                           String status = jObj.getString("result");
                           if(status.equalsIgnoreCase("ok") ){
                               // Example: a first reply with next_limit "10" shows the button. The
                               // next call is made with "10", and a reply of "0" then keeps the
                               // button hidden.
                               nextLimit = jObj.getString("next_limit");
                               if(nextLimit.equalsIgnoreCase("0")){
                                   loadMoreButton.setVisibility(View.GONE);
                               }else{
                                   loadMoreButton.setVisibility(View.VISIBLE);
                               }
                               progressLoader.hud.dismiss();
                               JSONArray vInfo = jObj.getJSONArray("video_info");

                               // Items are appended, not replaced, so each page adds to what
                               // earlier pages loaded. A missing field throws partway through the
                               // loop, and items added before it stay in videos.
                               for(int i=0;i<vInfo.length();i++){
                                   JSONObject vItem = vInfo.getJSONObject(i);
                                   VideoItem item = new VideoItem();
                                   item.title = vItem.getString("video_title");
                                   // The video_link value is stored as the item's id.
                                   // webviewPlayer receives it under "id" and uses it as the
                                   // video_id in its page URL.
                                   item.id = vItem.getString("video_link");
                                   item.imageUrl = vItem.getString("thumbnail");
                                   item.uploadDate = vItem.getString("upload_date");
                                   Log.e("title", vItem.getString("video_title"));
                                   videos.add(item);
                               }
                               // A new adapter over the same accumulated list replaces the old
                               // one, so the whole list is rebound after every page.
                               VideoListAdapter adapter = new VideoListAdapter(videos, getApplicationContext());
                               videoList.setAdapter(adapter);
                               videoList.setHasFixedSize(true);
                           }
                           else{
                               progressLoader.hud.dismiss();
                               Toast.makeText(VideoLactureVideolist.this,"No Video Lecture Found...",Toast.LENGTH_SHORT).show();
                           }
                       } catch (JSONException e) {
                           progressLoader.hud.dismiss();
                           e.printStackTrace();
                           Toast.makeText(VideoLactureVideolist.this,"Unable to load videos, please try again",Toast.LENGTH_SHORT).show();
                           // Showing the button after a parse failure gives the user a way to
                           // retry.
                           loadMoreButton.setVisibility(View.VISIBLE);
                       }
                   }

               },
               new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(VolleyError error) {
                        progressLoader.hud.dismiss();
                        Toast.makeText(VideoLactureVideolist.this,"Unable to load videos, please try again",Toast.LENGTH_SHORT).show();
                        // Network errors and timeouts also show the button. nextLimit is not
                        // changed on this path, so a retry asks for the same page again.
                        loadMoreButton.setVisibility(View.VISIBLE);
                   }
               }
       )
       {
           @Override
           public Map<String, String> getParams() {
               Map<String,String> params = new HashMap<String, String>();
               params.put("student_id",studentId);
               params.put("student_class",studentClass);
               params.put("student_section",section);
               params.put("database_name",databaseName);
               params.put("subject_name",subjectName);
               params.put("session_value",sessionValue);
               params.put("group",group);
               params.put("stream",stream);
               params.put("medium",medium);
               params.put("board",board);
               params.put("shift", shift);
               return params;
           }
       };
       // The timeout is 5*30*1000 = 150,000 ms, with one retry and a backoff multiplier of 1.0.
       videoListRequest.setRetryPolicy(new DefaultRetryPolicy(5*30*1000, 1, 1.0f));
       // Queued on the VolleySingleton instance. The listeners above run when the reply or error
       // arrives.
       VolleySingleton.getInstance(getApplicationContext()).add(videoListRequest);
    }

    /**
     * Goes back to the subject list by starting StudentVideoLacture and finishing this screen.
     */
    public void go_to_dashbord(View v){
            Intent i = new Intent(getApplicationContext(), StudentVideoLacture.class);
            startActivity(i);
           finish();
    }

   /**
    * Same navigation as go_to_dashbord: back always reopens the subject list.
    */
   @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), StudentVideoLacture.class);
        startActivity(i);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_video_lacture_video_list);
        videoList = findViewById(R.id.imp_vl_video_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoList.setLayoutManager(layoutManager);
        videoList.setNestedScrollingEnabled(false);

        progressLoader = new ProgressHudHolder(this);
        // The HUD is shown before the first request, and loadVideos' callbacks dismiss it.
        progressLoader.showProgress();

        videos = new ArrayList<VideoItem>();
        Intent i = getIntent();
        Bundle args = i.getExtras();
        AppConfig appConfig = new AppConfig(getApplicationContext());
        HashMap<String, String> params = appConfig.getSchoolInfo();
        apiPath = params.get("api_path");
        databaseName = params.get("dbname");
        String defaultSession = params.get("default_session");
        sessionValue = params.get("default_session");
        Log.e("onCreate: ", apiPath);
        // The subject must arrive as the "subject_name" extra. The subject list adapter sets it,
        // and so does webviewPlayer when it returns here.
        subjectName = args.getString("subject_name");
        Log.e("onCreate: ", subjectName);
        StudentPrefs studentSession = new StudentPrefs(getApplicationContext());
        HashMap<String,String> data = studentSession.getStudentInfo();
        studentId = data.get("student_id");
        studentClass = data.get("student_class");
        section = data.get("Key_student_class_section");
        group = data.get("student_class_group");
        stream = data.get("student_class_stream");
        medium = data.get("medium");
        board = data.get("board");
        shift = data.get("shift");
        loadVideos();
        loadMoreButton = findViewById(R.id.load_more);
        // Hidden until a response or error shows it.
        loadMoreButton.setVisibility(View.GONE);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while the request runs. The response or error then decides whether it
                // comes back.
                loadMoreButton.setVisibility(View.GONE);
                progressLoader.showProgress();
                loadVideos();
            }
        });

    }

    /**
     * Adapter over the activity's videos list, passed without copying. Items appended by
     * loadVideos are therefore in the list this adapter reads.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {
        public ArrayList<VideoItem> videos;
        public Context context;
        public VideoListAdapter ( ArrayList<VideoItem>  videos,Context c){
            this.videos = videos;
            context = c;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder{
            public ImageView preview;
            public TextView title,uploadDate;
            public CardView card;


            public VideoViewHolder (View view){
                super(view);
                preview = view.findViewById(R.id.video_preview);
                card = view.findViewById(R.id.video_card);
                uploadDate  = view.findViewById(R.id.video_upload_date);
                title  = view.findViewById(R.id.video_title);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.student_app_video_lecture_video_list_item, parent, false);
            VideoViewHolder vh  = new  VideoViewHolder(itemView);
            return  vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VideoViewHolder videoItem = (VideoViewHolder) holder;
            // Picasso loads the thumbnail URL asynchronously into the preview, with no callback.
            Picasso.get()
                    .load(videos.get(position).imageUrl)
                    .into(videoItem.preview, null);
            videoItem.title.setText(videos.get(position).title);

            videoItem.uploadDate.setText(videos.get(position).uploadDate);
            // Tapping opens webviewPlayer with the video link, title and subject. The subject is
            // passed so the player can reopen this list for the same subject.
            videoItem.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String videoLink = videos.get(position).id;
                    String videoTitle = videos.get(position).title;
                    Intent i = new Intent(context,webviewPlayer.class);
                    i.putExtra("id",videoLink);
                    i.putExtra("videotext",videoTitle);
                    i.putExtra("subject_name", subjectName);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                }
            });
        }
    }
}
