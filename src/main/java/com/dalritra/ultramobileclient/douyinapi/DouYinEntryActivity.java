/*
 * Acts as the landing activity for callbacks from the Douyin open SDK: onCreate hands the
 * launching intent to handleIntent, which calls back into onErrorIntent, onReq or onResp on this
 * instance. Responses become broadcasts limited to the app's own package, where LoginNewActivity's
 * receiver picks up the login result. The activity finishes after an error or a response, while
 * onReq only logs.
 */
package com.dalritra.ultramobileclient.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.fendadex.common.utils.LogUtils;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    private DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将回调 Intent 交给抖音 SDK 解析，结果回调到本类
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onErrorIntent(Intent intent) {
        //错误数据
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //用户请求
        LogUtils.logInfoInt("抖音回调类型", baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 2) {   //授权回调
            // Type 2 is treated as an authorization response, so the cast relies on that mapping.
            // Its errorCode is forwarded as reCode, which LoginNewActivity reads with 0 as success
            // and -2 as cancel. Any other type takes the share branch.
            Authorization.Response response = (Authorization.Response) baseResp;
            LogUtils.logInfoLong("抖音授权数据", String.valueOf(response.errorCode));

            //授权登录回调
            Intent intent = new Intent();
            intent.putExtra("reCode", response.errorCode);
            intent.putExtra("authCode", response.authCode);
            intent.setAction("DY_LOGIN_RESULT");
            intent.setPackage("com.dalritra.ultramobileclient");
            sendBroadcast(intent);
        } else {
            //分享回调
            LogUtils.logInfoLong("抖音分享数据", new Gson().toJson(baseResp));

            Intent intent = new Intent();
            intent.setAction("DY_SHARE_RESULT");
            intent.setPackage("com.dalritra.ultramobileclient");
            sendBroadcast(intent);
        }
        finish();
    }
}
