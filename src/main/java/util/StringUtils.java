package util;

// Joins two strings into a StringBuilder that the caller goes on appending to.
public class StringUtils {

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
