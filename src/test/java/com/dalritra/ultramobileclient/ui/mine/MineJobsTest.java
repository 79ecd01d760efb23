/*
 * Drives the personal-center screens under Robolectric: the parent password (change, SMS reset,
 * members refused), inviting and managing members, renaming, moving and closing the account, the
 * avatar upload and the version check. Tests seed backend state directly through presenters
 * (setParentPassword, join, become), then walk from screen to screen with next() and then(), where
 * then() also waits for a start that follows an asynchronous reply. Dialogs are found through
 * dialogWith(), which waits for the newest showing dialog that holds a given view. Gallery is a
 * content provider that serves one generated picture to the photo picker.
 */
package com.dalritra.ultramobileclient.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.MemberManageAdapter;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.dalritra.ultramobileclient.douyinapi.DouYinEntryActivity;
import com.dalritra.ultramobileclient.ui.LoginNewActivity;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.dalritra.ultramobileclient.wxapi.WXEntryActivity;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.presenter.ProfilePresenter;
import app.session.SessionStore;

/** The personal center's jobs (parent password, members, account) run on the screens against the stand-in. */
public class MineJobsTest extends ScreenTest {

    @Test
    public void adminChangesTheParentPassword() {
        String phone = signInUser();
        int device = bindDevice("PWD-0001");
        // The password is set before the center opens, so its label reads 已设置 on first load.
        setParentPassword(phone, device, "123456");
        MineCenterActivity mine = mineCenter(1);
        until(() -> text(mine, R.id.tv_pwd_parents).equals("已设置"));
        // Tapping the title opens a prompt, and only confirming it starts the change screen.
        ParentsChangeActivity change = next(mine, ParentsChangeActivity.class, m -> {
            m.findViewById(R.id.tv_pwd_parents_title).performClick();
            confirm();
        });
        EditText old = change.findViewById(R.id.et_pwd);
        // With its surrounding spaces this text is not a valid password, so confirm stays
        // disabled.
        old.setText(" 12345 ");
        assertFalse(change.findViewById(R.id.tv_pwd_confirm).isEnabled());
        // A wrong old password is sent, and the screen answers with the 口令错误 toast.
        old.setText("654321");
        change.findViewById(R.id.tv_pwd_confirm).performClick();
        until(() -> ShadowToast.showedCustomToast("口令错误", R.id.tv_toast));
        old.setText("123456");
        // then() is needed because this screen starts only after the backend has accepted the old
        // password.
        ParentsPwdActivity pwd = then(change, ParentsPwdActivity.class, c -> c.findViewById(R.id.tv_pwd_confirm).performClick());
        assertEquals("修改家长口令", text(pwd, R.id.tv_pwd_title));
        // Two different entries stay on this screen and show the mismatch error.
        enterPasswords(pwd, "111111", "222222");
        assertEquals("两次输入口令不一致", text(pwd, R.id.tv_pwd_error));
        // Matching entries save the password and return to the center.
        then(pwd, MineCenterActivity.class, p -> enterPasswords(p, "111111", "111111"));
        assertTrue(ShadowToast.showedCustomToast("家长口令已修改", R.id.tv_toast));
        // The backend now accepts only the new password.
        assertPassword(device, "111111");
    }

    @Test
    public void adminResetsAForgottenParentPasswordBySms() {
        String phone = signInUser();
        int device = bindDevice("PWD-0002");
        setParentPassword(phone, device, "123456");
        ParentsChangeActivity change = open(ParentsChangeActivity.class, ParentsChangeActivity::start);
        // The forgot link goes through the captcha before the SMS screen starts.
        AccountSmsActivity sms = then(change, AccountSmsActivity.class, c -> {
            c.findViewById(R.id.tv_forget_parents).performClick();
            passCaptcha();
        });
        // typeSmsCode() waits until the code was sent and types the one the server issued.
        ParentsPwdActivity pwd = then(sms, ParentsPwdActivity.class, s -> typeSmsCode(s, phone));
        // Reached through the reset path, the password screen is titled for setting rather than
        // changing.
        assertEquals("设置家长口令", text(pwd, R.id.tv_pwd_title));
        then(pwd, MineCenterActivity.class, p -> enterPasswords(p, "222222", "222222"));
        assertPassword(device, "222222");
    }

    @Test
    public void memberIsToldOnlyTheAdminChangesTheParentPassword() {
        // The member signs in first and its token is kept, because the admin's later sign-in
        // replaces the session.
        String member = signInUser();
        String memberAuth = SessionStore.getAuthorization();
        String admin = signInUser();
        bindDevice("PWD-0003");
        // The admin, still signed in, adds the member to the device just bound.
        join(member);
        // become() switches the session back to the member before the center opens.
        become(memberAuth);
        // The strip shows the admin and the member.
        MineCenterActivity mine = mineCenter(2);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_member_invite).getVisibility());
        mine.findViewById(R.id.tv_pwd_parents_title).performClick();
        // For a member the tap opens a hint, and the hint names the admin's phone.
        Dialog hint = dialogWith(R.id.tv_got_it);
        assertEquals("家长口令仅限管理员" + admin + "修改", ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        hint.findViewById(R.id.tv_got_it).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void adminInvitesAFamilyMemberAndSharesTheInviteToWeChat() {
        // The member only needs to be registered; the admin signs in last, so the session is the
        // admin's.
        String member = signIn();
        signInUser();
        bindDevice("INV-0001");
        MineCenterActivity mine = mineCenter(1);
        MemberInviteActivity invite = next(mine, MemberInviteActivity.class, m -> m.findViewById(R.id.iv_member_invite).performClick());
        invitePhone(invite, member).findViewById(R.id.tv_share_wx).performClick(); // no WeChat here to take it
        // WeChat's reply reaches WXEntryActivity, which leads on to the member list.
        MemberManageActivity manage = then(invite, MemberManageActivity.class, i -> weChatAnswersTheShare());
        // The invited, registered phone now shows as a second member.
        until(() -> rows(manage.findViewById(R.id.rlv_member_manage)) == 2);
        assertTrue(ShadowToast.showedCustomToast("已发送邀请", R.id.tv_toast));
    }

    @Test
    public void inviteChecksThePhoneAndSharesToDouyinOrSavesToTheGallery() {
        signInUser();
        bindDevice("INV-0002");
        // Storage permissions are granted up front for saving the invite card to the gallery
        // further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MemberManageActivity manage = open(MemberManageActivity.class, MemberManageActivity::start);
        RecyclerView list = manage.findViewById(R.id.rlv_member_manage);
        until(() -> rows(list) == 1);
        MemberInviteActivity invite = next(manage, MemberInviteActivity.class, m -> inviteFooter(list).performClick());
        ((EditText) invite.findViewById(R.id.et_invite_mobile)).setText("13900000002");
        ((EditText) invite.findViewById(R.id.et_invite_mobile)).setText("12345678901"); // 11 digits, but no mobile number
        // The valid number set first makes the invalid one a change of text, which shows the error
        // toast and disables send.
        assertTrue(ShadowToast.showedCustomToast(invite.getString(R.string.txt_login_mobile_err), R.id.tv_toast));
        assertFalse(invite.findViewById(R.id.tv_invite_send).isEnabled());
        // Not registered yet (10067): the invite card is shared so the phone's owner can get the app.
        Dialog first = invitePhone(invite, "13900000002");
        invite.findViewById(R.id.tv_invite_send).performClick(); // sent twice, shared once
        // The second send shows a new card; the wait is for one that is not the first.
        until(() -> dialogWith(R.id.tv_share_wx) != first);
        Dialog card = dialogWith(R.id.tv_share_wx);
        // The new card needs a size too, as invitePhone() gives its cards.
        layOut(card);
        card.findViewById(R.id.tv_share_fdy).performClick();
        // The Douyin share starts DouYinEntryActivity; it is built from the intent the invite
        // screen started.
        Robolectric.buildActivity(DouYinEntryActivity.class, shadowOf(invite).getNextStartedActivity()).setup();
        // The invite screen closes itself once the share is done.
        until(invite::isFinishing);
        shadowOf(manage).receiveResult(invite.getIntent(), shadowOf(invite).getResultCode(), null); // as Android hands it back
        assertTrue(ShadowToast.showedCustomToast("已发送邀请", R.id.tv_toast));

        MemberInviteActivity again = next(manage, MemberInviteActivity.class, m -> inviteFooter(list).performClick());
        // A second unregistered number gets its card shown the same way.
        card = invitePhone(again, "13900000003");
        card.findViewById(R.id.tv_save_local).performClick();
        until(again::isFinishing);
        assertTrue(ShadowToast.showedCustomToast("已保存至 所有（全部）照片", R.id.tv_toast));
        // Saving to the gallery finishes the invite with RESULT_CANCELED, unlike the Douyin share.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void adminManagesTheDeviceMembers() {
        String member = signIn();
        // This user binds five devices before the admin signs in; the test expects the transfer to
        // this member to fail.
        String busy = signIn();
        for (int i = 1; i <= 5; i++) bindDevice("MEM-BUSY" + i);
        String admin = signInUser();
        bindDevice("MEM-0001");
        join(member);
        join(busy);
        // The center opens once its strip shows admin, member and busy.
        MineCenterActivity mine = mineCenter(3);
        MemberManageActivity manage = next(mine, MemberManageActivity.class, m -> m.findViewById(R.id.tv_member_manage).performClick());
        RecyclerView list = manage.findViewById(R.id.rlv_member_manage);
        until(() -> rows(list) == 3);
        // The admin's own delete is refused at once with a 解绑失败 dialog, with no confirm step.
        memberOption(list, admin, R.id.tv_option_del);
        assertEquals("解绑失败", dialogText(R.id.tv_dialog_title));
        // The transfer to busy is confirmed, and the backend refuses it.
        memberOption(list, busy, R.id.tv_option_transfer);
        confirm();
        until(() -> dialogText(R.id.tv_dialog_title).equals("移交管理员失败"));
        // Removing busy works, so the list drops to two rows.
        memberOption(list, busy, R.id.tv_option_del);
        confirm();
        until(() -> rows(list) == 2);
        // After the transfer the former admin loses the invite footer, so the footer count reaches
        // 0.
        memberOption(list, member, R.id.tv_option_transfer);
        confirm();
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayoutCount() == 0);
        assertTrue(ShadowToast.showedCustomToast("已移交管理员", R.id.tv_toast));
        // Now a plain member, the user can remove itself; the screen closes and the current device
        // id falls back to -1.
        memberOption(list, admin, R.id.tv_option_del);
        confirm();
        until(manage::isFinishing);
        assertEquals(-1, (int) SessionStore.getNowDeviceId());
    }

    @Test
    public void parentRenamesThemselvesAndTheCenterShowsTheNewName() {
        signInUser();
        MineCenterActivity mine = open(MineCenterActivity.class, MineCenterActivity::start);
        AccountManageActivity account = next(mine, AccountManageActivity.class, m -> m.findViewById(R.id.cl_account_setting).performClick());
        account.findViewById(R.id.tv_account_name).performClick();
        Dialog rename = dialogWith(R.id.et_nickname_rename);
        EditText name = rename.findViewById(R.id.et_nickname_rename);
        // Text with 小明! is rejected as a whole, leaving the field empty and confirm disabled.
        name.setText("小明!");
        assertEquals("", name.getText().toString());
        assertFalse(rename.findViewById(R.id.tv_rename_confirm).isEnabled());
        // Letters and digits are accepted.
        name.setText("小明2024");
        rename.findViewById(R.id.tv_rename_confirm).performClick();
        until(() -> text(account, R.id.tv_account_name).equals("小明2024") && !rename.isShowing());
        // The account screen's result goes back as RESULT_CANCELED, and the center still reloads
        // the new name.
        shadowOf(mine).receiveResult(account.getIntent(), Activity.RESULT_CANCELED, null);
        until(() -> text(mine, R.id.tv_mine_name).equals("小明2024"));
    }

    @Test
    public void parentMovesTheAccountToANewPhone() {
        String old = signInUser();
        // The new number keeps the last four digits of the old one under a 1370000 prefix, so
        // 13800001234 would become 13700001234.
        String fresh = "1370000" + old.substring(7);
        AccountManageActivity account = open(AccountManageActivity.class, AccountManageActivity::start);
        AccountSmsActivity sms = then(account, AccountSmsActivity.class, a -> {
            a.findViewById(R.id.tv_binding_mobile).performClick();
            passCaptcha();
        });
        assertEquals("为了确认您的身份需验证手机号", text(sms, R.id.tv_sms_title));
        until(() -> text(sms, R.id.tv_sms_again).endsWith("后重新发送"));
        // Types whichever of 000000 and 111111 differs from the code really sent, so this entry is
        // always wrong.
        typeCode(sms, "000000".equals(server.lastSmsCode(old)) ? "111111" : "000000");
        assertEquals("验证码错误", dialogText(R.id.tv_dialog_msg));
        AccountMobileActivity mobile = then(sms, AccountMobileActivity.class, s -> typeSmsCode(s, old));
        EditText number = mobile.findViewById(R.id.et_binding_mobile);
        // An 11-digit number that is not a mobile number is refused with a toast before any SMS is
        // sent.
        number.setText("12345678901");
        mobile.findViewById(R.id.tv_account_sms).performClick();
        assertTrue(ShadowToast.showedCustomToast(mobile.getString(R.string.txt_login_mobile_err), R.id.tv_toast));
        number.setText(fresh);
        AccountSmsActivity check = then(mobile, AccountSmsActivity.class, m -> {
            m.findViewById(R.id.tv_account_sms).performClick();
            passCaptcha();
        });
        // A second SMS check, on the new number, moves the account; the screen then masks the
        // number as its first 3 digits, **** and its last 4.
        AccountManageActivity after = then(check, AccountManageActivity.class, c -> typeSmsCode(c, fresh));
        until(() -> text(after, R.id.tv_binding_mobile).equals(fresh.substring(0, 3) + "****" + fresh.substring(7)));
    }

    @Test
    public void parentLogsOut() {
        signInUser();
        AccountManageActivity account = open(AccountManageActivity.class, AccountManageActivity::start);
        then(account, LoginNewActivity.class, a -> {
            a.findViewById(R.id.tv_logout_account).performClick();
            confirm();
        });
        // Logging out clears the stored user.
        assertEquals(null, SessionStore.getUser());
    }

    @Test
    public void adminDeletesTheAccountOnceNoOtherMemberRemains() {
        String member = signIn();
        signInUser();
        bindDevice("DEL-0001");
        join(member);
        AccountManageActivity account = open(AccountManageActivity.class, AccountManageActivity::start);
        // Deletion is refused while another member is still on the admin's device.
        account.findViewById(R.id.tv_write_off_account).performClick();
        confirm();
        until(() -> dialogText(R.id.tv_dialog_title).equals("注销失败"));
        // The failure message ends with a line naming the device.
        assertTrue(dialogText(R.id.tv_dialog_msg).endsWith("\n设备0001"));
        // Confirming the failure dialog opens the member list.
        MemberManageActivity manage = then(account, MemberManageActivity.class, a -> confirm());
        RecyclerView list = manage.findViewById(R.id.rlv_member_manage);
        until(() -> rows(list) == 2);
        memberOption(list, member, R.id.tv_option_del);
        confirm();
        until(() -> rows(list) == 1);
        // With only the admin left, deletion succeeds and opens the login screen.
        then(account, LoginNewActivity.class, a -> {
            a.findViewById(R.id.tv_write_off_account).performClick();
            confirm();
        });
        assertTrue(ShadowToast.showedCustomToast("账号已注销", R.id.tv_toast));
    }

    @Test
    public void parentPicksCropsAndUploadsANewAvatar() throws Exception {
        signInUser();
        // The provider reads this static file, so it must be set before the provider is created.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        BufferedImage photo = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        // Each pixel gets x*400+y, which is distinct for every pixel of the 600 x 400 image (0 to
        // 239999).
        for (int x = 0; x < 600; x++) for (int y = 0; y < 400; y++) photo.setRGB(x, y, x * 400 + y);
        ImageIO.write(photo, "png", Gallery.picture);
        // Registered under the media store's authority, so the picker's media queries reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        AccountManageActivity account = open(AccountManageActivity.class, AccountManageActivity::start);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // PictureSelector takes taps within 0.6 s of boot for double taps
        PictureSelectorSupporterActivity picker = then(account, PictureSelectorSupporterActivity.class,
                a -> a.findViewById(R.id.civ_mine_portrait).performClick());
        PictureSelectorFragment grid = (PictureSelectorFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // The grid's list is a private field of the picker's fragment, read by reflection.
        RecyclerView photos = ReflectionHelpers.getField(grid, "mRecycler");
        until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2); // the camera, the picture
        // Without a layout the list has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        photos.measure(1080, 1920);
        photos.layout(0, 0, 1080, 1920);
        // Row 1 is the picture; tapping it leads through cropping to the upload.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The cropped copy went up, and the screen reloaded the user with it.
        until(() -> ShadowToast.showedCustomToast("上传成功", R.id.tv_toast)
                && String.valueOf(SessionStore.getUser().getAvatar()).contains("CROP_"));
    }

    @Test
    public void aboutUsChecksForANewVersion() {
        AboutUsActivity about = open(AboutUsActivity.class, AboutUsActivity::start);
        // The version name comes from the app build.
        assertEquals("当前版本：v1.0.0", text(about, R.id.tv_version_name));
        about.findViewById(R.id.tv_version_check).performClick();
        // The server has no newer version yet.
        until(() -> dialogText(R.id.tv_dialog_msg).equals("当前已是最新版本"));
        server.publishVersion("v1.2.0", 2);
        about.findViewById(R.id.tv_version_check).performClick();
        // dialogText() waits for the update dialog, so no poll is needed after the second tap.
        assertEquals("发现新版本", dialogText(R.id.tv_version_title));
    }

    /** Nothing in the app opens the "password set" page; it opens by intent and its button closes it. */
    @Test
    public void parentPasswordDonePageClosesOnDone() {
        // Built from a bare intent, since no screen starts it.
        ParentsPwdResultActivity done = Robolectric.buildActivity(ParentsPwdResultActivity.class).setup().get();
        done.findViewById(R.id.tv_set_over).performClick();
        assertTrue(done.isFinishing());
    }

    /** Taps the option icon on phone's row in the member list, then option in the sheet it opens. */
    static void memberOption(RecyclerView list, String phone, int option) {
        // A linear search for the phone's row; a phone not in the list runs past the end and
        // throws IndexOutOfBoundsException.
        List<DeviceMemberInfo> members = ((MemberManageAdapter) list.getAdapter()).getData();
        int row = 0;
        while (!phone.equals(members.get(row).getUser_phone())) row++;
        // Layout creates the view holders the lookup below needs.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_member_option).performClick();
        // The option tapped lives in the sheet dialog the icon opened.
        dialogWith(option).findViewById(option).performClick();
    }

    /** Taps the positive button of the prompt on screen. */
    static void confirm() {
        // dialogWith() waits up to 10 s for a dialog with a positive button, so this also waits
        // for the prompt.
        dialogWith(R.id.tv_dialog_positive).findViewById(R.id.tv_dialog_positive).performClick();
    }

    /** The text of view id in the newest dialog on screen that holds it. */
    static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /** Types phone into the invite screen, sends the invite and returns the invite card it shows. */
    static Dialog invitePhone(MemberInviteActivity invite, String phone) {
        ((EditText) invite.findViewById(R.id.et_invite_mobile)).setText(phone);
        invite.findViewById(R.id.tv_invite_send).performClick();
        // Sending shows the card dialog that holds the WeChat button.
        Dialog card = dialogWith(R.id.tv_share_wx);
        // Laid out so the card's views have a size.
        layOut(card);
        return card;
    }

    static View inviteFooter(RecyclerView list) {
        // The footer's first child is the invite button.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().getChildAt(0);
    }

    /** WeChat's part: it answers the share by starting the app's WXEntryActivity as its SDK expects. */
    static void weChatAnswersTheShare() {
        Bundle answer = new Bundle();
        // An empty send-message response, as WeChat returns it for a share.
        new SendMessageToWX.Resp().toBundle(answer);
        String content = "weixin://sendresp";
        // These are the extras the WeChat SDK reads from its reply; the checksum is computed over
        // the content, the SDK version and the package with the SDK's own helper.
        Intent intent = new Intent().putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
        // Starting the entry activity lets it hand the reply to the SDK.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Lays a dialog out on a phone's screen (360 x 640 dp), as the device's window manager does. */
    static void layOut(Dialog dialog) {
        View screen = dialog.getWindow().getDecorView();
        // The measure specs are in pixels: 360 wide and 640 high.
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
    }

    /** The phone's gallery as PictureSelector reads it from the media store: one picture the test made. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared between the test and the provider; static because the provider is created by
         * Robolectric.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The picture is the whole first page; later pages are empty. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String page = args == null ? null : args.getString("android:query-arg-sql-limit");
            // The limit arg ends with its offset, so "60 offset 0" returns the picture and "60
            // offset 60" returns an empty cursor with the same columns.
            if (page != null && !page.endsWith("offset 0")) return new MatrixCursor(projection);
            // The first page, or a query with no limit, gets the full one-row result.
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            // Columns are filled by name in the order the caller asked for them.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": values[i] = picture.getPath(); break;
                    case "mime_type": values[i] = "image/png"; break;
                    case "_display_name": values[i] = picture.getName(); break;
                    case "bucket_display_name": values[i] = "Camera"; break;
                    case "width": values[i] = 600; break;
                    case "height": values[i] = 400; break;
                    case "_size": values[i] = picture.length(); break;
                    // Any other column, such as ids or dates, gets 1.
                    default: values[i] = 1;
                }
            }
            row.addRow(values);
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The picker reads the picture through this descriptor; it is opened read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not served: insert returns null, and delete and update return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the personal center and waits for its member strip to show that many members. */
    static MineCenterActivity mineCenter(int members) {
        MineCenterActivity mine = open(MineCenterActivity.class, MineCenterActivity::start);
        RecyclerView strip = mine.findViewById(R.id.rlv_member_show);
        // Waiting on the strip's row count shows the center has loaded its members.
        until(() -> rows(strip) == members);
        return mine;
    }

    /** Lets act work on from and waits for the screen it starts, then shows that screen. */
    static <T extends Activity, F extends Activity> T then(F from, Class<T> screen, Consumer<F> act) {
        return next(from, screen, f -> {
            act.accept(f);
            // Waits for act to start a screen, since some starts follow an asynchronous reply;
            // next() then takes that intent and builds the screen.
            until(() -> shadowOf(f).peekNextStartedActivity() != null);
        });
    }

    /** The newest dialog on screen that holds view id, once there is one. */
    static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand back the dialog it found.
        Dialog[] found = {null};
        until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches newest first and stops at the first showing dialog that holds id.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the SMS screen to have sent its code to phone, then types the code in. */
    static void typeSmsCode(Activity sms, String phone) {
        // The resend countdown label appears once the code has been sent.
        until(() -> text(sms, R.id.tv_sms_again).endsWith("后重新发送"));
        typeCode(sms, server.lastSmsCode(phone));
    }

    static void typeCode(Activity sms, String code) {
        // The typed code goes into the code view's inner EditText, a private field read by
        // reflection.
        ReflectionHelpers.<EditText>getField(sms.findViewById(R.id.vcv_sms_code), "editText").setText(code);
    }

    static void enterPasswords(Activity pwd, String first, String second) {
        ((EditText) pwd.findViewById(R.id.et_pwd_first)).setText(first);
        ((EditText) pwd.findViewById(R.id.et_pwd_second)).setText(second);
        pwd.findViewById(R.id.tv_pwd_confirm).performClick();
    }

    /** The admin sets the device's parent password, as the set-password screens do. */
    static void setParentPassword(String phone, int device, String password) {
        Screen screen = new Screen();
        // The number 5 goes to both smsCode and resetPassword.
        new AccountPresenter3(screen).resetPassword(1, device, password, smsCode(phone, 5), 5);
        // The backend must answer true, or the test stops here.
        assertEquals(true, screen.await(1));
    }

    static void assertPassword(int device, String password) {
        Screen screen = new Screen();
        new AccountPresenter3(screen).checkPassword(1, device, password);
        // True only when the backend accepts this password for the device.
        assertEquals(true, screen.await(1));
    }

    /** The signed-in admin invites a registered phone to the current device, which makes it a member. */
    static void join(String phone) {
        Screen screen = new Screen();
        new DataRequester(screen).inviteUserByPhone(1, phone);
        // The reply is awaited but not checked.
        screen.await(1);
    }

    /** Signs the user with this authorization back in and stores the user, as the home screen does. */
    static void become(String authorization) {
        // The stored token decides who the next requests act as.
        SessionStore.setAccessToken(authorization);
        Screen screen = new Screen();
        new ProfilePresenter(screen).loadUserInfo(1);
        // The loaded user is stored, so screens opened afterwards show this user.
        SessionStore.saveUser((UserInfo) screen.await(1));
    }
}
