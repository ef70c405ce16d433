/*
 * Checks TallyFrame through its public label fields once the frame is visible. Each row shows a
 * pass count, a joining text, and a total, together with a rounded percent. A totals row sums
 * them, and Reset zeroes all of these. The joining text is read by reflection from a private
 * static labels array. Further tests cover Close with and without an applet, closing the window,
 * the dual mode's alternate counts, no totals row for a single item, and the percent helper.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class TallyFrameTest {

    private TallyFrame frame;

    @After
    public void dispose() {
        if (frame != null) frame.dispose();
    }

    /** The text TallyFrame puts between a pass count and its total. */
    private static String joiner() throws Exception {
        // labels is private and static, so reflection reads it with a null instance; index 0 holds
        // the joiner.
        Field labels = TallyFrame.class.getDeclaredField("labels");
        labels.setAccessible(true);
        return ((String[]) labels.get(null))[0];
    }

    private static String text(TextLabel label) {
        return label.lines[0];
    }

    private static void press(TallyFrame f, Object button) {
        // Calling actionPerformed with the button as source stands for a click.
        f.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void showsCountsPercentsAndTotalsThenResets() throws Exception {
        frame = new TallyFrame(new String[] { "a", "b", "c" }, "tally", new Applet(), null);
        int[] pass = { 1, 2, 0 }, total = { 3, 2, 5 };
        for (int i = 0; i < 3; i++) {
            frame.passCounts[i] = pass[i];
            frame.totalCounts[i] = total[i];
        }
        frame.passTotal = 3;
        frame.totalCount = 10;
        frame.setVisible(true);
        String j = joiner();
        // 1 of 3 rounds to 33, 2 of 2 is 100 and 0 of 5 is 0; the totals give 3 of 10, which is
        // 30.
        String[] percents = { "33", "100", "0" };
        for (int i = 0; i < 3; i++) {
            assertEquals(pass[i] + j + total[i], text(frame.passFields[i]));
            assertEquals(percents[i], text(frame.percentFields[i]));
        }
        assertEquals(3 + j + 10, text(frame.totalPassField));
        assertEquals("30", text(frame.totalPercentField));

        press(frame, frame.resetButton);
        for (int i = 0; i < 3; i++) {
            assertEquals(0 + j + 0, text(frame.passFields[i]));
            assertEquals("0", text(frame.percentFields[i]));
        }
        assertEquals(0 + j + 0, text(frame.totalPassField));
        assertEquals("0", text(frame.totalPercentField));
    }

    @Test
    public void closeHidesOnlyWithAnAppletAndClosingTheWindowHides() {
        // With no applet, Close leaves the frame visible, while a window-closing event still hides
        // it.
        frame = new TallyFrame(new String[] { "a", "b" }, "tally", null, null);
        frame.setVisible(true);
        press(frame, frame.closeButton);
        assertTrue(frame.isVisible());
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertFalse(frame.isVisible());
        // The first frame is disposed here because the @After method only disposes the one left in
        // the field.
        frame.dispose();

        frame = new TallyFrame(new String[] { "a", "b" }, "tally", new Applet(), null);
        frame.setVisible(true);
        press(frame, frame.closeButton);
        assertFalse(frame.isVisible());
    }

    @Test
    public void dualModeShowsAltCountsUnderTheHeading() throws Exception {
        // The true argument selects dual mode, which adds the alternate count fields.
        frame = new TallyFrame("heading", "subheading", new String[] { "a", "b" }, "tally", true,
                new Applet(), null, 200, 200);
        frame.altPassCounts[1] = 3;
        frame.altTotalCounts[1] = 4;
        frame.altPassTotal = 3;
        frame.altTotalCount = 4;
        frame.passCounts[0] = 1;
        frame.totalCounts[0] = 8;
        frame.passTotal = 1;
        frame.totalCount = 8;
        frame.setVisible(true);
        String j = joiner();
        assertEquals(3 + j + 4, text(frame.altPassFields[1]));
        // 3 of 4 is 75. Row 0 stays at zero because only its main counts were set.
        assertEquals("75", text(frame.altPercentFields[1]));
        assertEquals(3 + j + 4, text(frame.altTotalPassField));
        assertEquals(0 + j + 0, text(frame.altPassFields[0]));
        assertEquals(1 + j + 8, text(frame.passFields[0]));
        // 1 of 8 is 12.5, which rounds up to 13.
        assertEquals("13", text(frame.percentFields[0]));
        assertEquals(1 + j + 8, text(frame.totalPassField));
        assertEquals(30, frame.totalNameField.getHeight());
    }

    @Test
    public void oneItemHasNoTotalsRow() {
        // With a single item no totals row is built, so its fields stay null.
        frame = new TallyFrame(new String[] { "a" }, "tally", null, null);
        frame.setVisible(true);
        assertNull(frame.totalNameField);
        assertNull(frame.totalPassField);
    }

    @Test
    public void percentRoundsAndGivesZeroForNoWhole() {
        // 2/3 gives 66.7, which rounds to 67, and 1/3 gives 33. A zero total gives 0 rather than
        // dividing by zero.
        assertEquals(67, TallyFrame.percent(2, 3));
        assertEquals(33, TallyFrame.percent(1, 3));
        assertEquals(0, TallyFrame.percent(4, 0));
    }
}
