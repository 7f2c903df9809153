/*
 * Holds two public constant int arrays of identifiers; the second is listed in ascending numeric
 * order.
 */
package ui.attrs;

public final class ThemeAttrs {
    public static final int[] attrIdsFirst = new int[]{2130969190, 2130969589};
    public static final int[] attrIdsSecond = {
            16842931,
            2130969205,
            2130969206,
            2130969207,
            2130969256,
            2130969266,
            2130969267,
    };
}
