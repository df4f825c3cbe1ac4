/*
 * A view that adds no behaviour to BaseView, typed as a StatusComponent and a Marker.
 */
package unnamed;

public class StatusItem extends BaseView implements StatusComponent, Marker
{
    public StatusItem(NamedSource context) {
        super(context);
    }

}
