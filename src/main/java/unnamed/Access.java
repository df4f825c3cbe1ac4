package unnamed;

/**
 * A user role of the terminal's security. The code is the role's instance in the login and
 * password tables. NONE means not logged in; INVALID is what parse gives for an unknown name.
 */
public class Access extends CodedEnum {

    public static final Access NONE = new Access("None", 0);
    public static final Access ADMIN = new Access("Admin", 1);
    public static final Access ENGINEER = new Access("Engineer", 2);
    public static final Access OPERATOR = new Access("Operator", 3);
    public static final Access ALTERNATE = new Access("Alternate", 4);
    public static final Access INVALID = new Access("Invalid", -1);

    private static final Access[] LOGIN_ROLES = { ADMIN, ENGINEER, OPERATOR, ALTERNATE };

    private Access(String name, int code) {
        super(name, code);
    }

    /**
     * Returns the role whose name matches the user name, ignoring case and surrounding blanks,
     * or INVALID when none does.
     */
    public static Access parse(String userName) {
        if (userName != null) {
            String name = userName.trim();
            for (int i = 0; i < LOGIN_ROLES.length; i++) {
                if (LOGIN_ROLES[i].getName2().equalsIgnoreCase(name)) {
                    return LOGIN_ROLES[i];
                }
            }
        }
        return INVALID;
    }
}
