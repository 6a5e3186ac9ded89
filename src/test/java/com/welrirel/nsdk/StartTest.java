/*
 * Tests the app's startup path. It covers NSdkApplication loading the config, NSdkApplication
 * forwarding its lifecycle hooks to a proxy class named by the meta-data key "NSdkAppProxy", and
 * NSdkSplashActivity's orientation, image and hand-off to GameActivity. The proxy test rewrites
 * the package's meta-data through Robolectric's shadow package manager. It then drives a second
 * NSdkApplication by hand, calling attachBaseContext, onCreate and onConfigurationChanged in that
 * order, and RecordingProxy logs each hook that reaches it. The splash tests take the orientation
 * from SdkConfig's "landscape" entry and compare the drawable resource behind the first child of
 * the content layout.
 */
package com.welrirel.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.welrirel.example.GameActivity;
import com.welrirel.nsdk.channel.ApplicationHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartTest extends SdkTestCase {

    @Test
    public void theApplicationReadsTheConfigBeforeAnyActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NSdkApplication);
        assertTrue(SdkConfig.getInstance().initialized);
        assertEquals("1027", NSdk.getInstance().getChannelId());
    }

    @Test
    public void theProxyNamedByMetaDataGetsTheApplicationsHooks() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // This edits the live package info, so the new application sees this class name when it
        // looks up NSdkAppProxy. It assumes metaData is not null.
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                .applicationInfo.metaData.putString("NSdkAppProxy", RecordingProxy.class.getName());
        NSdkApplication application = new NSdkApplication();
        application.attachBaseContext(base);
        application.onCreate();
        application.onConfigurationChanged(new Configuration());
        // "init 1001" comes before "attachBaseContext", so the proxy receives its params map,
        // including its "appid" value, before its first hook runs. The calls list is static and
        // never cleared, so only one test may record into it.
        assertEquals(List.of("init 1001", "attachBaseContext", "onCreate", "onConfigurationChanged"),
                RecordingProxy.calls);
    }

    public static class RecordingProxy implements ApplicationHandler {
        static final List<String> calls = new ArrayList<>();

        @Override
        public void init(Map<String, String> paramsMap) {
            calls.add("init " + paramsMap.get("appid"));
        }

        @Override
        public void onApplicationCreate(Application app) {
            calls.add("onCreate");
        }

        @Override
        public void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
            calls.add("onConfigurationChanged");
        }

        @Override
        public void attachBaseContext(Application app, Context base) {
            calls.add("attachBaseContext");
        }
    }

    @Test
    public void theSplashOpensTheGameActivityAndFinishes() {
        NSdkSplashActivity splash = Robolectric.buildActivity(NSdkSplashActivity.class).setup().get();
        // If the splash started nothing, getNextStartedActivity returns null and this line throws.
        assertEquals(GameActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, splash.getRequestedOrientation());
        assertEquals(drawable(splash, "nsdk_splash_img"), shownImage(splash));
    }

    @Test
    public void aPortraitConfigShowsThePortraitSplash() {
        // The config is changed before the activity is built so the splash reads "false". It does
        // not carry over, because reset nulls SdkConfig's instance after each test.
        SdkConfig.getInstance().configMap.put("landscape", "false");
        NSdkSplashActivity splash = Robolectric.buildActivity(NSdkSplashActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        assertEquals(drawable(splash, "nsdk_splash_img_port"), shownImage(splash));
        assertTrue(splash.isFinishing());
    }

    private static int drawable(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        // getIdentifier returns 0 for an unknown name, so this assertion reports which drawable is
        // missing.
        assertTrue(name, id != 0);
        return id;
    }

    private static int shownImage(Activity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // The image is taken to be the first child of the root layout. getCreatedFromResId returns
        // the resource id the background was loaded from.
        return shadowOf(layout.getChildAt(0).getBackground()).getCreatedFromResId();
    }
}
