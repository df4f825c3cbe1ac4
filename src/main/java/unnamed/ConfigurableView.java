package unnamed;

import javax.swing.JComponent;

/**
 A panel bound to an indexed resource.

 */
public interface ConfigurableView extends Component2 {

   /**
    Obtains the components that will be used to display this panel.

    @return  the components displayed for this panel
    */
   JComponent[] getComponents ();


   /**
    Obtains the title to display for this panel.

    @return  the title of this panel
    */
   String getTitle ();


   /**
    Obtains the index for this panel.

    @return  the index for the bound panel
    */
   int getIndex ();


   /**
    Sets the index for this panel.

    @param index  the index to update
    */
   void setIndex (final int index);


   /**
    Obtains the label of this panel.

    @return  a string describing the panel
    */
   String getLabel ();


   /**
    Changes the label of the panel.

    @param label  the new name of the panel
    */
   void setLabel (final String label);


   /**
    Refreshes the panel from its bound model.
    */
   void refresh ();


   /**
    Determines whether any further modifications can be made to the
    control.

    @return  true if new items can be added to or removed from this panel
    */
   boolean isEnabled ();


   /**
    Determines whether the model for which the panel is built
    is valid or not.

    @return  true if the model data is completely valid
    */
   boolean isValid ();


   /**
    Determines whether the model is ready, so that the panel can be used.

    @return  true once the model's data is available
    */
   boolean isReady ();

}
