/*
 * Drives the applet through its Swing controls as a user would. The type helper commits text
 * fields, and the start and stop buttons run the trading thread, which each test joins before
 * reading prices, customers and table models. Invalid input, a loaded price file and an LP-driven
 * first purchase are checked as well.
 */
package lt.allerex.mockus.srgm;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import lt.allerex.gmj.methods.LPMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WindowTest {
	StartupApplet applet = new AppletFrame().applet;

	/**
	 * setText alone fires no focus listener, so focusLost is called directly to make the field
	 * commit its value without real focus.
	 */
	public static void type(JTextField field, String text) {
		field.setText(text);
		for (FocusListener l : field.getFocusListeners()) l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	@Before
	public void fixedSeed() {
		applet.RandomType = "fixed";
		applet.delay = 1;
	}

	@After
	public void stop() {
		// Stops any trade left running and restores the static day count for other tests.
		applet.stopPressed();
		ConfigExperiment.bandymaiDienos = 365;
	}

	@Test(timeout = 60000)
	public void startRunsDaysUntilLastDayOrStop() throws Exception {
		// Indices 3 and 1 give the 4 customers and 2 stocks asserted below. Customer 3 gets risk
		// strategy 3, and stock 1 starts at 50.
		applet.firmCombo.setSelectedIndex(3);
		applet.stockCombo.setSelectedIndex(1);
		type(applet.customerFields[3][0], "12");
		type(applet.customerFields[3][1], "3");
		type(applet.stockFields[1][0], "50");
		// 8 days means indices 0 to 7, so the last day is 7, the prices table has 8 rows and the
		// profit table has 7.
		ConfigExperiment.bandymaiDienos = 8;
		applet.startButton.doClick();
		applet.trade.join();

		assertEquals(7, applet.stocksPrices[0].getIterNr());
		assertEquals(2, applet.stocksPrices.length);
		assertEquals(50.0, applet.stocksPrices[1].get(0), 0);
		assertNotEquals(100.0, applet.stocksPrices[0].get(7), 1e-9);
		assertEquals(4, applet.customers.size());
		assertEquals(3, applet.customers.get(3).riskStrategy);
		int held = 0;
		for (SRGMCustomer customer : applet.customers) {
			for (int c = 0; c < 2; c++) {
				// Each customer's forecast for each stock must lie within 20% of the final price.
				assertEquals(applet.stocksPrices[c].get(7), customer.dZpred.get(c), 0.2 * applet.stocksPrices[c].get(7));
				held += ((Integer) customer.iN.get(c)).intValue();
			}
		}
		assertTrue(held > 0);
		assertEquals(8, applet.pricesModel.getRowCount());
		assertEquals(7, applet.profitModel.getRowCount());
		assertEquals(4, applet.customersModel.getRowCount());
		assertTrue(applet.logPane.getText().contains("Diena: 7"));

		applet.profitBox.doClick();
		assertFalse(applet.profitPane.isVisible());
		assertTrue(applet.pricesPane.isVisible());

		ConfigExperiment.bandymaiDienos = 365;
		// A long run is stopped once 3 price rows exist, and it must end well before day 364.
		applet.startButton.doClick();
		while (applet.pricesModel.getRowCount() < 3) Thread.sleep(10);
		applet.stopButton.doClick();
		applet.trade.join();
		assertTrue(applet.stocksPrices[0].getIterNr() < 364);
	}

	@Test
	public void nonNumberIsMarkedAndKeepsLastGoodValue() {
		type(applet.customerFields[0][2], "abc");
		// A comma decimal is rejected like plain text: both fields turn red while the model keeps
		// 1000 and 0.03.
		type(applet.yieldField, "1,5");
		assertEquals(StartupApplet.RED, applet.customerFields[0][2].getBackground());
		assertEquals(StartupApplet.RED, applet.yieldField.getBackground());
		assertEquals(1000.0, applet.money[0], 0);
		assertEquals(0.03, applet.yieldOfCd, 0);
		type(applet.customerFields[0][2], "2000");
		assertNotEquals(StartupApplet.RED, applet.customerFields[0][2].getBackground());
		assertEquals(2000.0, applet.money[0], 0);
	}

	@Test(timeout = 60000)
	public void loadedPricesReplaceSimulatedOnes() throws Exception {
		File file = File.createTempFile("kainos", ".txt");
		file.deleteOnExit();
		// Two columns give prices for stocks 0 and 1. The blank line is skipped, leaving 4 days,
		// so the run ends at day 3.
		Files.write(file.toPath(), "101 201\n102 202\n\n103 203\n104 204\n".getBytes());
		applet.loadRealData(file);
		applet.startButton.doClick();
		applet.trade.join();

		assertEquals(4, applet.termin);
		assertEquals(3, applet.stocksPrices[0].getIterNr());
		for (int day = 0; day <= 3; day++) {
			assertEquals(101.0 + day, applet.stocksPrices[0].get(day), 0);
			assertEquals(201.0 + day, applet.stocksPrices[1].get(day), 0);
		}
		// Stock 2 has no column, so it is not marked as real and keeps its start price of 100.
		assertFalse(applet.realData[2]);
		assertEquals(100.0, applet.stocksPrices[2].get(0), 0);
	}

	@Test(timeout = 60000)
	public void investingCustomerBuysByTheWeightsOfItsSearch() {
		applet.methodCombos[0].setSelectedItem(LPMethod.NAME);
		type(applet.customerFields[0][4], "60");
		type(applet.stockFields[1][3], "0.5");
		applet.buildModel();

		String log = applet.log.toString();
		// The weights come from the bracketed list logged after the customer 0 investment message.
		int start = log.indexOf('[', log.indexOf("Klientas 0 investuoja"));
		String[] weights = log.substring(start + 1, log.indexOf(']', start)).split(", ");
		SRGMCustomer customer = applet.customers.get(0);
		double cost = 0;
		for (int c = 0; c < 3; c++) {
			int shares = ((Integer) customer.iN.get(c)).intValue();
			// Each holding is the weight times 1100 over the price of 100, truncated, while
			// customer 1 buys nothing.
			assertEquals((int) (Double.parseDouble(weights[c]) * 1100 / 100), shares);
			cost += shares * 100;
			assertEquals(0, ((Integer) applet.customers.get(1).iN.get(c)).intValue());
		}
		assertTrue((Integer) customer.iN.get(1) > (Integer) customer.iN.get(0));
		assertTrue((Integer) customer.iN.get(1) > (Integer) customer.iN.get(2));
		// C0 minus B must equal 1000 less the cost of the shares bought.
		assertEquals(1000 - cost, customer.C0 - customer.B, 1e-9);
	}
}
