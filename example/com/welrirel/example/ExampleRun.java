package com.welrirel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.welrirel.guildsdk.YhSDK;
import com.welrirel.guildsdk.server.BackendServer;
import com.welrirel.nsdk.NSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part of the example, with Robolectric standing for Android: starts the backend
 * stand-in on 127.0.0.1, launches the splash from the manifest under NSdkApplication, opens the
 * game it names, runs the main looper until the game asks to exit, and confirms the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer(GameActivity.APP_KEY);
        // Set before the splash starts, so the SDK finds the backend's address from its first
        // request on.
        System.setProperty(YhSDK.SERVER_PROPERTY, backend.start(0));
        try {
            NSdkSplashActivity splash = Robolectric.buildActivity(NSdkSplashActivity.class).setup().get();
            // Under Robolectric the splash only records the intent it starts, so the game is built
            // from that intent by hand.
            Intent intent = shadowOf(splash).getNextStartedActivity();
            System.out.println("[host] splash opened " + intent.getComponent().getClassName());
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
            AlertDialog dialog = null;
            // Waits up to 20 s. Background requests post their answers to the main looper, which
            // runs only when idled here; the 20 ms sleep gives those requests time to finish.
            for (long end = System.currentTimeMillis() + 20000; dialog == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = ShadowAlertDialog.getLatestAlertDialog();
            }
            if (dialog == null) {
                throw new AssertionError("the game never asked to exit");
            }
            System.out.println("[host] confirming the exit dialog");
            // Confirming answers EXIT_COMFIRM, and on that code GameActivity finishes itself.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[host] game finished: " + game.get().isFinishing());
            game.pause().stop().destroy();
        } finally {
            // Runs even when the run fails, so the backend is always stopped.
            backend.stop();
        }
    }
}
