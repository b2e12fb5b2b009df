/*
 * Shows one fixed block of Hindi verse text in an auto-scrolling view, with a rotating banner and
 * a full-screen dialog of flipping images. Each banner, GIF and dialog tap opens the R.string.url
 * page in a custom tab. onCreate inflates the layout, shows the dialog, wires the tap handlers,
 * starts the banner cycle, sizes the text by the screen's smallest width, fills the text and
 * starts scrolling. Two Handlers drive the timed work: scrollHandler re-runs the scroll runnable
 * every 200 ms, and bannerHandler swaps the banner every slideIntervalMs. onPause and onResume
 * stop and restart only the scroll chain, while onDestroy clears both handlers and dismisses the
 * dialog.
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

public class LyricsHindi2 extends Activity {

    /**
     * Layout view whose background cycleBannerImage swaps. onCreate finds it just before starting
     * the cycle, so the first delayed post already has its target.
     */
    private View bannerView;
    // Scrolls the lyrics by one pixel every 200 ms while auto-scroll is enabled
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            lineIndex += 1;
            // lineIndex only counts up to the lyrics line count minus one and then wraps to
            // 0. The actual scrolling is the fixed 1-pixel smoothScrollBy below and does not
            // depend on this counter.
            if (lineIndex > lyricText.getLineCount() - 1) {
                lineIndex = 0;
            }
            // MainActivity.playing is a static flag read on every tick. While it is false the
            // chain keeps running and the counter keeps cycling, but the view does not move.
            if (MainActivity.playing) {
                // One pixel every 200 ms is 5 pixels per second. ScrollView clamps smoothScrollBy
                // at the bottom edge, so once the end of the text is reached further ticks have no
                // visible effect.
                scrollView.smoothScrollBy(0, 1);
            }
            // Reposting at the end keeps the chain alive with no end of its own; only removing
            // scrollHandler's callbacks ends it.
            scrollHandler.postDelayed(this, 200);
        }
    };
    /**
     * Captured once in onCreate from the resources; applyTextSizeForWidth reads only its
     * smallestScreenWidthDp.
     */
    private Configuration configuration;
    private ScrollView scrollView;
    private TextView lyricText, headingText;
    private int lineIndex;
    /**
     * Created in onCreate, so startScrolling, stopScrolling and the lifecycle methods that call
     * them need onCreate to have reached that step. It is built with the no-argument constructor
     * on the UI thread, so its posts run there and may touch views directly.
     */
    private Handler scrollHandler;
    /**
     * Created during field initialization, alongside the activity instance, and used only for the
     * banner chain.
     */
    private Handler bannerHandler = new Handler();
    private Dialog dialog;
    /**
     * Index into bannerImages of the banner now shown. After the last image it is set to -1, so
     * the next increment lands on 0.
     */
    private int bannerIndex = 0;
    /**
     * Banner backgrounds in display order; the array length sets where cycleBannerImage wraps.
     */
    private int[] bannerImages = {
            R.drawable.small1,
            R.drawable.small2,
            R.drawable.small3,
            R.drawable.small4,
            R.drawable.small5

    };
    /**
     * Each entry becomes one page of the dialog's ViewFlipper, added in this order.
     */
    private int[] dialogImages = {

            R.drawable.is1,
            R.drawable.is2,
            R.drawable.is3,
            R.drawable.is4,
            R.drawable.is5

    };
    /**
     * Milliseconds between banner swaps. It is public and static, so a change applies to every
     * instance from the next post onward.
     */
    public static int slideIntervalMs = 2000;
    /**
     * Tappable GIF views from the layout. Each opens the URL in a custom tab and leaves the dialog
     * alone.
     */
    GifImageView quizImage, quizImage2;

    // Shows the next banner image every slideIntervalMs, wrapping around at the end
    private void cycleBannerImage() {
        // Each call queues one delayed post on bannerHandler, and that post calls this method
        // again. The cycle runs until onDestroy clears bannerHandler; stopScrolling does not touch
        // it because it uses a different handler.
        bannerHandler.postDelayed(new Runnable() {
            public void run() {
                // Trace from bannerIndex 0: the first tick shows index 1, then 2, 3 and 4. At 4
                // the check below sets -1, so the next tick shows 0, and from then on each cycle
                // runs 0 to 4. Until the first tick, the layout's own background stays in place.
                bannerIndex++;
                bannerView.setBackgroundResource(bannerImages[bannerIndex]);
                // The next post is queued before the wrap check. That is harmless, because the
                // post reads bannerIndex only after the delay.
                cycleBannerImage();
                if (bannerIndex == bannerImages.length - 1) bannerIndex = -1;
            }
        }, slideIntervalMs);
    }

    /**
     * Heading and lyric sizes follow the smallest screen width in dp. Each lower bound is
     * inclusive and each upper bound exclusive, so 600 dp falls in the large band (28/26). Widths
     * below 320 and from 360 to 479 match no branch, so a 411 dp phone keeps the layout's sizes.
     * Any exception is swallowed and also leaves the sizes unchanged.
     */
    private void applyTextSizeForWidth() {
        try {
            final int smallestDp = configuration.smallestScreenWidthDp;
            if (smallestDp >= 320 && smallestDp < 360) {
                setSmallTextSize();
            } else if (smallestDp >= 480 && smallestDp < 600) {
                setMediumTextSize();
            } else if (smallestDp >= 600 && smallestDp < 720) {
                setLargeTextSize();
            } else if (smallestDp >= 720) {
                setXLargeTextSize();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels, so all four setters still follow the user's
     * font scale. In each one the heading is 2 sp larger than the lyrics.
     */
    private void setSmallTextSize() {
        try {
            headingText.setTextSize(20);
            lyricText.setTextSize(18);
        } catch (Exception ignored) {
        }
    }

    private void setMediumTextSize() {
        try {
            headingText.setTextSize(24);
            lyricText.setTextSize(22);
        } catch (Exception ignored) {
        }
    }

    private void setLargeTextSize() {
        try {
            headingText.setTextSize(28);
            lyricText.setTextSize(26);
        } catch (Exception ignored) {
        }
    }

    private void setXLargeTextSize() {
        try {
            headingText.setTextSize(32);
            lyricText.setTextSize(30);
        } catch (Exception ignored) {
        }
    }

    /**
     * The first tick is posted with the same 200 ms delay the runnable then uses for itself.
     */
    private void startScrolling() {
        // A chain already queued is removed first, so onCreate and onResume together keep one.
        scrollHandler.removeCallbacks(scrollRunnable);
        scrollHandler.postDelayed(scrollRunnable, 200);
    }

    /**
     * removeCallbacksAndMessages(null) drops everything pending on scrollHandler, which already
     * covers the removeCallbacks call. Both calls need scrollHandler, which onCreate creates.
     */
    private void stopScrolling() {
        scrollHandler.removeCallbacks(scrollRunnable);
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new full-screen dialog from the interdialog layout on each call and stores it in
     * dialog, replacing the earlier reference; onDestroy dismisses whichever dialog is stored.
     * onCreate calls it once.
     */
    protected void showInterDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.interdialog_layout, null);
        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        dialog.setContentView(dialogView);
        // Back presses and outside taps close the dialog without opening the URL, the same as the
        // two close views.
        dialog.setCanceledOnTouchOutside(true);
        // Set on the window attributes before show, so DialogAnimation covers the enter and exit
        // transitions. The transparent drawable replaces the theme's window background, so the
        // inflated layout's own background shows.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView linkText = dialog.findViewById(R.id.text1_adbanbig_intersD);
        TextView closeText = dialog.findViewById(R.id.text3_adbanbig_intersD);
        TextView linkText2 = dialog.findViewById(R.id.text4_adbanbig_intersD);
        ImageView closeImage = dialog.findViewById(R.id.cancel_intersD);
        ViewFlipper flipper = dialog.findViewById(R.id.img_adbanbig_intersD);

        // Each drawable becomes its own ImageView page. The interval, auto-start and slide
        // animations are reapplied on every pass with the same values, which gives the same result
        // as setting them once. With auto-start on, flipping every 2000 ms begins once show()
        // attaches the flipper to a window.
        for (int source : dialogImages) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(source);
            flipper.addView(imageView);
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.setInAnimation(this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(this, android.R.anim.slide_out_right);
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This handler, linkText2 and the image flipper all open the same URL in a custom
        // tab and then close the dialog. closeImage and closeText only close it.
        linkText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mUrl = getString(R.string.url);
                // This builder carries the toolbar color, share item, title and action button. The
                // second, plain builder below is built only to get an Intent, which is aimed at
                // the same URL and wrapped in a PendingIntent for the action button. Tapping that
                // button in the custom tab therefore reopens the same page.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                // Every handler in this class uses request code 100 with the same Intent, so they
                // all resolve to one PendingIntent. FLAG_UPDATE_CURRENT updates that PendingIntent
                // in place rather than creating another.
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                        actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The final true tints the launcher-background icon to match the toolbar.
                builder.setActionButton(icon, "Android", pendingIntent, true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                // Dismissing after launchUrl means the dialog is already gone when the user comes
                // back from the tab.
                dialog.dismiss();
            }
        });
        // Same steps as linkText's handler, so both links behave the same.
        linkText2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mUrl = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                        actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setActionButton(icon, "Android", pendingIntent, true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                dialog.dismiss();
            }
        });
        // The click listener sits on the flipper itself, so a tap on any page opens the URL and
        // closes the dialog.
        flipper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mUrl = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                        actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setActionButton(icon, "Android", pendingIntent, true);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                dialog.dismiss();
            }
        });
        // Closes the dialog only, like closeImage.
        closeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog appears during onCreate, before the lyrics views below are looked up. Its
        // handlers use none of those views.
        dialog.show();
    }

    /**
     * super runs first and, by default, finishes the activity. stopScrolling then clears the
     * chain, which onPause also does during the finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopScrolling();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try block, so an exception at any step silently skips every later
        // step, including creating scrollHandler and starting scrolling.
        try {
            super.onCreate(savedInstanceState);
            configuration = getResources().getConfiguration();
            setContentView(R.layout.alh);
            showInterDialog();
            quizImage = findViewById(R.id.quiz);
            quizImage2 = findViewById(R.id.quiz2);

            // Same custom-tab steps as the dialog's handlers, without the dismiss, since these
            // views are in the activity layout.
            quizImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String mUrl = getString(R.string.url);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent = customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                            actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setActionButton(icon, "Android", pendingIntent, true);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                }
            });
                    // Same behavior as quizImage's handler.
                    quizImage2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String mUrl = getString(R.string.url);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                            Intent actionIntent = customTabsIntent.intent;
                            actionIntent.setData(Uri.parse(getString(R.string.url)));
                            PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                                    actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.setActionButton(icon, "Android", pendingIntent, true);
                            builder.setShowTitle(true);
                            builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                        }
                    });
                bannerView = findViewById(R.id.img_qbads);
                cycleBannerImage();

                // The banner opens the same page however far its image cycle has gone.
                bannerView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String mUrl = getString(R.string.url);
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(LyricsHindi2.this, R.color.purple_200));
                        builder.addDefaultShareMenuItem();
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                        Intent actionIntent = customTabsIntent.intent;
                        actionIntent.setData(Uri.parse(getString(R.string.url)));
                        PendingIntent pendingIntent = PendingIntent.getActivity(LyricsHindi2.this, 100,
                                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setActionButton(icon, "Android", pendingIntent, true);
                        builder.setShowTitle(true);
                        builder.build().launchUrl(LyricsHindi2.this, Uri.parse(mUrl));
                    }
                });

                // These three lookups must come before applyTextSizeForWidth and setText, which
                // use them.
                scrollView = findViewById(R.id.h_scroll);
                headingText = findViewById(R.id.tvLyricsHh);
                lyricText = findViewById(R.id.tvLyricsHd);
                // Must run after headingText and lyricText are assigned, since the size setters write
                // to them.
                applyTextSizeForWidth();
                try {
                    // The heading comes from a string resource; the body text is the inline HTML
                    // below.
                    headingText.setText(R.string.lyrics_hh3);


                    // Html.fromHtml turns each <br> into a line break and each font tag into a
                    // color span on the two section labels. The nested try means a failure here
                    // leaves the text unset, while the scrolling setup below still runs.
                    lyricText.setText(Html.fromHtml("<font color='#61210B'>॥ चौपाई ॥</font><br><br>" +
                            "श्री रघुबीर भक्त हितकारी।<br>" +
                            "सुनि लीजै प्रभु अरज हमारी॥<br>" +
                            "निशि दिन ध्यान धरै जो कोई।<br>" +
                            "ता सम भक्त और नहीं होई॥<br><br>" +
                            "ध्यान धरें शिवजी मन मांही।<br>" +
                            "ब्रह्मा, इन्द्र पार नहीं पाहीं॥<br>" +
                            "जय, जय, जय रघुनाथ कृपाला।<br>" +
                            "सदा करो संतन प्रतिपाला॥<br><br>" +
                            "दूत तुम्हार वीर हनुमाना।<br>" +
                            "जासु प्रभाव तिहुं पुर जाना॥<br>" +
                            "तुव भुजदण्ड प्रचण्ड कृपाला।<br>" +
                            "रावण मारि सुरन प्रतिपाला॥<br><br>" +
                            "तुम अनाथ के नाथ गोसाईं।<br>" +
                            "दीनन के हो सदा सहाई॥<br>" +
                            "ब्रह्मादिक तव पार न पावैं।<br>" +
                            "सदा ईश तुम्हरो यश गावैं॥<br><br>" +
                            "चारिउ भेद भरत हैं साखी।<br>" +
                            "तुम भक्तन की लज्जा राखी॥<br>" +
                            "गुण गावत शारद मन माहीं।<br>" +
                            "सुरपति ताको पार न पाहिं॥<br><br>" +
                            "नाम तुम्हार लेत जो कोई।<br>" +
                            "ता सम धन्य और नहीं होई॥<br>" +
                            "राम नाम है अपरम्पारा।<br>" +
                            "चारिहु वेदन जाहि पुकारा॥<br><br>" +
                            "गणपति नाम तुम्हारो लीन्हो।<br>" +
                            "तिनको प्रथम पूज्य तुम कीन्हो॥<br>" +
                            "शेष रटत नित नाम तुम्हारा।<br>" +
                            "महि को भार शीश पर धारा॥<br><br>" +
                            "फूल समान रहत सो भारा।<br>" +
                            "पावत कोऊ न तुम्हरो पारा॥<br>" +
                            "भरत नाम तुम्हरो उर धारो।<br>" +
                            "तासों कबहूं न रण में हारो॥<br><br>" +
                            "नाम शत्रुहन हृदय प्रकाशा।<br>" +
                            "सुमिरत होत शत्रु कर नाशा॥<br>" +
                            "लखन तुम्हारे आज्ञाकारी।<br>" +
                            "सदा करत सन्तन रखवारी॥<br><br>" +
                            "ताते रण जीते नहिं कोई।<br>" +
                            "युद्ध जुरे यमहूं किन होई॥<br>" +
                            "महालक्ष्मी धर अवतारा।<br>" +
                            "सब विधि करत पाप को छारा॥<br><br>" +
                            "सीता राम पुनीता गायो।<br>" +
                            "भुवनेश्वरी प्रभाव दिखायो॥<br>" +
                            "घट सों प्रकट भई सो आई।<br>" +
                            "जाको देखत चन्द्र लजाई॥<br><br>" +
                            "जो तुम्हरे नित पांव पलोटत।<br>" +
                            "नवो निद्धि चरणन में लोटत॥<br>" +
                            "सिद्धि अठारह मंगलकारी।<br>" +
                            "सो तुम पर जावै बलिहारी॥<br><br>" +
                            "औरहु जो अनेक प्रभुताई।<br>" +
                            "सो सीतापति तुमहिं बनाई॥<br>" +
                            "इच्छा ते कोटिन संसारा।<br>" +
                            "रचत न लागत पल की बारा॥<br><br>" +
                            "जो तुम्हरे चरणन चित लावै।<br>" +
                            "ताकी मुक्ति अवसि हो जावै॥<br>" +
                            "जय जय जय प्रभु ज्योति स्वरुपा।<br>" +
                            "निर्गुण ब्रहृ अखण्ड अनूपा॥<br><br>" +
                            "सत्य सत्य सत्यव्रत स्वामी।<br>" +
                            "सत्य सनातन अन्तर्यामी॥<br>" +
                            "सत्य भजन तुम्हरो जो गावै।<br>" +
                            "सो निश्चय चारों फल पावै॥<br><br>" +
                            "सत्य शपथ गौरीपति कीन्हीं।<br>" +
                            "तुमने भक्तिहिं सब सिधि दीन्हीं॥<br>" +
                            "सुनहु राम तुम तात हमारे।<br>" +
                            "तुमहिं भरत कुल पूज्य प्रचारे॥<br><br>" +
                            "तुमहिं देव कुल देव हमारे।<br>" +
                            "तुम गुरु देव प्राण के प्यारे॥<br>" +
                            "जो कुछ हो सो तुमहिं राजा।<br>" +
                            "जय जय जय प्रभु राखो लाजा॥<br><br>" +
                            "राम आत्मा पोषण हारे।<br>" +
                            "जय जय जय दशरथ दुलारे॥<br>" +
                            "ज्ञान हृदय दो ज्ञान स्वरुपा।<br>" +
                            "नमो नमो जय जगपति भूपा॥<br><br>" +
                            "धन्य धन्य तुम धन्य प्रतापा।<br>" +
                            "नाम तुम्हार हरत संतापा॥<br>" +
                            "सत्य शुद्ध देवन मुख गाया।<br>" +
                            "बजी दुन्दुभी शंख बजाया॥<br><br>" +
                            "सत्य सत्य तुम सत्य सनातन।<br>" +
                            "तुम ही हो हमरे तन-मन धन॥<br>" +
                            "याको पाठ करे जो कोई।<br>" +
                            "ज्ञान प्रकट ताके उर होई॥<br><br>" +
                            "आवागमन मिटै तिहि केरा।<br>" +
                            "सत्य वचन माने शिव मेरा॥<br>" +
                            "और आस मन में जो होई।<br>" +
                            "मनवांछित फल पावे सोई॥<br><br>" +
                            "तीनहुं काल ध्यान जो ल्यावै।<br>" +
                            "तुलसी दल अरु फूल चढ़ावै॥<br>" +
                            "साग पत्र सो भोग लगावै।<br>" +
                            "सो नर सकल सिद्धता पावै॥<br><br>" +
                            "अन्त समय रघुबर पुर जाई।<br>" +
                            "जहां जन्म हरि भक्त कहाई॥<br>" +
                            "श्री हरिदास कहै अरु गावै।<br>" +
                            "सो बैकुण्ठ धाम को जावै॥<br><br>" +
                            "<font color='#61210B'>॥ दोहा ॥</font><br><br>" +
                            "सात दिवस जो नेम कर,<br>" +
                            "पाठ करे चित लाय।<br>" +
                            "हरिदास हरि कृपा से,<br>" +
                            "अवसि भक्ति को पाय॥<br><br>" +
                            "राम चालीसा जो पढ़े,<br>" +
                            "राम चरण चित लाय।<br>" +
                            "जो इच्छा मन में करै,<br>" +
                            "सकल सिद्ध हो जाय॥<br>"));
                } catch (Exception ignored) {

                }
                // With smooth scrolling on, each 1-pixel smoothScrollBy step is animated rather
                // than applied as a jump.
                scrollView.setSmoothScrollingEnabled(true);
                // The counter restarts at 0 each time the activity is created.
                lineIndex = 0;

                // Created before startScrolling, which posts to it.
                scrollHandler = new Handler();
                // Scrolling is started here and again in onResume, which follows onCreate;
                // startScrolling keeps a single chain.
                startScrolling();
            } catch (Exception ignored) {

            }
    }

    /**
     * Both handler chains are cleared before super.onDestroy, so no queued post runs against a
     * destroyed activity. The stored dialog is dismissed so its window is not left attached.
     */
    @Override
    public void onDestroy() {
        stopScrolling();
        bannerHandler.removeCallbacksAndMessages(null);
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Auto-scroll stops whenever the activity leaves the foreground. The banner chain keeps
        // running because it is on bannerHandler.
        stopScrolling();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-scroll on every return to the foreground. On first launch this follows
        // onCreate, and startScrolling's removal keeps a single chain.
        startScrolling();
    }
}
