/*
 * Event carrying a module status code and an array of messages from its source.
 */
package unnamed;

import java.util.EventObject;

public class ModuleStatusEvent extends EventObject
{

	public ModuleStatusEvent(Object src, String message, int modStatus, String aMessages[])
	{
		super(src);
		details = message;
		statusCode = modStatus;
		supportedItems = aMessages;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	/**
	 * Returns the array given to the constructor, not a copy, so changes to it are seen by every
	 * holder.
	 */
	public String[] getMessages()
	{
		return supportedItems;
	}

	private String supportedItems[];
	private String details;
	private int statusCode;
	private final String PREPARING = "PREPARING";
	private final String READY = "READY";
	private final String READY_BUT_WARNINGS = "READY_BUT_WARNINGS";
	private final String FAILURE = "FAILURE";
	private final String UNKNOWN = "UNKNOWN";
}
