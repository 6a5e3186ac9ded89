/*
 * Adapts YhSDK to the AbstractSdkComponent lifecycle. init builds an AppInfo from NSdkConfig and
 * the channel string, picks debug or release mode, starts an asynchronous request for
 * configuration URLs and registers a timing-task listener. When that request answers with code
 * 501, ConfigUrlListener stores the URLs in Constants and NSdkConfig and calls initSDK.
 * InitResultListener then sets state to Inited or Default and replays a login that was asked for
 * before init finished. The shared state field gates login and startPay, and the static nested
 * listeners hold a back-reference to this component so they can turn YhSDK result codes into nsdk
 * callbacks.
 */
package com.prirotor.nsdk.welrirel.v2_0_0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.welrirel.guildsdk.Constants;
import com.welrirel.guildsdk.Mode;
import com.welrirel.guildsdk.YhSDK;
import com.welrirel.guildsdk.bean.AppInfo;
import com.welrirel.guildsdk.bean.RoleInfo;
import com.welrirel.guildsdk.callback.YhCallbackListener;
import com.welrirel.guildsdk.widget.YhSdkToast;
import com.welrirel.nsdk.SDKState;
import com.welrirel.nsdk.channel.AbstractSdkComponent;
import com.welrirel.nsdk.channel.ActivityLifecycleListener;
import com.welrirel.nsdk.channel.ExtComponent;
import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.NSdkStatusCode;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.bean.NSLoginResult;
import com.welrirel.nsdk.bean.NSPayInfo;
import com.welrirel.nsdk.bean.NSRoleInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**银汉SDK2.0.0
 */
public class WelrirelNSdk extends AbstractSdkComponent implements ActivityLifecycleListener {

    /**
     * Assigned by parseAppInfo at the start of init and passed to both the config-URL request and
     * YhSDK.init, so init must run before login, or initSDK passes null.
     */
    private AppInfo appInfo = null;
    /**
     * Singleton taken in the constructor; the nested listeners reach it through sdk.yhSdk.
     */
    YhSDK yhSdk = null;
    /**
     * Set when login arrives before init has succeeded; InitResultListener reads it after a
     * successful init to call login again.
     */
    boolean loginPending = false;

    public WelrirelNSdk() {
        yhSdk = YhSDK.getInstance();
    }

    @Override
    public void init(Activity activity, Map<String, String> serverParas) {
        // Must come first because getConfigUrl sends appInfo with the URL request.
        parseAppInfo(serverParas);


        //设置环境
        boolean isDebug = Boolean.parseBoolean(serverParas.get("debug"));
        if (isDebug) {
            yhSdk.setSdkMode(Mode.debug);
        } else {
            yhSdk.setSdkMode(Mode.release);
        }

        // Asynchronous; the rest of initialization continues in ConfigUrlListener, not in this
        // method.
        getConfigUrl(activity);

        // Registered right away, without waiting for the config or init results.
        initListener(activity);
    }

    /**
     * Asynchronous; ConfigUrlListener parses the returned URLs and then starts channel init, so init
     * never runs if this request fails.
     */
    private void getConfigUrl(final Activity activity) {

        try {
            YhSDK.getInstance().getConfigInfoUrl(activity, appInfo, new ConfigUrlListener(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析服务器配置的URL
     */
    final void parseConfigUrl(String result) {

        try {
            // nextValue only looks at the top-level token, so a top-level array or bare value is
            // ignored and nothing is assigned; only an object is parsed again to read "data".
            Object json = new JSONTokener(result).nextValue();
            if (json instanceof JSONObject) {
                // optJSONArray gives null when "data" is absent or not an array, which leaves
                // every URL at its earlier value.
                JSONArray jsonArray = new JSONObject(result).optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // getString throws JSONException when CODE_NAME or CODE_VALUE is missing; that
                    // is caught below and ends the loop, so later entries are not applied but
                    // earlier ones stay set.
                    String key = jsonObj.getString("CODE_NAME");
                    String value = jsonObj.getString("CODE_VALUE");

                    // Empty names or values are skipped, so a blank server entry never overwrites
                    // a value already held.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                        continue;
                    }

                    // Unknown names fall through every branch and are ignored; if a name appears
                    // twice the later entry wins, e.g. two AUTH_SERVER_URL entries leave the
                    // second value.
                    if (TextUtils.equals(key, "AUTH_SERVER_URL")) {        //认证地址
                        Constants.AUTH_SERVER_URL = value;
                    } else if (TextUtils.equals(key, "PAY_SERVER_URL")) {//支付地址
                        Constants.PAY_SERVER_URL = value;
                    } else if (TextUtils.equals(key, "USERCENTER_SERVER_URL")) {    //游戏个人中心地址
                        Constants.USERCENTER_SERVER_URL = value;
                    } else if (TextUtils.equals(key, "USERAPPCENTER_URL")) {  //中心app个人中心地址
                        Constants.USERAPPCENTER_URL = value;
                    } else if (TextUtils.equals(key, "VERIFY")) {
                        Constants.VERIFY = value;
                    } else if (TextUtils.equals(key, "API_SERVER_URL")) {
                        Constants.API_SERVER_URL = value;
                    } else if (TextUtils.equals(key, "NSVipServer")) {
                        // These two names feed NSdkConfig instead of Constants: NSVipServer sets
                        // sessionPrefix and NSPayServer sets signPrefix.
                        NSdkConfig.sessionPrefix = value;
                    } else if (TextUtils.equals(key, "NSPayServer")) {
                        NSdkConfig.signPrefix = value;
                    }

                }
            }
        } catch (JSONException e) {
            Logger.getInstance().error("初始化异常： 解析URL失败", e);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the Initing state before the async init call; InitResultListener moves the state to Inited
     * or Default.
     */
    final void initSDK(final Activity activity) {
        // Set before the asynchronous call and kept until InitResultListener replaces it.
        state = SDKState.Initing;

        try {
            YhSDK.getInstance().init(activity, appInfo, new InitResultListener(this, activity));
        } catch (Exception e) {
            // A synchronous failure is only logged: state stays Initing and no init callback is
            // sent.
            Logger.getInstance().error("初始化异常：", e);

        }
    }

    /**
     * 组装appInfo
     */
    private void parseAppInfo(final Map<String, String> serverParas) {

        try {
            appInfo = new AppInfo();
            // Copies id and key from the global NSdkConfig.appInfo, which must already be filled
            // when init runs.
            appInfo.appId = NSdkConfig.appInfo.appId;
            appInfo.appKey = NSdkConfig.appInfo.appKey;

            //渠道参数格式:渠道@渠道id
            String extArr[] = nsdk.getChannel().split("@");
            if (extArr != null && extArr.length > 1) {
                appInfo.ext = extArr[0] + "|" + extArr[1];
            }
        } catch (Exception e) {
            // Any exception is only logged, and appInfo keeps whatever fields were assigned before
            // it.
            Logger.getInstance().error("转换成appinfo时出现异常：", e);
        }
    }

    private void initListener(final Activity activity) {
        // See TimingTaskListener: only code 401 is acted on.
        yhSdk.setOnTimingTaskListener(new TimingTaskListener(this, activity));
    }

    @Override
    public void login(Activity context) {
        // Before Inited, the call is remembered in loginPending and init is started;
        // InitResultListener calls login again once init succeeds.
        if (state.ordinal() < SDKState.Inited.ordinal()) {
            loginPending = true;
            initSDK(context);
            return;
        }
        // Moves to Login before the asynchronous call; LoginListener later sets Logined, or Inited
        // on any other result.
        state = SDKState.Login;
        try {
            Logger.getInstance().info("SDK登录接口：");

            yhSdk.login(context, new LoginListener(this));
        } catch (Exception e) {
            Logger.getInstance().error("银汉SDK登录异常：", e);
        }
    }

    @Override
    public void logout(Activity activity) {
        //注销后重新调用登录
        login(activity);
        nsdk.onLogoutCallBack(NSdkStatusCode.LOGOUT_SUCCESS, "注销账号成功");
    }

    @Override
    public void exit(Activity activity) {
        // Each button reports through nsdk.onExitCallBack: confirm logs out of YhSDK and sends
        // EXIT_COMFIRM, cancel sends EXIT_CANCLE.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定要退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("退出", new ExitConfirmListener(this, activity));
        builder.setNegativeButton("取消", new ExitCancelListener(this));
        builder.create().show();
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onResume(Activity activity) {
        Logger.getInstance().info("显示浮标");
        // Paired with onPause, so the floating toolbar is shown on every resume and hidden on
        // every pause.
        yhSdk.showToolBar(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause(Activity activity) {
        yhSdk.hideToolBar(activity);
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        yhSdk.onSdkDestory(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void accountSwitch(Activity activity) {
        log.info("accountSwitch");
        // Same pattern as logout: the login screen reopens and the switch is reported as a success
        // right away.
        login(activity);
        nsdk.onAccountSwitchCallBack(NSdkStatusCode.SWITCH_SUCCESS, "切换账号成功");
    }

    @Override
    public void showPersonalCenter(Activity activity) {
    }

    @Override
    protected void startPay(Activity activity, NSPayInfo payInfo, String serial, String extend) {
        // The guard reports through the init callback with INIT_FAILURE, not through the pay
        // callback.
        if (state.ordinal() < SDKState.Inited.ordinal()) {
            nsdk.onInitCallback(NSdkStatusCode.INIT_FAILURE, "该SDK还没有被初始化", state);
            return;
        }
        try {

            // Maps pay fields onto YhSDK's RoleInfo: serverId becomes zoneId and productId becomes
            // itemSubject, and extend is always empty.
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.userId = payInfo.uid;
            roleInfo.roleName = payInfo.roleName;
            roleInfo.roleId = payInfo.roleId;
            roleInfo.zoneId = payInfo.serverId;
            roleInfo.itemSubject = payInfo.productId;
            roleInfo.privateField = payInfo.privateField;
            roleInfo.extend = "";

            // uid goes in both roleInfo.userId and a separate argument; the asynchronous result
            // arrives through PayListener.
            yhSdk.startPay(activity, roleInfo, serial,
                    payInfo.uid, payInfo.productDesc, payInfo.price,
                    payInfo.gameName, new PayListener(this));
        } catch (Exception e) {
            // Only a synchronous exception maps to 31; async results come from PayListener.
            nsdk.onPayCallback(NSdkStatusCode.PAY_FAILURE, "支付失败");
            e.printStackTrace();
        }
    }


    @Override
    public ExtComponent getNSExtComponent() {
        // Creates and assigns a new AppIdExtComponent on every call before the base class returns
        // it.
        this.extComponent = new AppIdExtComponent(this);
        return super.getNSExtComponent();
    }

    @Override
    public void hideToolBar(Activity activity) {
        // The base behaviour runs first, then YhSDK's own toolbar is hidden; showToolBar below
        // follows the same order.
        super.hideToolBar(activity);
        //调用SDK隐藏用户中心接口
        yhSdk.hideToolBar(activity);
    }

    @Override
    public void showToolBar(Activity activity) {
        super.showToolBar(activity);
        //调用SDK显示用户中心接口
        yhSdk.showToolBar(activity);
    }

    @Override
    protected void startSubmitLoginGameRole(Activity activity, NSRoleInfo roleInfo) {
        try {
            yhSdk.submitGameInfo(activity,
                    roleInfo.userId,
                    roleInfo.roleId,
                    roleInfo.roleName,
                    roleInfo.roleLevel,
                    roleInfo.zoneId,
                    roleInfo.zoneName,
                    roleInfo.dataType);
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller gets no signal that the submit
            // failed.
            Logger.getInstance().info("提交用户信息出错");
            e.printStackTrace();
        }
    }

    /**
     * Only code 501 continues to init; any other code shows msg as a toast, and init never starts
     * and state is unchanged.
     */
    private static final class ConfigUrlListener implements YhCallbackListener<String> {

        final Activity activity;
        final WelrirelNSdk sdk;

        ConfigUrlListener(WelrirelNSdk sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void callback(int code, String msg) {
            if (code == 501) {
                // Parsing must come before initSDK so the URLs in Constants are in place when
                // YhSDK.init runs.
                sdk.parseConfigUrl(msg);
                sdk.initSDK(activity);
            } else {
                YhSdkToast.getInstance().show(activity, msg);
            }
        }
    }

    private static final class InitResultListener implements YhCallbackListener<String> {

        final Activity activity;
        final WelrirelNSdk sdk;

        InitResultListener(WelrirelNSdk sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void callback(int code, String msg) {
            // Code 0 is success; any other code resets state to Default and passes msg on as the
            // failure text.
            if (code == 0) {
                sdk.state = SDKState.Inited;
                sdk.nsdk.onInitCallback(NSdkStatusCode.INIT_SUCCESS, "初始化成功", sdk.state);

                if (sdk.loginPending) {
                    // Replays the login that login() deferred while init was still pending.
                    sdk.login(activity);
                }
            } else {
                sdk.state = SDKState.Default;
                sdk.nsdk.onInitCallback(NSdkStatusCode.INIT_FAILURE, msg, sdk.state);
            }
        }
    }

    private static final class TimingTaskListener implements YhCallbackListener<String> {

        final Activity activity;
        final WelrirelNSdk sdk;

        TimingTaskListener(WelrirelNSdk sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void callback(int code, String msg) {
            // Codes other than 401 are ignored.
            switch (code) {
                case 401:
                    // Logs out of YhSDK before reporting the exit through the exit callback.
                    sdk.yhSdk.logout(activity);
                    //使用onExitCallBack表示退出结果：成功或失败
                    sdk.nsdk.onExitCallBack(NSdkStatusCode.EXIT_COMFIRM, "退出成功");
                    break;
            }
        }
    }

    private static final class LoginListener implements YhCallbackListener<String> {

        final WelrirelNSdk sdk;

        LoginListener(WelrirelNSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public void callback(int code, String msg) {
            sdk.log.info(code + " " + msg);
            // Code 0 means success, 200 means cancel, and 300 or any other code means failure;
            // every non-success branch puts state back to Inited so login can be called again.
            if (code == 0) {
                // On success msg is the token; it is kept in NSdkConfig.token and returned as sid.
                sdk.state = SDKState.Logined;
                NSdkConfig.token = msg;
                // uid and account are left empty; callers get the token only as sid.
                NSLoginResult loginResult = new NSLoginResult("", msg, "登录成功", true, "");
                sdk.nsdk.onLoginCallback(NSdkStatusCode.LOGIN_SUCCESS, loginResult, sdk.state);
            } else if (code == 300) {
                sdk.state = SDKState.Inited;
                NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
                sdk.nsdk.onLoginCallback(NSdkStatusCode.LOGIN_FAILURE, loginResult, sdk.state);
            } else if (code == 200) {
                sdk.state = SDKState.Inited;
                NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
                sdk.nsdk.onLoginCallback(NSdkStatusCode.LOGIN_CANCEL, loginResult, sdk.state);
            } else {
                sdk.state = SDKState.Inited;
                NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
                sdk.nsdk.onLoginCallback(NSdkStatusCode.LOGIN_FAILURE, loginResult, sdk.state);
            }
        }
    }

    private static final class PayListener implements YhCallbackListener<String> {

        final WelrirelNSdk sdk;

        PayListener(WelrirelNSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public void callback(int code, String msg) {
            // Code 600 means success and 602 means cancel; every other code counts as failure, and
            // msg is passed through unchanged in all three cases.
            if (code == 600) {
                sdk.nsdk.onPayCallback(NSdkStatusCode.PAY_SUCCESS, msg);
            } else if (code == 602) {
                sdk.nsdk.onPayCallback(NSdkStatusCode.PAY_CANCEL, msg);
            } else {
                sdk.nsdk.onPayCallback(NSdkStatusCode.PAY_FAILURE, msg);
            }
        }
    }

    private static final class AppIdExtComponent extends ExtComponent {

        final WelrirelNSdk sdk;

        AppIdExtComponent(WelrirelNSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public String getCurrentAppId() {
            // Reads NSdkConfig.appInfo on each call, so it always returns the current app id.
            return NSdkConfig.appInfo.appId;
        }
    }

    private static final class ExitConfirmListener implements DialogInterface.OnClickListener {

        final Activity activity;
        final WelrirelNSdk sdk;

        ExitConfirmListener(WelrirelNSdk sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Logs out of YhSDK, closes the dialog, then reports EXIT_COMFIRM.
            sdk.yhSdk.logout(activity);
            //使用onExitCallBack表示退出结果：成功或失败
            dialog.dismiss();
            sdk.nsdk.onExitCallBack(NSdkStatusCode.EXIT_COMFIRM, "退出成功");
        }
    }

    private static final class ExitCancelListener implements DialogInterface.OnClickListener {

        final WelrirelNSdk sdk;

        ExitCancelListener(WelrirelNSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only closes the dialog and reports EXIT_CANCLE; the YhSDK session is left as it was.
            dialog.dismiss();
            //使用onExitCallBack表示退出结果：成功或失败
            sdk.nsdk.onExitCallBack(NSdkStatusCode.EXIT_CANCLE, "退出取消");
        }
    }
}
