/*
 * Change source that also exposes columns, a size and a selectable status level.
 */
package unnamed;

public interface SelectableTable extends ChangeSource {
   Mode getColumns();

   int getSize();

   StatusLevel getSelection();

   void setSelection(StatusLevel level);

   boolean hasSelection();
}
