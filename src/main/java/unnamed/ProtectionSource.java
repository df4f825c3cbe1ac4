/*
 * Binding that exposes link and lock-panel context ids, a status model and a per-view link check.
 */
package unnamed;

public interface ProtectionSource extends Binding {

    ContextId getSingleLink();

    ContextId getDualLink();

    ContextId getLockPanel();

    ProtectionType getStatusModel();

    boolean isLinked(Element2 view);

}
