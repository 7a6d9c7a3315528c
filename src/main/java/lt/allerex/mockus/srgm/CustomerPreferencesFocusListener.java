/*
 * When a text field loses focus, hands that field to the applet's customer preferences update;
 * gaining focus does nothing.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class CustomerPreferencesFocusListener implements FocusListener {

	StartupApplet applet;
	public CustomerPreferencesFocusListener(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		//no-op		
	}

	@Override
	public void focusLost(FocusEvent e) {
		// The listener must be attached only to JTextField components, or this cast throws.
		JTextField textField = (JTextField) e.getComponent();

		applet.customerPreferencesUpdated(textField);
	}

}
