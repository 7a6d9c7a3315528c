package lt.allerex.gmj.methods;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/**
 * LP-sequence search: evaluates the task at the first iterations points of the LP sequence and
 * keeps the least value.
 */
public class LPMethod extends MethodBase {
	public static final String NAME = "LP seka";

	public void setParameters(int iterations, int initialPoints) {
		this.iterations = iterations;
		this.initialPoints = initialPoints;
	}

	public Result run(ResultLogger logger, Task task) {
		Result best = null;
		for (int c = 0; c < iterations; c++) {
			Point pt = new LPPoint(task.domain(), c);
			double value = task.f(pt);
			if (best == null || value < best.value) best = new Result(pt, value);
		}
		logger.log(best);
		return best;
	}
}
