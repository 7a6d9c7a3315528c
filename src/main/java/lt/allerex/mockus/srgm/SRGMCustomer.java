/*
 * Holds one account's state: shares held per stock, bank debt B, own cash C0 and credit Limit,
 * plus per-stock histories of buy and sell values. prepareStorage must run before setInitialData
 * or any insolvency or funds check, since it creates the arrays, the holdings list and the price
 * container those methods index. Once PayInsolvement settles an account, insolvementCounted makes
 * every later check report it insolvent.
 */
package lt.allerex.mockus.srgm;

import java.util.ArrayList;

public class SRGMCustomer {
	public StockContainer dZbuy[] = null;
	public StockContainer dZsell[] = null;
	public StockContainer dZbuy1[] = null;
	public StockContainer dZsell1[] = null;
	public StockContainer dZbuy2[] = null;
	public StockContainer dZsell2[] = null;

	public StockContainer dZpred = null;
	public double dProfit = 0.0;
	public StockContainer currentPrice = null;

	public ArrayList iN = null;
	public int iIterN = 0;
	public int iStrategy = 0;
	public int riskStrategy = 0;
	public double Delta = 0.0;
	public double C0_ = 0.0;

	/**
	 * Evaluated at construction while C0_ is still 0.0, so C0 starts at 0.0; later changes to C0_
	 * do not reach C0.
	 */
	public double C0 = C0_;
	public double Limit = 100.0;
	public double B = 0.0;
	public boolean insolvement = false;
	public double forcebuy = 1.0;
	public double forcesell = 1.0;
	public boolean insolvementCounted = false;
	public int stockCount = 3;
	
	public SRGMCustomer(int stockC)
	{
		stockCount = stockC;
	}

	// check insolvency
	public void CheckInsolvement() {
		if (insolvementCounted == true) {
			insolvement = true;
			return;
		}
		double stockMoney = 0.0;
		// Holdings are read by price index, so iN needs at least as many entries as currentPrice.
		for (int i = 0; i < currentPrice.size(); i++) {
			int in = (Integer) iN.get(i);
			stockMoney += in * currentPrice.get(i);
		}
		// Insolvent once debt, less holdings value and cash, reaches the limit: B=150, 2 shares at
		// 10, C0=30, Limit=100 gives 150-20-30=100, which is insolvent.
		insolvement = Limit <= B - stockMoney - C0;
	}

	// pay returns to insolvent player
	public double PayInsolvement() {
		if (insolvement == false)
			return 0.0;
		double stockMoney = 0.0;
		for (int i = 0; i < currentPrice.size(); i++) {
			int in = (Integer) iN.get(i);
			double curPr = currentPrice.get(i);
			stockMoney += in * curPr;
		}
		// Cash C0 is not subtracted here, unlike in CheckInsolvement.
		double rez = B - stockMoney;
		B = 0.0;
		Limit = 0.0;
		C0 = 0.0;
		for (int i = 0; i < iN.size(); i++)
			iN.set(i, 0);
		insolvementCounted = true;
		return rez;
	}

	public double BankMinus() {
		return B;
	}

	public double getAvFunds() {
		CheckInsolvement();
		if (insolvement)
			return 0.0;
		// Cash plus unused credit, floored at zero: C0=20, Limit=100, B=130 gives -10, so 0.0.
		double rezult = C0 + (Limit - B);
		if (rezult >= 0)
			return rezult;
		else
			return 0.0;
	}

	public boolean PayCredit() {
		CheckInsolvement();
		if (C0 <= 0 || B <= 0)
			return true;
		// The smaller of C0 and B is taken from both: C0=50, B=30 leaves C0=20, B=0.
		if (C0 > B) {
			C0 -= B;
			B = 0.0;
			return true;
		} else {
			B -= C0;
			C0 = 0.0;
			return true;
		}
	}

	public void prepareStorage() {
		dZbuy = new StockContainer[stockCount];
		dZsell = new StockContainer[stockCount];
		dZbuy1 = new StockContainer[stockCount];
		dZsell1 = new StockContainer[stockCount];
		dZbuy2 = new StockContainer[stockCount];
		dZsell2 = new StockContainer[stockCount];
		iN = new ArrayList();
		currentPrice = new StockContainer();
		dZpred = new StockContainer();
		for (int c = 0; c < stockCount; c++) {
			dZbuy[c] = new StockContainer();
			dZsell[c] = new StockContainer();
			dZbuy1[c] = new StockContainer();
			dZsell1[c] = new StockContainer();
			dZbuy2[c] = new StockContainer();
			dZsell2[c] = new StockContainer();
			dZpred.add(c, 0.0);
			iN.add(c, 0);
			currentPrice.add(c, 0.0);
		}
	}
	
	public void setInitialData(double dZbuy, double dZsell, double dZbuy1,
			double dZsell1, double dZbuy2, double dZsell2,
			double dZpred[], double dProfit, int iN[], int iIterN,
			double Delta, double maxCredit) {

		for (int c = 0; c < stockCount; c++) {
			// The same scalar is stored for every stock at position iIterN.
			this.dZbuy[c].add(iIterN, dZbuy);
			this.dZsell[c].add(iIterN, dZsell);
			this.dZbuy1[c].add(iIterN, dZbuy1);
			this.dZsell1[c].add(iIterN, dZsell1);
			this.dZbuy2[c].add(iIterN, dZbuy2);
			this.dZsell2[c].add(iIterN, dZsell2);
			this.dZpred.add(c, dZpred[c]);
			// Needs iN filled by prepareStorage and an array of at least stockCount entries.
			this.iN.set(c, iN[c]);
		}
		this.iIterN = iIterN;
		this.dProfit = dProfit;
		this.Delta = Delta;
		this.Limit = maxCredit;
	}

	@Override
	public String toString() {
		return "dZpred:" + dZpred + " dProfit:" + dProfit + " iN:" + iN
				+ " iIterN:" + iIterN + " iStrategy:" + iStrategy;
	}

}
