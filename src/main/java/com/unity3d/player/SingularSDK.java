/*
 * Reports ad revenue to the Singular SDK for impressions described by an ATAdInfo. Init starts
 * Singular with a Context and a config. On the shared instance from Instance, AdRevenueAttribution
 * checks the impression's fields and builds a label from the ad network name and the ad format. It
 * then sends that label together with the currency and the publisher revenue.
 */
package com.unity3d.player;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.singular.sdk.SingularConfig;

public class SingularSDK {

    private static SingularSDK instance;

    public static SingularSDK Instance()
    {
        if(instance == null)
        {
            instance = new SingularSDK();
        }
        return instance;
    }

    public void Init(Context context)
    {
        // Nothing guards against repeat calls; each call builds a new config and calls
        // Singular.init again.
        SingularConfig config = new SingularConfig("YOUR_SINGULAR_API_KEY","YOUR_SINGULAR_SECRET");
        // Launch
        Singular.init(context, config);
    }

    public void AdRevenueAttribution(ATAdInfo entity) {

        // A missing currency, revenue or format drops the event without logging, because the ad
        // data is built from all three.
        if (entity == null || entity.getCurrency() == null ||
                entity.getPublisherRevenue() == null ||
                entity.getFormat() == null) {
            return;
        }

        //Impression information from Topon
        SingularAdData singularAdData = new SingularAdData(
                NetworkFirmIdTransition(entity) + " 类型:" + entity.getFormat(),
                entity.getCurrency(),
                entity.getPublisherRevenue());
        // The label is the network name, the fixed "类型:" text and the format. For example, a firm
        // id of 99 with format "Banner" gives "未知平台 广告源ID:<source id> Firm ID:99 类型:Banner".
        Singular.adRevenue(singularAdData);

    }


    /**
     * Maps the firm id to a network name through the switch below. Ids without a case, such as 18
     * or 20, fall to the default text.
     */
    private String NetworkFirmIdTransition(ATAdInfo adInfo) {

        int networkFirmId = adInfo.getNetworkFirmId();

        switch (networkFirmId) {
            case 1:
                return "Facebook";
            case 2:
                return "Admob";
            case 3:
                return "Inmobi";
            case 4:
                return "Flurry";
            case 5:
                return "Applovin";
            case 6:
                return "Mintegral";
            case 7:
                return "Mopub";
            case 8:
                return "腾讯广告";
            case 9:
                return "Chartboost";
            case 10:
                return "Tapjoy";
            case 11:
                return "Ironsource";
            case 12:
                return "UnityAds";
            case 13:
                return "Vungle";
            case 14:
                return "Adcolony";
            case 15:
                return "穿山甲（CSJ）";
            case 16:
                return "聚量传媒";
            case 17:
                return "Oneway";
            case 19:
                return "金山云";
            case 21:
                return "Appnext";
            case 22:
                return "Baidu";
            case 23:
                return "Nend";
            case 24:
                return "Maio";
            case 25:
                return "Start.io";
            case 26:
                return "SuperAwesome";
            case 28:
                return "快手";
            case 29:
                return "Sigmob";
            case 32:
                return "myTarget";
            case 33:
                return "Google Ad Manager";
            case 34:
                return "Yandex";
            case 35:
                return "交叉推广（MyOffer）";
            case 36:
                return "Ogury";
            case 37:
                return "Fyber";
            case 39:
                return "Huawei";
            case 40:
                return "Helium";
            case 45:
                return "Kidoz";
            case 49:
                return "米盟";
            case 50:
                return "Pangle";
            case 51:
                return "游可赢（Klevin）";
            case 58:
                return "PubNative";
            case 59:
                return "Bigo";
            case 66:
                return "TopOn ADX";
            case 69:
                return "TapTap";
            default:
                // The unmatched text carries both the ad source id and the firm id, so impressions
                // from unlisted networks can still be told apart in the revenue data.
                return "未知平台 广告源ID:" + adInfo.getAdsourceId() + " Firm ID:" + adInfo.getNetworkFirmId();

        }
    }

}
