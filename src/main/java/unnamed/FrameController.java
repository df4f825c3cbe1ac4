package unnamed;

public interface FrameController extends PortBase, Formatted, ResolverCallback {

   /**
    * Returns the frame of this controller as a NodeStyle.
    */
   AlarmSeverity getFrame();

}

/* This is the bottom of FrameController.java */
