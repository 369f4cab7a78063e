/*
 * Reads the install referrer string from the referrer service and parses its ampersand-separated
 * key=value pairs into a JSON object. It hands that JSON out as an EventBus string post and, on
 * request, as a message to Unity. The shared instance from getIns holds both the client and the
 * parsed data. start opens a connection, and its OK callback runs getArgs, which stores
 * referrerData and then closes the connection. SendReferDataToUnity has something to send only
 * after that callback has finished.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleReferrerHelper {

    private static final String TAG = "--- ReferrerHelper";
    private static GoogleReferrerHelper instance;

    public String referrerUrl;
    private InstallReferrerClient mReferrerClient;

    /**
     * Stays null until getArgs has parsed a referrer, which is why SendReferDataToUnity checks it
     * before sending.
     */
    JSONObject referrerData = null;

    public static GoogleReferrerHelper getIns() {

        if (instance == null) {
            instance = new GoogleReferrerHelper();
        }
        return instance;
    }

    public void start(Context activity) {

        Log.d(TAG, "start");

        // Closes any earlier client first, so a repeat call does not leave the previous connection
        // open.
        if (mReferrerClient != null) {
            end();
        }

        mReferrerClient = InstallReferrerClient.newBuilder(activity).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.d(TAG, String.format("onInstallReferrerSetupFinished, responseCode: %d", responseCode));
                // Only the OK code reads the referrer; any other code is just logged and the
                // client is left open.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        getArgs();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.d(TAG, "onInstallReferrerServiceDisconnected");
            }
        });
    }

    public void getArgs() {
        try {
            if (mReferrerClient != null) {
                ReferrerDetails referrerDetails = mReferrerClient.getInstallReferrer();

                referrerUrl = referrerDetails.getInstallReferrer();
                long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                long installTime = referrerDetails.getInstallBeginTimestampSeconds();

                // A missing referrer is replaced with a fixed utm_source value, so the parse below
                // always gets a string and yields a one-key object.
                if (referrerUrl == null) {
                    referrerUrl = "utm_source=Applovin";
                }

                Map<String, Object> params = new HashMap<>();
                params.put("referrerUrl", referrerUrl);
                params.put("referrerClickTime", referrerClickTime);
                params.put("installTime", installTime);

                referrerData = getSplitData(referrerUrl);


                Log.i(TAG, "发送splash事件");
                // Subscribers receive the JSON as a string. The connection is closed right after,
                // so a second getArgs does nothing until start runs again.
                EventBus.getDefault().post(referrerData.toString());
                end();


            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed read still closes the connection and leaves referrerData as it was.
            end();
        }
    }

    public void SendReferDataToUnity() {
        if (UnityPlayer.currentActivity != null && referrerData != null) {
            UnityPlayer.UnitySendMessage("GlobalManager", "SendUnityReferrInfo", referrerData.toString());
            Log.i(TAG, "发送给unity");
        } else {
            Log.e(TAG, "UnityPlayer.currentActivity is null or referrerData is null");
        }


    }

    /**
     * Splits on '&' and then on '='. For example, "utm_source=a&utm_medium=b" yields
     * {"utm_source":"a","utm_medium":"b"}. A part like "k=v=w" keeps only "v", a part without '='
     * is dropped, and a repeated key keeps its last value.
     */
    private JSONObject getSplitData(String args) {

        JSONObject jsonObject = new JSONObject();

        String[] pairs = args.split("&");

        for (String pair : pairs) {

            String[] keyValue = pair.split("=");
            // Skip parts without a key=value pair
            if (keyValue.length < 2) {
                continue;
            }
            for (int i = 0; i < keyValue.length; i++) {
                try {
                    jsonObject.put(keyValue[0], keyValue[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject;
    }

    /**
     * Clearing the field makes a later call a no-op and lets start build a fresh client.
     */
    public void end() {
        if (mReferrerClient != null) {
            mReferrerClient.endConnection();
            mReferrerClient = null;
        }
    }

}
