/*
 * Wraps the applet's updateGUI call as a Runnable for code that runs Runnables.
 */
package lt.allerex.mockus.srgm;

final class GUIUpdateNotifier implements Runnable {
	
	StartupApplet applet = null;

	public GUIUpdateNotifier(StartupApplet applet) {
		this.applet = applet;
	}

	@Override
	public void run() {
		applet.updateGUI();		
	}

}
