/*
 * Exposes a count of DiagnosticTimer items, each fetched by index.
 */
package unnamed;

public interface IndexedItemSource extends Component2
{
   int getCount ();

   DiagnosticTimer getItem (int index);
}
