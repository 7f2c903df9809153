/*
 * Lists the keys nm, c, o, fillEnabled, r and hd; a key's list position is its match index.
 */
package parser;

public class FillNames {
    public static final q1.c_2.a_2 NAMES = q1.c_2.a_2.a("nm", "c", "o", "fillEnabled", "r", "hd");
}
