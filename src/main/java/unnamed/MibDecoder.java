/*
 * Decodes an IntegerObject into the CodedEnum constant of the configured class. An
 * IllegalArgumentException from the lookup becomes a LookupException whose messages combine a
 * model tag, the object's description, this decoder's name and the raw value.
 */
package unnamed;

public class MibDecoder {
	private final String name;
	private final Class type;
	
	public MibDecoder(String name, Class type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * @throws LookupException if the lookup rejects the encoded value
	 */
	public CodedEnum decode(IntegerObject encoded) throws LookupException {
		try {
			return CodedEnum.forCode(type, encoded.getValue());
		}
		catch (IllegalArgumentException e) {
			throw new LookupException("Unknown MIB encoding") {
				public MessageBuffer createDefault() {
					return createFor("Unknown model");
				}
				public MessageBuffer createFor(String modelTag) {
					return new SimpleConstruct(modelTag+" "+encoded.getDescription()
							+" is using an unsupported "+name+" ("+encoded.getValue()+").");
				}
			};
		}
	}
}
