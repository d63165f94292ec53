package app.article.ui;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final MaterialCardView cardView;

    public AppBarOffsetListener(MaterialCardView materialCardView) {
        this.cardView = materialCardView;
    }

    // Hides the card once the app bar is fully collapsed.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero or negative while collapsing, hence abs. A scroll range of 0 hides
        // the card at every offset.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

            if (cardView != null) {
                // GONE, so the card also gives up its layout space.
                cardView.setVisibility(View.GONE);
            }

        } else {

            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        }
    }
}
