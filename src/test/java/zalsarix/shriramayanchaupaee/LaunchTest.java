/*
 * Robolectric checks of what MainActivity shows at launch and which layout it picks. The first
 * test expects the Hindi title, zero times, a seek bar scaled to 100, the promo dialog, and a
 * notification with id 1 titled with the app name. It also expects the effect icons to stay hidden
 * until 2 seconds pass. The second test sets a smallest width per case and reads the chosen layout
 * through LayoutProbe.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Records the layout that onCreate picks. */
    public static class LayoutProbe extends MainActivity {
        /**
         * Last layout id given to setContentView; it stays 0 if onCreate never sets one.
         */
        int layout;

        @Override
        public void setContentView(int layoutResID) {
            layout = layoutResID;
            super.setContentView(layoutResID);
        }
    }

    @Before
    public void host() {
        // Every media source reports 180,000 ms, three minutes, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    @Test
    public void launchShowsPlayerPromoNotificationAndIcons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("श्री रामायण चौपाई", ((TextView) activity.findViewById(R.id.tvST)).getText().toString());
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tvCT)).getText().toString());
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tvTT)).getText().toString());
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.spb)).getMax());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_adbanbig_intersD));

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));

        int[] icons = {R.id.bellicon, R.id.bellicon1, R.id.shankhicon, R.id.flowericon};
        for (int id : icons) assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : icons) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void layoutFollowsSmallestScreenWidth() {
        // Widths sit on both sides of each boundary: 320 and 359 dp give amp_a, 360 to 479 amp_b,
        // 480 amp_c, 600 to 719 amp_d, and 720 and 1024 amp_e.
        int[][] cases = {
                {320, R.layout.amp_a}, {359, R.layout.amp_a}, {360, R.layout.amp_b}, {479, R.layout.amp_b},
                {480, R.layout.amp_c}, {600, R.layout.amp_d}, {719, R.layout.amp_d}, {720, R.layout.amp_e},
                {1024, R.layout.amp_e}};
        for (int[] c : cases) {
            RuntimeEnvironment.setQualifiers("sw" + c[0] + "dp");
            LayoutProbe probe = Robolectric.setupActivity(LayoutProbe.class);
            // Every chosen layout must still contain btnPlay.
            assertEquals("sw" + c[0], c[1], probe.layout);
            assertNotNull(probe.findViewById(R.id.btnPlay));
        }
    }
}
