/*
 * Builds an m3 from a name, index, shape and hidden flag. It collects them by looping over reader
 * while reader.m0() returns true, and picks the field by the case number that reader.v0(KEYS)
 * returns.
 */
package unnamed;

import java.io.IOException;

public class IndexedShapeParser {
    private IndexedShapeParser() {
    }

    public static q5.a KEYS = q5.a.a("nm", "ind", "ks", "hd");

    /**
     * 获取当前Shape的信息
     */
    public static m3 parse(q5 reader, u composition)
            throws IOException {
        // Fields never matched keep these defaults, so m3 may receive a null name, index 0, a null
        // shape and false.
        String name = null;
        // 该Shape对应的index
        int ix = 0;
        // 该Shape对应的内容
        q2 shape = null;
        // 是否隐藏
        boolean hidden = false;

        while (reader.m0()) {
            switch (reader.v0(KEYS)) {
                case 0:
                    name = reader.r0();
                    break;
                case 1:
                    ix = reader.p0();
                    break;
                case 2:
                    // ks：表示当前Shape的内容
                    shape = g4.k(reader, composition);
                    break;
                case 3:
                    hidden = reader.n0();
                    break;
                default:
                    // Any other case number is handed to reader.x0() before the loop tests m0()
                    // again.
                    reader.x0();
            }
        }

        // 利用以上信息构造形状对象
        return new m3(name, ix, shape, hidden);
    }
}
