// Stand-in for the game-center SDK, which can't be had here: no sign-in service is reached.
// The player signed in on the device is read from the system properties gamecenter.user (the user
// name) and gamecenter.age (the age from the real-name check). The SDK's state belongs to the app
// process, here its Application object. Answers come later on the main thread, as a network
// answer would; what is reported or asked of the game center is logged under "GameCenterSDK".
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class GameCenterSDK {
    public static final String USER_PROPERTY = "gamecenter.user";
    public static final String AGE_PROPERTY = "gamecenter.age";
    private static final String TAG = "GameCenterSDK";
    private static final int CODE_NOT_INIT = 1001;
    private static final int CODE_NOT_LOGGED_IN = 1002;
    private static final int CODE_BAD_TOKEN = 1003;
    private static final int CODE_NOT_VERIFIED = 1012;
    private static final GameCenterSDK sInstance = new GameCenterSDK();

    private Context mApp;
    private String mUser;
    private String mToken;
    private String mSsoid;

    public static void init(String appSecret, Context context) {
        sInstance.mApp = context.getApplicationContext();
        sInstance.mToken = null;
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        later(() -> {
            mUser = System.getProperty(USER_PROPERTY, "");
            mToken = null;
            if (mApp == null || mApp != activity.getApplicationContext()) {
                callback.onFailure("game center not initialised", CODE_NOT_INIT);
            } else if (mUser.isEmpty()) {
                callback.onFailure("no player signed in on this device", CODE_NOT_LOGGED_IN);
            } else {
                mToken = UUID.randomUUID().toString();
                // The real ssoid is the account's id from the server, while here it is the user
                // name's hash with the sign bit cleared, so "a" (hash 97) gives "97".
                mSsoid = Integer.toString(mUser.hashCode() & Integer.MAX_VALUE);
                callback.onSuccess("login success");
            }
        });
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        later(() -> {
            if (mToken == null) {
                callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
            } else {
                callback.onSuccess(new JSONObject(Map.of("token", mToken, "ssoid", mSsoid)).toString());
            }
        });
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        later(() -> {
            if (mToken == null || !mToken.equals(param.token) || !mSsoid.equals(param.ssoid)) {
                callback.onFailure("token or ssoid not valid", CODE_BAD_TOKEN);
            } else {
                callback.onSuccess(new JSONObject(Map.of("userName", mUser)).toString());
            }
        });
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        later(() -> {
            String age = System.getProperty(AGE_PROPERTY, "");
            if (age.isEmpty()) {
                callback.onFailure("player has no real-name verification", CODE_NOT_VERIFIED);
            } else {
                callback.onSuccess(age);
            }
        });
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        later(() -> {
            if (mToken == null) {
                callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
            } else {
                Log.i(TAG, "role reported: " + param);
                callback.onSuccess("report success");
            }
        });
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        // This only logs, while the real SDK opens a page in the game center.
        Log.i(TAG, "leisure page opened");
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
