package unnamed;

/**
 * Predicate for selecting tree nodes by certain parameters.
 */
public abstract class NodeFilter
{


	/**
	 * Is called on any node of the tree, including the root and leaves.
	 */
	public abstract boolean accepts(TreeNode2 node);


	/**
	 * Finds a node that matches this predicate, checking the start node, then
	 * its ancestors, then the descendants of the topmost ancestor.
	 * @param startNode - the node at which the search starts
	 * @return a matching node, or <code>null</code>, if no matching node exists
	 */
	public final TreeNode2 findMatchingAncestorOrDescendant(TreeNode2 startNode)
	{
		if (accepts(startNode))
		{
			return startNode;
		}
		// else check ancestors
		while (startNode.getParent2() != null)
		{
			startNode = startNode.getParent2();
			if (accepts(startNode))
			{
				return startNode;
			}
		}
		// else check descendants
		TreeNode2 node = findMatchingDescendant(startNode);
		if (node != null)
		{
			return node;
		}
		// Reached only when no node in the tree matches. With assertions enabled this fails;
		// otherwise null is returned.
		assert false;
		return null;
	}


	/**
	 * Depth-first search in child order, checking each child before its subtree. The recursion is
	 * as deep as the tree.
	 */
	private TreeNode2 findMatchingDescendant(TreeNode2 startNode)
	{
		TreeNode2 node = null;
		TreeNode2[] children = startNode.getChildren2();
		for (int i = 0; i < children.length; i++)
		{
			node = children[i];
			if (accepts(node))
			{
				return node;
			}
			// else check descendant's descendants
			node = findMatchingDescendant(node);
			if (node != null)
			{
				return node;
			}
		}
		return null;
	}


	public static final NodeFilter ALL;
	static {
		ALL = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				return true;
			}


		};
	}

	public static final NodeFilter NONE;
	static {
		NONE = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				return false;
			}


		};
	}

	public static final NodeFilter LEAF_ONLY;
	static {
		LEAF_ONLY = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				return node.getChildren2().length == 0;
			}


		};
	}

	/**
	 * && binds tighter than ||. Accepts an inner node that is not a DUAL_PROTECTED_LINK, or a root
	 * with no children.
	 */
	public static final NodeFilter NON_ROOT_OR_EMPTY;
	static {
		NON_ROOT_OR_EMPTY = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				return node.getChildren2().length != 0 && node.getFirstChild() != ComponentType2.DUAL_PROTECTED_LINK
				       || node.getChildren2().length == 0 && node.getParent2() == null;
			}


		};
	}

	/**
	 * A child of a RING is accepted only when its siblings differ in type. A RING itself is
	 * accepted only when all its children share one type.
	 */
	public static final NodeFilter SAME_TYPE_CHILDREN;
	static {
		SAME_TYPE_CHILDREN = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				if (node.getParent2() != null && node.getParent2().getFirstChild() == ComponentType2.RING)
				{
					return !allSameType(node.getParent2().getChildren2());
				}
				else if (node.getFirstChild() == ComponentType2.RING)
				{
					return allSameType(node.getChildren2());
				}
				else
				{
					return NON_ROOT_OR_EMPTY.accepts(node);
				}
			}


			// Compares neighbours only. An empty or one-element array counts as all the same.
			private boolean allSameType(TreeNode2[] children) {
				for (int i = 0; i < children.length - 1; i++) {
					if (children[i].getFirstChild() != children[i + 1].getFirstChild()) {
						return false;
					}
                }
				return true;
			}


		};
	}

	public static final NodeFilter ROOT_ONLY;
	static {
		ROOT_ONLY = new NodeFilter() {


			public boolean accepts(TreeNode2 node)
			{
				return node.getParent2() == null;
			}


		};
	}

}
