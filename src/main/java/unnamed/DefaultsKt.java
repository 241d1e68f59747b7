/*
 * Declares no members beyond a private constructor; everything else comes from v21.
 */
package unnamed;

@qz0(bv = {1, 0, 3}, d1 = {"s21", "t21", "u21", "v21"}, d2 = {}, k = 4, mv = {1, 4, 1})
public final class DefaultsKt extends v21 {
    private DefaultsKt() {}
}
