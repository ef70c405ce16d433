import java.awt.Color;

/**
 * A drawable whose edges are drawn in a color of their own.
 */
public interface OutlinedDrawable extends Drawable {
    /**
     * Implementors draw their edges in this colour.
     */
    public void setColor(Color color);
}
