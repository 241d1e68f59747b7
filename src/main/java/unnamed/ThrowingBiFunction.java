package unnamed;

/**
 * A two-argument function whose apply may throw any exception to its caller.
 */
public interface ThrowingBiFunction<T1, T2, R> {
    @o60 R apply(@o60 T1 t1, @o60 T2 t2) throws Exception;
}
