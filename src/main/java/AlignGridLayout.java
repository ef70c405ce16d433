/*
 * Lays out a container's children in a row-major grid where each column is as wide as its widest
 * child and each row as tall as its tallest, then places the whole grid and each child within its
 * cell using string tags. preferredLayoutSize works out the row and column counts and the
 * per-column widths and per-row heights, and stores them in fields. layoutContainer calls it
 * first, lets distributeExtraSpace enlarge those arrays when fill is on, then positions the grid
 * origin by the layout's alignment and each child by its stored tag. Per-child tags live in two
 * parallel vectors that addLayoutComponent and removeLayoutComponent keep in step.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
 * Implements only LayoutManager, so per-child tags arrive solely through addLayoutComponent with a
 * String constraint.
 */
public class AlignGridLayout implements LayoutManager
{
  /**
   * When true, the grid stretches to the container's inner area and spare pixels are spread over
   * columns and rows; when false the grid keeps its preferred size.
   */
  private boolean fill = false;
  private int hgap;
  private int vgap;
  /**
   * Configured grid shape; zero in one of them means that dimension is derived from the child
   * count, and the constructor never lets both be zero.
   */
  private int rows;
  private int cols;
  /**
   * Effective grid shape and per-track sizes, written by preferredLayoutSize and read by
   * distributeExtraSpace and layoutContainer, so they hold only the result of the latest size
   * query.
   */
  private int rowCount;
  private int colCount;
  /**
   * Tag that picks where the whole grid sits inside the container, compared against alignNames
   * entries.
   */
  private String alignment;
  private int[] colWidths;
  private int[] rowHeights;
  /**
   * Parallel lists: the tag at index i in constraints belongs to the component at index i in
   * components.
   */
  private Vector components;
  private Vector constraints;

  /**
   * Tag table; code refers to tags only by index, with index 0 as the default grid alignment and
   * index 1 as the default per-child tag.
   */
  private final static String alignNames[] = {"".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern(),
                                              "".intern() };

  /**
   * Convenience form with 2-pixel gaps, no fill and alignNames[0] as the grid alignment.
   */
  public AlignGridLayout(int rows, int cols)
  {
    this(rows, cols, 2, 2, false, alignNames[0]);
  }

  public AlignGridLayout(int rows, int cols, int hgap, int vgap, boolean fill, String alignment)
  {
    // With neither dimension fixed there would be nothing to divide the child count by, so it
    // falls back to one row with a derived column count.
    if(rows == 0 && cols == 0)
    {
      rows = 1;
    }

    this.rows = rows;
    this.cols = cols;
    this.hgap = hgap;
    this.vgap = vgap;
    this.fill = fill;
    this.alignment = alignment;

    components = new Vector();
    constraints = new Vector();
  }

  public void addLayoutComponent(String constraint, Component component){

    if(constraint == null)
    {
      // A null constraint becomes the alignNames[1] tag, which makes the child fill its whole
      // cell.
      constraint = new String(alignNames[1]);
    }

    // No duplicate check: adding the same component twice stores two entries, and later indexOf
    // lookups find the first one.
    components.addElement(component);
    constraints.addElement(constraint);
  }

  /**
   * Fills cells row by row in the container's child order, sizing each column to its widest child
   * and each row to its tallest; the counts and arrays it writes are reused by layoutContainer.
   */
  public Dimension preferredLayoutSize(Container target)
  {
    int breakFlag = StackLayout.breakFlag;

    Insets insets = target.getInsets();
    int nmembers = target.getComponentCount();
    int index = 0;
    computeCounts:
    {
      // With rows unset, rows come from the child count: 7 children in 3 columns give ceil(7/3) =
      // 3 rows, the last holding one child.
      if(rows == 0)
      {
        rowCount = (int)Math.ceil((double)nmembers / cols);
        colCount = cols;
        if(breakFlag == 0)
          break computeCounts;
        Base.flag = !Base.flag;
      }
      // With columns unset the same rounding runs the other way: 7 children in 2 rows give 4
      // columns.
      if(cols == 0)
      {
        colCount = (int)Math.ceil((double)nmembers / rows);
        rowCount = rows;
        if(breakFlag == 0)
          break computeCounts;
      }
      // When both are set but there are too few cells, the row count stays fixed and columns grow:
      // 2 rows by 2 columns with 5 children become 2 rows by 3 columns.
      if(rows * cols < nmembers)
      {
        colCount = (int)Math.ceil((double)nmembers / rows);
        rowCount = rows;
        if(breakFlag != 0)
        {
          colCount = cols;
          rowCount = rows;
        }
      }
      else
      {
        colCount = cols;
        rowCount = rows;
      }
    }
    // Fresh arrays on every call discard pixels added by an earlier distributeExtraSpace, so each
    // pass starts from pure preferred sizes.
    colWidths = new int[colCount];
    for(int col = 0;
        col < colCount;
        col++)
    {
      colWidths[col] = 0;
      if(breakFlag != 0)
        break;
    }
    rowHeights = new int[rowCount];
    for(int row = 0;
        row < rowCount;
        row++)
    {
      rowHeights[row] = 0;
      if(breakFlag != 0)
        break;
    }
    rowLoop:
    for(int row = 0;
        row < rowCount;
        row++)
    {
      for(int col = 0;
          col < colCount;
          col++)
      {
        index = row * colCount + col;
        // The last row may be only partly filled; the first index past the child count ends the
        // scan.
        if(index >= nmembers)
        {
          if(breakFlag == 0)
            break rowLoop;
        }
        // Each child widens its column and heightens its row only if its preferred size exceeds
        // the current maximum.
        Dimension preferredSize = target.getComponent(index).getPreferredSize();
        if(colWidths[col] < preferredSize.width)
        {
          colWidths[col] = preferredSize.width;
        }
        if(rowHeights[row] < preferredSize.height)
        {
          rowHeights[row] = preferredSize.height;
        }
        if(breakFlag != 0)
        {
          break;
        }
      }
      if(breakFlag != 0)
      {
        break;
      }
    }
    int totalWidth = 0;
    for(int col = 0;
        col < colCount;
        col++)
    {
      totalWidth += colWidths[col];
      if(breakFlag != 0)
        break;
    }
    int totalHeight = 0;
    for(int row = 0;
        row < rowCount;
        row++)
    {
      totalHeight += rowHeights[row];
      if(breakFlag != 0)
        break;
    }
    // Gaps sit only between tracks, hence count minus one: columns of 50 and 70 with hgap 2 and
    // zero insets give 50 + 70 + 2 = 122.
    Dimension result = new Dimension(insets.left + insets.right + totalWidth + (colCount - 1) * hgap, insets.top + insets.bottom + totalHeight + (rowCount - 1) * vgap);
    return result;
  }

  /**
   * Order matters: preferredLayoutSize must run first to set counts and track arrays, then
   * distributeExtraSpace may enlarge those arrays before any bounds are set.
   */
  public void layoutContainer(Container target)
  {
    int breakFlag = StackLayout.breakFlag;
    Insets insets = target.getInsets();
    int startX = insets.left;
    int startY = insets.top;
    int nmembers = target.getComponentCount();
    int index = 0;
    int row = 0;
    int col = 0;
    Dimension containerSize = target.getSize();
    // Inner area after insets; when it is smaller than the preferred grid, the offsets computed
    // below turn negative and the grid extends past the container's edges.
    int availableWidth = containerSize.width - insets.left - insets.right;
    int availableHeight = containerSize.height - insets.top - insets.bottom;
    Dimension preferred = preferredLayoutSize(target);
    int preferredWidth = preferred.width - insets.left - insets.right;
    int preferredHeight = preferred.height - insets.top - insets.bottom;
    distributeExtraSpace(target, preferred);
    int layoutWidth;
    widthChoice:
    {
      // A grid that does not fit keeps its preferred width; otherwise fill stretches it to the
      // full inner width, matching the column widths distributeExtraSpace just enlarged.
      if(preferredWidth > availableWidth)
      {
        layoutWidth = preferredWidth;
        if(breakFlag == 0)
          break widthChoice;
      }
      if(fill)
      {
        layoutWidth = availableWidth;
        if(breakFlag != 0)
        {
          layoutWidth = preferredWidth;
        }
      }
      else
      {
        layoutWidth = preferredWidth;
      }
    }
    int layoutHeight;
    heightChoice:
    {
      // Height follows the same rule as width, decided independently.
      if(preferredHeight > availableHeight)
      {
        layoutHeight = preferredHeight;
        if(breakFlag == 0)
          break heightChoice;
      }
      if(fill)
      {
        layoutHeight = availableHeight;
        if(breakFlag != 0)
        {
          layoutHeight = preferredHeight;
        }
      }
      else
      {
        layoutHeight = preferredHeight;
      }
    }
    // origin of the grid inside the container, chosen by the layout's alignment
    origin:
    {
      // Each branch derives the grid's top-left corner from the spare space; this one centres
      // horizontally at the top, so 200 available and 122 used give an x offset of 39.
      if(alignment.equals(alignNames[9]))
      {
        startX = insets.left + (availableWidth - layoutWidth) / 2;
        startY = insets.top;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[10]))
      {
        startX = insets.left + (availableWidth - layoutWidth) / 2;
        startY = insets.top + availableHeight - layoutHeight;
        if(breakFlag == 0)
          break origin;
      }
      // The remaining branches pin the grid to an edge or corner by using the full spare space on
      // one axis and half or none on the other.
      if(alignment.equals(alignNames[8]))
      {
        startX = insets.left + availableWidth - layoutWidth;
        startY = insets.top + (availableHeight - layoutHeight) / 2;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[3]))
      {
        startX = insets.left;
        startY = insets.top + (availableHeight - layoutHeight) / 2;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[4]))
      {
        startX = insets.left + availableWidth - layoutWidth;
        startY = insets.top;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[2]))
      {
        startX = insets.left;
        startY = insets.top;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[5]))
      {
        startX = insets.left + availableWidth - layoutWidth;
        startY = insets.top + availableHeight - layoutHeight;
        if(breakFlag == 0)
          break origin;
      }
      if(alignment.equals(alignNames[11]))
      {
        startX = insets.left;
        startY = insets.top + availableHeight - layoutHeight;
        if(breakFlag != 0)
        {
          startX = insets.left + (availableWidth - layoutWidth) / 2;
          startY = insets.top + (availableHeight - layoutHeight) / 2;
        }
      }
      else
      {
        // An alignment matching none of the tags tested above centres the grid on both axes.
        startX = insets.left + (availableWidth - layoutWidth) / 2;
        startY = insets.top + (availableHeight - layoutHeight) / 2;
      }
    }
    int x = startX;
    rowLoop:
    for(row = 0;
        row < rowCount;
        row++)
    {
      // x restarts at the grid's left edge for each row, while startY is advanced per row and so
      // always holds the current row's top.
      x = startX;
      int rowHeight = rowHeights[row];
      for(col = 0;
          col < colCount;
          col++)
      {
        int colWidth = colWidths[col];
        // Row-major index into the container's children, in the same order used when sizing the
        // tracks.
        index = row * colCount + col;
        if(index >= nmembers)
        {
          if(breakFlag == 0)
            break rowLoop;
        }
        Component comp = target.getComponent(index);
        Dimension preferredSize = comp.getPreferredSize();
        // Children never registered through addLayoutComponent have no stored tag and fall back to
        // filling their cell.
        int componentIndex = components.indexOf(comp);
        String compAlignment;
        if(componentIndex != -1)
        {
          compAlignment = (String)constraints.elementAt(componentIndex);
          if(breakFlag != 0)
          {
            compAlignment = alignNames[1];
          }
        }
        else
        {
          compAlignment = alignNames[1];
        }
        placement:
        {
          // Full-cell placement: the child gets the column width and row height regardless of its
          // preferred size.
          if(compAlignment.equals(alignNames[1]))
          {
            comp.setBounds(x, startY, colWidth, rowHeight);
            if(breakFlag == 0)
              break placement;
          }
          // Tags from here on keep the preferred size on at least one axis and choose the offset
          // inside the cell; with colWidth 80 and a preferred width of 50, centring adds 15 to x.
          if(compAlignment.equals(alignNames[0]))
          {
            comp.setBounds(x + (colWidth - preferredSize.width) / 2, startY + (rowHeight - preferredSize.height) / 2, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[9]))
          {
            comp.setBounds(x + (colWidth - preferredSize.width) / 2, startY, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[10]))
          {
            comp.setBounds(x + (colWidth - preferredSize.width) / 2, startY + rowHeight - preferredSize.height, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[8]))
          {
            comp.setBounds(x + colWidth - preferredSize.width, startY + (rowHeight - preferredSize.height) / 2, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[3]))
          {
            comp.setBounds(x, startY + (rowHeight - preferredSize.height) / 2, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[4]))
          {
            comp.setBounds(x + colWidth - preferredSize.width, startY, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[2]))
          {
            comp.setBounds(x, startY, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[5]))
          {
            comp.setBounds(x + colWidth - preferredSize.width, startY + rowHeight - preferredSize.height, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[11]))
          {
            comp.setBounds(x, startY + rowHeight - preferredSize.height, preferredSize.width, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          // These three stretch to the column width but keep the preferred height, pinned to the
          // top, bottom or middle of the row.
          if(compAlignment.equals(alignNames[7]))
          {
            comp.setBounds(x, startY, colWidth, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[12]))
          {
            comp.setBounds(x, startY + rowHeight - preferredSize.height, colWidth, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[13]))
          {
            comp.setBounds(x, startY + (rowHeight - preferredSize.height) / 2, colWidth, preferredSize.height);
            if(breakFlag == 0)
              break placement;
          }
          // These keep the preferred width but take the full row height, at the right or left edge
          // of the column.
          if(compAlignment.equals(alignNames[6]))
          {
            comp.setBounds(x + colWidth - preferredSize.width, startY, preferredSize.width, rowHeight);
            if(breakFlag == 0)
              break placement;
          }
          if(compAlignment.equals(alignNames[14]))
          {
            comp.setBounds(x, startY, preferredSize.width, rowHeight);
            if(breakFlag != 0)
            {
              comp.setBounds(x + (colWidth - preferredSize.width) / 2, startY, preferredSize.width, rowHeight);
            }
          }
          else
          {
            // A tag matching none of those tested centres the child horizontally at full row
            // height.
            comp.setBounds(x + (colWidth - preferredSize.width) / 2, startY, preferredSize.width, rowHeight);
          }
        }
        // Every row uses the same colWidths, so stepping past each column and its gap keeps column
        // lines aligned across rows.
        x += colWidth + hgap;
        if(breakFlag != 0)
        {
          break;
        }
      }
      startY += rowHeight + vgap;
      // A row that ran out of children ends the layout, since no later row holds any.
      if(index >= nmembers)
      {
        if(breakFlag == 0)
          break;
      }
      if(breakFlag != 0)
      {
        break;
      }
    }
    if(Base.flag)
    {
      StackLayout.breakFlag = ++breakFlag;
    }
  }

  /**
   * Grows column widths and row heights so their sums match the inner area when fill is set;
   * dimension is the preferred size including insets.
   */
  private void distributeExtraSpace(Container target, Dimension dimension)
  {
    int breakFlag = StackLayout.breakFlag;

    Insets insets = target.getInsets();
    int targetWidth = (target.getSize()).width - insets.left - insets.right;
    int targetHeight = (target.getSize()).height - insets.top - insets.bottom;
    int requestedWidth = dimension.width - insets.left - insets.right;
    int requestedHeight = dimension.height - insets.top - insets.bottom;
    // The same gap total is subtracted on both sides, so the excess equals the plain difference
    // between available and preferred space.
    int adjustedTargetWidth = targetWidth - (colCount - 1) * hgap;
    int adjustedTargetHeight = targetHeight - (rowCount - 1) * vgap;
    int adjustedRequestedWidth = requestedWidth - (colCount - 1) * hgap;
    int adjustedRequestedHeight = requestedHeight - (rowCount - 1) * vgap;
    // Without fill the tracks stay at preferred size, and layoutContainer positions the grid by
    // alignment instead.
    if(!fill)
    {
      return;
    }
    if(adjustedTargetWidth > adjustedRequestedWidth)
    {
      // Pixels go round-robin from the first column, so 5 extra over 3 columns adds 2, 2 and 1;
      // the colCount check stops an empty grid from looping. Nothing ever shrinks: a container
      // smaller than preferred leaves the arrays untouched.
      int excessWidth = adjustedTargetWidth - adjustedRequestedWidth;
      // hand out the extra pixels one at a time, column by column
      widthLoop:
      while(excessWidth > 0 && colCount > 0)
      {
        for(int col = 0;
            col < colCount;
            col++)
        {
          colWidths[col]++;
          if(--excessWidth <= 0)
          {
            if(breakFlag == 0)
            {
              break;
            }
          }
          if(breakFlag != 0)
            break widthLoop;
        }
      }
    }
    if(adjustedTargetHeight > adjustedRequestedHeight)
    {
      // Rows get their share the same way, with the first rows taking any remainder.
      int excessHeight = adjustedTargetHeight - adjustedRequestedHeight;
      // hand out the extra pixels one at a time, row by row
      heightLoop:
      while(excessHeight > 0 && rowCount > 0)
      {
        for(int row = 0;
            row < rowCount;
            row++)
        {
          rowHeights[row]++;
          if(--excessHeight <= 0)
          {
            if(breakFlag == 0)
            {
              break;
            }
          }
          if(breakFlag != 0)
          {
            break heightLoop;
          }
        }
      }
    }
  }

  public Dimension minimumLayoutSize(Container target)
  {
    // Minimum equals preferred, so the grid never asks for less room than its children prefer;
    // calling it also rebuilds the track arrays.
    return preferredLayoutSize(target);
  }

  public void removeLayoutComponent(Component component)
  {
    // Removes the first matching entry from both vectors at the same index, keeping them parallel;
    // an unknown component is ignored.
    int i = components.indexOf(component);
    if(i != -1)
    {
      components.removeElementAt(i);
      constraints.removeElementAt(i);
    }
  }
}
