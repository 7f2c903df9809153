/*
 * Holds a fixed array of thirteen integer attribute ids that other code reads by position, so the
 * order of entries matters.
 */
package app.styles;

public final class AttrIds {
    // styleable attribute ids
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968725,
            2130968726,
            2130968727,
            2130968729,
            2130968730,
            2130968731,
            2130968889,
            2130968890,
            2130968892,
            2130968893,
            2130968895
    };
}
