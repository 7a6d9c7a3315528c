package lt.allerex.mockus.srgm;

import lp.Simplex;

/**
 * Least absolute deviations autoregression (the ABS strategy): the p coefficients, coefficient x
 * multiplying a[t-1-x], that minimise the sum over t of |a[t] - sum of coef[x]*a[t-1-x]|.
 */
public class MyLp {

	// kintamieji: u (p), v (p), e+ (m), e- (m); koef = u - v, a[t] - prognoze = e+ - e-
	public double[] predict(double[] a, int p) {
		int m = a.length - p;
		int n = 2 * p + 2 * m;
		double[][] A = new double[m][n];
		double[] b = new double[m];
		double[] c = new double[n];
		int[] basis = new int[m];
		for (int r = 0; r < m; r++) {
			int t = p + r;
			double sign = a[t] < 0 ? -1 : 1;
			for (int x = 0; x < p; x++) {
				A[r][x] = sign * a[t - 1 - x];
				A[r][p + x] = -sign * a[t - 1 - x];
			}
			A[r][2 * p + r] = sign;
			A[r][2 * p + m + r] = -sign;
			b[r] = sign * a[t];
			basis[r] = sign > 0 ? 2 * p + r : 2 * p + m + r;
			c[2 * p + r] = 1;
			c[2 * p + m + r] = 1;
		}
		double[] z = new Simplex(A, b, c, basis).solve();
		double[] coef = new double[p];
		for (int x = 0; x < p; x++) coef[x] = z[x] - z[p + x];
		return coef;
	}
}
