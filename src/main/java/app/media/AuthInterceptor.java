/*
 * An application interceptor that adds an Authorization header built from the stored token, an
 * app_version header and a source=app query parameter, then sends the request. It reads the
 * response body to log it, stores any Authorization header the server returns as the new token,
 * and broadcasts NEED_TO_LOGIN when the JSON body's code field is "401". The whole intercept runs
 * under a lock on the class, so requests through every client built with this interceptor go one
 * at a time, network round trip included.
 */
package app.media;

import android.content.Intent;
import android.text.TextUtils;

import app.session.SessionStore;
import com.fendadex.common.utils.JsonUtils;
import com.fendadex.common.utils.LogUtils;
import com.dalritra.ultramobileclient.base.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class AuthInterceptor implements Interceptor {

    /**
     * request is the request before the headers were added, while the logged headers and method
     * come from response.request(), the request the response answers.
     */
    private void logResponse(okhttp3.Response response, Request request)
            throws IOException {
        ResponseBody responseBody = response.body();

        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. Reading from a
        // clone below leaves those bytes in place, so the caller can still consume the body.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Falls back to the platform default charset when Content-Type has no charset or names one
        // the runtime cannot load.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        String strBody = buffer.clone().readString(charset);

        if (LogUtils.disable()) {
            LogUtils.logVerbose("请求头", response.request().headers().toMultimap().toString());
            LogUtils.logVerbose("请求方式", response.request().method());

            // Bodies declaring more than 8000 bytes are not logged. A body of unknown length
            // reports -1 and so passes this check.
            if (request.body() != null && request.body().contentLength() <= 8000) {
                OutputStream out = new ByteArrayOutputStream();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(out));
                request.body().writeTo(bufferedSink);
                bufferedSink.flush();
                bufferedSink.close();
                // Decoded with the platform default charset, not the charset in the request's
                // content type.
                String params = out.toString();
                out.close();
                LogUtils.logVerbose("请求参数", params);
            }

            if (response.code() == 200) {
                LogUtils.logInfoLong("请求返回", strBody);

            } else {
                LogUtils.logErrorLong("请求返回", strBody);
            }
        }
        // 读取返回的code值
        String code = JsonUtils.optJsonString(strBody, "code");
        LogUtils.logInfoLong("请求超时token", String.valueOf(!TextUtils.isEmpty(response.headers().get("Authorization"))));
        // A non-empty Authorization response header replaces the stored token. getAuthorization
        // adds the "Bearer " prefix on the next request if the value lacks it.
        if(!TextUtils.isEmpty(response.headers().get("Authorization"))){
            SessionStore.setAccessToken(response.headers().get("Authorization"));
        }
        // 401 未登录，通知重新登录
        if (code.equals("401")) {
            LogUtils.logVerbose("拦截器获取的可登录状态", SessionStore.getHaveReLogin() + "");
            LogUtils.logVerbose("拦截器获取的code", code);
            Intent it = new Intent();
            it.putExtra("reCode",code);
            it.setAction("NEED_TO_LOGIN");
            // setPackage restricts delivery to receivers inside that package.
            it.setPackage("com.dalritra.ultramobileclient");
            App.getInstance().getApplicationContext().sendBroadcast(it);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        synchronized (AuthInterceptor.class) {
            Request originRequest = chain.request();
            Response originResponse;
            Request.Builder authRequestBuilder = originRequest.newBuilder();

            String authKey = SessionStore.getAuthorization();
            String version = "v1.1.4";
            // addHeader appends rather than replaces, so a request already carrying Authorization
            // ends up with both values.
            authRequestBuilder.addHeader("Authorization", authKey);
            authRequestBuilder.addHeader("app_version", version);

            HttpUrl.Builder builder = originRequest.url().newBuilder();//extract original request params
            // The parameter is appended after any existing ones, so a URL ending in ?page=2
            // becomes ?page=2&source=app.
            builder.addEncodedQueryParameter("source", "app");
            // final request added needed params
            HttpUrl url = builder.build();
            authRequestBuilder.url(url);

            Request authRequest = authRequestBuilder.build();
            originResponse = chain.proceed(authRequest);
            // An exception thrown while logging, parsing or broadcasting is printed, and the
            // response is still returned to the caller.
            try {
                logResponse(originResponse, originRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return originResponse;
        }
    }


}
