/*
 * Volley error callback that does nothing. The constructor's context is discarded, and failures
 * produce no visible effect.
 */
package app.gallery;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GalleryImagesErrorListener implements Response.ErrorListener {
    public GalleryImagesErrorListener(Context galleryImages) { }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
