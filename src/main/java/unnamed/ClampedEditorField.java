package unnamed;

/**
 * A specialized LimitedTextField that will only allow editing to start
 * from a specified X ordinate
 */
public class ClampedEditorField extends LimitedTextField
{
	//The minimum x for the field to be displayed in
	private int minX = 0;
	
	/**
	 * Instances come only through the tag constructor below.
	 */
	private ClampedEditorField() {}
	/**
	 * Any time that the bounds of the field are altered the x ordinate
	 * will be the maximum of the minimum x and the passed x
	 */
	public void reshape(int x,int y,int w,int h)
	{
		//Force the minimum x
		int clampedX = Math.max(x,minX);
		//Always set the width so that the right edge stays constant, this
		//will just cause the editor to shrink
		w -= (clampedX-x);
		// Example: x 10, width 100, minX 30 gives x 30, width 80, so the right edge stays at 110.
		super.reshape(clampedX,y,w,h);
	}

	public ClampedEditorField(AccessTag tag)
	{
		this();
	}

	/**
	 * Specify the minimum X ordinate that the field should display from
	 */
	public static int setMinX(ClampedEditorField field, int minX)
	{
		// Takes effect at the next reshape. Returns the value set.
		field.minX = minX;
		return minX;
	}
}
