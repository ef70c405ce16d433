import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * A polygon face whose outline can be filled with hatch lines.
 */
public class Face implements OutlinedDrawable {
    protected PolygonShape shape;
    protected Vector edges;
    private double thickness;
    private Color color;
    private boolean visible;

    public boolean active = true;

    /**
     * Create a face from the given polygon shape with the specified thickness
     * and color. Visibility is assumed.
     * 
     * @param shape
     *            The polygon
     * @param thickness
     *            The spacing of the hatch lines
     * @param color
     *            The color of the edges
     */
    public Face(PolygonShape shape, double thickness, Color color) {
        this(shape, null, thickness, color, true);
    }

    /**
     * Create a face of the given shape with the specified edges, thickness,
     * color and visibility. Without edges, they are built from the shape.
     * 
     * @param shape
     *            The polygon
     * @param edges
     *            The edges, or null to build them
     * @param thickness
     *            The spacing of the hatch lines
     * @param color
     *            The color of the edges
     * @param visible
     *            Should the edges be drawn?
     */
    public Face(PolygonShape shape, Edge[] edges, double thickness, Color color, boolean visible) {
        this.shape = new PolygonShape(shape);
        this.edges = new Vector();
        setVisible(visible);
        setColor(color);
        if (edges != null) {
            for (int i = 0; i < edges.length; i++)
                this.edges.addElement(new Edge(edges[i]));
            this.thickness = thickness;
        } else
            setThickness(thickness);
    }

    /**
     * Get this face's depth.
     * 
     * @return the depth of this face's shape.
     */
    public double getDepth() {
        return shape.getDepth();
    }

    /**
     * Get this face's minimum depth.
     * 
     * @return the minimum depth of this face's shape points.
     */
    public double getMinDepth() {
        Point3D[] points = shape.getPoints();
        double d = points[0].getDepth();
        for (int i = 1; i < points.length; i++)
            if (points[i].getDepth() < d)
                d = points[i].getDepth();
        return d;
    }

    /*
     * Set whether the edges of this face are drawn.
     * 
     * @param visible Should the edges be visible?
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Set this face's color.
     * 
     * @param color
     *            The color of the edges
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Set this face's thickness and rebuild its edges.
     * 
     * @param thickness
     *            The spacing of the hatch lines
     */
    public void setThickness(double thickness) {
        this.thickness = thickness;
        rebuild();
    }

    /**
     * Get a copy of the edges of this face.
     * 
     * @return Face edges.
     */
    public Edge[] getEdges() {
        Edge[] e = new Edge[edges.size()];
        edges.copyInto(e);
        return e;
    }

    /**
     * Gets this face's PolygonShape.
     * 
     * @return the shape of the polygon.
     */
    public PolygonShape getShape() {
        return shape;
    }

    /*
     * Returns a copy of this face with its shape and edges transformed.
     * 
     * @param transform The position transformation.
     */
    public Drawable transform(Transform transform) {
        Edge[] e = getEdges();
        for (int i = 0; i < e.length; i++)
            e[i] = (Edge) e[i].transform(transform);
        Face face = new Face((PolygonShape) shape.transform(transform), e, thickness, color, visible);
        face.active = active;
        return face;
    }

    /**
     * Draws the shape, then its edges unless they are hidden or the fill mode
     * needs a face turned towards the view.
     * 
     * @param g
     *            Graphics object
     * @param viewport
     *            Viewport.
     */
    public void draw(Graphics g, Viewport viewport) {
        shape.draw(g, viewport);
        if (!visible
                || ((shape.getFillMode() == 3 || shape.getFillMode() == 2) && !shape
                        .isFacingView(viewport)))
            return;
        Edge[] e = getEdges();
        Color oldColor = g.getColor();
        g.setColor(color);
        for (int i = 0; i < e.length; i++)
            e[i].draw(g, viewport);
        g.setColor(oldColor);
    }

    /**
     * Rebuild the outline edges of the shape and the hatch lines, spaced by
     * the thickness, in both directions from the first point and along two
     * crossing directions.
     */
    private void rebuild() {
        edges.removeAllElements();
        Point3D[] points = shape.getPoints();
        for (int i = 0; i < points.length - 1; i++)
            edges.addElement(new Edge(points[i], points[i + 1]));
        edges.addElement(new Edge(points[points.length - 1], points[0]));
        Vector3 edgeDir = new Vector3(points[0], points[1]).normalize().scale(thickness);
        Vector3 normal = shape.normal().normalize();
        computeHatch(points, points[0], edgeDir, normal);
        edgeDir = computeHatch(points, points[0].add(edgeDir), edgeDir.negate(), normal).normalize().scale(thickness);
        computeHatch(points, points[0], edgeDir, normal);
        computeHatch(points, points[0].add(edgeDir), edgeDir.negate(), normal);
    }

    /*
     * Adds hatch lines stepping from origin along edgeDir. Each line runs
     * perpendicular to edgeDir within the face plane and is cut by the polygon
     * sides; the sorted cut points are joined in pairs. Stops at the first
     * line that meets no side and returns that line's direction.
     * 
     * @param points Face points.
     * 
     * @param origin Start of the stepping.
     * 
     * @param edgeDir Step between two lines.
     * 
     * @param normal Normal of the face.
     */
    private Vector3 computeHatch(Point3D[] points, Vector3 origin, Vector3 edgeDir, Vector3 normal) {
        for (int i = 1;; i++) {
            Vector3 lineDir = edgeDir.scale(i).cross(normal).normalize();
            Vector3 o = edgeDir.scale(i).add(origin);
            Vector v = new Vector();
            for (int j = 0; j < points.length; j++) {
                Point3D inter = intersectLine(o, lineDir, points[j],
                        points[(j + 1) % points.length].subtract(points[j]).normalize());
                if (inter != null && inter.xValue <= Math.max(points[j].xValue, points[(j + 1) % points.length].xValue) + 0.5
                        && inter.xValue >= Math.min(points[j].xValue, points[(j + 1) % points.length].xValue) - 0.5
                        && inter.yValue <= Math.max(points[j].yValue, points[(j + 1) % points.length].yValue) + 0.5
                        && inter.yValue >= Math.min(points[j].yValue, points[(j + 1) % points.length].yValue) - 0.5
                        && inter.zValue <= Math.max(points[j].zValue, points[(j + 1) % points.length].zValue) + 0.5
                        && inter.zValue >= Math.min(points[j].zValue, points[(j + 1) % points.length].zValue) - 0.5)
                    v.addElement(inter);
            }
            for (int a = 0; a < v.size(); a++)
                for (int b = a + 1; b < v.size(); b++)
                    if (((Vector3) v.elementAt(a)).isEqualTo((Vector3) v.elementAt(b))) {
                        v.removeElementAt(a--);
                        break;
                    }
            if (v.size() == 0)
                return lineDir;
            double[] d = new double[v.size()];
            for (int j = 0; j < d.length; j++)
                d[j] = ((Vector3) v.elementAt(j)).subtract(o).length();
            for (int j = 0; j < d.length - 1; j++)
                for (int k = 0; k < d.length - 1 - j; k++)
                    if (d[k + 1] < d[k]) {
                        swap(v, k, k + 1);
                        double temp = d[k];
                        d[k] = d[k + 1];
                        d[k + 1] = temp;
                    }
            for (int j = 0; j < v.size() - 1; j += 2)
                edges.addElement(new Edge((Point3D) v.elementAt(j), (Point3D) v.elementAt(j + 1)));
        }
    }

    /*
     * Swap two elements of a vector.
     * 
     * @param v The vector.
     * 
     * @param i,j The indices of the two items to be swapped.
     */
    private void swap(Vector v, int i, int j) {
        Point3D temp = (Point3D) v.elementAt(i);
        v.setElementAt(v.elementAt(j), i);
        v.setElementAt(temp, j);
    }

    /*
     * Calculate the intersection of two lines, or null if they are parallel.
     * 
     * @param o A point on the first line.
     * 
     * @param n The direction of the first line.
     * 
     * @param a A point on the second line.
     * 
     * @param b The direction of the second line.
     */
    private Point3D intersectLine(Vector3 o, Vector3 n, Vector3 a, Vector3 b) {
        double d = n.cross(b).length();
        if ((d *= d) == 0)
            return null;
        double s = (a.subtract(o).cross(b).dot(n.cross(b))) / d;
        return new Point3D(n.xValue * s + o.xValue, n.yValue * s + o.yValue, n.zValue * s + o.zValue);
    }

    /**
     * Gets a string representation of this face's shape.
     * 
     * @return String representation of the shape.
     */
    public String toString() {
        return shape.toString();
    }
}
