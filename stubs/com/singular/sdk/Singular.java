// Stand-in for the Singular attribution SDK, a server's client not served here: nothing is sent.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

/** Logs the ad revenue event that it would send, once init has been given a config. */
public class Singular {
    private static final String TAG = "Singular";
    private static SingularConfig config;

    public static void init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        Log.i(TAG, "init apiKey=" + singularConfig.apiKey);
    }

    public static void adRevenue(SingularAdData data) {
        if (config == null) {
            Log.e(TAG, "adRevenue before init: event dropped");
            return;
        }
        Log.i(TAG, "adRevenue platform=" + data.platform + " currency=" + data.currency + " revenue=" + data.revenue);
    }
}
