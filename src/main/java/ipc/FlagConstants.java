/*
 * Holds a zero default flag value, assigned during class initialization.
 */
package ipc;

public class FlagConstants {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        FlagConstants.class.getClassLoader();
    }
}
