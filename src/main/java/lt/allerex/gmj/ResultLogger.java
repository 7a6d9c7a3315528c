package lt.allerex.gmj;

import java.util.Arrays;

/**
 * Receives the Result of a method's run and prints it.
 */
public class ResultLogger {
	public void log(Result result) {
		System.out.println("Rezultatas: f = " + result.value + " taske " + Arrays.toString(result.point.x));
	}
}
