// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    /** Shows no dialog: the consent counts as dismissed on the main looper. */
    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId);
    }
}
