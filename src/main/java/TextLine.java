import java.util.Vector;

/**
 * One line of text split into the characters shown, each paired with the
 * script mode in force: -3 plain, -2 superscript, -1 subscript. A '^' switches
 * superscript on and off, a '_' subscript; neither is shown.
 */
public class TextLine {

    private CharCount[] charCounts;

    /** The mode in force at the end of the line. */
    private int endMode;

    /** Splits text, starting in the given mode. */
    public TextLine(String text, int mode) {
        Vector counts = new Vector();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '^') {
                // A second '^' returns to plain; '^' inside a subscript switches straight to
                // superscript.
                mode = (mode == -2) ? -3 : -2;
            } else if (c == '_') {
                mode = (mode == -1) ? -3 : -1;
            } else {
                // Markers are dropped, so "a^b^c_d" gives only 4 entries.
                counts.addElement(new CharCount(c, mode));
            }
        }
        charCounts = new CharCount[counts.size()];
        counts.copyInto(charCounts);
        // Kept so that the next line can start in this mode: an unclosed '_' carries over.
        endMode = mode;
    }

    /** Returns the characters shown, with their modes. */
    public CharCount[] getCharCounts() {
        return charCounts;
    }

    /** Returns the mode at the end of the line. */
    public int getEndMode() {
        return endMode;
    }
}
