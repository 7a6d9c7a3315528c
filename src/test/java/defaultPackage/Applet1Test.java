package defaultPackage;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.JTextField;

import lt.allerex.mockus.srgm.WindowTest;

import org.junit.Before;
import org.junit.Test;

public class Applet1Test {
	static final Color RED = new Color(255, 155, 155);
	Applet1 applet = new Applet1();
	JTextField[] fields;

	@Before
	public void init() {
		applet.init();
		fields = new JTextField[] {applet.JTextField1, applet.JTextField2, applet.JTextField3, applet.JTextField4,
				applet.JTextField5, applet.JTextField6, applet.JTextField7, applet.JTextField8, applet.JTextField9,
				applet.JTextField10, applet.JTextField11};
	}

	// pinigai, gautinos, inventorius, turtas | mokejimai, skola, akcijos, pelnas | pardavimai, kainos, islaidos
	void enter(String... values) {
		for (int i = 0; i < fields.length; i++) WindowTest.type(fields[i], values[i]);
		applet.JButton1.doClick();
	}

	@Test
	public void balancedSheetGivesThreeProbabilities() {
		enter("100", "200", "300", "400", "200", "300", "400", "100", "800", "500", "100");
		for (JTextField result : new JTextField[] {applet.JTextField12, applet.JTextField13, applet.JTextField14}) {
			double probability = Double.parseDouble(result.getText());
			assertTrue(probability >= 0 && probability <= 1);
		}
	}

	@Test
	public void textInAFieldIsMarkedRed() {
		enter("100", "200", "trys", "400", "200", "300", "400", "100", "800", "500", "100");
		assertEquals(RED, applet.JTextField3.getBackground());
		assertEquals("Ziurekite i raudonas reiksmes", applet.JTextField12.getText());
	}

	@Test
	public void unbalancedSheetAsksToCheckValues() {
		enter("100", "200", "300", "400", "200", "300", "400", "999", "800", "500", "100");
		assertEquals(RED, applet.JTextField8.getBackground());
		assertEquals(RED, applet.JTextField1.getBackground());
		assertEquals("Patikrinkite ivestas reiksmes", applet.JTextField14.getText());
	}
}
