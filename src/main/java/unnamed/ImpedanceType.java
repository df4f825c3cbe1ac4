/*
 * Enumerates impedance choices as CodedEnum constants, each pairing a display label with an
 * integer code from 0 to 4. fromCode looks a constant up by its code through forCode, and TYPE
 * names the class for a MibDecoder.
 */
package unnamed;

public class ImpedanceType extends CodedEnum {
	public static final MibDecoder TYPE = new MibDecoder( "impedance type", ImpedanceType.class );
	public static final ImpedanceType NONE = new ImpedanceType( "NONE", 0 );
	public static final ImpedanceType OHM_50 = new ImpedanceType( "50 ohm", 1 );
	public static final ImpedanceType OHM_75 = new ImpedanceType( "75 ohm", 2 );
	public static final ImpedanceType OHM_100 = new ImpedanceType( "100 ohm", 3 );
	public static final ImpedanceType OHM_120 = new ImpedanceType( "120 ohm", 4 );

	private ImpedanceType( String label, int code ) {
		super( label, code );
	}
	
	public static ImpedanceType fromCode( int code ) {
		return (ImpedanceType)forCode( ImpedanceType.class, code );
	}
}
