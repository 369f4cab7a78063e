package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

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
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        Intent next = null;
        for (int second = 0; second < 120 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
        if (next != null) {
            Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
            GoogleReferrerHelper.getIns().SendReferDataToUnity();
        }
    }
}
