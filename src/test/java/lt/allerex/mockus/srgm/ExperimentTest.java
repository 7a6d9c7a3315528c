/*
 * Runs a short experiment end to end and checks what reaches the database. The four result tables
 * are emptied and the static settings cut to 2 runs of 5 days. After the experiment thread is
 * joined, the row counts, one stored price and the status label are compared with the applet's own
 * state.
 */
package lt.allerex.mockus.srgm;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

public class ExperimentTest {
	static final String[] TABLES = {"2experiment_prices_r1", "2experiment__strategy_predict_r1",
			"2experiment_portfel_r1", "2experiment_profit_r1"};

	/**
	 * The settings are static, so they are put back here for later tests in the same JVM.
	 */
	@After
	public void restore() {
		ConfigExperiment.bandymai = 100;
		ConfigExperiment.bandymaiDienos = 365;
	}

	@Test(timeout = 120000)
	public void experimentWritesEveryDayOfEveryRun() throws Exception {
		StartupApplet applet = new AppletFrame().applet;
		StockTradeThread settings = new StockTradeThread(applet);
		Connection db = DriverManager.getConnection(settings.url, settings.userName, settings.password);
		int connected = connected(db);
		for (String table : TABLES) settings.writeSQL("DELETE FROM `" + table + "`");
		// Waits up to 2 seconds for the server's connection count to fall back to the count taken
		// before the deletes.
		for (int i = 0; i < 20 && connected(db) > connected; i++) Thread.sleep(100);
		assertTrue(connected(db) <= connected);
		ConfigExperiment.bandymai = 2;
		ConfigExperiment.bandymaiDienos = 5;
		applet.RandomType = "fixed";
		applet.experimentButton.doClick();
		applet.experiment.join();

		// Expected counts in TABLES order: 2 runs × 5 days × 3, with a further factor of 3 for the
		// strategy and portfolio tables.
		int[] rows = {2 * 5 * 3, 2 * 5 * 3 * 3, 2 * 5 * 3 * 3, 2 * 5 * 3};
		for (int i = 0; i < TABLES.length; i++) {
			ResultSet count = db.createStatement().executeQuery("SELECT COUNT(*) FROM `" + TABLES[i] + "`");
			count.next();
			assertEquals(TABLES[i], rows[i], count.getInt(1));
		}
		PreparedStatement price = db.prepareStatement(
				"SELECT price FROM `2experiment_prices_r1` WHERE num = ? AND day = ? AND stock = ?");
		// Day 4 of run 2 is the last day written, because days are indexed from 0.
		price.setInt(1, 2);
		price.setInt(2, 4);
		price.setInt(3, 1);
		ResultSet found = price.executeQuery();
		assertTrue(found.next());
		assertEquals(applet.stocksPrices[1].get(4), Double.parseDouble(found.getString(1)), 0);
		assertTrue(applet.status.getText().startsWith("Bandymas 2/2  Diena: 4"));
		db.close();
	}

	int connected(Connection db) throws Exception {
		// Column 2 of the returned row holds the value.
		ResultSet status = db.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'");
		status.next();
		return status.getInt(2);
	}
}
