/*
 * A ValueCommand that, when executed, first makes the target host select a page identified by this
 * command's title and the given screen identifier's data, and then runs the inherited execute.
 */
package unnamed;

import java.awt.Component;

public class ForwardingHandler extends ValueCommand {

    private final Host target;

    public ForwardingHandler(final String caption, final ConfigSection backValue, final Component parent, final Owner owner,
                             final ModelView binding, final Message[] validatedProbes, final Host target) {
        super(caption, backValue, parent, owner, binding, validatedProbes);
        // The null check runs at construction, so execute can use target without checking it.
        if (target == null) {
            throw new NullPointerException();
        }
        this.target = target;
    }

    public void execute(final HelpWindowListener helpCallback, final ScreenIdentifier caterer) {
        this.target.selectPage(new ScreenIdentifier(this.getTitle(), caterer.getData()));
        super.execute(helpCallback, caterer);
    }

}
