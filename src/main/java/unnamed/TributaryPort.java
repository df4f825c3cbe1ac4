package unnamed;

/**
 * A sampling port: prepareRecording, stopRecording and saveRecording control a run, and samples
 * are fetched per terminal handle.
 */
public interface TributaryPort extends PortBase {

    boolean isReady();
    
    Sample[] getSamples(int terminalHandle);
    
    void prepareRecording();
    
    void stopRecording();
    
    void saveRecording();
    
    boolean isRecording();
    
    long getTimeRemaining();
    
    boolean isEnabled();

    boolean isPrepared();
}
