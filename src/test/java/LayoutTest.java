/*
 * Checks the three layouts with canvases of fixed preferred size. Each panel is sized to its own
 * preferred size and laid out once, and then the sizes and bounds of its components are compared.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class LayoutTest {

    private static Component box(int width, int height) {
        Canvas c = new Canvas();
        c.setPreferredSize(new Dimension(width, height));
        return c;
    }

    private static void layOut(Panel panel, Component... components) {
        for (Component c : components)
            panel.add(c);
        // Layouts place components within the panel's current size, so the size is set before
        // doLayout.
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
    }

    @Test
    public void stackPlacesEachBelowTheOtherAcrossTheWidth() {
        Panel panel = new Panel(new StackLayout());
        Component a = box(40, 10), b = box(60, 20);
        layOut(panel, a, b);
        // The width is the widest child, 60, and the height is 10 + gap 2 + 20 = 32, which puts b
        // at y = 12. Both children are stretched to the full width.
        assertEquals(new Dimension(60, 32), panel.getSize());
        assertEquals(new Rectangle(0, 0, 60, 10), a.getBounds());
        assertEquals(new Rectangle(0, 12, 60, 20), b.getBounds());
    }

    @Test
    public void gridColumnsAndRowsTakeTheLargestPreferredSize() {
        Panel panel = new Panel(new AlignGridLayout(2, 2));
        Component a = box(30, 10), b = box(50, 5), c = box(40, 20), d = box(20, 15);
        layOut(panel, a, b, c, d);
        // The columns are max(30, 40) = 40 and max(50, 20) = 50 wide, plus a gap of 2, for 92. The
        // rows are 10 and 20 high, plus 2, for 32. So b sits at x = 42 and c at y = 12.
        assertEquals(new Dimension(92, 32), panel.getSize());
        assertEquals(new Rectangle(42, 0, 50, 10), b.getBounds());
        assertEquals(new Rectangle(0, 12, 40, 20), c.getBounds());
    }

    @Test
    public void rowPlacesThemSideBySideAtPreferredSize() {
        Panel panel = new Panel(new RowLayout(""));
        Component a = box(30, 10), b = box(20, 10);
        layOut(panel, a, b);
        assertEquals(new Dimension(30, 10), a.getSize());
        // b follows a's 30-pixel width plus the gap of 2.
        assertEquals(a.getX() + 32, b.getX());
        assertEquals(a.getY(), b.getY());
    }
}
