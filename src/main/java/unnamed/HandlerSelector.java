package unnamed;

public class HandlerSelector {

    // instance fields

    private final DefaultHandler defaultHandler;
    private final ModuleDescriber terminalHandler;
    public static final boolean assertionsDisabled = !HandlerSelector.class.desiredAssertionStatus();

    // constructors, etc.

    public HandlerSelector() {
        terminalHandler = new ModuleDescriber();
        defaultHandler = new DefaultHandler();
    }

    // public methods

    /**
     * @param basis which may be used to determine type
     * @returns the appropriate tree handler for the type
     */
    public TerminalHandler getHandler(TerminalType basis) {
        // INU and INUE are checked before isIdu, so they always get the default handler.
        if (basis == TerminalType.INU_TYPE || basis == TerminalType.INUE_TYPE) {
            return defaultHandler;
        } else if (basis.isIdu()) {
            return terminalHandler;
        } else {
            // Unsupported types throw when assertions are enabled and return null otherwise, so
            // callers must handle null.
            if (!assertionsDisabled) {
                throw new AssertionError("Terminal type " + basis + " not supported");
            } else {
                return null;
            }
        }
    }
}
