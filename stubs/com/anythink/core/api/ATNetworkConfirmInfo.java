// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.core.api;

/** What a network asks to confirm before a download; nothing is downloaded here. */
public class ATNetworkConfirmInfo {
}
