/*
 * Plain holder for a game's id, key and extra channel text.
 */
package com.welrirel.nsdk.bean;

/**游戏信息实体类
 */
public class NSAppInfo {




    public String appId;
    public String appKey;
    public String ext;
}
