import java.awt.FlowLayout;

/**
 * Lays the components side by side in one row, each at its preferred size,
 * centred, with a gap of 2.
 */
public class RowLayout extends FlowLayout {

    public RowLayout(String alignment) {
        // Gaps of 2 both ways: two boxes 30 wide start 32 apart.
        super(FlowLayout.CENTER, 2, 2);
    }
}
