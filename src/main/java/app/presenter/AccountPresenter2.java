/*
 * Sends account requests to ApiService (phone binding, a phone check that also sends a code,
 * logout, password login and third-party credential login) and reports each result to one
 * DialogView. Each method starts its call on the Rx IO scheduler and observes it on the Android
 * main thread. It passes the response data to view.onEvent, tagged with the caller's type, or
 * shows the server message as a toast on failure. The class keeps no state besides the view and
 * imposes no call order of its own.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.LoginInfo;

import app.media.JsonRequests;
import app.media.RsaCipher;
import app.session.ApiService;
import app.session.SessionStore;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountPresenter2 {

    /**
     * Receives every result. The constructor takes a raw DialogView and stores it as
     * DialogView<Object>, so onEvent here gets payloads as different as LoginInfo, CommInfo,
     * Boolean, Integer or null.
     */
    private DialogView<Object> view;

    public AccountPresenter2(DialogView view) {
        this.view = view;
    }


    // 绑定
    public void bindPhone(int type, String phone, String code) {
        view.showLoading();

        Map<String, Object> body = new ArrayMap<>();
        body.put("bind_phone", phone);
        body.put("code", code);
        // code_type is always sent as the string "10", and identity_type is read from SessionStore
        // at call time, so the caller supplies only the phone and the code.
        body.put("code_type", "10");
        body.put("identity_type", SessionStore.getOtherLoginCode());

        App.getService(ApiService.class).checkLoginBindPhone(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<LoginInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginInfo> data) {
                        // type is handed back unchanged, so a view that has several requests in
                        // flight can tell which one answered.
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        // Failure here only shows the toast and sends no onEvent, unlike
                        // sendPhoneCode and the two login methods.
                        view.showToast(message);
                    }
                }));

    }


    // 判断电话是否存在且发送验证码
    public void sendPhoneCode(int type, String phone) {
        view.showLoading();

        Map<String, Object> body = new ArrayMap<>();
        // Unlike loginByPassword, the phone number itself goes through RsaCipher.encryptToBase64
        // before it is put in the body.
        body.put("phone", RsaCipher.encryptToBase64(phone));

        App.getService(ApiService.class).phone_is_exist(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                        // After the toast the view gets false, so a failed check arrives as a
                        // Boolean while success arrives as CommInfo.
                        view.onEvent(type, false);
                    }
                }));

    }


    /**
     * 获取身份是否登陆
     */
    public void logout(int type) {
        view.showLoading();
        // logout takes no request body, only the call itself.
        App.getService(ApiService.class).logout()
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                        // This is the only callback in this class that calls hideLoading, and it
                        // does so after onEvent has delivered the data.
                        view.hideLoading();

                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * 密码登录
     *
     * @param type
     * @param phone
     * @param password
     * @param auto     为 true 时不显示加载框
     */
    public void loginByPassword(int type, String phone, String password, boolean auto) {
        // auto = true skips only the loading dialog. A failure still shows the toast and still
        // sends the error code to the view.
        if (!auto) view.showLoading();

        Map<String, Object> body = new ArrayMap<>();
        body.put("phone", phone);
        // Only the password is encrypted; the phone is sent as given.
        body.put("password", RsaCipher.encryptToBase64(password));

        App.getService(ApiService.class).login(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<LoginInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginInfo> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                        // Failure delivers the int error code, boxed as an Integer, rather than
                        // false or null, so the view can branch on the server's code.
                        view.onEvent(type, code);
                    }
                }));

    }

    /**
     * 第三方登录，已经授权的
     *
     * @param type
     * @param identity_type
     * @param credential
     * @param identifier
     */
    public void loginByCredential(int type, int identity_type, String credential, String identifier) {
        view.showLoading();

        Map<String, Object> body = new ArrayMap<>();
        // identity_type is sent as an int, and credential and identifier are sent as given, with
        // no encryption.
        body.put("identity_type", identity_type);
        body.put("credential", credential);
        body.put("identifier", identifier);

        App.getService(ApiService.class).userLogin(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<LoginInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginInfo> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                        // A null payload marks failure here, so the view must check for null
                        // before treating the value as LoginInfo.
                        view.onEvent(type, null);
                    }
                }));

    }
}
