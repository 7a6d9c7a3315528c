package lt.allerex.gmj;

/**
 * Optimization method. run minimizes the given task's f and reports through the logger.
 */
public interface Method extends Customizable {
	/**
	 * Number of iterations
	 */
	int iterations();
	/**
	 * Sets the method's parameters.
	 */
	void setParameters(int iterations, int initialPoints);
	/**
	 * Runs a single optimization task.
	 */
	Result run(ResultLogger logger, Task task);
}
