package defaultPackage;

import javax.swing.JFrame;

/**
 * Plays an applet viewer's part for Applet1: a frame holding it at the size that init() gives,
 * init(), start(), and the program ended when the frame closes.
 */
public class Applet1Frame {

	public static void main(String[] args) {
		Applet1 applet = new Applet1();
		applet.init();
		applet.start();
		applet.setPreferredSize(applet.getSize());
		JFrame frame = new JFrame("Bankroto spejimas");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.pack();
		frame.setVisible(true);
	}
}
