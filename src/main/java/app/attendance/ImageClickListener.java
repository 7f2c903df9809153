/*
 * Handles a tap on a user's image in the list, looking the user up by the position captured when
 * the listener was made.
 */
package app.attendance;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ImageClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final int position;

    public ImageClickListener(UserListAdapter imageAdapter, int i) {
        this.adapter = imageAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // A non-empty imageUrl is only logged; an empty one shows a toast, where duration 1 is
        // Toast.LENGTH_LONG.
        if (!this.adapter.users.get(this.position).imageUrl.equalsIgnoreCase("")) {
            Log.e("Image Status: ", "Image Available Here");
        } else {
            Toast.makeText(this.adapter.context.getApplicationContext(), "Image Not Uploaded", 1).show();
        }
    }
}
