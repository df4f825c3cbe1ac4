/*
 * Supplies a label and a tooltip for each NamedItem2, in addition to what Ranged provides.
 */
package unnamed;

public interface NameProvider extends Ranged
{
    String getLabel(NamedItem2 t);
    
    String getTooltip(NamedItem2 t);
}
