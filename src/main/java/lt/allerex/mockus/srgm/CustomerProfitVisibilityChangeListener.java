/*
 * Passes the clicked checkbox to the applet's customer profit visibility handler on every action
 * event.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CustomerProfitVisibilityChangeListener implements ActionListener {

	StartupApplet applet;
	public CustomerProfitVisibilityChangeListener(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The event source must be a JCheckBox, or this cast throws.
		JCheckBox checkbox = (JCheckBox) e.getSource();
		
		applet.customerProfitVisibilityChanged(checkbox);
	}

}
