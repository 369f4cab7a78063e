// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The load, cache and show behaviour that the splash and the interstitial share. */
public abstract class ATStandInAd {
    private static final String TAG = "ATStandInAd";
    /** How long a shown ad stays up before it closes by itself. */
    public static final long SHOW_MILLIS = 5000;
    private static final Map<String, ATAdInfo> stocked = new HashMap<>();

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String placementId;
    private ATAdInfo waiting;
    private Map<String, Object> localExtra;
    private ATAdSourceStatusListener sourceStatusListener;

    protected ATStandInAd(String placementId) {
        this.placementId = placementId;
    }

    /** For tests and runs only: the next load of this placement fills with this ad. */
    public static void stockAd(String placementId, ATAdInfo ad) {
        stocked.put(placementId, ad);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.i(TAG, "entryAdScenario placement=" + placementId + " scenario=" + scenarioId);
    }

    protected void startLoad(Runnable filled, Consumer<AdError> failed) {
        ATAdInfo ad = stocked.remove(placementId);
        mainHandler.post(() -> {
            ATAdInfo source = ad != null ? ad : new ATAdInfo(0, 0, null, null, null, null);
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(source);
            if (ad != null) {
                waiting = ad;
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(ad);
                filled.run();
            } else {
                AdError error = new AdError("no fill: no ad network can be reached for placement " + placementId);
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(source, error);
                failed.accept(error);
            }
        });
    }

    /** Takes the waiting ad, reports it shown, and closes it after SHOW_MILLIS; nothing when none waits. */
    protected void showWaiting(Consumer<ATAdInfo> shown, Consumer<ATAdInfo> closed) {
        ATAdInfo ad = waiting;
        if (ad == null) return;
        waiting = null;
        Log.i(TAG, "show " + placementId + " with local extra " + localExtra);
        shown.accept(ad);
        mainHandler.postDelayed(() -> closed.accept(ad), SHOW_MILLIS);
    }

    public boolean isAdReady() {
        return waiting != null;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return waiting == null ? Collections.emptyList() : Collections.singletonList(waiting);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }
}
