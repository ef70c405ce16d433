import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides a TallyFrame when its window is closed.
 */
public class WindowCloseHandler extends WindowAdapter {
    private TallyFrame frame;

    public WindowCloseHandler(TallyFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        // Hidden rather than disposed, so the same frame and its counts can be shown again.
        frame.setVisible(false);
    }
}
