package defaultPackage;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/**
 * The thread that runs a portfolio search: the task suspends, resumes and stops it, and sets
 * Counter_sum_max to the best sum that it has seen.
 */
public class Counter_Portfel extends Thread {
	public double Counter_sum_max;
	public Result result;
	Method method;
	Task task;

	public Counter_Portfel(Method method, Task task) {
		this.method = method;
		this.task = task;
	}

	public void run() {
		task.CounterPoint(this);
		task.Data(new Vector(), new Vector());
		result = method.run(new ResultLogger(), task);
	}
}
