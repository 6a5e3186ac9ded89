/*
 * Runs the SDK the way a game would, as one chain of callbacks. onCreate registers the exit
 * listener, builds the app info and calls init. A successful init calls login(), and a successful
 * login calls play(), which reports the role, places one order and asks to exit from inside the
 * pay callback whatever the pay outcome was. Only a confirmed exit finishes the activity. Each
 * Activity lifecycle override calls super first and then forwards the same event to the NSdk
 * singleton.
 */
package com.welrirel.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welrirel.nsdk.NSdk;
import com.welrirel.nsdk.NSdkStatusCode;
import com.welrirel.nsdk.bean.NSAppInfo;
import com.welrirel.nsdk.bean.NSLoginResult;
import com.welrirel.nsdk.bean.NSPayInfo;
import com.welrirel.nsdk.bean.NSRoleInfo;
import com.welrirel.nsdk.exception.NSdkException;

/**
 * The example game: the activity that HfGameMainActivity names. It uses the SDK as a game would:
 * init; on success login; then role info, pay and exit; its lifecycle is forwarded to NSdk. Each
 * callback's code and result is printed.
 */
public class GameActivity extends Activity {
    /** The key the game shares with its server. */
    public static final String APP_KEY = "nsdk-demo-key";

    /**
     * All calls go through the NSdk singleton, so its state (init done, login token) is shared
     * with anything else in the process that uses it.
     */
    private final NSdk sdk = NSdk.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init so that the exit answer, which pay's callback triggers later, has
        // a listener. Only EXIT_COMFIRM finishes the activity; a cancel keeps the game running.
        sdk.setOnExitListener((code, result) -> {
            print("exit", code, result);
            if (code == NSdkStatusCode.EXIT_COMFIRM) {
                finish();
            }
        });
        NSAppInfo appInfo = new NSAppInfo();
        // The app id comes from the SDK's own configuration, while the key is the game's constant
        // shared with its server.
        appInfo.appId = sdk.getAppId();
        appInfo.appKey = APP_KEY;
        try {
            // Each step is started only from the previous step's success callback, so login never
            // runs before init has succeeded.
            sdk.init(this, appInfo, (code, result) -> {
                print("init", code, result);
                if (code == NSdkStatusCode.INIT_SUCCESS) {
                    login();
                }
            });
        } catch (NSdkException e) {
            // The -1 code marks a thrown NSdkException in the printout, as opposed to a code the
            // SDK answered with.
            print("init", -1, e.getMessage());
        }
    }

    private void login() {
        try {
            sdk.login(this, (code, result) -> {
                // Only the sid of the login result is printed; the whole result is kept for
                // play().
                print("login", code, result.sid);
                if (code == NSdkStatusCode.LOGIN_SUCCESS) {
                    play(result);
                }
            });
        } catch (NSdkException e) {
            print("login", -1, e.getMessage());
        }
    }

    private void play(NSLoginResult login) {
        print("channel", 0, sdk.getChannel());
        NSRoleInfo role = new NSRoleInfo();
        role.roleId = "r1";
        role.roleName = "Hero";
        role.roleLevel = "1";
        role.zoneId = "1";
        role.zoneName = "Zone 1";
        role.dataType = "1";
        // No userId is set here; the SDK fills it in before the role is reported.
        sdk.submitGameInfo(this, role);

        NSPayInfo payInfo = new NSPayInfo();
        // The order's uid is taken from the login result, so play() needs the result of a
        // successful login.
        payInfo.uid = login.uid;
        payInfo.roleId = role.roleId;
        payInfo.roleName = role.roleName;
        payInfo.serverId = 1;
        payInfo.productId = "gem60";
        payInfo.productName = "60 gems";
        payInfo.productDesc = "60 gems";
        payInfo.price = 600;
        payInfo.gameName = "Example";
        try {
            // Exit is requested whatever code pay answered, so the run ends after one pay attempt,
            // paid or not.
            sdk.pay(this, payInfo, (code, result) -> {
                print("pay", code, result);
                try {
                    sdk.exit(this);
                } catch (NSdkException e) {
                    print("exit", -1, e.getMessage());
                }
            });
        } catch (NSdkException e) {
            print("pay", -1, e.getMessage());
        }
    }

    private static void print(String job, int code, Object result) {
        System.out.println("[game] " + job + ": " + code + " " + result);
    }

    /**
     * This and the other overrides call super first and then NSdk. The SDK only passes these
     * events on to the channel after init, so early calls such as onResume during creation reach
     * no channel.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sdk.onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(this, newConfig);
    }
}
