/*
 * Drives the personal-center flow end to end in a Robolectric screen test. A signed-in user with
 * one bound device opens the personal center from home and sees the masked phone, the default name
 * and one member row. From there the user opens account settings, about us, and the customer
 * agreement web page.
 */
package com.dalritra.ultramobileclient.ui;

import static com.dalritra.ultramobileclient.ui.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.dalritra.ultramobileclient.ui.mine.AboutUsActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountManageActivity;
import com.dalritra.ultramobileclient.ui.mine.MineCenterActivity;

import org.junit.Test;

import app.session.UrlConstants;

/** The personal center and the screens it opens: account settings, about us and a web page. */
public class MineScreensTest extends ScreenTest {

    @Test
    public void mineCenterShowsTheParentItsMembersAndOpensAccountAboutAndWeb() throws Exception {
        String phone = signInUser();
        bindDevice("MINE-0001");
        Activity home = start();
        MineCenterActivity mine = next(home, MineCenterActivity.class, h -> h.findViewById(R.id.tv_mine_center).performClick());
        // Keeps the first three and the last four digits, so 13900000001 shows as 139****0001.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        RecyclerView members = mine.findViewById(R.id.rlv_member_show);
        // The masked number and the single member row both arrive asynchronously, so the test
        // polls for them together before reading other fields.
        until(() -> text(mine, R.id.tv_mine_mobile).equals(masked) && rows(members) == 1);
        // The default name is the prefix followed by the phone's last four digits, e.g. 用户0001.
        assertEquals("用户" + phone.substring(7), text(mine, R.id.tv_mine_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_member_invite).getVisibility());

        AccountManageActivity account = next(mine, AccountManageActivity.class, m -> m.findViewById(R.id.cl_account_setting).performClick());
        until(() -> text(account, R.id.tv_binding_mobile).equals(masked));
        assertEquals("用户" + phone.substring(7), text(account, R.id.tv_account_name));

        // About us is opened from the personal center again, not from account settings, because
        // next launches from the screen it is given.
        AboutUsActivity about = next(mine, AboutUsActivity.class, m -> m.findViewById(R.id.tv_about_us_title).performClick());
        WebActivity web = next(about, WebActivity.class, a -> a.findViewById(R.id.tv_agreement_customer).performClick());
        // The agreement link loads the user agreement URL into the page's web view, and
        // Robolectric's shadow records the last URL loaded.
        assertEquals(UrlConstants.userAgreementUrl, shadowOf((WebView) web.findViewById(R.id.wb_html)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.txt_sys_customer), text(web, R.id.tv_title_text));
        // On the plain agreement page the monitor block stays hidden.
        assertEquals(View.GONE, web.findViewById(R.id.cl_monitor).getVisibility());
    }
}
