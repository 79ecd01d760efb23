package com.dalritra.ultramobileclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start: the launcher, SplashActivity, runs against the stand-in backend (BackendTest
 * starts it and points the app at it), a first run accepts the agreement, and the screen the
 * splash hands on to is started and printed. `mvn -B -o -q test -Dtest=AppStartTest` runs it.
 */
public class AppStartTest extends ScreenTest {

    /** Runs the splash until it hands on, then starts the screen it opened. */
    static Activity start() throws ClassNotFoundException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.tv_agreement_accept).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("The app reached " + screen.getClass().getSimpleName());
        return screen;
    }

    @Test
    public void firstRunReachesLogin() throws Exception {
        Activity screen = start();
        assertEquals(LoginNewActivity.class, screen.getClass());
        assertTrue(screen.findViewById(R.id.tv_login_confirm).isShown());
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        signInUser();
        Activity screen = start();
        assertEquals(MainActivity.class, screen.getClass());
        until(() -> text(screen, R.id.tv_device_state).equals("未绑定"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_need_binding).getVisibility());
    }
}
