/*
 * Wraps account-security requests for a DialogView. Each public method may build a map, turn it
 * into a JSON body with JsonRequests.toJsonBody, and call an ApiService endpoint obtained from
 * App.getService. The call is subscribed on the io scheduler, passed through
 * RxSchedulers.transformer(), observed on the Android main thread and wrapped in CallbackObserver,
 * so every callback touches the view on the UI thread. Results come back as
 * view.onEvent(requestCode, payload), with the caller's requestCode echoed so one view can tell
 * calls apart. The payload type differs by method and by outcome, so the view must check it.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.CommInfo;

import java.util.Map;

import app.media.JsonRequests;
import app.media.RsaCipher;
import app.session.ApiService;
import app.session.SessionStore;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 账号安全相关业务层处理
 */
public class AccountPresenter3 {

    /**
     * Target of every toast, loading call and onEvent in this class. It is set once in the
     * constructor and never replaced, and a null view would throw on the first callback.
     */
    private DialogView<Object> view;

    public AccountPresenter3(DialogView view) {
        this.view = view;
    }

    /**
     * Sends the integer password to isSetParentPassword and passes the response data to onEvent.
     * On failure nothing is shown and no event fires, so a view waiting on this requestCode gets
     * no answer.
     */
    public void fetchCommInfo(int requestCode, int password){
        App.getService(ApiService.class)
                .isSetParentPassword(password)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<CommInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<CommInfo> data) {
                        view.onEvent(requestCode, data.getData());
                    }


                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {

                    }
                }));
    }

    public void lockDevice(int requestCode, int deviceId) {
        // showLoading is called here and in unlockDevice only, and nothing in this class calls a
        // matching hide.
        view.showLoading();
        App.getService(ApiService.class)
                .lockDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        // Failure only toasts the server message. Unlike resetPassword and
                        // changePassword, no onEvent fires, so the caller sees no result for this
                        // requestCode.
                        view.showToast(msg);
                    }


                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // On success the toast comes first, then the response data is sent to
                        // onEvent.
                        view.showToast(data.getMsg());
                        view.onEvent(requestCode, data.getData());
                    }
                }));
    }

    /**
     * 重置密码
     */
    public void resetPassword(int requestCode, int deviceId, String password, String code, int codeType) {
        // The body carries the password passed through RsaCipher.encryptToBase64, the verification
        // code and its type as given, and the phone remembered in SessionStore rather than one
        // taken from a parameter.
        Map<String, Object> map = new ArrayMap<>();
        map.put("password", RsaCipher.encryptToBase64(password));
        map.put("code", code);
        map.put("code_type", codeType);
        map.put("phone", SessionStore.getRememberMobile());

        App.getService(ApiService.class)
                .setParentPassword(deviceId, JsonRequests.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        view.showToast(msg);
                        // Failure sends Boolean false while success sends the response data, so
                        // the view has to tell the two apart by type or value.
                        view.onEvent(requestCode, false);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(requestCode, data.getData());
                    }
                }));
    }

    /**
     * Sends unlockDevice for deviceId, with the same toast and event pattern as lockDevice.
     */
    public void unlockDevice(int requestCode, int deviceId) {
        view.showLoading();
        App.getService(ApiService.class)
                .unlockDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    // As in lockDevice, failure only toasts and fires no event.
                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        view.showToast(msg);
                    }


                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(requestCode, data.getData());
                    }
                }));
    }

    /**
     * 修改密码
     */
    public void changePassword(int requestCode, int deviceId, String oldPwd, String newPwd, String authCode) {
        // Both passwords go through RsaCipher.encryptToBase64 before entering the body; the plain
        // strings are not put in the map.
        Map<String, Object> map = new ArrayMap<>();
        map.put("new_password", RsaCipher.encryptToBase64(newPwd));
        map.put("old_password", RsaCipher.encryptToBase64(oldPwd));
        // The code pair is added only when authCode is non-null, so an empty string still adds it.
        // code_type is fixed at 6 here, whereas resetPassword takes the type from its caller.
        if(authCode!=null){
            map.put("code", authCode);
            map.put("code_type", 6);
        }
        App.getService(ApiService.class)
                .resetParentPassword(deviceId, JsonRequests.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        view.showToast(msg);
                        // As in resetPassword, failure reports false to onEvent after the toast.
                        view.onEvent(requestCode, false);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(requestCode, data.getData());
                    }
                }));
    }

    /**
     * Sends the encoded password for targetId to checkParentPassword. Neither outcome shows a
     * toast or loading.
     */
    public void checkPassword(int requestCode, int targetId, String password) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("password", RsaCipher.encryptToBase64(password));
        App.getService(ApiService.class)
                .checkParentPassword(targetId, JsonRequests.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(requestCode, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        // Failure sends the error message String through onEvent instead of a
                        // toast, so the view receives a String payload on failure and must display
                        // it itself.
                        view.onEvent(requestCode, msg);
                    }

                }));
    }
}
