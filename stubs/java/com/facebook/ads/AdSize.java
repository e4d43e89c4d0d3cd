// Stand-in for the ad network's SDK (com.facebook.ads): the banner sizes that the app asks for.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only this one size here; the SDK also offers BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250.
     */
    BANNER_HEIGHT_50
}
