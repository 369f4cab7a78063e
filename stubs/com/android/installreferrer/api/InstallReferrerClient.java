// Stand-in for the Play Store install-referrer client, a device service not served here.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** The connection answers OK on the main looper; the referrer is what setReferrer gave, or null. */
public class InstallReferrerClient {
    private static ReferrerDetails details = new ReferrerDetails(null, 0, 0);

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    /** For tests and runs only: the install referrer that this device reports. */
    public static void setReferrer(String referrer, long clickSeconds, long installBeginSeconds) {
        details = new ReferrerDetails(referrer, clickSeconds, installBeginSeconds);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return details;
    }

    public void endConnection() {
    }
}
