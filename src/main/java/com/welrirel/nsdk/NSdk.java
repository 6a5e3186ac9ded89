package com.welrirel.nsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import com.welrirel.nsdk.channel.ApplicationHandler;
import com.welrirel.nsdk.channel.ExtComponent;
import com.welrirel.nsdk.channel.SdkComponent;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.MetaDataUtils;
import com.welrirel.nsdk.bean.NSAppInfo;
import com.welrirel.nsdk.bean.NSLoginResult;
import com.welrirel.nsdk.bean.NSPayInfo;
import com.welrirel.nsdk.bean.NSRoleInfo;
import com.welrirel.nsdk.exception.NSdkException;

import java.util.Locale;

/**
 * 提供初始化、登录、支付三大功能入口<br>
 */
@SuppressWarnings("unused")
public final class NSdk {
    /**
     * Set only by onInitCallback on INIT_SUCCESS, and cleared again if init throws; login, pay,
     * accountSwitch and the lifecycle forwards all do nothing while it is false.
     */
    private boolean initialized = false;
    private static NSdk instance = null;

    private ComponentDispatcher lifecycle = null;
    private SdkComponent plugin = null;
    private SdkConfig config = null;
    /**
     * Shared guard for login and accountSwitch: while true, a second call within the window does
     * not reach the plugin. It is cleared by the login, account-switch and logout callbacks, by
     * onStart and onResume, and by the runnable posted one second after each call.
     */
    boolean actionPending = false;

    private NSdkListener<String> initListener = null;
    private NSdkListener<NSLoginResult> loginListener = null;
    private NSdkListener<String> payListener = null;
    private NSdkListener<String> accountSwitchListener = null;
	private NSdkListener<String> exitListener = null;
    private NSdkListener<String> logoutListener = null;
    private NSdkListener<String> timingTaskListener = null;

    // 日志对象
    private Logger logger = null;
    private PluginFactory pluginFactory = null;
    ApplicationHandler appProxy = null;

    private NSdk() {
        logger = Logger.getInstance();
        config = SdkConfig.getInstance();
        pluginFactory = PluginFactory.getInstance();
        lifecycle = ComponentDispatcher.getInstance();
    }

    /**
     * 1.NSDK初始化
     *
     * An initialization is required to use the invoke more value-added services later.<br>
     * 后续使用NSDK其它的功能之前，你需要进行一次NSDK的初始化。<br>
     * The {@link NSdkListener#callback(int, Object)}will be invoked after the init request is done.<br>
     * 初始化完成后，会回调${@link NSdkListener#callback(int, Object)}并传入初始化结果。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文的Activity。<br>
     * @param appInfo  NSDK initialization information.<br>
     *                 NSDK初始化依赖的信息。<br>
     * @param listener A callback will be executed after the initialization is done.<br>
     *                 初始化完成之后执行的回调<br>
     * @throws NSdkException Any exception will be reported during the whole procedure of initialization.<br>
     *                       初始化过程中所发生的异常信息<br>
     */
    public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String>
            listener) throws NSdkException {
        logger.info("\u63a5\u5165NSDK\u521d\u59cb\u5316\u63a5\u53e3");
        if (activity == null) {
            String errMsg = "\u4f20\u5165activity \u53c2\u6570\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        if (appInfo == null) {
            String errMsg = "\u914d\u7f6e\u4fe1\u606f\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        if (listener == null) {
            String errMsg = "\u56de\u8c03\u4fa6\u542c\u5668\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        // The listener is stored before the initialized check, so a repeated init still reports to
        // the newest listener.
        initListener = listener;
        
        // A repeated init reports success at once and returns, so the channel is set up only once.
        if (initialized) {
        	initListener.callback(NSdkStatusCode.INIT_SUCCESS, "\u521d\u59cb\u5316\u6210\u529f");
        	return;
        }
        // 初始化数据
        NSdkConfig.appInfo = appInfo;
        try {
            // 读取配置文件
            config.init(activity);
            // The plugin is created only once; later init calls reuse the same instance.
            if (plugin == null) {
                // createPlugin returns null when no class is mapped to "sdk", and plugin.init
                // below then throws. The catch answers that with INIT_FAILURE.
                plugin = (SdkComponent) pluginFactory.createPlugin(
                        PluginType.sdk.toString().toLowerCase(Locale.getDefault()));
            }
            lifecycle.initComponent();
            // Success is not set here; initialized becomes true only when the plugin reports
            // INIT_SUCCESS through onInitCallback.
            plugin.init(activity, config.configMap);
        } catch (Exception e) {
            // Every failure, including the NSdkException from createPlugin, is answered with
            // INIT_FAILURE.
            initialized = false;
            onInitCallback(NSdkStatusCode.INIT_FAILURE, e.toString(), SDKState.Default);
        }
    }

    /**
     * 2.登录
     *
     * user login.<br>
     * 打开登陆页面进行用户登录。<br>
     * Before calling this method, you must make sure {@link NSdk#init(Activity, NSAppInfo, NSdkListener)}
     * is already finished successfully.<br>
     * 调用该接口前，务必确保{@link NSdk#init(Activity, NSAppInfo, NSdkListener)}已初始化成功。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文的Activity<br>
     * @param listener A callback will be executed after user login is done.<br>
     *                 登录结束之后执行的回调.<br>
     * @throws NSdkException Any exceptions during an user login.<br>
     *                       登录过程中所发生的异常信息<br>
     */
    public void login(Activity activity, NSdkListener<NSLoginResult> listener) throws NSdkException {
        logger.info("\u63a5\u5165NSDK\u767b\u5f55\u63a5\u53e3");
        // Before init succeeds, login returns quietly: no exception is thrown and the listener is
        // never called.
        if (!initialized) {
            logger.info("\u63a5\u5165NSDK\u767b\u5f55\u63a5\u53e3-\u672a\u521d\u59cb\u5316\u3002");
            return;
        }
        if (activity == null) {
            String errMsg = "\u4f20\u5165activity \u53c2\u6570\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        if (listener == null) {
            String errMsg = "\u56de\u8c03\u4fa6\u542c\u5668\u4e0d\u80fd\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }

        // The listener is replaced even when the call is dropped by the guard, so the pending
        // result goes to the newest listener.
        loginListener = listener;
        //添加防快速点击
        if (null != plugin) {
            if(!actionPending){
                actionPending = true;
                plugin.login(activity);
            }
        }

        //添加防快速点击
        new Handler().postDelayed(new ResetStateRunnable(this),1000);
    }


    /**
     * 切换账号
     * @param activity 当前上下文的Activity
     */
    public void accountSwitch(Activity activity) {
        logger.info("\u63a5\u5165NSDK\u5207\u6362\u8d26\u53f7\u63a5\u53e3");
        if (!initialized) {
            logger.info("\u63a5\u5165NSDK\u767b\u5f55\u63a5\u53e3-\u672a\u521d\u59cb\u5316\u3002");
            return;
        }
        //添加防快速点击
        if (null != plugin) {
            if(!actionPending){
                actionPending = true;
                plugin.accountSwitch(activity);
            }
        }
        //添加防快速点击
        new Handler().postDelayed(new ResetFlagRunnable(this),1000);
    }

    /**
     * 注册需要回调
     * @param listener
     */
    public void setAccountSwitchListener(NSdkListener<String> listener){
        logger.info("\u8bbe\u7f6eNSDK\u5207\u6362\u8d26\u53f7\u76d1\u542c");
        accountSwitchListener = listener;
    }

    public void setLogoutListener(NSdkListener<String> listener){
        logger.info("\u8bbe\u7f6eNSDK\u6ce8\u9500\u8d26\u53f7\u76d1\u542c");
        logoutListener = listener;
    }

    public void setTimingTaskListener(NSdkListener<String> listener){
        logger.info("\u8bbe\u7f6eNSDK\u4efb\u52a1\u76d1\u542c");
        timingTaskListener=listener;
    }


    public void setOnExitListener(NSdkListener<String> listener){
        logger.info("\u8bbe\u7f6eNSDK\u9000\u51fa\u76d1\u542c");
        exitListener=listener;
    }

    public void showPersonalCenter(Activity activity){
        if(null!=plugin){
            plugin.showPersonalCenter(activity);
        }
    }

    public void showToolBar(Activity activity){
        logger.info("\u663e\u793a\u6d6e\u6807");
        if (null != plugin) {
            plugin.showToolBar(activity);
        }
    }

    public void hideToolBar(Activity activity){
        logger.info("\u9690\u85cf\u6d6e\u6807");
        if(null!=plugin){
            plugin.hideToolBar(activity);
        }
    }

    /**
     * 注销接口
     * @param activity
     */
    public void logout(Activity activity){
        logger.info("\u63a5\u5165NSDK\u6ce8\u9500\u63a5\u53e3");
        if(null != plugin){
            plugin.logout(activity);
        }
    }

    /**
     * 退出游戏
     * @param activity
     */
    public void exit(Activity activity) throws NSdkException {
        logger.info("\u51c6\u5907\u9000\u51fa");
        if (activity == null) {
            throw new NSdkException("\u5f53\u524d\u4e0a\u4e0b\u6587\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (plugin == null) {
            throw new NSdkException("NSdk is not initialized");
        }
        plugin.exit(activity);
    }

    /**
     * 获取渠道信息
     *
     * @return 主渠道号@子渠道号@应用ID[@渠道类型]
     */
    public String getChannel() {
        if (config != null) {
            StringBuilder sb=new StringBuilder();
            sb.append(config.channelId)
                    .append("@").append(config.subChannelId).append("@");

            // The app id from the ext component wins over the configured "appid", but only after
            // init has succeeded and only when that id is not null.
            if(initialized && plugin.getNSExtComponent() != null && plugin.getNSExtComponent().getCurrentAppId()!=null) {
            	sb.append(plugin.getNSExtComponent().getCurrentAppId());
            } else if(TextUtils.isEmpty(config.configMap.get("appid"))){
            	sb.append("");
            } else{
            	sb.append(config.configMap.get("appid"));
            	
            }

            // channelType comes from setChannelType and is empty until that is called.
            if(!TextUtils.isEmpty(channelType)) {
            	sb.append("@").append(channelType);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 获取主渠道号
     * @return main channel ID
     */
    public String getChannelId() {
        if (config != null) {
            return config.channelId;
        }
        return "";
    }

    /**
     * 获取子渠道号
     * @return sub channel ID
     */
    public String getSubChannelId() {
        if (config != null) {
            return config.subChannelId;
        }
        return "";
    }

    /**
     * 获取应用ID
     * @return Appplication ID
     */
    public String getAppId() {
        if (config != null) {
        	if(initialized && plugin.getNSExtComponent() != null && plugin.getNSExtComponent().getCurrentAppId()!=null) {
            	return plugin.getNSExtComponent().getCurrentAppId();
            } else {
            	// This may return null when "appid" is missing from the config map, whereas
            	// getChannel writes an empty string in that case.
            	return config.configMap.get("appid");
            }
        }
        return "";
    }

    /**
     * 3.支付
     *
     * 支付特定内容。
     * The {@link NSdkListener#callback(int, Object)} will be invoked after the pay
     * request is done.<br>
     * 支付完成之后会回调{@link NSdkListener#callback(int, Object)}并传入支付结果。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文的Activity。<br>
     * @param payInfo  The payment information.<br>
     *                 NSDK支付信息。<br>
     * @param listener A callback will be executed after the payment is done.<br>
     *                 支付完成之后执行的回调。<br>
     * @throws NSdkException Any exception will be reported during the whole procedure of payment.<br>
     *                       支付过程中所发生的异常信息<br>
     */
    public void pay(Activity activity, NSPayInfo payInfo, NSdkListener<String> listener)
    		throws NSdkException {
        logger.info("\u5f00\u59cb\u652f\u4ed8");
        // Like login, pay before a successful init returns without any exception or callback.
        if (!initialized) {
            logger.info("\u5f00\u59cb\u652f\u4ed8-\u672a\u521d\u59cb\u5316\u3002");
            return;
        }
        if (activity == null) {
            String errMsg = "\u4f20\u5165activity \u53c2\u6570\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        if (payInfo == null) {
            String errMsg = "\u652f\u4ed8\u4fe1\u606f\u4e0d\u80fd\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }
        if (listener == null) {
            String errMsg = "\u652f\u4ed8\u56de\u8c03\u4fa6\u542c\u4e3a\u7a7a";
            throw new NSdkException(errMsg);
        }

        payListener = listener;
        if (null != plugin) {
            plugin.pay(activity, payInfo);
        }
    }

    /**
     * 5.提交游戏数据到渠道供SDK使用.<br>
     * 游戏收集的用户游戏数据传到游戏渠道，游戏渠道做相关业务处理。
     * @param activity Current activity.<br>
     *                 当前上下文的Activity。<br>
     * @param info     NSDK 数据统计。<br>
     */
    public void submitGameInfo(Activity activity, NSRoleInfo info) {
    	// info is read before any check, so a null info throws a NullPointerException.
    	logger.info("\u63d0\u4ea4\u6e38\u620f\u4fe1\u606f\uff1a" + info.toJson());
        if (null != plugin) {
            plugin.submitLoginGameRole(activity, info);
        }
    }

    /**
     * 获取sdk版本.
     *
     * @return SDK的版本号<br>
     */
    public String getSdkVersion() {
        return NSdkConfig.sdkVersion;
    }

    /**
     * This is the only place that sets initialized. initListener must already be set by init, or
     * the call on it throws a NullPointerException.
     */
    public void onInitCallback(int code, String msg, SDKState state) {
        logger.info("[init] state:" + state + ", code:" + code + ", response:" + msg);
        if(code == NSdkStatusCode.INIT_SUCCESS) {
        	initialized = true;
        }
        // The listener is called for every code, not only for success.
        initListener.callback(code, msg);
    }

    public void onLoginCallback(int code, NSLoginResult result, SDKState state) {
        //重置防快速点击标志
        actionPending = false;
        if (loginListener != null) {
            loginListener.callback(code, result);
        }
    }

    public void onPayCallback(int code, String result) {
        logger.info("[pay] code is " + code + " and the message is " + result);
        if (payListener != null) {
            payListener.callback(code, result);
        }
    }
    /**
     * 切换账号回调
     * @param code
     * @param msg
     */
    public void onAccountSwitchCallBack(int code, String msg){
        logger.info("[AccountSwitch] code is "+code+" and the message is "+msg);
        //重置防快速点击标志
        actionPending = false;
        if(accountSwitchListener!=null){
            accountSwitchListener.callback(code,msg);
        }
    }

    /**
     * 退出游戏回调
     * @param code
     * @param msg
     */
    public void onExitCallBack(int code, String msg){
        logger.info("[exit] code is "+code+" and the message is "+msg);
        if(exitListener!=null){
            exitListener.callback(code,msg);
        }
    }

    public void onLogoutCallBack(int code, String msg){
        logger.info("[Logout] code is "+code+" and the message is "+msg);
        //重置防快速点击标志
        actionPending = false;
        if(logoutListener!=null){
            logoutListener.callback(code,msg);
        }
    }

    public void onTimingTaskCallBack(int code,String msg){
        logger.info("[TimingTask] code is "+code+" and the message is "+msg);
        if(timingTaskListener!=null){
            timingTaskListener.callback(code,msg);
        }
    }

    /**
     * 6.Activity result callback.
     * Forwards the activity's
     * {@link Activity#onActivityResult(int, int, Intent)} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity    Current activity.<br>
     *                    当前上下文Activity。<br>
     * @param requestCode The requestCode brought by
     *                    {@link Activity#onActivityResult(int, int, Intent)}
     *                    当前上下文产生的requestCode。<br>
     * @param resultCode  The resultCode brought by
     *                    {@link Activity#onActivityResult(int, int, Intent)}
     *                    当前上下文产生的resultCode。<br>
     * @param intent      The intent brought by
     *                    {@link Activity#onActivityResult(int,int,Intent)}
     *                    当前上下文产生的intent。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onStop(Activity activity)
     * @see #onStart(Activity activity)
     * @see #onBackPressed(Activity activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onActivityResult(Activity activity,
                                 int requestCode, int resultCode, Intent intent) {
        logger.info("=====onActivityResult=====");
        if (initialized) {
            lifecycle.dispatchActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    /**
     * 6.Activity backed callback.
     * Forwards the activity's {@link Activity#onBackPressed()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onStop(Activity activity)
     * @see #onStart(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onBackPressed(Activity activity) {
        logger.info("=====onBackPressed=====");
        if (initialized) {
            lifecycle.dispatchBackPressed(activity);
        }
    }

    /**
     * 6.Activity onStart callback.
     * Forwards the activity's {@link Activity#onStart()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onResume(Activity activity)
     * @see #onPause(Activity activity)
     * @see #onStop(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onStart(Activity activity) {
        logger.info("=====onStart=====");
        //重置防快速点击标志
        actionPending = false;
        if (initialized) {
            lifecycle.dispatchStart(activity);
        }
    }

    /**
     * 6.Activity onPause callback.
     * Forwards the activity's {@link Activity#onPause()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onResume(Activity activity)
     * @see #onStop(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onPause(Activity activity) {
        logger.info("=====onPause=====");
        if (initialized) {
            lifecycle.dispatchPause(activity);
        }
    }

    /**
     * 6.Activity onResume callback.
     * Forwards the activity's {@link Activity#onResume()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onPause(Activity activity)
     * @see #onStop(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onResume(Activity activity) {
        logger.info("=====onResume=====");
        //重置防快速点击标志
        actionPending = false;
        if (initialized) {
            lifecycle.dispatchResume(activity);
        }
    }

    /**
     * 6.Activity onStop callback.
     * Forwards the activity's {@link Activity#onStop()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onStop(Activity activity) {
        logger.info("=====onStop=====");
        if (initialized) {
            lifecycle.dispatchStop(activity);
        }
    }

    /**
     * 6.Activity onDestroy callback.
     * Forwards the activity's {@link Activity#onDestroy()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onStop(Activity activity)
     * @see #onRestart(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onDestroy(Activity activity) {
        logger.info("=====onDestroy=====");
        if (initialized) {
            lifecycle.dispatchDestroy(activity);
        }
    }

    /**
     * 6.Activity onRestart callback.
     * Forwards the activity's {@link Activity#onRestart()} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文Activity。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onStop(Activity activity)
     * @see #onDestroy(Activity activity)
     * @see #onNewIntent(Activity activity, Intent newIntent)
     */
    public void onRestart(Activity activity) {
        logger.info("=====onRestart=====");
        if (initialized) {
            lifecycle.dispatchRestart(activity);
        }
    }

    /**
     * 6.Activity onNewIntent callback.
     * Forwards the activity's {@link Activity#onNewIntent(Intent)} method to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity  Current activity.<br>
     *                  当前上下文Activity。<br>
     * @param newIntent New intent for the current activity.<br>
     *                  Activity中新的Intent。<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onStop(Activity activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     */
    public void onNewIntent(Activity activity, Intent newIntent) {
        logger.info("=====onNewIntent=====");
        if (initialized) {
            lifecycle.dispatchNewIntent(activity, newIntent);
        }
    }

    /**
     * 6.Activity onConfigurationChanged callback.
     * Forwards the activity's {@link Activity#onConfigurationChanged(Configuration)} method
     * to the channel components.<br>
     * 在Activity对应的方法中调用该方法即可。开发者并不需要详细了解各渠道的特征。<br>
     *
     * @param activity       Current activity.<br>
     *                       当前上下文Activity。<br>
     * @param newConfig The new configuration.<br>
     *                       新的Configuration.<br>
     * @see #onPause(Activity activity)
     * @see #onResume(Activity activity)
     * @see #onActivityResult(Activity, int, int, Intent)
     * @see #onBackPressed(Activity)
     * @see #onStart(Activity)
     * @see #onStop(Activity activity)
     * @see #onDestroy(Activity activity)
     * @see #onRestart(Activity activity)
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        logger.info("=====onConfigurationChanged=====");
        if (initialized) {
            lifecycle.dispatchConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * 创建Application的代理对象.
     *
     * create an instance of the {@link ApplicationHandler}
     * for the application's proxy.<br>
     * 创建一个{@link ApplicationHandler} 实例对象。
     *
     * @param application Current application.<br>
     *                    当前Application的上下文。<br>
     */
    void newApplication(Application application) {
        // The proxy is created once per process; later calls do nothing.
        if (appProxy != null) {
            return;
        }
        // The proxy class name comes from the manifest meta-data "NSdkAppProxy"; when it is
        // absent, no proxy is made and the Application hooks skip it.
        String appCls = MetaDataUtils.getMetaData(application, "NSdkAppProxy");
        if (TextUtils.isEmpty(appCls)) {
            return;
        }
        try {
            // This needs a public no-argument constructor. Any failure is only logged and leaves
            // appProxy null.
            appProxy = (ApplicationHandler) Class.forName(appCls).newInstance();
            // The config map should already be loaded, which NSdkApplication.attachBaseContext
            // does just before this call.
            appProxy.init(SdkConfig.getInstance().configMap);
        } catch (ClassNotFoundException e) {
            logger.logException("The class named " + appCls + " is not found:", e);
        } catch (InstantiationException e) {
            logger.logException(appCls + "no such a constructor():", e);
        } catch (Exception e) {
            logger.logException("new application instance exception:", e);
        }
    }

    /**
     * 创建扩展接口对象.
     *
     * @return 扩展接口类型
     */
    ExtComponent newNSExtComp() {
        // plugin is null until init has run, so calling this earlier throws a
        // NullPointerException.
        return plugin.getNSExtComponent();
    }

    private String channelType;

    public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
    
    /**
     * 获取NSdk实例
     *
     * @return {@link NSdk} 对象实例
     */
    public static NSdk getInstance() {
        // The singleton is created lazily without locking, so first access is expected on one
        // thread.
        if (instance == null) {
            instance = new NSdk();
        }
        return instance;
    }

}
