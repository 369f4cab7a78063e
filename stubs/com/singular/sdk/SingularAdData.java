// Stand-in for the Singular attribution SDK, a server's client not served here: nothing is sent.
package com.singular.sdk;

public class SingularAdData {
    final String platform;
    final String currency;
    final double revenue;

    public SingularAdData(String platform, String currency, double revenue) {
        this.platform = platform;
        this.currency = currency;
        this.revenue = revenue;
    }
}
