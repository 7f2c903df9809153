/*
 * Lists the keys nm, ind, ks and hd; a key's list position is its match index.
 */
package parser;

public class RepeaterNames {
    public static q1.c_2.a_2 NAMES = q1.c_2.a_2.a("nm", "ind", "ks", "hd");
}
