/*
 * Handles a tap on a staff photo by checking the tapped member's photoUrl. A non-empty URL is only
 * logged, while an empty one shows an Image Not Uploaded toast.
 */
package app.staff;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ImageClickListener implements View.OnClickListener {
    public final StaffListAdapter adapter;
    public final int position;

    public ImageClickListener(StaffListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // The member is read from adapter.staffList at the position captured at bind time. Its
        // photoUrl must not be null.
        if(!adapter.staffList.get(position).photoUrl.equalsIgnoreCase("")){

            Log.e("Image Status: ", "Image Available Here" );

                }
                else
                    Toast.makeText(adapter.context.getApplicationContext(),"Image Not Uploaded",Toast.LENGTH_LONG).show();
    }
}
