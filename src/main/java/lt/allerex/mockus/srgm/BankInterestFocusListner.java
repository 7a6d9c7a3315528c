/*
 * Calls the StartupApplet given at construction to refresh bank interest each time the watched
 * component loses focus; focus gain does nothing.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class BankInterestFocusListner implements FocusListener {

	StartupApplet applet;
	public BankInterestFocusListner(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		//no-op		
	}

	@Override
	public void focusLost(FocusEvent e) {
		applet.bankInterestFieldUpdates();
	}

}
