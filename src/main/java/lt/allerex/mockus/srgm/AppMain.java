package lt.allerex.mockus.srgm;

public class AppMain {

	public static void main(String[] args) {

		AppletFrame myFrame = new AppletFrame();

		// setBounds() establishes the initial position and size of the frame, setVisible() shows it.
		myFrame.setBounds(10, 10, 800, 600);
		myFrame.setVisible(true);

	} // main()

} // class AppMain
