import java.awt.Graphics;
import java.awt.Point;

/**
 * 3D polygon edge, will be able to be projected into the projection plane.
 */
public class Edge implements Drawable {
    public Point3D start;
    public Point3D end;

    private static final String SEPARATOR;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        SEPARATOR = new String(chars).intern();
    }

    /**
     * Creates a new edge defined by copies of the points start, end.
     * 
     * @param start
     *            First point of the edge.
     * @param end
     *            Last point of the edge.
     */
    public Edge(Point3D start, Point3D end) {
        this.start = new Point3D(start);
        this.end = new Point3D(end);
    }

    /**
     * Creates an edge that is a copy of the original edge.
     * 
     * @param edge
     *         Edge to copy.
     */
    public Edge(Edge edge) {
        this(edge.start, edge.end);
    }

    /**
     * Returns a new edge with the start and end points transformed.
     * 
     * @param t
     *           The transform applied to the edge.
     */
    public Drawable transform(Transform t) {
        return new Edge((Point3D) start.transform(t), (Point3D) end.transform(t));
    }

    /**
     * Returns the depth of this edge, the average depth of its endpoints.
     * 
     * @return The average depth of the endpoints.
     */
    public double getDepth() {
        return (start.getDepth() + end.getDepth()) / 2;
    }

    /** 
     * Projects start and end with the viewport and draws the line
     * between them.
     *  
     * @param g
     *      Graphics object
     * @param viewport
     *      Viewport to use for projection.
     */
    public void draw(Graphics g, Viewport viewport) {
        Point startProj = start.project(viewport);
        Point endProj = end.project(viewport);
        g.drawLine(startProj.x, startProj.y, endProj.x, endProj.y);
    }

    /**
     * Get a string representation of this edge.
     * 
     * @return String version of this edge.
     */
    public String toString() {
        return "" + start.toString() + SEPARATOR + end.toString() + "";
    }
}
