/*
 * Table row: a lookup name, a shown value, and a status that defaults to "----".
 */
package unnamed;

public class Row {
    public String value = "";
    public String name = "";
    public String status = "----";

    private Row() {
    }

    public Row(TableModelToken tableModelToken) {
        this();
    }
}
