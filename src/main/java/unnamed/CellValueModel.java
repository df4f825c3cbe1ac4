package unnamed;

/**
 * A read-only table of values, shown through its table model (see Bounded).
 */
public interface CellValueModel extends Bounded {
}
