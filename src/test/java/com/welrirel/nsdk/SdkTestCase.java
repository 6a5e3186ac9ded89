/*
 * Base class for Robolectric tests of the NSdk entry points. Before each test it starts a
 * BackendServer on a free loopback port and publishes the server's URL through
 * YhSDK.SERVER_PROPERTY, where YhSDK's requests read it. Tests call init or initAndLogin, which
 * hand over Calls listeners and wait for their single callback by pumping the main looper, because
 * YhSDK posts its answers there from a worker thread. After each test the server stops, and the
 * static instance fields of six singletons are nulled by reflection, along with NSdkConfig's
 * appInfo and token.
 */
package com.welrirel.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welrirel.guildsdk.YhSDK;
import com.welrirel.guildsdk.server.BackendServer;
import com.welrirel.nsdk.bean.NSAppInfo;
import com.welrirel.nsdk.bean.NSLoginResult;
import com.welrirel.nsdk.bean.NSPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend stand-in, and clears the SDK's singletons afterwards, so
 * that the next test starts from what its own NSdkApplication did.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    static final String APP_KEY = "test-key";
    BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(APP_KEY);
        // Port 0 lets the system choose a free port. The property must be set before any init,
        // because YhSDK reads it on each config request.
        System.setProperty(YhSDK.SERVER_PROPERTY, backend.start(0));
    }

    @After
    public void reset() throws Exception {
        backend.stop();
        // Each listed class must declare a static field named exactly "instance". Otherwise
        // getDeclaredField throws and the teardown fails, so a new singleton needs its own entry
        // here.
        for (Class<?> type : new Class<?>[] {NSdk.class, NSdkExt.class, SdkConfig.class, PluginFactory.class,
                ComponentDispatcher.class, YhSDK.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NSdkConfig.appInfo = null;
        NSdkConfig.token = "";
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop checks done before each pass and sleeps 10 ms between checks so the worker
        // thread's post can arrive. The assertion fails the test once 10000 ms have passed.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks that YhSDK posts to the main looper only run when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static NSAppInfo appInfo() {
        NSAppInfo appInfo = new NSAppInfo();
        appInfo.appId = "2002";
        // This must equal the key the backend was started with, since the backend checks every
        // sign against that key and answers "sign error" on a mismatch.
        appInfo.appKey = APP_KEY;
        return appInfo;
    }

    static NSPayInfo payInfo() {
        NSPayInfo payInfo = new NSPayInfo();
        payInfo.uid = "";
        payInfo.roleId = "r1";
        payInfo.serverId = 3;
        payInfo.productId = "gem60";
        payInfo.price = 600;
        return payInfo;
    }

    static void init(Activity activity) throws Exception {
        Calls<String> init = new Calls<>();
        NSdk.getInstance().init(activity, appInfo(), init);
        init.await(NSdkStatusCode.INIT_SUCCESS);
    }

    /** init, then login; returns the login's sid. */
    static String initAndLogin(Activity activity) throws Exception {
        init(activity);
        Calls<NSLoginResult> login = new Calls<>();
        NSdk.getInstance().login(activity, login);
        login.await(NSdkStatusCode.LOGIN_SUCCESS);
        // Index 0 is the only result, because await has already checked that exactly one callback
        // came.
        return login.results.get(0).sid;
    }

    /** A listener that keeps every callback. */
    static class Calls<T> implements NSdkListener<T> {
        final List<Integer> codes = new ArrayList<>();
        final List<T> results = new ArrayList<>();

        @Override
        public void callback(int code, T result) {
            codes.add(code);
            results.add(result);
        }

        /** Awaits the first callback and checks that it is the only one, with this code. */
        T await(int code) throws InterruptedException {
            SdkTestCase.await(() -> !codes.isEmpty());
            // This fails on a wrong code or on a second callback that arrived before the check.
            // Callbacks that come after await returns are not checked.
            assertEquals(List.of(code), codes);
            return results.get(0);
        }
    }
}
