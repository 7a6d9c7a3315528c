package lt.allerex.gmj;

/**
 * A point of a domain, one coordinate for each of its bounds.
 */
public class Point {
	public double[] x;

	public Point(Domain domain) {
		x = new double[domain.min.length];
	}
}
