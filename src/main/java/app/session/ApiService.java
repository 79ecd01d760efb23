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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method declares one endpoint, with its response wrapped in BaseBean. Object leaves the
 * payload untyped. A placeholder in braces must match the name given to its parameter annotation.
 */
public interface ApiService {

    @POST("api/verification_code/captcha")
    Observable<BaseBean<CommInfo>> getCaptcha(@Body RequestBody body);

    /**
     * This path starts with a slash, so by standard URL resolution it replaces any path in the
     * base URL. Paths without one are appended below the base path.
     */
    @POST("/api/app/latest_version")
    Observable<BaseBean<UpdateInfo>> getLatestVersion();

    @POST("api/user/update_user_info")
    Observable<BaseBean<Object>> updateUserInfo(@Body RequestBody requestBody);

    @GET("api/user/get_user_info")
    Observable<BaseBean<UserInfo>> getUserInfo();

    @GET("api/app/get_customer_service")
    Observable<BaseBean<CommInfo>> getCustomerService();

    @POST("api/phone_is_exist")
    Observable<BaseBean<CommInfo>> phone_is_exist(@Body RequestBody body);

    @GET("api/logout")
    Observable<BaseBean<Object>> logout();

    @POST("api/user/reset_password")
    Observable<BaseBean<Object>> resetPassword(@Body RequestBody body);

    @POST("api/login")
    Observable<BaseBean<LoginInfo>> login(@Body RequestBody body);

    /**
     * Versioned login next to the unversioned one above. Both return LoginInfo, and each sends
     * only its own path.
     */
    @POST("api/v1/user/login")
    Observable<BaseBean<LoginInfo>> userLogin(@Body RequestBody body);

    // 发送验证码
    @POST("api/verification_code/send")
    Observable<BaseBean<Object>> sendVerificationCode(@Body RequestBody requestBody);

    // 校验验证码
    @POST("api/verification_code/check")
    Observable<BaseBean<Object>> checkVerificationCode(@Body RequestBody requestBody);

    @POST("api/v1/device/apply_pass_notify")
    Observable<BaseBean<List<NotifyInfo>>> applyPassNotify(@Body RequestBody requestBody);

    @POST("api/v1/device/confirm_apply_pass_notify")
    Observable<BaseBean<Object>> confirmApplyPassNotify(@Body RequestBody requestBody);


    @POST("api/v1/device/change_main_account")
    Observable<BaseBean<Object>> changeMainAccount(@Body RequestBody requestBody);

    @DELETE("api/v1/device_members/{device_member_id}")
    Observable<BaseBean<Object>> deleteDeviceMember(@Path("device_member_id") int deviceMemberId);

    @GET("api/v1/device_members")
    Observable<BaseBean<CommInfo>> getDeviceMembers(@QueryMap Map<String, Object> params);

    @POST("api/v1/device_member_applications")
    Observable<BaseBean<Object>> submitMemberApplication(@Body RequestBody body);

    @GET("api/v1/device_member_applications")
    Observable<BaseBean<CommInfo>> getMemberApplications();

    /**
     * Same path as the two methods above; the annotation alone selects the operation.
     */
    @PUT("api/v1/device_member_applications")
    Observable<BaseBean<Object>> updateMemberApplication(@Body RequestBody body);

    /**
     * Written in the general form because this DELETE sends a request body. hasBody must stay true
     * for the body parameter to be allowed.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/device_member_applications")
    Observable<BaseBean<Object>> deleteMemberApplication(@Body RequestBody body);

    @GET("api/v1/device/has_main_user")
    Observable<BaseBean<DeviceAdminInfo>> hasMainUser(@QueryMap Map<String, Object> params);

    @POST("api/v1/device/bind")
    Observable<BaseBean<DeviceMemberInfo>> bindDevice(@Body RequestBody body);

    // 第三方登录绑定手机号
    @POST("/api/v1/user/login/third_bind_phone")
    Observable<BaseBean<LoginInfo>> checkLoginBindPhone(@Body RequestBody requestBody);

    @GET("api/v2/monitor/text_prompt")
    Observable<BaseBean<CommInfo>> textPrompt();


    //region 设备接口
    @POST("api/v1/device/{device_id}/set_parent_passwd")
    Observable<BaseBean<Object>> setParentPassword(@Path("device_id") int deviceId, @Body RequestBody params);

    /**
     * Unlike setParentPassword, this call and the check below use the unversioned api/device
     * prefix.
     */
    @POST("api/device/{device_id}/reset_parent_passwd")
    Observable<BaseBean<Object>> resetParentPassword(@Path("device_id") int deviceId, @Body RequestBody params);

    @GET("api/device/{device_id}/isset_parent_passwd")
    Observable<BaseBean<CommInfo>> isSetParentPassword(@Path("device_id") int deviceId);

    @POST("api/device/{device_id}/parent_passwd_check")
    Observable<BaseBean<Object>> checkParentPassword(@Path("device_id") int deviceId, @Body RequestBody params);

    @GET("api/device/{device_id}/lock")
    Observable<BaseBean<Boolean>> isLocked(@Path("device_id") int deviceId);

    /**
     * The placeholder here is named id, not device_id, so the parameter annotation uses that name
     * too.
     */
    @GET("api/device/{id}")
    Observable<BaseBean<DeviceDetailInfo>> getDeviceDetail(@Path("id") int id);

    @POST("api/device/{device_id}/update")
    Observable<BaseBean<Object>> updateDevice(@Path("device_id") int device_id, @Body RequestBody body);

    /**
     * Boxed Integer, so a caller may pass null for mode.
     */
    @GET("api/device/{device_id}/record_statics")
    Observable<BaseBean<List<ChartInfo>>> getRecordStatics(@Path("device_id") int device_id, @Query("mode") Integer model);

    @GET("api/device/{device_id}/use_records")
    Observable<BaseBean<ReportHomeInfo>> getUseRecords(@Path("device_id") int device_id, @QueryMap Map<String, Object> map);

    //获取绑定的设备列表
    @GET("api/app/user_device_list")
    Observable<BaseBean<List<DeviceInfo>>> getUserDevices();

    @POST("api/device/{device_id}/child_can_download")
    Observable<BaseBean<Boolean>> checkChildCanDownload(@Path("device_id") int deviceId, @Body RequestBody body);

    @POST("api/device/unbind")
    Observable<BaseBean<Object>> unbindDevice(@Body RequestBody body);

    @POST("api/device/{device_id}/update_device_app")
    Observable<BaseBean<Boolean>> updateDeviceApp(@Path("device_id") int deviceId, @Body RequestBody requestBody);

    /**
     * Shares the UpdateInfo result with getLatestVersion but takes a body.
     */
    @POST("api/v1/app/check_upgrade")
    Observable<BaseBean<UpdateInfo>> checkUpgrade(@Body RequestBody body);

    //endregion

    //region 设备监控接口

    @POST("api/device/{device_id}/monitor")
    Observable<BaseBean<MonitorInfo>> addMonitor(@Path("device_id") int deviceId, @Body RequestBody body);

    @PUT("api/device/{device_id}/monitor/{monitor_id}")
    Observable<BaseBean<MonitorInfo>> updateMonitor(@Path("device_id") int deviceId, @Path("monitor_id") int monitorId, @Body RequestBody requestBody);

    /**
     * Both ids fill the path placeholders.
     */
    @GET("api/device/{device_id}/monitor/{monitor_id}/healthcheck")
    Observable<BaseBean<MonitorInfo>> getMonitorHealthCheck(@Path("device_id") int deviceId, @Path("monitor_id") int monitorId, @QueryMap Map<String, Object> map);

    //endregion
    //region 应用控制接口

    //应用控制 app列表
    @GET("api/device/{device_id}/app_list")
    Observable<BaseBean<PageTotalInfo<AppControlInfo>>> getDeviceAppList(@Path("device_id") int deviceId, @QueryMap Map<String, Object> map);

    //应用控制 管理应用
    @POST("api/device/{device_id}/forbidden_app")
    Observable<BaseBean<Object>> forbiddenApp(@Path("device_id") int deviceId, @Body RequestBody body);

    //锁屏设备
    @GET("api/device/{device_id}/lock")
    Observable<BaseBean<Object>> lockDevice(@Path("device_id") int device_id);

    //解锁设备
    @GET("api/device/{device_id}/unlock")
    Observable<BaseBean<Object>> unlockDevice(@Path("device_id") int device_id);
    //endregion

    //region  任务夹接口
    @GET("api/clock/task/list")
    Observable<BaseBean<PageTotalInfo<TaskInfo>>> getTaskList(@QueryMap Map<String, Object> map);

    @POST("api/clock/task/add")
    Observable<BaseBean<Object>> addTask(@Body RequestBody requestBody);

    /**
     * The task id travels in the path and the rest of the update in the body.
     */
    @POST("api/clock/task/{task_id}/update")
    Observable<BaseBean<Object>> updateTask(@Path("task_id") int task_id, @Body RequestBody requestBody);

    /**
     * Delete also sends a body besides the id in the path.
     */
    @POST("api/clock/task/{task_id}/delete")
    Observable<BaseBean<Object>> deleteTask(@Path("task_id") int task_id, @Body RequestBody requestBody);

    @POST("api/clock/important/add")
    Observable<BaseBean<Object>> addImportantTask(@Body RequestBody requestBody);

    /**
     * Unlike task update and delete, the important, long-goal and note changes carry no id in the
     * path. Everything goes in the body.
     */
    @POST("api/clock/important/delete")
    Observable<BaseBean<Object>> deleteImportantTask(@Body RequestBody requestBody);

    @POST("api/clock/important/update")
    Observable<BaseBean<Object>> updateImportantTask(@Body RequestBody requestBody);

    @GET("api/clock/long_goals/list")
    Observable<BaseBean<List<TaskInfo>>> getLongGoalList(@QueryMap Map<String, Object> map);

    @POST("api/clock/long_goals/add")
    Observable<BaseBean<Object>> addLongGoal(@Body RequestBody requestBody);

    @POST("api/clock/long_goals/update")
    Observable<BaseBean<Object>> updateLongGoal(@Body RequestBody requestBody);

    @POST("api/clock/long_goals/delete")
    Observable<BaseBean<Object>> deleteLongGoal(@Body RequestBody requestBody);

    @POST("api/clock/note/add")
    Observable<BaseBean<Object>> addNote(@Body RequestBody requestBody);


    @POST("api/clock/note/update")
    Observable<BaseBean<Object>> updateNote(@Body RequestBody requestBody);

    @POST("api/clock/note/delete")
    Observable<BaseBean<Object>> deleteNote(@Body RequestBody requestBody);

    @GET("api/clock/note/list")
    Observable<BaseBean<List<TaskInfo>>> getNoteList(@QueryMap Map<String, Object> map);

    @POST("api/clock/family_hope/update")
    Observable<BaseBean<Object>> updateFamilyHope(@Body RequestBody body);

    @GET("api/clock/task/app/index")
    Observable<BaseBean<TaskManageInfo>> getTaskManageIndex(@QueryMap Map<String, Object> map);

    @GET("api/clock/important/list")
    Observable<BaseBean<List<TaskCalendarInfo>>> getImportantTaskList(@QueryMap Map<String, Object> map);

    @POST("api/clock/family_members/add")
    Observable<BaseBean<Object>> addFamilyMember(@Body RequestBody requestBody);
    @POST("api/clock/family_members/delete")
    Observable<BaseBean<Object>> deleteFamilyMember(@Body RequestBody requestBody);

    @GET("api/clock/family_members/list")
    Observable<BaseBean<List<FamilyInfo>>> getFamilyMembers(@QueryMap Map<String, Object> map);

    /**
     * Takes no arguments, so no body is sent.
     */
    @POST("api/v1/user/cancel_account")
    Observable<BaseBean<List<LogoutInfo>>> unsubscribe();

    //endregion

}
