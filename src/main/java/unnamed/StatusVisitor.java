package unnamed;

/**
 * Visits the lock statuses a ColumnLayoutSpec reports: the lock, its raw status code and the
 * status value.
 */
public interface StatusVisitor {

    void visit(LockType lockType, int code, CodedEnum codedEnum);
}
