/*
 * Holds one table column's title and editable flag as public fields.
 */
package unnamed;

public class Column {
    public boolean editable = false;
    public String title = "";

    private Column() {
    }

    public Column(TableModelToken tableModelToken) {
        this();
    }
}
