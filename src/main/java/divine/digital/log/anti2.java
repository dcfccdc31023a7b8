/*
 * Shows the anti2 drawable in a pan-and-zoom view with a banner ad, and on a 45-second timer loads
 * a full-screen interstitial. Each call to requestNewInterstitial drops the pending load task and
 * posts a fresh one. A finished load is displayed only while the visibility flag is set, and
 * dismissing the ad starts the next countdown. The lifecycle callbacks keep that flag current, and
 * onResume also resets the countdown.
 */
package divine.digital.log;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class anti2 extends AppCompatActivity {
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Milliseconds between scheduling and loading an interstitial; 45000 gives a 45-second wait.
     */
    private static int TIME_OUT = 45000;
    private Handler mHandler = new Handler();
    /**
     * Holds the pending load task so a later reschedule or onDestroy can remove it from the
     * handler queue.
     */
    private Runnable runnable;
    InterstitialAd mInterstitialAd = new InterstitialAd(this);
    /**
     * False between onPause and onResume; the load listener checks it before showing an ad.
     */
    boolean activityVisible = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti2);

        SubsamplingScaleImageView imageView = findViewById(R.id.imageView);
        imageView.setImage(ImageSource.resource(R.drawable.anti2));

        // Initializes the Mobile Ads SDK with an app id before the banner and interstitial
        // requests are built.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID_1");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .addTestDevice("YOUR_TEST_DEVICE_ID_3")
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // If the activity went to the background before the load finished, nothing is
                // shown; returning triggers a new 45-second countdown.
                if (activityVisible) {
                    showInterstitial();
                }
            }
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    private void requestNewInterstitial() {
        // Cancelling before posting keeps the queue to one load task. For example, onCreate posts
        // a task, then onResume removes it and posts another, so a single load happens 45 seconds
        // after onResume.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable = new Runnable() {

            public void run() {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_3")
                        .build();
                mInterstitialAd.loadAd(adRequest);
            }
        }, TIME_OUT); // delay in milliseconds
    }
    @Override
    public void onBackPressed (){
        super.onBackPressed ();
        System.exit (0);
        mHandler.removeCallbacks(runnable);
        finish ();
    }
    @Override
    protected void onDestroy() {
        // Drops the queued load so it does not run against a destroyed activity.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        activityVisible = false;
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        activityVisible = true;
        requestNewInterstitial();
        Log.d(TAG, "onResume");

        super.onResume();
    }
}
