/*
 * Checks Vector3 arithmetic against hand-worked values. (1, 2, 3) × (4, 5, 6) = (2·6 − 3·5, 3·4 −
 * 1·6, 1·5 − 2·4) = (−3, 6, −3). The dot product is 4 + 10 + 18 = 32. normalize yields length 1,
 * and negate flips every sign.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector3Test {

    private static void assertVector(double x, double y, double z, Vector3 v) {
        assertEquals(x, v.xValue, 1e-9);
        assertEquals(y, v.yValue, 1e-9);
        assertEquals(z, v.zValue, 1e-9);
    }

    @Test
    public void crossDotNormalizeNegate() {
        Vector3 a = new Vector3(1, 2, 3), b = new Vector3(4, 5, 6);
        assertVector(-3, 6, -3, a.cross(b));
        assertEquals(32, a.dot(b), 1e-9);
        assertEquals(1, b.normalize().length(), 1e-9);
        assertVector(-1, -2, -3, a.negate());
    }

    @Test
    public void twoPointConstructorGivesTheDifference() {
        // The two-vector constructor gives the second minus the first: (4 − 1, 5 − 2, 6 − 3).
        assertVector(3, 3, 3, new Vector3(new Vector3(1, 2, 3), new Vector3(4, 5, 6)));
    }
}
