/*
 * Volley error callback whose handler body is empty. The constructor ignores its context argument,
 * so errors change nothing.
 */
package app.gallery;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StudentGalleryErrorListener implements Response.ErrorListener {
    public StudentGalleryErrorListener(Context studentGallery) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
