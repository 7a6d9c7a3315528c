/*
 * Unit checks on the forecasting strategies of StockTradeThread.prediction and on the
 * StockContainer history window. Single days of doShopping are also run on small models built from
 * a fresh applet. These check that an insolvency loss is booked to the bank once, that a
 * strategy-3 sale bounds the next price, and that each stock gets its own noise.
 */
package lt.allerex.mockus.srgm;

import static org.junit.Assert.*;

import org.junit.Test;

public class PredictionTest {
	StockTradeThread market = new StockTradeThread(null);

	@Test
	public void arExtrapolatesSeriesThatItsOrderFits() {
		double[] geometric = new double[30];
		double[] wave = new double[30];
		// Both series follow exact linear recurrences: the geometric one with one lag, the sine
		// around 100 with three. So strategies 1 and 3 must give the value at t = 30.
		for (int t = 0; t < 30; t++) {
			geometric[t] = 100 * Math.pow(1.02, t);
			wave[t] = 100 + 10 * Math.sin(0.3 * t);
		}
		assertEquals(100 * Math.pow(1.02, 30), market.prediction(1, geometric), 1e-3);
		assertEquals(100 + 10 * Math.sin(0.3 * 30), market.prediction(3, wave), 1e-3);
	}

	@Test
	public void absIgnoresSingleOutlier() {
		double[] flat = new double[30];
		java.util.Arrays.fill(flat, 100);
		// A single spike at day 12 must leave strategy 10 at 100 but pull strategy 1 off by more
		// than 0.5.
		flat[12] = 150;
		assertEquals(100, market.prediction(10, flat), 1e-6);
		assertTrue(Math.abs(market.prediction(1, flat) - 100) > 0.5);
	}

	@Test
	public void firstDayHistoryIsPaddedForEveryOrder() {
		for (int strategy = 1; strategy <= 18; strategy++) {
			// A one-day history must still give a forecast within 1 of 101 for each strategy from
			// 1 to 18.
			double pred = market.prediction(strategy, new double[] {100.0});
			assertEquals("strategy " + strategy, 101, pred, 1);
		}
	}

	@Test
	public void containerGivesLastDayAndHistoryWindow() {
		StockContainer prices = new StockContainer();
		for (int day = 0; day < 5; day++) prices.add(day, 100.0 + day);
		// Day 2 is overwritten, so the windows show 7 there; a window longer than the history
		// returns just the five days.
		prices.set(2, 7.0);
		assertEquals(4, prices.getIterNr());
		assertArrayEquals(new double[] {7, 103, 104}, prices.toArrayRibojimas(3), 0);
		assertArrayEquals(new double[] {100, 101, 7, 103, 104}, prices.toArrayRibojimas(30), 0);
	}

	@Test
	public void insolventCustomersUnpaidDebtLowersBankProfit() {
		StartupApplet applet = new AppletFrame().applet;
		applet.firmCount = 1;
		applet.buildModel();
		market = new StockTradeThread(applet);
		SRGMCustomer customer = applet.customers.get(0);
		// With C0 at 0, a debt B of 5000 and 10 shares at 100, the customer is insolvent. The
		// shares cover 1000, so the bank books -4000.
		customer.C0 = 0;
		customer.B = 5000;
		customer.iN.set(1, 10);
		assertTrue(market.doShopping(applet));
		assertTrue(customer.insolvementCounted);
		assertEquals(0.0, customer.B, 0);
		assertEquals(0, ((Integer) customer.iN.get(1)).intValue());
		assertEquals(-(5000 - 10 * 100.0), applet.bank1.bankProfit, 1e-9);
		// A second day must not charge the same debt again, so the loss stays at -4000.
		assertTrue(market.doShopping(applet));
		assertEquals(-4000, applet.bank1.bankProfit, 1e-9);
	}

	@Test
	public void creditLimitIsTheOneGiven() {
		SRGMCustomer customer = new SRGMCustomer(2);
		customer.prepareStorage();
		customer.setInitialData(0, 0, 0, 0, 0, 0, new double[2], 0, new int[2], 0, 0, 500);
		assertEquals(500, customer.getAvFunds(), 0);
	}

	@Test
	public void riskThreeSaleLimitsNextDayPriceByItsSellPrice() {
		StartupApplet applet = new AppletFrame().applet;
		applet.firmCount = 1;
		applet.MAX_STOCK_COUNT = 1;
		applet.riskStrategy[0] = 3;
		applet.volatility[0] = 0;
		applet.buildModel();
		// Prices fall to 100 by day 22. Once the customer has sold its 10 shares, the day-23 price
		// with zero volatility must stay within 1 of 100.
		for (int day = 0; day <= 22; day++) applet.stocksPrices[0].set(day, 122.0 - day);
		applet.customers.get(0).iN.set(0, 10);
		assertTrue(new StockTradeThread(applet).doShopping(applet));
		assertEquals(0, ((Integer) applet.customers.get(0).iN.get(0)).intValue());
		assertEquals(100, applet.stocksPrices[0].get(23), 1);
	}

	@Test
	public void eachStockDrawsItsOwnNoise() {
		StartupApplet applet = new AppletFrame().applet;
		applet.RandomType = "fixed";
		applet.buildModel();
		assertTrue(new StockTradeThread(applet).doShopping(applet));
		// With the fixed random type, the day-1 prices of the first two stocks must still differ.
		assertNotEquals(applet.stocksPrices[0].get(1), applet.stocksPrices[1].get(1), 1e-9);
	}
}
