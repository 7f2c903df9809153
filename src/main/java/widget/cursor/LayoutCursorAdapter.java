/*
 * Abstract cursor adapter base that records one layout resource for both list and drop-down rows
 * and gets a layout inflater for subclasses to use.
 */
package widget.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    public int layoutResId;
    public int dropDownLayoutResId;

    public LayoutInflater inflater;

    // the given cursor is not used; the adapter starts without one
    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, (Cursor)null, autoRequery);
        this.layoutResId = layout;
        // The drop-down layout starts out equal to the row layout, and a subclass can set it
        // separately.
        this.dropDownLayoutResId = layout;
        // The "layout_inflater" service name is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
}
