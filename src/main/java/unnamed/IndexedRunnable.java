/*
 * Abstract Runnable that keeps its constructor's integer in a public field.
 */
package unnamed;

public abstract class IndexedRunnable implements Runnable {
    public int code;

    public IndexedRunnable(int index) {
        this.code = index;
    }
}
