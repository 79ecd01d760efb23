/*
 * Drives the request layer, DataRequester and DeviceTaskPresenter, against the backend that
 * BackendTest provides, with no activity on screen. Each test signs in, binds a device by a UUID,
 * and then sends requests whose results reach a Screen. Every call carries a number, and the test
 * awaits that same number. So one request is answered before the next is sent, and the second
 * request can read back what the first changed.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;

import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.bean.ReportHomeInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

public class DeviceJobsTest extends BackendTest {

    @Test
    public void deviceListShowsTheBoundDevice() {
        String phone = signIn();
        int deviceId = bindDevice("UUID-LIST");
        Screen screen = new Screen();
        new DataRequester(screen).loadDeviceList(1);
        List<DeviceInfo> devices = (List<DeviceInfo>) screen.await(1);
        assertEquals(1, devices.size());
        assertEquals(deviceId, (int) devices.get(0).getId());
        assertEquals(phone, devices.get(0).getMain_user().getPhone());
    }

    @Test
    public void settingUpdateReachesTheDevice() {
        signIn();
        int deviceId = bindDevice("UUID-SET");
        DeviceDetailInfo setting = new DeviceDetailInfo();
        setting.setTitle("书房平板");
        Screen screen = new Screen();
        DataRequester requester = new DataRequester(screen);
        // The update must answer true before detail call 2 is sent, so the title read back is the
        // one just set.
        requester.updateDeviceSetting(1, deviceId, setting, 1);
        assertEquals(true, screen.await(1));
        requester.loadDeviceDetail(2, deviceId);
        assertEquals("书房平板", ((DeviceDetailInfo) screen.await(2)).getTitle());
    }

    @Test
    public void reportListsTheDevicesUsage() {
        signIn();
        int deviceId = bindDevice("UUID-REPORT");
        // One usage entry of 25 minutes at 08:30 today. The report's total comes back as the
        // string "25", and its first day's first record carries the entry's text.
        server.addUsage("UUID-REPORT", LocalDate.now() + " 08:30", 25, 0, "数学练习");
        Screen screen = new Screen();
        new DataRequester(screen).loadReportHome(1, deviceId, 1, 1, -1);
        ReportHomeInfo report = (ReportHomeInfo) screen.await(1);
        assertEquals("25", report.getTotal_use_time());
        assertEquals("数学练习", report.getList().get(0).getRecord().get(0).getContent());
    }

    @Test
    public void invitedMemberJoinsTheDevice() {
        String invited = signIn();
        // The second sign-in is the account the later requests act as. It binds the device and
        // invites the first account's phone, which is expected as the second entry of the member
        // list.
        signIn();
        int deviceId = bindDevice("UUID-INVITE");
        Screen screen = new Screen();
        DataRequester requester = new DataRequester(screen);
        requester.inviteUserByPhone(1, invited);
        assertEquals(true, screen.await(1));
        requester.loadDeviceMembers(2, deviceId);
        assertEquals(invited, ((CommInfo) screen.await(2)).getList().get(1).getPhone());
    }

    @Test
    public void addedTaskIsListed() {
        signIn();
        int deviceId = bindDevice("UUID-TASK");
        Screen screen = new Screen();
        DeviceTaskPresenter presenter = new DeviceTaskPresenter(screen);
        presenter.addTask(1, deviceId, "阅读", "30", "第三章");
        // The add result is not checked; awaiting it only makes sure the task exists before the
        // listing is requested.
        screen.await(1);
        presenter.loadTaskHome(2, deviceId, 1);
        PageTotalInfo<TaskInfo> page = (PageTotalInfo<TaskInfo>) screen.await(2);
        assertEquals(1, page.getTotal());
        assertEquals("阅读", page.getList().get(0).getTitle());
    }
}
