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
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is zero or negative while collapsing, hence abs. A scroll range of 0 hides
        // the card at every offset.
        if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

            MaterialCardView materialCardView = this.cardView;
            if (materialCardView!=null) {
                // 8 is View.GONE, so the card also gives up its layout space. The 0 below is
                // View.VISIBLE.
                materialCardView.setVisibility(8);
            }

        } else {

            MaterialCardView materialCardView = this.cardView;
            if (materialCardView!=null) {
                materialCardView.setVisibility(0);
            }
        }
    }
}
