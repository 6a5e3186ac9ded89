/*
 * Stand-in for the channel's own SDK (com.welrirel.guildsdk), a sign-in and billing service that no
 * registry serves. It lets WelrirelNSdk run: the config list and login tokens come from the backend
 * stand-in (server.BackendServer) at the address that the system property "yhsdk.server" gives; init
 * answers 0; pay answers unpaid (601) unless a test's own setPayResult call says otherwise; the other
 * calls keep what they were given in public fields.
 */
package com.welrirel.guildsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welrirel.guildsdk.bean.AppInfo;
import com.welrirel.guildsdk.bean.RoleInfo;
import com.welrirel.guildsdk.callback.YhCallbackListener;
import com.welrirel.guildsdk.server.BackendServer;

import org.json.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class YhSDK {
    /** The setting that points the stand-in at its backend: the backend's base URL. */
    public static final String SERVER_PROPERTY = "yhsdk.server";
    private static YhSDK instance = null;

    public Mode mode = null;
    public AppInfo appInfo = null;
    public YhCallbackListener<String> timingTaskListener = null;
    /** The token of the logged-in account; null when logged out. */
    public String token = null;
    public boolean toolBarShown = false;
    public boolean destroyed = false;
    public RoleInfo payRole = null;
    public String payOrderId = null;
    public int payPrice = 0;
    public String[] gameInfo = null;
    private int payResult = 601;

    public static YhSDK getInstance() {
        if (instance == null) {
            instance = new YhSDK();
        }
        return instance;
    }

    public void setSdkMode(Mode mode) {
        this.mode = mode;
    }

    /** Fetches the config list: 501 with its body, or 500 with the reason. */
    public void getConfigInfoUrl(Activity activity, AppInfo appInfo, YhCallbackListener<String> listener) {
        request(System.getProperty(SERVER_PROPERTY) + "configList", appInfo, 501, "data", listener);
    }

    public void init(Activity activity, AppInfo appInfo, YhCallbackListener<String> listener) {
        this.appInfo = appInfo;
        listener.callback(0, "init");
    }

    public void setOnTimingTaskListener(YhCallbackListener<String> listener) {
        timingTaskListener = listener;
    }

    /** Logs in with a token that the backend issues: 0 with the token, or 300 with the reason. */
    public void login(Activity activity, final YhCallbackListener<String> listener) {
        request(Constants.AUTH_SERVER_URL + "login", appInfo, 0, "token", new YhCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                if (code == 0) {
                    token = result;
                }
                listener.callback(code == 0 ? 0 : 300, result);
            }
        });
    }

    public void logout(Activity activity) {
        token = null;
    }

    public void showToolBar(Activity activity) {
        toolBarShown = true;
    }

    public void hideToolBar(Activity activity) {
        toolBarShown = false;
    }

    public void onSdkDestory(Activity activity) {
        destroyed = true;
    }

    /** For tests only: the code that the next payments answer (600 paid, 601 unpaid, 602 cancelled). */
    public void setPayResult(int code) {
        payResult = code;
    }

    public void startPay(Activity activity, RoleInfo roleInfo, String orderId, String uid, String productDesc,
            int price, String gameName, YhCallbackListener<String> listener) {
        payRole = roleInfo;
        payOrderId = orderId;
        payPrice = price;
        listener.callback(payResult, orderId);
    }

    public void submitGameInfo(Activity activity, String userId, String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName, String dataType) {
        gameInfo = new String[] {userId, roleId, roleName, roleLevel, zoneId, zoneName, dataType};
    }

    /**
     * POSTs the app's signed id to the backend off the main thread; a status 0 answer calls back
     * okCode with the answer's field (or the whole answer for "data"), anything else 500 with a reason.
     */
    private void request(final String url, final AppInfo app, final int okCode, final String field,
            final YhCallbackListener<String> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = 500;
            String result;
            try {
                JSONObject body = new JSONObject().put("appId", app.appId)
                        .put("sign", BackendServer.md5(app.appId + "|" + app.appKey));
                String text = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                        .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                        HttpResponse.BodyHandlers.ofString()).body();
                JSONObject answer = new JSONObject(text);
                if (answer.optInt("status", -1) == 0) {
                    code = okCode;
                    result = "data".equals(field) ? text : answer.getString(field);
                } else {
                    result = answer.optString("msg");
                }
            } catch (Exception e) {
                result = e.toString();
            }
            final int finalCode = code;
            final String finalResult = result;
            main.post(() -> listener.callback(finalCode, finalResult));
        }).start();
    }
}
