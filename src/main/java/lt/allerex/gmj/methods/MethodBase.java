/*
 * Abstract Method base holding public iterations (1000) and initialPoints (10), returned by plain
 * getters.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Method;

public abstract class MethodBase implements Method {
	public int iterations = 1000;
	public int initialPoints = 10;
	
	public int initialPoints() {
		return initialPoints;
	}

	public int iterations() {
		return iterations;
	}	
}
