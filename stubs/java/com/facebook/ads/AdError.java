// Stand-in for the ad network's SDK (com.facebook.ads): why an ad did not load. The stand-in has no ad server,
// so the only error it reports is that there is no ad to fill.
package com.facebook.ads;

/**
 * No error code or message here, unlike the SDK's AdError with getErrorCode() and
 * getErrorMessage().
 */
public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
