package app.widget;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

/**
 * adapter must actually be a SuggestionsAdapter despite its declared type, or every cast here
 * throws ClassCastException.
 */
public final class SuggestionFilter extends Filter {

    public CursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(final Object obj) {
        final Cursor cursor = (Cursor) obj;
        return ((SuggestionsAdapter) adapter).c(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(final CharSequence charSequence) {
        String string;
        // A null constraint becomes an empty query string.
        if (charSequence == null) {
            string = "";
        } else {
            ((SuggestionsAdapter) this.adapter).getClass();
            string = charSequence.toString();
        }
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.adapter;
        Cursor cursor;
        final View view = adapter.E_3;
        // 0 is View.VISIBLE; if the view or its window is hidden, no query runs and the result
        // count is 0.
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = adapter.g(adapter.F, string);
                if (cursor != null) {
                    // getCount forces the query to execute on the filter's worker thread, so
                    // failures land in the catch below.
                    cursor.getCount();
                }
            } catch (final RuntimeException e) {
                // A failing query is logged and treated as no results.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        final Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(final CharSequence charSequence, final Filter.FilterResults filterResults) {
        final CursorAdapter adapter = this.adapter;
        final Cursor cursor = adapter.getCursor();
        final Object obj = filterResults.values;
        // Null results keep the current cursor, and the same cursor is never passed to b again.
        if (obj != null && obj != cursor) {
            ((SuggestionsAdapter) adapter).b((Cursor) obj);
        }
    }
}
