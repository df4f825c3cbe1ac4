/*
 * Shows AlarmEntry nodes as a tree and turns a change in an item's checked state into a TreeEvent
 * carrying the entry's event id, which goes to the registered listeners. setItems rebuilds the
 * nodes with these events held back and then refreshes the tree only if the panel is ready.
 */
package unnamed;

import javax.swing.tree.TreeNode;

public class NodeTreeModel extends HelpTreePanel
		implements TreeListener {
	
	private final TreeEventListenerList listeners = new TreeEventListenerList();
	final NodeListener treeListener = new NodeListener( this, null );
	private boolean suppressEvents = false;

	public NodeTreeModel( String name, ConfigSource config, ViewContainer options,
			NamedSource api ) {
		super( name, config, options, api );
	}

	public void addListener( TreeEventListener listener ) {
		this.listeners.add( listener );
	}

	public void removeListener( TreeEventListener listener ) {
		this.listeners.remove( listener );
	}

	public boolean isReady() {
		return super.isReady();
	}

	public void setItems( AlarmEntry[] nodes ) {
		// Selection callbacks raised while setNodes runs are dropped instead of being passed on as
		// user changes.
		suppressEvents = true;

		// The cast holds because createModel installs a NodeTreeModelImpl.
		final NodeTreeModelImpl model = (NodeTreeModelImpl) this.treeModel;
		model.setNodes( nodes );

		suppressEvents = false;

		if ( isReady() ) {
			nodeChanged();
		}
	}

	public void registerListeners() {
		addDependent( (StateListener2) this.source, false );
		// The two sources are registered with different second arguments, false for the source and
		// true for the listener.
		addDependent( (StateListener2) this.listener, true );
	}

	public void activate() {
		super.activate();
		refreshTree();
	}

	public void createModel() {
		treeModel = new NodeTreeModelImpl( this, null );
	}

	public boolean isSelectable( TreeNode node ) {
		// Only TreeNodeItem nodes that are checked can be selected; all other nodes cannot.
		if ( !( node instanceof TreeNodeItem ) ) {
			return false;
		} else {
			return ( (TreeNodeItem) node ).isChecked();
		}
	}

	void onNodeSelected( TreeNodeItem nodeItem ) {
		if ( !suppressEvents ) {
			final TreeEvent event = new TreeEvent(
					this,
					nodeItem.getEntry().getEventId(),
					nodeItem.isChecked() );
			this.listeners.fire( event );
		}
	}
}
