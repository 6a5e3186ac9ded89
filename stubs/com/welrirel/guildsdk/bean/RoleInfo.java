/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk.bean;

public class RoleInfo {
    public String userId;
    public String roleName;
    public String roleId;
    public int zoneId;
    public String itemSubject;
    public String privateField;
    public String extend;
}
