package lp;

/**
 * Tableau simplex: minimises c.x subject to A x = b, x >= 0, starting from a feasible basis
 * (basis[i] is the column that is the unit vector of row i, and b >= 0). Bland's rule picks the
 * pivots, so degenerate steps do not cycle.
 */
public class Simplex {
	static final double EPS = 1e-9;

	int m, n;
	// eilutes 0..m-1: apribojimai, eilute m: redukuotos kainos; paskutinis stulpelis: b
	double[][] t;
	int[] basis;

	public Simplex(double[][] A, double[] b, double[] c, int[] basis) {
		m = A.length;
		n = c.length;
		this.basis = basis.clone();
		t = new double[m + 1][n + 1];
		for (int i = 0; i < m; i++) {
			System.arraycopy(A[i], 0, t[i], 0, n);
			t[i][n] = b[i];
		}
		for (int j = 0; j <= n; j++) {
			t[m][j] = j < n ? c[j] : 0;
			for (int i = 0; i < m; i++) t[m][j] -= c[basis[i]] * t[i][j];
		}
	}

	public double[] solve() {
		while (true) {
			int enter = -1;
			for (int j = 0; j < n && enter < 0; j++)
				if (t[m][j] < -EPS) enter = j;
			if (enter < 0) break;
			int leave = -1;
			for (int i = 0; i < m; i++) {
				if (t[i][enter] <= EPS) continue;
				if (leave < 0) { leave = i; continue; }
				double d = t[i][n] / t[i][enter] - t[leave][n] / t[leave][enter];
				if (d < -EPS || (d <= EPS && basis[i] < basis[leave])) leave = i;
			}
			if (leave < 0) throw new ArithmeticException("Tikslo funkcija neaprezta");
			pivot(leave, enter);
		}
		double[] x = new double[n];
		for (int i = 0; i < m; i++) x[basis[i]] = t[i][n];
		return x;
	}

	void pivot(int row, int col) {
		double p = t[row][col];
		for (int j = 0; j <= n; j++) t[row][j] = Util.round(t[row][j] / p, EPS);
		for (int i = 0; i <= m; i++) {
			if (i == row || t[i][col] == 0) continue;
			double q = t[i][col];
			for (int j = 0; j <= n; j++) t[i][j] = Util.round(t[i][j] - q * t[row][j], EPS);
		}
		basis[row] = col;
	}
}
