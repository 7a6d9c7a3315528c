/*
 * Runs PortfelTask with LPMethod through a Counter_Portfel thread and checks the weights it picks
 * and the state it shares. It also checks the task's objective at one point against MePortfolio.
 */
package defaultPackage;

import static org.junit.Assert.*;

import java.util.Vector;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.methods.LPMethod;
import lt.allerex.gmj.tasks.MePortfolio;
import lt.allerex.gmj.tasks.PortfelTask;
import lt.allerex.mockus.srgm.StockContainer;

import org.junit.Test;

public class Counter_PortfelTest {

	/**
	 * The timeout fails the test if the search thread never ends.
	 */
	@Test(timeout = 60000)
	public void searchFavoursLargerDividendTimesProbability() throws Exception {
		StockContainer[] prices = {new StockContainer(), new StockContainer()};
		prices[0].add(0, 100.0);
		prices[1].add(0, 100.0);
		double[] result = new double[2];
		LPMethod method = new LPMethod();
		method.setParameters(100, 10);
		PortfelTask task = new PortfelTask();
		// Dividend times the bankrupt-slot value is 0.05×0.9=0.045 for stock 0 and 0.2×0.5=0.1 for
		// stock 1, so stock 1 should get most of the weight.
		task.setParameters(new int[] {100, 10}, 0, 1000, prices, result, LPMethod.NAME,
				new double[] {0.9, 0.5}, new double[] {0.05, 0.2});
		task.domain().min = new double[2];
		task.domain().max = new double[] {1, 1};
		Counter_Portfel counter = new Counter_Portfel(method, task);
		counter.start();
		counter.join();

		assertTrue(result[1] > 0.8);
		assertTrue(result[0] < 0.2);
		// The method minimises f, so its best value is the negative of the largest sum that the
		// task recorded.
		assertEquals(-counter.result.value, counter.Counter_sum_max, 0);
		assertEquals(task.getSumMax(), counter.Counter_sum_max, 0);
		// The task writes its best weights into the array it was given, and this must match the
		// returned point.
		assertArrayEquals(result, counter.result.point.x, 0);
	}

	@Test
	public void objectiveKeepsFractionalReturns() {
		StockContainer prices = new StockContainer();
		prices.add(0, 100.0);
		PortfelTask task = new PortfelTask();
		task.setParameters(new int[] {1, 1}, 0, 1, new StockContainer[] {prices}, new double[1],
				LPMethod.NAME, new double[] {0.1}, new double[] {0.05});
		task.domain().min = new double[1];
		// The same calls as in Counter_Portfel.run, in the same order, set up the task without
		// starting a thread.
		task.CounterPoint(new Counter_Portfel(null, task));
		task.Data(new Vector(), new Vector());
		Point pt = new Point(task.domain());
		pt.x[0] = 0.5;
		// tik rinkinys {0}: 0.5 * 1 * 0.05 su tikimybe 0.1
		assertEquals(-0.0025, task.f(pt), 1e-12);

		// MePortfolio is given the return as 1.05 rather than 0.05 and must yield the same value.
		MePortfolio old = new MePortfolio();
		old.setParameters(new int[] {1, 1}, 0, 1, new double[] {0.1}, new double[] {1.05}, new double[1], 0, 1,
				new double[1], LPMethod.NAME, null);
		old.Data(new Vector(), new Vector());
		assertEquals(-0.0025, old.f(pt), 1e-12);
	}
}
