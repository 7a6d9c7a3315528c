/*
 * Abstract base adding its own initialPoints of 10, hiding MethodBase's.
 */
package lt.allerex.gmj.methods;

public abstract class IPMethodBase extends MethodBase {
	public int initialPoints = 10;
}
