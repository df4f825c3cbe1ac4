/*
 * Declares capacity rows and mux-mode columns, queries per link (impedances, encodings, index,
 * channel, length, code, availability), and the resolution of a capacity under a given mode.
 */
package unnamed;

public interface ProtectionPolicy extends Component2 {

    CapacitySetting[] getRows();


    ImpedanceType[] impedancesFor(Link linkMode);

    LineEncoding[] encodingsFor(Link linkMode);


    int indexFor(Link linkMode);


    int channelFor(Link linkMode);


    boolean isAvailable(Link linkMode);

    boolean isSupported(CapacitySetting rate);


    CapacitySetting getCapacity();


    MuxMode[] getColumns();

    boolean supportsMode(MuxMode mode);

    MuxMode getDefault();


    CapacitySetting resolve(CapacitySetting rate, MuxMode modulationMode);

    int lengthFor(Link cableMode);

    int codeFor(Link linkMode);
}
