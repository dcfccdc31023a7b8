/*
 * Robolectric tests put each of the four table activities through the same checks: its
 * SubsamplingScaleImageView loads a 120 by 160 image, the banner gets a request, an interstitial
 * is requested 45 seconds after creation, a new one follows once the shown one closes, one loaded
 * while paused stays unshown, and back exits with status 0. Time moves only through idleFor on the
 * paused main looper. The interstitial is read from each activity's mInterstitialAd field by
 * reflection.
 */
package divine.digital.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TableScreensTest {
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(log1.class, log2.class, anti1.class, anti2.class);
    private static final Duration TIME_OUT = Duration.ofSeconds(45);

    @Test
    public void eachScreenShowsItsTableAndBannerAndAnInterstitialAfter45Seconds() throws Exception {
        // AsyncTask work then runs on the calling thread, so the image view's background decoding
        // finishes inside the test before isImageLoaded is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Class<? extends Activity> screen : SCREENS) {
            long created = SystemClock.uptimeMillis();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View decor = activity.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();

            SubsamplingScaleImageView image = activity.findViewById(R.id.imageView);
            assertTrue(screen.getSimpleName(), image.isImageLoaded());
            assertEquals(120, image.getSWidth());
            assertEquals(160, image.getSHeight());
            assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());

            InterstitialAd ad = interstitial(activity);
            assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", ad.getAdUnitId());
            // drawing moves the clock on a few frames: count the 45 s from the creation
            shadowOf(Looper.getMainLooper()).idleFor(TIME_OUT.minusMillis(1 + SystemClock.uptimeMillis() - created));
            // At 1 ms short of 45 s no interstitial request may exist yet; one more second of
            // idling must produce one.
            assertNull(screen.getSimpleName(), ad.getRequest());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotNull(ad.getRequest());
            // The idling also ran the posted onAdLoaded, and only show() clears the loaded flag,
            // so false here means the screen showed the ad.
            assertFalse(ad.isLoaded());
        }
    }

    @Test
    public void closedInterstitialIsFollowedByTheNextAndOneLoadedWhilePausedIsNotShown() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            InterstitialAd ad = interstitial(controller.get());
            // Right after setup exactly one delayed load callback belonging to the screen must be
            // waiting on the main looper.
            assertEquals(screen.getSimpleName(), 1, pendingLoads(screen));
            shadowOf(Looper.getMainLooper()).idleFor(TIME_OUT);
            controller.pause().resume(); // back from the shown interstitial
            // Resuming must not queue a second load beside the one already pending.
            assertEquals(1, pendingLoads(screen));
            Object shown = ad.getRequest();
            shadowOf(Looper.getMainLooper()).idleFor(TIME_OUT);
            // A different request object proves a new loadAd call happened in the second 45 s
            // period.
            assertNotSame(shown, ad.getRequest());
            assertFalse(ad.isLoaded());

            controller.pause();
            shadowOf(Looper.getMainLooper()).idleFor(TIME_OUT);
            // While paused the load still completes, but the ad must stay unshown, so isLoaded
            // remains true.
            assertTrue(screen.getSimpleName(), ad.isLoaded());
        }
    }

    @Test
    public void backEndsTheAppWithStatusZero() {
        // The previous manager is restored in finally after each screen, so the exit-blocking one
        // never outlives its check.
        SecurityManager old = System.getSecurityManager();
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // checkPermission is left empty so nothing else is blocked, while checkExit throws,
            // turning System.exit into a SecurityException that carries the status.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                activity.onBackPressed();
                fail(screen.getSimpleName() + " did not exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
                // The screen must also have called finish, since isFinishing is checked after the
                // exit was caught.
                assertTrue(activity.isFinishing());
            } finally {
                System.setSecurityManager(old);
            }
        }
    }

    private static int pendingLoads(Class<? extends Activity> screen) {
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        // dump writes each queued message; split with limit -1 keeps trailing empty pieces, so
        // pieces minus one counts the matches, and the escaped dollar matches the one that starts
        // an inner class name, e.g. two log1$1 callbacks split the text into three pieces, giving
        // 2.
        return queue.toString().split("callback=" + screen.getName() + "\\$", -1).length - 1;
    }

    private static InterstitialAd interstitial(Activity activity) throws Exception {
        // getDeclaredField searches only the screen class itself, and get is called without
        // setAccessible, so the field must be declared there and reachable from this package.
        return (InterstitialAd) activity.getClass().getDeclaredField("mInterstitialAd").get(activity);
    }
}
