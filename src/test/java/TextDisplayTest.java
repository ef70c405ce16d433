/*
 * Checks the text components by showing each in a frame and reading its off-screen buffer. ink
 * returns the box of non-white pixels within a band of columns, so the tests compare glyph heights
 * and positions. TextLine's handling of ^ and _ markers, wrapping in TextCanvas, raised and
 * lowered scripts, and font size changes are covered. For TextLabel the tests cover font
 * shrinking, alignment and setText.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class TextDisplayTest {

    private Frame frame;

    @After
    public void dispose() {
        if (frame != null) frame.dispose();
    }

    private void show(BufferedCanvas canvas) {
        frame = new Frame();
        // FlowLayout keeps the canvas at its preferred size instead of stretching it to the frame.
        frame.setLayout(new FlowLayout());
        frame.add(canvas);
        frame.pack();
        try {
            // pack posts a resize that lays the frame out and redraws it again on the event thread: wait for it
            EventQueue.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static BufferedImage pixels(BufferedCanvas canvas) {
        BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Copying the buffer reads exactly what the canvas last drew, without painting again.
        image.getGraphics().drawImage(canvas.buffer, 0, 0, null);
        return image;
    }

    /** The first and last ink column and row within the columns x0 to x1: { left, right, top, bottom }. */
    private static int[] ink(BufferedCanvas canvas, int x0, int x1) {
        BufferedImage image = pixels(canvas);
        // The box starts empty: if no ink is found, left and top stay at MAX_VALUE and right and
        // bottom at -1.
        int[] box = { Integer.MAX_VALUE, -1, Integer.MAX_VALUE, -1 };
        // x1 is clamped to the last column, since the whole-canvas overload passes the width
        // itself.
        for (int x = x0; x <= Math.min(x1, image.getWidth() - 1); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) != Color.white.getRGB()) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.max(box[1], x);
                    box[2] = Math.min(box[2], y);
                    box[3] = Math.max(box[3], y);
                }
        return box;
    }

    private static int[] ink(BufferedCanvas canvas) {
        return ink(canvas, 0, canvas.getWidth());
    }

    @Test
    public void textLineSwitchesModesHidesMarkersAndHandsOnItsMode() {
        // a is plain (-3), the first ^ makes b superscript (-2), the second turns it off for c,
        // and _ makes d subscript (-1). So the line ends in mode -1.
        TextLine line = new TextLine("a^b^c_d", -3);
        CharCount[] counts = line.getCharCounts();
        assertEquals(4, counts.length);
        char[] codes = new char[4];
        int[] modes = new int[4];
        for (int i = 0; i < 4; i++) {
            codes[i] = counts[i].code;
            modes[i] = counts[i].count;
        }
        assertArrayEquals(new char[] { 'a', 'b', 'c', 'd' }, codes);
        assertArrayEquals(new int[] { -3, -2, -3, -1 }, modes);
        assertEquals(-1, line.getEndMode());
        // The next line starts in subscript, so e is -1 and its _ turns it off for f.
        CharCount[] next = new TextLine("e_f", line.getEndMode()).getCharCounts();
        assertEquals(-1, next[0].count);
        assertEquals(-3, next[1].count);
    }

    @Test
    public void canvasWrapsLongTextOverSeveralLines() {
        TextCanvas canvas = new TextCanvas("one two three four five six seven eight", 100, 100);
        show(canvas);
        int[] box = ink(canvas);
        // Ink below row 30 on a 100-pixel-wide canvas shows that the words wrapped onto more
        // lines, and none runs past the right side.
        assertTrue(box[3] > 30);
        assertTrue(box[1] < 100);
    }

    @Test
    public void superscriptIsRaisedAndSubscriptLowered() {
        TextCanvas sup = new TextCanvas("x^2^ y", 100, 40);
        show(sup);
        // Columns 9 to 11 hold the "2" and columns 1 to 5 the "x". The superscript's bottom must
        // sit more than 2 pixels above the x's bottom.
        assertTrue(ink(sup, 9, 11)[3] < ink(sup, 1, 5)[3] - 2);
        frame.dispose();
        TextCanvas sub = new TextCanvas("H_2_O", 100, 40);
        show(sub);
        int[] two = ink(sub, 9, 11), h = ink(sub, 1, 5);
        assertTrue(two[3] > h[3]);
        // The subscript reaches lower than the H and is shorter, so it is drawn smaller.
        assertTrue(two[3] - two[2] < h[3] - h[2]);
    }

    @Test
    public void setFontSizeRedrawsAtThatSize() {
        TextCanvas canvas = new TextCanvas("H", 100, 60);
        show(canvas);
        int[] small = ink(canvas);
        canvas.setFontSize(24, true);
        int[] large = ink(canvas);
        // At size 24 the ink height must exceed one and a half times the first height.
        assertTrue(large[3] - large[2] > (small[3] - small[2]) * 3 / 2);
    }

    @Test
    public void labelShrinksItsFontUntilTheTextFits() {
        TextLabel label = new TextLabel("a text far wider than its label", 60, 30, 0);
        show(label);
        // currentFont holds the shrunk font, while the component's own font keeps its set size.
        assertTrue(label.currentFont.getSize() < label.getFont().getSize());
        assertTrue(ink(label)[1] < 60);
    }

    @Test
    public void labelAlignsLeftRightAndCentre() {
        TextLabel label = new TextLabel("WW", 100, 30, 0);
        show(label);
        assertTrue(ink(label)[0] <= 2);
        // horizontalAlign is a plain field, so refresh is needed to redraw the text with the new
        // value.
        label.horizontalAlign = 1;
        label.refresh();
        assertTrue(ink(label)[1] >= 97);
        label.horizontalAlign = 2;
        label.refresh();
        int[] box = ink(label);
        // In centre mode the left and right margins may differ by at most 2 pixels.
        assertTrue(Math.abs(box[0] - (99 - box[1])) <= 2);
    }

    @Test
    public void setTextRedrawsWithTheNewText() {
        TextLabel label = new TextLabel("i", 100, 30, 0);
        show(label);
        int narrow = ink(label)[1];
        label.setText("WWW");
        // Three W glyphs reach more than 10 pixels further right than a single i.
        assertTrue(ink(label)[1] > narrow + 10);
    }
}
