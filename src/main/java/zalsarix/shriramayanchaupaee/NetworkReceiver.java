/*
 * On each broadcast that carries extras, checks connectivity through
 * NetworkUtil.isNetworkAvailable and, if it returns false, shows an alert that cannot be
 * cancelled.
 */
package zalsarix.shriramayanchaupaee;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        // Broadcasts without extras are ignored.
        if (extras != null) {
            checkConnection(context);
        }
    }

    public void checkConnection(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showMessageDialog(context, "Error", "No Internet Connection Please Try Again....!!");
        }
    }

    public void showMessageDialog(final Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks again before closing: while still offline a new alert opens and
                        // this one is cancelled, so an alert stays up until the check passes.
                        checkConnection(context);
                        dialog.cancel();
                    }
                })
                .show();
    }
}
