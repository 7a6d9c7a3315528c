/*
 * Holds the settings of a stock-market simulation, edited in a Swing form, and turns them into the
 * model that StockTradeThread reads day by day. The form has MAX_ROWS customer rows and MAX_ROWS
 * stock rows, but it shows only the first firmCount and MAX_STOCK_COUNT of them. Focus and item
 * listeners call back into the *Updated methods, which reread the fields into plain arrays. The
 * Start and Experiment buttons both call buildModel, which replaces the prices, customers and bank
 * and lets customers that have a method buy an opening portfolio. The experiment loop runs on its
 * own thread and hands each day to updateGUI on the event thread through invokeAndWait.
 */
package lt.allerex.mockus.srgm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import defaultPackage.Counter_Portfel;
import lt.allerex.gmj.methods.LPMethod;
import lt.allerex.gmj.tasks.PortfelTask;

/**
 * The simulator: the settings of a simulation, its model (read by StockTradeThread) and its
 * window.
 */
public class StartupApplet extends JApplet implements ActionListener {
	// daugiausia klientu ir akciju, kuriuos siulo pasirinkimai
	static final int MAX_ROWS = 10;
	/**
	 * buildModel compares method[j] with METHODS[0] and skips the opening purchase for that
	 * customer when they match.
	 */
	static final String[] METHODS = {"none", LPMethod.NAME};
	static final Color RED = new Color(255, 155, 155);

	// modelis
	public volatile boolean readingData = false;
	/**
	 * One container per stock, with prices keyed by day; buildModel puts the day 0 price in each
	 * one.
	 */
	public StockContainer[] stocksPrices = null;
	public StockContainer[] stockEps = null;
	/**
	 * The number of days in a run, which buildModel and loadRealData cap at the number of rows in
	 * the loaded file.
	 */
	public int termin = ConfigExperiment.bandymaiDienos;
	/**
	 * Despite its name, this is the number of stocks now chosen in stockCombo (1 to MAX_ROWS), not
	 * a fixed limit.
	 */
	public int MAX_STOCK_COUNT = 3;
	public int firmCount = 3;
	public ArrayList<SRGMCustomer> customers = new ArrayList<SRGMCustomer>();
	public int ribojimas = 30;
	public double yieldOfCd = 0.03;
	public double transactionCostValue = 1.0;
	public double bankInterest = 0.05;
	public SRGMBank bank1 = new SRGMBank();
	public int realDataCounter = 0;
	/**
	 * realData[c] is true when the loaded file's first row has a column for stock c; buildModel
	 * then takes that stock's day 0 price from the file.
	 */
	public boolean[] realData = new boolean[MAX_ROWS];
	/**
	 * Stored column by column: stockRealData[c][r] is the price of stock c in file row r.
	 */
	public double[][] stockRealData = new double[MAX_ROWS][0];
	/**
	 * Stays at Integer.MAX_VALUE until a file loads, so the Math.min in buildModel leaves termin
	 * at ConfigExperiment.bandymaiDienos.
	 */
	public int realRows = Integer.MAX_VALUE;
	public String RandomType = "seed";

	// akciju nustatymai
	public double[] startPrice = new double[MAX_ROWS];
	public double[] volatility = new double[MAX_ROWS];
	public double[] inertia = new double[MAX_ROWS];
	public double[] dividend = new double[MAX_ROWS];
	public double[] bankrupt = new double[MAX_ROWS];
	// klientu nustatymai
	int[] strategy = new int[MAX_ROWS];
	int[] riskStrategy = new int[MAX_ROWS];
	double[] money = new double[MAX_ROWS];
	double[] limit = new double[MAX_ROWS];
	int[] iterations = new int[MAX_ROWS];
	String[] method = new String[MAX_ROWS];

	/**
	 * Milliseconds handed to each StockTradeThread through setDelay.
	 */
	int delay = 500;
	/**
	 * Each buildModel increments run; updateGUI compares it with shownRun to know when it must
	 * reset the tables for a new run.
	 */
	int run = 0;
	int shownRun = -1;
	/**
	 * The last day that got a row in the profit table, so a repeated update for the same day adds
	 * no second row.
	 */
	int shownDay = -1;
	String runLabel = "";
	/**
	 * Written by stopPressed on the event thread and read by the experiment thread, hence
	 * volatile.
	 */
	volatile boolean stopExperiment = false;
	StockTradeThread trade = null;
	Thread experiment = null;
	/**
	 * HTML fragments from LoggerWrite; updateGUI shows them and then empties the buffer.
	 */
	StringBuffer log = new StringBuffer();

	JComboBox firmCombo, stockCombo;
	JTextField yieldField, transactionField, bankInterestField;
	JCheckBox pricesBox, profitBox;
	JButton startButton, stopButton, experimentButton, loadButton;
	JLabel status = new JLabel(" ");
	JPanel customerPanel = new JPanel(new GridLayout(0, 7));
	JPanel stockPanel = new JPanel(new GridLayout(0, 6));
	JPanel results = new JPanel();
	// strategija, rizika, pinigai, limitas, iteracijos
	JTextField[][] customerFields = new JTextField[MAX_ROWS][5];
	JComboBox[] methodCombos = new JComboBox[MAX_ROWS];
	// pradine kaina, kintamumas, inercija, dividendai, bankroto tikimybe
	JTextField[][] stockFields = new JTextField[MAX_ROWS][5];
	DefaultTableModel customersModel = new DefaultTableModel(
			new Object[] {"Klientas", "Prognozes", "Akcijos", "Pelnas"}, 0);
	DefaultTableModel pricesModel = new DefaultTableModel();
	DefaultTableModel profitModel = new DefaultTableModel();
	/**
	 * Kept as fields so the Kainos and Pelnai check boxes can hide or show them.
	 */
	JScrollPane pricesPane = new JScrollPane(new JTable(pricesModel));
	JScrollPane profitPane = new JScrollPane(new JTable(profitModel));
	JEditorPane logPane = new JEditorPane("text/html", "");

	/**
	 * The value arrays are filled before field() is called, because each field takes its first
	 * text from them. The grids are filled only at the end, by firmCountUpdated and
	 * stockCountUpdated.
	 */
	public void init() {
		Integer[] counts = new Integer[MAX_ROWS];
		for (int i = 0; i < MAX_ROWS; i++) {
			// Holds counts 1..MAX_ROWS, so a combo's selected index plus one is the chosen count.
			counts[i] = i + 1;
			strategy[i] = i + 1;
			riskStrategy[i] = i % 4;
			money[i] = 1000.0;
			limit[i] = 100.0;
			iterations[i] = 200;
			method[i] = METHODS[0];
			startPrice[i] = 100.0;
			volatility[i] = 1.0;
			inertia[i] = 0.5;
			dividend[i] = 0.05;
			bankrupt[i] = 0.1;
		}
		firmCombo = new JComboBox(counts);
		// The selection is set before the listener is added, so setting the starting index does
		// not fire a count change.
		firmCombo.setSelectedIndex(firmCount - 1);
		firmCombo.addItemListener(new FirmCountChangeListener(this));
		stockCombo = new JComboBox(counts);
		stockCombo.setSelectedIndex(MAX_STOCK_COUNT - 1);
		stockCombo.addItemListener(new StockCountChangeListener(this));
		yieldField = field(yieldOfCd, new YieldFocusListener(this));
		transactionField = field(transactionCostValue, new TransactionFocusListner(this));
		bankInterestField = field(bankInterest, new BankInterestFocusListner(this));
		pricesBox = new JCheckBox("Kainos", true);
		pricesBox.addActionListener(new CustomerPricesVisibilityChangeListener(this));
		profitBox = new JCheckBox("Pelnai", true);
		profitBox.addActionListener(new CustomerProfitVisibilityChangeListener(this));
		startButton = button("Start");
		stopButton = button("Stop");
		experimentButton = button("Eksperimentas");
		loadButton = button("Ikelti kainas");

		CustomerPreferencesFocusListener customerListener = new CustomerPreferencesFocusListener(this);
		CustomerInvestmentIterationsChangeListner iterationsListener = new CustomerInvestmentIterationsChangeListner(this);
		CustomerInvestmentMethodChangeListner methodListener = new CustomerInvestmentMethodChangeListner(this);
		StockPreferencesFocusListener stockListener = new StockPreferencesFocusListener(this);
		for (int i = 0; i < MAX_ROWS; i++) {
			customerFields[i][0] = field(strategy[i], customerListener);
			customerFields[i][1] = field(riskStrategy[i], customerListener);
			customerFields[i][2] = field(money[i], customerListener);
			customerFields[i][3] = field(limit[i], customerListener);
			customerFields[i][4] = field(iterations[i], iterationsListener);
			methodCombos[i] = new JComboBox(METHODS);
			methodCombos[i].addItemListener(methodListener);
			stockFields[i][0] = field(startPrice[i], stockListener);
			stockFields[i][1] = field(volatility[i], stockListener);
			stockFields[i][2] = field(inertia[i], stockListener);
			stockFields[i][3] = field(dividend[i], stockListener);
			stockFields[i][4] = field(bankrupt[i], stockListener);
		}

		JPanel controls = new JPanel(new GridLayout(3, 1));
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(new JLabel("Klientai"));
		row.add(firmCombo);
		row.add(new JLabel("Akcijos"));
		row.add(stockCombo);
		row.add(new JLabel("CD pelningumas"));
		row.add(yieldField);
		row.add(new JLabel("Transakcijos kaina"));
		row.add(transactionField);
		row.add(new JLabel("Banko palukanos"));
		row.add(bankInterestField);
		controls.add(row);
		row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(pricesBox);
		row.add(profitBox);
		row.add(startButton);
		row.add(stopButton);
		row.add(experimentButton);
		row.add(loadButton);
		controls.add(row);
		controls.add(status);

		JPanel settings = new JPanel();
		settings.setLayout(new BoxLayout(settings, BoxLayout.Y_AXIS));
		settings.add(customerPanel);
		settings.add(stockPanel);
		results.setLayout(new BoxLayout(results, BoxLayout.X_AXIS));
		results.add(new JScrollPane(new JTable(customersModel)));
		results.add(pricesPane);
		results.add(profitPane);
		logPane.setEditable(false);
		JSplitPane resultsAndLog = new JSplitPane(JSplitPane.VERTICAL_SPLIT, results, new JScrollPane(logPane));
		resultsAndLog.setResizeWeight(0.5);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(settings), resultsAndLog);
		split.setResizeWeight(0.4);
		getContentPane().add(controls, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		firmCountUpdated();
		stockCountUpdated();
	}

	JTextField field(double value, java.awt.event.FocusListener listener) {
		// Whole numbers are shown without a decimal part: 1000.0 becomes "1000" and 0.05 stays
		// "0.05".
		JTextField f = new JTextField(value == (int) value ? String.valueOf((int) value) : String.valueOf(value), 5);
		f.addFocusListener(listener);
		return f;
	}

	JButton button(String text) {
		JButton b = new JButton(text);
		b.addActionListener(this);
		return b;
	}

	// ne skaicius: laukas pazymimas raudonai ir lieka paskutine gera reiksme
	double readField(JTextField f, double old) {
		try {
			// Surrounding spaces are allowed. Setting the background to white clears a red mark
			// left by an earlier bad entry.
			double value = Double.parseDouble(f.getText().trim());
			f.setBackground(Color.white);
			return value;
		} catch (NumberFormatException e) {
			f.setBackground(RED);
			return old;
		}
	}

	/**
	 * Appends with no separator, so callers include their own markup such as <br/>.
	 */
	public void LoggerWrite(String s) {
		log.append(s);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == startButton) startPressed();
		else if (source == stopButton) stopPressed();
		else if (source == experimentButton) experimentPressed();
		else if (source == loadButton) {
			JFileChooser chooser = new JFileChooser();
			// If the dialog is cancelled, nothing is loaded.
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) loadRealData(chooser.getSelectedFile());
		}
	}

	/**
	 * The rows are rebuilt from the same field objects, so a hidden row keeps what was typed in it
	 * and shows it again when the count grows.
	 */
	public void firmCountUpdated() {
		firmCount = firmCombo.getSelectedIndex() + 1;
		customerPanel.removeAll();
		for (String title : new String[] {"Klientas", "Strategija", "Rizika", "Pinigai", "Limitas", "Metodas", "Iteracijos"})
			customerPanel.add(new JLabel(title));
		for (int j = 0; j < firmCount; j++) {
			customerPanel.add(new JLabel(String.valueOf(j)));
			// The order of adding must match the titles above: the four text fields, then the
			// method combo, then the iterations field, which is customerFields[j][4].
			for (int k = 0; k < 4; k++) customerPanel.add(customerFields[j][k]);
			customerPanel.add(methodCombos[j]);
			customerPanel.add(customerFields[j][4]);
		}
		// After removeAll, the panel must be revalidated and repainted or it keeps its old layout
		// on screen.
		customerPanel.revalidate();
		customerPanel.repaint();
	}

	public void stockCountUpdated() {
		MAX_STOCK_COUNT = stockCombo.getSelectedIndex() + 1;
		stockPanel.removeAll();
		for (String title : new String[] {"Akcija", "Pradine kaina", "Kintamumas", "Inercija", "Dividendai", "Bankroto tikimybe"})
			stockPanel.add(new JLabel(title));
		for (int c = 0; c < MAX_STOCK_COUNT; c++) {
			stockPanel.add(new JLabel(String.valueOf(c)));
			for (int k = 0; k < 5; k++) stockPanel.add(stockFields[c][k]);
		}
		stockPanel.revalidate();
		stockPanel.repaint();
	}

	/**
	 * Every row is reread, hidden ones too, whatever field fired the event. The int settings are
	 * truncated, so "2.7" stores 2.
	 */
	public void customerPreferencesUpdated(JTextField textField) {
		for (int j = 0; j < MAX_ROWS; j++) {
			strategy[j] = (int) readField(customerFields[j][0], strategy[j]);
			riskStrategy[j] = (int) readField(customerFields[j][1], riskStrategy[j]);
			money[j] = readField(customerFields[j][2], money[j]);
			limit[j] = readField(customerFields[j][3], limit[j]);
			iterations[j] = (int) readField(customerFields[j][4], iterations[j]);
		}
	}

	public void customerInvestmentMetodUpdated(JComboBox combo) {
		// Every combo is reread, not only the one that changed.
		for (int j = 0; j < MAX_ROWS; j++) method[j] = (String) methodCombos[j].getSelectedItem();
	}

	/**
	 * Like the customer rows, all MAX_ROWS stock rows are reread, and a bad entry keeps the
	 * previous value.
	 */
	public void stockPreferencesUpdated(JTextField textField) {
		for (int c = 0; c < MAX_ROWS; c++) {
			startPrice[c] = readField(stockFields[c][0], startPrice[c]);
			volatility[c] = readField(stockFields[c][1], volatility[c]);
			inertia[c] = readField(stockFields[c][2], inertia[c]);
			dividend[c] = readField(stockFields[c][3], dividend[c]);
			bankrupt[c] = readField(stockFields[c][4], bankrupt[c]);
		}
	}

	public void yieldFieldUpdated() {
		yieldOfCd = readField(yieldField, yieldOfCd);
	}

	public void transactionCostFieldUpdates() {
		transactionCostValue = readField(transactionField, transactionCostValue);
	}

	public void bankInterestFieldUpdates() {
		bankInterest = readField(bankInterestField, bankInterest);
	}

	public void customerPricesVisibilityChanged(JCheckBox checkbox) {
		// Revalidating results lets its BoxLayout give the freed space to the panes that are still
		// visible.
		pricesPane.setVisible(checkbox.isSelected());
		results.revalidate();
	}

	public void customerProfitVisibilityChanged(JCheckBox checkbox) {
		profitPane.setVisible(checkbox.isSelected());
		results.revalidate();
	}

	// naujas modelis pagal nustatymus
	void buildModel() {
		stocksPrices = new StockContainer[MAX_STOCK_COUNT];
		stockEps = new StockContainer[MAX_STOCK_COUNT];
		for (int c = 0; c < MAX_STOCK_COUNT; c++) {
			stocksPrices[c] = new StockContainer();
			// A stock takes its file price from row 0 when the file has a column for it; otherwise
			// it takes the start price typed in the form.
			stocksPrices[c].add(0, realData[c] ? stockRealData[c][0] : startPrice[c]);
			stockEps[c] = new StockContainer();
		}
		// Each run gets new customers, so the holdings and cash of the last run are dropped.
		customers = new ArrayList<SRGMCustomer>();
		for (int j = 0; j < firmCount; j++) {
			SRGMCustomer customer = new SRGMCustomer(MAX_STOCK_COUNT);
			customer.prepareStorage();
			customer.iStrategy = strategy[j];
			customer.riskStrategy = riskStrategy[j];
			customer.C0_ = money[j];
			// C0 starts equal to C0_; invest later lowers C0 but does not touch C0_.
			customer.C0 = money[j];
			customer.Limit = limit[j];
			customers.add(customer);
		}
		// A new bank, so bank profit counts from zero in each run.
		bank1 = new SRGMBank();
		// diena 0 yra pirma failo eilute, diena d - eilute d
		realDataCounter = 1;
		termin = Math.min(ConfigExperiment.bandymaiDienos, realRows);
		log.setLength(0);
		// The log is cleared and run is bumped before the purchases, so the messages from invest
		// belong to the new run.
		run++;
		// Purchases come last because invest needs the day 0 prices and the customers built above.
		for (int j = 0; j < firmCount; j++)
			if (!METHODS[0].equals(method[j])) invest(j, customers.get(j));
	}

	// klientas perka akcijas pagal portfelio optimizavimo svorius
	void invest(int j, SRGMCustomer customer) {
		LPMethod lpMethod = new LPMethod();
		lpMethod.setParameters(iterations[j], lpMethod.initialPoints());
		PortfelTask task = new PortfelTask();
		double[] weights = new double[MAX_STOCK_COUNT];
		double funds = customer.getAvFunds();
		task.setParameters(new int[] {lpMethod.iterations(), lpMethod.initialPoints()}, customer.riskStrategy,
				funds, stocksPrices, weights, method[j], bankrupt, dividend);
		// The domain must be sized to the stock count, because a Point takes its length from
		// domain.min.
		task.domain().min = new double[MAX_STOCK_COUNT];
		task.domain().max = new double[MAX_STOCK_COUNT];
		Arrays.fill(task.domain().max, 1.0);
		Counter_Portfel counter = new Counter_Portfel(lpMethod, task);
		counter.start();
		try {
			// join is called at once, so invest blocks the thread that called buildModel: the
			// event thread for Start, or the experiment thread.
			counter.join();
		} catch (InterruptedException e) {
			// When interrupted, the flag is restored and this customer buys nothing.
			Thread.currentThread().interrupt();
			return;
		}
		LoggerWrite("<b>Klientas " + j + " investuoja pagal svorius:</b> " + Arrays.toString(weights) + "<br/>");
		for (int c = 0; c < MAX_STOCK_COUNT; c++) {
			double price = stocksPrices[c].get(0);
			// Whole shares by truncation, for example weight 0.3, funds 1000 and price 100 give 3
			// shares.
			int nb = (int) (weights[c] * funds / price);
			customer.iN.set(c, ((Integer) customer.iN.get(c)).intValue() + nb);
			// Cash pays if it covers the purchase; otherwise cash goes to zero and the rest is
			// added to B. For example, with C0 250, 3 shares at 100 give 3 <= 2.5 false, so C0
			// becomes 0 and B grows by 50.
			if (nb <= customer.C0 / price) customer.C0 -= nb * price;
			else { double sum = nb * price; sum -= customer.C0; customer.C0 = 0; customer.B += sum; }
		}
	}

	void startPressed() {
		// Asks the running trade thread to stop and ends any experiment loop before the model is
		// replaced.
		stopPressed();
		runLabel = "";
		buildModel();
		trade = new StockTradeThread(this);
		trade.setDelay(delay);
		trade.start();
	}

	void stopPressed() {
		if (trade != null) trade.requestStop();
		stopExperiment = true;
	}

	void experimentPressed() {
		stopPressed();
		// Cleared after stopPressed sets it, so the new loop can run.
		stopExperiment = false;
		experiment = new Thread() {
			public void run() {
				runExperiment();
			}
		};
		experiment.start();
	}

	// ConfigExperiment.bandymai bandymu, kiekvieno dienos irasomos i duomenu baze
	void runExperiment() {
		for (int num = 1; num <= ConfigExperiment.bandymai && !stopExperiment; num++) {
			runLabel = "Bandymas " + num + "/" + ConfigExperiment.bandymai + "  ";
			buildModel();
			StockTradeThread writer = new StockTradeThread(this);
			// Day 0 is written before any trading, because the || stops doShopping from being
			// called on day 0. From then on, the loop ends when doShopping returns false or a stop
			// is requested.
			for (int day = 0; !stopExperiment && (day == 0 || writer.doShopping(this)); day++) {
				writeDay(writer, num, day);
				try {
					// invokeAndWait puts the table update on the event thread and holds the loop
					// until it is done. A failure is printed and the loop goes on.
					SwingUtilities.invokeAndWait(new GUIUpdateNotifier(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hands the writer one day's prices, each customer's prediction for each stock and holdings,
	 * and then all profits with the two strategy codes.
	 */
	void writeDay(StockTradeThread writer, int num, int day) {
		String[] strategies = new String[firmCount];
		String[] strategies2 = new String[firmCount];
		double[] values = new double[firmCount];
		for (int c = 0; c < MAX_STOCK_COUNT; c++) writer.writeExperiment(num, day, c, stocksPrices[c].get(day));
		for (int j = 0; j < firmCount; j++) {
			SRGMCustomer customer = customers.get(j);
			strategies[j] = String.valueOf(customer.iStrategy);
			strategies2[j] = String.valueOf(customer.riskStrategy);
			values[j] = customer.dProfit;
			for (int c = 0; c < MAX_STOCK_COUNT; c++) {
				writer.writeExperimentPaklaida(num, day, c, strategies[j], stocksPrices[c].get(day), customer.dZpred.get(c));
				writer.writeExperimentPortfel(num, day, strategies[j], c, ((Integer) customer.iN.get(c)).intValue());
			}
		}
		writer.writePelnai(num, day, strategies, strategies2, values);
	}

	// tekstinis failas: eilute diena, stulpelis c akcijos c kaina
	void loadRealData(File file) {
		// Cleared in finally, so it goes back to false even when reading fails.
		readingData = true;
		try {
			ArrayList<String[]> rows = new ArrayList<String[]>();
			BufferedReader reader = new BufferedReader(new FileReader(file));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				if (line.trim().length() > 0) rows.add(line.trim().split("[\\s,;]+"));
			reader.close();
			// Columns past MAX_ROWS are ignored, and a short row leaves zeros for the stocks it
			// lacks.
			double[][] data = new double[MAX_ROWS][rows.size()];
			for (int r = 0; r < rows.size(); r++)
				for (int c = 0; c < MAX_ROWS && c < rows.get(r).length; c++) data[c][r] = Double.parseDouble(rows.get(r)[c]);
			// Only the first row's width decides which stocks use file data; an empty file sets
			// every flag to false.
			for (int c = 0; c < MAX_ROWS; c++) realData[c] = rows.size() > 0 && c < rows.get(0).length;
			// These fields are assigned only after the whole file has parsed, so a bad number
			// leaves the earlier data in place.
			stockRealData = data;
			realRows = rows.size();
			termin = Math.min(termin, realRows);
			status.setText("Ikelta dienu: " + realRows);
		} catch (IOException | NumberFormatException e) {
			status.setText("Kainu failas neperskaitytas: " + e.getMessage());
		} finally {
			readingData = false;
		}
	}

	public void updateGUI() {
		// The current day is the highest day stored for stock 0.
		int day = stocksPrices[0].getIterNr();
		int stocks = stocksPrices.length;
		if (shownRun != run) {
			shownRun = run;
			shownDay = -1;
			// On a new run, both tables are reset with no rows and with headers sized to this
			// run's stocks and customers.
			pricesModel.setDataVector(new Object[0][], header("Akcija", stocks));
			profitModel.setDataVector(new Object[0][], header("Klientas", customers.size()));
		}
		double[] prices = new double[stocks];
		// Adds every day not yet shown. For example, with rows for days 0 to 2 and day 5 now, it
		// adds days 3, 4 and 5.
		for (int d = pricesModel.getRowCount(); d <= day; d++) {
			Object[] row = new Object[stocks + 1];
			row[0] = d;
			for (int c = 0; c < stocks; c++) row[c + 1] = StockTradeThread.round(stocksPrices[c].get(d), 2);
			pricesModel.addRow(row);
		}
		for (int c = 0; c < stocks; c++) prices[c] = StockTradeThread.round(stocksPrices[c].get(day), 2);
		// The customer table shows only the current day, so it is emptied each time.
		customersModel.setRowCount(0);
		Object[] profits = new Object[customers.size() + 1];
		profits[0] = day;
		for (int j = 0; j < customers.size(); j++) {
			SRGMCustomer customer = customers.get(j);
			double[] predictions = customer.dZpred.toArray();
			for (int c = 0; c < predictions.length; c++) predictions[c] = StockTradeThread.round(predictions[c], 2);
			double profit = StockTradeThread.round(customer.dProfit, 2);
			customersModel.addRow(new Object[] {j, Arrays.toString(predictions), customer.iN.toString(), profit});
			profits[j + 1] = profit;
		}
		// A profit row is added only when the day moved forward; a day skipped between updates
		// gets no profit row.
		if (day > shownDay) profitModel.addRow(profits);
		shownDay = day;
		status.setText(runLabel + "Diena: " + day + "   Kainos: " + Arrays.toString(prices)
				+ "   Banko pelnas: " + StockTradeThread.round(bank1.bankProfit, 2));
		// Shows only the messages since the last update, since the buffer is then cleared.
		logPane.setText("<html><body>" + log + "</body></html>");
		// Moves the caret to the start, so the pane scrolls back to the top.
		logPane.setCaretPosition(0);
		log.setLength(0);
	}

	/**
	 * For example, ("Akcija", 2) gives ["Diena", "Akcija 0", "Akcija 1"].
	 */
	Object[] header(String title, int count) {
		Object[] names = new Object[count + 1];
		names[0] = "Diena";
		for (int i = 0; i < count; i++) names[i + 1] = title + " " + i;
		return names;
	}
}
