/*
 * Loads models through an OperationRunner and keeps them current. activate runs the runner held in
 * fetcher with fetchCallback, whose results reach handleResponse. A successful result starts
 * listening to the logical model, and a change to its components triggers refetch through
 * ModelChangeListener. A refetch uses a fresh runner and swaps it into fetcher only on success, so
 * getBindingMap and getNodes keep reading the last good results. deactivate stops the runner and
 * the listening.
 */
package unnamed;

public class FetchingPanel extends BasePanel
{
    private OperationRunner fetcher;
    private final ResultEventListener fetchCallback = new FetchCallback(this, null);

    private final TributaryHost logicalModel;
    private ModelView hardwareModel;
    private boolean ready;
    private final EventListener changeListener;

    public FetchingPanel(String name, TributaryHost logicalModel, ModelView hardwareModel, boolean ready, NamedSource source)
    {
        super(source);
        Preconditions.checkNotNull(logicalModel, hardwareModel);
        this.logicalModel = logicalModel;
        this.hardwareModel = hardwareModel;
        this.ready = ready;
        fetcher = new OperationRunner(this.logicalModel, this.hardwareModel, this.ready);
        addDependent(this.logicalModel);
        addChangeSource(this.logicalModel);
        // Created here but registered only when a fetch succeeds, in attachListener.
        changeListener = new ModelChangeListener(this);
    }

    public void handleEvent(NamedValueEvent event)
    {
        super.handleEvent(event);
    }

    public void activate()
    {
        fetchAndNotify(fetcher, fetchCallback);
    }

    public void deactivate()
    {
        fetcher.stop();
        detachListener();
    }

    public void onFetchStarted(OperationRunner runner)
    {
    }

    public void onModelsLoaded()
    {
    }

    public final BindingMap getBindingMap()
    {
        return fetcher.getResults();
    }

    public TreeNode2[] getNodes()
    {
        return fetcher.getNodes();
    }

    private void fetchModels()
    {
        final OperationRunner runner = new OperationRunner(logicalModel, hardwareModel, ready);
        fetchAndNotify(runner, new ResultEventListener()
        {
            public void onResult(ResultEvent event)
            {
                if (event.getStatus() != "Success" && event.getStatus() != "SuccessWithWarning")
                {
                    FetchingPanel.this.showWarning(new String[] {
                        "Unable to get required models", ""
                    });
                } else
                {
                    // A failed refetch leaves the old runner in place. On success the old runner
                    // is stopped if finished and then replaced; the change listener is not
                    // attached again here.
                    if (getFetcher(FetchingPanel.this).isFinished())
                    {
                        getFetcher(FetchingPanel.this).stop();
                    }
                    setFetcher(FetchingPanel.this, runner);
                    FetchingPanel.this.onModelsLoaded();
                    FetchingPanel.this.fireChanged();
                }
            }
        });
    }

    private void fetchAndNotify(OperationRunner runner, ResultEventListener listener)
    {
        // A finished runner is stopped before it is reset and restarted. A runner still running is
        // left alone and the call returns, tripping the assertion only when assertions are
        // enabled.
        if (runner.isFinished())
        {
            runner.stop();
        } else
        if (runner.isRunning())
        {
            assert false : "FetchingModel.onLogicalComponentsModelChanged!";
            return;
        }
        runner.reset();
        // onFetchStarted and onModelsLoaded are empty here, so an override runs at these points.
        onFetchStarted(runner);
        runner.start(listener);
    }

    private void handleResponse(ResultEvent event)
    {
        // Both success statuses load the models and attach the listener before fireChanged, and a
        // warning also shows its messages. Failure only shows its messages, and any other status
        // is ignored.
        if (event.getStatus() == "Success")
        {
            onModelsLoaded();
            attachListener();
            fireChanged();
        } else
        if (event.getStatus() == "SuccessWithWarning")
        {
            onModelsLoaded();
            attachListener();
            showWarning(event.getMessages());
            fireChanged();
        } else
        if (event.getStatus() == "Failure")
        {
            showWarning(event.getMessages());
        }
    }

    private void attachListener()
    {
        startListening();
        logicalModel.addListener(changeListener);
    }

    private void detachListener()
    {
        stopListening();
        logicalModel.removeListener(changeListener);
    }

    public static void refetch(FetchingPanel panel)
    {
        panel.fetchModels();
    }

    public static OperationRunner getFetcher(FetchingPanel panel)
    {
        return panel.fetcher;
    }

    public static OperationRunner setFetcher(FetchingPanel panel, OperationRunner runner)
    {
        return panel.fetcher = runner;
    }

    public static void handleResponse(FetchingPanel panel, ResultEvent event)
    {
        panel.handleResponse(event);
    }

}
