/*
 * Static int helpers: round up to a power of two (5 gives 8, 8 stays 8) and test whether a value
 * is one.
 */
package unnamed;

public final class MathUtils {
	
    private MathUtils() {
        throw new IllegalStateException("No instances!");
    }
	
    public static int nextPowerOfTwo(int v) {
        return 1 << (32 - Integer.numberOfLeadingZeros(v - 1));
    }
    
    public static boolean isPowerOfTwo(int x) {
        return (x & (x - 1)) == 0;
    }
}
