/*
 * Robolectric tests of the four lyrics screens, indexed 0 to 3 by the arrays below as Hindi 1,
 * Hindi 2, English 1 and English 2. They check that the player's title row opens the right screen
 * for the saved language. They check that scrolling runs only while the static
 * MainActivity.playing flag is set and the screen is resumed. They also cover text sizes by
 * smallest width and the promo banner, dialog and links. stopPlaying() resets the static flag
 * after each test so it does not carry over.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalsarix.shriramayanchaupaee.PlayerTest.background;
import static zalsarix.shriramayanchaupaee.PlayerTest.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    /**
     * Parallel arrays: entry i holds the heading string and the opening words of SCREENS[i].
     */
    private static final Class<?>[] SCREENS = {LyricsHindi1.class, LyricsHindi2.class, LyricsEnglish1.class, LyricsEnglish2.class};
    private static final int[] HEADINGS = {R.string.lyrics_hh2, R.string.lyrics_hh3, R.string.lyrics_eh2, R.string.lyrics_eh3};
    private static final String[] FIRST_WORDS = {"श्री रामचन्द्र", "॥ चौपाई ॥", "Shri Rama Chandra", "॥ Chaupaee ॥"};

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    @After
    public void stopPlaying() {
        MainActivity.playing = false;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(int screen) {
        // The cast is unchecked because SCREENS holds Class<?>; setup() runs the screen through to
        // resumed.
        return Robolectric.buildActivity((Class<Activity>) SCREENS[screen]).setup();
    }

    private static int scrollY(Activity activity) {
        // English screens scroll e_scroll, Hindi ones h_scroll.
        int id = activity instanceof LyricsEnglish1 || activity instanceof LyricsEnglish2 ? R.id.e_scroll : R.id.h_scroll;
        return ((ScrollView) activity.findViewById(id)).getScrollY();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void titleTapOpensTheLyricsOfTheTrackInTheChosenLanguage() {
        for (boolean english : new boolean[] {false, true}) {
            // commit() writes the language flags before the activity is built, so its onCreate
            // reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                    .putBoolean("isH", !english).putBoolean("isE", english).commit();
            MainActivity player = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Drains the launch's intents so only the title tap's intent is seen.
            while (nextStarted(player) != null) { }
            player.findViewById(R.id.btnPlay).performClick();
            idle(200);
            // Track 0 has no lyrics screen: its title row is not clickable, and a tap starts
            // nothing.
            assertFalse(player.findViewById(R.id.llST).isClickable());
            player.findViewById(R.id.llST).performClick();
            assertNull(nextStarted(player));
            for (int track = 1; track <= 2; track++) {
                player.findViewById(R.id.btnNxt).performClick();
                idle(200);
                assertTrue(player.findViewById(R.id.llST).isClickable());
                player.findViewById(R.id.llST).performClick();
                // Track t opens SCREENS[t - 1], shifted by two for English. English track 2 opens
                // SCREENS[3], LyricsEnglish2.
                assertEquals(SCREENS[track - 1 + (english ? 2 : 0)].getName(),
                        nextStarted(player).getComponent().getClassName());
            }
        }
    }

    @Test
    public void screensShowTheirLyricsAndScrollOnlyWhilePlaying() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            ActivityController<Activity> controller = open(screen);
            Activity activity = controller.get();
            int heading = screen < 2 ? R.id.tvLyricsHh : R.id.tvLyricsEh;
            int body = screen < 2 ? R.id.tvLyricsHd : R.id.tvLyricsEd;
            assertEquals(activity.getString(HEADINGS[screen]), ((TextView) activity.findViewById(heading)).getText().toString());
            assertTrue(((TextView) activity.findViewById(body)).getText().toString().startsWith(FIRST_WORDS[screen]));

            // With playing false the view stays at 0; set to true it scrolls within 2000 ms;
            // cleared again it holds where it stopped.
            MainActivity.playing = false;
            idle(2000);
            assertEquals(0, scrollY(activity));
            MainActivity.playing = true;
            idle(2000);
            int moved = scrollY(activity);
            assertTrue(SCREENS[screen].getSimpleName(), moved > 0);
            MainActivity.playing = false;
            idle(2000);
            assertEquals(moved, scrollY(activity));

            // Pausing holds the scroll even while playing, and resuming continues it.
            MainActivity.playing = true;
            controller.pause();
            idle(2000);
            assertEquals(moved, scrollY(activity));
            controller.resume();
            idle(2000);
            moved = scrollY(activity);
            assertTrue(moved > 0);
            int banner = background(activity.findViewById(R.id.img_qbads));
            // Destroying stops both the scroll and the banner rotation.
            controller.pause().stop().destroy();
            idle(2000);
            assertEquals(moved, scrollY(activity));
            assertEquals(banner, background(activity.findViewById(R.id.img_qbads)));   // the banner stops too
        }
    }

    @Test
    public void textSizesFollowSmallestScreenWidth() {
        // smallest width, then heading and body sizes in sp for the Hindi and the English screens
        int[][] cases = {{320, 20, 18, 19, 16}, {400, 22, 20, 22, 20}, {480, 24, 22, 23, 20},
                {600, 28, 26, 27, 24}, {720, 32, 30, 30, 28}};
        for (int[] c : cases) {
            RuntimeEnvironment.setQualifiers("sw" + c[0] + "dp");
            for (int screen = 0; screen < SCREENS.length; screen++) {
                Activity activity = open(screen).get();
                // scaledDensity converts the pixel size from getTextSize() back to sp: 40 px at a
                // scale of 2 is 20 sp.
                float sp = activity.getResources().getDisplayMetrics().scaledDensity;
                boolean hindi = screen < 2;
                TextView heading = activity.findViewById(hindi ? R.id.tvLyricsHh : R.id.tvLyricsEh);
                TextView body = activity.findViewById(hindi ? R.id.tvLyricsHd : R.id.tvLyricsEd);
                String where = SCREENS[screen].getSimpleName() + " sw" + c[0];
                assertEquals(where, hindi ? c[1] : c[3], heading.getTextSize() / sp, 0.01);
                assertEquals(where, hindi ? c[2] : c[4], body.getTextSize() / sp, 0.01);
            }
        }
    }

    @Test
    public void promoDialogBannerAndLinksOpenTheUrl() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url);
        // The banner steps every 2000 ms from launch, and the fifth step returns to small1, so the
        // rotation wraps after five.
        int[] banners = {R.drawable.small2, R.drawable.small3, R.drawable.small4, R.drawable.small5, R.drawable.small1};
        for (int screen = 0; screen < SCREENS.length; screen++) {
            Activity activity = open(screen).get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog's flipper holds five children.
            assertEquals(5, ((ViewFlipper) dialog.findViewById(R.id.img_adbanbig_intersD)).getChildCount());
            for (int banner : banners) {
                idle(2000);
                assertEquals(banner, background(activity.findViewById(R.id.img_qbads)));
            }
            // quiz, quiz2 and the banner on the screen each open the promo url.
            for (int id : new int[] {R.id.quiz, R.id.quiz2, R.id.img_qbads}) {
                activity.findViewById(id).performClick();
                Intent tab = nextStarted(activity);
                assertEquals(Intent.ACTION_VIEW, tab.getAction());
                assertEquals(url, tab.getDataString());
            }
            // The first three views open the url and the last two only close the dialog. Each
            // click uses a fresh screen, because a click closes the dialog.
            int[] dialogViews = {R.id.text1_adbanbig_intersD, R.id.text4_adbanbig_intersD, R.id.img_adbanbig_intersD,
                    R.id.cancel_intersD, R.id.text3_adbanbig_intersD};
            for (int i = 0; i < dialogViews.length; i++) {
                Activity fresh = open(screen).get();
                Dialog promo = ShadowDialog.getLatestDialog();
                promo.findViewById(dialogViews[i]).performClick();
                assertFalse(promo.isShowing());
                Intent tab = nextStarted(fresh);
                if (i < 3) {
                    assertEquals(url, tab.getDataString());
                } else {
                    assertNull(tab);
                }
            }
        }
    }
}
