/*
 * Stacks a container's children top to bottom, each at its preferred height, with a fixed gap
 * between them. addLayoutComponent records each child's string constraint in two parallel vectors,
 * and removeLayoutComponent keeps them in step. layoutContainer uses that constraint to choose how
 * a child fills or aligns horizontally. It uses the alignment string to place the whole block
 * inside the insets. The preferred size is the widest child plus the side insets by the summed
 * heights, gaps and top and bottom insets, and the minimum size equals it.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

// Vertical stack layout; each component keeps its preferred height.

public class StackLayout
	implements LayoutManager {

	/**
	 * Pixels between neighbouring children, counted once per adjacent pair in the preferred
	 * height.
	 */
	private int gap;
	/**
	 * Compared with entries of strings in alignPoint; a value matching none of them centres the
	 * block.
	 */
	private String alignment;
	/**
	 * Parallel to constraints, so index k in one belongs with index k in the other.
	 */
	private Vector components;
	private Vector constraints;
	public static int breakFlag;

	/**
	 * Table of constraint and alignment values, built once when the class loads.
	 */
	private static final String[] strings = new String[] {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	// XOR-decodes a string literal with a repeating 5-value key
	private static String decode(String s) {

		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 123;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning means equal decoded values share one String instance.
		return new String(chars).intern();

	}

	public StackLayout() {
	
		// Uses a 2-pixel gap and the alignment held at index 3 of strings.
		this(2, strings[3]);
	
	}

	public StackLayout(String alignment) {

		this(2, alignment);
	
	}

	public StackLayout(int gap, String alignment) {

		this.gap = gap;
		this.alignment = alignment;
		components = new Vector();
		constraints = new Vector();

	}

	public void addLayoutComponent(String constraint, Component component) {

		// A null constraint is stored as a new String equal to strings[0]; because layoutContainer
		// compares with equals, it still selects full-width placement.
		if (constraint == null)
			constraint = new String(strings[0]);
		components.addElement(component);
		constraints.addElement(constraint);

	}

	public Dimension preferredLayoutSize(Container container) {
	int flag = StackLayout.breakFlag;
		int maxWidth = 0,
		totalHeight = 0,
		i = 0;
		// Scans every child of the container, including children never passed to
		// addLayoutComponent.
		while (i < container.getComponentCount()) {
			if (maxWidth < container.getComponent(i).getPreferredSize().width)
				maxWidth = container.getComponent(i).getPreferredSize().width;
			totalHeight += container.getComponent(i).getPreferredSize().height;
			i++;
			if (flag != 0) break;
		}
		// Children of 100x20 and 80x30 with gap 2 and zero insets give 100 wide by 20+30+2 = 52
		// high.
		Dimension size = new Dimension(container.getInsets().left +
			container.getInsets().right + maxWidth, container.getInsets().top +
			container.getInsets().bottom + gap * (container.getComponentCount() - 1) + totalHeight);
		return size;
	
	}

	public void layoutContainer(Container container) {
	int flag = StackLayout.breakFlag;
		Insets insets = container.getInsets();
		Dimension size = container.getSize();
		int width = size.width,
		height = size.height;
		// The block is clamped to the container size, so innerWidth is the width children may
		// fill.
		Dimension preferred = preferredLayoutSize(container);
		if (preferred.width > size.width)
			preferred.width = size.width;
		if (preferred.height > size.height)
			preferred.height = size.height;
		int innerWidth = preferred.width - insets.left - insets.right,
		innerHeight = preferred.height - insets.top - insets.bottom,
		count = container.getComponentCount();
		Point origin = alignPoint(insets, width, height, innerWidth, innerHeight);
		int i = 0;
		while (i < count) {
			Component component = container.getComponent(i);
			Dimension preferredSize = component.getPreferredSize();
			// fitWidth caps the child's preferred width at the block width. indexOf returns -1 for
			// children added without a constraint, and those get the strings[0] placement.
			int fitWidth = Math.min(preferredSize.width, innerWidth),
			index = components.indexOf(component);
			String constraint = null;
			if (index != -1) {
				constraint = (String)constraints.elementAt(index);
				if (flag != 0)
					constraint = strings[0];
			}
			else
				constraint = strings[0];
			// strings[0] stretches the child to innerWidth, strings[1] keeps fitWidth at the left,
			// and strings[2] puts fitWidth flush right. Any other value centres the child by its
			// preferred width. With innerWidth 100 and width 60, flush right starts 40 in and
			// centred starts 20 in.
			place: {
				if (constraint.equals(strings[0])) {
					component.setBounds(origin.x, origin.y, innerWidth, preferredSize.height);
					if (flag == 0) break place;
				}
				if (constraint.equals(strings[1])) {
					component.setBounds(origin.x, origin.y, fitWidth, preferredSize.height);
					if (flag == 0) break place;
				}
				if (constraint.equals(strings[2])) {
					component.setBounds(origin.x + (innerWidth - fitWidth), origin.y, fitWidth, preferredSize.height);
					if (flag != 0) component.setBounds(origin.x + (innerWidth - preferredSize.width) / 2, origin.y, fitWidth, preferredSize.height);
				}
				else
					component.setBounds(origin.x + (innerWidth - preferredSize.width) / 2, origin.y, fitWidth, preferredSize.height);
			}
			// Child heights are not clamped, so in a short container later children can extend
			// past its bottom edge.
			origin.y += preferredSize.height + gap;
			i++;
			if (flag != 0) break;
		}
	
	}

	public Dimension minimumLayoutSize(Container container) {

		return preferredLayoutSize(container);
	
	}

	public void removeLayoutComponent(Component component) {

		// Removing the same index from both vectors keeps them paired.
		int i = components.indexOf(component);
		if (i != -1) {
			components.removeElementAt(i);
			constraints.removeElementAt(i);
		}
	
	}

	/**
	 * Returns the block's top-left corner. Index 10 or 8 centres the block horizontally at the top
	 * or bottom, and index 5 or 4 centres it vertically at the right or left. Indices 7, 11, 6 and
	 * 9 select the top-right, top-left, bottom-right and bottom-left corners, and any other value
	 * centres it both ways. For example, a width of 300 with no insets and innerWidth 100 centres
	 * at x = 100.
	 */
	private Point alignPoint(Insets insets, int width, int height, int innerWidth, int innerHeight) {
	int flag = StackLayout.breakFlag;
		int x = 0,
		y = 0;
		align: {
			if (alignment.equals(strings[10])) {
				x = insets.left + (width - insets.left - insets.right - innerWidth) / 2;
				y = insets.top;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[8])) {
				x = insets.left + (width - insets.left - insets.right - innerWidth) / 2;
				y = height - insets.bottom - innerHeight;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[5])) {
				x = width - insets.right - innerWidth;
				y = insets.top + (height - insets.top - insets.bottom - innerHeight) / 2;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[4])) {
				x = insets.left;
				y = insets.top + (height - insets.top - insets.bottom - innerHeight) / 2;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[7])) {
				x = width - insets.right - innerWidth;
				y = insets.top;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[11])) {
				x = insets.left;
				y = insets.top;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[6])) {
				x = width - insets.right - innerWidth;
				y = height - insets.bottom - innerHeight;
				if (flag == 0) break align;
			}
			if (alignment.equals(strings[9])) {
				x = insets.left;
				y = height - insets.bottom - innerHeight;
				if (flag != 0) {
					x = insets.left + (width - insets.left - insets.right - innerWidth) / 2;
					y = insets.top + (height - insets.top - insets.bottom - innerHeight) / 2;
				}
			}
			else {
				x = insets.left + (width - insets.left - insets.right - innerWidth) / 2;
				y = insets.top + (height - insets.top - insets.bottom - innerHeight) / 2;
			}
		}
		return new Point(x, y);
	
	}

}
