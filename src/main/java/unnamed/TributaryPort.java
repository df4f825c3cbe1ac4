package unnamed;

/**
 * A sampling port: start, stop and reset control a run, and samples are fetched per terminal
 * handle.
 */
public interface TributaryPort extends PortBase {

    boolean isReady();
    
    Sample[] getSamples(int terminalHandle);
    
    void start();
    
    void stop();
    
    void reset();
    
    boolean isRunning();
    
    long getElapsedTime();
    
    boolean hasSamples();
}
