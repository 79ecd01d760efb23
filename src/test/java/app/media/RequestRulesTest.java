/*
 * Runs requests against a local HTTP server that records each request's method, URI and
 * Authorization header and answers with the JSON held in answer. Covers token and source on each
 * request, a refreshed token taken from an answer header, the login broadcast on code 401, the
 * failure callback when nothing answers, the JSON body builder, and RSA encryption checked against
 * a freshly generated key pair.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.fendadex.common.base.BaseBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import app.session.ApiService;
import app.session.SessionStore;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import okio.Buffer;

/** What every request rests on: AuthInterceptor's headers, query and answers, JsonRequests' body, RsaCipher. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private HttpServer http;
    private final List<String> seen = new ArrayList<>();
    private String answer;
    private ApiService api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free loopback port; the base URL is built from the port
        // actually bound.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            // Only answers containing code 1 carry a new token header, so the second request in
            // the token test shows whether the client picked it up.
            if (answer.contains("\"code\":1")) exchange.getResponseHeaders().set("Authorization", "Bearer fresh");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
        api = new ApiClient("http://127.0.0.1:" + http.getAddress().getPort() + "/").getService(ApiService.class);
    }

    @After
    public void stopServer() {
        http.stop(0);
    }

    @Test
    public void everyRequestCarriesTokenAndSourceAndTakesARefreshedToken() {
        SessionStore.setAccessToken("abc");
        answer = "{\"code\":1,\"msg\":\"ok\",\"data\":true}";
        // blockingFirst waits for each answer, so the requests run in order and the second sees
        // the token the first answer set.
        api.logout().blockingFirst();
        api.lockDevice(7).blockingFirst();
        // The first request carries the stored token abc, the second the fresh one from the first
        // answer's header, and both have source=app added to the query.
        assertEquals(Arrays.asList("GET /api/logout?source=app Bearer abc", "GET /api/device/7/lock?source=app Bearer fresh"), seen);
        assertEquals("Bearer fresh", SessionStore.getAuthorization());
    }

    @Test
    public void code401BroadcastsNeedToLogin() {
        answer = "{\"code\":401,\"msg\":\"请先登录\"}";
        api.getUserInfo().blockingFirst();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("NEED_TO_LOGIN", sent.get(0).getAction());
        assertEquals("401", sent.get(0).getStringExtra("reCode"));
        // A failure code other than 401 must not broadcast, so one broadcast is expected in total.
        answer = "{\"code\":10000,\"msg\":\"失败\"}";
        api.getUserInfo().blockingFirst();
        assertEquals(1, sent.size());
    }

    @Test
    public void noAnswerReachesOnFailure() {
        int[] code = {0};
        // Nothing normally listens on loopback port 1, so the call fails without any answer.
        new ApiClient("http://127.0.0.1:1/").getService(ApiService.class).getUserDevices()
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<List<DeviceInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DeviceInfo>> data) {
                    }

                    @Override
                    public void onFailure(int failure, String msg, BaseBean<List<DeviceInfo>> data) {
                        // Reads the code from the bean that onError builds, not from the failure
                        // argument.
                        code[0] = data.getCode();
                    }
                }));
        assertEquals(CallbackObserver.NETWORK_ERROR, code[0]);
    }

    @Test
    public void jsonBodyCarriesSourceOnceAndKeepsTheValues() throws Exception {
        Map<String, Object> app = Collections.singletonMap("app_name", "{画板}");
        Buffer body = new Buffer();
        JsonRequests.toJsonBody(Collections.singletonMap("apps_data", Collections.singletonList(app))).writeTo(body);
        // Expects source appended once after the given keys, with the braces inside the value left
        // as they are.
        assertEquals("{\"apps_data\":[{\"app_name\":\"{画板}\"}],\"source\":\"app\"}", body.readUtf8());
    }

    @Test
    public void encryptedFieldOpensWithThePrivateKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Encryption reads its public key from this property, so the test's own private key can
        // check the result.
        System.setProperty("app.rsa_public_key", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
        try {
            String sent = RsaCipher.encryptToBase64("246810");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            assertEquals("246810", new String(cipher.doFinal(Base64.decode(sent, Base64.DEFAULT)), StandardCharsets.UTF_8));
            // Empty input gives an empty string rather than a ciphertext.
            assertTrue(RsaCipher.encryptToBase64("").isEmpty());
        } finally {
            System.clearProperty("app.rsa_public_key");
        }
    }
}
