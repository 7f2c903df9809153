/*
 * Holds the e_2 registry that is passed in at construction.
 */
package l7;

public class d_2 implements j7.a_2 {
    public final e_2 a;

    public d_2(e_2 registry) {
        this.a = registry;
    }
}
