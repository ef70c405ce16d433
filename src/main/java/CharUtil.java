/**
 * Helpers for single characters.
 */
public class CharUtil {

    /** Returns true for the wide letters m, w, M and W. */
    public static boolean isWide(char c) {
        // Only these four letters count; every other character gives false.
        return c == 'm' || c == 'w' || c == 'M' || c == 'W';
    }
}
