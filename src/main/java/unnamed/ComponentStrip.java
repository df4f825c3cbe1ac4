package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Implements a component strip that lays out a row of child views in a
 * GridBagLayout, the first child holding the central detail panel.
 * 
 * @see PartnerView
 */
public class ComponentStrip implements PartnerView {
	
	/**
	 * Implements a fixed GridBagLayout container.
	 */
	private final JPanel gridPanel;

	/**
	 * Implements the panel used to contain the central detail component.
	 */
	private final JPanel centerPanel;

	/**
	 * Implements The configuration settings for this object.
	 */
	private final LayoutOptions layoutConfig;

	/**
	 * Implements The individual child views.
	 */
	private final PartnerView[] children;

	/**
	 * Creates a new ComponentStrip object.
	 */
	public ComponentStrip(PartnerView[] children, LayoutOptions layoutConfig) {
		this.gridPanel = new JPanel(new GridBagLayout());
		this.centerPanel = new JPanel(new BorderLayout());
		this.children = children;
		this.layoutConfig = layoutConfig;

		gridPanel.setOpaque(false);
		centerPanel.setOpaque(false);
		// Children start laid out right to left (mode 4) until rebuild is called with 3.
		rebuild(4);
	}

	/*
	 * Implements PartnerView#setModel
	 */
	public void setModel(AlarmSeverity model) {
		for (int i = 0; i < children.length; ++i)
			children[i].setModel(model);
	}
	
	/*
	 * Implements PartnerView#applyTo
	 */
	public void applyTo(SelectionGroup targetPanel, Object token, Object condition) {
		for (int i = 0; i < children.length; ++i)
			children[i].applyTo(targetPanel, token, condition);
	}

	/*
	 * Implements PartnerView#setHovered
	 */
	public void setHovered(boolean h) {
		for (int i = 0; i < children.length; ++i)
			children[i].setHovered(h);
	}

	/**
	 * Passes the status to the first child.
	 */
	public void setStatus(String status) {
		// Requires at least one child; an empty array throws ArrayIndexOutOfBoundsException.
		children[0].setStatus(status);
	}	
	
	/*
	 * Implements PartnerView#addMouseListener
	 */
	public void addMouseListener(MouseListener listener) {
		for (int i = 0; i < children.length; ++i) 
			children[i].addMouseListener(listener);
	}

	/**
	 * Rebuilds the strip for the given layout mode (3 lays the children out
	 * left to right, 4 right to left).
	 */
	public void rebuild(int layoutMode) {
		assert(layoutMode == 3 || layoutMode == 4);

		// Clears the grid first, so repeated rebuilds do not add the same views twice.
		gridPanel.removeAll();

		for (int i = 0; i < children.length; i++) {
			final PartnerView child = children[i];

			// Doubling leaves even columns for padding and odd columns for views. With 3 children
			// in mode 4, child 0 gets cell 4 (view in column 5) and child 2 gets cell 0 (view in
			// column 1).
			int cellIndex = layoutMode == 3
			? i
					: children.length - i - 1;
			cellIndex *= 2;

			// The view in cell 0 gets no leading pad, so pads only separate neighbouring views.
			if (cellIndex != 0) {
				// Pad before the column.
				final JPanel center = new JPanel();
				center.setPreferredSize(new Dimension(layoutConfig.columns, 0));
				gridPanel.add(center, new GridBagConstraints(cellIndex, 0, 1, 1, 0.0, 0.0, 
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
			}

			// Only the first child takes horizontal weight 1.0, so it absorbs all extra width
			// while the others keep their preferred width.
			if (i == 0) {
				// Adds main view with weight 1.
				gridPanel.add(child.getView(), new GridBagConstraints(cellIndex + 1, 0, 1, 1, 1.0, 0.0, 
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
						new Insets(0,0,0,0), 0, 0));
				// The first child hosts centerPanel; later setDetailComponent calls only swap
				// centerPanel's content, so the child is not re-wired.
				child.setDetailComponent(centerPanel);
			} else {
				// Adds a subsidiary view.
				gridPanel.add(child.getView(), new GridBagConstraints(cellIndex + 1, 0, 1, 1, 0.0, 0.0, 
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
						new Insets(0,0,0,0), 0, 0));

				// The spacer sits in row 1 under the view, with 110 pixels of internal horizontal
				// padding.
				if (this.layoutConfig.showBorder) {
					// Spacer below the subsidiary view.
					gridPanel.add(new Spacer(), new GridBagConstraints(cellIndex + 1, 1, 1, 1, 
							0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
							new Insets(0,0,0,0), 110, 0));
				}
			}
		}
	}

	public void setLayoutMode(int index) {

	}

	public void setSelected(boolean enabled) {

	}

	/*
	 * Implements PartnerView#setDetailComponent
	 */
	public void setDetailComponent(JComponent detailComponent) {
		centerPanel.removeAll();
		centerPanel.add(detailComponent, BorderLayout.CENTER);
	}

	/*
	 * Implements PartnerView#getHeader
	 */
	public JComponent getHeader() {
		return null;
	}

	/*
	 * Implements Selectable2#setHighlighted
	 */
	public void setHighlighted(boolean visible) {		

	}

	/*
	 * Implements PartnerView#getView
	 */
	public JComponent getView() {
		return gridPanel;
	}

	/**
	 * Returns the first child view.
	 */
	public PartnerView getPartner() {
		return children[0];
	}
	
	/**
	 * Retrieves the children for this component.
	 * 
	 * @return The set of children for this component.
	 */
	public PartnerView[] getChildren() {
		// Returns the internal array itself, so changes made by the caller affect this strip.
		return children;
	}
}
