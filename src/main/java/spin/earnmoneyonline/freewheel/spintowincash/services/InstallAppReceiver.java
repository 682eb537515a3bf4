package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import spin.earnmoneyonline.freewheel.spintowincash.activities.TodayOffer;

/**
 * Marks today's install offer done when a package is added while that offer is open.
 */
public class InstallAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && SaveData.getSpinnerDownload(context)) {
            SaveData.setSpinnerDownloadCount(context, 1);
            TodayOffer.CompleteDownload = 1;
        }
    }
}
