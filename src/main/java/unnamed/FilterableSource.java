package unnamed;

/**
 * Adds test, a boolean check applied to each element of type T.
 */
public interface FilterableSource<T> extends c50<T> {

    boolean test(T element);
}
