package app.session;

import com.fendadex.common.base.BaseBean;
import com.dalritra.ultramobileclient.bean.AppControlInfo;
import com.dalritra.ultramobileclient.bean.ChartInfo;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceAdminInfo;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.LogoutInfo;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.NotifyInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.bean.ReportHomeInfo;
import com.dalritra.ultramobileclient.bean.TaskCalendarInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskManageInfo;
import com.dalritra.ultramobileclient.bean.UpdateInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;

import io.reactivex.h;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.z.f;
import retrofit2.z.o;
import retrofit2.z.p;
import retrofit2.z.s;
import retrofit2.z.t;
import retrofit2.z.u;

/**
 * Each method declares one endpoint, with its response wrapped in BaseBean. Object leaves the
 * payload untyped. A placeholder in braces must match the name given to its parameter annotation.
 */
public interface ApiService {

    @o("api/verification_code/captcha")
    h<BaseBean<CommInfo>> getCaptcha(@retrofit2.z.a RequestBody body);

    /**
     * This path starts with a slash, so by standard URL resolution it replaces any path in the
     * base URL. Paths without one are appended below the base path.
     */
    @o("/api/app/latest_version")
    h<BaseBean<UpdateInfo>> getLatestVersion();

    @o("api/user/update_user_info")
    h<BaseBean<Object>> updateUserInfo(@retrofit2.z.a RequestBody requestBody);

    @f("api/user/get_user_info")
    h<BaseBean<UserInfo>> getUserInfo();

    @f("api/app/get_customer_service")
    h<BaseBean<CommInfo>> getCustomerService();

    @o("api/phone_is_exist")
    h<BaseBean<CommInfo>> phone_is_exist(@retrofit2.z.a RequestBody body);

    @f("api/logout")
    h<BaseBean<Object>> logout();

    @o("api/user/reset_password")
    h<BaseBean<Object>> resetPassword(@retrofit2.z.a RequestBody body);

    @o("api/login")
    h<BaseBean<LoginInfo>> login(@retrofit2.z.a RequestBody body);

    /**
     * Versioned login next to the unversioned one above. Both return LoginInfo, and each sends
     * only its own path.
     */
    @o("api/v1/user/login")
    h<BaseBean<LoginInfo>> userLogin(@retrofit2.z.a RequestBody body);

    // 发送验证码
    @o("api/verification_code/send")
    h<BaseBean<Object>> sendVerificationCode(@retrofit2.z.a RequestBody requestBody);

    // 校验验证码
    @o("api/verification_code/check")
    h<BaseBean<Object>> checkVerificationCode(@retrofit2.z.a RequestBody requestBody);

    @o("api/v1/device/apply_pass_notify")
    h<BaseBean<List<NotifyInfo>>> applyPassNotify(@retrofit2.z.a RequestBody requestBody);

    @o("api/v1/device/confirm_apply_pass_notify")
    h<BaseBean<Object>> confirmApplyPassNotify(@retrofit2.z.a RequestBody requestBody);


    @o("api/v1/device/change_main_account")
    h<BaseBean<Object>> changeMainAccount(@retrofit2.z.a RequestBody requestBody);

    @retrofit2.z.b_2("api/v1/device_members/{device_member_id}")
    h<BaseBean<Object>> deleteDeviceMember(@s("device_member_id") int deviceMemberId);

    @f("api/v1/device_members")
    h<BaseBean<CommInfo>> getDeviceMembers(@u Map<String, Object> params);

    @o("api/v1/device_member_applications")
    h<BaseBean<Object>> submitMemberApplication(@retrofit2.z.a RequestBody body);

    @f("api/v1/device_member_applications")
    h<BaseBean<CommInfo>> getMemberApplications();

    /**
     * Same path as the two methods above; the annotation alone selects the operation.
     */
    @p("api/v1/device_member_applications")
    h<BaseBean<Object>> updateMemberApplication(@retrofit2.z.a RequestBody body);

    /**
     * Written in the general form because this DELETE sends a request body. hasBody must stay true
     * for the body parameter to be allowed.
     */
    @retrofit2.z.h(hasBody = true, method = "DELETE", path = "api/v1/device_member_applications")
    h<BaseBean<Object>> deleteMemberApplication(@retrofit2.z.a RequestBody body);

    @f("api/v1/device/has_main_user")
    h<BaseBean<DeviceAdminInfo>> hasMainUser(@u Map<String, Object> params);

    @o("api/v1/device/bind")
    h<BaseBean<DeviceMemberInfo>> bindDevice(@retrofit2.z.a RequestBody body);

    // 第三方登录绑定手机号
    @o("/api/v1/user/login/third_bind_phone")
    h<BaseBean<LoginInfo>> checkLoginBindPhone(@retrofit2.z.a RequestBody requestBody);

    @f("api/v2/monitor/text_prompt")
    h<BaseBean<CommInfo>> textPrompt();


    //region 设备接口
    @o("api/v1/device/{device_id}/set_parent_passwd")
    h<BaseBean<Object>> setParentPassword(@s("device_id") int deviceId, @retrofit2.z.a RequestBody params);

    /**
     * Unlike setParentPassword, this call and the check below use the unversioned api/device
     * prefix.
     */
    @o("api/device/{device_id}/reset_parent_passwd")
    h<BaseBean<Object>> resetParentPassword(@s("device_id") int deviceId, @retrofit2.z.a RequestBody params);

    @f("api/device/{device_id}/isset_parent_passwd")
    h<BaseBean<CommInfo>> isSetParentPassword(@s("device_id") int deviceId);

    @o("api/device/{device_id}/parent_passwd_check")
    h<BaseBean<Object>> checkParentPassword(@s("device_id") int deviceId, @retrofit2.z.a RequestBody params);

    @f("api/device/{device_id}/lock")
    h<BaseBean<Boolean>> isLocked(@s("device_id") int deviceId);

    /**
     * The placeholder here is named id, not device_id, so the parameter annotation uses that name
     * too.
     */
    @f("api/device/{id}")
    h<BaseBean<DeviceDetailInfo>> getDeviceDetail(@s("id") int id);

    @o("api/device/{device_id}/update")
    h<BaseBean<Object>> updateDevice(@s("device_id") int device_id, @retrofit2.z.a RequestBody body);

    /**
     * Boxed Integer, so a caller may pass null for mode.
     */
    @f("api/device/{device_id}/record_statics")
    h<BaseBean<List<ChartInfo>>> getRecordStatics(@s("device_id") int device_id, @t("mode") Integer model);

    @f("api/device/{device_id}/use_records")
    h<BaseBean<ReportHomeInfo>> getUseRecords(@s("device_id") int device_id, @u Map<String, Object> map);

    //获取绑定的设备列表
    @f("api/app/user_device_list")
    h<BaseBean<List<DeviceInfo>>> getUserDevices();

    @o("api/device/{device_id}/child_can_download")
    h<BaseBean<Boolean>> checkChildCanDownload(@s("device_id") int deviceId, @retrofit2.z.a RequestBody body);

    @o("api/device/unbind")
    h<BaseBean<Object>> unbindDevice(@retrofit2.z.a RequestBody body);

    @o("api/device/{device_id}/update_device_app")
    h<BaseBean<Boolean>> updateDeviceApp(@s("device_id") int deviceId, @retrofit2.z.a RequestBody requestBody);

    /**
     * Shares the UpdateInfo result with getLatestVersion but takes a body.
     */
    @o("api/v1/app/check_upgrade")
    h<BaseBean<UpdateInfo>> checkUpgrade(@retrofit2.z.a RequestBody body);

    //endregion

    //region 设备监控接口

    @o("api/device/{device_id}/monitor")
    h<BaseBean<MonitorInfo>> addMonitor(@s("device_id") int deviceId, @retrofit2.z.a RequestBody body);

    @p("api/device/{device_id}/monitor/{monitor_id}")
    h<BaseBean<MonitorInfo>> updateMonitor(@s("device_id") int deviceId, @s("monitor_id") int monitorId, @retrofit2.z.a RequestBody requestBody);

    /**
     * Both ids fill the path placeholders.
     */
    @f("api/device/{device_id}/monitor/{monitor_id}/healthcheck")
    h<BaseBean<MonitorInfo>> getMonitorHealthCheck(@s("device_id") int deviceId, @s("monitor_id") int monitorId, @u Map<String, Object> map);

    //endregion
    //region 应用控制接口

    //应用控制 app列表
    @f("api/device/{device_id}/app_list")
    h<BaseBean<PageTotalInfo<AppControlInfo>>> getDeviceAppList(@s("device_id") int deviceId, @u Map<String, Object> map);

    //应用控制 管理应用
    @o("api/device/{device_id}/forbidden_app")
    h<BaseBean<Object>> forbiddenApp(@s("device_id") int deviceId, @retrofit2.z.a RequestBody body);

    //锁屏设备
    @f("api/device/{device_id}/lock")
    h<BaseBean<Object>> lockDevice(@s("device_id") int device_id);

    //解锁设备
    @f("api/device/{device_id}/unlock")
    h<BaseBean<Object>> unlockDevice(@s("device_id") int device_id);
    //endregion

    //region  任务夹接口
    @f("api/clock/task/list")
    h<BaseBean<PageTotalInfo<TaskInfo>>> getTaskList(@u Map<String, Object> map);

    @o("api/clock/task/add")
    h<BaseBean<Object>> addTask(@retrofit2.z.a RequestBody requestBody);

    /**
     * The task id travels in the path and the rest of the update in the body.
     */
    @o("api/clock/task/{task_id}/update")
    h<BaseBean<Object>> updateTask(@s("task_id") int task_id, @retrofit2.z.a RequestBody requestBody);

    /**
     * Delete also sends a body besides the id in the path.
     */
    @o("api/clock/task/{task_id}/delete")
    h<BaseBean<Object>> deleteTask(@s("task_id") int task_id, @retrofit2.z.a RequestBody requestBody);

    @o("api/clock/important/add")
    h<BaseBean<Object>> addImportantTask(@retrofit2.z.a RequestBody requestBody);

    /**
     * Unlike task update and delete, the important, long-goal and note changes carry no id in the
     * path. Everything goes in the body.
     */
    @o("api/clock/important/delete")
    h<BaseBean<Object>> deleteImportantTask(@retrofit2.z.a RequestBody requestBody);

    @o("api/clock/important/update")
    h<BaseBean<Object>> updateImportantTask(@retrofit2.z.a RequestBody requestBody);

    @f("api/clock/long_goals/list")
    h<BaseBean<List<TaskInfo>>> getLongGoalList(@u Map<String, Object> map);

    @o("api/clock/long_goals/add")
    h<BaseBean<Object>> addLongGoal(@retrofit2.z.a RequestBody requestBody);

    @o("api/clock/long_goals/update")
    h<BaseBean<Object>> updateLongGoal(@retrofit2.z.a RequestBody requestBody);

    @o("api/clock/long_goals/delete")
    h<BaseBean<Object>> deleteLongGoal(@retrofit2.z.a RequestBody requestBody);

    @o("api/clock/note/add")
    h<BaseBean<Object>> addNote(@retrofit2.z.a RequestBody requestBody);


    @o("api/clock/note/update")
    h<BaseBean<Object>> updateNote(@retrofit2.z.a RequestBody requestBody);

    @o("api/clock/note/delete")
    h<BaseBean<Object>> deleteNote(@retrofit2.z.a RequestBody requestBody);

    @f("api/clock/note/list")
    h<BaseBean<List<TaskInfo>>> getNoteList(@u Map<String, Object> map);

    @o("api/clock/family_hope/update")
    h<BaseBean<Object>> updateFamilyHope(@retrofit2.z.a RequestBody body);

    @f("api/clock/task/app/index")
    h<BaseBean<TaskManageInfo>> getTaskManageIndex(@u Map<String, Object> map);

    @f("api/clock/important/list")
    h<BaseBean<List<TaskCalendarInfo>>> getImportantTaskList(@u Map<String, Object> map);

    @o("api/clock/family_members/add")
    h<BaseBean<Object>> addFamilyMember(@retrofit2.z.a RequestBody requestBody);
    @o("api/clock/family_members/delete")
    h<BaseBean<Object>> deleteFamilyMember(@retrofit2.z.a RequestBody requestBody);

    @f("api/clock/family_members/list")
    h<BaseBean<List<FamilyInfo>>> getFamilyMembers(@u Map<String, Object> map);

    /**
     * Takes no arguments, so no body is sent.
     */
    @o("api/v1/user/cancel_account")
    h<BaseBean<List<LogoutInfo>>> unsubscribe();

    //endregion

}
