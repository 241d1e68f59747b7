package unnamed;

/**
 * subscribe accepts a subscriber of T or of any supertype of T.
 */
public interface Subscribable<T> {

  void subscribe(@o60 h50<? super T> subscriber);
}
