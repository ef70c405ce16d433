import java.awt.Graphics;

/**
 * 3D drawable, will be able to be transformed and drawn to the projection plane.
 */
public interface Drawable {
    public Drawable transform(Transform t);
    public double getDepth();
    public void draw(Graphics g, Viewport v);
}
