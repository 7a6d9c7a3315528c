/*
 * Forwards item events from a JComboBox to the applet's investment method update, passing the
 * combo itself.
 */
package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class CustomerInvestmentMethodChangeListner implements ItemListener {

	StartupApplet applet;
	public CustomerInvestmentMethodChangeListner(StartupApplet applet) {
		this.applet = applet;
	}
	
	/**
	 * Swing fires a deselect and a select event for one combo choice, so the update can run twice
	 * per change.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		JComboBox combo = (JComboBox) e.getItemSelectable();

		applet.customerInvestmentMetodUpdated(combo);
	}

	public void focusGained(FocusEvent e) {
		//no-op
	}
	
}
