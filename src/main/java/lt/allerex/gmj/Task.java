package lt.allerex.gmj;

import java.util.Vector;

import lt.allerex.mockus.srgm.StockContainer;

/**
 * Objective for a Method. f is minimized over domain(), and the counter methods pause, resume or
 * end the thread running the search.
 */
public interface Task extends Customizable {
	/**
	 * Returns the domain of definition
	 */
	Domain domain();	
	/**
	 * Common value being minimized.
	 */
	double f(final Point pt);
	/**
	 * Sets the task's parameters.
	 */
	void setParameters(int[] Iterations, int InType, double Resours,StockContainer [] stocksPrices,double [] result,String mMethod ,double []bankrupt, double []profitability);
	/**
	 * Supplies the vectors that receive iteration numbers and the best values found.
	 */
	void Data(Vector wItVector, Vector wFVector);
	void ResumeCounter();
	void SuspendCounter();
	void FinishedCounter();
	void CounterPoint(Thread Counter);
}
