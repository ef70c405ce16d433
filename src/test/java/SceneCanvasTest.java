/*
 * Checks SceneCanvas by painting it into a 250 by 250 image and counting or locating coloured
 * pixels. Faces added before or after showing are drawn, and clear leaves only white. A move
 * shifts the drawing, reset restores it, and a half turn hides a face. A WeightedList of faces
 * shows both of the first two colours. Also checks WeightedList's drawing order and the order in
 * which Transform.combine applies.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SceneCanvasTest {

    private Frame frame;
    private SceneCanvas canvas;

    @Before
    public void create() {
        frame = new Frame();
        canvas = new SceneCanvas(Color.blue, Color.green, Color.red, 112, 250, 250);
        frame.add(canvas);
    }

    private void show() {
        frame.pack();
        try {
            // pack posts a resize that lays the frame out and redraws it again on the event thread: wait for it
            EventQueue.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void dispose() {
        frame.dispose();
    }

    /** A square face facing the view, x from x0 to x0 + 50, y from -25 to 25. */
    private static Face square(double x0, double z) {
        return new Face(new PolygonShape(new Point3D(x0, -25, z), new Point3D(x0, 25, z),
                new Point3D(x0 + 50, 25, z), new Point3D(x0 + 50, -25, z)), 10, Color.red);
    }

    private BufferedImage pixels() {
        BufferedImage image = new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB);
        // Painting straight into an image makes the pixels readable without depending on the
        // screen.
        canvas.paint(image.getGraphics());
        return image;
    }

    private int count(Color color) {
        BufferedImage image = pixels();
        int n = 0;
        for (int x = 0; x < 250; x++)
            for (int y = 0; y < 250; y++)
                if (image.getRGB(x, y) == color.getRGB()) n++;
        return n;
    }

    /** The leftmost column that is not white, or -1. */
    private int leftmost() {
        BufferedImage image = pixels();
        for (int x = 0; x < 250; x++)
            for (int y = 0; y < 250; y++)
                if (image.getRGB(x, y) != Color.white.getRGB()) return x;
        return -1;
    }

    /**
     * Row 3 holds the move, so points shift by dx along x.
     */
    private static Transform move(double dx) {
        return new Transform(new double[][] { { 1, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 1, 0 }, { dx, 0, 0, 1 } });
    }

    @Test
    public void addedFaceIsDrawnAndClearLeavesWhite() {
        show();
        canvas.addObject(square(-25, 0));
        BufferedImage image = pixels();
        // The centre pixel, inside the square from -25 to 25, takes the canvas's first colour,
        // while the face's own red still appears somewhere.
        assertEquals(Color.blue.getRGB(), image.getRGB(127, 127));
        assertTrue(count(Color.red) > 0);
        canvas.clear();
        assertEquals(-1, leftmost());
    }

    @Test
    public void faceAddedBeforeShowingIsDrawn() {
        canvas.addObject(square(-25, 0));
        show();
        assertTrue(count(Color.blue) > 0);
    }

    @Test(timeout = 10000)
    public void smallCanvasDrawsItsPoint() {
        frame.remove(canvas);
        canvas = new SceneCanvas(Color.blue, Color.green, Color.red, 112, 20, 20);
        frame.add(canvas);
        canvas.addObject(new Point3D(0, 0, 0));
        show();
        // The whole 20 by 20 canvas holds exactly one pixel of the first colour: the point.
        assertEquals(1, count(Color.blue));
    }

    @Test
    public void moveShiftsResetRestoresHalfTurnHides() {
        show();
        canvas.addObject(square(-25, 0));
        int left = leftmost();
        canvas.applyTransform(move(40));
        // A move of 40 units shifts the leftmost ink more than 20 pixels to the right.
        assertTrue(leftmost() > left + 20);
        canvas.reset();
        // reset drops the applied move, so the ink starts at its first column again.
        assertEquals(left, leftmost());
        // This half turn about y negates x and z, so the square faces away and nothing is drawn.
        canvas.applyTransform(new Transform(
                new double[][] { { -1, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, -1, 0 }, { 0, 0, 0, 1 } }));
        assertEquals(-1, leftmost());
    }

    @Test
    public void sceneOfFacesDrawsFrontAndBackColours() {
        show();
        Face inactive = square(10, 0);
        inactive.active = false;
        canvas.setScene(new WeightedList(new Face[] { square(-60, 0), inactive }));
        assertTrue(count(Color.blue) > 0);
        assertTrue(count(Color.green) > 0);
    }

    @Test
    public void sortedWithIndicesPutsDeepestFirstAndInactiveBehind() {
        Face near = square(0, -30);
        near.active = false;
        WeightedList list = new WeightedList(new Face[] { square(0, 0), square(0, 30), near });
        // The first element of the result holds the face indices in drawing order. The inactive
        // near face, index 2, comes first, then the face at z = 30, then the one at z = 0.
        int[] order = (int[]) list.copyWith(new Transform()).sortedWithIndices()[0];
        assertEquals(2, order[0]);
        assertEquals(1, order[1]);
        assertEquals(0, order[2]);
    }

    @Test
    public void combineAppliesThisTransformFirst() {
        // A quarter turn: under the row-vector rule (x, y) becomes (-y, x), so (10, 0) goes to (0,
        // 10).
        Transform turn = new Transform(
                new double[][] { { 0, 1, 0, 0 }, { -1, 0, 0, 0 }, { 0, 0, 1, 0 }, { 0, 0, 0, 1 } });
        Point3D origin = new Point3D(0, 0, 0);
        // Moving the origin first gives (10, 0), which the turn takes to (0, 10). Turning first
        // leaves the origin in place, and the move then gives (10, 0).
        Point3D moveThenTurn = (Point3D) origin.transform(move(10).combine(turn));
        Point3D turnThenMove = (Point3D) origin.transform(turn.combine(move(10)));
        assertEquals(0, moveThenTurn.xValue, 1e-9);
        assertEquals(10, moveThenTurn.yValue, 1e-9);
        assertEquals(10, turnThenMove.xValue, 1e-9);
        assertEquals(0, turnThenMove.yValue, 1e-9);
    }
}
