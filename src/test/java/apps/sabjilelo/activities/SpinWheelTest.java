/*
 * Spins the SpinWheel screen's lucky wheel under native graphics, so the drawn wheel can be read
 * back as pixels. With the choreographer paused and frames 100 ms apart, animation only advances
 * as the main looper is idled. That lets each spin be timed: the result is still hidden after one
 * second and shown after five more. The colour under the cursor tells which slice was landed on.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.wheel.LuckyItem;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinWheelTest extends ShopCase {

    /** The colour drawn just under the wheel's cursor, inside the slice there. */
    private static int colourUnderCursor(View wheel) {
        // Draws the wheel into a bitmap and samples a point above the centre on the vertical axis.
        // For a wheel 1000 pixels high, the point is y = 500 × 0.46 = 230.
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        return bitmap.getPixel(wheel.getWidth() / 2, (int) (wheel.getHeight() / 2 * (1 - 0.9 * 0.6)));
    }

    @Test
    public void playTurnsTheWheelToASliceNeverTheLastThenShowsResultAndCancelCloses() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        SpinWheel spin = fromDrawer(R.id.nav_spinwheel, SpinWheel.class);
        View wheel = spin.findViewById(R.id.luckyWheel);
        View result = spin.findViewById(R.id.show_pp);
        Set<Integer> sliceColours = new HashSet<>();
        for (LuckyItem item : spin.data) {
            sliceColours.add(item.color);
        }
        // A landed pixel must belong to this colour set. Over 24 spins none may be slice 11's
        // colour, and more than one colour must appear.
        assertEquals(12, spin.data.size());

        Set<Integer> landed = new HashSet<>();
        for (int spins = 0; spins < 24; spins++) {
            spin.findViewById(R.id.play).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, result.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.VISIBLE, result.getVisibility());
            landed.add(colourUnderCursor(wheel));
        }
        assertTrue(sliceColours.containsAll(landed));
        assertFalse(landed.contains(spin.data.get(11).color));
        assertTrue(landed.size() > 1);

        // Cancel finishes the screen.
        spin.findViewById(R.id.txtCancel).performClick();
        assertTrue(spin.isFinishing());
    }
}
