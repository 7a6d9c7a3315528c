/*
 * Runs a day-by-day market simulation on its own thread. Each pass of run waits while the applet
 * is reading data, calls doShopping for one simulated day, refreshes the GUI on the Swing event
 * thread and then sleeps for the set delay. doShopping reads yesterday's prices from the applet
 * and forecasts each stock with prediction for every customer. Each customer then sells and buys
 * according to its riskStrategy, and interest and credit are settled. nextDayPrice then writes the
 * next price of every stock back into the applet's series, and all shared state lives in the
 * applet. The writeExperiment and writePelnai helpers insert results into MySQL tables.
 */
package lt.allerex.mockus.srgm;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.math.BigDecimal;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.SwingUtilities;

/**
 * Each iteration of the run loop advances the simulation by one day, and the loop and the GUI
 * notifier both work on the same applet object.
 */
public class StockTradeThread extends Thread {

	final int nuostolingiausia = 0; 	//  Nuosto.
	final int nuostolinga = 1; 			//  Nuosto.
	final int pelninga = 2; 				// + Pelna
	final int pelningiausia = 3; 		// + Pelna
	private StartupApplet applet = null;
	private int delay = 0;
	/**
	 * Declared volatile so that a requestStop call made from another thread is seen by the run
	 * loop without locking.
	 */
	private volatile boolean requestStop = false;
	private GUIUpdateNotifier doGUIUpdate = null;
	/**
	 * Set to true when run starts and to false once its loop exits, so other code can poll whether
	 * the simulation is still going.
	 */
	public boolean running = false;
	/**
	 * Created lazily in nextDayPrice on the first synthetic price and reused after that, so later
	 * days continue one random sequence.
	 */
	private Random rNorm = null;

	/**
	 * Connection settings shared by both writeSQL overloads; every write opens a new connection
	 * and closes it again.
	 */
	protected String url = "jdbc:mysql://localhost:3306/experiment";
	protected String userName = "root";
	protected String password = "CHANGE_ME";

	/**
	 * The notifier gets the same applet, so the GUI refresh shows the state that doShopping has
	 * just changed.
	 */
	public StockTradeThread (StartupApplet applet) {
		this.applet = applet;
		this.doGUIUpdate = new GUIUpdateNotifier (applet);
	}

	public void setDelay (int delay) {
		this.delay = delay;
	}

	public void requestStop() {
		requestStop = true;
	}

	/**
	 * Runs the SQL text as given; try-with-resources closes the statement and connection, and any
	 * failure is only printed, so callers never learn that a write failed.
	 */
	public void writeSQL(String sql){
		try {
			// Loads the MySQL driver class on every call so that DriverManager can find it before
			// connecting.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			try (Connection con = (Connection) DriverManager.getConnection(url, userName, password);
					Statement stmt = (Statement) con.createStatement()) {
				stmt.execute(sql);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	// vykdo uzklausa su parametrais vietoj ? zymiu
	private void writeSQL(String sql, Object... params){
		try {
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			try (Connection con = (Connection) DriverManager.getConnection(url, userName, password);
					PreparedStatement stmt = con.prepareStatement(sql)) {
				// JDBC parameter indexes start at 1, so params[i] binds to placeholder i+1; the
				// number of params must match the number of question marks.
				for (int i = 0; i < params.length; i++) {
					stmt.setObject(i + 1, params[i]);
				}
				stmt.execute();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public void writeExperimentPortfel(int num , int day ,String strategy ,int stock, int stockCount) {
		// The insert has no column list, so the five values must follow the table's column order.
		String sql = "INSERT INTO `2experiment_portfel_r1` VALUES ( ?,?,?,?,? ) ";
		writeSQL(sql, num, day, strategy, stock, stockCount);
	}
	public void writeExperiment(int num , int day , int stock ,double price) {
		String sql = "INSERT INTO `2experiment_prices_r1` VALUES ( ?,?,?,? ) ";
		// The price is bound as its String form rather than as a double.
		writeSQL(sql, num, day, stock, String.valueOf(price));
	}
	public void writeExperimentPaklaida(int num , int day ,int stock, String strategy ,double price ,double predict) {
		String sql = "INSERT INTO `2experiment__strategy_predict_r1` VALUES ( ?,?,?,?,?,? ) ";
		writeSQL(sql, num, day, stock, strategy, price, predict);
	}
	/**
	 * Builds a single multi-row INSERT with one five-placeholder group per strategy entry;
	 * strategy2 and value must be at least as long as strategy. For two entries the text ends in
	 * two groups joined by a comma and ten parameters are bound. With an empty strategy array no
	 * group is added.
	 */
	public void writePelnai(int num , int day ,String strategy[], String[] strategy2, double[] value) {
		String sql = "";
		List<Object> params = new ArrayList<Object>();
		for (int i = 0; i < strategy.length; i++) {
			String q = "";
			// The comma goes only before the second and later groups, because sql is still empty
			// while the first group is built.
			if (sql.length()>0 ) q += ",";
			q = q + " ( ?,?,?,?,? ) ";
			sql += q;
			params.add(num);
			params.add(day);
			params.add(strategy[i]);
			params.add(strategy2[i]);
			params.add(String.valueOf(value[i]));
		}
		sql = "INSERT INTO `2experiment_profit_r1` VALUES "+ sql;
		writeSQL(sql, params.toArray());
	}

	@Override
	public void run() {
		this.running = true;
		while (!requestStop) {
			// Polls applet.readingData every 100 ms and moves on to the next day only once it is
			// false.
			while (applet.readingData) {
				try {
					sleep (100);
					System.out.println("sleep 100");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// doShopping returns false once the next day reaches applet.termin, which ends the
			// loop even if no stop was requested.
			if (!doShopping(applet)) break;
			try {
				// invokeAndWait blocks until the notifier has run on the event thread, so the next
				// day does not start while the GUI is still being updated.
				SwingUtilities.invokeAndWait(doGUIUpdate);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				// delay is 0 ms unless setDelay was called.
				sleep(delay);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		this.running = false;
	}

	public double[] DuomenysAtgal(double[] a, int len){
		return a;
	}

	/**
	 * Strategies 1 to 9 use an AR_method model of order iStrategy, and 10 and above use MyLp with
	 * order iStrategy-9. A value of zero or below leaves pred at 0, and the final check turns that
	 * into 0.1. The forecast is the sum of each coefficient times the value that many steps back
	 * from the newest one.
	 */
	public double prediction(int iStrategy, double []a){

		double pred = 0.0;
		// Step size for the synthetic history that pads a series shorter than twice the model
		// order.
		double niu = 0.01;

		if ((iStrategy > 0)&&(iStrategy < 10)) {
			//AR
			if (a.length >= iStrategy*2) {
				AR_method ar = new AR_method(a, iStrategy);
				double[] coef_AR = ar.rezult();
				for(int x = 0; x < coef_AR.length; x++){
					// Coefficient x is applied to a[a.length-x-1], the value x steps before the
					// latest price.
					pred += coef_AR[x] * a[a.length-x-1];
				}
			}
			else {
				// Fills temp from the end with the real values, then fills the remaining front
				// slots with a[0] lowered by 1% more per slot and rounded to 2 places. For
				// example, order 2 and a={10,11} give temp={9.8,9.9,10,11}. a must hold at least
				// one value.
				double[] temp = new double[iStrategy*2];
				int s = a.length;
				int beta = 1;
				for (int i = temp.length-1; i >= 0; i-- ){
					if (--s >= 0) temp[i] = a[s];
					else {
						temp[i] = a[0]*(1-beta*niu);
						temp[i] = round(temp[i] ,2 );
						beta++;
					}
				}
				AR_method ar = new AR_method(temp, iStrategy);
				double[] coef_AR = ar.rezult();
				for(int x = 0; x < coef_AR.length; x++){
					pred += coef_AR[x] * temp[temp.length-x-1];
				}
			}
		}
		if (iStrategy >= 10) {
			//ABS
			MyLp lp = new MyLp();
			// The MyLp order starts at 1 for strategy 10, so strategy 12 gives order 3, which
			// needs 6 values before padding is skipped.
			int pAR = iStrategy -9;
			if (a.length >= pAR*2) {
				double[] coef_ABS = lp.predict (a, pAR);
				for(int x = 0; x < coef_ABS.length; x++){
					pred += coef_ABS[x] * a[a.length-x-1];
				}
			}
			else {
				double[] temp = new double[pAR*2];
				int s = a.length;
				int beta = 1;
				for (int i = temp.length-1; i >= 0; i-- ){
					if (--s >= 0) temp[i] = a[s];
					else {
						temp[i] = a[0]*(1-beta*niu);
						temp[i] = round(temp[i] ,2 );
						beta++;
					}
				}
				double[] coef_ABS = lp.predict (temp, pAR);
				for(int x = 0; x < coef_ABS.length; x++){
					pred += coef_ABS[x] * temp[temp.length-x-1];
				}
			}
		}
		// Any forecast at or below 0.1, including the 0 from an unmatched strategy, comes back as
		// 0.1, so callers always get a positive price.
		if (pred <= 0.1) return 0.1;
		return pred;
	}

	/**
	 * One simulated day: forecast and decide for each customer in list order, settle money, then
	 * derive tomorrow's prices from the day's combined trades.
	 */
	public boolean doShopping( StartupApplet applet) {

		//number of iterations or day nuber if we need cout by simulation
		int iIterN = applet.stocksPrices[0].getIterNr() + 1;
		// Once the day number reaches termin, it returns at once and changes nothing.
		if (iIterN >= applet.termin) return false;
		applet.LoggerWrite("<br/><br/><b> Diena: "+iIterN+"</b><br/>");

		/* pradines reiksmes, kiekvieno vartotojo tip - kiekis akciju skaiius */
		double[] price = new double[this.applet.MAX_STOCK_COUNT]; 	//akciju kainos
		// Working values per stock: Beta is the predicted relative change, p the expected daily
		// return, nt the share count over which the transaction cost is spread, and tau that cost
		// as a fraction of price.
		double[] Beta  = new double[this.applet.MAX_STOCK_COUNT];
		double[] p = new double[this.applet.MAX_STOCK_COUNT];
		double[] tau = new double[this.applet.MAX_STOCK_COUNT];
		int[] nt = new int[this.applet.MAX_STOCK_COUNT];
		int nb = 0, ns = 0, ns1 = 0, ns2 = 0, ns3 = 0;
		double[] ps1 = new double[this.applet.MAX_STOCK_COUNT];
		double[] ps2 = new double[this.applet.MAX_STOCK_COUNT];
		double[] ps3 = new double[this.applet.MAX_STOCK_COUNT];
		double[] zs1 = new double[this.applet.MAX_STOCK_COUNT];
		double[] zs2 = new double[this.applet.MAX_STOCK_COUNT];
		double[] zs3 = new double[this.applet.MAX_STOCK_COUNT];
		double zb = 0.0,zs = 0.0;
		double[] minbuy = new double[this.applet.MAX_STOCK_COUNT];
		double[] maxsell = new double[this.applet.MAX_STOCK_COUNT];
		boolean[] buymade = new boolean[this.applet.MAX_STOCK_COUNT];
		boolean[] sellmade = new boolean[this.applet.MAX_STOCK_COUNT];
		LinkedHashMap JPliusLevel = null;
		LinkedHashMap JMinusLevel = null;

		//nusistatom vakardienos kainas, paskutines realios
		for (int priceCount = 0; priceCount < this.applet.MAX_STOCK_COUNT; priceCount++){
			// maxsell and minbuy start at yesterday's price; sales can only lower maxsell and
			// purchases can only raise minbuy, and nextDayPrice then uses them as price anchors.
			price[priceCount] =  applet.stocksPrices[priceCount].get(iIterN-1);
			maxsell[priceCount] =  applet.stocksPrices[priceCount].get(iIterN-1);
			minbuy[priceCount] =  applet.stocksPrices[priceCount].get(iIterN-1);
			sellmade[priceCount] = false;
			buymade[priceCount] = false;
		}

		// For customer j, maxIndexP holds the stock with the highest p above tau, or -1 if none
		// qualifies; maxP holds that p.
		int [] maxIndexP = new int[applet.firmCount];
		double [] maxP = new double[applet.firmCount];

		//vykdom strategiju kliente
		for (int j = 0; j < applet.firmCount; j ++) {
			SRGMCustomer customer = applet.customers.get(j);
			applet.LoggerWrite("<b>Customer:</b>  " + j + "<br/>");

			maxIndexP[j] = -1;
			maxP[j] = 0.0;
			for (int c = 0; c < this.applet.MAX_STOCK_COUNT; c++){
				applet.LoggerWrite("<b><br/>Dirbam su akcija :</b>  "+ c + "<br/>");
				applet.LoggerWrite("<b><br/>Pradinis kiekis :</b>  "
						+ numberFont(((Integer)customer.iN.get(c)).intValue()) + "<br/>");
				//nuspejimas
				customer.currentPrice.set(c,price[c]);
				customer.dZpred.set(c,prediction(customer.iStrategy,
						applet.stocksPrices[c].toArrayRibojimas(this.applet.ribojimas)));
				applet.LoggerWrite("<b>Vakar dienos kaina :</b> "
						+numberFont(customer.currentPrice.get(c)) + "<br/>");
				applet.LoggerWrite("<b>Prediction :</b> "
						+numberFont(customer.dZpred.get(c)) + "<br/>");
				// Predicted relative change; a forecast of 105 against a price of 100 gives 0.05.
				Beta[c] = (customer.dZpred.get(c) - price[c]) / price[c];
				applet.LoggerWrite("<b>Beta["+c+"]:</b> "+ numberFont(Beta[c])+"<br/>");
				// Annual dividend and certificate yield are turned into daily rates by dividing by
				// 365; a dividend of 0.0365 with zero yield adds 0.0001.
				p[c] = Beta[c] + applet.dividend[c]/365 - applet.yieldOfCd/365;
				applet.LoggerWrite("<b>p["+c+"]:</b> "+ numberFont(p[c])+"<br/>");
				if (p[c] != 0) {
					// For cost 5, price 100 and p 0.01, nt = round(5/1)+1 = 6 and tau = 5/(100*6)
					// ≈ 0.0083, so p beats tau. p of zero skips the division and uses 10000.
					nt[c] = (int)Math.round(Math.abs(applet.transactionCostValue/(price[c]*p[c])));
					nt[c] += 1;
				}
					else nt[c] = 10000;
				tau[c] = applet.transactionCostValue/(price[c] * nt[c]);
				if(p[c] > tau[c]) {
					System.out.println(p[c]+" > "+tau[c]);
					// maxP starts at 0.0, so a stock also needs positive p to be chosen; with
					// equal p the lower index wins because the comparison is strict.
					if(maxP[j] < p[c]) {
						System.out.println(maxP[j]+" < "+p[c]);
						maxIndexP[j] = c;
						maxP[j] = p[c];
					}
				}
				applet.LoggerWrite("<b>tau["+c+"]"+"]:</b> "+numberFont(tau[c])+"<br/>");
				applet.LoggerWrite("<b>nt["+c+"]:</b> "+numberFont(nt[c])+"<br/>");
			}
			System.out.println("maxindex"+maxP[j]+" "+maxIndexP[j]);
			//---k 1,2
			if ( customer.riskStrategy == 1 || customer.riskStrategy == 2)
				for (int c = 0; c < this.applet.MAX_STOCK_COUNT; c++) {
					//jeigu ne maksimalaus prognozuojamo pelningumo akcija
					if (c != maxIndexP[j]) {
						// Strategy 2 sells the whole holding of every stock except the best one.
						// Strategy 1 sells only where p < tau and |p| >= |tau|, which for a
						// positive tau means p <= -tau.
						if (!(customer.riskStrategy == 1 && Math.abs(p[c]) < Math.abs(tau[c])))
							if (!(customer.riskStrategy == 1 && p[c] >= tau[c]))
								if (((Integer)customer.iN.get(c)).intValue() > 0) {
									applet.LoggerWrite(j + " makes sell day " + iIterN);
									customer.C0 = customer.C0 + price[c] * ((Integer)customer.iN.get(c)).intValue();
									applet.LoggerWrite(j + " sell action - stock count: " +
											((Integer)customer.iN.get(c)).intValue() + " of " + c + " stock" + "<br/>");
									customer.iN.set(c, 0);
									// The discounted forecast of each seller can only lower
									// maxsell, so the lowest such estimate of the day is kept.
									zs = customer.dZpred.get(c) /
											(1 + applet.dividend[c] / 365 - applet.yieldOfCd / 365 - tau[c]);
									if (maxsell[c] > zs) maxsell[c] = zs;
									sellmade[c] = true;
								}
					}
				}
			//---k 0
			if ( customer.riskStrategy == 0) {
				for (int c = 0; c < this.applet.MAX_STOCK_COUNT; c++) {
					// Same filter as strategy 1: a stock other than the best one is sold only when
					// p < tau and |p| >= |tau|.
					if (c!= maxIndexP[j] && !(Math.abs(p[c]) < Math.abs(tau[c])) && !(p[c] >= tau[c]))
						if (((Integer)customer.iN.get(c)).intValue() > 0) {
							ns3 = ((Integer)customer.iN.get(c)).intValue();
							if (ns3 > 0 ) {
								// Three sell sizes: one share, half the holding (at least one) and
								// the whole holding; a holding of 7 gives 1, 3 and 7.
								ns2 = ns3/2;
								ns1 = 1;
								if (ns2 < ns1) ns2 = ns1;
								applet.LoggerWrite(" <table width=\"200px\" border=\"1\"> <tr> <td>" +
										" ns1 </td> <td> ns2 </td> <td> ns3 </td> </tr> <tr> <td>" +
										" " + ns1 +
										"</td><td> " + ns2 + "</td><td>" + ns3 + "</td></tr></table>");
								// Falling p crosses deeper thresholds and sells more; with tau
								// 0.01 and p -0.025, p is below -0.02 but not -0.03, so ns2 shares
								// are sold.
								ps1[c] = -tau[c] * 1.0;
								ps2[c] = -tau[c] * 2.0;
								ps3[c] = -tau[c] * 3.0;
								applet.LoggerWrite(" <table width=\"200px\" border=\"1\"> <tr> <td>" +
										" ps1 </td> <td> ps2 </td> <td> ps3 </td> </tr> <tr> <td>" +
										" " + ps1[c] +
										"</td><td> " + ps2[c] + "</td><td>" + ps3[c] + "</td></tr></table>");
								zs1[c] = customer.dZpred.get(c) /
										(1 - applet.dividend[c] / 365 + applet.yieldOfCd / 365 + ps1[c]);
								zs2[c] = customer.dZpred.get(c) /
										(1 - applet.dividend[c] / 365 + applet.yieldOfCd / 365 + ps2[c]);
								zs3[c] = customer.dZpred.get(c) /
										(1 - applet.dividend[c] / 365 + applet.yieldOfCd / 365 + ps3[c]);
								applet.LoggerWrite(" <table width=\"200px\" border=\"1\"> <tr> <td>" +
										" zs1 </td> <td> zs2 </td> <td> zs3 </td> </tr> <tr> <td>" +
										" " + zs1[c] +
										"</td><td> " + zs2[c] + "</td><td>" + zs3[c] + "</td></tr></table>");
								if (p[c] <= ps3[c] && ((Integer)customer.iN.get(c)).intValue() > 0) {
									applet.LoggerWrite(" p[c] <= ps3[c] && akcijuKiekis[c] > 0 <br/>");
									ns = ns3;
									zs = zs3[c];
								} else if (p[c] <= ps2[c] && ((Integer)customer.iN.get(c)).intValue() > 0) {
									applet.LoggerWrite(" p[c] <= ps2[c] && akcijuKiekis[c] > 0 <br/>");
									ns = ns2;
									zs = zs2[c];
								} else if (p[c] <= ps1[c] && ((Integer)customer.iN.get(c)).intValue() > 0) {
									applet.LoggerWrite(" p[c] <= ps1[c] && akcijuKiekis[c] > 0 <br/>");
									ns = 1;
									zs = zs1[c];
								} else {
									applet.LoggerWrite("<b> p[c] sell else ( no sell ) </b><br/>");
									// No threshold was crossed, so ns is 0 and the check below
									// logs it without selling.
									ns = 0;
								}
							}

							if ( ns > 0 && ns <= ((Integer)customer.iN.get(c)).intValue()) {
								applet.LoggerWrite(j + " makes sell day " + iIterN);
								customer.C0 = customer.C0 + price[c] * ns;
								applet.LoggerWrite(j + " sell action - stock count: " +
										ns + " of " + c + " stock" + "<br/>");
								customer.iN.set(c, ((Integer)customer.iN.get(c)).intValue() - ns);
								if (maxsell[c] > zs) maxsell[c] = zs;
								sellmade[c] = true;
							} else{
								applet.LoggerWrite( j + " MISTAKE SELL ns > stock count or ns < 0 ; ns = " +
										ns + "  >" + "  stock count = " +((Integer)customer.iN.get(c)).intValue());
							}
						}
				}
			}
			//---k 3
			if ( customer.riskStrategy == 3) {

				// Strategy 3 splits stocks into those with p above tau (buy side) and below tau
				// (sell side); a p exactly equal to tau goes to neither.
				JMinusLevel = new StockContainer();
				JPliusLevel = new StockContainer();
				int plius = 0 , minus = 0;

				//isirenkam akcijas
				for (int c = 0; c < this.applet.MAX_STOCK_COUNT; c++){
					if ((p[c] > tau[c])){
						JPliusLevel.put(new Integer(c),new Double(p[c]));
						plius++;
					} else
					if ((p[c] < tau[c])){
						JMinusLevel.put(new Integer(c),new Double(p[c]));
						minus++;
					}
				}
				// Both maps are reordered by ascending p, so selling starts with the most negative
				// p and the largest buy share goes to the highest p.
				JMinusLevel=sortHashMapByValuesD(JMinusLevel);
				JPliusLevel=sortHashMapByValuesD(JPliusLevel);

				// pardavimas
				int minCount = JMinusLevel.size();
				int level = 0;
				Iterator entries = JMinusLevel.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					Integer key = (Integer)entry.getKey();

					// Weights 2(m-level)/(m(m+1)) fall in steps and sum to 1 over m stocks. With
					// m=3, the first stock with a holding of 30 sells 30*2*3/12 = 15. The integer
					// division truncates, and a result of 0 only gets logged.
					ns = (int) (((Integer) customer.iN.get(key)).intValue()*2*(minCount-level)/(minCount*(minCount+1)));
					zs = customer.dZpred.get(key) / (1 + applet.dividend[key.intValue()] / 365 - applet.yieldOfCd / 365 - tau[key.intValue()]);

					if ( ns > 0 && ns <= ((Integer)customer.iN.get(key)).intValue()) {
						applet.LoggerWrite(j + " makes sell day " + iIterN);
						customer.C0 = customer.C0 + price[key.intValue()] * ns;
						applet.LoggerWrite(j + " sell action - stock count: " + ns + " of " + key + " stock"
								+ "<br/>");
						customer.iN.set(key, ((Integer)customer.iN.get(key)).intValue() - ns);
						if (maxsell[key.intValue()] > zs) maxsell[key.intValue()] = zs;
						sellmade[key.intValue()] = true;
					} else {
						applet.LoggerWrite(j + " MISTAKE SELL ns > stock count or ns < 0 ; ns = " + ns
								+ "  >" + "  stock count = " + ((Integer)customer.iN.get(key.intValue())).intValue());
					}
					level++;
				}

				// pirkimas
				entries = JPliusLevel.entrySet().iterator();
				level = 1;
				int maxCount = JPliusLevel.size();
				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					Integer key = (Integer)entry.getKey();
					// Weights 2*level/(n(n+1)) rise with level from 1. With n=2, funds 300 and
					// price 10, the first stock gets 300*2/60 = 10 shares and the second 20.
					nb= (int) (customer.getAvFunds()*2*level/(maxCount*(maxCount+1)*price[key.intValue()]));
					zb=customer.dZpred.get(key)/(1+applet.dividend[key.intValue()]/365-applet.yieldOfCd/365 + tau[key.intValue()]);
					applet.LoggerWrite( " p[maxIndexP] buy, nb = "+ nb + " stock "+" zb = "+zb+"<br/>");
					if (nb < 0) nb = 0;

					if ( nb > 0 && nb <= customer.getAvFunds()/price[key.intValue()]) {
						applet.LoggerWrite(j + " makes buy id day " + iIterN + "<br/>");
						customer.iN.set(key, ((Integer)customer.iN.get(key)).intValue() + nb);
						// Pays from cash when it covers the cost. Otherwise all cash is spent and
						// the rest goes to debt B: cash 50 against a cost of 80 leaves C0 at 0 and
						// adds 30 to B.
						if (nb <= customer.C0/price[key.intValue()]) customer.C0 -= nb*price[key.intValue()];
						else { double sum = nb*price[key.intValue()]; sum -= customer.C0; customer.C0 = 0; customer.B += sum;}
						applet.LoggerWrite(j + " stock count "+ nb + "<br/>");
						if (minbuy[key.intValue()] < zb) minbuy[key.intValue()] = zb;
						buymade[key.intValue()] = true;
					} else if (nb > 0 && nb >= customer.getAvFunds() / price[key.intValue()])
					{
						applet.LoggerWrite(j + " makes no action day " + iIterN + " insolvement "+"<br/>");
					} else
					{
						applet.LoggerWrite(j + " makes no action day " + iIterN);
					}
					level++;
				}
			}
			//------------------------------B     u     y     (k 0,1,2)------------------------------
			if ( customer.riskStrategy == 1 ||
				 customer.riskStrategy == 2 ||
				 customer.riskStrategy == 0) {
				if (maxIndexP[j] >= 0) {
					// Strategies 0, 1 and 2 put all available funds into the best stock, buying
					// the whole number of shares the funds cover.
					nb= (int) (customer.getAvFunds()/price[maxIndexP[j]]);
					zb=customer.dZpred.get(maxIndexP[j])/(1+applet.dividend[maxIndexP[j]]/365-applet.yieldOfCd/365+tau[maxIndexP[j]]);
					applet.LoggerWrite( " p[maxIndexP] buy, nb = "+ nb + " stock "+" zb = "+zb+"<br/>");
					if (nb < 0) nb = 0;

					if ( nb > 0 && nb <= customer.getAvFunds()/price[maxIndexP[j]]) {
						applet.LoggerWrite(j + " makes buy id day " + iIterN + "<br/>");
						customer.iN.set(maxIndexP[j], ((Integer)customer.iN.get(maxIndexP[j])).intValue() + nb);
						if (nb <= customer.C0/price[maxIndexP[j]]) customer.C0 -= nb*price[maxIndexP[j]];
						else { double sum = nb*price[maxIndexP[j]]; sum -= customer.C0; customer.C0 = 0; customer.B += sum;}
						applet.LoggerWrite(j + " stock count "+ nb + "<br/>");
						if (minbuy[maxIndexP[j]] < zb) minbuy[maxIndexP[j]] = zb;
						buymade[maxIndexP[j]] = true;
					} else if ( nb > 0 && nb >= customer.getAvFunds()/price[maxIndexP[j]]) {
						applet.LoggerWrite(j + " makes no action day " + iIterN + " insolvement "+"<br/>");
					} else {
						applet.LoggerWrite(j + " makes no action day " + iIterN);
					}
				} else {
					nb = 0;
					applet.LoggerWrite("<b> " + maxIndexP[j] + " ( no buy )  </b>" + "<br/>");
				}
			}

			applet.LoggerWrite("Customer turi pinigu suma " + customer.C0 +
					" ir gauna palikanas " + customer.C0*(applet.bankInterest/365)+"<br/>");
			// Positive cash earns one day of bankInterest before credit and insolvency are
			// settled.
			if (customer.C0 > 0) customer.C0*=1+applet.bankInterest/365;
			customer.PayCredit();
			applet.bank1.Insolvement(customer.PayInsolvement());
			applet.LoggerWrite(" vartotojas moka palukanas "+customer.B*(applet.bankInterest/365)+
					" ir jo kredito suma pasidaro "+customer.B*(1+applet.bankInterest/365)+"<br/>");
			// The day's interest on debt is added to the bank's profit, then debt B grows by the
			// same daily rate.
			applet.bank1.bankProfit += customer.B*(applet.bankInterest/365);
			customer.B*=1+applet.bankInterest/365;

			double vartotojoVisuAkcijuVerte = 0.0;
			for(int ccc = 0; ccc < this.applet.MAX_STOCK_COUNT; ccc++){
				applet.LoggerWrite(" vartotojo "+j+" akcijos "+ccc+" akciju verte "+
						"(kiekis = "+numberFont(((Integer)customer.iN.get(ccc)).intValue())+
						" * ( akcijos kaina = "+numberFont(customer.currentPrice.get(ccc))+
						" = "+(numberFont(((Integer)customer.iN.get(ccc)).intValue()* customer.currentPrice.get(ccc)))+"<br/>");
				// Holdings are valued at currentPrice, which is yesterday's price, not the price
				// produced later today.
				vartotojoVisuAkcijuVerte +=  ((Integer)customer.iN.get(ccc)).intValue()* customer.currentPrice.get(ccc);
			}

			//skaiciuojam vartotojo pelna
			customer.dProfit = customer.C0 - customer.C0_ - customer.B + vartotojoVisuAkcijuVerte;

			// Profit is current cash minus starting cash minus debt plus holdings value; cash 120,
			// start 100, debt 30 and holdings 50 give 40.
			applet.LoggerWrite("<b> Plenas vartotojo "+j+"</b>" +
					" dabartine suma (" + customer.C0 + ")" +
					" - " +
					"pradine suma (" + customer.C0_ + ")" +
					" - skola bankui ("+
					customer.B+") + " +
					"visu  vartotojoVisuAkcijuVerte ("+
					vartotojoVisuAkcijuVerte+")" +
					" = "+numberFont(customer.dProfit)+"<br/>");
			// Puts the customer back at index j after its cash, debt and holdings were changed.
			applet.customers.set(j, customer);
		}

		// Runs once after all customers, so each stock's price reacts to the combined buy and sell
		// flags and bounds of the day.
		nextDayPrice(iIterN, buymade, sellmade, price, minbuy, maxsell);

		return true;
	}

	/**
	 * Sorts the values and the keys in ascending order. For each value in turn it takes the lowest
	 * remaining key whose value has the same string form. Equal values therefore go to different
	 * keys, lowest key first. Matched keys are removed from passedMap, so callers must use the
	 * returned map.
	 */
	public LinkedHashMap sortHashMapByValuesD(HashMap passedMap) {
		List mapKeys = new ArrayList(passedMap.keySet());
		List mapValues = new ArrayList(passedMap.values());
		Collections.sort(mapValues);
		Collections.sort(mapKeys);

		LinkedHashMap sortedMap = new LinkedHashMap();

		Iterator valueIt = mapValues.iterator();
		while (valueIt.hasNext()) {
			Object val = valueIt.next();
			Iterator keyIt = mapKeys.iterator();

			while (keyIt.hasNext()) {
				Object key = keyIt.next();
				String comp1 = passedMap.get(key).toString();
				String comp2 = val.toString();

				if (comp1.equals(comp2)){
					passedMap.remove(key);
					mapKeys.remove(key);
					sortedMap.put(key, val);
					break;
				}

			}

		}
		return sortedMap;
	}

	/**
	 * Produces tomorrow's price for every stock and stores it with its shock at index iIterN. ro
	 * is the lowest value allowed for a synthetic price after subtracting three times the
	 * transaction cost.
	 */
	public void nextDayPrice(int iIterN, boolean[] buymade, boolean[] sellmade, double[] price, double[] minbuy, double[] maxsell) {
		double ro = 0.4;
		if (applet.realDataCounter >= applet.termin) stop();
		for (int ccc = 0; ccc < applet.MAX_STOCK_COUNT; ccc++){
			double dEps = 0, Znext = 0,teta;
			// Stocks with real data take their next value from stockRealData at realDataCounter;
			// their stored shock stays 0.
			if (applet.realData[ccc] == true ){
				Znext = applet.stockRealData[ccc][applet.realDataCounter];
			}
			else {
				// When RandomType is "seed" the generator is seeded from the current time;
				// otherwise it uses a fixed seed, so every run draws the same sequence.
				if (rNorm == null && applet.RandomType.equals("seed"))
					rNorm = new Random(new java.util.Date().getTime());
				else if (rNorm == null)
					rNorm = new Random(1343304948L);
				// The mean of earlier shocks is subtracted from each new draw; with no history the
				// offset is 0, which avoids averaging an empty array.
				if (applet.stockEps[ccc].isEmpty()) teta = 0.0;
				else teta = Average(applet.stockEps[ccc].toArray());
				double tempintetia = applet.inertia[ccc];
				// For the first 22 days inertia is forced to 1, so the traded bounds have no
				// weight and the price is yesterday's plus the shock.
				if (iIterN < 22) tempintetia = 1;
				// Znext starts at 0, so with a non-negative cost at least one draw is made; draws
				// repeat until the floor is met, and zero volatility stops after one.
				while ((Znext - 3 * applet.transactionCostValue < ro)){
					dEps = applet.volatility[ccc] * rNorm.nextGaussian();//NextGaussian nuo (0;1)!!!
					dEps = dEps - teta;
					// The price is a blend: (1-inertia) times the anchor plus inertia times
					// yesterday's price plus the shock. With inertia 0.8, price 100 and minbuy 105
					// on a buy-only day this gives 101 plus the shock.
					if (buymade[ccc] && sellmade[ccc])
						Znext = (1 - tempintetia) * ((maxsell[ccc] + minbuy[ccc])/2) + tempintetia * price [ccc] + dEps;
					else if (buymade[ccc]) Znext = (1 - tempintetia) * minbuy[ccc] + tempintetia * price [ccc] + dEps;
					else if (sellmade[ccc]) Znext = (1 - tempintetia) * maxsell[ccc] + tempintetia * price [ccc] + dEps;
					else Znext = price [ccc] + dEps;
					if (applet.volatility[ccc] == 0) break;
				}
			}
			applet.stockEps[ccc].set(iIterN, dEps);
			applet.stocksPrices[ccc].set(iIterN, Znext);
		}

		// Advances once per day for all stocks, including those with synthetic prices.
		applet.realDataCounter ++;
	}

	/**
	 * Wraps the number in an HTML font tag, red when negative and green for zero or positive; the
	 * int overload below does the same.
	 */
	public String numberFont(double n){
		if (n<0) return ("<font color=\"red\">"+n+"</font>");
		else return ("<font color=\"green\">"+n+"</font>");
	}
	public String numberFont(int n){
		if (n<0) return ("<font color=\"red\">"+n+"</font>");
		else return ("<font color=\"green\">"+n+"</font>");
	}

	/**
	 * An empty array gives 0/0, which is NaN for doubles.
	 */
	public static double Average (double[] a) {
		double result = 0;
		for (int i = 0; i < a.length; i++) {
			result += a[i];
			}
		return result / a.length;
	}

	public static void printr (double[] a) {
		String s = "";
		for (int i = 0; i < a.length; i++) {
			s += a[i]+" ";
			}
		System.out.println(s);
	}

	/**
	 * Rounds the decimal string form of d rather than its exact binary value, with half-even ties:
	 * 9.905 becomes 9.9 and 2.675 becomes 2.68.
	 */
	public static double round(double d, int decimalPlace) {
		BigDecimal bd = new BigDecimal(Double.toString(d));
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_EVEN);
		return bd.doubleValue();
	}
}
