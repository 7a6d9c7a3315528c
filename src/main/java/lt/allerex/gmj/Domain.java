package lt.allerex.gmj;

/**
 * Bounds of a task's points: coordinate i runs from min[i] to max[i]. A new Domain has no
 * coordinates; its task's caller sizes it.
 */
public class Domain {
	public double[] min = new double[0];
	public double[] max = new double[0];

	/**
	 * Maps a point of the unit cube into the bounds.
	 */
	public void normalizePoint(Point pt) {
		for (int i = 0; i < pt.x.length; i++) {
			pt.x[i] = min[i] + pt.x[i] * (max[i] - min[i]);
		}
	}
}
