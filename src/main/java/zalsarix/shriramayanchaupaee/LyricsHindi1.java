/*
 * Shows a Hindi devotional text with its verse-by-verse explanation in a slowly auto-scrolling
 * view. Around it sit promotional images that open a web page in a Custom Tab. onCreate inflates
 * the layout and at once shows a full-screen dialog of flipping images. It then wires the tap
 * handlers, sizes the text by screen width, fills in the HTML text and starts scrolling. Two
 * Handler chains run on the main thread: scrollHandler moves the text and follows pause, resume
 * and back, while adHandler swaps the small banner image until onDestroy.
 */
package zalsarix.shriramayanchaupaee;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import pl.droidsonroids.gif.GifImageView;

public class LyricsHindi1 extends Activity {

    /**
     * lyricsHeader gets the title string and lyricsBody the HTML text; applyScreenTextSize resizes
     * both, so both must be found before it runs.
     */
    private TextView lyricsHeader, lyricsBody;
    /**
     * The view that scrollTask moves 1 pixel at a time; smooth scrolling is turned on for it near
     * the end of onCreate.
     */
    private ScrollView lyricsScrollView;
    private int lineIndex;
    /**
     * Created in onCreate just before the first startScrolling; startScrolling, stopScrolling and
     * scrollTask all use it, so they rely on onCreate having reached that point.
     */
    private Handler scrollHandler;
    /**
     * Built together with the activity object, so its posts run on the main thread where views may
     * be touched; only scheduleAdRotation posts to it and only onDestroy clears it.
     */
    private Handler adHandler = new Handler();
    /**
     * Created and shown by showInterstitialDialog during onCreate; its own handlers and onDestroy
     * dismiss it.
     */
    private Dialog interDialog;
    /**
     * Gets a new background on each rotation tick and opens the Custom Tab when tapped.
     */
    private View adBanner;
    /**
     * Static and read each time a tick is scheduled, so a new value takes effect from the next
     * tick in every open instance.
     */
    public static int adRotateDelay = 2000; // milliseconds
    /**
     * Two animated GIF views from the layout; tapping either one opens the same Custom Tab as the
     * banner.
     */
    GifImageView quizGif,quizGifSecond;
    /**
     * Captured once in onCreate; applyScreenTextSize reads only smallestScreenWidthDp from it.
     */
    private Configuration configuration;

    @Override
    public void onBackPressed() {
        // The default back action finishes the activity, and scrolling stops right after; onPause
        // would also stop it as the activity leaves the screen.
        super.onBackPressed();
        stopScrolling();
    }

    /**
     * Runs every 200 ms and moves the view down by 1 pixel, but only while
     * MainActivity.playing is true. It keeps reposting itself even when that flag is
     * off, so turning the flag back on resumes scrolling without a restart. Only stopScrolling
     * ends the chain.
     */
    private Runnable scrollTask = new Runnable() {
        public void run() {
            // lineIndex steps through 0 to getLineCount() - 1 and wraps to 0. The scroll
            // amount below does not depend on it. For example, with 40 lines it runs 0..39 and
            // then returns to 0.
            lineIndex = lineIndex + 1;
            // Before the text is laid out, getLineCount returns 0, so the bound is -1 and the
            // counter goes back to 0 on every tick until layout happens.
            if (lineIndex > (lyricsBody.getLineCount() - 1)) {
                lineIndex = 0;
            }

            // At 1 pixel every 200 ms the text moves about 5 pixels per second while the flag is
            // true.
            if(MainActivity.playing)
            lyricsScrollView.smoothScrollBy(0, 1);
            scrollHandler.postDelayed(this, 200);
        }
    };

    /**
     * The index shown last; it starts at 0, but the first tick adds 1 before use, so the first
     * image shown is index 1.
     */
    private int adImageIndex = 0;
    /**
     * The five images cycled on adBanner by scheduleAdRotation.
     */
    private int[] smallAdImageIds = {
            R.drawable.small1, R.drawable.small2, R.drawable.small3, R.drawable.small4,
            R.drawable.small5
    };

    /**
     * The five images that showInterstitialDialog adds to the dialog's ViewFlipper.
     */
    private int[] bannerImageIds = {
            R.drawable.is1, R.drawable.is2, R.drawable.is3, R.drawable.is4,
            R.drawable.is5
    };

    /**
     * Rotates the small banner through smallAdImageIds every adRotateDelay ms. Each tick posts
     * through adHandler rather than scrollHandler, so stopScrolling and onPause do not cancel this
     * chain; onDestroy does.
     */
    private void scheduleAdRotation() {
        adHandler.postDelayed(new Runnable() {
            public void run() {
                adImageIndex = adImageIndex + 1;
                // Trace: successive ticks show indices 1, 2, 3, 4; on index 4 the counter is set
                // to -1, so the next tick shows 0 and the cycle 0 to 4 repeats, keeping the index
                // inside the array.
                adBanner.setBackgroundResource(smallAdImageIds[adImageIndex]);
                // The next tick is queued before the reset below, but it runs only after
                // adRotateDelay, by which time the index already holds -1.
                scheduleAdRotation(); // Keep rotating
                if (adImageIndex == smallAdImageIds.length - 1) {
                    adImageIndex = -1; // Reset for continuous loop
                }
            }
        }, adRotateDelay);
    }

    private void applyScreenTextSize() {
        try {
            // smallestScreenWidthDp is the smaller of the two screen sides in dp, so turning the
            // device keeps the same bucket. Example: 411 falls in 360 to 479 and keeps the
            // layout's sizes, 600 picks 28 and 26, and anything under 320 also keeps the layout's
            // sizes.
            int sw = configuration.smallestScreenWidthDp;
            if (sw >= 320 && sw < 360) {
                setTextSizeSmall();
            } else if (sw >= 360 && sw < 480) {
                // No change for this range
            } else if (sw >= 480 && sw < 600) {
                setTextSizeMedium();
            } else if (sw >= 600 && sw < 720) {
                setTextSizeLarge();
            } else if (sw >= 720) {
                setTextSizeExtraLarge();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * setTextSize(float) takes sp units, so the user's font scale still applies on top; each size
     * step keeps the body 2 sp below the header.
     */
    private void setTextSizeSmall() {
        try {
            lyricsHeader.setTextSize(20);
            lyricsBody.setTextSize(18);
        } catch (Exception ignored) {
        }
    }

    private void setTextSizeMedium() {
        try {
            lyricsHeader.setTextSize(24);
            lyricsBody.setTextSize(22);
        } catch (Exception ignored) {
        }
    }

    private void setTextSizeLarge() {
        try {
            lyricsHeader.setTextSize(28);
            lyricsBody.setTextSize(26);
        } catch (Exception ignored) {
        }
    }

    /**
     * Used for every width of 720 dp and up, so large tablets get the same sizes as 720.
     */
    private void setTextSizeExtraLarge() {
        try {
            lyricsHeader.setTextSize(32);
            lyricsBody.setTextSize(30);
        } catch (Exception ignored) {
        }
    }

    /**
     * The first tick comes after 200 ms and then reschedules itself. onCreate and then onResume
     * both call this, so a chain already pending is removed first and only one runs.
     */
    private void startScrolling() {
        scrollHandler.removeCallbacks(scrollTask);
        scrollHandler.postDelayed(scrollTask, 200);
    }

    private void stopScrolling() {
        // removeCallbacks drops a pending scrollTask; the null call then clears every other
        // callback and message on scrollHandler. The chain ends because scrollTask reposts itself
        // only when it runs.
        scrollHandler.removeCallbacks(scrollTask);
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Read before any view exists; applyScreenTextSize uses it after the views are found.
            configuration = getResources().getConfiguration();

            setContentView(R.layout.alh);
            // The dialog goes up before the rest of the views are set up and covers the screen
            // until closed.
            showInterstitialDialog();

            quizGif = findViewById(R.id.quiz);
            quizGifSecond = findViewById(R.id.quiz2);

            quizGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url= getString(R.string.url);
                    // This builder sets toolbar color, a share item, page title and an action
                    // button, then launches R.string.url in a browser that supports Custom Tabs.
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                    intentBuilder.addDefaultShareMenuItem();
                    // This second, separately built tab is used only for its Intent, which is
                    // pointed at the same url and wrapped in the action button's PendingIntent.
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent =customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    // All these handlers use FLAG_UPDATE_CURRENT, request code 100 and the same
                    // kind of Intent, so they share one PendingIntent and each call replaces its
                    // extras.
                    intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    intentBuilder.setShowTitle(true);
                    // The launch uses intentBuilder, so the settings above apply and the second
                    // builder's own settings do not.
                    intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                }
            });

            // Same Custom Tab steps as the first GIF view.
            quizGifSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url= getString(R.string.url);
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                    intentBuilder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent =customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    intentBuilder.setShowTitle(true);
                    intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                }
            });

            adBanner = findViewById(R.id.img_qbads);
            // The first image change comes adRotateDelay ms after this call, as adBanner is
            // already assigned.
            scheduleAdRotation();
            // Same Custom Tab steps as the GIF views; tapping does not stop the rotation.
            adBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url= getString(R.string.url);
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                    intentBuilder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent =customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    intentBuilder.setShowTitle(true);
                    intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                }
            });

            lyricsScrollView = findViewById(R.id.h_scroll);

            lyricsHeader = findViewById(R.id.tvLyricsHh);
            lyricsBody = findViewById(R.id.tvLyricsHd);

            // Must follow the two lookups above, since each size method sets text size on both
            // views; any failure is swallowed and layout sizes stay.
            applyScreenTextSize();

            // This inner try lets the scroll setup below still run if setting the text throws.
            try {
                lyricsHeader.setText(R.string.lyrics_hh2);


                    // Html.fromHtml turns each br tag into a line break and each font tag into
                    // colored text; the lyrics come first, then each verse with its explanation.
                    lyricsBody.setText(Html.fromHtml
                            ("श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "नव कंज लोचन, कंज मुख,<br>कर कंज पद कंजारुणम्॥<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री राम, श्री राम...<br><br>" +

                                    "कन्दर्प अगणित अमित छवि,<br>नव नील नीरद सुन्दरम्।<br>" +
                                    "कन्दर्प अगणित अमित छवि,<br>नव नील नीरद सुन्दरम्।<br>" +
                                    "पट पीत मानहुं त\u095cित रूचि-शुचि,<br>नौमि जनक सुतावरम्॥<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री राम, श्री राम...<br><br>" +

                                    "भजु दीनबंधु दिनेश,<br>दानव दैत्य वंश निकन्दनम्।<br>" +
                                    "भजु दीनबंधु दिनेश,<br>दानव दैत्य वंश निकन्दनम्।<br>" +
                                    "रघुनन्द आनन्द कन्द कौशल,<br>चन्द्र दशरथ नन्द्नम्॥<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री राम, श्री राम...<br><br>" +

                                    "सिर मुकुट कुंडल तिलक,<br>चारू उदारु अंग विभूषणम्।<br>" +
                                    "सिर मुकुट कुंडल तिलक,<br>चारू उदारु अंग विभूषणम्।<br>" +
                                    "आजानुभुज शर चाप-धर,<br>संग्राम जित खरदूषणम्॥<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री राम, श्री राम...<br><br>" +

                                    "इति वदति तुलसीदास,<br>शंकर शेष मुनि मन रंजनम्।<br>" +
                                    "इति वदति तुलसीदास,<br>शंकर शेष मुनि मन रंजनम्।<br>" +
                                    "मम ह्रदय कंज निवास कुरु,<br>कामादि खल दल गंजनम्॥<br><br>" +

                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "नव कंज लोचन, कंज मुख,<br>कर कंज पद कंजारुणम्॥<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री रामचन्द्र कृपालु भजु मन,<br>हरण भवभय दारुणम्।<br>" +
                                    "श्री राम, श्री राम, श्री राम,<br>" +
                                    "श्री राम, श्री राम, श्री राम॥<br><br>" +

                                    "<font color='#000099'>श्री रामचन्द्र आरती अर्थ सहित</font><br><br>" +
                                    "<font color='#61210B'>श्रीरामचन्द्र कृपालु भजु मन,<br>" +
                                    "हरण भवभय दारुणम् ।<br>" +
                                    "नवकञ्ज लोचन कञ्जमुख,<br>" +
                                    "कर कञ्जपद कञ्जारुणम् ॥ १ ॥<br><br></font>" +
                                    "<font color='#000000'>व्याख्या- </font>" +
                                    "हे मन कृपालु श्रीरामचंद्रजी का भजन कर । वे संसार के जन्म-मरण रूप दारुण भय को दूर करने वाले है । उनके नेत्र नव-विकसित कमल के समान है । मुख-हाथ और चरण भी लालकमल के सदृश हैं ॥१॥" +
                                    "<font color='#61210B'><br><br>" +
                                    "कंदर्प अगणित अमित छबि,<br>" +
                                    "नव नील नीरज सुन्दरम् ।<br>" +
                                    "पटपीत मानहुं त\u0921\u093cित रूचि-शुची,<br>" +
                                    "नौमि जनक सुतावरम् ॥ २ ॥<br><br></font>" +
                                    "<font color='#000000'>व्याख्या- </font>" +
                                    "उनके सौंदर्य की छ्टा अगणित कामदेवो से बढ्कर है । उनके शरीर का नवीन नील-सजल मेघ के जैसा सुंदर वर्ण है । पीताम्बर मेघरूप शरीर मे मानो बिजली के समान चमक रहा है । ऐसे पावनरूप जानकीपति श्रीरामजी को मै नमस्कार करता हू ॥२॥" +
                                    "<font color='#61210B'><br><br>" +
                                    "भजु दीन बन्धु दिनेश,<br>" +
                                    "दानव दैत्यवंशनिकन्दनम् ।<br>" +
                                    "रघुनन्द आनंदकंद कोशल,<br>" +
                                    "चन्द दशरथ नन्दनम् ॥ ३ ॥<br><br></font>" +
                                    "<font color='#000000'>व्याख्या- </font>" +
                                    "हे मन दीनो के बंधू सुर्य के समान तेजस्वी दानव और दैत्यो के वंश का समूल नाश करने वाले आनन्दकंद कोशल-देशरूपी आकाश मे निर्मल चंद्र्मा के समान दशरथनंदन श्रीराम का भजन कर ॥३॥" +
                                    "<font color='#61210B'><br><br>" +
                                    "सिर मुकुट कुण्डल तिलक,<br>" +
                                    "चारु उदारु अङ्ग विभूषणम् ।<br>" +
                                    "आजानुभुज शर चापधर,<br>" +
                                    "सङ्ग्राम-जित-खर दूषणम् ॥ ४ ॥<br><br></font>" +
                                    "<font color='#000000'>व्याख्या- </font>" +
                                    "जिनके मस्तक पर रत्नजडित मुकुट कानो मे कुण्डल भाल पर तिलक और प्रत्येक अंग मे सुंदर आभूषण सुशोभित हो रहे है । जिनकी भुजाए घुटनो तक लम्बी है । जो धनुष-बाण लिये हुए है. जिन्होने संग्राम मे खर-दूषण को जीत लिया है ॥४॥" +
                                    "<font color='#61210B'><br><br>" +
                                    "इति वदति तुलसीदास,<br>" +
                                    "शङ्कर शेष मुनि मनरञ्जनम् ।<br>" +
                                    "मम हृदयकञ्ज निवास कुरु,<br>" +
                                    "कामादि खलदलगञ्जनम् ॥ ५ ॥<br><br></font>" +
                                    "<font color='#000000'>व्याख्या- </font>" +
                                    "जो शिव, शेष और मुनियो के मन को प्रसन्न करने वाले और काम,क्रोध,लोभादि शत्रुओ का नाश करने वाले है. तुलसीदास प्रार्थना करते है कि वे श्रीरघुनाथजी मेरे ह्रदय कमल मे सदा निवास करे ॥५॥<br>" +
                                    "<br><font color='#000099'>गोस्वामी तुलसीदास</font><br>"));



            }
            catch (Exception ignored) {
            }
            // smoothScrollBy animates only while this is on; otherwise each 1-pixel step jumps.
            lyricsScrollView.setSmoothScrollingEnabled(true);
            // Starts the line counter from the top before the first tick.
            lineIndex = 0;
            scrollHandler = new Handler();
            // onResume runs next and calls this again; startScrolling removes the pending chain
            // first.
            startScrolling();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Both chains are cleared so no queued runnable touches views after destruction; the
        // dialog is then dismissed so its window is not left on a finished activity.
        stopScrolling();
        adHandler.removeCallbacksAndMessages(null);
        interDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only the scroll chain stops here; the banner rotation on adHandler keeps running while
        // paused.
        stopScrolling();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which has already called startScrolling; the
        // chain that call queued is replaced, not doubled.
        startScrolling();
    }

    // Banner/Interstitial Dialog code
    protected void showInterstitialDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.interdialog_layout, null);
        // Full-screen light theme without an action bar, so the dialog covers the whole screen.
        interDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        interDialog.setContentView(dialogView);
        // A touch outside the dialog content closes it.
        interDialog.setCanceledOnTouchOutside(true);
        // Set on the window attributes before show, so the animation applies when the dialog
        // appears.
        interDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // set animation style
        // A transparent window background leaves only the inflated layout visible.
        interDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // make background transparent

        TextView linkText = interDialog.findViewById(R.id.text1_adbanbig_intersD);
        TextView closeText = interDialog.findViewById(R.id.text3_adbanbig_intersD);
        TextView linkText2 = interDialog.findViewById(R.id.text4_adbanbig_intersD);
        ImageView closeImage = interDialog.findViewById(R.id.cancel_intersD);
        ViewFlipper flipper = interDialog.findViewById(R.id.img_adbanbig_intersD);

        // Each id becomes an ImageView child; the flipper shows one child at a time, switches
        // every 2000 ms sliding in from the left and out to the right, and auto start begins
        // flipping once the dialog is shown.
        for (int imageId : bannerImageIds) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(imageId);
            flipper.addView(img);
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.setInAnimation(this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(this, android.R.anim.slide_out_right);
        }

        // The close image only closes the dialog, like closeText.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interDialog.dismiss();
            }
        });
        // Opens the Custom Tab, then closes the dialog so coming back shows the text, not the
        // dialog.
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url= getString(R.string.url);
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                intentBuilder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent =customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                intentBuilder.setShowTitle(true);
                intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                interDialog.dismiss();
            }
        });
        // A tap anywhere on the flipping images does the same as linkText.
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url= getString(R.string.url);
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                intentBuilder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent =customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                intentBuilder.setShowTitle(true);
                intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                interDialog.dismiss();
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeText only closes the dialog and opens nothing.
                interDialog.dismiss();
            }
        });
        // Same steps as linkText: open the tab, then close the dialog.
        linkText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url= getString(R.string.url);
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(LyricsHindi1.this,R.color.purple_200));
                intentBuilder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent =customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                intentBuilder.setActionButton(icon, "Android", PendingIntent.getActivity(LyricsHindi1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                intentBuilder.setShowTitle(true);
                intentBuilder.build().launchUrl(LyricsHindi1.this, Uri.parse(url));
                interDialog.dismiss();
            }
        });
        // Shown last so every handler above is in place before the user can tap.
        interDialog.show();
    }
}
