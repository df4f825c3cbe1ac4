package unnamed;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The terminal's version file: the Portal version the terminal needs, a status line, and the
 * "name=value" arguments the session starts with.
 *
 * <pre>
 * &lt;portal&gt;
 *   &lt;version&gt;1.0&lt;/version&gt;
 *   &lt;status&gt;...&lt;/status&gt;
 *   &lt;arguments&gt;&lt;argument&gt;ip-address=...&lt;/argument&gt;&lt;/arguments&gt;
 * &lt;/portal&gt;
 * </pre>
 */
public class VersionInfo {

    private static final String INVALID = "Portal has received a version file from the terminal that it cannot read.\n"
            + "Please contact your Northwind Radio Technical Help Desk.";

    private final Element root;
    private String baseUrl;

    public VersionInfo(String xml) throws PortalException {
        try {
            SAXBuilder builder = new SAXBuilder();
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = builder.build(new StringReader(xml));
            root = document.getRootElement();
        } catch (JDOMException e) {
            throw new PortalException(INVALID);
        } catch (java.io.IOException e) {
            throw new PortalException(INVALID);
        }
        if (!"portal".equals(root.getName())) {
            throw new PortalException(INVALID);
        }
    }

    /**
     * The version and the arguments must be present; without them no session can start.
     */
    public void validate() throws MissingFileException {
        if (getVersion() == null || root.getChild("arguments") == null) {
            throw new MissingFileException();
        }
    }

    public String getVersion() {
        String version = root.getChildTextTrim("version");
        return version == null || version.length() == 0 ? null : version;
    }

    public String getStatusText() {
        String status = root.getChildTextTrim("status");
        if (status == null || status.length() == 0) {
            return "Portal version " + getVersion() + " is required.";
        }
        return status;
    }

    /**
     * The address the version file was read from; the files it names are relative to it.
     */
    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String[] getArguments() {
        Element arguments = root.getChild("arguments");
        if (arguments == null) {
            return new String[0];
        }
        List children = arguments.getChildren("argument");
        String[] result = new String[children.size()];
        int i = 0;
        for (Iterator it = children.iterator(); it.hasNext(); i++) {
            result[i] = ((Element) it.next()).getTextTrim();
        }
        return result;
    }
}
