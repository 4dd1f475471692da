/*
 * Checks that a HandlerHolder built on the test's main thread runs its posts on the main looper
 * and that cancelAll drops pending ones.
 */
package app.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerHolderTest {

    @Test
    public void postsRunOnCallersLooperUntilCancelled() {
        HandlerHolder holder = new HandlerHolder();
        List<Looper> ran = new ArrayList<>();
        holder.getHandler().postDelayed(() -> ran.add(Looper.myLooper()), 100);
        holder.getHandler().postDelayed(() -> ran.add(null), 500);
        // Idling 200 ms runs only the 100 ms post; after cancelAll the 500 ms one never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(Looper.getMainLooper()), ran);

        holder.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ran.size());
    }
}
