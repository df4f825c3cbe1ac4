/*
 * Joins PortModel and CellCallbacks, adding getters for a Metrics display model and a port model
 * view.
 */
package unnamed;

public interface DisplayPort extends PortModel, CellCallbacks {

    public Metrics getDisplayModel();
    
    public PortModelView getPortModel();
}
