/*
 * Asks the server to reset an account password and reports the outcome to one DialogView.
 * resetPassword shows the loading dialog and sends the password through RsaCipher.encryptToBase64,
 * with phone, code and code_type, in a JSON body. The call runs on the IO scheduler, and its
 * results are delivered on the Android main thread.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;

import app.media.JsonRequests;
import app.media.RsaCipher;
import app.session.ApiService;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PasswordPresenter {

    /**
     * Stored from a raw DialogView, so onEvent can take both the server data on success and false
     * on failure.
     */
    private DialogView<Object> view;

    public PasswordPresenter(DialogView view) {
        this.view = view;
    }

    /**
     * 重置密码
     *
     * @param type
     * @param pwd
     * @param phone
     * @param code
     * @param code_type
     */
    public void resetPassword(int type, String pwd, String phone, String code, int code_type) {
        view.showLoading();

        Map<String, Object> body = new ArrayMap<>();
        body.put("password", RsaCipher.encryptToBase64(pwd));
        body.put("phone", phone);
        body.put("code", code);
        // code_type is sent as the caller's int here, whereas bindPhone in AccountPresenter2
        // always sends the string "10".
        body.put("code_type", code_type);


        App.getService(ApiService.class).resetPassword(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                        // Failure sends false after the toast, so the view gets an event for this
                        // type either way and tells the outcomes apart by the payload.
                        view.onEvent(type, false);
                    }
                }));

    }

}
