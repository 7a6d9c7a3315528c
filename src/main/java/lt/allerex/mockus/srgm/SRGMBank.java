package lt.allerex.mockus.srgm;

/**
 * The bank that lends to the customers: it earns their interest and loses the debt that an
 * insolvent customer leaves unpaid.
 */
public class SRGMBank {
	public double bankProfit = 0.0;

	public void Insolvement(double unpaid) {
		bankProfit -= unpaid;
	}
}
