import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A thin horizontal line across its container.
 */
public class Separator extends Canvas {

    public Dimension getPreferredSize() {
        // Only the height of 4 matters; the layout sets the width.
        return new Dimension(1, 4);
    }

    public void paint(Graphics g) {
        g.drawLine(0, getSize().height / 2, getSize().width, getSize().height / 2);
    }
}
