/*
 * Returns 0 for values whose magnitude is below eps, else val.
 */
package lp;

class Util {

	final static double round(double val, double eps) {
		return ((Math.abs(val) < eps) ? 0 : val);
	}
}
