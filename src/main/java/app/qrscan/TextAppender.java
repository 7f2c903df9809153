/*
 * Appends text to a shared builder and shows the whole accumulated text, so each call displays
 * everything appended so far.
 */
package app.qrscan;

import android.widget.TextView;

public final class TextAppender {
    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
}
