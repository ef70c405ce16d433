import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A TextCanvas displays text on the screen and will word wrap where needed.
 * TextCanvas is a child of the BufferedCanvas class.
 */
public class TextCanvas extends BufferedCanvas {

    /** -1 left justify, -2 center, -3 right justify. */
    private int alignment = -1;

    private Color foreground;
    private Color background = Color.white;

    /** Script mode passed to the first line. */
    private int baseMode;

    /** Line storage, created by the constructor. */
    private Vector lines;

    /** The text to display, with newlines replaced by the newline marker. */
    private String text = "";

    /** Vertical offset added to every drawn character. */
    private int verticalOffset = 0;

    /** If the text is to be displayed in bold. */
    private boolean bold = false;

    /** The size of the font. */
    int fontSize;

    /** If true, lines are split at the line end marker instead of being word wrapped. */
    private boolean rawMode = false;

    /** Enables debug messages and a red border. */
    private boolean debug = false;

    /** If true, raw mode treats the whole text as a single line. */
    private boolean singleLine = false;

    /** Characters drawn with a larger font and extra spacing. */
    private char[] charSet = new char[0];

    /** The font used to display the text. */
    Font font;

    /** The width of a character of text in pixels. */
    public static int charWidth = 6;

    /** Strings of text that get used. */
    private static final String[] strings = new String[] {
        "", // font name
        "", // debug label for the number of lines
        "", // line end marker
        "", // debug label for the text
        "", // debug label for each line
        ""  // newline marker
    };
    
    /** Constructs the TextCanvas based off string(text), width, and height */
    public TextCanvas(String text, int width, int height) {
        super(width, height);
        lines = new Vector();
        this.text = normalizeNewlines(text, 0);
        verticalOffset = 0;
        baseMode = -3;
        foreground = Color.black;
        background = Color.white;
        alignment = -1;
        fontSize = 12;
        rawMode = false; // word wrapped text by default
    }

    /** Overide of default when the text needs to be redrawn */
    public void refresh() {
        if (bufferGraphics == null) {
            return;
        }

        // default to white background ...
        if (background == null) {
            background = Color.white;
        }
        bufferGraphics.setColor(background);
        bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
        if (debug) {
            bufferGraphics.setColor(Color.red);
            bufferGraphics.drawRect(1, 1, getSize().width - 2, getSize().height - 2);
        }

        FontMetrics fm = applyFont();
        bufferGraphics.setColor(foreground);

        if (rawMode) {
            layoutTokens(fm);
            return;
        }

        // word wrapped text mode

        Vector myLines = new Vector();
        int mode = baseMode;
        String line = "";
        StringTokenizer st = new StringTokenizer(text, " ", false);
        String word;
        while (st.hasMoreTokens()) {
            word = st.nextToken();
            if (word.equals(strings[2])) {
                // end of line forced by the line end marker
                TextLine tl = new TextLine(line, mode);
                myLines.addElement(tl);
                mode = tl.getEndMode();
                line = "";
            } else if ((new StringBuffer(line).append(word).append(" ").toString()).length() * charWidth 
                       >= getSize().width) {
                // end of line
                TextLine tl = new TextLine(line, mode);
                myLines.addElement(tl);
                mode = tl.getEndMode();
                line = "" + word + " "; // add a space here
            } else {
                line += word + " ";
            }
        }
        if (!(line.equals(""))) {
            TextLine tl = new TextLine(line, mode);
            myLines.addElement(tl);
        }

        int lineCount = myLines.size();
        int charHeight = fm.getHeight();

        for (int i = 0; i < lineCount; i++) {
            TextLine tl = (TextLine) myLines.elementAt(i);
            CharCount[] charCounts = tl.getCharCounts();
            int lineLeft = 1;
            if (alignment != -1) {
                if (alignment == -2) {
                    lineLeft = (getSize().width - charCounts.length * charWidth)
                        / 2;
                }
                if (alignment == -3) {
                    lineLeft = getSize().width - charCounts.length * charWidth;
                }
            }
            for (int j = 0; j < charCounts.length; j++) {
                int lineTop = charHeight + (i * 25);
                Font currFont = bufferGraphics.getFont();
                CharCount cc = charCounts[j];
                if (cc.count == -1) {
                    // subscript
                    bufferGraphics.setFont(new Font(currFont.getName(), bold ? Font.BOLD
                                                    : currFont.getStyle(), currFont.getSize() - 3));
                    lineTop += fm.getMaxDescent();
                } else if (cc.count == -2) {
                    // superscript
                    bufferGraphics.setFont(new Font(currFont.getName(), bold ? Font.BOLD
                                                    : currFont.getStyle(), currFont.getSize() - 3));
                    lineTop -= fm.getAscent() / 2 - glyphOffset(cc.code, fm);
                }
                else if (isInCharSet(cc.code)) {
                    bufferGraphics.setFont(new Font(currFont.getName(), bold ? Font.BOLD
                                                    : currFont.getStyle(), currFont.getSize() + 4));
                } else {
                    bufferGraphics.setFont(new Font(currFont.getName(), bold ? Font.BOLD
                                                    : currFont.getStyle(), currFont.getSize()));
                }
                bufferGraphics.drawString("" + cc.code, lineLeft, lineTop + verticalOffset);
                lineLeft += charWidth;
                if (isInCharSet(cc.code)) {
                    lineLeft += extraSpacing();
                }
                bufferGraphics.setFont(currFont);
            }
        }
        repaint();
    }

    /**
     * Extra spacing added after each character from the char set.
     * 
     * @return how much extra spacing is needed after such a character
     */
    private int extraSpacing() {
        return 3;

    }

    /** Checks the char set to see if a specific char is included. */
    private boolean isInCharSet(char c) {
        for (int i = 0; i < charSet.length; i++) {

            if (charSet[i] == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Layout the text without word wrapping,
     * lines are separated by the line end marker.
     * 
     */
    private void layoutTokens(FontMetrics fm) {
        if (debug) {
            System.out.println(strings[3] + text);
        }

        Vector myLines = new Vector();
        String word;
        int mode = baseMode;
        if (singleLine) {
            TextLine tl = new TextLine(text, mode);
            myLines.addElement(tl);
        } else {
            StringTokenizer st = new StringTokenizer(text, strings[2]);
            while (st.hasMoreTokens()) {
                word = st.nextToken();
                if (debug) {
                    System.out.println(strings[4] + word);
                }
                TextLine tl = new TextLine(word, mode);
                myLines.addElement(tl);
                mode = tl.getEndMode();
            }
        }

        int lineCount = myLines.size();
        if (debug) {
            System.out.println(strings[1] + lineCount);
        }

        for (int i = 0; i < lineCount; i++) {
            int oldFontSize = fontSize;
            FontMetrics fmCurr = applyFont();
            TextLine tl = (TextLine) myLines.elementAt(i);
            CharCount[] charCounts = tl.getCharCounts();
            // shrink the font when the second line is too wide
            if (i == 1 && charCounts.length * charWidth > getSize().width) {
                if (fontSize == 16) {
                    setFontSize(12, false);
                    fmCurr = applyFont();
                } else if (fontSize == 20) {
                    setFontSize(16, false);
                    if (charCounts.length * charWidth > getSize().width) {
                        setFontSize(12, false);
                    }
                    fmCurr = applyFont();
                }
            }
            int lineLeft = 1;
            if (alignment != -1) {
                if (alignment == -2) {
                    lineLeft = (getSize().width - charCounts.length * charWidth)
                        / 2;
                }
                if (alignment == -3) {
                    lineLeft = getSize().width - charCounts.length * charWidth;
                }
            }
            for (int j = 0; j < charCounts.length; j++) {
                int lineTop = fmCurr.getHeight() + (i * 25);
                Font currFont = bufferGraphics.getFont();
                CharCount cc = charCounts[j];
                if (cc.count == -1) {
                    // subscript
                    bufferGraphics.setFont(new Font(currFont.getName(), currFont.getStyle(),
                                                    currFont.getSize() - 3));
                    lineTop += fmCurr.getMaxDescent();
                } else if (cc.count == -2) {
                    // superscript
                    bufferGraphics.setFont(new Font(currFont.getName(), currFont.getStyle(),
                                                    currFont.getSize() - 3));
                    lineTop -= fmCurr.getAscent() / 2 - glyphOffset(cc.code, fmCurr);
                } else if (isInCharSet(cc.code)) {
                    bufferGraphics.setFont(new Font(currFont.getName(), currFont.getStyle(),
                                                    currFont.getSize() + 4));
                }
                bufferGraphics.drawString("" + cc.code, lineLeft, lineTop + verticalOffset);
                lineLeft += charWidth;
                if (isInCharSet(cc.code)) {
                    lineLeft += extraSpacing();
                }
                bufferGraphics.setFont(currFont);
            }
            setFontSize(oldFontSize, false);
        }
        repaint();

    }

    /** Vertical adjustment for '-' and for characters that CharUtil.isWide accepts. */
    private int glyphOffset(char c, FontMetrics fm) {
        int offset = 0;
        if (c == '-') {
            offset = fm.getAscent() / 4;
        }
        if (CharUtil.isWide(c)) {
            offset = 2;
        }
        return offset;
    }

    /** Applies the font and fontSize when drawing. */
    private FontMetrics applyFont() {
        charWidth = fontSize / 2;
        font = new Font(strings[0], bold ? Font.BOLD : Font.PLAIN, fontSize);
        bufferGraphics.setFont(font);
        FontMetrics fm = bufferGraphics.getFontMetrics();
        return fm;
    }

    /** Sets the font size. */
    public void setFontSize(int i, boolean refresh) {
        fontSize = i;
        charWidth = i / 2;
        if (refresh) {
            refresh();
        }
    }

    /**
     * Replaces each newline in the input string with the newline marker.
     */
    protected static String normalizeNewlines(String s, int charCount) {
        String result = "";
        for (int charIndex = 0; charIndex < s.length(); charIndex++) {
            char c = s.charAt(charIndex);
            // convert newlines (\n) to the marker
            if (c == '\n') {
                result += strings[5];
                charCount++;
            } else {
                result += c;
            }
        }
        return result;
    }

}
