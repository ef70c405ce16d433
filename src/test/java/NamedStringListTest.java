/*
 * Checks that NamedStringList returns its items in insertion order rather than sorted, and that it
 * counts them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NamedStringListTest {

    @Test
    public void itemsComeBackInOrderWithTheirCount() {
        NamedStringList list = new NamedStringList("names");
        list.addItem("b");
        list.addItem("a");
        list.addItem("c");
        assertArrayEquals(new String[] { "b", "a", "c" }, list.getItems());
        assertEquals(3, list.itemCount());
    }
}
