/*
 * Lets the WeChat SDK parse the intent that started this activity and call back onReq or onResp.
 * Each response goes out as a broadcast limited to this app's package, and the activity always
 * finishes straight after.
 */
package com.dalritra.ultramobileclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback: hands the sign-in answer on as WX_LOGIN_RESULT ("reCode", "code") and a share
 * answer as WX_SHARE_RESULT ("reCode").
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将微信回调 Intent 交给微信 SDK 解析，结果回调到本类
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this)) {
            // The intent was not one the SDK could handle, so there is nothing to wait for.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent();
        // The error code is sent for both sign-in and share answers.
        intent.putExtra("reCode", baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //授权登录回调
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
            intent.setAction("WX_LOGIN_RESULT");
        } else {
            //分享回调
            intent.setAction("WX_SHARE_RESULT");
        }
        // Only receivers in this package get the broadcast.
        intent.setPackage("com.dalritra.ultramobileclient");
        sendBroadcast(intent);
        finish();
    }
}
