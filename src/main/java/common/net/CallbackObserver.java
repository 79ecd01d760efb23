package common.net;

import com.fendadex.common.base.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's answer to its ResultCallback: onSuccess when the BaseBean's code is
 * BaseBean.SUCCESS, onFailure with the code, message and bean otherwise.
 */
public class CallbackObserver<T extends BaseBean> implements Observer<T> {
    /** The code onFailure gets when no answer came (no connection, timeout, unreadable body). */
    public static final int NETWORK_ERROR = -1;
    private final ResultCallback<T> callback;

    public CallbackObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        if (bean.getCode() == BaseBean.SUCCESS) {
            callback.onSuccess(bean);
        } else {
            callback.onFailure(bean.getCode(), bean.getMsg(), bean);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        callback.onFailure(NETWORK_ERROR, e.getMessage(), (T) new BaseBean<>(NETWORK_ERROR, e.getMessage(), null));
    }

    @Override
    public void onComplete() {
    }
}
