import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A Canvas that can buffer its drawings when overriding paint and refresh.
 * BufferedCanvas uses the double buffered technique to draw an image.
 */
public abstract class BufferedCanvas extends Canvas {

    /** The Image to be drawn. */
    public Image buffer;

    /** The graphics for the image. */
    public Graphics bufferGraphics;

    /**
     * Default constructor for BufferedCanvas.
     * 
     */
    public BufferedCanvas() {
        super();

    }

    /**
     * Constructor for BufferedCanvas based on new images height and width.
     * @param width The new width of the image.
     * @param height The new height of the image.
     */
    public BufferedCanvas(int width, int height) {
        super();
        setSize(width, height);
    }

    /**
     * Sets the new bounds and recreates the buffer image.
     * @param x New leftmost coordinate.
     * @param y New top coordinate.
     * @param width New image width.
     * @param height New image height.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        //create buffer when SIZE IS SET
        if ((width == 0) || (height == 0)) {
            return;
        }

        buffer = createImage(width, height);
        if (buffer != null) {
            if (bufferGraphics != null) {
                bufferGraphics.dispose();
            }
            bufferGraphics = buffer.getGraphics();
        }
        if (bufferGraphics != null) {
            refresh();
            repaint();
        }
    }

    /** Overrides update event so the background is not cleared. */
    public void update(Graphics g) {
        paint(g);
    }

    /** Overrides the paint event to draw the buffer image. */
    public void paint(Graphics g) {
        if (buffer == null) {
            return;
        }
        g.drawImage(buffer, 0, 0, this);
    }

    /** Recalculates the graphics buffer. */
    public void refresh() {
        repaint();
    }
}
