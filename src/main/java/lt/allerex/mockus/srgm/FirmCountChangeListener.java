/*
 * Calls the applet's firmCountUpdated on every item event without passing the event, so one
 * selection change (deselect plus select) calls it twice.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FirmCountChangeListener implements ItemListener {

	StartupApplet applet;
	public FirmCountChangeListener(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		applet.firmCountUpdated();
	}
	public void focusGained(FocusEvent e) {
		//no-op
	}
	
}
