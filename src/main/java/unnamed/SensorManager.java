package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This portModel represents the sensors available
 */
public class SensorManager extends BasePanel implements ParameterModel {
  /**
   * The list keeps insertion order for iteration and the map serves name lookup. addSensor updates
   * both, and they must stay in step.
   */
  private final List sensors = new ArrayList();
  private final Map sensorsByName = new HashMap();
  private boolean started = false;
  private final Session registry;
  private final ModelView runner;
  private Binding context;

  public SensorManager(String displayName, Session _registry,
      ModelView _runner, Binding _context, NamedSource parent) {
    super(parent);
    Preconditions.checkNotNull(_registry, _runner);
    registry = _registry;
    runner = _runner;
    context = _context;
  }

  public boolean isEnabled() {
    return true;
  }

  /**
   * Adds a sensor given a name and a String which is the name of the
   * interface class returned by the port
   * 
   * @param _name
   *          : name of the sensor
   * @param keys
   *          : the type of value the sensor represents
   * @param group
   *          : the group of the sensor in forms of a String
   * @param interfaceName
   *          : the interface that is returned by the port which is
   *          represented as a string
   */
  public void addSensor(String _name, CertificateKeys keys, String group,
      String interfaceName) {
    if (_name == null || keys == null || group == null
        || interfaceName == null) {
      throw new NullPointerException();
    }

    Class interfaceClass = null;

    try {
      // The interface class is resolved when the sensor is added, so an unknown class name fails
      // here rather than at start.
      interfaceClass = Class.forName(interfaceName);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(
          "Sensor interface class not found!");
    }
    // Names must be unique. The class lookup runs first, so a missing class is reported before a
    // duplicate name, and neither failure changes any state.
    if (hasSensor(_name)) {
      throw new IllegalArgumentException(
          "A sensor with this definition already exists!");
    }
    SensorDefinition f = new SensorDefinition(_name, keys, group,
        interfaceClass);
    sensors.add(f);
    sensorsByName.put(f.getName(), f);
    fireChanged();
  }

  // Returns an array of the sensor definitions
  public SensorDefinition[] getFields() {
    SensorDefinition[] result = new SensorDefinition[sensors.size()];
    sensors.toArray(result);
    return result;
  }

  // Returns the sensor for a given name
  public SensorDefinition getField(String _id) {
    if (sensorsByName.containsKey(_id)) {
      return (SensorDefinition) sensorsByName.get(_id);
    }
    // An unknown or null name prints the known names to standard output and then throws.
    System.out.println("Current definitions: ");
    System.out.println(sensorsByName.keySet());
    throw new IllegalArgumentException(
        "No sensor exists for the given name! " + _id);
  }

  /**
   * Retrieves the port by the declared name of a sensor.
   * 
   * @param _id
   *          : The declared name for the associated sensor
   * @return the port of the sensor
   */
  public PortBase getSlot(String _id) {
    ChangeSource result = registry.resolve(getField(_id)
        .getInterfaceClass(), BindingTypes.SENSOR, true);
    // With assertions disabled, a result that is not a PortBase fails with ClassCastException on
    // the cast below.
    assert result instanceof PortBase : _id + " " + getField(_id) + " "
        + result;
    return (PortBase) result;
  }

  public boolean isRunning() {
    return started;
  }

  /**
   * Start All: only the user starts monitoring (refresh, as the part's first user and F5 call it,
   * tells the listeners only).
   */
  public void start() {
    // Create a context to be loaded to the portModel
    BindingMap context = new BindingMap();

    // Iterate through all the actual sensor as added to the portModel and
    // load
    // the port from the port registry to the sensor binder
    for (Iterator iterator = sensors.iterator(); iterator.hasNext(); ) {
      SensorDefinition sensorDescription = (SensorDefinition) iterator
          .next();
      PortBase field = getSlot(sensorDescription.getName());
      context.put(new PropertyKey(
          sensorDescription.getInterfaceClass(), BindingTypes.SENSOR), null,
          field);
    }

    // Set the defined sensor property context to the runner
    runner.bindData(this, context, new EventHandler[0]);
    // Set only after bindData returns, so a failure while binding leaves isRunning false and activate
    // will try again.
    started = true;
    // flush stops the activity under the same key.
    StateStore.put(StateStore.STARTED_SENSORS, getKey(),
        new Object());
    fireChanged();
  }

  /**
   * context is not checked in the constructor, yet it must be non-null before start, flush or
   * activate run.
   */
  private PortContext getKey() {
    return PortContext.fromName(context.getElement()
        .getString(), true);
  }

  public void flush() {
    runner.updateModel(this);
    started = false;
    StateStore.remove(StateStore.STARTED_SENSORS, getKey());
    fireChanged();
  }

  public void validate() {
    for (Iterator iterator = sensors.iterator(); iterator.hasNext(); ) {
      SensorDefinition sensorDescription = (SensorDefinition) iterator
          .next();
      PortBase field = getSlot(sensorDescription.getName());
      // Ports that are not ModelSource2 are only resolved here.
      if (field instanceof ModelSource2) {
        ((ModelSource2) field).getModel();
      }
    }

  }

  public boolean isValid() {
    for (Iterator iterator = sensors.iterator(); iterator.hasNext(); ) {
      SensorDefinition sensorDescription = (SensorDefinition) iterator
          .next();
      PortBase field = getSlot(sensorDescription.getName());
      // Ports that are not Checkable count as valid. An empty sensor list is valid.
      if (field instanceof Checkable && !((Checkable) field).isChecked()) {
        return false;
      }
    }
    return true;
  }

  private boolean hasSensor(String _name) {
    boolean result = false;
    if (sensorsByName.containsKey(_name)) {
      result = true;
    }
    return result;
  }

  public void activate() {
    // Binding happens lazily, on the first pass while the activity for this key is active.
    // super.activate runs every time.
    if (StateStore.contains(StateStore.STARTED_SENSORS, getKey())) {
      if (!isRunning()) {
        start();
      }
    }
    super.activate();
  }
}
