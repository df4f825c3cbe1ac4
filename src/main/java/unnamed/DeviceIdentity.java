/*
 * Holds two editable strings, a name and a site, each limited to 32 characters. Each setter throws
 * InvalidNameException on longer input and ignores an unchanged value; otherwise it stores the
 * value, logs it and calls stopWithState(true). getCount and getIndex report the same limit of 32.
 */
package unnamed;

public class DeviceIdentity extends BaseView implements NamedItem, Configurable2 {

    private String name = "Name";
    private String site = "Site";

    public DeviceIdentity(final String s, final NamedSource desc) {
        super(desc);
    }

    public String getText() {
        return name;
    }

    public void setText(final String s) {
        // The length check runs before the equality check, so a 33-character value throws even
        // when nothing would change.
        if (s.length() > 32) {
            throw new InvalidNameException();
        }
        if (!s.equals(name)) {
            name = s;
            onLog("name = " + name);
            stopWithState(true);
        }
    }

    public int getCount() {
        return 32;
    }

    public String getLabel() {
        return site;
    }

    public void setLabel(final String s) {
        if (s.length() > 32) {
            throw new InvalidNameException();
        }
        if (!s.equals(site)) {
            site = s;
            onLog("site = " + site);
            stopWithState(true);
        }
    }

    public int getIndex() {
        return 32;
    }

}
