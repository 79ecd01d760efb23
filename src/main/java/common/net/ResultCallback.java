package common.net;

/**
 * Result of one request, T being the BaseBean the endpoint answers. Both methods run on the main
 * thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    /**
     * The server's failure code and message with its whole answer, or, when no answer came,
     * CallbackObserver.NETWORK_ERROR with the error's message and a BaseBean holding both.
     */
    void onFailure(int code, String msg, T data);
}
