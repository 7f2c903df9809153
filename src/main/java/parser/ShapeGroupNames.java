/*
 * Lists the keys nm, hd and it; a key's list position is its match index.
 */
package parser;

public class ShapeGroupNames {
    public static q1.c_2.a_2 NAMES = q1.c_2.a_2.a("nm", "hd", "it");
}
