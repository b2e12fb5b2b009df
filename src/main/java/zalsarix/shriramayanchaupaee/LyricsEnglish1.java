/*
 * Shows a hymn's lyrics and meaning in a scrolling text view, with a tappable banner slideshow and
 * a fullscreen promotional dialog that opens at launch. onCreate builds the whole screen in order:
 * it shows the dialog, wires the tappable views to open one string-resource URL in a Custom Tab,
 * starts the banner slideshow, sizes and fills the text, and then starts auto-scroll. Two
 * independent loops run on main-thread Handlers: scrollRunnable on scrollHandler, and the
 * slideshow steps on slideHandler. onPause, onResume and onBackPressed stop and restart only the
 * scroll loop, while onDestroy clears both loops and dismisses the dialog.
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

public class LyricsEnglish1 extends Activity {
    /**
     * Two GIF views from the layout; in onCreate each opens the same URL in a Custom Tab when
     * tapped.
     */
    GifImageView quizImage;
    GifImageView quizImage2;
    private TextView headingText;
    private TextView bodyText;
    private ScrollView lyricsScrollView;
    /**
     * Captured once in onCreate, before adjustTextSize reads its smallestScreenWidthDp, so the
     * sizing is not recomputed later in this activity's life.
     */
    private Configuration screenConfig;
    /**
     * Null until onCreate creates it. Because it is built there on the main thread, scrollRunnable
     * runs on the UI thread and may touch views directly.
     */
    private Handler scrollHandler;
    private int lineIndex;
    private View bannerAdView;
    /**
     * Index into smallBannerImages of the banner now shown. It is incremented before use, and -1
     * is its wrap-around value.
     */
    private int slideIndex = 0;
    /**
     * Created when the activity object is built, so it is bound to the main looper. It is kept
     * separate from scrollHandler so that stopAutoScroll leaves the slideshow running.
     */
    private Handler slideHandler = new Handler();
    /**
     * Holds the dialog built by showInterstitialDialog. The click listeners and onDestroy dismiss
     * it through this field.
     */
    private Dialog dialog;
    
    // Runnable to create auto-scroll effect
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // lineIndex counts ticks and wraps at the body's line count, but it never moves the
            // view. The ScrollView only advances by smoothScrollBy, so scrolling halts once the
            // bottom is reached.
            lineIndex++;
            if (lineIndex > bodyText.getLineCount() - 1) {
                lineIndex = 0;
            }
            // The static flag from MainActivity gates only the movement. The loop keeps ticking
            // while the flag is false, and scrolling resumes as soon as it turns true.
            if(MainActivity.playing) {
                lyricsScrollView.smoothScrollBy(0, 1);
            }
            // The re-post happens even when not playing, so only removeCallbacks in stopAutoScroll
            // ends the chain.
            scrollHandler.postDelayed(this, 200);
        }
    };
    // Time delay between images in milliseconds (2 seconds)
    public static int slideDelayMs = 2000;
    /**
     * Five banner drawables that the slideshow cycles through by slideIndex.
     */
    private int[] smallBannerImages = {
            R.drawable.small1,
            R.drawable.small2,
            R.drawable.small3,
            R.drawable.small4,
            R.drawable.small5
    };
    /**
     * Five drawables, each added as a page of the dialog's ViewFlipper.
     */
    private int[] interstitialImages = {
            R.drawable.is1,
            R.drawable.is2,
            R.drawable.is3,
            R.drawable.is4,
            R.drawable.is5,
    };
    // Image slideshow
    private void startBannerSlideshow() {
        // This schedules a single step, and each step calls the method again. The steps go to
        // slideHandler, so onDestroy can remove them; onPause leaves the slideshow running.
        // Delay between each image switch
        slideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advance to the next banner image
                slideIndex++;
                bannerAdView.setBackgroundResource(smallBannerImages[slideIndex]);

                // Call the startBannerSlideshow() method again for the next loop
                startBannerSlideshow();

                // After the last image, wrap so the next increment starts at zero
                if (slideIndex == smallBannerImages.length - 1) {
                    slideIndex = -1;
                }

            }
        }, slideDelayMs);
    }
    /**
     * Picks a text size tier from the device's smallest width in dp. Widths below 320 dp fall
     * through every branch and keep the layout sizes, and any exception leaves the sizes
     * unchanged.
     */
    private void adjustTextSize() {
        try {
            int smallestScreenWidthDp = screenConfig.smallestScreenWidthDp;

            // Example: a 411 dp phone lands in the 360–479 branch and keeps the default sizes,
            // while a 600 dp tablet calls setLargeTextSize, giving a 27 heading and a 24 body.
            if (smallestScreenWidthDp >= 320 && smallestScreenWidthDp < 360) {
                // Small screen
                setSmallTextSize();
            } else if (smallestScreenWidthDp >= 360 && smallestScreenWidthDp < 480) {
                // Medium screen: keep the layout's default text size
            } else if (smallestScreenWidthDp >= 480 && smallestScreenWidthDp < 600) {
                // Large screen
                setMediumTextSize();
            } else if (smallestScreenWidthDp >= 600 && smallestScreenWidthDp < 720) {
                // Extra-large screen
                setLargeTextSize();
            } else if (smallestScreenWidthDp >= 720) {
                // Extra-Extra-large screen
                setExtraLargeTextSize();
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * TextView.setTextSize(float) takes scaled-pixel units, so the user's font scale still applies
     * on top of these values. The other tiers follow the same pattern.
     */
    private void setSmallTextSize() {
    	try {
	        // Set the text size for small screens
	        headingText.setTextSize(19);
	        bodyText.setTextSize(16);
    	} catch (Exception ignored) {
		}
    }
    private void setMediumTextSize() {
    	try {
	        // Set the text size for medium screens
	        headingText.setTextSize(23);
	        bodyText.setTextSize(20);
    	} catch (Exception ignored) {
		}
    }
    private void setLargeTextSize() {
    	try {
	        // Set the text size for large screens
	        headingText.setTextSize(27);
	        bodyText.setTextSize(24);
    	} catch (Exception ignored) {
		}
    }
    private void setExtraLargeTextSize() {
    	try {
	        // Set the text size for extra-large screens
	        headingText.setTextSize(30);
	        bodyText.setTextSize(28);
    	} catch (Exception ignored) {
		}
    }
    private void startAutoScroll() {
        // onCreate starts the chain, and onResume, which always follows onCreate, starts it
        // again, so a chain already queued is removed first and only one runs.
        scrollHandler.removeCallbacks(scrollRunnable);
        // The first tick comes 200 ms after the call, not immediately.
        scrollHandler.postDelayed(scrollRunnable, 200);
    }
    private void stopAutoScroll() {
        scrollHandler.removeCallbacks(scrollRunnable);
        // This clears every callback and message on scrollHandler. slideHandler is a separate
        // Handler, so the banner slideshow is not affected.
        scrollHandler.removeCallbacksAndMessages(null); // Clear all pending callbacks and messages
    }
    /**
     * Builds and shows a fullscreen dialog whose flipper cycles the interstitial images. Tapping
     * the flipper or either link text opens the URL and closes the dialog, while the close image
     * and the close text only close it.
     */
    protected void showInterstitialDialog() {
        final View dialogLayout = getLayoutInflater().inflate(R.layout.interdialog_layout, null);
        // The fullscreen device-default theme makes the dialog cover the whole activity. The
        // transparent window background set below lets the layout's own drawing show.
        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen); //header
        // add custom layout to dialog
        dialog.setContentView(dialogLayout);
        // Besides the two close views, a tap outside the content also cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //animation
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent background
        TextView linkText = dialog.findViewById(R.id.text1_adbanbig_intersD);
        TextView closeText = dialog.findViewById(R.id.text3_adbanbig_intersD);
        TextView linkText2 = dialog.findViewById(R.id.text4_adbanbig_intersD);
        ImageView closeImage = dialog.findViewById(R.id.cancel_intersD);
        ViewFlipper flipper = dialog.findViewById(R.id.img_adbanbig_intersD);

		// Adds one ImageView per drawable, so the flipper holds five pages. The interval,
		// auto-start and animations are reset on every pass to the same values, giving a flip
		// every 2000 ms that starts once the flipper is attached.
		for (int interstitialImage : interstitialImages) {
			ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(interstitialImage);
            flipper.addView(imageView);
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.setInAnimation(this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(this, android.R.anim.slide_out_right);
		}

        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Opens the URL in a Custom Tab whose toolbar is purple_200, with a share item, the page
        // title shown and a tinted action button. The handlers for the flipper, linkText2, the GIF
        // views and the banner repeat these steps.
        linkText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // set toolbar color and/or setting custom actions before invoking build()
                // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                String url = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

// modify toolbar color
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));

// add share button to overflow menu
                builder.addDefaultShareMenuItem();

                // A second, plain builder supplies only this intent, which is reused as the action
                // button's target. The tab that is launched comes from the first builder.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

// set custom action button
                Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                // Every handler uses request code 100 with the same intent, so FLAG_UPDATE_CURRENT
                // updates one matching PendingIntent instead of creating a new one each time.
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

// this is optional, and defaults to false
                boolean shouldTint = true;
                builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                builder.setShowTitle(true);
                // The tab is launched before the dialog is dismissed, so the dialog closes behind
                // the opened page.
                builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                dialog.dismiss();
            }
        });

        // Same Custom Tab launch as linkText, here triggered by tapping any flipper page.
        flipper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // set toolbar color and/or setting custom actions before invoking build()
                // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                String url = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

// modify toolbar color
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));

// add share button to overflow menu
                builder.addDefaultShareMenuItem();

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

// set custom action button
                Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

// this is optional, and defaults to false
                boolean shouldTint = true;
                builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                dialog.dismiss();
            }
        });
        // Unlike linkText and linkText2, closeText only closes the dialog and opens no URL.
        closeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Same Custom Tab launch and dismiss as linkText.
        linkText2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // set toolbar color and/or setting custom actions before invoking build()
                // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                String url = getString(R.string.url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

// modify toolbar color
                builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));

// add share button to overflow menu
                builder.addDefaultShareMenuItem();

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

// set custom action button
                Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                Intent actionIntent = customTabsIntent.intent;
                actionIntent.setData(Uri.parse(getString(R.string.url)));
                PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

// this is optional, and defaults to false
                boolean shouldTint = true;
                builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                builder.setShowTitle(true);
                builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                dialog.dismiss();
            }
        });

        // show dialog on screen
        dialog.show();


    }
   	@Override
    public void onBackPressed() {
    	// super.onBackPressed finishes the activity first; the scroll loop is then removed at once
    	// instead of waiting for onPause.
    	super.onBackPressed();
        stopAutoScroll(); // Stop the auto-scroll when leaving via the back button
    }

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Any exception in this block is swallowed, so the steps after the failing one are skipped
        // and the fields they set stay null.
        try {
        	screenConfig = getResources().getConfiguration();
        	setContentView(R.layout.ale); 
        	// The dialog is shown before the rest of the layout is wired, so it covers the screen
        	// while the setup below runs.
        	showInterstitialDialog();

            quizImage =  findViewById(R.id.quiz);
            quizImage2 = findViewById(R.id.quiz2);
            quizImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getString(R.string.url);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent = customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    boolean shouldTint = true;
                    builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                }
            });

            quizImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getString(R.string.url);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent = customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    boolean shouldTint = true;
                    builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                }
            });


            // The slideshow starts right after this view is found, and its first image change
            // comes after slideDelayMs, which is 2000 ms.
            bannerAdView =  findViewById(R.id.img_qbads);
            // Start the slideshow
            startBannerSlideshow();
            bannerAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getString(R.string.url);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LyricsEnglish1.this, R.color.purple_200));
                    builder.addDefaultShareMenuItem();
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Bitmap exampleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                    Intent actionIntent = customTabsIntent.intent;
                    actionIntent.setData(Uri.parse(getString(R.string.url)));
                    PendingIntent pendingIntent = PendingIntent.getActivity(LyricsEnglish1.this, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    boolean shouldTint = true;
                    builder.setActionButton(exampleIcon, "Android", pendingIntent, shouldTint);
                    builder.setShowTitle(true);
                    builder.build().launchUrl(LyricsEnglish1.this, Uri.parse(url));
                }
            });
        	//TextView adding
        	lyricsScrollView =  findViewById(R.id.e_scroll);

        	headingText =  findViewById(R.id.tvLyricsEh);
        	bodyText =  findViewById(R.id.tvLyricsEd);


			// Runs only after headingText and bodyText are found, because the size setters write
			// to them.
			adjustTextSize();
        	try {
            headingText.setText(R.string.lyrics_eh2);
            // The body is HTML: the br tags give the line breaks and the font tags colour the
            // headings, verses and meaning labels. Html.fromHtml turns it into styled text, and a
            // failure here is swallowed so that auto-scroll still starts.
            bodyText.setText(Html.fromHtml("Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Nav Kanj Lochan, Kanj Mukh,<br>Kar Kanj Pad Kanjarunam\u0965<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama, Shri Rama...<br><br>Kandarp Aganit Amit Chhavi,<br>Nav Neel Neerad Sundaram\u0964<br>Kandarp Aganit Amit Chhavi,<br>Nav Neel Neerad Sundaram\u0964<br>Pat Peet Maanahu Tadit Ruchi-Shuchi,<br>Naumi Janak Sutavaram\u0965<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama, Shri Rama...<br><br>Bhaju Deenbandhu Dinesh,<br>Danav Daitya Vansh Nikandanam\u0964<br>Bhaju Deenbandhu Dinesh,<br>Danav Daitya Vansh Nikandanam\u0964<br>Raghunand Anand Kand Kaushal,<br>Chandra Dasharath Nandanam\u0965<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama, Shri Rama...<br><br>Shir Mukut Kundal Tilak,<br>Charu Udar Ang Vibhushanam\u0964<br>Shir Mukut Kundal Tilak,<br>Charu Udar Ang Vibhushanam\u0964<br>Ajanubhuj Shar Chap-Dhar,<br>Sangram Jit Khardushnam\u0965<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama, Shri Rama...<br><br>Iti Vadati Tulsidas,<br>Shankar Shesh Muni Man Ranjanam\u0964<br>Iti Vadati Tulsidas,<br>Shankar Shesh Muni Man Ranjanam\u0964<br>Mam Hriday Kanj Nivas Kuru,<br>Kaamadi Khal Dal Ganjanam\u0965<br><br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Nav Kanj Lochan, Kanj Mukh,<br>Kar Kanj Pad Kanjarunam\u0965<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Shri Rama, Shri Rama, Shri Rama,<br>Shri Rama, Shri Rama, Shri Rama\u0965<br><br><font color='#000099'>Shri Ramachandra Aarti with meaning</font><br><br><font color='#61210B'>Shri Rama Chandra Kripalu Bhajuman,<br>Haran Bhavbhay Darunam\u0964<br>Nav Kanj Lochan, Kanj Mukh,<br>Kar Kanj Pad Kanjarunam\u09651\u0965</font><br><br><font color='#000000'>Meaning- </font>O mind! Revere the benign Shree Ramachandra, who removes 'Bhav' the Sorrow or Pain,'Bhaya' the fear, and 'Darun' the scarcity or poverty. Who has fresh lotus eyes, lotus face and lotus hands, feet like lotus and like the rising sun \u09651\u0965<br><br><font color='#61210B'>Kandarp Aganit Amit Chhavi,<br>Nav Neel Neerad Sundaram\u0964<br>Pat Peet Maanahu Tadit Ruchi-Shuchi,<br>Naumi Janak Sutavaram\u09652\u0965</font><br><br><font color='#000000'>Meaning- </font>His image exceeds myriad Cupids, like a fresh, blue-hued cloud \u2014 magnificent \u0964 His amber-robes appear like lightning, pure, captivating. Revere this groom of Janaka\u2019s daughter \u09652\u0965<br><br><font color='#61210B'>Bhaju Deenbandhu Dinesh,<br>Danav Daitya Vansh Nikandanam\u0964<br>Raghunand Anand Kand Kaushal,<br>Chandra Dasharath Nandanam\u09653\u0965</font><br><br><font color='#000000'>Meaning- </font>Sing hymns of the brother of destitute, Lord of the daylight, the destroyer of the clan of Danu-Diti demons \u0964 The progeny of Raghu, limitless 'joy', the moon to Kosala, sing hymns of Dasharatha\u2019s son \u09653\u0965<br><br><font color='#61210B'>Shir Mukut Kundal Tilak,<br>Charu Udar Ang Vibhushanam\u0964<br>Ajanubhuj Shar Chap-Dhar,<br>Sangram Jit Khardushnam\u09654\u0965</font><br><br><font color='#000000'>Meaning- </font>His head bears the crown, ear pendants, tilak on forehead, his adorned, shapely limbs are resplendent \u0964 Arms extend to the knees, studded with bows-arrows, who won battles against Khara and Dooshana \u09654\u0965<br><br><font color='#61210B'>Iti Vadati Tulsidas,<br>Shankar Shesh Muni Man Ranjanam\u0964<br>Mam Hriday Kanj Nivas Kuru,<br>Kaamadi Khal Dal Ganjanam\u09655\u0965</font><br><br><font color='#000000'>Meaning- </font>Thus says Tulsidas, O joy of Shankara, and other Sages \u0964 Reside in the lotus of my heart, O slayer of the vices-troops of Kaama and the like \u09655\u0965<br><br><font color='#000099'>Goswami Tulsidas</font><br>"));
        	} catch (Exception ignored) {
			}
        	lyricsScrollView.setSmoothScrollingEnabled(true);
        	// The line counter is reset here, and scrollHandler must exist before
        	// startAutoScroll posts to it.
        	lineIndex = 0;
        	scrollHandler = new Handler();
        	
        	// Start the auto-scroll
        	startAutoScroll();
        } catch (Exception ignored) {}
	}

	@Override
	public void onDestroy() {
	    // Both loops must be cleared here, because pending callbacks on either Handler would
	    // otherwise keep running against views of a destroyed activity.
	    stopAutoScroll(); // Stop the auto-scroll when the activity is destroyed
	    slideHandler.removeCallbacksAndMessages(null);
	    // Dismisses the dialog built in onCreate, so its window is not left attached to a finished
	    // activity.
	    dialog.dismiss();
	    super.onDestroy();
	}
	@Override
	protected void onPause() {
	    // Only the scroll loop stops while the activity is paused; the slideshow keeps posting
	    // until onDestroy.
	    stopAutoScroll(); // Stop the auto-scroll when the activity is paused
	    super.onPause();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // Restarts the loop that onPause removed. On first launch this runs after onCreate has
	    // already started it, and startAutoScroll keeps the one chain.
	    startAutoScroll(); // Restart the auto-scroll when the activity is resumed
	}
	
}
