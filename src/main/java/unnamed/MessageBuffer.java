/*
 * Builds multi-line text in a StringBuffer and provides static helpers that return report lines as
 * String arrays. Instance methods append text and newline characters, and fromLines and toLines
 * convert between a buffer and an array. inconsistencyReport and failureReport each return a
 * header, then one "- " line per item, then a final empty string. The hasHeader flag is only
 * stored and returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class MessageBuffer {
	
	/* Initialization ------------------------------------------------------ */
	
	public MessageBuffer() {
		this(false, null);
	}
	
	public MessageBuffer(final String initial) {
		this(false, initial);
	}
	
	public MessageBuffer(final boolean hasHeader) {
		this(hasHeader, null);
	} 
	
	public MessageBuffer(final boolean hasHeader, final String initial) {
		this.hasHeader = hasHeader;
		
		if(initial != null) {
			// A null initial text leaves the buffer empty instead of appending the word "null".
			append(initial);
		}
	}
	
	/* Model--------------------------------------------------------------- */
	
	public void append(final Object element) {
		buffer.append(element);
	}
	
	public void appendChar(final char character) {
		buffer.append(character);
	}
	
	public void newLine() {
		buffer.append('\n');
	}
	
	public String toString() {
		return buffer.toString();
	}
	
	/* State---------------------------------------------------------------- */
	
	private StringBuffer buffer = new StringBuffer();
	private final boolean hasHeader;
	
	/* Class Methods ------------------------------------------------------- */
	
	/**
	 * Factory method for creating inconsistency representations.
	 * 
	 * @param data an array of text to include in the report
	 * @return a report describing the inconsistencies
	 */
	public static String[] inconsistencyReport(
			final String[] data) {
		return inconsistencyReport(null, data);
	}
	
	public static String[] inconsistencyReport(
			final Object context, final String[] data) {
		return inconsistencyReport(context, Arrays.asList(data));
	}
	
	/**
	 * Every element of data must be a String; any other type fails the cast in the loop.
	 */
	public static String[] inconsistencyReport(
			final Object context, final List data) {
		final StringBuffer line = new StringBuffer();
		line.append("Inconsistencies were detected in the data read from " +
				"the terminal");
		if(context != null) {
			line.append(" at '");
			line.append(context);
			line.append("'");
		}
		line.append(".");
		line.append(" ");
		
		line.append("The following actions were taken to " +
				"correct the problems:");
		
		final List elements = new ArrayList();
		// For context "cfg" and data {"a"} the result is the header ending "...terminal at 'cfg'.
		// The following actions were taken to correct the problems:", then "- a", then "".
		elements.add(line.toString());
		
		for(int index = 0; index < data.size(); index++) {
			final String element = (String) data.get(index);
			elements.add("- " + element);
		}
		elements.add("");
		
		final String[] lines = 
			(String[]) elements.toArray(new String[elements.size()]);
		return lines;
	}
	
    public static MessageBuffer fromLines(final String[] lines) {
        if(lines == null || lines.length == 0) {
        	// Null or empty input returns null rather than an empty buffer, so callers must check
        	// for it.
        	return null;
        } else {
        	final MessageBuffer buffer = new MessageBuffer();

        	for (int i = 0; i < lines.length; i++) {
        		final String line = lines[i];
        		if(line == null) {	// must be non-null array
        			// With assertions disabled a null line is skipped without notice.
        			assert false;
        		} else {
        			buffer.append(line);
        			buffer.newLine();
        		}
        	}
        	return buffer;
        }
    }
    
    public String[] toLines() {
    	final StringTokenizer tokenizer = new StringTokenizer (
    			buffer.toString(), "\n" /* delim. */, false /* return delim. */);
    	final String[] lines = new String[tokenizer.countTokens()];

    	for(int x=0; x<lines.length; x++) {
    		lines[x] = tokenizer.nextToken();
    	}
    	
    	return lines;
    }

    public boolean hasHeaderFlag() {
    	return hasHeader;
    }
    
    public static String[] failureReport(final boolean reading,
    		final String address, final List causes) {
    	final List lines = new ArrayList();
    	
    	final String verb = (reading) ? "read from" : "write to";
    	lines.add("Failed to " + verb + " the terminal at " + "'" + address
    			+ "'" + ".");
    	// Zero or one cause takes the singular wording, and two or more take the plural.
    	if(causes.size() > 1) {
    		lines.add("The failure was caused by the following problems:");
    	} else {
    		lines.add("The failure was caused by the following problem:");
    	}
    	for (int i = 0; i < causes.size(); i++) {
    		final String cause = (String) causes.get(i);
    		final String line = "- " + cause;
    		lines.add(line);
    	}
    	lines.add("");
    	
    	return (String[]) lines.toArray(
    			new String[lines.size()]);    	
    }
}
