// Stand-in for the ads service, which is not to be had here: there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
