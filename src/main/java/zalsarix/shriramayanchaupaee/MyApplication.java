/*
 * Starts the OneSignal push SDK at process start; messages arriving in focus show as
 * notifications, and the device unsubscribes when notifications are disabled.
 */
package zalsarix.shriramayanchaupaee;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }
}
