/*
 * Follows the app under Robolectric from SplashActivity to the first screen it hands on to, in
 * three cases: a first run, a rejected agreement, and a signed-in user with and without a bound
 * device. start() is also used by HomeScreensTest. It builds the splash, accepts the agreement
 * dialog if one is showing, advances the main looper and waits until the splash is finishing. It
 * then builds the activity named by the intent the splash started.
 */
package com.dalritra.ultramobileclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.time.Duration;

import app.session.SessionStore;
import app.session.UrlConstants;

/**
 * The app's start: the launcher, SplashActivity, runs against the stand-in backend (BackendTest
 * starts it and points the app at it), a first run accepts the agreement, and the screen the
 * splash hands on to is started and printed. `mvn -B -o -q test -Dtest=AppStartTest` runs it.
 */
public class AppStartTest extends ScreenTest {

    /** Runs the splash until it hands on, then starts the screen it opened. */
    static Activity start() throws ClassNotFoundException {
        // setup() runs the activity through create, start and resume, so any dialog opened in
        // those steps is already shown.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog can return null or a dialog that is no longer showing; in both cases
        // there is nothing to accept.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.tv_agreement_accept).performClick();
        }
        // Moves the main looper's clock on by one second, so delayed work posted by the splash
        // runs before polling for finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The new screen is built with the started intent itself, so its extras, such as
        // updateInfo, reach it.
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
    public void agreementLinksOpenTheirPagesAndRejectingEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView text = agreement.findViewById(R.id.tv_agreement_color);
        // Each pair is a phrase from the agreement text and the URL its link must load.
        String[][] links = {{"用户许可", UrlConstants.userAgreementUrl}, {"隐私保护", UrlConstants.privacyPolicyUrl},
                {"儿童个人", UrlConstants.childrenPrivacyUrl}};
        for (String[] link : links) {
            // The ClickableSpan covering the phrase's first character is clicked as a tap would
            // be. The WebActivity it started is then built from the splash's next intent, to read
            // the URL its WebView loaded.
            int at = text.getText().toString().indexOf(link[0]);
            ((Spanned) text.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(text);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            assertEquals(link[1], shadowOf((WebView) web.findViewById(R.id.wb_html)).getLastLoadedUrl());
        }
        // System.exit would end the test run: it is stopped here, once the app has asked for it.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so installing this manager blocks nothing
            // except exit.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            agreement.findViewById(R.id.tv_agreement_reject).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so the manager never outlives this test, even when an assertion
            // fails.
            System.setSecurityManager(null);
        }
        // Rejecting is also expected to kill the process, leave the agreement unaccepted and start
        // the home screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SessionStore.getAgreementStatus());
        assertTrue(shadowOf(splash).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void signedInUserReachesHomeWithTheUpdateOnOffer() throws Exception {
        signInUser();
        Activity screen = start();
        assertEquals(MainActivity.class, screen.getClass());
        until(() -> text(screen, R.id.tv_device_state).equals("未绑定"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_need_binding).getVisibility());

        bindDevice("START-0001");
        // With a device bound and a newer version published, the second start is expected to pass
        // updateInfo on and to show the version hint.
        server.publishVersion("v1.2.0", 2);
        Activity updated = start();
        assertTrue(updated.getIntent().hasExtra("updateInfo"));
        assertEquals("新版本 v1.2.0 已发布", ((TextView) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_version_hint) != null).findFirst().get()
                .findViewById(R.id.tv_version_hint)).getText().toString());
        // The home screen settles: the parent password prompt for the new device comes up.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pwd_cancel) != null);
    }
}
