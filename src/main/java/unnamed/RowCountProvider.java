/*
 * Component holder that also reports a row count, which RowCountParameter sends.
 */
package unnamed;

public interface RowCountProvider extends ComponentHolder {

    public int getRowCount();

}
