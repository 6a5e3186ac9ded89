package com.welrirel.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.welrirel.guildsdk.YhSDK;
import com.welrirel.nsdk.bean.NSLoginResult;
import com.welrirel.nsdk.bean.NSRoleInfo;
import com.welrirel.nsdk.exception.NSdkException;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class NSdkJobsTest extends SdkTestCase {

    @Test
    public void initSetsUpTheChannelOnceAndAnswers10() throws Exception {
        Activity activity = activity();
        init(activity);
        assertEquals(backend.url() + "sign", NSdkConfig.getSignKey());
        assertEquals(backend.url() + "verifyToken", NSdkConfig.getVerifyTokenKey());

        // Clearing mode shows whether a second init sets the channel up again. The second init
        // still answers INIT_SUCCESS, but mode stays null.
        YhSDK.getInstance().mode = null;
        Calls<String> again = new Calls<>();
        NSdk.getInstance().init(activity, appInfo(), again);
        assertEquals(List.of(NSdkStatusCode.INIT_SUCCESS), again.codes);
        assertNull("the channel was set up again", YhSDK.getInstance().mode);
    }

    @Test
    public void initWithoutAChannelPluginAnswers11() throws Exception {
        // Without a plugin class registered under "sdk", init answers INIT_FAILURE instead of
        // throwing.
        PluginFactory.getInstance().pluginClasses.remove("sdk");
        Calls<String> init = new Calls<>();
        NSdk.getInstance().init(activity(), appInfo(), init);
        init.await(NSdkStatusCode.INIT_FAILURE);
    }

    @Test
    public void loginAnswersTheIssuedTokenAsSidAndDropsASecondCallWithinASecond() throws Exception {
        Activity activity = activity();
        init(activity);
        Calls<NSLoginResult> login = new Calls<>();
        NSdk.getInstance().login(activity, login);
        // The second login comes within a second of the first, so it is dropped. One answer
        // arrives, and waiting 300 ms and idling confirms that no second one follows.
        NSdk.getInstance().login(activity, login);
        String sid = login.await(NSdkStatusCode.LOGIN_SUCCESS).sid;
        // The sid handed to the game is the token the channel issued, and the SDK keeps it in
        // NSdkConfig.token.
        assertEquals(YhSDK.getInstance().token, sid);
        assertEquals(sid, NSdkConfig.token);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, login.codes.size());
    }

    @Test
    public void accountSwitchAnswers60AndLogsInAgain() throws Exception {
        Activity activity = activity();
        String sid = initAndLogin(activity);
        Calls<String> accountSwitch = new Calls<>();
        NSdk.getInstance().setAccountSwitchListener(accountSwitch);
        NSdk.getInstance().accountSwitch(activity);
        accountSwitch.await(NSdkStatusCode.SWITCH_SUCCESS);
        // A new login after the switch replaces the token, so waiting for it to differ proves the
        // SDK logged in again.
        await(() -> !sid.equals(NSdkConfig.token));
    }

    @Test
    public void logoutAnswers70AndLogsInAgain() throws Exception {
        Activity activity = activity();
        String sid = initAndLogin(activity);
        Calls<String> logout = new Calls<>();
        NSdk.getInstance().setLogoutListener(logout);
        NSdk.getInstance().logout(activity);
        logout.await(NSdkStatusCode.LOGOUT_SUCCESS);
        await(() -> !sid.equals(NSdkConfig.token));
    }

    @Test
    public void logoutBeforeInitHasFinishedLogsInOnceTheChannelIsInited() throws Exception {
        Activity activity = activity();
        NSdk.getInstance().init(activity, appInfo(), new Calls<>());
        // Logout comes right after init is started, before the channel has answered. The test
        // expects a login to follow once init completes, shown by the channel holding a token.
        NSdk.getInstance().logout(activity);
        await(() -> YhSDK.getInstance().token != null);
    }

    @Test
    public void payIsUnpaidByDefaultAndPaidWhenTheChannelSaysSo() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        Calls<String> unpaid = new Calls<>();
        NSdk.getInstance().pay(activity, payInfo(), unpaid);
        unpaid.await(NSdkStatusCode.PAY_FAILURE);

        YhSDK.getInstance().setPayResult(600);
        Calls<String> paid = new Calls<>();
        NSdk.getInstance().pay(activity, payInfo(), paid);
        String orderId = paid.await(NSdkStatusCode.PAY_SUCCESS);
        // A paid order answers with its order id, which starts with "NO" and is the same id the
        // channel got. It differs from the first order's result, so each pay makes its own order,
        // and the channel gets the price of 600.
        assertTrue(orderId.startsWith("NO"));
        assertEquals(orderId, YhSDK.getInstance().payOrderId);
        assertNotEquals(orderId, unpaid.results.get(0));
        assertEquals(600, YhSDK.getInstance().payPrice);
    }

    @Test
    public void aRefusedOrFailedOrderAnswers31() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        // A wrong app key makes the sign server refuse the order, and its message "sign error" is
        // passed to the game.
        NSdkConfig.appInfo.appKey = "not-the-key";
        Calls<String> refused = new Calls<>();
        NSdk.getInstance().pay(activity, payInfo(), refused);
        assertEquals("sign error", refused.await(NSdkStatusCode.PAY_FAILURE));

        NSdkConfig.signPrefix = "http://127.0.0.1:1/";
        Calls<String> failed = new Calls<>();
        NSdk.getInstance().pay(activity, payInfo(), failed);
        assertTrue(failed.await(NSdkStatusCode.PAY_FAILURE).contains("Connect"));
        assertNull(YhSDK.getInstance().payOrderId);
    }

    @Test
    public void roleInfoIsVerifiedWithoutAUserIdThenReportedAndHandedToTheChannel() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        NSRoleInfo role = new NSRoleInfo();
        role.roleId = "r1";
        role.zoneId = "2";
        // The role has no userId, so the SDK fills in the logged-in user's id, which starts with
        // "U". The same id goes to the channel and to the backend's role report.
        NSdk.getInstance().submitGameInfo(activity, role);
        await(() -> backend.roles.size() == 1);
        String userId = YhSDK.getInstance().gameInfo[0];
        assertTrue(userId.startsWith("U"));
        assertEquals(userId, backend.roles.get(0).getString("userId"));
        assertEquals("r1", YhSDK.getInstance().gameInfo[1]);

        role = new NSRoleInfo();
        role.userId = "U99";
        // A userId the game sets is kept. The report also carries the main channel id 1027 as
        // hfChannelId.
        NSdk.getInstance().submitGameInfo(activity, role);
        assertEquals("U99", YhSDK.getInstance().gameInfo[0]);
        await(() -> backend.roles.size() == 2);
        assertEquals("1027", backend.roles.get(1).getString("hfChannelId"));
    }

    @Test
    public void exitAnswers51OnCancelAnd50WithChannelLogoutOnConfirm() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        Calls<String> exit = new Calls<>();
        NSdk.getInstance().setOnExitListener(exit);
        NSdk.getInstance().exit(activity);
        // The negative button answers EXIT_CANCLE. The positive button answers EXIT_COMFIRM and
        // also logs the channel out, which clears its token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NSdkStatusCode.EXIT_CANCLE), exit.codes);
        NSdk.getInstance().exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NSdkStatusCode.EXIT_CANCLE, NSdkStatusCode.EXIT_COMFIRM), exit.codes);
        assertNull(YhSDK.getInstance().token);
    }

    @Test
    public void lifecycleAndToolBarReachTheChannelOnlyAfterInit() throws Exception {
        Activity activity = activity();
        // Before init, onResume does not reach the channel, so the toolbar stays hidden. After
        // init, resume shows it and pause hides it.
        NSdk.getInstance().onResume(activity);
        assertFalse(YhSDK.getInstance().toolBarShown);
        init(activity);
        NSdk.getInstance().onResume(activity);
        assertTrue(YhSDK.getInstance().toolBarShown);
        NSdk.getInstance().onPause(activity);
        assertFalse(YhSDK.getInstance().toolBarShown);
        NSdk.getInstance().showToolBar(activity);
        assertTrue(YhSDK.getInstance().toolBarShown);
        NSdk.getInstance().hideToolBar(activity);
        assertFalse(YhSDK.getInstance().toolBarShown);
        NSdk.getInstance().onDestroy(activity);
        assertTrue(YhSDK.getInstance().destroyed);
    }

    @Test
    public void channelFactsComeFromTheShippedConfigAndTheGamesAppIdAfterInit() throws Exception {
        NSdk sdk = NSdk.getInstance();
        // The channel string is channelId@subChannelId@appId from the shipped config. After init
        // the appId is the game's 2002, and a channel type adds one more @ part.
        assertEquals("1027@1@1001", sdk.getChannel());
        assertEquals("1027", sdk.getChannelId());
        assertEquals("1", sdk.getSubChannelId());
        assertEquals("2.0.0", sdk.getSdkVersion());
        assertEquals("1001", sdk.getAppId());
        init(activity());
        assertEquals("2002", sdk.getAppId());
        sdk.setChannelType("t");
        assertEquals("1027@1@2002@t", sdk.getChannel());
        // The channel receives the channel id and the sub-channel id joined by '|' as its ext.
        assertEquals("1027|1", YhSDK.getInstance().appInfo.ext);
    }

    @Test
    public void theChannelsTimedTask401LogsOutAndAnswersExit50() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        Calls<String> exit = new Calls<>();
        NSdk.getInstance().setOnExitListener(exit);
        // The channel's timed task reporting 401 is handled like a confirmed exit: the game gets
        // EXIT_COMFIRM and the token is cleared.
        YhSDK.getInstance().timingTaskListener.callback(401, "");
        assertEquals(List.of(NSdkStatusCode.EXIT_COMFIRM), exit.codes);
        assertNull(YhSDK.getInstance().token);
    }

    @Test
    public void callsBeforeInitAreDroppedAndMissingArgumentsThrow() throws Exception {
        Activity activity = activity();
        NSdk sdk = NSdk.getInstance();
        Calls<NSLoginResult> login = new Calls<>();
        Calls<String> pay = new Calls<>();
        // Login and pay before init are dropped without any callback, while exit before init
        // throws.
        sdk.login(activity, login);
        sdk.pay(activity, payInfo(), pay);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.codes.isEmpty() && pay.codes.isEmpty());
        assertThrows(NSdkException.class, () -> sdk.exit(activity));

        // Each null activity, info or listener argument throws NSdkException, both before and
        // after init.
        assertThrows(NSdkException.class, () -> sdk.init(null, appInfo(), pay));
        assertThrows(NSdkException.class, () -> sdk.init(activity, null, pay));
        assertThrows(NSdkException.class, () -> sdk.init(activity, appInfo(), null));
        init(activity);
        assertThrows(NSdkException.class, () -> sdk.login(null, login));
        assertThrows(NSdkException.class, () -> sdk.login(activity, null));
        assertThrows(NSdkException.class, () -> sdk.pay(null, payInfo(), pay));
        assertThrows(NSdkException.class, () -> sdk.pay(activity, null, pay));
        assertThrows(NSdkException.class, () -> sdk.pay(activity, payInfo(), null));
        assertThrows(NSdkException.class, () -> sdk.exit(null));
    }

    @Test
    public void vipInfoAnswers40WithTheRecordAnd42ForAnUnknownToken() throws Exception {
        Activity activity = activity();
        initAndLogin(activity);
        Calls<String> vip = new Calls<>();
        NSdkExt.getInstance().getVipInfo(activity, "U2", vip);
        // The VIP answer is the backend's record as JSON text, here the record for userId U2.
        assertEquals("U2", new JSONObject(vip.await(NSdkStatusCode.VIP_SUCCESS)).getString("userId"));

        // With a token the backend never issued, the backend's msg "unknown token" arrives as the
        // VIP_FAILURE result.
        NSdkConfig.token = "T-unknown";
        Calls<String> unknown = new Calls<>();
        NSdkExt.getInstance().getVipInfo(activity, "U2", unknown);
        assertEquals("unknown token", unknown.await(NSdkStatusCode.VIP_FAILURE));
    }
}
