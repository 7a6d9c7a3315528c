package lt.allerex.mockus.srgm;

import javax.swing.JFrame;

/**
 * The simulator's window: it creates the StartupApplet, starts it, and ends the program when
 * closed.
 */
public class AppletFrame extends JFrame {
	StartupApplet applet = new StartupApplet();

	public AppletFrame() {
		super("Akciju rinkos modeliavimas");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		applet.init();
		applet.start();
		getContentPane().add(applet);
	}
}
