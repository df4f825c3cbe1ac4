/*
 * Contract for a view that builds a binding map from property keys, binds model data with error
 * handlers, writes changes back, and reports readiness and dirty state.
 */
package unnamed;

public interface ModelView extends Viewable {

	public abstract BindingMap createEditor(PropertyKey[] items, TreeNode2 provider);
	
	public abstract void bindData(Object model, BindingMap eventSink, EventHandler[] errorHandlers);
	
	public abstract void updateModel(Object model);
	
	public boolean isReady();

	public abstract void refresh();
	public abstract boolean isDirty();
	
	public void addValidator(EventHandler validator);
	public abstract void reset();

}
