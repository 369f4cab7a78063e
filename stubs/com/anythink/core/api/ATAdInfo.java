// Stand-in for the ad network SDK, which no registry here serves: no ad network is reached.
package com.anythink.core.api;

/** One filled ad: its price and where it came from. */
public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;
    private final String adsourceId;
    private final String currency;
    private final Double publisherRevenue;
    private final String format;

    public ATAdInfo(double ecpm, int networkFirmId, String adsourceId, String currency, Double publisherRevenue, String format) {
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.currency = currency;
        this.publisherRevenue = publisherRevenue;
        this.format = format;
    }

    public double getEcpm() { return ecpm; }
    public int getNetworkFirmId() { return networkFirmId; }
    public String getAdsourceId() { return adsourceId; }
    public String getCurrency() { return currency; }
    public Double getPublisherRevenue() { return publisherRevenue; }
    public String getFormat() { return format; }

    @Override
    public String toString() {
        return "ATAdInfo{ecpm=" + ecpm + ", networkFirmId=" + networkFirmId + ", adsourceId=" + adsourceId
                + ", currency=" + currency + ", publisherRevenue=" + publisherRevenue + ", format=" + format + "}";
    }
}
