package app.widget;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SuggestionsAdapter;

public final class DataChangeObserver extends DataSetObserver {

    public final int kind;
    public final Object target;

    public DataChangeObserver(Object target, int secondaryKind) {
        super();
        this.kind = secondaryKind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // Kind 0 expects a SuggestionsAdapter target; every other kind casts target to
        // ListPopupWindow.
        switch (this.kind) {
            case 0:
                SuggestionsAdapter adapter = (SuggestionsAdapter) this.target;
                adapter.e = true;
                adapter.notifyDataSetChanged();
                break;
            default:
                ListPopupWindow popup = (ListPopupWindow) this.target;
                // The popup is re-shown only while visible, so a data change never opens a hidden
                // popup.
                if (popup.X.isShowing()) {
                    popup.show();
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                SuggestionsAdapter adapter = (SuggestionsAdapter) this.target;
                // e is cleared before notifying, so listeners already see false.
                adapter.e = false;
                adapter.notifyDataSetInvalidated();
                break;
            default:
                ((ListPopupWindow) this.target).dismiss();
                break;
        }
    }
}
