package com.unity3d.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches SplashAdShowActivity as Android would, runs the splash flow in simulated
 * time, then does the game's part. Run with: mvn -B -q test -Dtest=SplashStart
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        SplashAdShowActivity splash = SplashRun.start().get();
        String next = SplashRun.next(splash);
        for (int second = 0; second < 120 && next == null; second++) {
            SplashRun.idle(1000);
            next = SplashRun.next(splash);
        }
        System.out.println("Next activity: " + (next == null ? "none" : next));
        if (next != null) {
            Robolectric.buildActivity(UnityPlayerActivity.class).setup();
            GoogleReferrerHelper.getIns().SendReferDataToUnity();
        }
    }
}
