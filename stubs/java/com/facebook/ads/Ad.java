// Stand-in for the ad network's SDK (com.facebook.ads), which can't be had here: an ad as its listeners see it.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as getPlacementId() and destroy().
 */
public interface Ad {
}
