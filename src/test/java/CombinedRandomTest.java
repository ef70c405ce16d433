/*
 * Checks CombinedRandom from a fixed four-number seed. Two generators seeded alike yield the same
 * doubles, all in [0, 1), and not all equal to the first. nextIntInRange stays within its
 * inclusive bounds, reaches both ends over 400 draws, and returns the single value when both
 * bounds are equal.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CombinedRandomTest {

    private static CombinedRandom seeded() {
        CombinedRandom r = new CombinedRandom();
        r.seed(1234, 567, 89, 4321);
        return r;
    }

    @Test
    public void sameSeedsGiveSameSequenceInUnitInterval() {
        CombinedRandom a = seeded(), b = seeded();
        double first = a.nextDouble();
        boolean varies = false;
        // b discards one draw so that it stays in step with a, which has already drawn its first
        // value.
        b.nextDouble();
        for (int i = 0; i < 500; i++) {
            double d = a.nextDouble();
            assertEquals(d, b.nextDouble(), 0);
            assertTrue(d >= 0 && d < 1);
            varies |= d != first;
        }
        assertTrue(varies);
    }

    @Test
    public void intInRangeStaysInsideAndReachesBothEnds() {
        CombinedRandom r = seeded();
        boolean low = false, high = false;
        for (int i = 0; i < 400; i++) {
            int n = r.nextIntInRange(3, 7);
            assertTrue(n >= 3 && n <= 7);
            low |= n == 3;
            high |= n == 7;
        }
        assertTrue(low && high);
        // With equal bounds the range holds one value, so the result is fixed.
        assertEquals(5, r.nextIntInRange(5, 5));
    }
}
