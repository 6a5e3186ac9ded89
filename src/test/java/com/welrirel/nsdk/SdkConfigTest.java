/*
 * Checks how SdkConfig reads the shipped sdkconf.xml, how it decodes its values and how an order
 * is signed. The first test reads the loaded config. The second puts values into configMap and
 * calls the private decodeConfigValues by reflection. The third builds an NSignReqBean and
 * compares its sign with BackendServer.md5 over the expected text.
 */
package com.welrirel.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.prirotor.nsdk.welrirel.v2_0_0.WelrirelNSdk;
import com.welrirel.guildsdk.server.BackendServer;
import com.welrirel.nsdk.bean.NSAppInfo;
import com.welrirel.nsdk.bean.NSignReqBean;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

public class SdkConfigTest extends SdkTestCase {

    @Test
    public void theShippedConfigRegistersComponentsAndTakesOutTheChannelFacts() {
        SdkConfig config = SdkConfig.getInstance();
        // The same WelrirelNSdk class is registered for both the sdk and the activity components.
        assertEquals(WelrirelNSdk.class.getName(), config.registry.pluginClasses.get("sdk"));
        assertEquals(WelrirelNSdk.class.getName(), config.registry.pluginClasses.get("activity"));
        assertEquals("1027", config.channelId);
        assertEquals("1", config.subChannelId);
        assertEquals("2.0.0", NSdkConfig.sdkVersion);
        // channelid and sdkversion are taken out of configMap into their own fields, while appid
        // and appkey stay in the map, decoded.
        assertFalse(config.configMap.containsKey("channelid"));
        assertFalse(config.configMap.containsKey("sdkversion"));
        assertEquals("1001", config.configMap.get("appid"));
        assertEquals("nsdk-demo-key", config.configMap.get("appkey"));
        assertFalse(NSdkConfig.isDebugMode());
        // Without a backend override, the sign and token-check URLs are the shipped https ones.
        assertTrue(NSdkConfig.getSignKey().startsWith("https://"));
        assertTrue(NSdkConfig.getVerifyTokenKey().startsWith("https://"));
    }

    @Test
    public void decodingKeepsAPlainValueAndExpandsExtIntoEntries() throws Exception {
        SdkConfig config = SdkConfig.getInstance();
        config.configMap.put("appid", "10001");
        config.configMap.put("ext", Base64.encodeToString("server:s1|broken|url:http://h".getBytes(), 0));
        // decodeConfigValues is private, so it is reached through reflection.
        Method decode = SdkConfig.class.getDeclaredMethod("decodeConfigValues");
        decode.setAccessible(true);
        decode.invoke(config);
        // A value that is not meant to be decoded, here appid "10001", is expected to stay as it
        // was.
        assertEquals("10001", config.configMap.get("appid"));
        assertEquals("s1", config.configMap.get("server"));
        assertEquals("http://h", config.configMap.get("url"));
        assertFalse(config.configMap.containsKey("broken"));
        assertFalse(config.configMap.containsKey("ext"));
    }

    @Test
    public void anOrderIsSignedOverItsFieldsInTheDocumentedOrder() throws Exception {
        NSdkConfig.appInfo = new NSAppInfo();
        NSdkConfig.appInfo.appId = "a";
        NSdkConfig.appInfo.appKey = "k";
        NSignReqBean.Builder builder = new NSignReqBean.Builder();
        builder.userId = "u";
        builder.roleId = "r";
        builder.serverId = 1;
        builder.money = 600;
        JSONObject order = new JSONObject(builder.build().toJson());
        // The sign covers appId, userId, roleId, serverId, the channel, the constant 4, the money
        // and the app key, joined by '|'. The channel part still ends in 1001 from the config, not
        // the appInfo's "a".
        assertEquals(BackendServer.md5("a|u|r|1|1027@1@1001|4|600|k"), order.getString("sign"));
    }
}
