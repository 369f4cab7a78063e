/*
 * Runs a launch splash that, after a consent dialog is dismissed, initialises the ad SDK and loads
 * an interstitial and a bidding splash ad side by side, while a background thread animates a
 * progress bar. Each load result goes to isAdReady, which shows the ad with the higher eCPM, or
 * the one that loaded if the other failed, or leaves for the main activity if both failed. When
 * the first ad closes with both loaded, DelayOneTime either leaves at once, for installs whose
 * referrer source contains "google", or shows the other ad 500 ms later. The shared flags
 * isReadyTwoAd, isOnAdDismiss, hasNoAdError and hasNoBiddingAdError carry this state between
 * callbacks, and jumpToMainActivity ends the flow at most once.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdShowActivity extends Activity {
    private static final String TAG = "SplashAdShowActivity";
    private static final String BIDDING_TAG = "BidddingSplashAdShowActivity";
    /**
     * placementId is used by the interstitial in InitSplashInterstitialAd and by splashAd in
     * InitSplashAd; placementBiddingId belongs to the bidding splash only.
     */
    private String placementId = "b1fk1ob2a9aud0";
    private String placementBiddingId = "b1fk1ob2a9bksc";
    /**
     * Scenario ids are passed to entryAdScenario and to show only for the second ad of a pair; the
     * first ad is always shown with an empty scenario string.
     */
    private String scenarioId = "f65b0cd0d19174";
    private String scenarioBidId = "f65b0cc5baca91";
    /**
     * Passed to ATSDK.init once the consent dialog is dismissed.
     */
    public static final String appid = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";

    FrameLayout container;  //显示开屏广告的容器
    ProgressBar progressBar;    //进度条

    boolean isReferFromGoogle=false;
    boolean hasNoAdError =false;    //瀑布流：是否加载失败
    boolean hasNoBiddingAdError =false; //竞价：是否加载失败
    /**
     * Holds the container size computed in splashshow under key_width and key_height, and is
     * handed to every ad through setLocalExtra just before it is shown.
     */
    Map<String, Object> localMap = new HashMap<>();
    ATSplashAd splashAd;    //瀑布流开屏广告
    ATSplashAd splashBiddingAd; //竞价开屏广告
    /**
     * Although typed as an interstitial, this ad fills the waterfall side of the comparison: its
     * load failure sets hasNoAdError and its cache supplies the waterfall eCPM.
     */
    ATInterstitial splashInterstitialAd;

    boolean isOnAdDismiss = false;  //播放完第一次广告，是否关闭广告
    /**
     * Set only in isAdReady when both ads are ready; the first close callback that sees it true
     * clears it, so only one follow-up ad is ever scheduled from it.
     */
    boolean isReadyTwoAd = false; //竞价和瀑布流是否都加载好了
    /**
     * Guards jumpToMainActivity, which several callbacks can reach, so the main activity is
     * started and this one finished only once.
     */
    boolean hasHandleJump = false;
    /**
     * needJump is set true on each resume and cleared on each pause; needShowSplashAd is only read
     * and cleared in onResume.
     */
    boolean needShowSplashAd;
    boolean needJump;

	/**
	 * Registers for bus events and starts the referrer lookup at once, but ad work waits for the
	 * consent dialog: only its dismiss callback initialises the SDK and calls splashshow.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);
        SingularSDK.Instance().Init(getApplicationContext());
        // Registration comes before the referrer helper starts, so a result the helper posts as a
        // String can reach onGoogleReferrerHelperEvent.
        EventBus.getDefault().register(this);

        GoogleReferrerHelper.getIns().start(this);  //启动谷歌referrer解析
        ATSDK.showGDPRConsentDialog(this, new ATGDPRConsentDismissListener() {
            @Override
            public void onDismiss(ConsentDismissInfo consentDismissInfo) {
                ATSDK.init(SplashAdShowActivity.this.getApplicationContext(), appid, appKey);
                splashshow();
            }
        });
    }

    /**
     * Receives every String posted on the default bus, parses it as JSON and sets
     * isReferFromGoogle from utm_source. optString gives an empty string when the key is missing,
     * so a missing source counts as not from google; the match is case sensitive. Bad JSON is only
     * logged, leaving the flag unchanged. The flag is read only in DelayOneTime, so a value that
     * arrives after the first ad closes has no effect.
     */
    @Subscribe
    public void onGoogleReferrerHelperEvent(String message) {
        Log.i(TAG, "接收onMessageEvent事件"+message);
        try {
            JSONObject object = new JSONObject(message);
            String source=object.optString("utm_source");
            if(source.contains("google")){   //来源为谷歌
                Log.i(TAG,"=====================来源为谷歌====================");
                isReferFromGoogle = true;
            }else{
                Log.i(TAG,"++++++++++++++++来源不为谷歌+++++++++++++++++++++++");
                isReferFromGoogle = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the ad container, starts both ad loads, then starts the progress thread and the view
     * flipper. Loads start before the timer, so isAdReady may already fire while the bar is still
     * at its first value.
     */
    void splashshow(){
        //====================初始化广告部分===================
        container = findViewById(R.id.splash_ad_container);
        progressBar = findViewById(R.id.progress_bar);
        //根据屏幕方向调整广告显示大小
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The sensor-locked orientation keeps the current orientation's axis while still allowing
        // its reverse. An undefined orientation takes the portrait sizing.
        int orientation = getResources().getConfiguration().orientation;
        // Landscape example: a 2400x1080 display gives width (int)(2400*0.9)=2160 and height 1080;
        // portrait 1080x2400 gives width 1080 and height (int)(2400*0.85)=2040.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85); //预留15%的高度
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85); //预留15%的高度
        }
        // The sizes are stored as Integer values in localMap so each show call can pass the same
        // size through setLocalExtra.
        localMap.put("key_width", params.width);
        localMap.put("key_height", params.height);
        InitSplashInterstitialAd();
        InitSplashBiddingAd();
        startTimeoutTimer();
        ViewFlipper flipper = findViewById(R.id.flipper);
        flipper.startFlipping();
    }

    /**
     * Builds a splash ad on placementId with a 50000 ms load timeout and starts loading it; its
     * load callbacks feed the same isAdReady decision and its dismiss follows the same two-ad rule
     * as the other ads.
     */
    void InitSplashAd() {
        splashAd = new ATSplashAd(this, placementId, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.i(TAG, "onAdLoaded---------isTimeout:" + isTimeout);
                isAdReady();
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                hasNoAdError = true;
                isAdReady();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i(TAG, "onAdShow:\n" + entity.toString());
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(TAG, "onAdClick:\n" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                Log.i(TAG, "onAdDismiss type:"+splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                // Unlike the other two close paths, this one shows the bidding ad straight away,
                // with no delay and no referrer check.
                if(isReadyTwoAd){
                    isReadyTwoAd = false;
                    isOnAdDismiss = true;
                    Log.i(TAG, "--------------再一次播放竞价广告---------");
                    ATSplashAd.entryAdScenario(placementBiddingId,scenarioBidId);
                    ShowBiddingAd(scenarioBidId);
                }else{
                    jumpToMainActivity();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i(TAG, "onAdLoadTimeout---------");
                Toast.makeText(getApplicationContext(),"(^o^)~",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        } , 50000,"");  //设置广告加载超时时间

        // hasNoAdError is cleared before each load so a failure left from an earlier attempt
        // cannot make isAdReady treat this load as failed.
        if(splashAd != null){
            hasNoAdError = false;
            splashAd.loadAd();
        }
    }

    /**
     * Creates the waterfall-side interstitial, attaches its listener, then loads it. The listener
     * must be set before load, or the first load result would not reach isAdReady.
     */
    void InitSplashInterstitialAd(){
        splashInterstitialAd = new ATInterstitial(this,placementId);
        splashInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm: adInfo="+adInfo.toString());
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.i(TAG, "onInterstitialAdLoaded");
                Toast.makeText(getApplicationContext(),"(*^▽^*)AdLoaded",Toast.LENGTH_SHORT).show();
                // Each load result, success or failure, rechecks both ads, so whichever of the two
                // finishes last makes the show decision.
                isAdReady();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n"+adError.getFullErrorInfo());
                Toast.makeText(getApplicationContext(),"(ꦦ_ꦦ) LoadFail",Toast.LENGTH_SHORT).show();
                hasNoAdError = true;
                isAdReady();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdClicked:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdShow:\n" + entity.toString());
                Toast.makeText(getApplicationContext(),"❀❀AdShow",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Passes the closed ad's info to SingularSDK's AdRevenueAttribution before
                // deciding what comes next.
                SingularSDK.Instance().AdRevenueAttribution(entity);
                Log.i(TAG, "onInterstitialAdClose:\n" + entity.toString());
                // With both ads loaded, type 1 tells DelayOneTime that the bidding splash should
                // follow this interstitial; otherwise this close ends the splash.
                if(isReadyTwoAd){
                    isReadyTwoAd = false;
                    isOnAdDismiss = true;
                    DelayOneTime(1);
                }else{
                    jumpToMainActivity();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n"+adError.getFullErrorInfo());
                Toast.makeText(getApplicationContext(),"o(╥﹏╥)oAdVideoError",Toast.LENGTH_SHORT).show();
            }
        });

        // Resets the shared waterfall failure flag so isAdReady only sees the result of this load.
        if(splashInterstitialAd!=null){
            hasNoAdError = false;
            splashInterstitialAd.load();
        }
    }

    /**
     * Ends the splash after one ad for google-referred installs; otherwise schedules the other ad
     * on the main looper after 500 ms. Type 1 follows a closed interstitial and shows the bidding
     * splash; any other value follows a closed bidding splash and shows the interstitial.
     */
    void DelayOneTime(int type){
        if(isReferFromGoogle){
            Log.i(TAG,"=====================来源为谷歌只播放1次开屏广告====================");
            jumpToMainActivity();
        }else{
            Log.i(TAG,"+++++++++++++++++++来源不为谷歌 延迟1s后 播放第二次广告+++++++++++++++++++++");
            // Posting to the main looper runs the next show on the UI thread, which the ad show
            // calls on this activity and container need.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(type ==1){
                        delayedShowBiddingAd();
                    }else{
                        delayedShowInsertAd();
                    }
                }
            },500);
        }
    }

    /**
     * Reports entry into the bidding scenario, then shows the bidding splash under that same
     * scenario id.
     */
    void delayedShowBiddingAd(){
        Log.i(TAG, "--------------插屏广告播放完毕再一次播放竞价广告---------");
        ATSplashAd.entryAdScenario(placementBiddingId,scenarioBidId);
        ShowBiddingAd(scenarioBidId);
    }

    /**
     * Same pattern as delayedShowBiddingAd, using the interstitial placement and its scenario id.
     */
    void delayedShowInsertAd(){
        Log.i(TAG, "--------------竞价广告播放完毕再一次播放插屏广告---------");
        ATInterstitial.entryAdScenario(placementId,scenarioId);
        ShowIntertitialAd(scenarioId);
    }

    /**
     * Builds the bidding splash on placementBiddingId with a 50000 ms load timeout, starts the
     * load, and then attaches a source status listener that only logs each bid and load attempt,
     * fill and failure.
     */
    void InitSplashBiddingAd(){
        splashBiddingAd = new ATSplashAd(this, placementBiddingId , new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.i(BIDDING_TAG, "onAdLoaded---------isTimeout:" + isTimeout);
                Toast.makeText(getApplicationContext(),"onAdLoaded~~"+isTimeout,Toast.LENGTH_SHORT).show();
                isAdReady();
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(BIDDING_TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                Toast.makeText(getApplicationContext(),"onNoAdError",Toast.LENGTH_SHORT).show();
                // Marks the bidding side as failed so isAdReady can show the interstitial alone,
                // or leave when both sides failed.
                hasNoBiddingAdError = true;
                isAdReady();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i(BIDDING_TAG, "onAdShow:\n" + entity.toString());
                Toast.makeText(getApplicationContext(),"onAdShow",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(BIDDING_TAG, "onAdClick:\n" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                SingularSDK.Instance().AdRevenueAttribution(entity);
                Log.i(BIDDING_TAG, "onAdDismiss type:"+splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                Toast.makeText(getApplicationContext(),"(*^▽^*)onAdDismissType"+splashAdExtraInfo.getDismissType(),Toast.LENGTH_SHORT).show();
                // Type 2 makes DelayOneTime follow this bidding splash with the interstitial.
                if(isReadyTwoAd){
                    Log.i(TAG, "--------------再一次播放瀑布流广告---------");
                    isReadyTwoAd = false;
                    isOnAdDismiss = true;
                    DelayOneTime(2);
                }else{
                    jumpToMainActivity();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i(BIDDING_TAG, "onAdLoadTimeout---------");
                Toast.makeText(getApplicationContext(),"onAdLoadTimeout",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                Log.i(BIDDING_TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        } , 50000,"");  //设置广告加载超时时间

        // hasNoBiddingAdError is cleared before loading so only this attempt's outcome counts.
        if(splashBiddingAd != null){
            hasNoBiddingAdError = false;
            splashBiddingAd.loadAd();
        }

        splashBiddingAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Log.i(BIDDING_TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Log.i(BIDDING_TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Log.i(BIDDING_TAG, "onAdSourceBiddingerror: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Log.i(BIDDING_TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Log.i(BIDDING_TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Log.i(BIDDING_TAG, "onAdSourceLoaderror: " + adError.getFullErrorInfo());
            }
        });

    }

    /**
     * Finds the highest-eCPM cached ad on each side, then picks one of five outcomes from
     * readiness and failure flags. It runs after every load result from any ad, so it can be
     * reached while the other side is still loading.
     */
    private void isAdReady(){
        List<ATAdInfo> validOtherAds = splashBiddingAd.checkValidAdCaches();
        Log.i(BIDDING_TAG, "BId====Valid Cahce size:"+(validOtherAds!=null?validOtherAds.size():0));
        ATAdInfo prepareOtherMax = null;
        if(validOtherAds != null && !validOtherAds.isEmpty()){
            // Only a strictly higher eCPM replaces the current pick, so among equal values the
            // first in the list wins; a cache of eCPMs 1.5, 3.0, 3.0 keeps the first 3.0.
            for(ATAdInfo adInfo : validOtherAds){
                if (prepareOtherMax == null) {
                    prepareOtherMax = adInfo;
                } else {
                    if (adInfo.getEcpm() > prepareOtherMax.getEcpm()) {
                        prepareOtherMax = adInfo;
                    }
                }
            }
            Log.i(BIDDING_TAG, "BId====输出最高的竞价价格:"+prepareOtherMax.toString());
        }

        List<ATAdInfo> validThisAds = splashInterstitialAd.checkValidAdCaches();
        Log.i(TAG, "Valid Cahce size:"+(validThisAds!=null?validThisAds.size():0));
        ATAdInfo prepareThisMax = null;
        if(validThisAds != null && !validThisAds.isEmpty()){
            for(ATAdInfo adInfo : validThisAds){
                if (prepareThisMax == null) {
                    prepareThisMax = adInfo;
                } else {
                    if (adInfo.getEcpm() > prepareThisMax.getEcpm()) {
                        prepareThisMax = adInfo;
                    }
                }
            }
            Log.i(TAG, "====输出最高的瀑布流价格:"+prepareThisMax.toString());
        }

        // Both ready: isReadyTwoAd is set before showing so the first ad's close callback knows a
        // second ad is waiting.
        if(splashInterstitialAd.isAdReady() && splashBiddingAd.isAdReady()){
            isReadyTwoAd = true;
            // A tie goes to the bidding ad, since the interstitial needs a strictly higher eCPM;
            // for example, 2.0 against 2.0 shows the bidding splash.
            if(prepareThisMax.getEcpm() > prepareOtherMax.getEcpm()){
                ShowIntertitialAd("");
                Log.i(BIDDING_TAG,"====比较完毕 播放瀑布流广告======");
            }else{
                ShowBiddingAd("");
                Log.i(BIDDING_TAG,"====比较完毕 播放竞价广告======");
            }
        }else if(splashInterstitialAd.isAdReady() && hasNoBiddingAdError){
            Log.i(BIDDING_TAG, "==== 瀑布流加载好了======");
            ShowIntertitialAd("");
        }else if(splashBiddingAd.isAdReady() && hasNoAdError){
            Log.i(BIDDING_TAG, "==== 竞价加载好了======");
            ShowBiddingAd("");
        }else if(hasNoBiddingAdError && hasNoAdError){
            Log.i(BIDDING_TAG,"====两个广告都加载失败了======");
            jumpToMainActivity();
        }else {
            Log.i(BIDDING_TAG,"====没加载好======");
            if(isOnAdDismiss){
                Log.i(BIDDING_TAG,"====已经播过一次======");
                jumpToMainActivity();
            }
        }
    }

    /**
     * Shows splashAd into the container with the stored size extras.
     */
    private void ShowAd(String scenarioStr){
        splashAd.setLocalExtra(localMap);
        splashAd.show(this,container,scenarioStr);
    }

    /**
     * The bidding splash is drawn into the container view with the size passed through localMap.
     */
    private void ShowBiddingAd(String scenarioStr){
        splashBiddingAd.setLocalExtra(localMap);
        splashBiddingAd.show(this,container,scenarioStr);
    }

    /**
     * The interstitial takes no container and is shown over the activity; it still gets the size
     * map through setLocalExtra.
     */
    private void ShowIntertitialAd(String scenarioStr){
        splashInterstitialAd.setLocalExtra(localMap);
        splashInterstitialAd.show(this,scenarioStr);
    }

    /**
     * The progress bar only animates and never ends the splash. It adds 5 every 400 ms, and past
     * 300 it wraps to 0, so the loop runs until the activity is destroyed. Going from 0 to 300
     * takes 60 ticks, which is 24 s.
     */
    private void startTimeoutTimer() {
        new Thread(new Runnable() {
            // Read once when the Runnable is created, on the calling UI thread, so the count
            // starts from the bar's current progress.
            int iProgress = progressBar.getProgress();

            @Override
            public void run() {
                while (iProgress <= 300 && !isDestroyed()) {
                    iProgress += 5;
                    if (iProgress > 300) {
                        iProgress = 0;
                    }
                    // Views can only be changed on the UI thread, so each step is posted there;
                    // the posted code reads iProgress when it runs, so it can show a later value
                    // than the one just computed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(iProgress);
                        }
                    });
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Jumps only if needJump is still true from an earlier resume when this one starts; the flag
     * is then set again for the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(needJump){
            jumpToMainActivity();
        }
        needJump = true;
        if(needShowSplashAd){
            needShowSplashAd = false;
            // Shows splashAd only if it is ready, and only once, since needShowSplashAd is cleared
            // before the check.
            if (splashAd.isAdReady()) {
                splashAd.show(this, container);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops ad SDK callbacks from reaching this destroyed activity,
        // since every listener is an inner class that holds a reference to it.
        if(splashAd!=null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
        if(splashBiddingAd!=null) {
            splashBiddingAd.setAdListener(null);
            splashBiddingAd.setAdDownloadListener(null);
            splashBiddingAd.setAdSourceStatusListener(null);
        }
        if(splashInterstitialAd!=null) {
            splashInterstitialAd.setAdListener(null);
        }
        // Pairs with the register call in onCreate so the bus stops delivering referrer events to
        // this destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the game activity and finishes this one, so back navigation does not return to the
     * splash. Later calls do nothing once hasHandleJump is set.
     */
    public void jumpToMainActivity() {
        if(!hasHandleJump){
            hasHandleJump = true;
            Intent intent = new Intent(this,UnityPlayerActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
