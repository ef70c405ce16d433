/*
 * Checks Face hatching and PolygonShape. A face's edges begin with the polygon's sides, in order,
 * followed by hatch lines parallel to the x and y axes and spaced by the face's second constructor
 * argument. The tests also check that a small offset does not change the hatching and that a
 * transform moves shape and edges alike. Further checks cover PolygonShape rejecting bad input,
 * its outline and fill modes, and Point3D drawing one pixel through a Viewport.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.TreeSet;

import org.junit.Test;

public class FaceTest {

    private static final Point3D[] SQUARE = { new Point3D(0, 0, 0), new Point3D(0, 50, 0),
            new Point3D(50, 50, 0), new Point3D(50, 0, 0) };

    @Test
    public void squareHasOutlineAndHatchSpacedByThickness() {
        Edge[] edges = new Face(new PolygonShape(SQUARE, true, 3), 10, Color.black).getEdges();
        // Edge i runs from corner i to corner i + 1, wrapping back to corner 0 after the last
        // side.
        for (int i = 0; i < 4; i++) {
            assertEquals(SQUARE[i].xValue, edges[i].start.xValue, 1e-9);
            assertEquals(SQUARE[i].yValue, edges[i].start.yValue, 1e-9);
            assertEquals(SQUARE[(i + 1) % 4].xValue, edges[i].end.xValue, 1e-9);
            assertEquals(SQUARE[(i + 1) % 4].yValue, edges[i].end.yValue, 1e-9);
        }
        // across collects the x of vertical hatch lines and up the y of horizontal ones; a hatch
        // line that is not vertical must be horizontal.
        TreeSet<Long> across = new TreeSet<Long>(), up = new TreeSet<Long>();
        for (int i = 4; i < edges.length; i++) {
            Edge e = edges[i];
            if (Math.round(e.start.xValue) == Math.round(e.end.xValue)) {
                across.add(Math.round(e.start.xValue));
            } else {
                assertEquals(Math.round(e.start.yValue), Math.round(e.end.yValue));
                up.add(Math.round(e.start.yValue));
            }
            // Every hatch line spans the full 50-unit side, so it runs from border to border.
            assertEquals(50, new Vector3(e.start, e.end).length(), 1e-6);
        }
        // Lines fall at 0, 10, …, 50, which is six each way, and they include the lines lying on
        // the borders.
        TreeSet<Long> steps = new TreeSet<Long>();
        for (long v = 0; v <= 50; v += 10)
            steps.add(v);
        assertEquals(steps, across);
        assertEquals(steps, up);
    }

    @Test
    public void hatchLinesThroughCornersSpanTheFace() {
        // The hexagon is 80 tall, and across y = 40 it runs from x = -20 to 60. So the lines x =
        // 0, x = 40 and y = 40, all multiples of the spacing 8, pass through corners and measure
        // 80.
        Point3D[] hexagon = { new Point3D(0, 0, 0), new Point3D(40, 0, 0), new Point3D(60, 40, 0),
                new Point3D(40, 80, 0), new Point3D(0, 80, 0), new Point3D(-20, 40, 0) };
        Edge[] edges = new Face(new PolygonShape(hexagon, true, 3), 8, Color.black).getEdges();
        TreeSet<String> full = new TreeSet<String>();
        for (int i = 6; i < edges.length; i++) {
            Edge e = edges[i];
            double length = new Vector3(e.start, e.end).length();
            // A line that only grazes a corner must not leave a zero-length edge.
            assertTrue(length > 1e-6);
            if (Math.abs(length - 80) < 1e-6)
                full.add(Math.round(e.start.xValue) == Math.round(e.end.xValue) ? "x" + Math.round(e.start.xValue)
                        : "y" + Math.round(e.start.yValue));
        }
        assertTrue(full.toString(), full.containsAll(java.util.Arrays.asList("x0", "x40", "y40")));
    }

    @Test
    public void squareOffByAFractionIsHatchedAlike() {
        // Shifting every corner by 0.4 in x and y must neither add nor drop a hatch line, and each
        // line still spans the full 50.
        Point3D[] moved = new Point3D[4];
        for (int i = 0; i < 4; i++)
            moved[i] = new Point3D(SQUARE[i].xValue + 0.4, SQUARE[i].yValue + 0.4, 0);
        Edge[] edges = new Face(new PolygonShape(moved, true, 3), 10, Color.black).getEdges();
        assertEquals(new Face(new PolygonShape(SQUARE, true, 3), 10, Color.black).getEdges().length, edges.length);
        for (int i = 4; i < edges.length; i++)
            assertEquals(50, new Vector3(edges[i].start, edges[i].end).length(), 1e-6);
    }

    @Test
    public void transformMovesEdgesAndShapeAlike() {
        Face face = new Face(new PolygonShape(SQUARE, true, 3), 10, Color.black);
        // Row 3 holds the move, here 5 in x, -3 in y and 7 in z.
        Face moved = (Face) face.transform(new Transform(
                new double[][] { { 1, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 1, 0 }, { 5, -3, 7, 1 } }));
        Point3D[] points = moved.getShape().getPoints();
        for (int i = 0; i < 4; i++) {
            assertEquals(SQUARE[i].xValue + 5, points[i].xValue, 1e-9);
            assertEquals(SQUARE[i].yValue - 3, points[i].yValue, 1e-9);
            assertEquals(7, points[i].zValue, 1e-9);
        }
        Edge[] before = face.getEdges(), after = moved.getEdges();
        assertEquals(before.length, after.length);
        // The edges keep their order, and each end shifts by the same move as the corners.
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i].end.xValue + 5, after[i].end.xValue, 1e-9);
            assertEquals(before[i].end.yValue - 3, after[i].end.yValue, 1e-9);
            assertEquals(7, after[i].end.zValue, 1e-9);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void polygonRefusesFewerThanThreePoints() {
        new PolygonShape(new Point3D[] { SQUARE[0], SQUARE[1] }, true, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void polygonRefusesACornerGivenTwice() {
        new PolygonShape(new Point3D[] { new Point3D(0, 0, 0), new Point3D(40, 0, 0), new Point3D(0, 0, 0) }, true, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void polygonRefusesAnUnknownFillMode() {
        new PolygonShape(SQUARE, true, 4);
    }

    /** Draws the square with a fill mode and gives the colour 10 pixels inside its left side and on that side. */
    private static int[] drawn(int fillMode) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.black);
        new PolygonShape(SQUARE, true, fillMode).draw(g, new Viewport(new Dimension(200, 200), 50));
        int left = 0;
        // The first non-white pixel from the left on row 75 is the projected left side of the
        // square.
        while (image.getRGB(left, 75) == Color.white.getRGB())
            left++;
        return new int[] { image.getRGB(left + 10, 75), image.getRGB(left, 75) };
    }

    @Test
    public void outlineModeDrawsTheSidesAndFillModeFills() {
        // In outline mode the pixel 10 inside stays white while the side is black. In fill mode
        // the inside is black as well.
        int[] outline = drawn(0), filled = drawn(1);
        assertEquals(Color.white.getRGB(), outline[0]);
        assertEquals(Color.black.getRGB(), outline[1]);
        assertEquals(Color.black.getRGB(), filled[0]);
    }

    @Test
    public void pointDrawsOnePixelAtItsProjection() {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.red);
        Viewport viewport = new Viewport(new Dimension(200, 200), 50);
        Point3D point = new Point3D(20, 10, 0);
        point.draw(g, viewport);
        java.awt.Point at = point.project(viewport);
        // The pixel at the point's own projection must take the drawing colour.
        assertEquals(Color.red.getRGB(), image.getRGB(at.x, at.y));
    }
}
