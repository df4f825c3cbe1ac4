/*
 * A Swing layout manager that stacks children top to bottom at one shared width and starts a new
 * column when the next child would pass the bottom inset. Minimum and preferred sizes are the
 * same, sized for one or two columns as chosen in the constructor. Gaps set with setGaps apply to
 * both layout and sizing.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class ColumnLayout implements LayoutManager {

	private int horizontalGap = 0;
	private int verticalGap = 0;

	// number of columns: 1 or 2
	private final int mode;

	/**
	 * The assert only runs with assertions enabled, so other modes are accepted silently
	 * otherwise.
	 */
	public ColumnLayout(int mode) {
		assert mode == 1 || mode == 2;
		this.mode = mode;
	}

	public void setGaps(int horizontalGap, int verticalGap) {
		this.horizontalGap = horizontalGap;
		this.verticalGap = verticalGap;
	}

	/**
	 * Children are read from the container on each call, so there is nothing to track here.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Every child gets the widest preferred width, so the columns line up; each height is the
	 * child's own preferred height.
	 */
	public void layoutContainer(Container parent) {
		Dimension parentSize = parent.getSize();
		Insets insets = parent.getInsets();
		Component[] children = parent.getComponents();
		int sampleWidth = maxPreferredWidth(children);
		int x = insets.left;
		int y = insets.top;
		// The last usable y position; a child that would extend past it moves to the top of the
		// next column.
		int maxColumnHeight = parentSize.height - insets.bottom;
		for (int i = 0; i < children.length; i++) {
			Component child = children[i];
			Dimension childSize = child.getPreferredSize();
			// The wrap has no column limit: when children do not fit in mode columns, more columns
			// are placed to the right, beyond the computed size.
			if (y + childSize.height > maxColumnHeight) {
				y = insets.top;
				x += sampleWidth + horizontalGap;
			}
			child.setBounds(x, y, sampleWidth, childSize.height);
			y += childSize.height + verticalGap;
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Component[] children = parent.getComponents();
		int sampleHeight = computeHeight(children);
		int sampleWidth = maxPreferredWidth(children);
		// Two columns of width 100 with a horizontal gap of 10 need 2 * 100 + 10 = 210.
		int width = mode * sampleWidth + horizontalGap * (mode - 1);
		return new Dimension(insets.left + width + insets.right, insets.top + sampleHeight
				+ insets.bottom);
	}

	/**
	 * Each entry includes the gap after the child, so the final gap is subtracted on return; with
	 * no children the result is -verticalGap.
	 */
	private int computeHeight(Component[] children) {
		int[] childHeights = new int[children.length];
		int totalHeight = 0;
		for (int i = 0; i < children.length; i++) {
			childHeights[i] = children[i].getPreferredSize().height + verticalGap;
			totalHeight += childHeights[i];
		}
		if (mode == 1) {
			return totalHeight - verticalGap;
		}
		// Adds heights from the top and then from the bottom until each sum reaches half the
		// total, then keeps the smaller sum. Heights 10, 20, 30 with gap 5 give entries 15, 25, 35
		// and a total of 75 (half 37 after integer division); the top sum reaches 40 and the
		// bottom sum 60, so the result is 40 - 5 = 35.
		int height1 = 0;
		for (int i = 0; i < childHeights.length; i++) {
			height1 += childHeights[i];
			if (height1 >= totalHeight / 2) {
				break;
			}
		}
		int height2 = 0;
		for (int i = childHeights.length - 1; i >= 0; i--) {
			height2 += childHeights[i];
			if (height2 >= totalHeight / 2) {
				break;
			}
		}
		return Math.min(height1, height2) - verticalGap;
	}

	public Dimension preferredLayoutSize(Container parent) {
		return minimumLayoutSize(parent);
	}

	private int maxPreferredWidth(Component[] components) {
		int width = 0;
		for (int i = 0; i < components.length; i++) {
			width = Math.max(width, components[i].getPreferredSize().width);
		}
		return width;
	}

}
