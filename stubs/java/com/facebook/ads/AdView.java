// Stand-in for the ad network's SDK (com.facebook.ads): a banner view. There is no ad server, so loadAd()
// finds no ad to fill and the banner stays empty, taking no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    /**
     * Ignores the placement ID and size and never loads, whereas the SDK's AdView requests a
     * banner of that size for that placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No ad server: nothing to show.
    }
}
