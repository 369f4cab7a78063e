/*
 * Tests how the install referrer travels: the stub client's query string becomes a JSON object in
 * GoogleReferrerHelper, is posted on the EventBus to the splash, and reaches the game through
 * UnityPlayer.UnitySendMessage once a game activity has set UnityPlayer.currentActivity. Each test
 * runs the posted connection callback by idling the main looper.
 */
package com.unity3d.player;

import static com.unity3d.player.SplashRun.idle;
import static com.unity3d.player.SplashRun.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleReferrerHelperTest {
    private static final String JSON = "{\"utm_source\":\"google-play\",\"utm_medium\":\"organic\"}";

    @Before
    public void noGameYet() {
        // Clears the activity that a game activity from an earlier test may have left in this
        // static field, so each test decides whether a game is running.
        UnityPlayer.currentActivity = null;
        InstallReferrerClient.setReferrer("utm_source=google-play&utm_medium=organic", 1, 2);
    }

    @Test
    public void theReferrerReachesTheSplashAsJsonOnEventBus() {
        ActivityController<SplashAdShowActivity> splash = SplashRun.start();
        assertTrue(logs("SplashAdShowActivity").contains("接收onMessageEvent事件" + JSON));
        assertTrue(splash.get().isReferFromGoogle);
        splash.destroy();
    }

    @Test
    public void theReferrerIsHandedToTheGameOnceItRuns() {
        SplashRun.start().destroy();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        GoogleReferrerHelper.getIns().SendReferDataToUnity();
        assertEquals(List.of("UnitySendMessage GlobalManager.SendUnityReferrInfo " + JSON), logs("UnityPlayer"));
    }

    @Test
    public void nothingIsSentToTheGameBeforeAReferrerWasRead() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Forces the no-referrer case, since the helper instance is shared and may still hold data
        // from an earlier test.
        GoogleReferrerHelper.getIns().referrerData = null;
        GoogleReferrerHelper.getIns().SendReferDataToUnity();
        assertTrue(logs("UnityPlayer").isEmpty());
        // The helper is expected to log its reason under its own tag instead of sending an empty
        // message.
        assertEquals(List.of("UnityPlayer.currentActivity is null or referrerData is null"), logs("--- ReferrerHelper"));
    }

    @Test
    public void referrerPiecesBecomeJsonFields() {
        // The test expects a piece without '=' to be dropped, a repeated key to keep its later
        // value (a=3), and a value to stop at a second '=' (k=x=y gives x).
        InstallReferrerClient.setReferrer("a=1&b&a=3&k=x=y", 0, 0);
        GoogleReferrerHelper.getIns().start(RuntimeEnvironment.getApplication());
        idle(0);
        assertEquals("{\"a\":\"3\",\"k\":\"x\"}", GoogleReferrerHelper.getIns().referrerData.toString());
        // With no referrer at all the expected data is the default source Applovin, not an empty
        // object.
        InstallReferrerClient.setReferrer(null, 0, 0);
        GoogleReferrerHelper.getIns().start(RuntimeEnvironment.getApplication());
        idle(0);
        assertEquals("{\"utm_source\":\"Applovin\"}", GoogleReferrerHelper.getIns().referrerData.toString());
    }
}
