package com.welrirel.nsdk;

import android.app.Activity;

import com.welrirel.nsdk.channel.ExtComponent;
import com.welrirel.nsdk.exception.NSdkException;

/**
 * Extra service for the channels.<br>
 * 一些额外的服务接口<br>
 */
public class NSdkExt {
    private static NSdkExt instance = null;
    private ExtComponent extComponent = null;
    private NSdkListener<String> vipListener;

    private NSdkExt() {
        // The ext component is captured once, when the singleton is first made. If NSdkExt is
        // first used before init has created the plugin, this throws; if it is made while
        // getNSExtComponent is null, it stays null for the process.
        extComponent = NSdk.getInstance().newNSExtComp();
    }

    /**
     * 获取VIP信息.<br>
     *
     * @param activity Current activity.<br>
     *                 当前上下文的Activity。<br>
     * @param guid     查询的GUID。<br>
     * @param listener A callback will be executed after query is done.<br>
     *                 请求完成后会回调该方法并传入查询结果。<br>
     * @throws NSdkException Any exception will be reported during the whole procedure of {@code getVipInfo}.<br>
     *                       查询过程中的异常信息。<br>
     */
    public void getVipInfo(Activity activity, String guid, NSdkListener<String> listener) throws NSdkException {
        if (listener == null) {
            throw new NSdkException("\u56de\u8c03\u4fa6\u542c\u5668\u4e3a\u7a7a");
        }

        vipListener = listener;
        if (extComponent != null) {
            extComponent.vipinfo(activity, guid);
        } else {
            // With no ext component, the listener is answered at once with VIP_NO_CHANNEL and a
            // null result.
            listener.callback(NSdkStatusCode.VIP_NO_CHANNEL, null);
        }
    }

    public void getVipInfoCallBack(int code, String msg) {
        if (vipListener != null) {
            vipListener.callback(code, msg);
        }
    }

    /**
     * 获取实例对象.
     *
     * @return Instance of the NSdkExt.<br>
     *
     * NsdkExt实例对象。<br>
     */
    public static NSdkExt getInstance() {
        if (instance == null) {
            instance = new NSdkExt();
        }
        return instance;
    }
}
