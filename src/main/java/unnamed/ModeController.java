/*
 * Mirrors two models into local fields and fires a change whenever a mirrored value differs. The
 * source model supplies the active flag and, only while active, the current index and mode; the
 * state model supplies the pending mode and level. The constructor registers both models as change
 * sources and dependents and reads each once; handleEvent then re-reads whichever model sent the
 * event. setSelection writes a selection back into the source model and checks that its active
 * flag and severity agree.
 */
package unnamed;

/**
 * Tracks the active state, index and mode of a source model and the mode and
 * level of a state model.
 * 
 */
public class ModeController extends BasePanel implements SelectableTable {

    private final ConfigNode sourceModel;
    private final PortSettings stateModel;

    /**
     * Updated only while the source model is active, so when it turns inactive these keep their
     * last values.
     */
    private Mode currentState = Mode.NONE;
    private int currentLevel = 0;

    private Mode pendingState = Mode.NONE;
    private int pendingLevel = 0;

    private boolean active;

    public ModeController(String title, ConfigNode sourceModel, PortSettings stateModel, NamedSource context) {
        super(context);
        Preconditions.checkNotNull(sourceModel, stateModel);

        this.sourceModel = sourceModel;
        this.stateModel = stateModel;

        addChangeSource((ChangeSource) this.sourceModel);
        addDependent((StateListener2) this.sourceModel);

        addChangeSource((ChangeSource) this.stateModel);
        addDependent((StateListener2) this.stateModel);

        // Both models are read once at construction, so the fields are filled before any event
        // arrives.
        syncFromState();
        syncFromSource();
    }

    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);

        Object source = e.getSource();
        if (source == sourceModel) {
            syncFromSource();
        }
        else if (source == stateModel) {
            syncFromState();
        }
    }

    private void syncFromSource() {
        boolean activeNow = sourceModel.isActive();
        // A change fires for each field that differs, so one sync can fire up to three changes.
        if (active != activeNow) {
            active = activeNow;
            fireChanged();
        }
        if (active) {
            int indexNow = sourceModel.getIndex();
            if (currentLevel != indexNow) {
                currentLevel = indexNow;
                fireChanged();
            }
            Mode stateNow = sourceModel.getMode();
            if (currentState != stateNow) {
                currentState = stateNow;
                fireChanged();
            }
        }
    }

    private void syncFromState() {
        Mode stateNow = stateModel.getState();
        if (pendingState != stateNow) {
            pendingState = stateNow;
            fireChanged();
        }
        int levelNow = stateModel.getLevel();
        if (pendingLevel != levelNow) {
            pendingLevel = levelNow;
            fireChanged();
        }
    }

    public Mode getColumns() {
        return pendingState;
    }

    public int getSize() {
        return pendingLevel;
    }

    public StatusLevel getSelection() {
        // An index of 0 means no selection; any other index yields an active level carrying the
        // source model's mode.
        if (sourceModel.getIndex() == 0) {
            return StatusLevel.NONE;
        }
        return new StatusLevel(sourceModel.getMode(),true);
    }

    public void setSelection(StatusLevel level) {
        if (level == null) {
            throw new NullPointerException();
        }
        // An active level must carry a real severity and stores index -1, so getSelection then
        // reports it as active; an inactive level must carry NONE and stores index 0. For example,
        // an inactive level with a non-NONE severity throws IllegalArgumentException.
        if (level.isActive()) {
            if (level.getSeverity() == Mode.NONE) {
                throw new IllegalArgumentException();
            }
            sourceModel.setIndex(-1);
            sourceModel.setMode(level.getSeverity());
        }
        else {
            if (level.getSeverity() != Mode.NONE) {
                throw new IllegalArgumentException();
            }
            sourceModel.setIndex(0);
            sourceModel.setMode(Mode.NONE);
        }
    }

    public boolean hasSelection() {
        return active;
    }
}
