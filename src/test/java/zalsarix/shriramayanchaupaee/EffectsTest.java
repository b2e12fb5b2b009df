/*
 * Robolectric tests of MainActivity's tap effects. A tap switches the bells and conch from their
 * idle TranslateAnimation to a swing or scale with sound. The flower button drops or clears the
 * views fl0 to fl50 and cycles its image, and the drops must land inside a large screen. The lamp
 * lights, circles and flickers, and the bell button rings until it is tapped again or back is
 * pressed. start() gives every media source a 1000 ms duration and waits 2600 ms, so the icons are
 * shown and animated before each test.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalsarix.shriramayanchaupaee.PlayerTest.background;
import static zalsarix.shriramayanchaupaee.PlayerTest.idle;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * The sixteen flower drawables in cycle order; round r expects FLOWERS[r % 16].
     */
    private static final int[] FLOWERS = {R.drawable.fl01, R.drawable.fl02, R.drawable.fl03, R.drawable.fl04,
            R.drawable.fl05, R.drawable.fl06, R.drawable.fl07, R.drawable.fl08, R.drawable.fl09, R.drawable.fl10,
            R.drawable.fl11, R.drawable.fl12, R.drawable.fl13, R.drawable.fl14, R.drawable.fl15, R.drawable.fl16};

    private MainActivity activity;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        idle(2600);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private MediaPlayer player(String name) throws Exception {
        return (MediaPlayer) PlayerTest.field(name).get(activity);
    }

    @Test
    public void bellsAndConchSwingAndSound() throws Exception {
        // Each row holds the icon, the player field that must play after the tap, and the
        // animation class that replaces the idle TranslateAnimation.
        Object[][] taps = {{R.id.bellicon, "bellPlayer", RotateAnimation.class},
                {R.id.bellicon1, "bellPlayer2", RotateAnimation.class},
                {R.id.shankhicon, "conchPlayer", ScaleAnimation.class}};
        for (Object[] tap : taps) {
            View icon = view((Integer) tap[0]);
            assertTrue(icon.getAnimation() instanceof TranslateAnimation);
            icon.performClick();
            assertEquals(tap[2], icon.getAnimation().getClass());
            assertTrue((String) tap[1], player((String) tap[1]).isPlaying());
        }
    }

    @Test
    public void flowerShowerDropsClearsAndCyclesImages() {
        // Seventeen rounds, so the image index wraps once, from fl16 back to fl01.
        for (int round = 0; round < 17; round++) {
            int flower = FLOWERS[round % 16];
            view(R.id.flowericon).performClick();
            for (int i = 0; i <= 50; i++) {
                // The 51 flower views are found by their id names, fl0 to fl50.
                View fl = activity.findViewById(activity.getResources().getIdentifier("fl" + i, "id", activity.getPackageName()));
                assertEquals("fl" + i, View.VISIBLE, fl.getVisibility());
                assertTrue("fl" + i, fl.getAnimation() instanceof TranslateAnimation);
                assertEquals(flower, background(fl));
            }
            view(R.id.flowericon).performClick();
            for (int i = 0; i <= 50; i++) {
                View fl = activity.findViewById(activity.getResources().getIdentifier("fl" + i, "id", activity.getPackageName()));
                assertEquals(View.INVISIBLE, fl.getVisibility());
                assertNull(fl.getAnimation());
            }
            // Clearing advances the icon to the next drawable, which the next round's drop then
            // uses.
            assertEquals(FLOWERS[(round + 1) % 16], background(view(R.id.flowericon)));
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xhdpi")
    public void flowersLandInsideALargeScreen() {
        view(R.id.flowericon).performClick();
        int height = view(R.id.rlFlImg).getHeight();
        for (int i = 0; i <= 50; i++) {
            Animation drop = activity.findViewById(activity.getResources().getIdentifier("fl" + i, "id", activity.getPackageName())).getAnimation();
            // Initialising with zero sizes and start time 0 lets getTransformation be read at an
            // absolute time, here 3500 ms after the start. The vertical translation must fall in
            // [0, height) of rlFlImg.
            drop.initialize(0, 0, 0, 0);
            drop.setStartTime(0);
            Transformation end = new Transformation();
            drop.getTransformation(3500, end);
            float[] m = new float[9];
            end.getMatrix().getValues(m);
            assertTrue("fl" + i + " ends at " + m[Matrix.MTRANS_Y], m[Matrix.MTRANS_Y] >= 0 && m[Matrix.MTRANS_Y] < height);
        }
    }

    @Test
    public void lampLightsCirclesFlickersAndGoesOut() {
        view(R.id.lamp_icon).performClick();
        assertEquals(View.VISIBLE, view(R.id.lamp).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.flame).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.flame_icon).getVisibility());
        assertEquals(R.drawable.img_lamp2, background(view(R.id.lamp_icon)));
        // Lighting sets a CircleAnimation on the lamp flame group, and the flame drawable changes
        // within 100 ms.
        assertTrue(view(R.id.ll_lampflame).getAnimation() instanceof CircleAnimation);
        int frame = background(view(R.id.flame));
        idle(100);
        assertNotEquals(frame, background(view(R.id.flame)));

        view(R.id.lamp_icon).performClick();
        assertEquals(View.INVISIBLE, view(R.id.lamp).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.flame).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.flame_icon).getVisibility());
        assertEquals(R.drawable.img_lamp, background(view(R.id.lamp_icon)));
        // Going out clears that animation and freezes the flame frame, while flame_icon keeps
        // changing its drawable.
        assertNull(view(R.id.ll_lampflame).getAnimation());
        frame = background(view(R.id.flame));
        int icon = background(view(R.id.flame_icon));
        idle(100);
        assertNotEquals(icon, background(view(R.id.flame_icon)));
        assertEquals(frame, background(view(R.id.flame)));
    }

    @Test
    public void bellRingLoopsUntilTappedOrBack() throws Exception {
        // The bell button shows the swinging bell and its pressed drawable; the ring player is
        // checked 2500 ms later.
        view(R.id.btnBell).performClick();
        assertEquals(View.VISIBLE, view(R.id.ivBell).getVisibility());
        assertTrue(view(R.id.ivBell).getAnimation() instanceof RotateAnimation);
        assertEquals(R.drawable.img_s_bell_p, background(view(R.id.btnBell)));
        idle(2500);
        assertTrue(player("bellRingPlayer").isPlaying());

        view(R.id.btnBell).performClick();
        assertFalse(player("bellRingPlayer").isPlaying());
        assertEquals(View.INVISIBLE, view(R.id.ivBell).getVisibility());
        assertEquals(R.drawable.img_s_bell, background(view(R.id.btnBell)));

        // A back press while ringing stops it the same way a tap does and opens the exit dialog.
        view(R.id.btnBell).performClick();
        activity.onBackPressed();
        assertFalse(player("bellRingPlayer").isPlaying());
        assertEquals(View.INVISIBLE, view(R.id.ivBell).getVisibility());
        assertEquals(R.drawable.img_s_bell, background(view(R.id.btnBell)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
