// Stand-in for the Douyin open SDK (a sign-in and share service no registry serves): requests are answered at once, as approved, by starting the app's douyinapi.DouYinEntryActivity with the answer in the intent.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.ShareToContact;

import java.util.UUID;

public class DouYinOpenApi {
    private static final String EXTRA_TYPE = "douyin_resp_type";
    private static final String EXTRA_ERROR_CODE = "douyin_resp_error_code";
    private static final String EXTRA_AUTH_CODE = "douyin_resp_auth_code";
    private static final String EXTRA_STATE = "douyin_resp_state";

    private final Activity activity;
    private final DouYinOpenConfig config;

    public DouYinOpenApi(Activity activity, DouYinOpenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /**
     * Answers with a new auth code, USER.NONCE, for this phone's Douyin user: a random id made at the first
     * sign-in and kept with the app's data. False until the factory has a config.
     */
    public boolean authorize(Authorization.Request request) {
        Intent answer = answer(request);
        if (answer != null) {
            SharedPreferences douYin = activity.getSharedPreferences("douyin_standin", Context.MODE_PRIVATE);
            if (!douYin.contains("user")) douYin.edit().putString("user", random()).apply();
            answer.putExtra(EXTRA_AUTH_CODE, douYin.getString("user", null) + "." + random())
                    .putExtra(EXTRA_STATE, request.state);
        }
        return send(answer);
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public boolean isShareSupportFileProvider() {
        return true;
    }

    public boolean isAppSupportShareToContacts() {
        return true;
    }

    public boolean share(Share.Request request) {
        return send(answer(request));
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        return send(answer(request));
    }

    /** Reads an answer this stand-in sent back into the handler; an intent without one goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == Authorization.TYPE) {
            Authorization.Response auth = new Authorization.Response();
            auth.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else if (type == Share.TYPE) {
            resp = new Share.Response();
        } else if (type == ShareToContact.TYPE) {
            resp = new ShareToContact.Response();
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        handler.onResp(resp);
        return true;
    }

    private Intent answer(BaseReq request) {
        if (config == null) return null;
        return new Intent()
                .setClassName(activity, activity.getPackageName() + ".douyinapi.DouYinEntryActivity")
                .putExtra(EXTRA_TYPE, request.getType())
                .putExtra(EXTRA_ERROR_CODE, 0);
    }

    private boolean send(Intent answer) {
        if (answer == null) return false;
        activity.startActivity(answer);
        return true;
    }
}
