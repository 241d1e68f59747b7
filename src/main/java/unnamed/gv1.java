package unnamed;

/**
 * Callback interface: c receives an hv1, and the others receive items, an error or completion.
 */
public interface gv1<T> {
	
    void c(hv1 s);
    
    void onNext(T t);
    
    void onError(Throwable t);
    
    void onComplete();
}
