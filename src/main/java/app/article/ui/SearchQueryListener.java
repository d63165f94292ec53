/*
 * Routes a SearchView's text to one of three list screens' view models. Both submitted and changed
 * text go through search, which casts the host fragment according to kind and sets the query.
 */
package app.article.ui;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

/**
 * The list screens' search listener: kind 15 a category's articles, 16 categories, 17 favourites;
 * each query goes to the screen's view model.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Fragment host;
    public final SearchView searchView;

    public SearchQueryListener(int kind, Fragment host, SearchView searchView) {
        this.kind = kind;
        this.host = host;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Submitting also clears the field's focus, and returning true marks the submit as
        // handled.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        return true;
    }

    private void search(String query) {
        switch (kind) {
            case 15:
                ((CategoryArticlesFragment) host).getViewModel().setQuery(query);
                return;
            case 16:
                ((CategoryFragment) host).getViewModel().setQuery(query);
                return;
            // Any kind other than 15 or 16 lands here, so the host must then be a FavoriteFragment
            // or the cast throws.
            default:
                ((FavoriteFragment) host).getViewModel().setQuery(query);
        }
    }
}
