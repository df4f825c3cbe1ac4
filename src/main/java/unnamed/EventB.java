package unnamed;

/**
 * The alarm list of the tributary card (DAC) of IDU terminals (7.4.1.4): the card's own entry,
 * as EventA holds it under the INU identifier.
 */
public class EventB extends EventA {

    public EventB(String name, AlarmList registry) {
        super(name, registry, 4);
    }
}
