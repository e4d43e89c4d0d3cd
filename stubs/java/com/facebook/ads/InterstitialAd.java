// Stand-in for the ad network's SDK (com.facebook.ads): a full-screen ad. There is no ad server, so loadAd()
// reports through the listener, on the main thread, that there is no ad to fill; show() has nothing to show,
// and destroy() drops the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * Context and placement ID are ignored, while the SDK keeps them to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only onError is ever called here, with NO_FILL and never synchronously; no other listener
     * callback fires.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Always false, whereas the SDK returns true when it shows a loaded ad.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
