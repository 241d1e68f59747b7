package unnamed;

import org.reactivestreams.Subscription;

/**
 * Callback interface: onSubscribe receives a Subscription, and the others receive items, an error or completion.
 */
public interface gv1<T> {
	
    void onSubscribe(Subscription s);
    
    void onNext(T t);
    
    void onError(Throwable t);
    
    void onComplete();
}
