package defaultPackage;

import static org.junit.Assert.*;

import lt.allerex.gmj.methods.LPMethod;
import lt.allerex.gmj.tasks.PortfelTask;
import lt.allerex.mockus.srgm.StockContainer;

import org.junit.Test;

public class Counter_PortfelTest {

	@Test(timeout = 60000)
	public void searchFavoursLargerDividendTimesProbability() throws Exception {
		StockContainer[] prices = {new StockContainer(), new StockContainer()};
		prices[0].add(0, 100.0);
		prices[1].add(0, 100.0);
		double[] result = new double[2];
		LPMethod method = new LPMethod();
		method.setParameters(100, 10);
		PortfelTask task = new PortfelTask();
		task.setParameters(new int[] {100, 10}, 0, 1000, prices, result, LPMethod.NAME,
				new double[] {0.9, 0.5}, new double[] {0.05, 0.2});
		task.domain().min = new double[2];
		task.domain().max = new double[] {1, 1};
		Counter_Portfel counter = new Counter_Portfel(method, task);
		counter.start();
		counter.join();

		assertTrue(result[1] > 0.8);
		assertTrue(result[0] < 0.2);
		assertEquals(-counter.result.value, counter.Counter_sum_max, 0);
		assertEquals(task.getSumMax(), counter.Counter_sum_max, 0);
		assertArrayEquals(result, counter.result.point.x, 0);
	}
}
