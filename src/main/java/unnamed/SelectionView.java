package unnamed;

/**
 * Moves and queries the selection in a view addressed by row and column.
 */
public interface SelectionView extends Bounded {

	void selectFirst();

	void selectLast();

	void selectNext();

	void selectPrevious();

	boolean isEditing();

	void clearSelection2();

	boolean isCellSelected(int row, int column);

	/**
	 * True once the view's rows have been read.
	 */
	boolean isReady();
}
