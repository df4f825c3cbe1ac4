package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The configuration and software changes the terminal detected in one history period. As a
 * ValueValidator it tells whether there were configuration changes (isValidName) and software
 * changes (isValidValue); the name is not used.
 */
public class ConfigDiff implements ValueValidator {

    private final List configChanges;
    private final List softwareChanges;

    public ConfigDiff(List configChanges, List softwareChanges) {
        Preconditions.checkNotNull(configChanges, softwareChanges);
        this.configChanges = Collections.unmodifiableList(new ArrayList(configChanges));
        this.softwareChanges = Collections.unmodifiableList(new ArrayList(softwareChanges));
    }

    public List getConfigChanges() {
        return configChanges;
    }

    public List getSoftwareChanges() {
        return softwareChanges;
    }

    public boolean isValidName(String name) {
        return !configChanges.isEmpty();
    }

    public boolean isValidValue(String name) {
        return !softwareChanges.isEmpty();
    }
}
