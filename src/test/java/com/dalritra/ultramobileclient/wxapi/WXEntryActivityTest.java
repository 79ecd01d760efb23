/*
 * Checks that the WeChat callback activity turns SDK responses into app broadcasts: a sign-in
 * response and then a share response go to onResp, and the application's sent broadcasts are read
 * back in that order.
 */
package com.dalritra.ultramobileclient.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void answersGoOutUnderTheNamesTheScreensListenFor() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.code = "wx-code";
        activity.onResp(signIn);
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        // Error code -2 shows that the response's own code is what goes out as reCode.
        share.errCode = -2;
        activity.onResp(share);

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("WX_LOGIN_RESULT", sent.get(0).getAction());
        // The defaults, -1 here and 0 below, differ from the expected values, so a missing extra
        // fails the assertion.
        assertEquals(0, sent.get(0).getIntExtra("reCode", -1));
        assertEquals("wx-code", sent.get(0).getStringExtra("code"));
        assertEquals("WX_SHARE_RESULT", sent.get(1).getAction());
        assertEquals(-2, sent.get(1).getIntExtra("reCode", 0));
    }
}
