import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * A flat shape that has three or more corners, each defined by a Point3D.
 * The points must be on the same plane in order to draw properly.
 * Drawable is an interface that 3D shapes must implement.
 * Makes use of Drawable interface - any class that implements that interface
 * can be drawn as a part of a scene.
 */

public class PolygonShape implements Drawable {

    private static final String separator = "";

    /** Each corner point of the polygon. */
    protected Vector points;

    private boolean visible;

    /** Fill mode: 0 and 2 draw the outline, 1 and 3 fill; 2 and 3 skip polygons facing away. */
    private int fillMode;

    /**
     * Creates a 3 point polygon.
     * Makes use of (Point3D) and (Point3D[], boolean, int) constructors.
     */
    public PolygonShape(Point3D p1, Point3D p2, Point3D p3) {
        this(new Point3D[] { p1, p2, p3}, true, 3);
    }

    /**
     * Creates a 4 point polygon.
     * Makes use of (Point3D) and (Point3D[], boolean, int) constructors.
     */
    public PolygonShape(Point3D p1, Point3D p2, Point3D p3, Point3D p4) {
        this(new Point3D[] { p1, p2, p3, p4}, true, 3);
    }

    /**
     * Creates a polygon from an array of points (at least 3 points)
     * @param points The polygon corner points.
     * @param visible Boolean determines whether polygon is visible.
     * @param fillMode How the polygon is drawn.
     * @throws IllegalArgumentException if the array is less than three points.
     */
    public PolygonShape(Point3D[] points, boolean visible, int fillMode) {
        if (points.length < 3) {
            throw new IllegalArgumentException();
        }

        this.points = new Vector(points.length);
        for (int i = 0; i < points.length; i++) {
            addPoint(new Point3D(points[i]));
        }
        setVisible(visible);
        setFillMode(fillMode);
    }

    /**
     * Creates a copy of the PolygonShape passed to it.
     * Makes use of (Point3D[], boolean, int) constructor.
     */
    public PolygonShape(PolygonShape copy) {
        this(copy.getPoints(), copy.visible, copy.fillMode);
    }

    /**
     * Adds a point to the end of points list.
     * @param point The point to add.
     * @throws IllegalArgumentException if the point exists in the list.
     */
    public void addPoint(Point3D point) {
        for (int i = 0; i < points.size(); i++) {
            if (((Point3D) points.elementAt(i)).isEqualTo(point)) {
                throw new IllegalArgumentException();
            }
        }
        points.addElement(point);
    }

    /**
     * Gets a vector coming perpendicular from the polygon's face.
     * @return The vector coming from polygon's face.
     */
    public Vector3 normal() {
        return Vector3.cross(((Point3D)points.elementAt(1)).subtract((Point3D)points.elementAt(0)),
                             ((Point3D)points.elementAt(2)).subtract((Point3D)points.elementAt(1)));
    }


    /** Returns a new polygon with every point transformed by t. */
    public Drawable transform(Transform t) {
        Point3D[] tPoints = getPoints();
        for (int i = 0; i < tPoints.length; i++) {
            tPoints[i] = (Point3D) tPoints[i].transform(t);
        }
        return new PolygonShape(tPoints, visible, fillMode);
    }

    /**
     * Sums the depth of every point and then divides by points list size.
     * @return The average depth of every point.
     */
    public double getDepth() {
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            sum += ((Point3D)points.elementAt(i)).getDepth();
        }
        return sum / points.size();
    }

    /**
     * Sets the visibility of the polygon.
     * @param visible Boolean visibility toggle.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sets the fill mode for the polygon.
     * @param fillMode Int determines how polygon is drawn: 0 and 2 draw the outline, 1 and 3 fill;
     *                 2 and 3 skip polygons facing away.
     * @throws IllegalArgumentException if the fill mode is unspecified.
     */
    public void setFillMode(int fillMode) {
        if (fillMode == 1
                ||  fillMode == 0
                ||  fillMode == 3
                ||  fillMode == 2) {
            this.fillMode = fillMode;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /** Returns fill mode */
    public int getFillMode() {
        return fillMode;
    }
    /**
     * Draws the polygon by going through point list, storing the x and y coordinates
     * in x and y arrays and drawing them.
     * @param g Graphics for polygon.
     * @param viewport For 3D mapping.
     */
    public void draw(Graphics g, Viewport viewport) {
        if (!visible) {
            return;
        }

        int[] x = new int[points.size() + 1];
        int[] y = new int[points.size() + 1];
        for (int i = 0; i < points.size(); i++) {
            Point p = ((Point3D)points.elementAt(i)).project(viewport);
            x[i] = p.x;
            y[i] = p.y;
        }

        // close the polygon with the first point
        x[x.length - 1] = x[0];
        y[y.length - 1] = y[0];

        if (fillMode == 3 || fillMode == 2) {
            if (!isCounterClockwise(x, y)) {
                return;
            }
        }

        if (fillMode == 1 || fillMode == 3) {
        	g.fillPolygon(x, y, points.size() + 1);
        	return;
        }

        g.drawPolygon(x, y, points.size() + 1);

    }

    /** Returns true if the polygon ordered counter clockwise */
    protected boolean isCounterClockwise(int x[], int y[]) {
        // Compute the (signed) value of the z coordinate in the cross product
        // of two vectors made from the first 3 points ...
        // if v1 = (v1x,v1y), v2 = (v2x,v2y)
        //  v1.cross(v2).z = v1x * v2y - v1y * v2x
        return ((x[1] - x[0]) * (y[2] - y[1])
                - (y[1] - y[0]) * (x[2] - x[1])) > 0;
    }

    /** Returns true if the polygon is facing front */
    public boolean isFacingView(Viewport viewport) {
        int[] x = new int[3];
        int[] y = new int[3];

        for (int i = 0; i < 3; i++) {
            Point p = ((Point3D)points.elementAt(i)).project(viewport);
            x[i] = p.x;
            y[i] = p.y;
        }
        return isCounterClockwise(x, y);
    }

    /**
     * Gets the points for the polygon by converting Vector list to a Point3D[] array.
     * @return An array of the polygon points.
     */
    public Point3D[] getPoints() {
        Point3D[] a = new Point3D[points.size()];
        points.copyInto(a);
        return a;
    }

    /** Returns a printable form of the polygon. */
    public String toString() {
        String s = "";
        for (int i = 0; i < points.size(); i++) {
            s += i + separator + points.elementAt(i).toString() + "\n";
        }
        return s;
    }
    
}
