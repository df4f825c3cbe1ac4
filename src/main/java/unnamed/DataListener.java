/*
 * Callback interface that receives transactions or arrays of values.
 */
package unnamed;

public interface DataListener {
    public void onEvent(Transaction transaction);

    public void onValues(Object[] values);
}
