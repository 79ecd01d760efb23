/*
 * Sets up process-wide state for the app. A static block installs default header and footer
 * factories for SmartRefreshLayout. onCreate stores the singleton and the application context,
 * builds the ApiClient from the base URL, and initializes logging, AppUtils, the DouYin open SDK
 * and a StrictMode VM policy. getService reaches the ApiClient through the singleton, so it works
 * only after onCreate has run.
 */
package com.dalritra.ultramobileclient.base;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import app.media.ApiClient;
import app.session.UrlConstants;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.fendadex.common.utils.AppUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.view.ClassicsFooterNew;
import com.fendadex.common.view.ClassicsHeaderNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

public class App extends MultiDexApplication {
    /**
     * Set in onCreate, and null until the Application has been created.
     */
    public static Context applicationContext;
    private static App instance;
    private ApiClient apiManager = null;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs once at class load, so refresh layouts created later without their own header
            // get a ClassicsHeaderNew with these two colour resources.
            layout.setPrimaryColorsId(R.color.transparent, R.color.tv_gray_66);
            return new ClassicsHeaderNew(context);
        });
        //全局设置Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooterNew header = new ClassicsFooterNew(context);
            return header.setDrawableSize(20f);
        });
    }

    /**
     * Returns null if called before onCreate has assigned instance.
     */
    public static App getInstance() {
        return instance;
    }

    public static <T> T getService(final Class<T> service) {
        return getInstance().apiManager.getService(service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        LogUtils.resetEnabled();
        // getService dereferences this field, so a call made before this line fails with
        // NullPointerException.
        apiManager=new ApiClient(UrlConstants.getBaseUrl());
        AppUtils.init(applicationContext, "digitalManage");
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));

        // The policy is built before detectFileUriExposure is called, so file URI exposure is not detected
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
