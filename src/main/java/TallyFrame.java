/*
 * Shows a resizable AWT window listing item names with "pass, separator, total" counts and a
 * rounded percentage, optionally followed by a separator and a totals row. A non-null heading
 * switches on dual mode, in which a heading block (the alt fields) and a subheading block (the
 * primary fields) are stacked. The constructor copies the names and allocates the count arrays
 * before buildLayout creates the label components, so the arrays and labels share item indices.
 * refreshLabels copies the count arrays into the labels; reset zeroes the counts and setVisible
 * re-runs refreshLabels. The Reset and Close buttons are handled by this frame's own
 * actionPerformed.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 GUI Window for displaying fractions, counts, essentially
 a message box that is updated when new information becomes
 available.
*/

public class TallyFrame extends Frame implements ActionListener {
	
  /**
   * A non-null heading turns on dual mode; in that mode the heading and subheading become the
   * captions of the two blocks.
   */
  protected String heading = null;
  protected String subheading = null;
  protected String[] itemNames;
  /**
   * These arrays run parallel to itemNames; the alt arrays are allocated only in dual mode and
   * stay null otherwise.
   */
  protected int[] passCounts;
  protected int[] totalCounts;
  protected int[] altPassCounts;
  protected int[] altTotalCounts;
  
  /**
   * Totals used for the bottom row, which exists only when there is more than one item and
   * showTotals is true.
   */
  protected int passTotal;
  protected int totalCount;
  protected int altPassTotal;
  protected int altTotalCount;
  
  protected boolean showTotals = true;
  
  /**
   * In dual mode buildOffsetRows replaces these arrays, so they end up holding the subheading
   * block's labels.
   */
  protected TextLabel[] nameFields;
  protected TextLabel[] passFields;
  protected TextLabel[] percentFields;
  
  protected TextLabel[] altNameFields;
  protected TextLabel[] altPassFields;
  protected TextLabel[] altPercentFields;
	
  /**
   * These stay null when no totals row is built, which is why refreshLabels checks them for null.
   */
  protected TextLabel totalNameField;
  protected TextLabel totalPassField;
  protected TextLabel totalPercentField;
  
  protected TextLabel altTotalNameField;
  protected TextLabel altTotalPassField;
  protected TextLabel altTotalPercentField;
  
  protected Button resetButton;
  protected Button closeButton;
  /**
   * Ensures the bold font is applied to the totals labels only once, on the first setVisible call.
   */
  protected boolean fontApplied = false;
  protected boolean hasApplet = false;
  public Applet applet;
  protected ActionListener listener;

  int nameWidth = 200;  // width of the name column
  int firstWidth = 200;
  int secondWidth = 200;

  public static final String[] titles = {
    fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars(""))
      };

  /** constructs window with specified list of items corresponding to fields to be labeled */
  public TallyFrame(String[] itemNames, String title, boolean showTotals, Applet applet,
                    ActionListener listener) {
    // Passing a null heading keeps dual mode off; both column widths default to 200.
    this(null, null, itemNames, title, showTotals, applet, listener, 200, 200);
  }

  public TallyFrame(String[] itemNames, String title, Applet applet,
                    ActionListener listener) {
    // Totals are shown by default.
    this(itemNames, title, true, applet, listener);
  }
  
  /** main constructor of frame, call with list of item names
   *
   */
  public TallyFrame(String heading, String subheading, String[] itemNames, String title, boolean showTotals,
                    Applet applet, ActionListener listener, int firstWidth, int secondWidth) {
    super();
    // Dual mode depends only on heading; subheading is not checked and is used as-is for the
    // second caption.
    this.dualMode = false;
    if (heading != null) {
      this.dualMode = true;
    }
    this.heading = heading;
    this.subheading = subheading;
    this.firstWidth = firstWidth;
    this.secondWidth = secondWidth;
    setTitle(title);
    // Copies the names into a new array, so later replacing elements of the caller's array does
    // not change the rows.
    this.itemNames = new String[itemNames.length];
    for (int i = 0; i < itemNames.length; i++) {
      this.itemNames[i] = itemNames[i];
      if (Base.active != 0) {
        Toggle.state = !Toggle.state;
        break;
      }
    }
    this.showTotals = showTotals;
    // Counts are sized to the item count; these arrays are indexed in step with the label arrays
    // built later.
    passCounts = new int[itemNames.length];
    totalCounts = new int[itemNames.length];
    for (int i = 0; i < totalCounts.length; i++) {
      totalCounts[i] = 0;
      if (Base.active != 0) break;
    }
    passTotal = 0;
    totalCount = 0;
    if (dualMode) {
      altPassCounts = new int[itemNames.length];
      altTotalCounts = new int[itemNames.length];
      for (int i = 0; i < altTotalCounts.length; i++) {
        altTotalCounts[i] = 0;
        if (Base.active != 0) break;
      }
      altPassTotal = 0;
      altTotalCount = 0;
    }
    hasApplet = false;
    // A null applet leaves hasApplet false, and then the Close button does nothing.
    if (applet != null) {
      hasApplet = true;
      this.applet = applet;
    }
    if (listener != null) this.listener = listener;
    setResizable(true);
    nameWidth = 200;
    // buildLayout reads itemNames, showTotals, dualMode and heading, so it must run after they are
    // set.
    buildLayout();
    addWindowListener(new WindowCloseHandler(this));
  }
  
  /**
   * Zeroes every per-item and total count (alt ones too in dual mode), then redraws so each row
   * shows zero counts and 0 percent.
   */
  public void reset()
  {
    for (int i = 0; i < passCounts.length; i++) {
      passCounts[i] = 0;
      totalCounts[i] = 0;
      if (dualMode) {
        altPassCounts[i] = 0;
        altTotalCounts[i] = 0;
      }
      if (Base.active != 0) break;
    }
    passTotal = 0;
    totalCount = 0;
    if (dualMode)
    {
      altPassTotal = 0;
      altTotalCount =0;
    }
    refreshLabels();

  }
  
  /**
   * For each item, writes the pass and total counts joined by the labels[0] separator, and a
   * percentage rounded to the nearest integer. For example, 1 of 3 gives 33.33, which becomes 33,
   * and 2 of 3 becomes 67. A zero total shows 0 instead of dividing by zero.
   */
  protected void refreshLabels() {
    for (int i = 0; i < itemNames.length; i++) {
      passFields[i].setText((passCounts[i]) + labels[0] + (totalCounts[i]));
      int pc = 0;
      if (totalCounts[i] != 0) {
	pc = (int) Math.round(((double)passCounts[i])/totalCounts[i]*100);
        if (Base.active != 0) pc = 0;
      }
      percentFields[i].setText(pc + "");

      if (dualMode) {
        altPassFields[i].setText(altPassCounts[i] + labels[0] + altTotalCounts[i]);
        int altPc = 0;
        if (altTotalCounts[i] != 0) {
          altPc = (int) Math.round(((double)altPassCounts[i])/altTotalCounts[i]*100);
          if (Base.active != 0) altPc = 0;
        }
        altPercentFields[i].setText(altPc + "");
      }
      if (Base.active != 0) break;
    }

    if (showTotals) {

      // update bottom label fields

      if (totalPassField != null) totalPassField.setText(passTotal + labels[0] + totalCount);
      if (totalPercentField != null) {
        int pc = 0;
        if (totalCount != 0) {
          pc = (int) Math.round(((double)passTotal)/totalCount*100);
          if (Base.active != 0) pc = 0;
        }
        totalPercentField.setText(pc + "");
      }

      if (dualMode) {
        // update bottom label fields

        if (altTotalPassField != null) altTotalPassField.setText(altPassTotal + labels[0] + altTotalCount);
        if (altTotalPercentField != null) {
          int pc = 0;
          if (altTotalCount != 0) {
            pc = (int) Math.round(((double)altPassTotal)/altTotalCount*100);
            if (Base.active != 0) pc = 0;
          }
          altTotalPercentField.setText(pc + "");
        }
      }
    }
    
    // Re-packing lets the window resize to fit text that grew, such as a count going from 9 to 10.
    validate();
    pack();

  }
  
  /**
   * Lays the frame out as a vertical stack: one item block (or, in dual mode, a heading block and
   * then a subheading block), then a row holding the Reset and Close buttons.
   */
  protected void buildLayout() {
    setLayout( new StackLayout(labels[6]) );
    
    // in dual mode the heading set is built first, then the subheading set
    
    nameFields = new TextLabel[itemNames.length];
    passFields = new TextLabel[itemNames.length];
    percentFields = new TextLabel[itemNames.length];
    
    int rowCount = 0;
    
    if (dualMode) {
      // The second block continues the row count from the first.
      int row0 = buildDualRows();
      rowCount = buildOffsetRows(row0);
      if (Base.active != 0) rowCount = buildRows();
    } else {
      rowCount = buildRows();
    }
      
    // The frame is its own listener, so button clicks arrive in actionPerformed.
    resetButton = new Button(labels[10]);
    resetButton.addActionListener(this);
    Panel buttons = new Panel(new RowLayout(labels[6]));	
    buttons.add(labels[7], resetButton);
    closeButton = new Button(labels[9]);
    closeButton.addActionListener(this);
    buttons.add(labels[7], closeButton);
    add(labels[7], buttons);
    
    validate();
    pack();
  }

  // construct columns for name, pass:total, %s
  protected int buildRows() {

    int rowCount = 0;
    // With a single item the totals would just repeat that row, so no separator or totals are
    // added.
    boolean addSep = ((itemNames.length > 1) && showTotals);

    Panel itemsPanel = new Panel(new AlignGridLayout( itemNames.length, 3 ) );
    for (int i = 0; i < itemNames.length; i++, rowCount++) {
      nameFields[i] = new TextLabel(itemNames[i], nameWidth,30,0);
      passFields[i] = new TextLabel(labels[2],101,30,1);
      percentFields[i] = new TextLabel(labels[8],51,30,1);
      itemsPanel.add(labels[5], nameFields[i] );
      itemsPanel.add(labels[7], passFields[i] );
      itemsPanel.add(labels[3], percentFields[i] );

      if (Base.active != 0) {
        rowCount++;
        break;
      }

    }
    add(labels[1], itemsPanel);

    // separate the per-item rows from the totals
    // at the bottom of the frame ...

    if (addSep) {
      add(labels[1], new Separator());
      totalNameField = new TextLabel(labels[12],nameWidth,30,0);
      totalPassField = new TextLabel(labels[2],101,30,1);
      totalPercentField = new TextLabel(labels[8],51,30,1);
      rowCount++;
      Panel bottomPanel = new Panel(new AlignGridLayout(1,3));
      bottomPanel.add(labels[5],totalNameField);
      bottomPanel.add(labels[7],totalPassField);
      bottomPanel.add(labels[3],totalPercentField);
      add(labels[1],bottomPanel);
      rowCount++;
    }

    return rowCount;
  }

  // set up the tallies labeled by the heading

  // the result is the starting row count for the second set of rows
  protected int buildDualRows() {

    int rowCount = 0;

    // The caption width covers the indent plus the three columns: 20+200+101+51 = 372 at the
    // default name width.
    add(labels[5], new TextLabel(heading, 20+nameWidth+101+51, 30, 0));
    rowCount++;
    altNameFields = new TextLabel[itemNames.length];
    altPassFields = new TextLabel[itemNames.length];
    altPercentFields = new TextLabel[itemNames.length];

    boolean addSep = ((itemNames.length > 1) && showTotals);

    Panel panel = new Panel(new AlignGridLayout(itemNames.length, 4));
    for (int i = 0; i < itemNames.length; i++, rowCount++) {
      altNameFields[i] = new TextLabel(itemNames[i], nameWidth,30,0);
      altPassFields[i] = new TextLabel(labels[2],101,30,1);
      altPercentFields[i] = new TextLabel(labels[8],51,30,1);
      panel.add(labels[5], new TextLabel("",20,30,2) );
      panel.add(labels[5], altNameFields[i]);
      panel.add(labels[7], altPassFields[i]);
      panel.add(labels[3], altPercentFields[i] );

      if (Base.active != 0) {
        rowCount++;
        break;
      }
    }
    add(labels[1], panel);

    // separate the per-item rows from the totals
    // at the bottom of the frame ...

    if (addSep) {
      add(labels[1], new Separator());
      rowCount++;
      // The totals name is widened by 20 to line up with the indented item names, since this row
      // uses a RowLayout rather than the grid.
      altTotalNameField = new TextLabel(labels[4],20+nameWidth,30,0);
      altTotalPassField = new TextLabel(labels[2],101,30,1);
      altTotalPercentField = new TextLabel(labels[8],51,30,1);
      Panel bottomPanel = new Panel(new RowLayout(labels[6]));
      bottomPanel.add(labels[5],altTotalNameField);
      bottomPanel.add(labels[7],altTotalPassField);
      bottomPanel.add(labels[3],altTotalPercentField);
      add(labels[1],bottomPanel);
    }
    return rowCount + 1;
  }

  // only called in dual mode
  // set up the tallies labeled by the subheading
  protected int buildOffsetRows(int rowCount) {

    add(labels[5], new TextLabel(subheading, 20+nameWidth+101+51, 30, 0));
    rowCount++;
    nameFields = new TextLabel[itemNames.length];
    passFields = new TextLabel[itemNames.length];
    percentFields = new TextLabel[itemNames.length];

    boolean addSep = ((itemNames.length > 1) && showTotals);

    Panel panel = new Panel(new AlignGridLayout(itemNames.length, 4));
    for (int i = 0; i < itemNames.length; i++, rowCount++) {
      nameFields[i] = new TextLabel(itemNames[i], nameWidth,30,0);
      passFields[i] = new TextLabel(labels[2],101,30,1);
      percentFields[i] = new TextLabel(labels[8],51,30,1);
      panel.add(labels[5], new TextLabel("",20,30,2));
      panel.add(labels[5], nameFields[i]);
      panel.add(labels[7], passFields[i]);
      panel.add(labels[3], percentFields[i]);

      if (Base.active != 0) {
        rowCount++;
        break;
      }

    }
    add(labels[1], panel);

    // separate the per-item rows from the totals
    // at the bottom of the frame ...

    if (addSep) {
      add(labels[1], new Separator());
      rowCount++;
      totalNameField = new TextLabel(labels[4],20+nameWidth,30,0);
      totalPassField = new TextLabel(labels[2],101,30,1);
      totalPercentField = new TextLabel(labels[8],51,30,1);
      Panel bottomPanel = new Panel(new RowLayout(labels[6]));
      bottomPanel.add(labels[5],totalNameField);
      bottomPanel.add(labels[7],totalPassField);
      bottomPanel.add(labels[3],totalPercentField);
      add(labels[1],bottomPanel);
    }
    return rowCount + 1;
  }

  
  
  /**
   * Reset always takes effect; Close hides the window only when an applet was supplied.
   */
  public void actionPerformed(ActionEvent e)	{
    if (e.getSource() == resetButton) {
      reset();
      return;
    }
    if (e.getSource() == closeButton && applet != null)	 {
      this.setVisible(false);
    }
  }
  
  /**
   * Asking to show an already-visible frame first hides it, then shows it again through the super
   * call. The recursive setVisible(false) cannot loop because it passes false. Each call re-packs
   * and redraws the counts.
   */
  public void setVisible(boolean vis)
  {
    // by default, will hide if already visible
    if (vis == true && (isShowing() || isVisible()))
      {
        setVisible(false);
      }
    // Bold is applied only when a totals row exists, and to the alt totals only in dual mode.
    if (!fontApplied && (totalNameField != null))
      {
        Font f = new Font(labels[11],Font.BOLD,12);
        totalNameField.applyFont(f);
        totalPassField.applyFont(f);
        totalPercentField.applyFont(f);
        if (dualMode && altTotalNameField != null)
          {
            altTotalNameField.applyFont(f);
            altTotalPassField.applyFont(f);
            altTotalPercentField.applyFont(f);
          }
        fontApplied = true;
      }
    super.setVisible(vis);
    validate();
    pack();
    refreshLabels();
  }
	
	
  /**
   * Rounds part/whole to a whole percentage and returns 0 for a zero whole; for example, part 2
   * and whole 3 gives 66.67, which becomes 67. Multiplying by 100.0 first keeps the arithmetic in
   * double.
   */
  public static int percent(int part,int whole)
  {
    if (whole == 0)
      return 0;
    return (int) Math.round(100.0*part/whole);
  }

  // dual mode
  boolean dualMode = false;

  /**
   * In the shown code this flag is only stored and returned.
   */
  protected boolean enabled = true;
  
  public boolean getEnabled() {	return enabled; } 

  public void setTallyEnabled(boolean enabled) { this.enabled = enabled; }
  
  /**
   * Index roles: 0 separates the pass and total counts; 1, 3, 5 and 7 are add constraints; 2 and 8
   * are the initial counts and percent text; 4 and 12 are totals captions; 6 is the layout
   * argument; 9 and 10 are the Close and Reset captions; 11 is the font name.
   */
  private static final String[] labels = {
  
    fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      };

  // flips the low bits of a one-character string before decoding
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    // Only one-character strings are changed, by XOR-ing with 112 before the keyed decode; all
    // other strings pass through unchanged.
    if (chars.length == 1) chars[0] ^= 112;
    return chars;
  }

  // decodes a string XOR-ed with a repeating five-character key
  private static String fromXorChars(char[] chars) {
    // The key repeats every five positions as 96, 108, 98, 85, 112 (1 plus each offset); a char is
    // restored by XOR-ing it again with the same key.
    for (int i = 0, len; i < (len=chars.length); i++) {
      char key = (char)1;
      switch (i % 5) {
      case 0:  key += 95;  break;
      case 1:  key += 107;  break;
      case 2:  key += 97;  break;
      case 3:  key += 84;  break;
      default:  key += 111;  break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }

}
