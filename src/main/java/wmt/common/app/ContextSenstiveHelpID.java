/*
 * Loads, once per process, a map from each root child element's oid attribute to its topicId
 * attribute in an XML file, and answers help topic lookups from it. If loading fails, mapFileFound
 * stays false and every lookup returns an empty string. A missing entry also gives an empty
 * string, so callers never get null.
 */
package wmt.common.app;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ContextSenstiveHelpID
{
    private HashMap helpIDMap = null;
    private static ContextSenstiveHelpID _contextSenstiveHelpID = null;
    private static final String COMPONENT = "oid";
    private static final String ID = "topicId";
    private boolean mapFileFound = false;
    
    /**
     * Any exception while reading or parsing is caught, leaving the map unset and the file marked
     * as not found.
     */
    private ContextSenstiveHelpID(File mappingFile) {

        try {
            
            URL url = mappingFile.toURL();
            SAXBuilder builder = new SAXBuilder(); 
            // do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            Document doc = builder.build(url); 
            Element root = doc.getRootElement(); 

            List list = root.getChildren();
            Iterator iter = list.iterator();
            helpIDMap = new HashMap();
            // If two elements share an oid, the later one overwrites the earlier; an element
            // without one stores a null key.
            while(iter.hasNext()) {
               Element ele = (Element)iter.next();
               String comp = ele.getAttributeValue(COMPONENT);
               String id = ele.getAttributeValue(ID);
               helpIDMap.put(comp, id);
            }   
            // Set only after every element has been read, so a partial parse never counts as
            // found.
            mapFileFound = true;
            
        } catch(Exception e) {
            // Cannot initialise help
            System.out.println("Init:INFO: Help not installed");
            
        }       
    }

    /**
     * Only the file passed on the first call is used; later calls return the existing instance
     * whatever file they pass.
     */
    public static ContextSenstiveHelpID instance(File filename)
    {
        if(_contextSenstiveHelpID==null) {
            _contextSenstiveHelpID = new ContextSenstiveHelpID(filename);
        }

        return _contextSenstiveHelpID;
    }


    public String getHelpID(String component) {
        if (!mapFileFound) {
           return "";
        }

        String id = "";
        if(helpIDMap != null) {
            id = (String)helpIDMap.get(component);
        }
        // A HashMap returns null for an unknown key, and for an element that had no topicId.
        if(id == null) {
            id = "";
        }
       
        return id;

    }


}
