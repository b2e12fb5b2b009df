/*
 * Runs a single-screen player for three raw audio tracks, surrounded by decorative effects: tap
 * sounds for two bells and a conch, a shower of 51 flower buttons, a circling lamp with an
 * animated flame, a looping bell ring, optional rain or shruti loops, a timed wallpaper slideshow
 * and a rotating banner. Each repeating effect is a Runnable that reposts itself on its own
 * Handler. Starting one means posting it once, and stopping it means removing its callbacks;
 * onPause, onResume, onDestroy and quitApp keep these chains in step with the lifecycle. Track
 * changes from the Play, Prev and Next buttons, from track completion and from the settings
 * spinner go through playTrack. Each then updates currentTrack, trackIndexSaved and the three
 * enabled flags together. Dialogs handle exit, settings, wallpaper and tone actions and a
 * full-screen promotion, and only the language choice is written to the activity's preferences.
 */
package zalsarix.shriramayanchaupaee;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves as mainPlayer's completion listener, which steps to the next track, and as the seek bar's
 * listener, which seeks when the user lets go of the thumb.
 */
public class MainActivity extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /* ================= STATIC ================= */

    static boolean playing = false;
    private static boolean tipShown = false;  // shows "Please tap on song's title..." only once per app session

    /* ================= UI ================= */

    private Button playButton, miniButton, stopButton, prevButton, nextButton,
            shankhButton, flowerButton, bellIcon, bellIcon2,
            flameIconButton, lampIconButton, bellButton,
            lampButton, flameButton;


    /**
     * Container the flowers fall inside. Its measured width and height, less one flower's size,
     * set how far the flowers move in showFlowers.
     */
    private RelativeLayout flowerLayout;
    /**
     * subtitleLayout wraps the track title and opens the lyrics screens when clickable;
     * lampFlameLayout holds the lamp and flame and is the view the CircleAnimation moves.
     */
    private LinearLayout subtitleLayout, lampFlameLayout;

    /**
     * Banner view whose background startAdFrames swaps on a timer; tapping it opens the promo link
     * through showNet.
     */
    private View adView;

    /**
     * intervalView shows the wallpaper interval in seconds, or "||" when the slideshow is paused.
     * The time views show mm:ss text, reset to "00:00" by Stop.
     */
    private TextView subtitleView, currentTimeView, totalTimeView, intervalView;
    /**
     * Playback position as a 0–100 value; playTrack sets the max to 100 and the user can drag it
     * to seek.
     */
    private SeekBar progressBar;
    private ImageView bellImage, wallpaperImage;

    /**
     * controlsVisible records whether the Mini and Stop buttons are shown, and also decides
     * whether Play resumes the loaded track or starts over from track 0. The language pair picks
     * which title array progressRunnable shows. The three enabled flags are kept by
     * applyTrackState and by the buttons that wrap around the track list.
     */
    private boolean flowerFlag,controlsVisible=false,
            hindiSelected=true,englishSelected,
            chaupaeeEnabled=false,aartiEnabled=true,
            chalisaEnabled=true,lampOn=false;

    /* ================= ANIMATIONS ================= */

    private Animation
            bellSlideAnimation, bellSlideAnimation2,
            bellAnimation, bellAnimation2,
            shankhAnimation, flowerAnimation,
            buttonOutAnimation, buttonInAnimation,
            titleRotateAnimation;

    /**
     * Built afresh each time the lamp is switched on, with the lamp-and-flame layout and a value
     * of 200.
     */
    private CircleAnimation lampAnimation;
    /**
     * One animation slot per flower button, indices 0–50, refilled on each showFlowers call.
     */
    private Animation[] flowerAnims = new Animation[51];

    /* ================= PLAYERS ================= */

    private MediaPlayer mainPlayer;

    /**
     * Effect players created with MediaPlayer.create in onCreate. The rain, shruti and bell ring
     * players restart themselves in their completion listeners, so they loop until paused or
     * stopped.
     */
    private MediaPlayer conchPlayer, bellPlayer, bellPlayer2,
            bellRingPlayer, rainPlayer, shrutiPlayer;

    /* ================= HANDLERS ================= */

    private Handler delayHandler;
    /**
     * Drives flameRunnable, which animates the large flame beside the lit lamp.
     */
    private Handler flameHandler = new Handler();
    /**
     * Drives lampRunnable, which animates the small flame icon shown while the lamp is off.
     */
    private Handler lampHandler = new Handler();
    /**
     * Carries the progressRunnable chain; startProgressUpdates posts it and Stop, seeking,
     * onDestroy and quitApp remove it.
     */
    private Handler progressHandler = new Handler();
    /**
     * Used only by the wallpaper slideshow, so cancelWallpaperChange can clear every message on it
     * without touching other chains.
     */
    private Handler wallpaperHandler = new Handler();
    /**
     * Carries the banner rotation; onDestroy clears it.
     */
    private Handler adHandler = new Handler();

    /* ================= DIALOGS ================= */

    private Dialog backDialog;
    /**
     * Each of these dialogs is built anew each time it is shown; the field keeps the latest one so
     * its button listeners can dismiss it.
     */
    private Dialog settingsDialog;
    private Dialog touchDialog;
    private Dialog interstitialDialog;

    /* ================= TIME ================= */

    private TimeUtils timeHelper;

    /* ================= PREF ================= */

    private SharedPreferences prefs;
    /**
     * A single editor reused by every saveState call and written with a synchronous commit.
     */
    private SharedPreferences.Editor prefsEditor;

    /* ================= SETTINGS ================= */
    private int[] wallpaperRes = {
            R.drawable.wall01,R.drawable.wall02,R.drawable.wall03,R.drawable.wall04,
            R.drawable.wall05,R.drawable.wall06,R.drawable.wall07,R.drawable.wall08,
            R.drawable.wall09,R.drawable.wall10,R.drawable.wall11,R.drawable.wall12,
            R.drawable.wall13,R.drawable.wall14,R.drawable.wall15,R.drawable.wall16,
            R.drawable.wall17
    };

    /**
     * Index of the wallpaper now on screen. setWallpaper applies this same image as the device
     * wallpaper.
     */
    private int wallpaperIndex = 0;
    /**
     * Position in the interval cycle: 0 means paused and 1–5 map to 1, 3, 5, 10 and 20 seconds.
     * The start value 3 matches the 5000 ms default below.
     */
    private int intervalIndex = 3;
    /**
     * Static, so the chosen interval outlives this activity instance for as long as the process
     * lives.
     */
    private static long wallpaperIntervalMs = 5000;

    private Spinner bgmSpinner, trackSpinner, languageSpinner;

    /**
     * Display text of the latest spinner selection. The listeners compare it with fixed labels, so
     * a change to the spinner entries must keep those labels.
     */
    private String bgmName, trackName, languageName;

    /**
     * Static selection indices used to preselect the settings spinners. trackIndexSaved follows
     * currentTrack and feeds applyTrackState; onDestroy and quitApp reset bgmIndex and
     * trackIndexSaved to 0.
     */
    private static int bgmIndex, languageIndex, trackIndexSaved;

    /* ================= FLOWER ================= */

    private int flowerOffsetX, flowerOffsetY;
    /**
     * Size of one flower in pixels, from dimension resources, subtracted from the layout size so
     * flowers stay inside it.
     */
    private float flowerWidth, flowerHeight;
    /**
     * Filled by bindFlowerButtons from ids fl0 to fl50. The array index is also the flower's
     * horizontal slot in showFlowers.
     */
    private Button[] flowerButtons = new Button[51];
    /**
     * Picks one of 16 flower drawables, 0–15. The flower click handler advances it after each show
     * and wraps from 16 back to 0.
     */
    private int flowerType = 0;
    /**
     * Each showFlowers call adds 51, so its parity flips on every call. The offsets are therefore
     * recomputed on the 1st, 3rd, 5th and later odd-numbered shows and reused from the previous
     * show on the even-numbered ones.
     */
    private int flowerToggleCount = 0;

    /* ================= LAMP ================= */

    private int flameFrame = 0;

    /**
     * Delay in milliseconds between banner frames.
     */
    public static int adFrameDelayMs = 2000;

    /**
     * Seven flame frames, stepped every 100 ms by both flame runnables.
     */
    private int[] flameFrames = {
            R.drawable.f01,R.drawable.f02,R.drawable.f03,R.drawable.f04,
            R.drawable.f05,R.drawable.f06,R.drawable.f07
    };

    /**
     * Index of the banner frame now shown. The first tick moves it to 1, and after the last frame
     * it is set to -1 so the next tick shows frame 0.
     */
    private int adFrameIndex = 0;
    /**
     * Index into trackRaws, trackNames and trackNamesHindi, kept in 0–2. playTrack does not set
     * it, so every caller updates it after the call.
     */
    private int currentTrack = 0;

    /**
     * flowerShown tracks whether the shower is on screen; bellRinging tracks whether the bell ring
     * loop and shaking bell are active.
     */
    private boolean flowerShown=false, bellRinging=false;
    private Configuration configuration;
    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Set only inside showNotification; cancelNotification catches the exception if it was never
     * set.
     */
    private NotificationManager notificationManager;

    /* ================= MEDIA ================= */

    private int[] trackRaws = {
            R.raw.shriramayan_chaupaee,R.raw.shriram_aarti,R.raw.shriram_chalisa
    };

    /**
     * Parallel to trackRaws: the same index gives the English title, which setRingtone and
     * setAlarmTone also use as the file name.
     */
    private String[] trackNames = {
            "Shri Ramayan Chaupaee","Shri Ram Aarti","Shri Ram Chalisa"
    };

    /**
     * Hindi titles at the same indices as trackRaws.
     */
    private String[] trackNamesHindi = {
            "श्री रामायण चौपाई","श्री राम आरती","श्री राम चालीसा"
    };

    /**
     * Five banner frames, cycled by startAdFrames.
     */
    private int[] adFrames = {
            R.drawable.small1,R.drawable.small2,R.drawable.small3,
            R.drawable.small4,R.drawable.small5
    };

    /**
     * Five images loaded into the interstitial's flipper.
     */
    private int[] interstitialImages = {
            R.drawable.is1,R.drawable.is2,R.drawable.is3,
            R.drawable.is4,R.drawable.is5
    };

    /* ================= RUNNABLES ================= */

    private Runnable flameRunnable = new Runnable() {
        // Steps flameFrame through 1, 2 … 6 and then back to 0; for example 6 becomes 7, which is
        // reset to 0 at once. flameFrame is shared with lampRunnable, so when both chains run,
        // each advances the same counter.
        @Override
        public void run() {
            if(flameFrame<7){
                flameFrame++;
                if(flameFrame==7) flameFrame=0;
                flameButton.setBackgroundResource(flameFrames[flameFrame]);
            }
            // Reposts itself every 100 ms until its callbacks are removed from flameHandler.
            flameHandler.postDelayed(this,100);
        }
    };

    /**
     * Same stepping as flameRunnable, applied to the small flame icon and posted on lampHandler.
     */
    private Runnable lampRunnable = new Runnable() {
        @Override
        public void run() {
            if(flameFrame<7){
                flameFrame++;
                if(flameFrame==7) flameFrame=0;
                flameIconButton.setBackgroundResource(flameFrames[flameFrame]);
            }
            lampHandler.postDelayed(this,100);
        }
    };

    /**
     * Refreshes the title, the title's clickability, both time labels and the bar every 100 ms
     * while its chain runs.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // With neither language flag set, the title text is left as it was.
            if (hindiSelected) {
                subtitleView.setText(trackNamesHindi[currentTrack]);
            } else if(englishSelected) {
                subtitleView.setText(trackNames[currentTrack]);
            }

            // Only tracks 1 and 2 have lyrics screens, opened by subtitleLayout's click handler.
            if (currentTrack == 1 || currentTrack == 2) {
                subtitleLayout.setClickable(true);
            } else {
                subtitleLayout.setClickable(false);
            }

            long total = mainPlayer.getDuration();
            long current = mainPlayer.getCurrentPosition();

            totalTimeView.setText(timeHelper.formatTime(total));
            currentTimeView.setText(timeHelper.formatTime(current));
            // playTrack sets the bar's max to 100, so the value passed here is read on that 0–100
            // scale.
            progressBar.setProgress(timeHelper.percentage(current,total));

            progressHandler.postDelayed(this,100);
        }
    };

    /**
     * Screen size in pixels, filled by setWallpaper just before it scales the bitmap.
     */
    private int screenWidth;
    private int screenHeight;

    // cycles through the first 15 wallpapers at the chosen interval
    private Runnable wallpaperRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: index 14 steps to 15, which resets to 0 and shows wall01.
            if(wallpaperIndex<15){
                wallpaperIndex++;
                if(wallpaperIndex==15) wallpaperIndex=0;
                wallpaperImage.setBackgroundResource(wallpaperRes[wallpaperIndex]);
            }
            // Reposts with the interval current at this moment, so a new interval takes effect
            // from the next step.
            wallpaperHandler.postDelayed(wallpaperRunnable,wallpaperIntervalMs);
        }
    };

    /**
     * Shared by setRingtone and setAlarmTone; each call overwrites them with its own target folder
     * and file name.
     */
    private String fileName;
    private String mediaPath;



    /**
     * Copies the raw audio of currentTrack to a ringtones folder in external storage, registers
     * that file in the MediaStore as a ringtone and makes it the default ringtone. Returns true on
     * success and false when reading or writing throws an IOException.
     */
    private boolean setRingtone(int index) {
        InputStream is =getBaseContext().getResources().openRawResource(trackRaws[currentTrack]);

        try {
            // Sizes the buffer with available(), and a single read fills it.
            byte[] audioBytes=new byte[is.available()];

            is.read(audioBytes);
            is.close();

            mediaPath= Environment.getExternalStorageDirectory().getPath()+"/media/audio/ringtones/";
            // The English title names the file; for example, track 1 gives "Shri Ram Aarti.mp3".
            fileName=trackNames[currentTrack]+".mp3";

            // mkdirs also creates any missing parent folders.
            if(!new File(mediaPath).exists()){
                new File(mediaPath).mkdirs();
            }

            try {

                FileOutputStream fos=new FileOutputStream(mediaPath+fileName);
                fos.write(audioBytes);
                fos.flush();
                fos.close();

                // Asks the media scanner to index the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+mediaPath+fileName)));

                File file=new File(mediaPath,fileName);


                ContentValues values=new ContentValues();
                values.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE,fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");
                values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
                values.put(MediaStore.Audio.Media.IS_ALARM,false);
                values.put(MediaStore.Audio.Media.IS_MUSIC,false);

                Uri uri=MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

                // Deletes any existing row for the same path first, so saving the same track again
                // does not leave a second row.
                getContentResolver().delete(uri,MediaStore.MediaColumns.DATA+"=\""+file.getAbsolutePath()+"\"",null);

                Uri newUri=this.getContentResolver().insert(uri,values);

                // Changing the system default tone needs the write-settings permission that
                // checkWriteSettings sends the user to grant.
                RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_RINGTONE,newUri);

                return true;

            } catch (FileNotFoundException e) {
                return false;
            }

        } catch (IOException e) {
            return false;
        }
    }

    /* ================= APPLY TRACK STATE ================= */

    private void applyTrackState() {
        try {
            // Each flag is false only while its own track is the current one: chaupaeeEnabled for
            // track 0, aartiEnabled for track 1, chalisaEnabled for track 2. The track spinner
            // uses them to ignore a pick of the track already playing. A value outside 0–2 leaves
            // all three flags unchanged.
            if(trackIndexSaved==0){
                chaupaeeEnabled=false;
                aartiEnabled=true;
                chalisaEnabled=true;
            }
            if(trackIndexSaved==1){
                chaupaeeEnabled=true;
                aartiEnabled=false;
                chalisaEnabled=true;
            }
            if(trackIndexSaved==2){
                chaupaeeEnabled=true;
                aartiEnabled=true;
                chalisaEnabled=false;
            }
        }catch(Exception e){}
    }

    // opens the app's promo link in a custom tab
    private View.OnClickListener showNet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String str = getString(R.string.url);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_200));
            builder.addDefaultShareMenuItem();
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            Bitmap icon = BitmapFactory.decodeResource(MainActivity.this.getResources(),
                    R.drawable.ic_launcher_background);
            Intent intent = customTabsIntent.intent;
            intent.setData(Uri.parse(getString(R.string.url)));
            builder.setActionButton(icon, "Android",
                    PendingIntent.getActivity(MainActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
            builder.setShowTitle(true);
            builder.build().launchUrl(MainActivity.this, Uri.parse(str));
        }
    };

    /**
     * Same steps as setRingtone, but writes to an alarm folder, marks the file as an alarm and
     * sets the default alarm tone.
     */
    private boolean setAlarmTone(int index) {
        InputStream is =getBaseContext().getResources().openRawResource(trackRaws[currentTrack]);

        try {
            byte[] audioBytes=new byte[is.available()];

            is.read(audioBytes);
            is.close();

            mediaPath= Environment.getExternalStorageDirectory().getPath()+"/media/audio/alarm/";
            fileName=trackNames[currentTrack]+".mp3";

            if(!new File(mediaPath).exists()){
                new File(mediaPath).mkdirs();
            }

            try {

                FileOutputStream fos=new FileOutputStream(mediaPath+fileName);
                fos.write(audioBytes);
                fos.flush();
                fos.close();

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+mediaPath+fileName)));

                File file=new File(mediaPath,fileName);


                ContentValues values=new ContentValues();
                values.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE,fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");
                values.put(MediaStore.Audio.Media.IS_RINGTONE,false);
                values.put(MediaStore.Audio.Media.IS_ALARM,true);
                values.put(MediaStore.Audio.Media.IS_MUSIC,false);

                Uri uri=MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

                getContentResolver().delete(uri,MediaStore.MediaColumns.DATA+"=\""+file.getAbsolutePath()+"\"",null);

                Uri newUri=this.getContentResolver().insert(uri,values);

                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_ALARM,newUri);

                getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()),values);

                return true;

            } catch (FileNotFoundException e) {
                return false;
            }

        } catch (IOException e) {
            return false;
        }
    }

    /* ================= STORAGE PERMISSION ================= */

    private boolean checkStoragePermission() {
        // Below Android 6.0 storage permission is granted at install time, so there is nothing to
        // ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // the permission is requested whether or not a rationale should be shown
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Returns false whenever a request was just made; the user's answer arrives later, outside
        // this call.
        return false;
    }

    /**
     * Back press goes here after silenceBells; the dialog it opens decides whether the app quits.
     */
    private void requestExit() {
        showBackDialog();
    }

    /**
     * Gives all 51 flower buttons the drawable for flowerType, then starts a 3.5 s fall animation
     * on each.
     */
    private void showFlowers() {

        for (int i = 0; i <= 50; i++) {
            // A flowerType outside 0–15 matches no case and leaves the backgrounds as they were;
            // the click handler keeps it inside that range.
            switch (flowerType) {
                case 0:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl01);
                    break;
                case 1:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl02);
                    break;
                case 2:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl03);
                    break;
                case 3:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl04);
                    break;
                case 4:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl05);
                    break;
                case 5:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl06);
                    break;
                case 6:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl07);
                    break;
                case 7:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl08);
                    break;
                case 8:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl09);
                    break;
                case 9:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl10);
                    break;
                case 10:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl11);
                    break;
                case 11:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl12);
                    break;
                case 12:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl13);
                    break;
                case 13:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl14);
                    break;
                case 14:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl15);
                    break;
                case 15:
                    flowerButtons[i].setBackgroundResource(R.drawable.fl16);
                    break;
            }
        }

        try {

            if (flowerToggleCount % 2 == 0) {

                // Horizontal and vertical room for a flower inside the layout, with 50 px kept
                // clear at the bottom. If the layout has no width yet, these can be zero or
                // negative; a zero flowerOffsetX makes the long division throw, the catch takes
                // it, and no flowers are shown.
                flowerOffsetX = (int) (flowerLayout.getWidth() - flowerWidth);
                flowerOffsetY = (int) (flowerLayout.getHeight() - flowerHeight - 50);

            }

            // each flower drops along a parabola across the layout width
            for (int i = 0; i <= 50; i++) {
                flowerToggleCount++;
                // The first block drops the flowers outside 16–34 and the second those inside,
                // so all 51 fall.
                if (i < 16 || i > 34) {
                    // fromX and toX are equal, so each flower moves straight down at its own X
                    // offset. The parabola is the curve traced by the end points as i goes from 0
                    // to 50.
                    int leftX = flowerOffsetX * i / 50;
                    int rightX = flowerOffsetX * i / 50;
                    // Worked example with flowerOffsetX = 500 and flowerOffsetY = 800. At i = 0,
                    // leftX = 0 and the end Y is -800·250·250·4/250000 + 800 = 0. At i = 25, leftX
                    // = 250 and the end Y is 800. At i = 50, leftX = 500 and the end Y is 0 again.
                    // So flowers at the edges stay high and the middle ones fall the full height.
                    // The end Y is worked out in long, since its products pass the int range on
                    // large screens; each division still truncates.
                    flowerAnims[i] = new TranslateAnimation(
                            Animation.ABSOLUTE, leftX,
                            Animation.ABSOLUTE, rightX,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, -(long) flowerOffsetY * (leftX - flowerOffsetX / 2) * (leftX - flowerOffsetX / 2) * 4 / (flowerOffsetX * flowerOffsetX) + flowerOffsetY
                    );
                    // The fill-after setting keeps each flower at its end point until hideFlowers
                    // clears the animation.
                    flowerAnims[i].setDuration(3500);
                    flowerButtons[i].startAnimation(flowerAnims[i]);
                    flowerAnims[i].setFillAfter(true);
                    flowerButtons[i].setVisibility(View.VISIBLE);

                }

                if (i >= 16 && i <= 34) {
                    int leftX = flowerOffsetX * i / 50;
                    int rightX = flowerOffsetX * i / 50;
                    flowerAnims[i] = new TranslateAnimation(
                            Animation.ABSOLUTE, leftX,
                            Animation.ABSOLUTE, rightX,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, -(long) flowerOffsetY * (leftX - flowerOffsetX / 2) * (leftX - flowerOffsetX / 2) * 4 / (flowerOffsetX * flowerOffsetX) + flowerOffsetY
                    );
                    flowerAnims[i].setDuration(3500);
                    flowerButtons[i].startAnimation(flowerAnims[i]);
                    flowerAnims[i].setFillAfter(true);
                    flowerButtons[i].setVisibility(View.VISIBLE);
                }

            }

            if (flowerFlag) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops and hides all 51 flowers, then gives the flower icon the drawable for flowerType. The
     * click handler advanced flowerType after the last show, so the icon previews the flower type
     * the next show will use.
     */
    private void hideFlowers() {
        for (int i = 0; i <= 50; i++) {
            flowerButtons[i].clearAnimation();
            flowerButtons[i].setVisibility(View.INVISIBLE);
        }

        try {
            switch (flowerType) {
                case 0:
                    flowerButton.setBackgroundResource(R.drawable.fl01);
                    break;
                case 1:
                    flowerButton.setBackgroundResource(R.drawable.fl02);
                    break;
                case 2:
                    flowerButton.setBackgroundResource(R.drawable.fl03);
                    break;
                case 3:
                    flowerButton.setBackgroundResource(R.drawable.fl04);
                    break;
                case 4:
                    flowerButton.setBackgroundResource(R.drawable.fl05);
                    break;
                case 5:
                    flowerButton.setBackgroundResource(R.drawable.fl06);
                    break;
                case 6:
                    flowerButton.setBackgroundResource(R.drawable.fl07);
                    break;
                case 7:
                    flowerButton.setBackgroundResource(R.drawable.fl08);
                    break;
                case 8:
                    flowerButton.setBackgroundResource(R.drawable.fl09);
                    break;
                case 9:
                    flowerButton.setBackgroundResource(R.drawable.fl10);
                    break;
                case 10:
                    flowerButton.setBackgroundResource(R.drawable.fl11);
                    break;
                case 11:
                    flowerButton.setBackgroundResource(R.drawable.fl12);
                    break;
                case 12:
                    flowerButton.setBackgroundResource(R.drawable.fl13);
                    break;
                case 13:
                    flowerButton.setBackgroundResource(R.drawable.fl14);
                    break;
                case 14:
                    flowerButton.setBackgroundResource(R.drawable.fl15);
                    break;
                case 15:
                    flowerButton.setBackgroundResource(R.drawable.fl16);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Must run after setContentView; findViewById finds nothing before then.
     */
    private void bindFlowerButtons() {
        try {
            flowerButtons[0] = (Button) findViewById(R.id.fl0);
            flowerButtons[1] = (Button) findViewById(R.id.fl1);
            flowerButtons[2] = (Button) findViewById(R.id.fl2);
            flowerButtons[3] = (Button) findViewById(R.id.fl3);
            flowerButtons[4] = (Button) findViewById(R.id.fl4);
            flowerButtons[5] = (Button) findViewById(R.id.fl5);
            flowerButtons[6] = (Button) findViewById(R.id.fl6);
            flowerButtons[7] = (Button) findViewById(R.id.fl7);
            flowerButtons[8] = (Button) findViewById(R.id.fl8);
            flowerButtons[9] = (Button) findViewById(R.id.fl9);
            flowerButtons[10] = (Button) findViewById(R.id.fl10);
            flowerButtons[11] = (Button) findViewById(R.id.fl11);
            flowerButtons[12] = (Button) findViewById(R.id.fl12);
            flowerButtons[13] = (Button) findViewById(R.id.fl13);
            flowerButtons[14] = (Button) findViewById(R.id.fl14);
            flowerButtons[15] = (Button) findViewById(R.id.fl15);
            flowerButtons[16] = (Button) findViewById(R.id.fl16);
            flowerButtons[17] = (Button) findViewById(R.id.fl17);
            flowerButtons[18] = (Button) findViewById(R.id.fl18);
            flowerButtons[19] = (Button) findViewById(R.id.fl19);
            flowerButtons[20] = (Button) findViewById(R.id.fl20);
            flowerButtons[21] = (Button) findViewById(R.id.fl21);
            flowerButtons[22] = (Button) findViewById(R.id.fl22);
            flowerButtons[23] = (Button) findViewById(R.id.fl23);
            flowerButtons[24] = (Button) findViewById(R.id.fl24);
            flowerButtons[25] = (Button) findViewById(R.id.fl25);
            flowerButtons[26] = (Button) findViewById(R.id.fl26);
            flowerButtons[27] = (Button) findViewById(R.id.fl27);
            flowerButtons[28] = (Button) findViewById(R.id.fl28);
            flowerButtons[29] = (Button) findViewById(R.id.fl29);
            flowerButtons[30] = (Button) findViewById(R.id.fl30);
            flowerButtons[31] = (Button) findViewById(R.id.fl31);
            flowerButtons[32] = (Button) findViewById(R.id.fl32);
            flowerButtons[33] = (Button) findViewById(R.id.fl33);
            flowerButtons[34] = (Button) findViewById(R.id.fl34);
            flowerButtons[35] = (Button) findViewById(R.id.fl35);
            flowerButtons[36] = (Button) findViewById(R.id.fl36);
            flowerButtons[37] = (Button) findViewById(R.id.fl37);
            flowerButtons[38] = (Button) findViewById(R.id.fl38);
            flowerButtons[39] = (Button) findViewById(R.id.fl39);
            flowerButtons[40] = (Button) findViewById(R.id.fl40);
            flowerButtons[41] = (Button) findViewById(R.id.fl41);
            flowerButtons[42] = (Button) findViewById(R.id.fl42);
            flowerButtons[43] = (Button) findViewById(R.id.fl43);
            flowerButtons[44] = (Button) findViewById(R.id.fl44);
            flowerButtons[45] = (Button) findViewById(R.id.fl45);
            flowerButtons[46] = (Button) findViewById(R.id.fl46);
            flowerButtons[47] = (Button) findViewById(R.id.fl47);
            flowerButtons[48] = (Button) findViewById(R.id.fl48);
            flowerButtons[49] = (Button) findViewById(R.id.fl49);
            flowerButtons[50] = (Button) findViewById(R.id.fl50);
        } catch (Exception ignored) {
        }
    }

    /**
     * Rotates the ad banner image every adFrameDelayMs ms and reschedules itself on each tick, on
     * adHandler, which onDestroy clears.
     */
    private void startAdFrames() {
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Worked sequence with five frames: 1, 2, 3, 4, then -1 after frame 4 is shown, so
                // the next tick shows frame 0.
                adFrameIndex++;
                adView.setBackgroundResource(adFrames[adFrameIndex]);
                // The next tick is posted before the wrap check. That is harmless, because the
                // wrap runs within this tick, well before the next one.
                startAdFrames();
                if(adFrameIndex==adFrames.length-1){
                    adFrameIndex=-1;
                }
            }
        },adFrameDelayMs);
    }

    /* ================= NOTIFICATION ================= */

    private void cancelNotification() {
        // Id 1 matches the id showNotification posts with.
        try{
            notificationManager.cancel(1);
        }catch(Exception e){}
    }

    @SuppressLint("WrongConstant")
    private void showNotification() {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            int sdk = Build.VERSION.SDK_INT;
            String text;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.logo1);
                builder.setContentTitle(getString(R.string.app_name));
                text = getString(R.string.str_nct);
            } else {
                builder.setSmallIcon(R.drawable.icon);
                builder.setContentTitle(getString(R.string.app_name));
                text = getString(R.string.str_nct);
            }
            builder.setContentText(text);
            builder.setDefaults(32);
            Intent intent = new Intent(this, getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1.
            builder.setContentIntent(PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT));
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification.Builder.build() exists from API 16; older devices use
            // getNotification().
            notificationManager.notify(1, sdk >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification());
        } catch (Exception e) {}
    }

    /**
     * After a 2 s delay, slides the four side icons into their resting place. The bells come from
     * both sides and the conch and flower from opposite sides, each starting one icon width away.
     */
    private void startIntroAnimations() {
        try{

            delayHandler=new Handler();

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    bellSlideAnimation =
                            new TranslateAnimation(-getResources().
                                    getDimension(R.dimen.btn_bell_icon_w),0,0,0);

                    bellSlideAnimation.setDuration(500);
                    bellSlideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    bellIcon.startAnimation(bellSlideAnimation);
                    // Fill-after holds the icon at its end position; without it the view would
                    // jump back to its start offset when the 500 ms animation ends.
                    bellSlideAnimation.setFillEnabled(true);
                    bellSlideAnimation.setFillAfter(true);

                    bellSlideAnimation2 =
                            new TranslateAnimation(
                                    getResources().getDimension(R.dimen.btn_bell_icon_w),0,0,0);

                    bellSlideAnimation2.setDuration(500);
                    bellSlideAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
                    bellIcon2.startAnimation(bellSlideAnimation2);
                    bellSlideAnimation2.setFillEnabled(true);
                    bellSlideAnimation2.setFillAfter(true);

                    TranslateAnimation shankhIn =
                            new TranslateAnimation(-getResources().
                                    getDimension(R.dimen.btn_shankh_icon_w),0,0,0);

                    shankhIn.setDuration(500);
                    shankhIn.setInterpolator(new AccelerateDecelerateInterpolator());
                    shankhButton.startAnimation(shankhIn);
                    shankhIn.setFillEnabled(true);
                    shankhIn.setFillAfter(true);


                    TranslateAnimation flowerIn =
                            new TranslateAnimation(
                                    getResources().getDimension(R.dimen.btn_fl_icon_w),0,0,0);

                    flowerIn.setDuration(500);
                    flowerIn.setInterpolator(new AccelerateDecelerateInterpolator());
                    flowerButton.startAnimation(flowerIn);
                    flowerIn.setFillEnabled(true);
                    flowerIn.setFillAfter(true);


                    // Made visible in the same frame the animations start, so the icons appear
                    // already moving in from off-position.
                    bellIcon.setVisibility(View.VISIBLE);
                    bellIcon2.setVisibility(View.VISIBLE);
                    shankhButton.setVisibility(View.VISIBLE);
                    flowerButton.setVisibility(View.VISIBLE);
                }
            },2000);

        }catch(Exception e){}
    }

    private void cancelWallpaperChange() {
        // removeCallbacksAndMessages(null) also drops the pending post, since wallpaperHandler
        // carries nothing else.
        wallpaperHandler.removeCallbacks(wallpaperRunnable);
        wallpaperHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the chain again, unless the interval button has paused it (intervalIndex 0).
     * wallpaperRunnable keeps reposting itself at the current wallpaperIntervalMs.
     */
    private void scheduleWallpaperChange() {
        if (intervalIndex != 0) wallpaperHandler.postDelayed(wallpaperRunnable, wallpaperIntervalMs);
    }

    /* ================= SOUNDS ================= */

    private void silenceBells() {
        saveState();
        if(bellPlayer.isPlaying()){
            if(bellPlayer!=null) bellPlayer.stop();
        }
        if(bellPlayer2.isPlaying()){
            if(bellPlayer2!=null) bellPlayer2.stop();
        }
        if(conchPlayer.isPlaying()){
            if(conchPlayer!=null) conchPlayer.stop();
        }
        bellImage.clearAnimation();
        bellImage.setVisibility(View.INVISIBLE);
        if(bellRingPlayer.isPlaying()){
            if(bellRingPlayer!=null) bellRingPlayer.pause();
        }
        bellButton.setBackgroundResource(R.drawable.img_s_bell);
        bellRinging=false;
    }

    /* ================= PLAYER ================= */

    private void showControls() {
        try{
            if(!controlsVisible){
                miniButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                miniButton.startAnimation(buttonOutAnimation);
                stopButton.startAnimation(buttonOutAnimation);
                controlsVisible=true;
            }
        }catch(Exception e){}
    }

    /**
     * Shows a full-screen dialog whose flipper cycles the five interstitial images every 2 s. Two
     * links and the flipper open the promo link in a Custom Tab and dismiss the dialog; the close
     * image and close text only dismiss it. onCreate shows it once per activity creation.
     */
    protected void showInterstitial() {
        View view = getLayoutInflater().inflate(R.layout.interdialog_layout, null);

        interstitialDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        interstitialDialog.setContentView(view);
        interstitialDialog.setCanceledOnTouchOutside(true);

        Window window = interstitialDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView linkText = interstitialDialog.findViewById(R.id.text1_adbanbig_intersD);
        TextView closeText = interstitialDialog.findViewById(R.id.text3_adbanbig_intersD);
        TextView linkText2 = interstitialDialog.findViewById(R.id.text4_adbanbig_intersD);
        ImageView closeImage = interstitialDialog.findViewById(R.id.cancel_intersD);
        ViewFlipper flipper = interstitialDialog.findViewById(R.id.img_adbanbig_intersD);

        // The flip interval, auto-start and slide animations are set again on each pass with the
        // same values, so the result is as if they were set once.
        for (int img : interstitialImages) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(img);
            flipper.addView(imageView);
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.setInAnimation(this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(this, android.R.anim.slide_out_right);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialDialog.dismiss();
            }
        });
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cUrl = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(MainActivity.this.getResources(),
                        R.drawable.ic_launcher_background);
                Intent intent = customTabsIntent.intent;
                intent.setData(Uri.parse(getString(R.string.url)));
                builder.setActionButton(icon, "Android",
                        PendingIntent.getActivity(MainActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(MainActivity.this, Uri.parse(cUrl));
                interstitialDialog.dismiss();
            }
        });

        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cUrl = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(MainActivity.this.getResources(),
                        R.drawable.ic_launcher_background);
                Intent intent = customTabsIntent.intent;
                intent.setData(Uri.parse(getString(R.string.url)));
                builder.setActionButton(icon, "Android",
                        PendingIntent.getActivity(MainActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(MainActivity.this, Uri.parse(cUrl));
                interstitialDialog.dismiss();
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialDialog.dismiss();
            }
        });

        linkText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cUrl = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(MainActivity.this.getResources(),
                        R.drawable.ic_launcher_background);
                Intent intent = customTabsIntent.intent;
                intent.setData(Uri.parse(getString(R.string.url)));
                builder.setActionButton(icon, "Android",
                        PendingIntent.getActivity(MainActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(MainActivity.this, Uri.parse(cUrl));
                interstitialDialog.dismiss();
            }
        });

        interstitialDialog.show();
    }

    /**
     * Loads raw track tn (0–2) into mainPlayer, prepares it on this thread, starts it, switches
     * the button to Pause and restarts the progress chain. On any listed exception the stack trace
     * is printed, and the state flags and currentTrack are left as they were.
     */
    public void playTrack(int tn) {
        // Raw resources live inside the packaged app, so the player needs the descriptor's start
        // offset and length, not just the descriptor.
        AssetFileDescriptor afd = getResources().openRawResourceFd(trackRaws[tn]);
        try {
            // reset() returns the player to the idle state, which a new setDataSource requires
            // even when a track is loaded or playing.
            mainPlayer.reset();
            mainPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getDeclaredLength());
            // The descriptor may be closed once setDataSource returns, since the player keeps its
            // own reference to it.
            afd.close();

            mainPlayer.prepare();
            mainPlayer.start();

            playing = true;

            playButton.setBackgroundResource(R.drawable.btn_pause);

            progressBar.setProgress(0);
            progressBar.setMax(100);

            startProgressUpdates();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        silenceBells();
        requestExit();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (currentTrack < trackRaws.length - 1) {
            playTrack(currentTrack + 1);
            currentTrack++;
        } else {
            playTrack(0);
            currentTrack = 0;
        }
        trackIndexSaved = currentTrack;
        applyTrackState();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            configuration = getResources().getConfiguration();
            int screenWidthDp = configuration.smallestScreenWidthDp;

            // Picks a layout by smallestScreenWidthDp. For example, 411 dp falls in 360–479 and
            // gets amp_b. Below 320 dp no branch matches and no content view is set.
            if (screenWidthDp >= 320 && screenWidthDp < 360) {
                setContentView(R.layout.amp_a);
            } else if (screenWidthDp >= 360 && screenWidthDp < 480) {
                setContentView(R.layout.amp_b);
            } else if (screenWidthDp >= 480 && screenWidthDp < 600) {
                setContentView(R.layout.amp_c);
            } else if (screenWidthDp >= 600 && screenWidthDp < 720) {
                setContentView(R.layout.amp_d);
            } else if (screenWidthDp >= 720) {
                setContentView(R.layout.amp_e);
            }

            networkReceiver = new NetworkReceiver();

            // The receiver is registered before any view lookups, and onDestroy unregisters it.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            checkStoragePermission();
            checkWriteSettings();
            showInterstitial();

            adView=findViewById(R.id.img_qbads);
            startAdFrames();

            adView.setOnClickListener(showNet);

            // getPreferences gives a preferences file private to this activity. saveState and
            // loadState use only this file.
            prefs = getPreferences(Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            playButton = findViewById(R.id.btnPlay);
            flameIconButton = findViewById(R.id.flame_icon);
            lampIconButton = findViewById(R.id.lamp_icon);
            bellButton = findViewById(R.id.btnBell);
            miniButton = findViewById(R.id.btnMini);
            stopButton = findViewById(R.id.btnStop);
            prevButton = findViewById(R.id.btnPrev);
            nextButton = findViewById(R.id.btnNxt);
            progressBar = findViewById(R.id.spb);
            subtitleView = findViewById(R.id.tvST);
            currentTimeView = findViewById(R.id.tvCT);
            totalTimeView = findViewById(R.id.tvTT);
            intervalView = findViewById(R.id.tv_is);
            subtitleLayout = findViewById(R.id.llST);


            Resources resources = getResources();
            flowerLayout = findViewById(R.id.rlFlImg);
            flowerButton = findViewById(R.id.flowericon);
            flowerWidth = resources.getDimension(R.dimen.flower_width);
            flowerHeight = resources.getDimension(R.dimen.flower_height);
            shankhButton = findViewById(R.id.shankhicon);
            bellIcon = findViewById(R.id.bellicon);
            bellIcon2 = findViewById(R.id.bellicon1);
            bellImage = findViewById(R.id.ivBell);
            lampFlameLayout = findViewById(R.id.ll_lampflame);
            lampButton = findViewById(R.id.lamp);
            flameButton = findViewById(R.id.flame);
            wallpaperImage = findViewById(R.id.ivWallMP);
            // The first wallpaper matches wallpaperIndex 0, so the slideshow's first step shows
            // wall02.
            wallpaperImage.setBackgroundResource(wallpaperRes[0]);

            bindFlowerButtons();

            // MediaPlayer.create returns players already prepared, so the tap handlers can call
            // start() directly.
            conchPlayer = MediaPlayer.create(this, R.raw.conch_sound);
            bellPlayer = MediaPlayer.create(this, R.raw.bell);
            bellPlayer2 = MediaPlayer.create(this, R.raw.bell);
            bellRingPlayer = MediaPlayer.create(this, R.raw.bell_ring);
            rainPlayer = MediaPlayer.create(this, R.raw.rain);
            shrutiPlayer = MediaPlayer.create(this, R.raw.sruthi);

            startIntroAnimations();

            showNotification();

            titleRotateAnimation =
                    AnimationUtils.loadAnimation(this,R.anim.rotate);

            // Stays idle with no data source until the first playTrack call.
            mainPlayer = new MediaPlayer();
            timeHelper = new TimeUtils();

            // Registers the seek bar listener so onStartTrackingTouch and onStopTrackingTouch
            // pause the progress chain and seek.
            progressBar.setOnSeekBarChangeListener(this);
            mainPlayer.setOnCompletionListener(this);

            buttonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_anim_out);
            buttonInAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_anim_in);

            // Restarting on completion makes the rain loop continue until the settings spinner
            // pauses it.
            rainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    rainPlayer.start();
                }
            });

            shrutiPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    shrutiPlayer.start();
                }
            });

            // Tapping the wallpaper opens the wallpaper and tone dialog, which pauses the
            // slideshow while it is open.
            wallpaperImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showWallpaperDialog();
                    }catch(Exception e){}
                }
            });

            bellAnimation = AnimationUtils.loadAnimation(this, R.anim.bell_anim);

            // Each tap restarts the swing animation and plays the bell sound once.
            bellIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        bellIcon.startAnimation(bellAnimation);
                        bellPlayer.start();
                    }catch(Exception e){}
                }
            });

            bellAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bell_anim);

            bellIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        bellIcon2.startAnimation(bellAnimation2);
                        bellPlayer2.start();
                    }catch(Exception e){}
                }
            });

            shankhAnimation = AnimationUtils.loadAnimation(this, R.anim.shankh_flower_anim);

            shankhButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        shankhButton.startAnimation(shankhAnimation);
                        conchPlayer.start();
                    }catch(Exception e){}
                }
            });

            flowerAnimation = AnimationUtils.loadAnimation(this, R.anim.shankh_flower_anim);

            // Toggles the shower. On show, flowerType advances after showFlowers has used it; for
            // example, type 15 shows fl16 and then wraps to 0.
            flowerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (flowerShown) {
                            flowerShown = false;
                            hideFlowers();
                        } else {

                            flowerButton.startAnimation(flowerAnimation);
                            flowerShown = true;
                            showFlowers();
                            flowerType++;
                            if(flowerType==16) flowerType=0;
                        }
                    }catch(Exception ignored){}
                }
            });

            // Switching on hides the small flame icon, stops lampRunnable and starts the circling
            // animation and flameRunnable. Switching off reverses each step and shows the flame
            // icon again.
            lampIconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (lampOn) {

                            lampFlameLayout.clearAnimation();
                            flameHandler.removeCallbacks(flameRunnable);
                            flameHandler.removeCallbacksAndMessages(null);
                            lampButton.setVisibility(View.INVISIBLE);
                            flameButton.setVisibility(View.INVISIBLE);
                            lampIconButton.setBackgroundResource(R.drawable.img_lamp);
                            flameIconButton.setVisibility(View.VISIBLE);
                            lampHandler.postDelayed(lampRunnable,100);
                            lampOn = false;

                        } else {

                            lampIconButton.setBackgroundResource(R.drawable.img_lamp2);
                            flameIconButton.setVisibility(View.INVISIBLE);
                            lampHandler.removeCallbacks(lampRunnable);
                            lampHandler.removeCallbacksAndMessages(null);

                            lampAnimation = new CircleAnimation(lampFlameLayout,200);
                            lampAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {}
                                @Override
                                public void onAnimationRepeat(Animation animation) {}
                                @Override
                                public void onAnimationStart(Animation animation) {}
                            });

                            // One 6000 ms loop with a linear interpolator gives steady motion, and
                            // it repeats with no end.
                            lampAnimation.setDuration(6000);
                            lampAnimation.setStartOffset(-10);
                            lampAnimation.setFillAfter(true);
                            lampAnimation.setFillEnabled(true);
                            lampAnimation.setRepeatCount(Animation.INFINITE);
                            lampAnimation.setRepeatMode(ValueAnimator.INFINITE);
                            lampAnimation.setInterpolator(new LinearInterpolator());
                            lampButton.setVisibility(View.VISIBLE);
                            flameButton.setVisibility(View.VISIBLE);
                            lampFlameLayout.setAnimation(lampAnimation);
                            lampFlameLayout.startAnimation(lampAnimation);
                            flameHandler.postDelayed(flameRunnable,100);
                            lampOn = true;
                        }
                    }catch(Exception ignored){}
                }
            });

            // Toggles a looping bell ring with a shaking bell image; the button image marks the on
            // state.
            bellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if(bellRinging){
                            bellImage.clearAnimation();
                            bellImage.setVisibility(View.INVISIBLE);

                            if (bellRingPlayer.isPlaying() && bellRingPlayer != null) {
                                bellRingPlayer.pause();
                            }
                            bellButton.setBackgroundResource(R.drawable.img_s_bell);
                            bellRinging=false;
                        }else{
                            bellImage.setVisibility(View.VISIBLE);
                            bellImage.startAnimation(
                                    AnimationUtils.loadAnimation(MainActivity.this,R.anim.shaking_bell));
                            bellRingPlayer.start();
                            bellButton.setBackgroundResource(R.drawable.img_s_bell_p);
                            bellRinging=true;
                        }
                    }catch(Exception e){}
                }
            });

            // Restarting on completion keeps the bell ringing until the button or silenceBells
            // pauses it.
            bellRingPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bellRingPlayer.start();
                }
            });

            // Steps back one track, or wraps from track 0 to the last track and sets the flags for
            // track 2 directly. For example, from track 1 it plays 0 and lowers currentTrack and
            // trackIndexSaved together, then applyTrackState updates the flags.
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The lyrics tip appears on the first tap of Prev, Play or Next, since all
                        // three check and set the same static flag.
                        if(!tipShown) {
                            Toast.makeText(MainActivity.this, "Please! Tap on song's title for Aarti & Chalisa lyrics.", Toast.LENGTH_LONG).show();
                            tipShown = true;
                        }
                        if(currentTrack>0){
                            playTrack(currentTrack-1);
                            currentTrack--;
                            trackIndexSaved--;
                            applyTrackState();
                        }else{
                            playTrack(trackRaws.length-1);
                            currentTrack=trackRaws.length-1;
                            trackIndexSaved=currentTrack;
                            chaupaeeEnabled=true;
                            aartiEnabled=true;
                            chalisaEnabled=false;
                        }
                        playing=true;
                        if(!controlsVisible){
                            miniButton.setVisibility(View.VISIBLE);
                            stopButton.setVisibility(View.VISIBLE);
                            miniButton.startAnimation(buttonOutAnimation);
                            stopButton.startAnimation(buttonOutAnimation);
                            controlsVisible=true;
                        }
                    } catch(Exception e){}
                }
            });

            // Pause branch: pauses without resetting, so the next tap resumes at the same
            // position.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(!tipShown) {
                            Toast.makeText(MainActivity.this, "Please! Tap on song's title for Aarti & Chalisa lyrics.", Toast.LENGTH_LONG).show();
                            tipShown = true;
                        }
                        // If the controls are hidden (first play, or after Stop), playback
                        // restarts from track 0 instead of resuming. Only a loaded track is
                        // resumed: start() on a player with no track is a MediaPlayer error.
                        if (!mainPlayer.isPlaying()) {
                            if (controlsVisible) {
                                mainPlayer.start();
                                playButton.setBackgroundResource(R.drawable.btn_pause);
                            }

                            playing = true;
                            if (!controlsVisible) {
                                playTrack(0);
                                miniButton.setVisibility(View.VISIBLE);
                                stopButton.setVisibility(View.VISIBLE);
                                miniButton.startAnimation(buttonOutAnimation);
                                stopButton.startAnimation(buttonOutAnimation);
                                controlsVisible = true;
                            }

                        } else {
                            if (mainPlayer != null) {
                                mainPlayer.pause();
                                playing = false;
                                playButton.setBackgroundResource(R.drawable.btn_play);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Steps forward one track, or wraps from the last track to 0 with the flags for track
            // 0. For example, from track 2 it plays 0 and resets both indices.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(!tipShown) {
                            Toast.makeText(MainActivity.this, "Please! Tap on song's title for Aarti & Chalisa lyrics.", Toast.LENGTH_LONG).show();
                            tipShown = true;
                        }
                        if(currentTrack<trackRaws.length - 1){
                            playTrack(currentTrack + 1);
                            currentTrack++;
                            trackIndexSaved++;
                            applyTrackState();
                        }else{
                            playTrack(0);
                            currentTrack=0;
                            trackIndexSaved=0;
                            chaupaeeEnabled = false;
                            aartiEnabled = true;
                            chalisaEnabled = true;
                        }
                        playing=true;
                        if(!controlsVisible){
                            miniButton.setVisibility(View.VISIBLE);
                            stopButton.setVisibility(View.VISIBLE);
                            miniButton.startAnimation(buttonOutAnimation);
                            stopButton.startAnimation(buttonOutAnimation);
                            controlsVisible=true;
                        }
                    } catch(Exception e){}
                }
            });

            // Opens the home screen. The activity stays alive, so the track keeps playing in the
            // background.
            miniButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }catch(Exception e){}
                }
            });

            // Pauses the track rather than stopping it, clears controlsVisible so the next Play
            // restarts from track 0, stops the progress chain and resets the title, bar and times
            // to the track 0 state.
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        controlsVisible=false;
                        if (mainPlayer.isPlaying()) {
                            if (mainPlayer != null) {
                                mainPlayer.pause();
                                playButton.setBackgroundResource(R.drawable.btn_play);
                            }
                        }
                        playing=false;
                        currentTrack=0;
                        miniButton.startAnimation(buttonInAnimation);
                        stopButton.startAnimation(buttonInAnimation);
                        miniButton.setVisibility(View.INVISIBLE);
                        stopButton.setVisibility(View.INVISIBLE);

                        // The chain is removed first; otherwise its next tick would overwrite the
                        // reset title and times.
                        progressHandler.removeCallbacks(progressRunnable);
                        progressHandler.removeCallbacksAndMessages(null);

                        if (hindiSelected) {
                            subtitleView.setText(trackNamesHindi[0]);
                        }else{

                            subtitleView.setText(trackNames[0]);
                        }
                        progressBar.setProgress(0);
                        totalTimeView.setText("00:00");
                        currentTimeView.setText("00:00");
                        trackIndexSaved=0;
                        subtitleLayout.setClickable(false);
                    } catch(Exception e){}
                }
            });

            // Each tap moves through 1, 3, 5, 10 and 20 seconds and then pause. For example, from
            // index 3 (5 s) a tap gives index 4, 10000 ms and "10". After pause the index is 0, so
            // the next tap gives 1 s.
            intervalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        intervalView.startAnimation(titleRotateAnimation);
                        intervalIndex++;

                        // The old post is cancelled before the new interval is set, so the next
                        // step waits the full new interval and no second chain starts.
                        if (intervalIndex == 1) {
                            cancelWallpaperChange();
                            wallpaperIntervalMs = 1000;
                            intervalView.setText("1");
                        } else if (intervalIndex == 2) {
                            cancelWallpaperChange();
                            wallpaperIntervalMs = 3000;
                            intervalView.setText("3");
                        } else if (intervalIndex == 3) {
                            cancelWallpaperChange();
                            wallpaperIntervalMs = 5000;
                            intervalView.setText("5");
                        } else if (intervalIndex == 4) {
                            cancelWallpaperChange();
                            wallpaperIntervalMs = 10000;
                            intervalView.setText("10");
                        } else if (intervalIndex == 5) {
                            cancelWallpaperChange();
                            wallpaperIntervalMs = 20000;
                            intervalView.setText("20");
                        } else if (intervalIndex == 6) {
                            // paused: the wallpaper change is not rescheduled
                            cancelWallpaperChange();
                            intervalView.setText("||");
                            intervalIndex = 0;
                            return;
                        } else {
                            // Reached only when intervalIndex is outside 1–6. It leaves the
                            // slideshow as it is.
                            return;
                        }

                        scheduleWallpaperChange();
                    }catch(Exception e){}
                }
            });

            // Opens the lyrics screen for tracks 1 and 2 in Hindi or English, by hindiSelected.
            // progressRunnable and Stop set whether this layout is clickable.
            subtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (currentTrack == 1 || currentTrack == 2) {
                            if (currentTrack == 1)
                                if (hindiSelected) {
                                    startActivity(new Intent(MainActivity.this, LyricsHindi1.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, LyricsEnglish1.class));
                                }
                            else if (currentTrack == 2) {
                                if (hindiSelected) {
                                    startActivity(new Intent(MainActivity.this, LyricsHindi2.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, LyricsEnglish2.class));
                                }
                            }
                        }
                    } catch(Exception ignored){}
                }
            });
        } catch (Exception e) {}
    }

    @Override
    public void onDestroy() {
        cancelNotification();
        saveState();

        if(bellPlayer.isPlaying()){
            if(bellPlayer!=null) bellPlayer.stop();
        }
        if(bellPlayer2.isPlaying()){
            if(bellPlayer2!=null) bellPlayer2.stop();
        }
        if(conchPlayer.isPlaying()){
            if(conchPlayer!=null) conchPlayer.stop();
        }
        if(bellRingPlayer.isPlaying()){
            if(bellRingPlayer!=null) bellRingPlayer.stop();
        }
        if(rainPlayer.isPlaying()){
            if(rainPlayer!=null) rainPlayer.stop();
        }
        if(shrutiPlayer.isPlaying()){
            if(shrutiPlayer!=null) shrutiPlayer.stop();
        }
        if(mainPlayer.isPlaying()){
            if(mainPlayer!=null){
                mainPlayer.stop();
                playButton.setBackgroundResource(R.drawable.btn_play);
                playing=false;
            }
        }
        // After release a player cannot be reused, so these calls must come after every stop
        // above.
        mainPlayer.release();
        conchPlayer.release();
        bellPlayer.release();
        bellPlayer2.release();
        bellRingPlayer.release();
        rainPlayer.release();
        shrutiPlayer.release();
        unregisterReceiver(networkReceiver);
        adHandler.removeCallbacksAndMessages(null);
        // Dismissing the interstitial before the activity ends keeps the dialog's window from
        // outliving its activity.
        interstitialDialog.dismiss();
        bgmIndex=0;
        trackIndexSaved=0;
        cancelWallpaperChange();

        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(null);

        flameHandler.removeCallbacks(flameRunnable);
        flameHandler.removeCallbacksAndMessages(null);

        lampHandler.removeCallbacks(lampRunnable);
        lampHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        saveState();
        cancelWallpaperChange();
        flameHandler.removeCallbacks(flameRunnable);
        flameHandler.removeCallbacksAndMessages(null);

        lampHandler.removeCallbacks(lampRunnable);
        lampHandler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadState();
        scheduleWallpaperChange();

        flameHandler.postDelayed(flameRunnable,100);
        lampHandler.postDelayed(lampRunnable,100);

        // Track 0 has no lyrics screen, so its title is made unclickable until progressRunnable
        // updates it.
        if(currentTrack==0){
            subtitleLayout.setClickable(false);
        }
    }

    /* ================= SET WALLPAPER ================= */

    private void setWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            try {
                // Display.getSize exists from API 13; older devices use the deprecated width and
                // height getters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    display.getSize(size);
                    screenWidth = size.x;
                    screenHeight = size.y;
                } else {
                    screenWidth = display.getWidth();
                    screenHeight = display.getHeight();
                }
            } catch (Exception e) {}
            Bitmap bitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), wallpaperRes[wallpaperIndex]),
                    screenWidth, screenHeight, true);
            // Steps of 1.0 on both axes describe a single page, so a scrolling home screen does
            // not pan the image.
            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
            wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
            try {
                wallpaperManager.setBitmap(bitmap);
                Toast.makeText(this, "Wallpaper has been set successfully.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {}
        } catch (Exception e) {}
    }

    /**
     * Pauses the slideshow and opens a dialog that cannot be cancelled, so the user must pick
     * wallpaper, ringtone, alarm or cancel. Each button closes the dialog and calls
     * scheduleWallpaperChange to resume.
     */
    private void showWallpaperDialog() {
        cancelWallpaperChange();
        touchDialog = new Dialog(this);
        touchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        touchDialog.setContentView(R.layout.dlg_touch);
        touchDialog.setTitle("");
        touchDialog.setCanceledOnTouchOutside(false);
        touchDialog.setCancelable(false);
        touchDialog.show();

        ImageView quizImage = touchDialog.findViewById(R.id.quiz);
        ImageView quizImage2 = touchDialog.findViewById(R.id.quiz2);
        quizImage.setOnClickListener(showNet);
        quizImage2.setOnClickListener(showNet);

        touchDialog.findViewById(R.id.btnswall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    setWallpaper();
                    touchDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });

        touchDialog.findViewById(R.id.btnsrt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The tone saved is the currently selected track, and the toast appears only
                    // when the save reports success.
                    if (setRingtone(trackRaws[currentTrack])) {
                        Toast.makeText(getApplicationContext(), "Ringtone has been set!", Toast.LENGTH_SHORT).show();
                    }
                    touchDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });

        touchDialog.findViewById(R.id.btnal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (setAlarmTone(trackRaws[currentTrack])) {
                        Toast.makeText(getApplicationContext(), "Alarm tone has been set!", Toast.LENGTH_SHORT).show();
                    }
                    touchDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });

        touchDialog.findViewById(R.id.btncan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    touchDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * From Android 6.0, changing the system default ringtone or alarm needs write-settings access.
     * Without it, this opens the system screen where the user grants it for this package.
     */
    public void checkWriteSettings(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(!Settings.System.canWrite(getApplicationContext())){
                Intent intent=new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:"+getPackageName()));
                startActivityForResult(intent,200);
            }
        }
    }

    /* ================= DIALOG ================= */

    private void showBackDialog() {
        cancelWallpaperChange();
        backDialog = new Dialog(this);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backDialog.setContentView(R.layout.dlg_back);
        backDialog.setTitle("");
        backDialog.setCanceledOnTouchOutside(false);
        backDialog.setCancelable(false);
        backDialog.show();

        ImageView quizImage = backDialog.findViewById(R.id.quiz);
        ImageView quizImage2 = backDialog.findViewById(R.id.quiz2);
        quizImage.setOnClickListener(showNet);
        quizImage2.setOnClickListener(showNet);

        backDialog.findViewById(R.id.btnrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backDialog.dismiss();
                    scheduleWallpaperChange();
                    rateApp();
                } catch (Exception e) {}
            }
        });

        backDialog.findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backDialog.dismiss();
                    scheduleWallpaperChange();
                    shareApp();
                } catch (Exception e) {}
            }
        });

        backDialog.findViewById(R.id.btnset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backDialog.dismiss();
                    showSettingsDialog();
                } catch (Exception e) {}
            }
        });

        backDialog.findViewById(R.id.btnresume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });

        backDialog.findViewById(R.id.btnquit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    quitApp();
                    backDialog.dismiss();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Saves state, stops every player, resets the static indices, removes all handler chains and
     * the notification, then finishes. The players are released later in onDestroy.
     */
    private void quitApp() {
        saveState();

        if(bellPlayer.isPlaying()){
            if(bellPlayer!=null) bellPlayer.stop();
        }
        if(bellPlayer2.isPlaying()){
            if(bellPlayer2!=null) bellPlayer2.stop();
        }
        if(conchPlayer.isPlaying()){
            if(conchPlayer!=null) conchPlayer.stop();
        }
        if(bellRingPlayer.isPlaying()){
            if(bellRingPlayer!=null) bellRingPlayer.stop();
        }
        if(rainPlayer.isPlaying()){
            if(rainPlayer!=null) rainPlayer.stop();
        }
        if(shrutiPlayer.isPlaying()){
            if(shrutiPlayer!=null) shrutiPlayer.stop();
        }
        if(mainPlayer.isPlaying()){
            if(mainPlayer!=null){
                mainPlayer.stop();
                playButton.setBackgroundResource(R.drawable.btn_play);
                playing=false;
            }
        }
        bgmIndex=0;
        trackIndexSaved=0;
        cancelWallpaperChange();

        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(null);

        flameHandler.removeCallbacks(flameRunnable);
        flameHandler.removeCallbacksAndMessages(null);

        lampHandler.removeCallbacks(lampRunnable);
        lampHandler.removeCallbacksAndMessages(null);

        cancelNotification();
        finish();
    }

    /**
     * Tries the store app's details link first and falls back to the web page when no app handles
     * it.
     */
    private void rateApp() {
        getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /* ================= SETTINGS ================= */

    private void saveState() {
        try {
            prefsEditor.putBoolean("isH", hindiSelected);
            prefsEditor.putBoolean("isE", englishSelected);
            prefsEditor.putInt("sl", languageIndex);
            prefsEditor.commit();
        } catch (Exception e) {}
    }

    /**
     * The defaults select Hindi when nothing has been saved yet.
     */
    private void loadState() {
        try {
            hindiSelected = prefs.getBoolean("isH", true);
            englishSelected = prefs.getBoolean("isE", false);
            languageIndex = prefs.getInt("sl", 0);
        } catch (Exception e) {}
    }

    /**
     * Opens a dialog that cannot be cancelled, with spinners for the background loop, the track
     * and the language, each preselected from its static index.
     */
    private void showSettingsDialog() {
        settingsDialog = new Dialog(this);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(R.layout.dlg_set);
        settingsDialog.setTitle("");
        settingsDialog.setCanceledOnTouchOutside(false);
        settingsDialog.setCancelable(false);
        settingsDialog.show();

        ImageView quizImage = settingsDialog.findViewById(R.id.quiz);
        ImageView quizImage2 = settingsDialog.findViewById(R.id.quiz2);
        quizImage.setOnClickListener(showNet);
        quizImage2.setOnClickListener(showNet);

        try {
            bgmSpinner = settingsDialog.findViewById(R.id.bgm);
            bgmSpinner.setSelection(bgmIndex);
            bgmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The background choice is matched by label: "None" pauses both loops, and
                    // "Rain" or "Shruti" pauses the other loop and starts its own. Any other label
                    // returns without changing bgmIndex.
                    bgmName = parent.getItemAtPosition(position).toString();
                    int index;
                    if (bgmName.equals("None")) {
                        if (rainPlayer.isPlaying() && rainPlayer != null) {
                            rainPlayer.pause();
                        }
                        if (shrutiPlayer.isPlaying() && shrutiPlayer != null) {
                            shrutiPlayer.pause();
                        }
                        index = 0;
                    } else if (bgmName.equals("Rain")) {
                        if (shrutiPlayer.isPlaying() && shrutiPlayer != null) {
                            shrutiPlayer.pause();
                        }
                        rainPlayer.start();
                        index = 1;
                    } else if (bgmName.equals("Shruti")) {
                        if (rainPlayer.isPlaying() && rainPlayer != null) {
                            rainPlayer.pause();
                        }
                        shrutiPlayer.start();
                        index = 2;
                    } else {
                        return;
                    }
                    bgmIndex = index;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } catch (Exception e) {}

        try {
            trackSpinner = settingsDialog.findViewById(R.id.trs);
            trackSpinner.setSelection(trackIndexSaved);
            trackSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner reports its selection when first laid out, so opening the dialog
                    // while nothing is playing starts track 0 here and sets the flags so the same
                    // report for track 0 is then ignored.
                    if (!controlsVisible) {
                        playTrack(0);
                        currentTrack = 0;
                        miniButton.setVisibility(View.VISIBLE);
                        stopButton.setVisibility(View.VISIBLE);
                        miniButton.startAnimation(buttonOutAnimation);
                        stopButton.startAnimation(buttonOutAnimation);
                        controlsVisible = true;
                        chaupaeeEnabled = false;
                        aartiEnabled = true;
                        chalisaEnabled = true;
                    }
                    trackName = parent.getItemAtPosition(position).toString();
                    if (trackName.equals("Shri Ramayan Chaupaee")) {
                        // A false flag means this track is already current, so picking it again
                        // does not restart it.
                        if (!chaupaeeEnabled) {
                            return;
                        }
                        playTrack(0);
                        currentTrack = 0;
                        showControls();
                        trackIndexSaved = 0;
                        chaupaeeEnabled = false;
                        aartiEnabled = true;
                        chalisaEnabled = true;
                    } else if (trackName.equals("Shri Ram Aarti")) {
                        if (!aartiEnabled) {
                            return;
                        }
                        playTrack(1);
                        currentTrack = 1;
                        showControls();
                        trackIndexSaved = 1;
                        chaupaeeEnabled = true;
                        aartiEnabled = false;
                        chalisaEnabled = true;
                    } else if (trackName.equals("Shri Ram Chalisa") && chalisaEnabled) {
                        playTrack(2);
                        currentTrack = 2;
                        showControls();
                        trackIndexSaved = 2;
                        chaupaeeEnabled = true;
                        aartiEnabled = true;
                        chalisaEnabled = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } catch (Exception e) {}

        try {
            languageSpinner = settingsDialog.findViewById(R.id.sl);
            languageSpinner.setSelection(languageIndex);
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the labels "Hindi" and "English" change the flags; the new language
                    // shows on progressRunnable's next tick.
                    languageName = parent.getItemAtPosition(position).toString();
                    if (languageName.equals("Hindi")) {
                        hindiSelected = true;
                        englishSelected = false;
                        languageIndex = 0;
                    } else if (languageName.equals("English")) {
                        hindiSelected = false;
                        englishSelected = true;
                        languageIndex = 1;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } catch (Exception e) {}

        // Closing the settings restarts the slideshow that showBackDialog paused.
        settingsDialog.findViewById(R.id.btndis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    settingsDialog.dismiss();
                    scheduleWallpaperChange();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * The bar's value is acted on only when the user lets go, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressRunnable);
        mainPlayer.seekTo(
                timeHelper.percentToMillis(seekBar.getProgress(), mainPlayer.getDuration()));
        startProgressUpdates();
    }

    /**
     * Sends plain text with a subject, a share message and the app's store page through the system
     * chooser, and ignores any failure.
     */
    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.SHARESUBJECT));

            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getResources().getString(R.string.SHARETEXT)
                            + " https://play.google.com/store/apps/details?id=" + getPackageName());

            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception localException) {
        }
    }

    /**
     * The first update comes 100 ms later, then progressRunnable keeps reposting itself. A chain
     * already running is removed first, so each track change keeps a single chain.
     */
    public void startProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 100);
    }
}
