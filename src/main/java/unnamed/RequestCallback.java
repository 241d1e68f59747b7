package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Callback adapter for RxNetClient requests: callers override onSuccess and, where they need it,
 * onFailure; a server or network error reaches onFailure with its code and message.
 */
public abstract class RequestCallback<T> implements NetApi.Callback<T> {

    @Override
    public void onStart(Disposable disposable) {
    }

    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onError(String code, String message) {
        onFailure(code, message);
    }

    public void onFailure(String code, String message) {
        LogUtils.e("RequestCallback", code + " " + message);
    }

    @Override
    public void complete() {
    }
}
