package com.welrirel.nsdk;

/**
 * Describes the NSDK's state.<br>
 * 代表NSDK执行到位当前状态<br>
 */
public enum SDKState {
    /**
     * 初始化值<br>
     */
    Default,
    /**
     * 正在初始化<br>
     */
    Initing,
    /**
     * 初始化完成<br>
     */
    Inited,
    /**
     * 正在登录<br>
     */
    Login,
    /**
     * 登录成功<br>	
     */
    Logined
}
