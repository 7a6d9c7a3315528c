/*
 * Calls the applet's stockCountUpdated on every item event without passing the event, so one
 * selection change (deselect plus select) calls it twice.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StockCountChangeListener implements ItemListener {

	StartupApplet applet;
	public StockCountChangeListener(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		applet.stockCountUpdated();
	}
	public void focusGained(FocusEvent e) {
		//no-op
	}
	
}
