// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATStandInAd;

/** An interstitial ad: it covers the screen, so it puts nothing into the activity's views. */
public class ATInterstitial extends ATStandInAd {
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        }, error -> {
            if (listener != null) listener.onInterstitialAdLoadFail(error);
        });
    }

    public void show(Activity activity, String scenario) {
        showWaiting(ad -> {
            if (listener != null) listener.onInterstitialAdShow(ad);
        }, ad -> {
            if (listener != null) listener.onInterstitialAdClose(ad);
        });
    }
}
