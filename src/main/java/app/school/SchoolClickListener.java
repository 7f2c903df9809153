/*
 * Click handler for one school card: it hides the card and queues a SchoolInfoRequest for that
 * school's code on the shared Volley queue. A failure goes to SilentErrorListener, which refreshes
 * the adapter, and binding shows the card again.
 */
package app.school;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import net.rentarex.VolleySingleton;

import school1.babaschool.R;

public class SchoolClickListener implements View.OnClickListener {
    public final SchoolListAdapter adapter;
    /**
     * This is the position at bind time; each rebind creates a new listener, so it matches the
     * list the adapter holds after a search replaces it.
     */
    public final int position;
    public final SchoolListAdapter.SchoolViewHolder holder;

    public SchoolClickListener(SchoolListAdapter adapter, int position, SchoolListAdapter.SchoolViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.e("school code: ", this.adapter.schools.get(position).code);
        //hide the clicked school's card
        holder.itemView.setVisibility(View.GONE);
        String selectedSchoolCode = this.adapter.schools.get(position).code;
        String schoolInfoApi = this.adapter.context.getString(R.string.school_info_api);
        SchoolInfoRequest request = new SchoolInfoRequest(adapter, Request.Method.POST, schoolInfoApi, new SchoolInfoResponseListener(adapter), new SilentErrorListener(adapter), selectedSchoolCode);
        VolleySingleton.getInstance(adapter.context).add(request);
    }
}
