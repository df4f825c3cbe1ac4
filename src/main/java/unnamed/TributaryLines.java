package unnamed;

/**
 * The tributary lines of a card: how many there are and the type they all carry.
 */
public interface TributaryLines extends StateListener2, ChangeSource {

    int getLineCount();

    CapacitySetting getLineRate();
}
