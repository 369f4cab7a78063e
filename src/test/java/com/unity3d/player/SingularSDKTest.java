/*
 * Tests that SingularSDK turns each filled ad's info into one Singular ad revenue event, which the
 * stub Singular logs under its tag after the init line. Each test reads only the log lines for
 * that tag.
 */
package com.unity3d.player;

import static com.unity3d.player.SplashRun.idle;
import static com.unity3d.player.SplashRun.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.installreferrer.api.InstallReferrerClient;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SingularSDKTest {
    @Test
    public void aClosedAdReportsItsRevenueToTheSingularThatTheSplashStarted() {
        InstallReferrerClient.setReferrer(null, 0, 0);
        // eCPM 2 with no bidding ad stocked, so only this interstitial fills and is shown.
        ATStandInAd.stockAd(SplashAdShowActivityTest.INTERSTITIAL, new ATAdInfo(2, 2, "i", "USD", 0.01, "Interstitial"));
        ActivityController<SplashAdShowActivity> splash = SplashRun.start();
        // Idling for SHOW_MILLIS lets the stub close the interstitial, so the revenue line is
        // there once the ad has closed.
        idle(ATStandInAd.SHOW_MILLIS);
        assertEquals(List.of("init apiKey=YOUR_SINGULAR_API_KEY",
                "adRevenue platform=Admob 类型:Interstitial currency=USD revenue=0.01"), logs("Singular"));
        splash.destroy();
    }

    @Test
    public void anUnmappedNetworkGetsTheDefaultLabel() {
        SingularSDK.Instance().Init(RuntimeEnvironment.getApplication());
        // Firm id 18 has no label, so the expected platform text falls back to a default that
        // carries the ad source id and firm id.
        SingularSDK.Instance().AdRevenueAttribution(new ATAdInfo(1, 18, "777", "USD", 0.5, "Splash"));
        assertTrue(logs("Singular").contains("adRevenue platform=未知平台 广告源ID:777 Firm ID:18 类型:Splash currency=USD revenue=0.5"));
    }

    @Test
    public void anImpressionMissingCurrencyRevenueOrFormatIsDropped() {
        SingularSDK.Instance().Init(RuntimeEnvironment.getApplication());
        // Each of these three lines leaves out one of currency, revenue or format, and the
        // assertion expects none of them to produce an event.
        SingularSDK.Instance().AdRevenueAttribution(new ATAdInfo(1, 2, "a", null, 0.5, "Splash"));
        SingularSDK.Instance().AdRevenueAttribution(new ATAdInfo(1, 2, "a", "USD", null, "Splash"));
        SingularSDK.Instance().AdRevenueAttribution(new ATAdInfo(1, 2, "a", "USD", 0.5, null));
        assertEquals(List.of("init apiKey=YOUR_SINGULAR_API_KEY"), logs("Singular"));
    }
}
