package lt.allerex.mockus.srgm;

/**
 * Autoregression of order p: coefficient x multiplies a[t-1-x]. The coefficients solve the
 * least-squares normal equations with a ridge of 1e-9 of the series' sum of squares on the
 * diagonal, which keeps the matrix positive-definite for any series that is not all zero (a
 * straight line alone makes the plain equations singular once p >= 3).
 */
public class AR_method {
	double[] a;
	int p;

	public AR_method(double[] a, int p) {
		this.a = a;
		this.p = p;
	}

	public double[] rezult() {
		double[][] matrix = new double[p][p];
		double[] vector = new double[p];
		double ridge = 0.0;
		for (int t = 0; t < a.length; t++) ridge += a[t] * a[t];
		ridge *= 1e-9;
		for (int t = p; t < a.length; t++) {
			for (int i = 0; i < p; i++) {
				vector[i] += a[t - 1 - i] * a[t];
				for (int j = 0; j < p; j++) matrix[i][j] += a[t - 1 - i] * a[t - 1 - j];
			}
		}
		for (int i = 0; i < p; i++) matrix[i][i] += ridge;
		new Gausas(matrix, vector, p);
		return Gausas.eqsolve();
	}
}
