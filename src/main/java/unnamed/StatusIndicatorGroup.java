/*
 * Keeps a list of nodes and, for each one, a status model and a severity sensor read from the
 * binding map, and watches both with one shared listener. onFetchStarted requests the status,
 * severity and ring-size keys. onModelsLoaded detaches the listener from the old models, rebuilds
 * the three lists, and attaches it to the new ones. deactivate detaches it before the superclass
 * runs. The indexed getters read each list at the same index, so an index must be below
 * getIndicatorCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatusIndicatorGroup extends FetchingPanel implements ValueSource
{
    /**
     * Three parallel lists: one index refers to the same instance in each. onModelsLoaded
     * refills all three together.
     */
    private final List indicators = new ArrayList();
    private final List statusModels = new ArrayList();
    private final List severitySensors = new ArrayList();

    private static final PropertyKey STATUS_MODEL_KEY = new PropertyKey(CertificateKeys.PORT_STATUS, BindingTypes.DEFAULT);
    private static final PropertyKey SEVERITY_KEY = new PropertyKey(CertificateKeys.EVENT_STATUS, BindingTypes.DEFAULT);
    private static final PropertyKey RING_SIZE_KEY = new PropertyKey(CertificateKeys.RING_SIZE, BindingTypes.NUMERIC);
    /**
     * One listener shared by every model and sensor, so removing this single reference detaches
     * each of them.
     */
    private final BucketListener listener;

    public StatusIndicatorGroup(String taskName, TributaryHost host, ModelView context, NamedSource parent)
    {
        super(taskName, host, context, false, parent);

        Preconditions.notNull(host);

        listener = new GroupChangeListener(this);
        addDependent(host);
    }

    public int getIndicatorCount()
    {
        return indicators.size();
    }

    public TreeNode2 getIndicator(int instance)
    {
        return (TreeNode2)indicators.get(instance);
    }

    public AlarmSeverity getFrame(int instance)
    {
        // The cast to FrameController matches the check that onModelsLoaded makes when assertions
        // are on.
        return ((FrameController)severitySensors.get(instance)).getFrame();
    }

    /**
     * Returns the status attributes of the status model at the given index.
     */
    public Displayable[] getItems(int instance)
    {
        // Reads item group 0 of the status model stored at this index.
        return getStatusModel(instance).getItems(0);
    }

    public void onFetchStarted(OperationRunner runner)
    {
        // Status and severity are requested for every node, while ring size is requested only for
        // RING components.
        runner.execute(new PropertyKey[] { STATUS_MODEL_KEY });
        runner.execute(new PropertyKey[] { SEVERITY_KEY });
        // A ring shows its size (568), which its ring setup reads, as the circuits' table asks.
        runner.executeFiltered(new PropertyKey[] { RING_SIZE_KEY }, ComponentType2.RING);
    }

    public void onModelsLoaded()
    {
        TreeNode2[] newInstances = getNodes();
        indicators.clear();
        indicators.addAll(Arrays.asList(newInstances));
        // Listeners are removed from the old models before the lists are cleared; clearing first
        // would lose the references and leave the old models still notifying this group.
        for (int i = 0; i < statusModels.size(); ++i)
        {
            ((ChangeSource)statusModels.get(i)).removeListener(listener);
            ((ChangeSource)severitySensors.get(i)).removeListener(listener);
        }
        statusModels.clear();
        severitySensors.clear();

        BindingMap binds = getBindingMap();

        // For example, three nodes give three status models and three sensors, with the listener
        // added once to each of the six.
        for (int i = 0; i < newInstances.length; ++i)
        {
            ChangeSource indicatorModel = binds.get(STATUS_MODEL_KEY, newInstances[i]);
            ChangeSource valueModel = binds.get(SEVERITY_KEY, newInstances[i]);

            // These type checks run only with assertions on; without them a wrong type surfaces
            // only later, when a getter casts it.
            assert indicatorModel instanceof ValueSource : "Not status indicator model! "
                    + indicatorModel + " " + i + " " + newInstances[i];
            assert valueModel instanceof FrameController : "Not severity value sensor! "
                    + valueModel + " " + i + " " + newInstances[i];

            indicatorModel.addListener(listener);
            valueModel.addListener(listener);

            statusModels.add(indicatorModel);
            severitySensors.add(valueModel);
        }
    }

    public void deactivate()
    {
        // The lists always match in size because onModelsLoaded fills them together.
        assert statusModels.size() == severitySensors.size();

        for (int i = 0; i < statusModels.size(); ++i)
        {
            ChangeSource indicatorModel = (ChangeSource)statusModels.get(i);
            assert indicatorModel instanceof ChangeSource;
            indicatorModel.removeListener(listener);

            ChangeSource valueModel = (ChangeSource)severitySensors.get(i);
            assert valueModel instanceof ChangeSource;
            valueModel.removeListener(listener);
        }

        // Listeners are detached before the superclass deactivates.
        super.deactivate();
    }

    private ValueSource getStatusModel(int instance)
    {
        return (ValueSource)statusModels.get(instance);
    }

    private void stopIndicators()
    {
        // This only sends a change notification to this group's listeners.
        fireChanged();
    }

    public void accept(Visitor visitor)
    {
        // The visitor must be a StatusListener or the cast throws. Nothing is sent unless the
        // group is modified, and then only the items of the first status model are sent.
        StatusListener listener = (StatusListener)visitor;

        if (isModified())
        {
            listener.setAttributes(getItems(0));
        }
    }

    /**
     * Static entry point that lets a caller trigger a group's private change notification.
     */
    public static void stopIndicatorsOf(StatusIndicatorGroup group)
    {
        group.stopIndicators();
    }
}
