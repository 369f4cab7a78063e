// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo consentDismissInfo);

    class ConsentDismissInfo {
    }
}
