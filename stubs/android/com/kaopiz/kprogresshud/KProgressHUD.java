// Stand-in for com.kaopiz.kprogresshud.KProgressHUD (the KProgressHUD library is not served):
// the members that the app calls, on a plain Dialog that shows a spinner and its label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final LinearLayout window;
    private final TextView label;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        window = new LinearLayout(context);
        window.setOrientation(LinearLayout.VERTICAL);
        window.setGravity(Gravity.CENTER);
        window.setPadding(48, 48, 48, 48);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        window.setBackgroundColor(0xCC000000);
        dialog.setContentView(window);
        dialog.setCancelable(false);
    }

    /**
     * The style argument is ignored and each call adds another spinner; the library also offers
     * determinate pie, annular and bar styles.
     */
    public KProgressHUD setStyle(Style style) {
        window.addView(new ProgressBar(window.getContext()), 0);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        if (label.getParent() == null) {
            window.addView(label);
        }
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        window.setBackground(new ColorDrawable(color));
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
