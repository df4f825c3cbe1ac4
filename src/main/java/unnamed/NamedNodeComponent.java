/*
 * Presents three handlers as one PropertyAccessor, routing each ContextId to the primary handler,
 * the text source or the fallback. It also moves values between contexts when modes change. All
 * three handlers are registered as dependents and change sources, and every event passed to
 * handleEvent is re-fired as a change.
 */
package unnamed;

public class NamedNodeComponent extends BasePanel implements PropertyAccessor,
        ModeListener {
    private final PropertyAccessor primaryHandler;
    private final PropertyAccessor fallbackHandler;
    private final NamedItem textSource;

    public NamedNodeComponent(String name,
                              NamedSource parentComponent,
                              PropertyAccessor primaryHandler,
                              PropertyAccessor fallbackHandler,
                              NamedItem textSource
    ) {
        super(parentComponent);
        this.textSource = textSource;
        this.primaryHandler = primaryHandler;
        this.fallbackHandler = fallbackHandler;
        addDependent(this.textSource);
        addDependent(this.primaryHandler);
        addDependent(this.fallbackHandler);
        addChangeSource(this.textSource);
        addChangeSource(this.primaryHandler);
        addChangeSource(this.fallbackHandler);
    }

    public String getValue(ContextId id) {
        // This check comes before isIdOrTerminal, so an id matching both goes to the primary
        // handler; setValue uses the same order.
        if (id.isRingOrProtected()) {
            return primaryHandler.getValue(id);
        }
        if (id.isIdOrTerminal()) {
            return textSource.getText();
        }
        return fallbackHandler.getValue(id);
    }

    public void setValue(ContextId id, String value) {
        if (id.isRingOrProtected()) {
            primaryHandler.setValue(id, value);
        } else if (id.isIdOrTerminal()) {
            textSource.setText(value);
        } else {
            fallbackHandler.setValue(id, value);
        }
    }

    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        fireChanged();
    }

    /**
     * Moves the context's value into oldMode and leaves the context empty; newMode is ignored.
     */
    public void onModesChanged(ContextId context, ContextId oldMode,
                               ContextId newMode) {
        setValue(oldMode, getValue(context));
        setValue(context, "");
    }

    public void onModesSet(ContextId context, ContextId oldMode,
                           ContextId newMode) {
        String value = getValue(context);
        // A null value throws NullPointerException here. The clears run after the write, so if
        // newMode equals context or oldMode, the value just written is erased again.
        if (!value.equals("")) {
            setValue(newMode, value);
            setValue(context, "");
            setValue(oldMode, "");
        }
    }

    public void onModeChanged(ContextId oldMode, ContextId newMode) {
    }

    public static String formatLabel(String name, String context) {
        // Example: name "" and context "A" give "Unnamed [A]"; a null name throws in
        // nameOrDefault.
        return new StringBuffer().append(nameOrDefault(name)).append(" [")
                .append(context).append("]").toString();
    }

    private static String nameOrDefault(String name) {
        if (name.length() == 0) {
            return "Unnamed";
        }
        return name;
    }
}
