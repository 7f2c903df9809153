package app.school;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import school.smartclass.SchoolDashboard.SchoolPanel;

/**
 * Error callback for the panel's info request that only dismisses the loading HUD; showLoader must
 * already have run, since it is what sets hud.
 */
public class SchoolPanelErrorListener implements Response.ErrorListener {
    public final SchoolPanel panel;

    public SchoolPanelErrorListener(SchoolPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        panel.loadingHud.hud.dismiss();
    }
}
