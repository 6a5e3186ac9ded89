/*
 * Loads SDK settings once from the asset hfnsdk/config/sdkconf.xml into a shared singleton.
 * parseConfigXml fills configMap with each tag's first attribute and registers component tags in
 * PluginFactory's class table. init then moves the channel ids and sdkversion out of the map and
 * sets static NSdkConfig fields such as debug mode, server prefixes, log model and orientation.
 * Last, it decodes appid, appkey and the packed ext field in place. A failed parse leaves
 * initialized false and throws NSdkException, so init can be called again.
 */
package com.welrirel.nsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.welrirel.nsdk.util.AssetReader;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.ValueDecoder;
import com.welrirel.nsdk.exception.NSdkException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

final class SdkConfig {
	private static SdkConfig instance = null;

	/**
	 * Set only after the XML parses; once it is true, later init calls return at once.
	 */
	boolean initialized = false;// 未初始化配置

	String channelId = null;
	String subChannelId = null;

	PluginFactory registry = null;
	Map<String, String> configMap = null;

	private SdkConfig() {
		registry = PluginFactory.getInstance();
		configMap = new HashMap<String, String>();
	}

	void init(Context context) throws NSdkException {
		if (initialized) {
			return;
		}

		try {
			parseConfigXml(context);
			this.initialized = true;
		} catch (Exception e) {
			this.initialized = false;
			throw new NSdkException("channel config init exception:", e);
		}

		// Channel ids and sdkversion are removed after copying, so configMap keeps only the other
		// keys; a missing key becomes an empty string.
		if (configMap.containsKey("channelid")) {
			this.channelId = configMap.get("channelid");
			configMap.remove("channelid");
		} else {
			this.channelId = "";
		}

		if (configMap.containsKey("subchannelid")) {
			this.subChannelId = configMap.get("subchannelid");
			configMap.remove("subchannelid");
		} else {
			this.subChannelId = "";
		}

		if (configMap.containsKey("sdkversion")) {
			NSdkConfig.sdkVersion = configMap.get("sdkversion");
			configMap.remove("sdkversion");
		} else {
			NSdkConfig.sdkVersion = "";
		}

		// parseBoolean gives false for a missing key (null) or for any text other than "true" in
		// any case, so the non-debug prefixes are the default.
		NSdkConfig.debugMode = Boolean.parseBoolean(configMap.get("debug"));
		if (NSdkConfig.debugMode) {
			NSdkConfig.sessionPrefix = "https://203.0.113.10:5003/";
			NSdkConfig.signPrefix = "https://203.0.113.10:8086/";
		} else {
			NSdkConfig.sessionPrefix = "https://gateway.example:4005/";
			NSdkConfig.signPrefix = "https://gateway.example:4006/";
			// A payserver entry replaces only the sign prefix, and only outside debug mode.
			if (configMap.containsKey("payserver")) {
				NSdkConfig.signPrefix = configMap.get("payserver");
			}
		}

		if (configMap.containsKey("logmodel")) {
			try {
				// A non-numeric value leaves configVersion unchanged and keeps logmodel in the
				// map, because remove runs only after a successful parse.
				NSdkConfig.configVersion = Integer.parseInt(configMap
						.get("logmodel"));
				configMap.remove("logmodel");
			} catch (Exception e) {
				Logger.getInstance().debug("获取日志级别错误：", e);
			}
		}

		if (configMap.containsKey("landscape")) {
			try {
				// parseBoolean does not throw; any value other than "true" gives false.
				NSdkConfig.landscape = Boolean.parseBoolean(configMap
						.get("landscape"));
			} catch (Exception e) {
				Logger.getInstance().debug("横竖屏错误：", e);
				e.printStackTrace();
			}
		}

		decodeConfigValues();
	}

	private void decodeConfigValues() {
		// The decoded value replaces the original under the same key. If decoding throws, the raw
		// value is put back, so the key is kept either way.
		if (configMap.containsKey("appid")) {
			String appId = configMap.get("appid");
			configMap.remove("appid");
			try {
				configMap.put("appid", new String(ValueDecoder.decode(appId)));
			} catch (Exception e) {
				e.printStackTrace();
				configMap.put("appid", appId);
			}
		}

		if (configMap.containsKey("appkey")) {
			String appKey = configMap.get("appkey");
			configMap.remove("appkey");
			try {
				configMap.put("appkey", new String(ValueDecoder.decode(appKey)));
			} catch (Exception e) {
				e.printStackTrace();
				configMap.put("appkey", appKey);
			}
		}

		if (!configMap.containsKey("ext")) {
			return;
		}

		String encodedExt = configMap.get("ext");
		if (TextUtils.isEmpty(encodedExt)) {
			return;
		}

		String ext = null;
		try {
			ext = new String(ValueDecoder.decode(encodedExt));
		} catch (Exception e) {
			Logger.getInstance().debug("解析额外字段异常：", e);
			return;
		}

		// decoded ext is a list of "key:value" entries separated by '|'
		String[] exts = ext.split("\\|");
		if (exts == null) {
			return;
		}

		// Example: a decoded "a:1|b:x:y|c" adds a=1 and b=x:y, because only the first colon
		// splits, and skips c, which has no colon. An entry overwrites any earlier key of the same
		// name.
		for (int i = 0; i < exts.length; i++) {
			int offset = exts[i].indexOf(":");
			if (offset == -1) {
				continue;
			}

			configMap.put(exts[i].substring(0, offset),
					exts[i].substring(offset + 1));
		}
		// ext is removed only after a successful decode; an empty ext or a decode error returns
		// early and leaves ext in the map.
		configMap.remove("ext");
	}

	void parseConfigXml(Context context) throws Exception {
		// xml 解析
		XmlPullParser xmlParser = Xml.newPullParser();
		String xmlContent = AssetReader.getInstance().readText(context,
				"hfnsdk/config/sdkconf.xml");
		xmlParser.setInput(new StringReader(xmlContent));
		int eventType = xmlParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				// The configer tag and any tag without attributes are skipped. next() is called
				// here because continue bypasses the advance at the end of the loop.
				if ("configer".equals(tag) || xmlParser.getAttributeCount() == 0) {
					eventType = xmlParser.next();
					continue;
				}

				if ("component".equals(tag)) {
					// A component tag maps its first attribute to its second in the factory's
					// pluginClasses, so it needs at least two attributes.
					registry.pluginClasses.put(xmlParser.getAttributeValue(0),
							xmlParser.getAttributeValue(1));
				} else {
					// Every other tag stores its first attribute under the tag name, so a repeated
					// tag keeps its last value.
					configMap.put(tag, xmlParser.getAttributeValue(0));
				}
				break;
			default:
				break;
			}
			eventType = xmlParser.next();
		}
	}

	static SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}

		return instance;
	}
}
