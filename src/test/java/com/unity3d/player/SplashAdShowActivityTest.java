/*
 * Drives SplashAdShowActivity through the stub ad SDK in simulated time: stocked eCPMs decide
 * which of the interstitial and the bidding splash loads, which shows first and when the game
 * activity is started. Ads shown are counted from the splash's own log lines, and next() consumes
 * each started intent, so a second jump would show up as a second non-null result.
 */
package com.unity3d.player;

import static com.unity3d.player.SplashRun.idle;
import static com.unity3d.player.SplashRun.logs;
import static com.unity3d.player.SplashRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.android.installreferrer.api.InstallReferrerClient;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {
    /**
     * Placement ids that stockAd fills; SingularSDKTest reuses the interstitial one.
     */
    static final String INTERSTITIAL = "b1fk1ob2a9aud0";
    static final String BIDDING = "b1fk1ob2a9bksc";
    private static final String UNITY = UnityPlayerActivity.class.getName();
    private ActivityController<SplashAdShowActivity> controller;

    @Before
    public void noReferrer() {
        // A null referrer keeps the splash off the path that jumps to the game after the first ad.
        InstallReferrerClient.setReferrer(null, 0, 0);
    }

    @After
    public void destroy() {
        // Some tests destroy the splash themselves, and destroying it twice is skipped.
        if (!controller.get().isDestroyed()) controller.destroy();
    }

    private SplashAdShowActivity start(double interstitialEcpm, double biddingEcpm) {
        // An eCPM of 0 or below stocks nothing, so that load ends in the stub's no-fill error.
        if (interstitialEcpm > 0) ATStandInAd.stockAd(INTERSTITIAL, new ATAdInfo(interstitialEcpm, 2, "i", "USD", 0.01, "Interstitial"));
        if (biddingEcpm > 0) ATStandInAd.stockAd(BIDDING, new ATAdInfo(biddingEcpm, 5, "b", "USD", 0.02, "Splash"));
        controller = SplashRun.start();
        return controller.get();
    }

    /** How often each ad was shown so far, as the splash's own callbacks log it. */
    private static void assertShown(long interstitial, long bidding) {
        assertEquals(interstitial, logs("SplashAdShowActivity").stream().filter(m -> m.startsWith("onInterstitialAdShow")).count());
        assertEquals(bidding, logs("BidddingSplashAdShowActivity").stream().filter(m -> m.startsWith("onAdShow")).count());
    }

    @Test
    public void startUpSizesTheContainerAndJumpsOnceWhenBothLoadsFail() {
        SplashAdShowActivity splash = start(0, 0);
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = splash.findViewById(R.id.splash_ad_container).getLayoutParams();
        assertEquals(metrics.widthPixels, params.width);
        // The container is expected to be 85% of the screen height, e.g. 1920 px gives 1632.
        assertEquals((int) (metrics.heightPixels * 0.85), params.height);
        assertEquals(params.height, splash.localMap.get("key_height"));
        assertEquals(UNITY, next(splash));
        assertTrue(splash.isFinishing());
        // The intent was consumed above, so null here means the splash jumped only once.
        assertNull(next(splash));
    }

    @Test
    public void theProgressThreadEndsWithTheSplash() throws InterruptedException {
        start(0, 0);
        controller.destroy();
        // Waits in real time, because the progress thread runs outside the simulated main looper.
        Thread.sleep(1000);
        String progress = SplashAdShowActivity.class.getName() + "$";
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith(progress))));
    }

    @Test
    public void theHigherEcpmIsShownFirst() {
        start(3, 2);
        assertShown(1, 0);
    }

    @Test
    public void anEcpmTieGoesToTheBiddingSplash() {
        SplashAdShowActivity splash = start(2, 2);
        assertShown(0, 1);
        // The one child is the stub's placeholder view for the shown splash.
        assertEquals(1, splash.container.getChildCount());
    }

    @Test
    public void oneReadyAdIsShownWhenTheOtherFailed() {
        start(0, 2);
        assertShown(0, 1);
    }

    @Test
    public void theOtherAdFollowsHalfASecondAfterTheFirstCloses() {
        SplashAdShowActivity splash = start(2, 3);
        // The bidding splash (eCPM 3) closes at 5000 ms; at 5400 ms the interstitial is still not
        // shown.
        idle(ATStandInAd.SHOW_MILLIS + 400);
        assertShown(0, 1);
        // By 5600 ms it is shown, so the gap after the close lies between 400 and 600 ms.
        idle(200);
        assertShown(1, 1);
        assertNull(next(splash));
        idle(ATStandInAd.SHOW_MILLIS);
        // Only after the second ad closes, around 10500 ms, is the game started.
        assertEquals(UNITY, next(splash));
    }

    @Test
    public void aGoogleReferrerJumpsAfterTheFirstAd() {
        InstallReferrerClient.setReferrer("utm_source=google-play", 0, 0);
        SplashAdShowActivity splash = start(2, 3);
        idle(ATStandInAd.SHOW_MILLIS);
        assertEquals(UNITY, next(splash));
        idle(ATStandInAd.SHOW_MILLIS * 2);
        // After the jump the interstitial is never shown, even 10 s later.
        assertShown(0, 1);
    }

    @Test
    public void malformedReferrerJsonLeavesTheGoogleFlag() {
        SplashAdShowActivity splash = start(0, 0);
        splash.isReferFromGoogle = true;
        EventBus.getDefault().post("not json");
        assertTrue(splash.isReferFromGoogle);
        EventBus.getDefault().post("{\"utm_source\":\"Applovin\"}");
        assertFalse(splash.isReferFromGoogle);
    }

    @Test
    public void aSecondResumeWithoutPauseJumpsOnceOnly() {
        SplashAdShowActivity splash = start(2, 3);
        // A resume that follows a pause is not expected to start the game.
        controller.pause().resume();
        assertNull(next(splash));
        // A resume without a pause in between starts the game, once, while both ads still show
        // afterwards.
        controller.resume();
        assertEquals(UNITY, next(splash));
        idle(ATStandInAd.SHOW_MILLIS * 3);
        assertShown(1, 1);
        assertNull(next(splash));
    }
}
