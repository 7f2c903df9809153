/*
 * Holds one public constant array of twelve integer ids, listed in ascending order.
 */
package app.attrs;

public final class StyleableIds {
    // all resource ids of attributes
    public static final int[] attributeIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130969053,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969204,
            2130969515,
            2130969565,
            2130969576
    };
}
