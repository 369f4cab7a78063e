// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /** The only way a splash is dismissed here: its countdown ran out. */
    public static final int DISMISS_COUNTDOWN_ENDED = 1;
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() { return dismissType; }
}
