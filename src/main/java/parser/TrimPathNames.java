/*
 * Lists the keys s, e, o, nm, m and hd; a key's list position is its match index.
 */
package parser;

public class TrimPathNames {
    public static q1.c_2.a_2 NAMES = q1.c_2.a_2.a("s", "e", "o", "nm", "m", "hd");
}
