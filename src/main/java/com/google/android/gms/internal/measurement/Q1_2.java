package com.google.android.gms.internal.measurement;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.article.ui.CategoryArticlesFragment;
import app.article.ui.CategoryFragment;
import app.article.ui.FavoriteFragment;

/**
 * A class that the shrunk build merged: kinds 15-17 are the list screens' search listeners (15 a
 * category's articles, 16 categories, 17 favourites), which pass each query to the screen's view
 * model; the measurement code (MultiTaskRunnable) uses u, v and i, which the app never runs.
 */
public final class Q1_2 implements SearchView.OnQueryTextListener {
    public final int kind;
    public Object u;
    public Object v;

    public Q1_2(int kind, Fragment host, SearchView searchView) {
        this.kind = kind;
        this.u = host;
        this.v = searchView;
    }

    public Q1_2(int kind, boolean flag) {
        this.kind = kind;
    }

    public void i(Throwable error) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        ((SearchView) v).clearFocus();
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
                ((CategoryArticlesFragment) u).getViewModel().setQuery(query);
                return;
            case 16:
                ((CategoryFragment) u).getViewModel().setQuery(query);
                return;
            default:
                ((FavoriteFragment) u).getViewModel().setQuery(query);
        }
    }
}
