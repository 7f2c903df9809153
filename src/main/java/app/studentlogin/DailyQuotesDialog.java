/*
 * Handles the reply to the daily-quotes request. It reads the "quotes" field from the JSON answer
 * and, when that field is filled, shows a dialog that loads the link as an image into the layout's
 * image view. The back key and outside taps don't close the dialog; its Next button dismisses it.
 */
package app.studentlogin;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Objects;

import org.json.JSONObject;

import school.smartclass.StudentApp.Add_Login.StudentAppLoginAdd;

import school1.babaschool.R;

import com.android.volley.Response;

public class DailyQuotesDialog implements Response.Listener {
    public final StudentAppLoginAdd activity;

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        String quotes;

        Log.e("get_quotes response", String.valueOf(result));
        // optString gives an empty string, not null, when the key is absent, so the later checks
        // never see null.
        quotes = result.optString("quotes");

        if (quotes != "") {
            Objects.requireNonNull(activity);
            dailyQuotes(activity, quotes);
        }
    }

    public DailyQuotesDialog(StudentAppLoginAdd activity) {
        this.activity = activity;
    }

    private void dailyQuotes(StudentAppLoginAdd activity, String quotesLink) {
        // An empty link builds no dialog.
        if (!quotesLink.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setPositiveButton("Next", new DismissClickListener(activity));
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.student_app_daily_quotes, null);
            ImageView quotesImageView = view.findViewById(R.id.imageView_duotes);
            Log.e("logo", quotesLink);

            // Picasso loads the image in the background and shows the loader drawable until it
            // arrives; the null callback means a failed load is not reported here.
            RequestCreator requestCreator = Picasso.get()

                    .load(quotesLink);
            requestCreator.placeholder(R.drawable.loader);
            requestCreator.into(quotesImageView, null);
            builder.setView(view);
            builder.show();
        }
    }
}
