/*
 * Loads and updates the user profile for a DialogView. It uses the same call chain as the account
 * presenter: io subscription, RxSchedulers.transformer(), main-thread delivery, and
 * CallbackObserver wrapping a ResultCallback. Results go to view.onEvent with the caller's
 * requestCode, and most errors become toasts.
 */
package app.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.UserInfo;

import java.util.Map;

import app.media.JsonRequests;
import app.session.ApiService;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 个人信息相关业务层处理
 */
public class ProfilePresenter {
    private DialogView<Object> view;
    public ProfilePresenter(DialogView view) {
        this.view = view;
    }

    /**
     * 读取个人信息
     */
    public void loadUserInfo(int requestCode) {
        // Loading is shown before the request, and this class never hides it.
        view.showLoading();
        App.getService(ApiService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfo> data) {
                        view.onEvent(requestCode, data.getData());
                    }


                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        // error code 10100 yields an empty UserInfo instead of a toast
                        if (code==10100) {
                            // The view gets a freshly constructed UserInfo rather than null, so it
                            // can render an empty profile without a null check.
                            view.onEvent(requestCode, new UserInfo());
                        } else {
                            view.showToast(msg);
                        }
                    }
                }));
    }


    /**
     * 更新个人信息
     */
    public void updateProfile(int requestCode, String mobile, String nickName, String code) {
        view.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("phone", mobile);

        // A non-empty nickName sends only phone and nick_name and ignores code. An empty or null
        // nickName turns the call into a phone change verified by code with code_type 7, and in
        // that case mobile is sent as both phone and change_phone.
        if (!TextUtils.isEmpty(nickName)) {
            // update nickname
            map.put("nick_name", nickName);
        }else{
            // update mobile
            map.put("code", code);
            map.put("code_type", 7);
            map.put("change_phone", mobile);
        }

        App.getService(ApiService.class)
                .updateUserInfo(JsonRequests.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean data) {
                        // Failure only toasts; no onEvent fires for this requestCode.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(requestCode, data.getData());
                    }
                }));
    }

}
