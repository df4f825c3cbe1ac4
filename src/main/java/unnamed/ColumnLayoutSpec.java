package unnamed;

/**
 * Reports its current lock statuses to a visitor, one visit per active lock.
 */
public interface ColumnLayoutSpec {
    void accept(StatusVisitor visitor);
}
