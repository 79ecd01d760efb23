/*
 * Wraps each backend call the screens need in one method. Each method builds a parameter map, gets
 * the ApiService from App and runs the call on the IO scheduler through the shared RxSchedulers
 * transformer, delivering on the Android main thread. It then reports to the DialogView given to
 * the constructor. Results return through view.onEvent under the caller's eventId, which is how
 * the caller tells responses apart. On failure a method either emits a fallback value under that
 * eventId, shows a toast, does both or does nothing, and this differs from method to method. No
 * subscription is kept, so several calls can be in flight at once and their results arrive in the
 * order the server answers.
 */
package app.presenter;

import android.util.ArrayMap;

import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.media.JsonRequests;
import app.session.ApiService;
import app.session.SessionStore;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.ChartInfo;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceAdminInfo;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.InUseInfo;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.NotifyInfo;
import com.dalritra.ultramobileclient.bean.ReportHomeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求数据类
 */
public class DataRequester {

    /**
     * The one piece of state: the view that receives loading indicators, toasts and onEvent
     * results for every request made through this instance. onEvent takes an Object, so each
     * method picks its own result type per eventId.
     */
    private DialogView<Object> view;

    /**
     * A raw DialogView is accepted and stored in the Object-typed field, so a view of any type
     * parameter can be passed; the receiver must cast each onEvent payload itself.
     */
    public DataRequester(DialogView view) {
        this.view = view;
    }

    /**
     * 获取通知列表
     * @param eventId 事件id
     */
    public void loadNotifyList(int eventId) {
        // The loading indicator is shown before the call; nothing in this class hides it, so that
        // is left to the view or the observer wrapper.
        view.showLoading();
        // No keys are added, so the request body is built from an empty map and eventId is the
        // method's only input.
        Map<String, Object> params = new ArrayMap<>();
        App.getService(ApiService.class)
                .applyPassNotify(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<List<NotifyInfo>>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure emits an empty list instead of an error. The receiver therefore
                        // always gets a List for this eventId and sees failure as "no
                        // notifications".
                        view.onEvent(eventId, new ArrayList<NotifyInfo>());
                    }

                    @Override
                    public void onSuccess(BaseBean<List<NotifyInfo>> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取设备用户
     * @param eventId 事件号
     * @param uuid 设备uuid
     */
    public void bindDevice(int eventId, String uuid) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // The key is upper-case "UUID", unlike the snake_case keys used elsewhere; the same key is
        // used by loadDeviceAdmin.
        params.put("UUID", uuid);
        App.getService(ApiService.class)
                .bindDevice(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<DeviceMemberInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure packs the server code and message into a CommInfo. The receiver
                        // tells the outcomes apart by type: DeviceMemberInfo on success, CommInfo
                        // on failure.
                        CommInfo commInfo = new CommInfo();
                        commInfo.setCode(code);
                        commInfo.setMsg(msg);
                        view.onEvent(eventId, commInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<DeviceMemberInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 确认消息
     * @param eventId 事件号
     * @param notifyInfo 消息信息
     */
    public void deleteNotify(int eventId, NotifyInfo notifyInfo) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Both fields come from notifyInfo, so the argument must be non-null; a null throws here,
        // before any request is made.
        params.put("device_id", notifyInfo.getDevice_id());
        params.put("id", notifyInfo.getId());
        App.getService(ApiService.class)
                .confirmApplyPassNotify(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure emits an empty CommInfo with no code or message, so the receiver
                        // learns only that the confirmation did not succeed.
                        view.onEvent(eventId, new CommInfo());
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 移除设备
     * @param eventId 事件号
     * @param userDeviceId 设备用户id
     */
    public void deleteDeviceMember(int eventId, int userDeviceId) {
        view.showLoading();
        // The member id goes straight to the endpoint as an argument instead of through a JSON
        // body.
        App.getService(ApiService.class)
                .deleteDeviceMember(userDeviceId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only shows the message; no onEvent is fired, so a receiver
                        // waiting on this eventId gets nothing.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // Success shows the server's message first and then fires the event with
                        // the payload.
                        view.showToast(data.getMsg());
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取监控信息
     * @param eventId 事件号
     * @param monitorId 监控id
     */
    public void loadMonitor(int eventId, int monitorId) {
        // No loading indicator is shown for this request.
        Map<String, Object> params = new ArrayMap<>();
        // The fixed "app" value "monitor" is also sent by checkMonitorHealth and
        // updateMonitorStream.
        params.put("app", "monitor");
        App.getService(ApiService.class)
                .addMonitor(monitorId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<MonitorInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // The payload depends on the failure code. Code 0 passes the message
                        // String, and any other code passes null. For example, code 0 with msg "x"
                        // gives onEvent(eventId, "x"), and code 500 gives onEvent(eventId, null).
                        // The receiver has to handle MonitorInfo, String and null.
                        if (code == 0) {
                            view.onEvent(eventId, msg);
                        } else {
                            view.onEvent(eventId, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<MonitorInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 提交应用信息
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param needUpdateInfo 需要更新数据
     */
    public void updateAppUsage(int eventId, int nowDeviceId, InUseInfo needUpdateInfo) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Both the app id and the package name are read from needUpdateInfo. The device id goes
        // separately as the first endpoint argument.
        params.put("app_id", needUpdateInfo.getApp_id());
        params.put("package_name", needUpdateInfo.getPackage_name());
        App.getService(ApiService.class)
                .forbiddenApp(nowDeviceId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // As in deleteDeviceMember, failure only toasts and fires no event.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // As with deleteDeviceMember, success shows the server message and then
                        // fires the event.
                        view.showToast(data.getMsg());
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取底部提示
     * @param eventId 事件号
     */
    public void loadBottomPrompt(int eventId) {
        view.showLoading();
        App.getService(ApiService.class)
                .textPrompt()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    // Failure is silent: no toast and no event, so the view keeps whatever prompt
                    // it had.
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {

                    }

                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        // Only the bottom_prompt field of the returned CommInfo is passed on, not
                        // the CommInfo itself.
                        view.onEvent(eventId, data.getData().getBottom_prompt());
                    }
                }));
    }

    /**
     * 获取设备管理员信息
     * @param eventId 事件号
     * @param uuid 设备uuid
     */
    public void loadDeviceAdmin(int eventId, String uuid) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("UUID", uuid);
        // The map is passed to the endpoint as it is, not converted by JsonRequests.toJsonBody as
        // in bindDevice.
        App.getService(ApiService.class)
                .hasMainUser(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<DeviceAdminInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure builds a DeviceAdminInfo with has_main_user false. The receiver
                        // always gets a DeviceAdminInfo and cannot tell a failed request from a
                        // device that has no main user.
                        DeviceAdminInfo deviceAdminInfo = new DeviceAdminInfo();
                        deviceAdminInfo.setHas_main_user(false);
                        view.onEvent(eventId, deviceAdminInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<DeviceAdminInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取我的设备列表
     * @param eventId 事件号
     */
    public void loadDeviceList(int eventId) {
        // No loading indicator is shown for the device list.
        App.getService(ApiService.class)
                .getUserDevices()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<List<DeviceInfo>>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // The empty list is emitted before any toast, so the receiver always gets
                        // a List. For code 10100 the toast is skipped and the empty list is the
                        // only sign of failure; any other code also shows the message.
                        view.onEvent(eventId, new ArrayList<DeviceInfo>());
                        if (code != 10100) {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<List<DeviceInfo>> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取设备详情
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     */
    public void loadDeviceDetail(int eventId, int nowDeviceId) {
        view.showLoading();
        App.getService(ApiService.class)
                .getDeviceDetail(nowDeviceId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<DeviceDetailInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; the detail screen receives no event.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<DeviceDetailInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取设备成员信息
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     */
    public void loadDeviceMembers(int eventId, Integer nowDeviceId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // The device id is put into the map boxed. The map is handed to the endpoint directly
        // instead of as a JSON body.
        params.put("device_id", nowDeviceId);
        App.getService(ApiService.class)
                .getDeviceMembers(params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure emits an empty CommInfo, the same type as success, so the
                        // receiver sees a blank result and no error.
                        view.onEvent(eventId, new CommInfo());
                    }

                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取CommInfo信息
     * @param eventId 事件号
     */
    public void loadMemberApplications(int eventId) {
        view.showLoading();
        App.getService(ApiService.class)
                .getMemberApplications()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    // Failure does nothing at all, so no event and no message reach the view.
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                    }

                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取使用详情
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param nowPage 当前分页
     * @param dateType 日期类型
     * @param modeType 模式类型
     */
    public void loadReportHome(int eventId, int nowDeviceId, int nowPage, int dateType, Integer modeType) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // page and date_type are always sent, as the map is handed to getUseRecords directly.
        params.put("page", nowPage);
        params.put("date_type", dateType);
        // -1 marks "no mode". modeType -1 sends only page and date_type, and modeType 1 adds
        // mode_type=1. The comparison unboxes modeType, so it must not be null.
        if (modeType != -1) {
            params.put("mode_type", modeType);
        }
        App.getService(ApiService.class)
                .getUseRecords(nowDeviceId, params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<ReportHomeInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; no event is fired for the report.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<ReportHomeInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 获取统计列表
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param dateType 类型，-1 时不传
     */
    public void loadChartList(int eventId, int nowDeviceId, Integer dateType) {
        view.showLoading();
        // The ternary has type Integer, so null can be passed for the -1 case while other values
        // pass through unchanged: dateType 2 sends 2. The comparison unboxes dateType, so it must
        // not be null.
        App.getService(ApiService.class)
                .getRecordStatics(nowDeviceId, dateType == -1 ? null : dateType)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<List<ChartInfo>>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; no chart list event is fired.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<ChartInfo>> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 更新监控
     * @param eventId 事件号
     * @param monitorInfo 监控信息
     */
    public void checkMonitorHealth(int eventId, MonitorInfo monitorInfo) {
        // No loading indicator is shown for the health check.
        Map<String, Object> params = new ArrayMap<>();
        params.put("app", "monitor");
        // pull_stream_id comes from the monitorInfo passed in, which must therefore be non-null.
        params.put("pull_stream_id", monitorInfo.getPull_stream_id());
        // The device id is read from SessionStore, not passed by the caller. The params map goes
        // to the endpoint directly, whereas updateMonitorStream wraps a JSON body.
        App.getService(ApiService.class)
                .getMonitorHealthCheck(SessionStore.getNowDeviceId(), monitorInfo.getMonitor_id(), params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<MonitorInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // The local monitorInfo shadows the parameter. Failure produces a
                        // MonitorInfo with time_limit 1 and the server message in time_limit_msg,
                        // so the receiver gets the same type as on success and reads the failure
                        // from those two fields.
                        MonitorInfo monitorInfo = new MonitorInfo();
                        monitorInfo.setTime_limit(1);
                        monitorInfo.setTime_limit_msg(msg);
                        view.onEvent(eventId, monitorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<MonitorInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 邀请用户
     * @param eventId 事件号
     * @param phoneCode 手机号码
     */
    public void inviteUserByPhone(int eventId, String phoneCode) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // The target device comes from SessionStore, so this invites to whichever device is
        // current when the call is made.
        params.put("device_id", SessionStore.getNowDeviceId());
        params.put("user_phone", phoneCode);
        App.getService(ApiService.class)
                .submitMemberApplication(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Code 10067 is not shown as a toast. The failure response's data is
                        // passed on as the event payload, which needs a non-null response. Every
                        // other code only toasts.
                        if (code == 10067) {
                            view.onEvent(eventId, response.getData());
                        } else {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 同步设备信息
     * @param eventId 事件号
     */
    public void syncDevice(int eventId) {
        // The only request here that passes its own text to the loading indicator.
        view.showLoading("正在同步信息");
        App.getService(ApiService.class)
                .isLocked(SessionStore.getNowDeviceId())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Boolean>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Boolean> data) {
                        // Success shows the server message and then emits the Boolean, which may
                        // be null if the server sent none.
                        view.showToast(data.getMsg());
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 分配用户
     * @param eventId 事件号
     * @param nowUserId 当前用户id
     * @param nowDeviceId 当前设备id
     */
    public void assignDeviceUser(int eventId, int nowUserId, int nowDeviceId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // user_id and device_id are both taken from the arguments, not from SessionStore.
        params.put("user_id", nowUserId);
        params.put("device_id", nowDeviceId);
        App.getService(ApiService.class)
                .updateMemberApplication(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure both toasts and emits false. The receiver gets Boolean false on
                        // failure and whatever the server returned on success.
                        view.showToast(msg);
                        view.onEvent(eventId, false);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 取消分配用户
     * @param eventId 事件号
     * @param nowUserId 当前用户id
     * @param nowDeviceId 当前设备id
     */
    public void unassignDeviceUser(int eventId, int nowUserId, int nowDeviceId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Same keys as assignDeviceUser, but sent to the delete endpoint.
        params.put("user_id", nowUserId);
        params.put("device_id", nowDeviceId);
        App.getService(ApiService.class)
                .deleteMemberApplication(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; unlike assignDeviceUser, no false event is fired.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 更新监控流
     * @param eventId 事件号
     * @param monitorInfo 需要更新数据
     */
    public void updateMonitorStream(int eventId, MonitorInfo monitorInfo) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("app", "monitor");
        // Same parameters as checkMonitorHealth, but here they are wrapped as a JSON body.
        params.put("pull_stream_id", monitorInfo.getPull_stream_id());
        App.getService(ApiService.class)
                .updateMonitor(SessionStore.getNowDeviceId(), monitorInfo.getMonitor_id(), JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<MonitorInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure emits an empty MonitorInfo, the same type as success, so the
                        // receiver must check its fields to see that nothing came back.
                        view.onEvent(eventId, new MonitorInfo());
                    }

                    @Override
                    public void onSuccess(BaseBean<MonitorInfo> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 删除设备用户
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param nowUserId 当前用户id
     */
    public void changeMainAccount(int eventId, int nowDeviceId, int nowUserId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("device_id", nowDeviceId);
        // nowUserId is sent under the key user_device_id.
        params.put("user_device_id", nowUserId);
        App.getService(ApiService.class)
                .changeMainAccount(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Code 10064 emits the whole failure BaseBean, not its data, so the
                        // receiver gets a BaseBean here but the plain data on success. Other codes
                        // only toast.
                        if (code == 10064) {
                            view.onEvent(eventId, response);
                        } else {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // Success shows the server message and then fires the event.
                        view.showToast(data.getMsg());
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 还原设备
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     */
    public void unbindDevice(int eventId, int nowDeviceId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Only the device id is sent in the body.
        params.put("device_id", nowDeviceId);
        App.getService(ApiService.class)
                .unbindDevice(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; no event is fired.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 切换设备模式
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param nowModeType 当前模式类型
     */
    public void switchDeviceMode(int eventId, int nowDeviceId, int nowModeType) {
        // No loading indicator is shown for the mode switch.
        Map<String, Object> params = new ArrayMap<>();
        // The mode sent is the opposite of the one given: 1 sends 0, and any other value sends 1.
        // For example, 0 sends 1 and 2 sends 1.
        params.put("mode_type", nowModeType == 1 ? 0 : 1);
        App.getService(ApiService.class)
                .updateDevice(nowDeviceId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts. The caller's own mode value is not changed here, so
                        // it stays as it was.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }

    /**
     * 更新设备设置
     * @param eventId 事件号
     * @param nowDeviceId 当前设备id
     * @param deviceSettingInfo 设备设置信息
     * @param itemId 选中ItemId
     */
    public void updateDeviceSetting(int eventId, int nowDeviceId, DeviceDetailInfo deviceSettingInfo, int itemId) {
        // No loading indicator is shown. The map holds only the keys of the setting chosen by
        // itemId.
        Map<String, Object> params = new ArrayMap<>();
        // itemId picks which fields of deviceSettingInfo are sent. itemId 6 sends once_use_time
        // and once_rest_time, and itemId 8 sends the repeat, start and end of the disable period.
        switch (itemId) {
            case 0:
                params.put("power_status", deviceSettingInfo.getPower_status());
                // 无 break：标题也一并提交
            case 1:
                params.put("title", deviceSettingInfo.getTitle());
                break;
            case 2:
                params.put("brightness", deviceSettingInfo.getBrightness());
                break;
            case 3:
                params.put("volume", deviceSettingInfo.getVolume());
                break;
            case 4:
                params.put("clock_volume", deviceSettingInfo.getClock_volume());
                break;
            case 5:
                params.put("screen_status", deviceSettingInfo.getScreen_status());
                break;
            case 6:
                params.put("once_use_time", deviceSettingInfo.getOnce_use_time());
                params.put("once_rest_time", deviceSettingInfo.getOnce_rest_time());
                break;
            case 7:
                params.put("weekday_use_time", deviceSettingInfo.getWeekday_use_time());
                params.put("restday_use_time", deviceSettingInfo.getRestday_use_time());
                break;
            case 8:
                params.put("disable_time_repeat", deviceSettingInfo.getDisable_time_repeat());
                params.put("disable_start_time", deviceSettingInfo.getDisable_start_time());
                params.put("disable_end_time", deviceSettingInfo.getDisable_end_time());
                break;
            // An itemId outside 0 to 8 leaves the map empty, but the update request is still sent.
            default:
                break;
        }
        // The same updateDevice endpoint as switchDeviceMode, so both go through one call and
        // differ only in the body.
        App.getService(ApiService.class)
                .updateDevice(nowDeviceId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean response) {
                        // Failure only toasts; the receiver gets no event and keeps its local
                        // setting values.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // Success shows the server message before firing the event.
                        view.showToast(data.getMsg());
                        view.onEvent(eventId, data.getData());
                    }
                }));
    }
}
