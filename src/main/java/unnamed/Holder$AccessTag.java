package unnamed;

// Marker type for the constructors that Holder uses to create its listeners.
public class Holder$AccessTag
{}
