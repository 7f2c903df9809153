/*
 * Runs search-suggestion queries for an adapter that is cast to SuggestionsAdapter.
 * performFiltering queries the search manager on the filter's worker thread and wraps the cursor
 * in FilterResults. publishResults then passes a new cursor on to the adapter, which must also be
 * a BaseCursorAdapter because publishResults reads its current cursor.
 */
package widget.cursor;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public class SuggestionFilter extends Filter
{
    public SuggestionOwner adapter;

    public SuggestionFilter(SuggestionOwner adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        // A null query becomes the empty string, so the search manager is still asked for
        // suggestions.
        String cstr = "";
        if (charSequence != null) {
            cstr = charSequence.toString();
        }
        Cursor cursor = null;
        SuggestionOwner searchViewCursorAdapter = this.adapter;
        // A value of 0 is View.VISIBLE. The query runs only when both the search view and its
        // window are visible, and otherwise the results are empty.
        if (((SuggestionsAdapter) searchViewCursorAdapter).mSearchView.getVisibility() == 0 && ((SuggestionsAdapter) searchViewCursorAdapter).mSearchView.getWindowVisibility() == 0) {
            try {

                // At most 50 suggestion rows are requested.
                cursor = ((SuggestionsAdapter) searchViewCursorAdapter).getSearchManagerSuggestions(((SuggestionsAdapter) searchViewCursorAdapter).mSearchable, cstr, 50);
                if (cursor != null) {
                    // Calling getCount makes a lazy cursor do its counting work here, during
                    // filtering, rather than later on the UI thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the query is logged and treated as no results.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            // With no cursor, the count is 0 and values are null, which publishResults ignores.
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults)
    {
        SuggestionOwner swapCursor = this.adapter;
        Cursor cursor = ((BaseCursorAdapter) swapCursor).cursor;
        Object obj = filterResults.values;
        // A null result, or the cursor the adapter already holds, leaves the adapter unchanged. An
        // empty query result therefore keeps the old suggestions on screen.
        if (obj != null && obj != cursor) {
            ((SuggestionsAdapter) swapCursor).b((Cursor) obj);
        }
    }

    @Override
    public CharSequence convertResultToString(Object obj)
    {
        SuggestionOwner cursorToString = this.adapter;
        return ((SuggestionsAdapter) cursorToString).convertToString((Cursor) obj);
    }


    /**
     * Marker type with no members. Whatever implements it is still cast to SuggestionsAdapter and
     * BaseCursorAdapter, and those casts throw ClassCastException if it is neither.
     */
    public interface SuggestionOwner
    {
    }
}
