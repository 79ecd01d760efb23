/*
 * Sends account-level requests for the view: customer-service info, update checks, phone-code and
 * image-captcha verification, sending phone codes, and account cancellation. Each method builds an
 * optional parameter map and turns it into a JSON body with JsonRequests. It calls the ApiService
 * obtained from App, runs the request on the io scheduler and delivers callbacks on the Android
 * main thread. Results reach the view through onEvent, tagged with the caller's bindID. Where a
 * failure also uses onEvent, the view tells the outcomes apart by the payload's type. The view
 * given to the constructor is the only state, and every callback shares it.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.LogoutInfo;
import com.dalritra.ultramobileclient.bean.UpdateInfo;

import app.media.JsonRequests;
import app.session.ApiService;
import app.session.SessionStore;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AccountPresenter {

    /**
     * Receives every toast, loading call and onEvent result; callbacks arrive on the main thread,
     * so the view can update UI directly.
     */
    private DialogView<Object> view;

    public AccountPresenter(DialogView view) {
        this.view = view;
    }

    /**
     * 查询常用信息
     *
     * @param bindID 事件回调ID
     */
    public void loadCustomerService(int bindID) {
        App.getService(ApiService.class).getCustomerService()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    // A failure only shows a toast; the view gets an event for bindID only on
                    // success, carrying the unwrapped CommInfo.
                    @Override
                    public void onFailure(int code, String msg, BaseBean<CommInfo> data) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 加载 最新一条 APP升级信息
     *
     * @param bindID 事件回调ID
     */
    public void checkAppUpdate(int bindID) {
        view.showLoading();
        App.getService(ApiService.class).getLatestVersion()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<UpdateInfo>>() {
                    // A failure is ignored entirely: no toast and no event, so the view hears
                    // nothing for bindID when this request fails.
                    @Override
                    public void onFailure(int code, String msg, BaseBean<UpdateInfo> data) {
                    }

                    @Override
                    public void onSuccess(BaseBean<UpdateInfo> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 检查APP升级内容
     *
     * @param bindID   事件回调ID
     * @param deviceId 设备ID
     */
    public void fetchAppUpdate(int bindID, int deviceId) {
        Map<String, Object> params = new ArrayMap<>();
        // ├── app_platform                - APP平台
        params.put("app_platform", "android");
        // ├── device_id                   - 设备ID
        params.put("device_id", deviceId);
        // ├── app_version                 - APP当前版本，如："v1.1.4"
        params.put("app_version", "v1.1.4");
        // The app_version sent above is a fixed literal, so the server always sees "v1.1.4"
        // whatever build is installed.
        App.getService(ApiService.class).checkUpgrade(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<UpdateInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<UpdateInfo> data) {
                        // A failure sends the message String under the same bindID that success
                        // uses for an UpdateInfo, so the receiver must check the payload's type to
                        // tell the two apart.
                        view.onEvent(bindID, msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<UpdateInfo> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 校验手机验证码
     *
     * @param bindID      事件回调ID
     * @param phoneNumber 电话号码
     * @param code        验证码
     * @param codeType    验证码类型
     */
    public void verifyPhoneCode(int bindID, String phoneNumber, String code, int codeType) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // ├── phone                       - 电话号码
        params.put("phone", phoneNumber);
        // ├── code                        - 验证码
        params.put("code", code);
        // └── code_type                   - 验证码类型
        params.put("code_type", codeType);
        // The phone, code and code_type fields go in the JSON body to checkVerificationCode; the
        // reply's data is untyped Object.
        App.getService(ApiService.class).checkVerificationCode(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<Object> data) {
                        // 10042 时把消息作为事件回调，其余错误仅提示
                        if (code == 10042) {
                            // On this path the payload is a String, while success delivers
                            // data.getData() of any type, so one bindID can carry either.
                            view.onEvent(bindID, msg);
                        } else {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 校验图片验证码
     *
     * @param bindID     事件回调ID
     * @param autoVerify 图形验证码
     */
    public void verifyCaptcha(int bindID, String autoVerify) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // ├── captcha_code                - 图形验证码
        params.put("captcha_code", autoVerify);
        // Only the typed image code is sent; the reply data is unwrapped to a CommInfo for the
        // view.
        App.getService(ApiService.class).getCaptcha(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<CommInfo> data) {
                        view.showToast(msg);
                        // Loading is hidden only on this failure path; on success the view gets
                        // the CommInfo event instead.
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 发送手机验证码
     *
     * @param bindID      事件回调ID
     * @param phoneNumber 电话号码
     * @param type        验证码类型
     */
    public void sendPhoneCode(int bindID, String phoneNumber, int type) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // ├── phone                       - 电话号码
        params.put("phone", phoneNumber);
        // └── code_type                   - 验证码类型
        params.put("code_type", type);
        // ├── captcha_code                - 图形验证码
        params.put("captcha_code", SessionStore.getImgCode());
        // ├── unique_id                   - 图形验证码唯一标识
        params.put("unique_id", SessionStore.getImgPwd());
        // The image code and its unique id are read from SessionStore rather than passed in. They
        // must already be stored there before this call, because this method only reads them.
        App.getService(ApiService.class).sendVerificationCode(JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<Object> data) {
                        // 10035 时把消息作为事件回调，其余错误仅提示
                        if (code == 10035) {
                            // Here the view receives the message String, whereas success sends
                            // data.getData(); other failure codes produce no event at all.
                            view.onEvent(bindID, msg);
                        } else {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // The server's message is toasted before the event, so on success the user
                        // is notified and the view is also informed.
                        view.showToast(data.getMsg());
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 查询注销信息
     *
     * @param bindID 事件回调ID
     */
    public void cancelAccount(int bindID) {
        // The LogoutInfo list in a successful reply is never forwarded; success reports only the
        // Boolean true.
        App.getService(ApiService.class).unsubscribe()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<List<LogoutInfo>>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<List<LogoutInfo>> data) {
                        // A failure passes the whole BaseBean, with code, message and list,
                        // instead of just the message. The view tells it apart from the true sent
                        // on success by its type.
                        view.onEvent(bindID, data);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<LogoutInfo>> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(bindID, true);
                    }
                }));
    }


}
