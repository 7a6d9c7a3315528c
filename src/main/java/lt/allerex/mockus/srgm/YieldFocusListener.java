/*
 * Calls the applet's yieldFieldUpdated each time the watched component loses focus, without
 * passing the event; focus gain does nothing.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class YieldFocusListener implements FocusListener {

	StartupApplet applet;
	public YieldFocusListener(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		//no-op		
	}

	@Override
	public void focusLost(FocusEvent e) {
		applet.yieldFieldUpdated();
	}

}
