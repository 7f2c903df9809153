/*
 * Html.ImageGetter that returns a placeholder at once, so building the Spanned never waits on the
 * network. Each source gets its own thread, where the bitmap is decoded. On the UI thread it is
 * then added as level 1 of the very drawable the text already holds. The TextView's text is then
 * set again so its layout picks up the new size.
 */
package onlineexam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Images of HTML text (questions, result analysis, study material): each <img> gets an empty
// drawable at once; the image is fetched on a background thread, put into that drawable, and
// the TextView's text is set again so that it shows.
public class HtmlImageGetter implements Html.ImageGetter {

    public final Activity activity;
    public final TextView textView;

    public HtmlImageGetter(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Level 0 is a transparent drawable with zero bounds, so the image takes no room until it
        // loads; a failed load leaves it that way.
        drawable.addLevel(0, 0, new ColorDrawable(Color.TRANSPARENT));
        drawable.setBounds(0, 0, 0, 0);

        // A new thread for every image requested.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode; the placeholder then
                    // stays empty.
                    if (bitmap == null) {
                        return;
                    }
                    // Views and the drawable the text holds are changed only on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawable.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                            // Bounds are the bitmap's pixel size, with no scaling to the view's
                            // width.
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            // Setting the same text again makes the TextView lay it out anew with
                            // the drawable's new bounds and level.
                            textView.setText(textView.getText());
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // A malformed URL (an IOException) or a failed read is only logged; the stream
                    // is closed by try-with-resources either way.
                    Log.e("HtmlImageGetter", source + ": " + e);
                }
            }
        }).start();
        return drawable;
    }
}
