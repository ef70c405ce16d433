/*
 * Builds an applet that stacks a heading label, a text canvas using superscript and subscript
 * markers, a 3D scene of hatched square faces, and a row of two buttons. The Turn button rotates
 * the whole scene fifteen degrees about the y axis per press. The Tally button fills the tally
 * window with random pass and total counts and then shows it. main hosts the applet in a Frame and
 * calls init and start itself, since no browser is there to do so.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * An applet that uses the components: a heading, text with a superscript and
 * a subscript, a scene of hatched faces that turns, and a tally window.
 */
public class Example extends Applet implements ActionListener {
    private SceneCanvas scene;
    private TallyFrame tally;
    private Button turnButton, tallyButton;
    private CombinedRandom random = new CombinedRandom();

    private static Face square(double x0, double z) {
        return new Face(new PolygonShape(new Point3D(x0, -40, z), new Point3D(x0, 40, z),
                new Point3D(x0 + 80, 40, z), new Point3D(x0 + 80, -40, z)), 10, ColorPalette.black);
    }

    public void init() {
        setLayout(new StackLayout());
        add(new TextLabel("Applet components", 300, 30, 2));
        add(new TextCanvas("Energy is E = mc^2^ and water is H_2_O.", 300, 40));

        // The last two numbers give a 300 by 250 canvas; SceneCanvasTest uses the same argument
        // order with a 250 by 250 one.
        scene = new SceneCanvas(ColorPalette.palette[1], ColorPalette.palette[2], ColorPalette.palette[7],
                112, 300, 250);
        // This square is added on its own, outside the weighted scene set below.
        scene.addObject(square(-130, 0));
        Face inactive = square(60, 20);
        // An inactive face is put before the active ones in the scene's drawing order, as
        // SceneCanvasTest checks for WeightedList.
        inactive.active = false;
        scene.setScene(new WeightedList(new Face[] { square(-30, 0), inactive }));
        add(scene);

        NamedStringList items = new NamedStringList("items");
        items.addItem("first try");
        items.addItem("second try");
        items.addItem("third try");
        // Passing this applet as the owner makes the tally window's Close button hide it.
        tally = new TallyFrame(items.getItems(), "Tally", this, null);

        // RowLayout centres the buttons in one row with a gap of 2; its string argument has no
        // effect.
        Panel buttons = new Panel(new RowLayout(""));
        turnButton = new Button("Turn");
        tallyButton = new Button("Tally");
        turnButton.addActionListener(this);
        tallyButton.addActionListener(this);
        buttons.add(turnButton);
        buttons.add(tallyButton);
        add(buttons);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == turnButton) {
            // Here c is about 0.966 and s about 0.259. Under the row-vector rule the point (1, 0,
            // 0) becomes (c, 0, -s), and 24 presses make a full turn.
            double c = Math.cos(Math.PI / 12), s = Math.sin(Math.PI / 12);
            scene.applyTransform(new Transform(
                    new double[][] { { c, 0, -s, 0 }, { 0, 1, 0, 0 }, { s, 0, c, 0 }, { 0, 0, 0, 1 } }));
            return;
        }
        // The running totals are zeroed first, because the loop only adds to them.
        tally.passTotal = tally.totalCount = 0;
        for (int i = 0; i < tally.passCounts.length; i++) {
            // Each total lies between 1 and 10 inclusive, since nextIntInRange includes both ends.
            tally.totalCounts[i] = random.nextIntInRange(1, 10);
            tally.passCounts[i] = random.nextInt(tally.totalCounts[i] + 1);
            tally.passTotal += tally.passCounts[i];
            tally.totalCount += tally.totalCounts[i];
        }
        // Making the frame visible is what shows the new counts, as TallyFrameTest relies on.
        tally.setVisible(true);
    }

    /** Plays the host: a window that holds the applet. */
    public static void main(String[] args) {
        Example applet = new Example();
        Frame frame = new Frame("Example");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        // init must run before pack, so that the applet's components exist when the frame works
        // out its size.
        applet.init();
        applet.start();
        frame.pack();
        // The frame is shown only after pack has sized it to the applet's preferred size.
        frame.setVisible(true);
    }
}
