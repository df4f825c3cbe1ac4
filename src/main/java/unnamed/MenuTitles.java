/*
 * A lazily created single instance that maps a menu label's first four characters to a full menu
 * title, so "Configure" gives "Configuration".
 */
package unnamed;

public class MenuTitles {
	private static MenuTitles instance = null;
	
	public static MenuTitles getInstance()
	{
		if  ( instance == null )
			instance = new MenuTitles();
		
		return instance;
	}
	
	private MenuTitles() {}
	
	public String expandMenuName( String firstFour )
	{
		// Matching is case-sensitive. Any other prefix returns null, and input shorter than four
		// characters makes substring throw StringIndexOutOfBoundsException.
		String menuName = firstFour.substring( 0, 4 );
		String expandedMenuName = null;

		if ( menuName.equals( "File" ) )
			expandedMenuName = "File";
		else if ( menuName.equals( "Edit" ) )
			expandedMenuName = "Edit";
		else if ( menuName.equals( "Inst" ) )
			expandedMenuName = "Installation";
		else if ( menuName.equals( "Conf" ) )
			expandedMenuName = "Configuration";
		else if ( menuName.equals( "Diag" ) )
			expandedMenuName = "Diagnostics";
		else if ( menuName.equals( "Tool" ) )
			expandedMenuName = "Tools";
		else if ( menuName.equals( "Help" ) )
			expandedMenuName = "Help";
		
		return expandedMenuName;
	}
}
