package unnamed;

/**
 * The manual clock online timer state (object 526) that ManualClockCommand writes. PRIMARY is 0:
 * no manual lock, the clock source is chosen automatically. When it is written, the timer state
 * must reach the terminal before the source mode (NONE) that goes with it.
 */
public class ClockKind extends CodedEnum {

    public static final ClockKind PRIMARY = new ClockKind("Automatic", 0);

    private ClockKind(String name, int code) {
        super(name, code);
    }
}
