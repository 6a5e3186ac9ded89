/*
 * Application base that reads the SDK configuration as soon as the base context is attached, then
 * builds the optional application proxy named in manifest meta-data and forwards create and
 * configuration-change events to it.
 */
package com.welrirel.nsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.welrirel.nsdk.util.Logger;

/**
 * 所有继承该类的子类都能够使用NSdk，负责NSdk的<br>
 * {@link Application#attachBaseContext(Context)}、
 * {@link Application#onCreate()}、
 * {@link Application#onConfigurationChanged(Configuration)}等方法。<br>
 */
public class NSdkApplication extends Application {

    @Override
    public void onCreate() {
        Logger.getInstance().info("\u63a5\u5165NSDK\u7684Application");
        super.onCreate();
        // appProxy stays null when no proxy is declared or it failed to load, so each forward is
        // guarded.
        if (NSdk.getInstance().appProxy != null) {
            NSdk.getInstance().appProxy.onApplicationCreate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (NSdk.getInstance().appProxy != null) {
            NSdk.getInstance().appProxy.onApplicationConfigurationChanged(this, newConfig);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Config is read before newApplication because the proxy is initialised with its
        // configMap; failure is only logged.
        try {
            // 读取配置文件
            SdkConfig.getInstance().init(base);
        } catch (Exception e) {
            Logger.getInstance().error("\u8bfb\u53d6/\u89e3\u6790\u914d\u7f6e\u6587\u4ef6\u5f02\u5e38\uff1a", e);
        }

        NSdk.getInstance().newApplication(this);
        if (NSdk.getInstance().appProxy != null) {
            NSdk.getInstance().appProxy.attachBaseContext(this, base);
        }
    }

}
