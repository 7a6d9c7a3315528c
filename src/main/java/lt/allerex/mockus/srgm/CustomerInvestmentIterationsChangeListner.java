package lt.allerex.mockus.srgm;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Passes the edited iterations field to the applet's customer preferences update.
 */
public class CustomerInvestmentIterationsChangeListner implements FocusListener {

	StartupApplet applet;
	public CustomerInvestmentIterationsChangeListner(StartupApplet applet) {
		this.applet = applet;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		//no-op
	}
	@Override
	public void focusLost(FocusEvent e) {
		JTextField textField = (JTextField) e.getComponent();
		
		applet.customerPreferencesUpdated(textField);	
	}

}
