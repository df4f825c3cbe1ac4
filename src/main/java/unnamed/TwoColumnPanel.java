/*
 * Arranges a fixed array of PartnerView items in a two-column GridBagLayout panel, which getView
 * returns, and passes setModel on to each item. Most other PartnerView methods are empty or return
 * null. setDetailComponent fills a separate BorderLayout panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TwoColumnPanel implements PartnerView {
	private final PartnerView[] items;
	private final JPanel gridPanel = new JPanel( new GridBagLayout() );
	private final JPanel contentPanel = new JPanel( new BorderLayout() );
	
	public TwoColumnPanel( PartnerView[] items ) {
		this.items = items;
		this.gridPanel.setOpaque( false );
		this.contentPanel.setOpaque( false );
		layout( 4 );
	}
	
	public JComponent getView() {
		return this.gridPanel;
	}

	public void layout( int mode ) {
		// The mode is only checked; the arrangement is the same for 3 and for 4.
		assert mode == 3 || mode == 4;

		this.gridPanel.removeAll();
		
		// an odd item count puts the first item alone across both columns
		int k = (this.items.length & 1);
		if ( k == 1 )
			addItem( this.items[0], 0, 0, 2, 1 );
		
		// With 5 items, item 0 spans row 0, items 1 and 2 fill row 1, and items 3 and 4 fill row
		// 2. With 4 items, row 0 stays empty and rows 1 and 2 hold two items each.
		for ( int c = 0; c < this.items.length - k; c++ )
			addItem( this.items[c + k], c & 1, c / 2 + 1, 1, 1 );
	}

	private void addItem( PartnerView item, int col, int row, int width, int height ) {
		// Every cell gets equal weights and fills its area. A 2-pixel gap goes above any row after
		// row 0 and to the left of column 1.
		this.gridPanel.add(
			item.getView(),
			new GridBagConstraints(
				col, row, width, height,
				1.0, 1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets( row == 0 ? 0 : 2, col == 0 ? 0 : 2, 0, 0 ),
				0, 0
			)
		);
	}

	public void setLayoutMode( int mode ) {}
	public void setHighlighted( boolean state ) {}
	public void setSelected( boolean state ) {}
	public void setDetailComponent( JComponent component ) {
		this.contentPanel.removeAll();
		this.contentPanel.add( component, BorderLayout.CENTER );
	}
	public void setModel( AlarmSeverity model ) {
		for ( int c = 0; c < this.items.length; c++ )
			this.items[c].setModel( model );
	}
	public void setHovered( boolean state ) {}
	public void addMouseListener( MouseListener listener ) {
		this.gridPanel.addMouseListener( listener );
	}
	public void setStatus( String status ) {}
	public void applyTo( SelectionGroup view, Object partner, Object model ) {}
	public JComponent getHeader() { return null; }
	public PartnerView getPartner() { return null; }
}
