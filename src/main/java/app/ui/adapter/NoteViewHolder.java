/*
 * RecyclerView row holder keeping an item card binding and a FavoriteClickCallback; displayItem
 * hands the article to a UiLambda built on this holder.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.UiLambda;
import app.articles.Article;
import app.databinding.ItemCardBinding;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final FavoriteClickCallback noteItem;
    public final ItemCardBinding binding;

    public NoteViewHolder(ItemCardBinding binding, FavoriteClickCallback noteItem) {
        super(binding.getRoot());
        this.binding = binding;
        this.noteItem = noteItem;
    }

    // Shows the favourite's article in the row (UiLambda kind 2).
    public void displayItem(Article article) {
        new UiLambda(this, 2).invoke(article);
    }
}
