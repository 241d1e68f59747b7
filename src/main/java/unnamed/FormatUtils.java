package unnamed;

/**
 * String building: a StringBuilder started with the given parts.
 */
public class FormatUtils {

    public static StringBuilder builder(Object... parts) {
        return appendTo(new StringBuilder(), parts);
    }

    public static StringBuilder appendTo(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
