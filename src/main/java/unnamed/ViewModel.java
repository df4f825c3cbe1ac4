package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * View with panel, content, title, border, toolbar and root components, a title and subtitle,
 * primary and secondary sources, and per-index labels.
 */
public abstract interface ViewModel extends ChangeSource, ComponentFactory3
{
	public abstract Component getPanel();

	public abstract Component getContentComponent();

	public abstract Component getTitleComponent();

	public abstract Component getBorderComponent();

	public abstract Component getToolbarComponent();

	public abstract String getTitle();

	public abstract String getSubtitle();

	public abstract Source getPrimarySource();

	public abstract Source getSecondarySource();

	public abstract boolean isVisible();

	public abstract String getLabel(int index);

	public abstract boolean isSelectable();

	public abstract boolean isEditable();

	public abstract JComponent getRootComponent();

}
