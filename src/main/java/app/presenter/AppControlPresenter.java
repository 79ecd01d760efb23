/*
 * Sends device app-management requests: switching whether the child may download, paging the
 * device's app list, and saving one app's settings. Each method shows loading, then calls
 * ApiService through App with deviceId as a separate argument. It runs the call on the io
 * scheduler and delivers callbacks on the main thread. Results go to the view via onEvent with the
 * caller's bindID, and failures toast the server message. The constructor's view is the only
 * shared state.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.AppControlInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;

import app.media.JsonRequests;
import app.session.ApiService;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用管理数据处理
 */
public class AppControlPresenter {

    /**
     * Target of every toast, loading call and onEvent result.
     */
    private DialogView<Object> view;

    public AppControlPresenter(DialogView view) {
        this.view = view;
    }

    /**
     * 更新儿童停止下载/下载
     *
     * @param bindID   事件回调ID
     * @param deviceId 设备ID
     * @param value    儿童下载开关值
     */
    public void updateChildDownload(int bindID, int deviceId, int value) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("child_can_download", value);

        // The switch value travels in the JSON body as child_can_download, while deviceId is a
        // separate argument to the call.
        App.getService(ApiService.class).checkChildCanDownload(deviceId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Boolean>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<Boolean> data) {
                        view.showToast(msg);
                        // A failure still sends false under bindID, so whoever listens on this ID
                        // always receives a Boolean, whatever the outcome.
                        view.onEvent(bindID, false);
                    }

                    @Override
                    public void onSuccess(BaseBean<Boolean> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 加载应用管理列表
     *
     * @param bindID   事件回调ID
     * @param deviceId 设备ID
     * @param nextPage 下一页
     */
    public void loadAppPage(int bindID, int deviceId, int nextPage) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", nextPage);
        // Unlike the other requests, the page map is passed as-is and is not converted by
        // JsonRequests.toJsonBody.
        App.getService(ApiService.class).getDeviceAppList(deviceId, params)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<PageTotalInfo<AppControlInfo>>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<PageTotalInfo<AppControlInfo>> data) {
                        // A failure only shows a toast; no event is sent for bindID, so the view
                        // receives no PageTotalInfo for that page.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<PageTotalInfo<AppControlInfo>> data) {
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

    /**
     * 保存应用管理信息
     *
     * @param bindID   事件回调ID
     * @param deviceId 设备ID
     * @param app      应用信息
     */
    public void saveAppControl(int bindID, int deviceId, AppControlInfo app) {
        view.showLoading();
        // The single app is wrapped in a one-element list because apps_data is sent as a list.
        List<AppControlInfo> appControlInfos = new ArrayList<>();
        appControlInfos.add(app);
        Map<String, Object> params = new ArrayMap<>();
        params.put("apps_data", appControlInfos);
        App.getService(ApiService.class).updateDeviceApp(deviceId, JsonRequests.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<Boolean>>() {
                    @Override
                    public void onFailure(int code, String msg, BaseBean<Boolean> data) {
                        // A failure only shows a toast; no event reaches bindID, while success
                        // toasts the server message and forwards its Boolean.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseBean<Boolean> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(bindID, data.getData());
                    }
                }));
    }

}
