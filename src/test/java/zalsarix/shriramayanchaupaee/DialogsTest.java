/*
 * Robolectric tests that drive MainActivity through its dialogs and timed UI. They cover the
 * wallpaper slideshow and its interval control, and the wallpaper dialog's wallpaper, ringtone and
 * alarm actions. They also cover the exit dialog's rate, share, resume, settings and quit buttons,
 * the settings spinners for background sound, track and language, the promo links, and the alert
 * raised when a connectivity broadcast reports no network. Each test starts from the set-up
 * activity made in start() and reads the shown dialog through ShadowDialog.getLatestDialog(). The
 * timed checks treat idle(ms) from PlayerTest as a wait of that many milliseconds.
 */
package zalsarix.shriramayanchaupaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalsarix.shriramayanchaupaee.PlayerTest.background;
import static zalsarix.shriramayanchaupaee.PlayerTest.idle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Store listing address for this package. The rate check expects its http form once a browser
     * resolves that form, and the share check expects it appended to the share text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=zalsarix.shriramayanchaupaee";

    /** The device's media store, where tones are registered; Robolectric has none. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Rows are kept in insert order, and the row inserted n-th gets id n, so an id maps back
         * to rows.get(id - 1).
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Appends the values and answers with the table uri carrying the new row count as its id:
         * the first insert returns id 1, the second id 2.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Looks up the row for the uri's id minus one and returns its MIME type column; an id that
         * insert never issued fails with an index error.
         */
        @Override public String getType(Uri uri) {
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }
        /**
         * The other operations change nothing: delete and update report zero rows and query
         * returns no cursor.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Kept so a test can pause, resume and destroy the same activity instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Every media source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains the intents the launch started, so each later getNextStartedActivity() sees only
        // what the test itself triggered.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
    }

    /**
     * Resource entry name of the slideshow view's background drawable, such as wall03, so
     * slideshow steps can be compared by name.
     */
    private String wall() {
        return activity.getResources().getResourceEntryName(background(activity.findViewById(R.id.ivWallMP)));
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a view inside the dialog, then idles for zero milliseconds so work the click queued
     * runs before the asserts.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /**
     * idle(10) after setSelection gives the spinner's selection callback time to reach the
     * activity.
     */
    private void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle(10);
    }

    /**
     * Reads the activity's MediaPlayer field of that name through the reflective lookup in
     * PlayerTest.
     */
    private MediaPlayer player(String name) throws Exception {
        return (MediaPlayer) PlayerTest.field(name).get(activity);
    }

    @Test
    public void slideshowFollowsTheIntervalAndHolds() {
        // The first change comes at 5000 ms: wall01 still shows at 4900 ms and wall02 at 5000 ms.
        idle(4900);
        assertEquals("wall01", wall());
        idle(100);
        assertEquals("wall02", wall());

        TextView interval = activity.findViewById(R.id.tv_is);
        String[] labels = {"10", "20", "||", "1", "3", "5"};
        int shown = 2;
        // Each tap on the interval label steps it through 10, 20, ||, 1, 3 and 5 seconds and
        // restarts the wait from the tap. For 3, the wall holds for 2900 ms and changes at 3000
        // ms.
        for (String label : labels) {
            interval.performClick();
            assertEquals(label, interval.getText().toString());
            // The paused label has no interval, so a 60 second wait checks that the wall does not
            // change.
            long ms = label.equals("||") ? 60_000 : Integer.parseInt(label) * 1000L;
            idle(ms - 100);
            assertEquals(String.format("wall%02d", shown), wall());
            idle(100);
            // Only timed labels advance the expected wall; while paused, the same wall is expected
            // both times.
            if (!label.equals("||")) shown++;
            assertEquals(String.format("wall%02d", shown), wall());
        }

        // With the wallpaper dialog open, the slideshow holds for 20 seconds. After cancel it
        // moves on again at the 5 second label the loop ended on.
        activity.findViewById(R.id.ivWallMP).performClick();
        idle(20_000);
        assertEquals(String.format("wall%02d", shown), wall());
        click(dialog(), R.id.btncan);
        assertFalse(dialog().isShowing());
        idle(5000);
        assertEquals(String.format("wall%02d", ++shown), wall());

        // Pausing the activity also holds the slideshow, and resuming restarts the 5 second wait.
        controller.pause();
        idle(20_000);
        assertEquals(String.format("wall%02d", shown), wall());
        controller.resume();
        idle(5000);
        assertEquals(String.format("wall%02d", ++shown), wall());
    }

    @Test
    public void wallpaperDialogSetsWallpaperRingtoneAndAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        // Registering the provider under the media authority routes the app's media store inserts
        // into store.rows, where the checks read them.
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        MediaStoreStandIn store = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(media).get();
        activity.findViewById(R.id.ivWallMP).performClick();
        click(dialog(), R.id.btnswall);
        // The wallpaper bitmap must match the display's pixel width and height.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper has been set successfully.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());

        String storage = Environment.getExternalStorageDirectory().getPath();
        // Each row holds the dialog button, the folder under external storage that receives the
        // copy, the RingtoneManager type, the expected toast, and the media store flag that must
        // be true.
        Object[][] tones = {{R.id.btnsrt, "/media/audio/ringtones/", RingtoneManager.TYPE_RINGTONE,
                "Ringtone has been set!", MediaStore.Audio.Media.IS_RINGTONE},
                {R.id.btnal, "/media/audio/alarm/", RingtoneManager.TYPE_ALARM, "Alarm tone has been set!",
                        MediaStore.Audio.Media.IS_ALARM}};
        for (Object[] tone : tones) {
            activity.findViewById(R.id.ivWallMP).performClick();
            click(dialog(), (Integer) tone[0]);
            File copy = new File(storage + tone[1] + "Shri Ramayan Chaupaee.mp3");
            // A copy longer than 1000 bytes shows that content was written, not only that the file
            // was created.
            assertTrue(copy.length() > 1000);
            // The default uri for the type carries the id the provider issued, so rows.get(id - 1)
            // is the row the app inserted; an id of 1 reads rows.get(0).
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(app, (Integer) tone[2]);
            ContentValues row = store.rows.get((int) ContentUris.parseId(set) - 1);
            assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            assertTrue(row.getAsBoolean((String) tone[4]));
            assertEquals(tone[3], ShadowToast.getTextOfLatestToast());
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void exitDialogRatesSharesResumesAndQuits() throws Exception {
        activity.onBackPressed();
        // Activity checking is off here, so the rate button's store intent is recorded even though
        // nothing resolves it.
        click(dialog(), R.id.btnrate);
        assertEquals("market://details?id=zalsarix.shriramayanchaupaee",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With checking on, starting an intent that no activity resolves fails. Only the http
        // store intent gets a resolver, so the rate button has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE.replace("https", "http"))), browser);
        activity.onBackPressed();
        click(dialog(), R.id.btnrate);
        assertEquals(STORE.replace("https", "http"), shadowOf(activity).getNextStartedActivity().getDataString());
        // Checking goes off again so the share chooser and later starts are recorded without
        // resolvers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.onBackPressed();
        click(dialog(), R.id.btnshare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its text is the share text, a
        // space, and the https store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.SHARESUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.SHARETEXT) + " " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        // Kept in a local because resume must close this very dialog.
        Dialog back = dialog();
        click(back, R.id.btnresume);
        assertFalse(back.isShowing());
        activity.onBackPressed();
        // Settings opens from the exit dialog; btndis being found shows the settings dialog is now
        // the latest one.
        click(dialog(), R.id.btnset);
        assertNotNull(dialog().findViewById(R.id.btndis));
        select((Spinner) dialog().findViewById(R.id.bgm), 1);
        assertTrue(player("rainPlayer").isPlaying());
        click(dialog(), R.id.btndis);

        activity.onBackPressed();
        // Quit stops both players, clears the static playing flag and finishes the activity.
        click(dialog(), R.id.btnquit);
        assertFalse(player("rainPlayer").isPlaying());
        assertFalse(player("mainPlayer").isPlaying());
        assertFalse(MainActivity.playing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsChangeSoundTrackAndLanguage() throws Exception {
        activity.onBackPressed();
        click(dialog(), R.id.btnset);
        Dialog settings = dialog();
        idle(10);
        Spinner bgm = settings.findViewById(R.id.bgm);
        // Background sound positions: 0 is off, 1 starts the rain player and 2 the shruti player,
        // and each choice stops the other. The checks wait 2500 ms before reading the players.
        select(bgm, 1);
        idle(2500);
        assertTrue(player("rainPlayer").isPlaying());
        assertFalse(player("shrutiPlayer").isPlaying());
        select(bgm, 2);
        idle(2500);
        assertFalse(player("rainPlayer").isPlaying());
        assertTrue(player("shrutiPlayer").isPlaying());
        select(bgm, 0);
        assertFalse(player("rainPlayer").isPlaying());
        assertFalse(player("shrutiPlayer").isPlaying());

        TextView title = activity.findViewById(R.id.tvST);
        Spinner tracks = settings.findViewById(R.id.trs);
        String[] hindi = {"श्री रामायण चौपाई", "श्री राम आरती", "श्री राम चालीसा"};
        // Tracks are chosen in reverse order, so every step changes the selection. The title shows
        // that track's Hindi name, and currentTrack equals the position.
        for (int track : new int[] {2, 1, 0}) {
            select(tracks, track);
            idle(200);
            assertEquals(hindi[track], title.getText().toString());
            assertEquals(track, PlayerTest.field("currentTrack").get(activity));
        }

        // Language position 1 switches the title to its English form.
        select((Spinner) settings.findViewById(R.id.sl), 1);
        idle(200);
        assertEquals("Shri Ramayan Chaupaee", title.getText().toString());
        click(settings, R.id.btndis);
        assertFalse(settings.isShowing());

        // A new activity built after this one is destroyed still shows English, so the language
        // choice outlives the instance; Next moves it to track 1.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.findViewById(R.id.btnNxt).performClick();
        idle(200);
        assertEquals("Shri Ram Aarti", ((TextView) again.findViewById(R.id.tvST)).getText().toString());
    }

    @Test
    public void promoLinksOpenTheUrlAndCloseOnlyClose() {
        String url = activity.getString(R.string.url);
        // Taken before any other dialog opens, so this is the promo shown at launch.
        Dialog promo = dialog();
        activity.findViewById(R.id.img_qbads).performClick();
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());

        // Each row names how a dialog is opened and the button that closes it. The wallpaper view
        // opens the wallpaper dialog, 0 means a back press for the exit dialog, and -1 means a
        // back press, then settings.
        int[][] opens = {{R.id.ivWallMP, R.id.btncan}, {0, R.id.btnresume}, {-1, R.id.btndis}};
        for (int[] open : opens) {
            if (open[0] == R.id.ivWallMP) activity.findViewById(R.id.ivWallMP).performClick();
            else activity.onBackPressed();
            if (open[0] == -1) click(dialog(), R.id.btnset);
            Dialog dialog = dialog();
            // Both quiz links in each dialog open the promo url with ACTION_VIEW.
            for (int quiz : new int[] {R.id.quiz, R.id.quiz2}) {
                dialog.findViewById(quiz).performClick();
                Intent tab = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, tab.getAction());
                assertEquals(url, tab.getDataString());
            }
            click(dialog, open[1]);
        }

        int[] closes = {R.id.cancel_intersD, R.id.text3_adbanbig_intersD};
        int[] links = {R.id.text1_adbanbig_intersD, R.id.text4_adbanbig_intersD, R.id.img_adbanbig_intersD};
        // Both close views hide the promo without starting anything. showInterstitial() then
        // reopens it, and promo is refreshed for the next view.
        for (int id : closes) {
            assertTrue(promo.isShowing());
            promo.findViewById(id).performClick();
            assertFalse(promo.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.showInterstitial();
            promo = dialog();
        }
        // Each link view both closes the promo and opens the url.
        for (int id : links) {
            promo.findViewById(id).performClick();
            assertFalse(promo.isShowing());
            assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
            activity.showInterstitial();
            promo = dialog();
        }

        // After 2000 ms the banner shows small2. Once the activity is destroyed, 4000 ms more
        // leave it unchanged.
        idle(2000);
        int banner = background(activity.findViewById(R.id.img_qbads));
        assertEquals(R.drawable.small2, banner);
        controller.pause().stop().destroy();
        idle(4000);
        assertEquals(banner, background(activity.findViewById(R.id.img_qbads)));   // the rotation ends with the screen
    }

    @Test
    public void offlineBroadcastShowsTheErrorAlertUntilOnline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a connectivity broadcast without the noConnectivity extra raises
        // no alert; the next broadcast sets the extra to true.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        idle(0);
        // The alert is titled Error, cannot be cancelled, and offers text_ok on its positive
        // button.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals(activity.getString(R.string.text_ok), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // OK while still offline is followed by a new alert, so assertNotSame compares two
        // separate instances.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(alert, again);
        assertTrue(again.isShowing());

        // Once a connected wifi network is set, OK closes the alert without raising a new one, and
        // a broadcast with noConnectivity false raises none either.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(again.isShowing());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", false));
        idle(0);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }
}
