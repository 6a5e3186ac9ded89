/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk.bean;

public class AppInfo {
    public String appId;
    public String appKey;
    public String ext;
}
