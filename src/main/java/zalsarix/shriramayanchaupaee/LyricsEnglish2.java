/*
 * Shows a long verse text as coloured HTML in a scroll view that creeps downward on a handler
 * loop, with text sizes picked from the screen's smallest width. onCreate does all the setup in
 * order: it opens a fullscreen promo dialog, wires several images so a tap opens R.string.url in a
 * Custom Tab, starts a banner that swaps small images on its own handler, fills and sizes the
 * text, and then starts the scroll loop. The scroll loop lives on handler; pause, back and destroy
 * stop it and resume restarts it. The banner loop lives on bannerHandler and only onDestroy stops
 * it. Scrolling only advances while MainActivity.playing is true.
 */
package zalsarix.shriramayanchaupaee;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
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

public class LyricsEnglish2 extends Activity {

    /**
     * Filled in onCreate and resized by applyTextSizeForScreen, which must run after both are
     * found.
     */
    private TextView headingText, lyricText;
    private ScrollView scrollView;
    /**
     * Counts through the lyric lines in scrollRunnable and is reset to 0 in onCreate; the scroll
     * position itself comes from smoothScrollBy, not from this index.
     */
    private int lineIndex;
    /**
     * Read in onCreate before the layout is set, so applyTextSizeForScreen can use its
     * smallestScreenWidthDp.
     */
    private Configuration config;
    /**
     * Created in onCreate, and only scrollRunnable is posted on it, so stopScrolling can clear it
     * wholesale with removeCallbacksAndMessages(null).
     */
    private Handler handler;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity. It is kept
     * apart from handler so the banner keeps running through pause and resume.
     */
    private Handler bannerHandler = new Handler();
    /**
     * Kept as a field so onDestroy can dismiss the promo dialog that showInterstitialDialog opens.
     */
    private Dialog dialog;
    /**
     * Both open R.string.url in a Custom Tab when tapped.
     */
    GifImageView quizView, quizView2;
    /**
     * Its background is swapped by cycleBanner; a tap opens R.string.url.
     */
    private View qbadsView;

    /**
     * Re-posts itself every 200 ms until stopScrolling() removes it. Each tick moves the view 1 px
     * only while MainActivity.playing is true, so scrolling runs at about 5 px per second.
     */
    private Runnable scrollRunnable = new Runnable() {
        public void run() {
            // Example: with 40 lines the index runs 1 to 39, then 40 fails the bound and wraps to
            // 0. With no lines getLineCount is 0, so the index wraps to 0 on every tick.
            lineIndex++;
            if (lineIndex > lyricText.getLineCount() - 1) {
                lineIndex = 0;
            }
            if (MainActivity.playing) {
                scrollView.smoothScrollBy(0, 1);
            }
            // The loop re-posts even while the flag is false, so scrolling picks up again as soon
            // as the flag turns true, with no restart needed.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Starts at 0 but is incremented before use, so the first banner shown is smallImages[1].
     */
    private int imageIndex = 0;
    /**
     * Static and read on each re-post, so a change made elsewhere applies from the next banner
     * tick, for every instance.
     */
    public static int slideDelay = 2000;
    /**
     * Shown one after another in qbadsView by cycleBanner.
     */
    private int[] smallImages = {R.drawable.small1, R.drawable.small2, R.drawable.small3, R.drawable.small4, R.drawable.small5};
    /**
     * Each entry becomes one page of the dialog's ViewFlipper.
     */
    private int[] bannerImages = {R.drawable.is1, R.drawable.is2, R.drawable.is3, R.drawable.is4, R.drawable.is5};

    /**
     * Posts on bannerHandler, not on handler, so stopScrolling() does not stop this chain; onDestroy
     * does. It re-posts itself every slideDelay ms for as long as the chain runs.
     */
    private void cycleBanner() {
        bannerHandler.postDelayed(new Runnable() {
            public void run() {
                imageIndex++;
                qbadsView.setBackgroundResource(smallImages[imageIndex]);
                // The next post is delayed by slideDelay, so resetting the index after it is
                // queued still happens before that post runs.
                cycleBanner();
                // Trace with 5 images: ticks show indices 1, 2, 3 and 4; at 4 the index is set to
                // -1, so the next tick shows 0 and the cycle goes on from 1.
                if (imageIndex == smallImages.length - 1) {
                    imageIndex = -1;
                }
            }
        }, slideDelay);
    }

    // Apply text size for screen size; widths from 360 to 479 keep the layout's size
    private void applyTextSizeForScreen() {

        // Any exception here leaves the sizes from the layout in place.
        try {
            // Example: a phone reporting 411 dp falls in no branch and keeps the layout sizes; a
            // tablet at 600 dp gets 27 and 24. Below 320 dp also keeps the layout sizes.
            int smallestDp = config.smallestScreenWidthDp;
            if (smallestDp >= 320 && smallestDp < 360) {
                setSmallTextSize();
            } else if (smallestDp >= 480 && smallestDp < 600) {
                setMediumTextSize();
            } else if (smallestDp >= 600 && smallestDp < 720) {
                setLargeTextSize();
            } else if (smallestDp >= 720) {
                setXLargeTextSize();
            }
        } catch (Exception ex) {
        }
    }

    private void setSmallTextSize() {
        try {
            // setTextSize(float) takes scaled pixels, so these sizes follow the user's font scale;
            // each heading is 3 or 4 sp larger than the body.
            headingText.setTextSize(19);
            lyricText.setTextSize(16);
        } catch (Exception ex) {
        }
    }

    private void setMediumTextSize() {
        try {
            headingText.setTextSize(23);
            lyricText.setTextSize(20);
        } catch (Exception ex) {
        }
    }

    private void setLargeTextSize() {
        try {
            headingText.setTextSize(27);
            lyricText.setTextSize(24);
        } catch (Exception ex) {
        }
    }

    private void setXLargeTextSize() {
        try {
            headingText.setTextSize(30);
            lyricText.setTextSize(28);
        } catch (Exception ex) {
        }
    }

    private void startScrolling() {
        // onCreate and then onResume both start it, so a queued chain is removed first.
        handler.removeCallbacks(scrollRunnable);
        // The first tick fires 200 ms after starting, the same as the loop's own period.
        handler.postDelayed(scrollRunnable, 200);
    }

    private void stopScrolling() {
        handler.removeCallbacks(scrollRunnable);
        // The first call removes the runnable and the second clears anything else queued; with
        // only scrollRunnable posted here, the loop stays stopped until startScrolling.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows a fullscreen, transparent-backed dialog with a sliding image flipper. The flipper,
     * linkText and linkText2 open R.string.url and dismiss; closeImage and closeText only dismiss.
     */
    protected void showInterstitialDialog() {
        // Inflated with no parent because the dialog provides its own window.
        View dialogView = getLayoutInflater().inflate(R.layout.interdialog_layout, null);
        // Fullscreen theme with no action bar; the transparent window background set below leaves
        // only the inflated layout visible.
        dialog = new Dialog(LyricsEnglish2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(dialogView);
        // Touching outside dismisses it, as well as the two close controls.
        dialog.setCanceledOnTouchOutside(true);
        // Enter and exit animations come from R.style.DialogAnimation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView linkText = dialog.findViewById(R.id.text1_adbanbig_intersD);
        TextView closeText = dialog.findViewById(R.id.text3_adbanbig_intersD);
        TextView linkText2 = dialog.findViewById(R.id.text4_adbanbig_intersD);
        ImageView closeImage = dialog.findViewById(R.id.cancel_intersD);
        ViewFlipper flipper = dialog.findViewById(R.id.img_adbanbig_intersD);

        // Each image becomes one page. The interval, auto start and slide animations are set again
        // on every pass with the same values, which ends as if they were set once.
        for (int image : bannerImages) {
            ImageView imageView = new ImageView(LyricsEnglish2.this);
            imageView.setBackgroundResource(image);
            flipper.addView(imageView);
            // Pages change every 2000 ms, sliding in from the left and out to the right.
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.setInAnimation(LyricsEnglish2.this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(LyricsEnglish2.this, android.R.anim.slide_out_right);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Opens R.string.url in a Custom Tab with a purple toolbar, the page title and a share
        // item, then closes the dialog.
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.url);

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                // The action-button icon is decoded from the launcher background drawable on every
                // tap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher_background);
                // This second, default-built intent only carries the same URL, to serve as the
                // action button's target.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                // Request code 100 with FLAG_UPDATE_CURRENT updates any existing PendingIntent
                // with the same request code and intent instead of making a new one; the final
                // true asks the tab to tint the icon.
                builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                        customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                dialog.dismiss();
            }
        });

        // The flipper acts like linkText: it opens the URL and then dismisses.
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.url);

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher_background);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                        customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                dialog.dismiss();
            }
        });

        // Dismisses only, like closeImage.
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same action as linkText.
        linkText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.url);

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher_background);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                        customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                dialog.dismiss();
            }
        });

        // Shown right away; onCreate calls this just after setContentView, so it appears over the
        // lyrics each time the activity is created.
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. Stopping afterwards is still in time, because the
        // scroll callbacks run on this same main thread and cannot run until this method returns.
        super.onBackPressed();
        // Stop scrolling when the back button is pressed
        stopScrolling();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in this block ends setup at that point with no message, so later steps,
        // including starting the scroll loop, do not run.
        try {
            config = getResources().getConfiguration();
            setContentView(R.layout.ale);
            // The dialog has its own window, so the findViewById lookups below still search the
            // activity layout.
            showInterstitialDialog();
            quizView = findViewById(R.id.quiz);
            quizView2 = findViewById(R.id.quiz2);
            // Same Custom Tab setup as the dialog links, but there is no dialog to dismiss.
            quizView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = getString(R.string.url);

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_launcher_background);
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                    builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                            customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                }
            });
            // Same handler as quizView's.
            quizView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = getString(R.string.url);

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_launcher_background);
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                    builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                            customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                }
            });

            qbadsView = findViewById(R.id.img_qbads);
            // The first swap comes slideDelay ms later; until then the view keeps the background
            // from its layout.
            cycleBanner();
            qbadsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = getString(R.string.url);

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish2.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_launcher_background);
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.intent.setData(Uri.parse(getString(R.string.url)));
                    builder.setActionButton(bitmap, "Android", PendingIntent.getActivity(LyricsEnglish2.this, 100,
                            customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT), true);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish2.this, Uri.parse(url));
                }
            });

            scrollView = findViewById(R.id.e_scroll);
            headingText = findViewById(R.id.tvLyricsEh);
            lyricText = findViewById(R.id.tvLyricsEd);
            // Runs only once both text views are found, because it sets their sizes.
            applyTextSizeForScreen();
            // This inner try keeps a failure while setting text from skipping the scroll setup
            // below.
            try {
                headingText.setText(R.string.lyrics_eh3);
                // Html.fromHtml turns each <br> into a line break and the font tags into coloured
                // section headings; each bare <br> adds a blank line between stanzas.
                lyricText.setText(Html.fromHtml("<font color='#61210B'>॥ Chaupaee ॥</font>" + "<br>"
                        + "<br>" + "Shri Raghuveer Bhakt Hitakaari।" + "<br>"
                        + "Sun Lijai Prabhu Araj Hamaari॥" + "<br>"
                        + "Nishidin Dhyaan Dharai Jo Koi।" + "<br>"
                        + "Ta Sam Bhakt Aur Nahin Hoi॥" + "<br>"
                        + "<br>"
                        + "Dhyaan Dhare Shivji Man Maahin।" + "<br>"
                        + "Brahma Indra Paar Nahin Paahin॥" + "<br>"
                        + "Jay, Jay, Jay Raghunath Kripaala।" + "<br>"
                        + "Sada Karo Santan Pratipaala॥" + "<br>"
                        + "<br>"
                        + "Doot Tumhaar Vir Hanumana।" + "<br>"
                        + "Jaasu Prabhaav Tihoon Pur Jaana॥" + "<br>"
                        + "Tab Bhuj Dand Prachand Kripaala।" + "<br>"
                        + "Ravan Maari Suran Pratipaala॥" + "<br>"
                        + "<br>"
                        + "Tum Anaath Ke Naath Gunsai।" + "<br>"
                        + "Dinan Ke Ho Sada Sahai॥" + "<br>"
                        + "Brahmaadik Tav Paar Na Paavain।" + "<br>"
                        + "Sada Ish Tumharo Yash Gaavain॥" + "<br>"
                        + "<br>"
                        + "Chaariu Ved Bharat Hain Saakhi।" + "<br>"
                        + "Tum Bhaktan Ki Lajja Raakhin॥" + "<br>"
                        + "Gun Gaavat Shaarad Man Maahin।" + "<br>"
                        + "Surapati Taako Paar Na Paahin॥" + "<br>"
                        + "<br>"
                        + "Naam Tumhaar Let Jo Koi।" + "<br>"
                        + "Ta Sam Dhanya Aur Nahin Hoi॥" + "<br>"
                        + "Ram Naam Hai Aparampaara।" + "<br>"
                        + "Chaarihu Vedan Jaahi Pukaara॥" + "<br>"
                        + "<br>"
                        + "Ganapati Naam Tumhaaro Linho।" + "<br>"
                        + "Tinako Pratham Poojya Tum Kinho॥" + "<br>"
                        + "Shesh Ratat Nit Naam Tumhaara।" + "<br>"
                        + "Mahi Ko Bhaar Shish Par Dhaara॥" + "<br>"
                        + "<br>"
                        + "Phool Samaan Rahat So Bhaara।" + "<br>"
                        + "Paav Na Kooo Tumharo Paara॥" + "<br>"
                        + "Bharat Naam Tumharo Ura Dhaaro।" + "<br>"
                        + "Taason Kabahun Na Ran Mein Haaro॥" + "<br>"
                        + "<br>"
                        + "Naam Shatrudhan Hriday Prakaasha।" + "<br>"
                        + "Sumirat Hot Shatru Kar Naasha॥" + "<br>"
                        + "Lakhan Tumhaare Aagyaakaari।" + "<br>"
                        + "Sada Karat Santan Rakhavaari॥" + "<br>"
                        + "<br>"
                        + "Taate Ran Jite Nahin Koi।" + "<br>"
                        + "Yuddh Jure Yamahoon Kin Hoi॥" + "<br>"
                        + "Mahalakshmi Dhar Avataara।" + "<br>"
                        + "Sab Vidhi Karat Paap Ko Chhaara॥" + "<br>"
                        + "<br>"
                        + "Sita Ram Punita Gaayo।" + "<br>"
                        + "Bhuvaneshvari Prabhaav Dikhaayo॥" + "<br>"
                        + "Ghat Son Prakat Bhaee So Aaee।" + "<br>"
                        + "Jaako Dekhat Chandra Lajaee॥" + "<br>"
                        + "<br>"
                        + "So Tumare Nit Paanv Palotat।" + "<br>"
                        + "Navo Nidghi Charanan Mein Lotat॥" + "<br>"
                        + "Sidghi Athaarah Mangalakaari।" + "<br>"
                        + "So Tum Par Jaavai Balihaari॥" + "<br>"
                        + "<br>"
                        + "Aurahu Jo Anek Prabhutaee।" + "<br>"
                        + "So Sitaapati Tumahin Banaee॥" + "<br>"
                        + "Ichchha Te Kotin Sansaara।" + "<br>"
                        + "Rachat Na Laagat Pal Ki Baara॥" + "<br>"
                        + "<br>"
                        + "Jo Tumhare Charanan Chit Laavai।" + "<br>"
                        + "Taaki Mukti Avasi Ho Jaavai॥" + "<br>"
                        + "Jay Jay Jay Prabhu Jyoti Svaroopa।" + "<br>"
                        + "Nirgun Brahm Akhand Anoopa॥" + "<br>"
                        + "<br>"
                        + "Satya Satya Satyavrat Svaami।" + "<br>"
                        + "Satya Sanaatan Antaryaami॥" + "<br>"
                        + "Satya Bhajan Tumharo Jo Gaavai।" + "<br>"
                        + "So Nishchay Chaaron Phal Paavai॥" + "<br>"
                        + "<br>"
                        + "Satya Shapath Gauripati Kinhin।" + "<br>"
                        + "Tumane Bhaktihin Sab Siddhi Dinhin॥" + "<br>"
                        + "Sunahu Ram Tum Taat Hamaare।" + "<br>"
                        + "Tumahin Bharat Kul Poojya Prachaare॥" + "<br>"
                        + "<br>"
                        + "Tumahin Dev Kul Dev Hamaare।" + "<br>"
                        + "Tum Guru Dev Praan Ke Pyaare॥" + "<br>"
                        + "Jo Kuchh Ho So Tum Hi Raaja।" + "<br>"
                        + "Jay Jay Jay Prabhu Raakho Laaja॥" + "<br>"
                        + "<br>"
                        + "Ram Aatma Poshan Haare।" + "<br>"
                        + "Jay Jay Jay Dasharath Dulaare॥" + "<br>"
                        + "Gyaan Hriday Do Gyaan Svaroopa।" + "<br>"
                        + "Namo Namo Jay Jagapati Bhoopa॥" + "<br>"
                        + "<br>"
                        + "Dhanya Dhanya Tum Dhanya Prataapa।" + "<br>"
                        + "Naam Tumhaar Harat Santaapa॥" + "<br>"
                        + "Satya Shuddh Devan Mukh Gaaya।" + "<br>"
                        + "Baji Dundubhi Shankh Bajaaya॥" + "<br>"
                        + "<br>"
                        + "Satya Satya Tum Satya Sanaatan।" + "<br>"
                        + "Tum Hi Ho Hamare Tan Man Dhan॥" + "<br>"
                        + "Yaako Paath Kare Jo Koi।" + "<br>"
                        + "Gyaan Prakat Taake Ura Hoi॥" + "<br>"
                        + "<br>"
                        + "Aavaagaman Mitai Tihi Kera।" + "<br>"
                        + "Satya Vachan Maane Shiv Mera॥" + "<br>"
                        + "Aur Aas Man Mein Jo Hoee।" + "<br>"
                        + "Manavaanchhit Phal Paave Soee॥" + "<br>"
                        + "<br>"
                        + "Tinahun Kaal Dhyaan Jo Lyaavai।" + "<br>"
                        + "Tulasi Dal Aru Phool Chadhaavai॥" + "<br>"
                        + "Saag Patra So Bhog Lagaavai।" + "<br>"
                        + "So Nar Sakal Siddhata Paavai॥" + "<br>"
                        + "<br>"
                        + "Anta Samay Raghubarapur Jaee।" + "<br>"
                        + "Jahaan Janma Hari Bhakt Kahaee॥" + "<br>"
                        + "Shri Haridaas Kahai Aru Gaavai।" + "<br>"
                        + "So Baikuntha Dhaam Ko Jaavai॥" + "<br>"
                        + "<br>"
                        + "<font color='#61210B'>॥ Doha ॥</font>" + "<br>"
                        + "<br>"
                        + "Saat Divas Jo Nem Kar,<br>" +
                        "Paath Kare Chit Laay।<br>" +
                        "Haridaas Hari Kripa Se,<br>" +
                        "Avasi Bhakti Ko Paay॥" + "<br>"
                        + "<br>"
                        + "Ram Chalisa Jo Padhe,<br>" +
                        "Ram Charan Chit Laay।<br>" +
                        "Jo Ichchha Man Mein Karai,<br>" +
                        "Sakal Siddh Ho Jaay॥"
                        + "<br>"));
            } catch (Exception ignored) {
            }

            scrollView.setSmoothScrollingEnabled(true);
            // Resets the line counter before the first tick.
            lineIndex = 0;


            // Created here, before startScrolling posts to it, on the main thread's Looper.
            handler = new Handler();
            startScrolling();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Stop scrolling when the activity is destroyed
        stopScrolling();
        // Ends the banner chain, which pause and back leave running.
        bannerHandler.removeCallbacksAndMessages(null);
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stop scrolling when the activity is paused
        stopScrolling();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume scrolling when the activity is resumed
        startScrolling();
    }

}
