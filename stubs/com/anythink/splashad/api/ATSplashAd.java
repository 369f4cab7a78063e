// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATStandInAd;

/** A splash ad: shown as one plain placeholder view in the container it is given. */
public class ATSplashAd extends ATStandInAd {
    private ATSplashExListener listener;
    private Object downloadListener;

    /**
     * fetchAdTimeout and defaultAdSourceConfig are ignored here, so a load never times out and
     * onAdLoadTimeout is never called, unlike the real SDK, which bounds loading by that timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(() -> {
            if (listener != null) listener.onAdLoaded(false);
        }, error -> {
            if (listener != null) listener.onNoAdError(error);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, "");
    }

    public void show(Activity activity, ViewGroup container, String scenario) {
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        showWaiting(ad -> {
            container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (listener != null) listener.onAdShow(ad);
        }, ad -> {
            container.removeView(placeholder);
            if (listener != null) listener.onAdDismiss(ad, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_COUNTDOWN_ENDED));
        });
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object downloadListener) {
        this.downloadListener = downloadListener;
    }
}
