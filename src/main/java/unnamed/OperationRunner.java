/*
 * Runs an operation over a set of tree nodes, collecting bindings from the ModelView factory and
 * tracking a READY, RUNNING, FINISHED life cycle. reset loads the nodes from the TributaryHost,
 * optionally expanding InterfaceConfig entries into sorted leaf nodes, and clears the accumulated
 * results. The execute methods work only while READY: they ask the factory for a BindingMap per
 * node and merge it into results. start hands results and an EventForwarder to the factory and
 * moves to RUNNING. Events then reach onEvent through dispatchEvent, changing the state and
 * reporting to the listener until stop returns the runner to READY.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OperationRunner {

    private final TributaryHost source;
    private final ModelView factory;
    private final boolean sortDescendants;
    /**
     * Empty until reset runs loadNodes, so execute(PropertyKey[]) before the first reset returns
     * an empty map.
     */
    private TreeNode2[] nodes;
    private BindingMap results = new BindingMap();
    private ResultEventListener listener = null;
    private static final int READY = 0;
    private static final int RUNNING = 1;
    private static final int FINISHED = 2;
    /**
     * Holds READY, RUNNING or FINISHED; every execute method, reset and start throw
     * IllegalStateException unless it is READY.
     */
    private int state = 0;

    /**
     * Warning texts from type 1 events; start clears them and they are reported when the run
     * finishes.
     */
    private final List warnings = new ArrayList();

    public OperationRunner(TributaryHost hookup, ModelView factory, boolean sort) {
        Preconditions.checkNotNull(hookup,factory);
        this.nodes = new TreeNode2[0];
        this.source = hookup;
        this.factory = factory;
        this.sortDescendants = sort;
    }

    private void loadNodes(){
        if(sortDescendants){
            this.nodes = flatten(source.getTributaryPorts());
        }else{
            this.nodes = source.getTributaryPorts();
        }
    }

    public TreeNode2[] getNodes() {
        return nodes;
    }

    /**
     * Expands each entry into leaf nodes and sorts them by natural order, so the leaves must be
     * Comparable or Collections.sort throws ClassCastException.
     */
    private TreeNode2[] flatten(final TreeNode2[] unsorted) {
        final List temp = new ArrayList();
        for (int i = 0; i < unsorted.length; i++) {
            collectNode(unsorted[i], temp);
        }
        Collections.sort(temp);
        return (TreeNode2[])temp
                .toArray(new TreeNode2[0]);
    }

    /**
     * Recurses through nested InterfaceConfig nodes; for example, a config with primary A and a
     * secondary config wrapping B adds A then B, and a config without a secondary adds only its
     * primary side.
     */
    private void collectNode(final TreeNode2 node, final List temp) {
        if (node instanceof InterfaceConfig) {
            final InterfaceConfig key = (InterfaceConfig) node;
            collectNode(key.getPrimary(), temp);
            if (key.hasSecondary()) {
                collectNode(key.getSecondary(), temp);
            }
        } else {
            temp.add(node);
        }
    }

    /**
     * Asks the factory for one node's bindings, merges them into results and also returns them to
     * the caller.
     */
    public BindingMap execute(PropertyKey[] keys, TreeNode2 key) {
        if(state!=READY){
            throw new IllegalStateException("Illegal state");
        }
        final BindingMap map = factory.createEditor(keys, key);
        results.putAll(map);
        return map;
    }

    public BindingMap executeFiltered(PropertyKey[] dataKeys, ComponentType2 categoryKey) {
        return executeFor(dataKeys, categoryKey);
    }

    public BindingMap execute(PropertyKey[] dataKeys) {
        return executeFor(dataKeys, null);
    }

    private BindingMap executeFor(PropertyKey[] dataKeys, ComponentType2 domainKey){
        if(state!=READY){
            throw new IllegalStateException("Illegal state");
        }
        final TreeNode2[] keys = getNodes();
        BindingMap map = new BindingMap();
        for (int i = 0; i < keys.length; i++) {
            final TreeNode2 key = keys[i];
            // A null domain key selects every node; otherwise only nodes whose first child is that
            // same instance are selected, compared by reference.
            if ((domainKey==null) || (key.getFirstChild()==domainKey)) {
                map.putAll(execute(dataKeys, key));
            }
        }
        results.putAll(map);
        return map;
    }

    public BindingMap getResults() {
        return results;
    }

    public void reset() {
        if(state!=READY){
            throw new IllegalStateException("Illegal state");
        }
        loadNodes();
        results = new BindingMap();
    }

    public void start(ResultEventListener listener){
        if(state!=READY){
            throw new IllegalStateException("Illegal state");
        }
        Preconditions.checkNotNull(listener);
        final EventForwarder forwarder = new EventForwarder(this);
        this.listener = listener;
        this.state = RUNNING;
        warnings.clear();
        // The factory receives results and the forwarder, which carries its events back to this
        // runner.
        factory.bindData(this,results,new EventHandler[]{forwarder});
    }

    public void stop(){
        // Only a run that reached FINISHED pushes its outcome to the model; a failed or still
        // running one just drops back to READY.
        if(state==FINISHED){
            factory.updateModel(this);
        }
        listener=null;
        state=READY;
    }

    public boolean isRunning() {
        return state==RUNNING;
    }

    public boolean isFinished() {
        return state==FINISHED;
    }

    private void onEvent(ExecutionEvent event) {
        // Events that arrive before start or after stop are ignored, because the listener is null
        // then.
        if(listener==null){
            return;
        }
        // 2: finished, 3: unexpected, 1: warnings, 4 and 5: failure
        if(event.getType()==2){
            state=FINISHED;
            if(warnings.isEmpty()){
                listener.onResult(new ResultEvent(this,"Success"));
            }else{
                listener.onResult(new ResultEvent(this,"SuccessWithWarning",(String[])warnings.toArray(new String[0])));
            }
        }else if(event.getType()==3){
            assert false : "dont expect this event";
        }else if(event.getType()==1){
            if(event.getDetails()!=null){
                warnings.addAll(Arrays.asList(event.getDetails()));
            }
        }else if(event.getType()==4||event.getType()==5){
            // Failure returns straight to READY without a call to stop, after which reset and
            // start are accepted again.
            state=READY;
            listener.onResult(new ResultEvent(this,"Failure",event.getDetails()));
        }
    }

    /**
     * The only non-private way to reach onEvent.
     */
    public static void dispatchEvent(OperationRunner runner, ExecutionEvent event) {
        runner.onEvent(event);
    }
}
