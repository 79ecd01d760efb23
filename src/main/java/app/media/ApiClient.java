/*
 * Builds one Retrofit instance over an OkHttp client that has 15-second connect, read and write
 * timeouts, an AuthInterceptor on every call and a network logging interceptor, and hands out
 * service proxies for Retrofit interface classes through getService. The two maps act as a
 * two-step cache keyed by interface class.
 */
package app.media;

import com.fendadex.common.utils.LogUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Records which Retrofit an interface class was first created with; every entry is the single
     * retrofit field.
     */
    private HashMap<Class, Retrofit> serviceCache = new HashMap<>();

    /**
     * Holds the proxy that getService returns directly once one has been stored for a class.
     */
    private ConcurrentHashMap<Class, Object> instanceCache = new ConcurrentHashMap<>();

    private Retrofit retrofit;

    public ApiClient(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            if (LogUtils.disable()) {
                // Only response status lines starting with "<--" are logged, and the closing "<--
                // END" line is skipped, so header and body lines from the BODY level never reach
                // LogUtils here.
                if (message.startsWith("<--") && !message.startsWith("<-- END")) {
                    LogUtils.logVerbose("接口日志", message);
                }
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //构建OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(logging)
                .addInterceptor(new AuthInterceptor())//添加Token拦截器
                .build();
        //构建Client
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)//根路径也叫域名
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配置RxJava
                .build();
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        T service = (T) instanceCache.get(clazz);
        if (service != null) return service;
        else {
            Retrofit find = serviceCache.get(clazz);
            if (find != null) {
                service = find.create(clazz);
                instanceCache.put(clazz, service);
            } else {
                serviceCache.put(clazz, retrofit);
                service = retrofit.create(clazz);
            }
        }
        return service;
    }
}
