package lt.allerex.gmj;

/**
 * The best point that a method found and the task's f there.
 */
public class Result {
	public Point point;
	public double value;

	public Result(Point point, double value) {
		this.point = point;
		this.value = value;
	}
}
