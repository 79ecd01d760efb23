package app.presenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.fendadex.common.base.DialogView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.media.RsaCipher;
import io.reactivex.plugins.RxJavaPlugins;
import app.session.SessionStore;
import standin.backend.StandInBackend;

/**
 * Starts the stand-in backend for a test class and points the app at it through its settings (base
 * URLs and RSA public key), before Robolectric creates the App and its ApiClient. Screen records
 * what a presenter hands its view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static StandInBackend server;
    private static int phones;

    @BeforeClass
    public static void startBackend() {
        server = StandInBackend.start(0);
        System.setProperty("app.base_url", server.baseUrl());
        System.setProperty("app.storage_url", server.storageUrl());
        System.setProperty("app.rsa_public_key", server.publicKeyBase64());
    }

    /** Requests and their answers scheduled through RxJava and not yet run. */
    private static final AtomicInteger rxWork = new AtomicInteger();

    @Before
    public void countRxWork() {
        RxJavaPlugins.setScheduleHandler(run -> {
            rxWork.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    rxWork.decrementAndGet();
                }
            };
        });
    }

    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settleRxWork() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 3_000;
        while (rxWork.get() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RxJavaPlugins.reset();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("app.base_url");
        System.clearProperty("app.storage_url");
        System.clearProperty("app.rsa_public_key");
    }

    public static class Screen implements DialogView<Object> {
        final List<String> toasts = new ArrayList<>();
        final Map<Integer, Object> events = new HashMap<>();

        @Override
        public void showToast(String value) {
            toasts.add(value);
        }

        @Override
        public void showLoading(CharSequence... text) {
        }

        @Override
        public void hideLoading(int... delayMillis) {
        }

        @Override
        public void onEvent(int code, Object value) {
            events.put(code, value);
        }

        /** Runs the main looper until onEvent(id, …) came, for 10 s at most, and returns its payload. */
        public Object await(int id) {
            long deadline = System.currentTimeMillis() + 10_000;
            while (!events.containsKey(id) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (!events.containsKey(id)) fail("no event " + id + ", toasts " + toasts);
            return events.remove(id);
        }
    }

    /** The captcha and SMS code steps of the SMS screen (CaptchaDialog's part included); returns the code. */
    protected static String smsCode(String phone, int codeType) {
        Screen screen = new Screen();
        new AccountPresenter(screen).verifyCaptcha(1, "120.0");
        CommInfo captcha = (CommInfo) screen.await(1);
        SessionStore.setImgCode("120.0");
        SessionStore.setImgPwd(RsaCipher.encryptBytesToBase64(RsaCipher.decryptToBytes(captcha.getUnique_id())));
        new AccountPresenter(screen).sendPhoneCode(2, phone, codeType);
        screen.await(2);
        return server.lastSmsCode(phone);
    }

    /** Signs a new phone in by SMS code, as the SMS login screen does; returns the phone. */
    protected static String signIn() {
        String phone = String.format("1380000%04d", ++phones);
        Screen screen = new Screen();
        new AccountPresenter2(screen).loginByCredential(3, 1, smsCode(phone, 8), phone);
        SessionStore.saveLoginInfo((LoginInfo) screen.await(3));
        return phone;
    }

    /** Signs a new phone in and stores its user, as the home screen does: a signed-in user. */
    protected static String signInUser() {
        String phone = signIn();
        Screen screen = new Screen();
        new ProfilePresenter(screen).loadUserInfo(1);
        SessionStore.saveUser((UserInfo) screen.await(1));
        return phone;
    }

    /** The child's device shows uuid as its QR code and the signed-in parent binds it; returns its id. */
    protected static int bindDevice(String uuid) {
        server.registerDevice(uuid);
        Screen screen = new Screen();
        new DataRequester(screen).bindDevice(1, uuid);
        int deviceId = ((DeviceMemberInfo) screen.await(1)).getDevice_id();
        SessionStore.setNowDeviceId(deviceId);
        return deviceId;
    }
}
