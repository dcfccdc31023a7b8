// Stand-in for the ads service, which is not to be had here: the listener the screens extend.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
