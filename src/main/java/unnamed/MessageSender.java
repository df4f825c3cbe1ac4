/*
 * Binds a Transaction, a PortContext and an object id together so that callers can queue typed
 * protocol objects without repeating those three arguments. The supported objects are display
 * strings, octet strings, integers and longs. The static post methods do the same work for callers
 * who hold the three values themselves. Static helpers read the index of the first response object
 * or find a response object by its object id.
 */
package unnamed;

import java.util.Arrays;

public final class MessageSender
{
	private final Transaction channel;
	private final PortContext address;
	private final int objectId;
	
	private MessageSender(final Transaction tr,final PortContext addr, final int id)
	{
		this.channel = tr;
		this.address = addr;
		this.objectId = id;
	}
	
	public static MessageSender create(	final Transaction trans,
																			final PortContext addr,
																			final int id)
	{
		return new MessageSender(trans,addr,id);
	}
	
	/**
	 * sendText encodes the string with the platform default charset and queues it as an
	 * OctetString, while sendString queues a DisplayString.
	 */
	public void sendText(final int code, final String str) {postBytes(channel,address,code,objectId,str.getBytes());}
	public void sendBytes(final int code, final byte[] bytes){postBytes(channel, address, code,objectId, bytes);}
	public void sendString(final int code, final String str) {postString(channel,address,code,objectId,str);}
	public void sendInt(final int code, final int value) {postInt(channel,address,code,objectId,value);}
	public void sendLong(final int code, final long value) {postLong(channel,address,code,objectId,value);}
	
	
	public static void postString(final Transaction trans,final PortContext address, final int code, final int objectId,final String string)
	{
		DisplayString ds = new DisplayString(address,code,objectId);
		ds.setValue(string);
		trans.add(ds);
	}
	
	public static void postBytes(final Transaction trans,final PortContext address,final int code,final int objectId, final byte[] bytes)
	{
		OctetString os = new OctetString(address,code,objectId);
		os.setOctets(bytes);
		trans.add(os);
	}
	
	public static void postInt(final Transaction trans,final PortContext address, final int code, final int objectId, final int value)
	{
		IntegerObject io = new IntegerObject(address,code,objectId);
		io.setValue(value);
		trans.add(io);
	}
	
	public static void postLong(final Transaction trans,final PortContext address,final int code,final int objectId, final long value)
	{
		LongValueField lvf = new LongValueField(address,code,objectId);
		lvf.setValue(value);
		trans.add(lvf);
	}
	
	/**
	 * The queue order depends on firstValue. If it is zero, first goes first. Otherwise second
	 * goes first: sendPair(10,5,11,2) queues code 11 with value 2, then code 10 with value 5.
	 */
	public void sendPair(final int first, final int firstValue, final int second, final int secondValue)
	{
		if(firstValue == 0)
		{
			sendInt(first,firstValue);
			sendInt(second,secondValue);
		}
		else
		{
			sendInt(second,secondValue);
			sendInt(first, firstValue);
		}
	}
	
	public static int typeOf(final Object[] response)
	{
		// With assertions off, an empty response gives -1 instead of an index.
		if(response.length == 0)
		{
			assert false;
			return -1;
		}
		return ((ProtocolObject)response[0]).getAttributes().getIndex();
	}
	
	public static ProtocolObject findObject(final Object[] response, final int objectId)
	{
		// A linear scan that returns the first match. Every element is cast to ProtocolObject, so
		// any other type before the match throws ClassCastException.
		for(int i = 0; i < response.length; i++)
		{
			ProtocolObject obj = (ProtocolObject)response[i];
			if(obj.getObjectId() == objectId)
				return obj;
		}
		
		assert false: "ObjectId " + objectId + " not found in objects " + Arrays.asList(response);
		// Reached when no element has the id. With assertions disabled the caller gets null.
		return null;
	}
	
	/**
	 * sendQuery uses object id 0 instead of this sender's objectId. None of the three methods here
	 * sets a value on the object it queues.
	 */
	public void sendQuery(final int code) {channel.add(new DisplayString(address,code,0));}
	public void sendBytesMessage(final int code) {channel.add(new OctetString(address,code,objectId));}
	public void sendIntMessage(final int code) {channel.add(new IntegerObject(address,code,objectId));}
}
