/*
 * Checks Applet1's form. enter types eleven values into fields 1 to 11 and clicks the button. The
 * tests then read the results in fields 12 to 14, the red marks on bad or unbalanced input, and
 * the messages shown there.
 */
package defaultPackage;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.JTextField;

import lt.allerex.mockus.srgm.WindowTest;

import org.junit.Before;
import org.junit.Test;

public class Applet1Test {
	/**
	 * Compared with equals to the background that the applet sets on a field it rejects.
	 */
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
		// Exactly one value per field is needed, since fewer values throw
		// ArrayIndexOutOfBoundsException.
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
		// turtas 1000, pelnas 800-500-100 = 200, isipareigojimai 200+300
		double altman = 1.2 * 0.1 + 1.4 * 0.1 + 3.3 * 0.2 + 0.6 * 400 / 500 + 0.999 * 0.8;
		double springate = 1.03 * 0.1 + 3.07 * 0.2 + 0.66 * 200 / 200 + 0.4 * 0.8;
		// The expected value is the logistic 1/(1+e^(2.675·score)) with a 1e-12 tolerance, so the
		// applet's result must match almost exactly.
		assertEquals(1 / (1 + Math.exp(altman * 2.675)), Double.parseDouble(applet.JTextField12.getText()), 1e-12);
		assertEquals(1 / (1 + Math.exp(springate * 0.862)), Double.parseDouble(applet.JTextField13.getText()), 1e-12);
	}

	@Test
	public void untouchedZeroFieldsAndNoLongTermDebtAreAccepted() {
		// Fields 1, 2, 6, 8, 10 and 11 keep their starting text. The expected score drops the
		// first two Altman terms, as it would if those fields were read as zero.
		WindowTest.type(applet.JTextField3, "600");
		WindowTest.type(applet.JTextField4, "400");
		WindowTest.type(applet.JTextField5, "500");
		WindowTest.type(applet.JTextField7, "500");
		WindowTest.type(applet.JTextField9, "800");
		applet.JButton1.doClick();
		double altman = 3.3 * 0.8 + 0.6 * 500 / 500 + 0.999 * 0.8;
		assertEquals(1 / (1 + Math.exp(altman * 2.675)), Double.parseDouble(applet.JTextField12.getText()), 1e-12);
	}

	@Test
	public void decimalSheetThatBalancesIsAccepted() {
		enter("100.1", "200.2", "300.3", "400.4", "200.2", "300.3", "400.4", "100.1", "800", "500", "100");
		// The decimal entries still pass the balance check despite floating-point sums, so no
		// field is marked.
		assertNotEquals(RED, applet.JTextField1.getBackground());
		// parseDouble throws, and the test fails, if field 14 holds a message instead of a number.
		Double.parseDouble(applet.JTextField14.getText());
	}

	@Test
	public void textInAFieldIsMarkedRed() {
		enter("100", "200", "trys", "400", "200", "300", "400", "100", "800", "500", "100");
		assertEquals(RED, applet.JTextField3.getBackground());
		assertEquals("Ziurekite i raudonas reiksmes", applet.JTextField12.getText());
	}

	@Test
	public void unbalancedSheetAsksToCheckValues() {
		// 999 in field 8 unbalances the sheet, and both field 1 and field 8 are marked red.
		enter("100", "200", "300", "400", "200", "300", "400", "999", "800", "500", "100");
		assertEquals(RED, applet.JTextField8.getBackground());
		assertEquals(RED, applet.JTextField1.getBackground());
		assertEquals("Patikrinkite ivestas reiksmes", applet.JTextField14.getText());
	}
}
