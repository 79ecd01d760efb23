/*
 * Account flows run against the server that BackendTest starts: SMS sign-in followed by a profile
 * load, a nickname change that is read back, and a device's parent password being set and then
 * checked.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;

import com.dalritra.ultramobileclient.bean.UserInfo;

import org.junit.Test;

public class AccountJobsTest extends BackendTest {

    @Test
    public void smsLoginMakesTheAccount() {
        String phone = signIn();
        Screen screen = new Screen();
        // Each presenter call tags its result with the event id passed first, and screen.await
        // waits for that id.
        new ProfilePresenter(screen).loadUserInfo(1);
        assertEquals(phone, ((UserInfo) screen.await(1)).getPhone());
    }

    @Test
    public void profileUpdateRenamesTheUser() {
        String phone = signIn();
        Screen screen = new Screen();
        new ProfilePresenter(screen).updateProfile(1, phone, "小明妈妈", null);
        assertEquals(true, screen.await(1));
        new ProfilePresenter(screen).loadUserInfo(2);
        assertEquals("小明妈妈", ((UserInfo) screen.await(2)).getNick_name());
    }

    @Test
    public void parentPasswordIsSetThenChecked() {
        String phone = signIn();
        int deviceId = bindDevice("UUID-PWD");
        Screen screen = new Screen();
        AccountPresenter3 presenter = new AccountPresenter3(screen);
        presenter.resetPassword(1, deviceId, "246810", smsCode(phone, 5), 5);
        assertEquals(true, screen.await(1));
        presenter.checkPassword(2, deviceId, "246810");
        assertEquals(true, screen.await(2));
        // A wrong password comes back as the server's message string on the same event, not as
        // false.
        presenter.checkPassword(3, deviceId, "111111");
        assertEquals("口令错误", screen.await(3));
    }
}
