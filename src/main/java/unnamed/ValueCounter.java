package unnamed;

/**
 * Extends Ranged with an integer count.
 */
public interface ValueCounter extends Ranged {

	int getCount();

}
