package unnamed;

/**
 * Binds parts to a user of a ModelView at the moment the user first needs them (LazyBinding).
 */
public final class BinderAccess {

    private BinderAccess() {
    }

    /**
     * Binds the request's parts to the user, which starts them. Nothing is bound, and the result is
     * false, while the view has no terminal's parts yet or the request holds no part.
     */
    public static boolean tryBind(ModelView binder, BindingMap request, Object user) {
        if (!binder.isReady() || request.toArray().length == 0) {
            return false;
        }
        binder.bindData(user, request, new EventHandler[0]);
        return true;
    }

    /**
     * The binding lasts while its parts do: when the view makes a terminal's parts anew, the
     * user's parts are released.
     */
    public static void markBound(final ModelView binder, final Object user) {
        binder.addListener(new EventListener() {
            public void onEvent(ModelEvent event) {
                if (event.getProperty() == ModelProperty.COMPONENTS_CHANGED) {
                    binder.removeListener(this);
                    binder.updateModel(user);
                }
            }
        });
    }
}
