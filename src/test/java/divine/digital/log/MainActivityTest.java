/*
 * Robolectric test checking that the launcher intent targets MainActivity, and that each of its
 * four buttons shows the expected label and, when clicked, starts the matching table activity.
 */
package divine.digital.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensTheStartScreenWhoseButtonsOpenTheTables() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The three arrays are parallel: index i pairs a button id with its label and the activity
        // it must open.
        int[] buttons = {R.id.log1, R.id.log2, R.id.anti1, R.id.anti2};
        String[] words = {"Log table 1", "Log table 2", "Antilog table 1", "Antilog table 2"};
        Class<?>[] screens = {log1.class, log2.class, anti1.class, anti2.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertEquals(words[i], button.getText().toString());
            button.performClick();
            // getNextStartedActivity takes the oldest intent not yet consumed, so each click's
            // intent is checked before the next click queues another.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
