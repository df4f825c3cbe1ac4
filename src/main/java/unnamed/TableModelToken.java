/*
 * Empty class whose type selects the public Row and Column constructors.
 */
package unnamed;

public class TableModelToken {
}
