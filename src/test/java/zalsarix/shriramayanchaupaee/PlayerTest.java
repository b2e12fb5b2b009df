/*
 * Robolectric tests that drive MainActivity through its buttons, seek bar, back dialog and
 * notification, then check the views, the static MainActivity.playing and private fields read by
 * reflection. Each test builds a fresh activity in which every media source reports three minutes.
 * Time moves only when idle advances the paused main looper, so timed text and progress updates
 * run at the simulated times the assertions expect. The static tipShown and trackIndexSaved
 * outlive an activity, so start resets tipShown and the navigation test reads trackIndexSaved
 * without an instance.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Titles indexed by track number, as tvST should show them.
     */
    static final String[] HINDI = {"श्री रामायण चौपाई", "श्री राम आरती", "श्री राम चालीसा"};
    /**
     * Toast text expected once, after the first play tap.
     */
    static final String TIP = "Please! Tap on song's title for Aarti & Chalisa lyrics.";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // MediaInfo takes a duration of 180 000 ms and a preparation delay of 0, so tvTT reads
        // 03:00 and one second of play is about 0.56 % of the bar.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // tipShown is static, so a null receiver sets it; without the reset a toast from an
        // earlier test would suppress this one's.
        field("tipShown").set(null, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Static fields are then read with get(null) and instance fields through get below.
     */
    static Field field(String name) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private Object get(String name) throws Exception {
        return field(name).get(activity);
    }

    /**
     * Runs every main-looper task that falls due within ms of simulated time; idle(0) runs only
     * tasks already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource the background was built from, which tells the play icon from
     * the pause icon.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playPausesAndResumes() {
        click(R.id.btnPlay);
        assertTrue(MainActivity.playing);
        assertEquals(R.drawable.btn_pause, background(activity.findViewById(R.id.btnPlay)));
        assertEquals(TIP, ShadowToast.getTextOfLatestToast());
        // 3000 of 180 000 ms gives "00:03" and progress 3000 * 100 / 180 000 = 1.67, shown as 1.
        idle(3000);
        assertEquals("00:03", text(R.id.tvCT));
        assertEquals("03:00", text(R.id.tvTT));
        assertEquals(1, ((SeekBar) activity.findViewById(R.id.spb)).getProgress());
        assertEquals(HINDI[0], text(R.id.tvST));

        click(R.id.btnPlay);
        assertFalse(MainActivity.playing);
        assertEquals(R.drawable.btn_play, background(activity.findViewById(R.id.btnPlay)));
        // Two paused seconds leave tvCT at 00:03; resuming then adds one second to reach 00:04.
        idle(2000);
        assertEquals("00:03", text(R.id.tvCT));

        click(R.id.btnPlay);
        assertTrue(MainActivity.playing);
        idle(1000);
        assertEquals("00:04", text(R.id.tvCT));
        // Three play taps raise the tip toast only once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void nextAndPreviousStepAndWrap() throws Exception {
        // track after the tap, then the spinner flags chaupaeeEnabled, aartiEnabled, chalisaEnabled
        Object[][] steps = {
                {R.id.btnNxt, 1, true, false, true}, {R.id.btnNxt, 2, true, true, false},
                {R.id.btnNxt, 0, false, true, true}, {R.id.btnPrev, 2, true, true, false},
                {R.id.btnPrev, 1, true, false, true}, {R.id.btnPrev, 0, false, true, true}};
        // Next from track 2 wraps to 0 and Previous from 0 wraps to 2; the spinner entry left
        // disabled is always the track now playing, and playback and the mini and stop buttons
        // stay on.
        for (Object[] step : steps) {
            click((Integer) step[0]);
            idle(200);
            int track = (Integer) step[1];
            assertEquals(HINDI[track], text(R.id.tvST));
            assertEquals(track, field("trackIndexSaved").get(null));
            assertEquals(step[2], get("chaupaeeEnabled"));
            assertEquals(step[3], get("aartiEnabled"));
            assertEquals(step[4], get("chalisaEnabled"));
            assertTrue(MainActivity.playing);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMini).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStop).getVisibility());
        }
    }

    @Test
    public void stopResetsAndNextPlayStartsTrackZero() {
        // Track 1 plays for two seconds before Stop, so the later play tap shows that Stop also
        // drops the track back to 0.
        click(R.id.btnNxt);
        idle(2000);
        click(R.id.btnStop);
        idle(1000);
        assertFalse(MainActivity.playing);
        assertEquals(R.drawable.btn_play, background(activity.findViewById(R.id.btnPlay)));
        assertEquals("00:00", text(R.id.tvCT));
        assertEquals("00:00", text(R.id.tvTT));
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.spb)).getProgress());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnMini).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnStop).getVisibility());

        click(R.id.btnPlay);
        idle(1000);
        assertEquals(HINDI[0], text(R.id.tvST));
        assertEquals("00:01", text(R.id.tvCT));
    }

    @Test
    public void minimiseGoesHomeWithoutFinishing() {
        // Drains activities started during setup, so the next one read is the home intent from
        // btnMini.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        click(R.id.btnPlay);
        click(R.id.btnMini);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void seekMovesThePlayerAndUpdatesGoOn() {
        click(R.id.btnPlay);
        idle(1000);
        SeekBar bar = activity.findViewById(R.id.spb);
        // The test calls the listener around setProgress itself, as a drag would; 50 of 180 000 ms
        // is 90 000 ms, "01:30", and one more second reads 01:31 while progress stays 50.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(50);
        listener.onStopTrackingTouch(bar);
        idle(150);
        assertEquals("01:30", text(R.id.tvCT));
        idle(1000);
        assertEquals("01:31", text(R.id.tvCT));
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void completedTrackAdvancesAndWraps() {
        click(R.id.btnPlay);
        // 181 s outlasts the 180 s track, so completion moves to track 1; after Next to track 2,
        // its completion wraps to track 0 and playback goes on.
        idle(181_000);
        assertEquals(HINDI[1], text(R.id.tvST));
        click(R.id.btnNxt);
        idle(181_000);
        assertEquals(HINDI[0], text(R.id.tvST));
        assertTrue(MainActivity.playing);
    }

    @Test
    public void notificationIsPostedAndCancelled() {
        // Setup alone posts notification id 1, whose content intent reopens MainActivity.
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.str_nct), notification.extras.getString(Notification.EXTRA_TEXT));
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());

        // The quit button in the back dialog cancels the notification and finishes the activity.
        activity.onBackPressed();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnquit).performClick();
        assertNull(shadowOf(nm).getNotification(1));
        assertTrue(activity.isFinishing());

        // A second activity posts it again, and destroying that activity cancels it.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shadowOf(nm).size());
        second.pause().stop().destroy();
        assertNull(shadowOf(nm).getNotification(1));
    }
}
