/*
 * Shows a form for balance-sheet and income figures, checks each input when it loses focus, and on
 * a button press turns the figures into three bankruptcy probabilities. init places every
 * component at fixed pixel positions, then attaches one SymAction to the button and one SymFocus
 * to the eleven input fields. Each focus handler parses its field, colours it white or red and
 * stores the result in its okN flag. The button handler reads those flags, parses every input
 * again, rejects zero divisors and unbalanced totals, and writes each logistic score into the
 * read-only output beside its label.
 */
package defaultPackage;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Applet1 extends Applet {
/* 	Each okN flag tells whether the matching input field held a valid
	value when it last lost focus, or, before that, whether its starting
	0 is valid. The calculation runs only when all of them are set.
*/
	public boolean	ok1=true;
	public boolean	ok2=true;
	/**
	 * Fields 3, 4 and 9 are the ones whose focus handlers reject zero, because inv, fixass and
	 * sales are divisors in the second score. So their flags start false, and the button shows
	 * only the prompt until each of those fields has been given a nonzero value and left.
	 */
	public boolean	ok3=false;
	public boolean	ok4=false;
	public boolean	ok5=true;
	public boolean	ok6=true;
	public boolean	ok7=true;
	public boolean	ok8=true;
	public boolean	ok9=false;
	public boolean	ok10=true;
	public boolean	ok11=true;
	public Double cash;
	public Double accRec;
	public Double inv;
	public Double fixass;
	public Double accPay;
	public Double ltd;
	public Double stock;
	public Double retear;
	public Double sales;
	public Double cgs;
	public Double gcaexp;
	public Double V1;
	public Double V2;
	public Double V3;
	public Double V4;
	public Double V5;
	public Double V6;
	/**
	 * Builds the whole form, so it must run before any event can arrive. The position of each
	 * output field matters: JTextField12, 13 and 14 sit on the same rows as the Altman, Springate
	 * and Fulmer labels.
	 */
	public void init() {
		// A null layout makes every setBounds call below an absolute pixel rectangle, so moving a
		// component means editing its numbers by hand.
		setLayout(null);
		setBackground(Color.lightGray);
		setSize(690,345);
		JLabel1.setText("Bankroto spejimas");
		add(JLabel1);
		JLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
		JLabel1.setBounds(224,12,180,36);
		JLabel2.setText("Pinigai ir lygiareiksmiai");
		add(JLabel2);
		JLabel2.setBounds(24,72,150,24);
		// Each input starts as "0", which matches the starting okN values: true for fields that
		// accept zero and false for fields 3, 4 and 9.
		JTextField1.setText("0");
		add(JTextField1);
		JTextField1.setBackground(Color.white);
		JTextField1.setBounds(180,72,100,24);
		JTextField2.setText("0");
		add(JTextField2);
		JTextField2.setBounds(180,96,100,24);
		JLabel3.setText("Pajamu saskaitos");
		add(JLabel3);
		JLabel3.setBounds(24,96,132,24);
		JTextField3.setText("0");
		add(JTextField3);
		JTextField3.setBounds(180,120,100,24);
		JLabel4.setText("Inventorius");
		add(JLabel4);
		JLabel4.setBounds(24,120,132,24);
		JLabel5.setText("Fiksuotas turtas");
		add(JLabel5);
		JLabel5.setBounds(24,144,132,24);
		JTextField4.setText("0");
		add(JTextField4);
		JTextField4.setBounds(180,144,100,24);
		JTextField5.setText("0");
		add(JTextField5);
		JTextField5.setBounds(300,72,100,24);
		JTextField6.setText("0");
		add(JTextField6);
		JTextField6.setBounds(300,96,100,24);
		JLabel6.setText("Mokejimo saskaitos");
		add(JLabel6);
		JLabel6.setBounds(408,72,132,24);
		JLabel7.setText("Ilgalaikis isiskolinimas");
		add(JLabel7);
		JLabel7.setBounds(408,96,160,24);
		JLabel8.setText("Bendras Inventorius");
		add(JLabel8);
		JLabel8.setBounds(408,120,132,24);
		JLabel9.setText("Nepaskirstytas pelnas");
		add(JLabel9);
		JLabel9.setBounds(408,144,160,24);
		JTextField7.setText("0");
		add(JTextField7);
		JTextField7.setBounds(300,120,100,24);
		JTextField8.setText("0");
		add(JTextField8);
		JTextField8.setBounds(300,144,100,24);
		JLabel10.setText("Pardavimai");
		add(JLabel10);
		JLabel10.setBounds(24,204,132,24);
		JLabel11.setText("Parduotu prekiu kainos");
		add(JLabel11);
		JLabel11.setBounds(24,228,180,24);
		JTextField9.setText("0");
		add(JTextField9);
		JTextField9.setBounds(180,204,100,24);
		JTextField10.setText("0");
		add(JTextField10);
		JTextField10.setBounds(180,228,100,24);
		JLabel12.setText("Parduotu prekiu islaidos");
		add(JLabel12);
		JLabel12.setBounds(24,252,180,24);
		JTextField11.setText("0");
		add(JTextField11);
		JTextField11.setBounds(180,252,100,24);
		JLabel13.setText("TURTAS = APMOKESTINIMAS");
		add(JLabel13);
		JLabel13.setForeground(new Color(102,102,153));
		JLabel13.setFont(new Font("Dialog", Font.BOLD, 14));
		JLabel13.setBounds(224,48,230,28);
		JLabel15.setText("Daliniu pajamu ataskaita");
		add(JLabel15);
		JLabel15.setForeground(new Color(102,102,153));
		JLabel15.setFont(new Font("Dialog", Font.BOLD, 14));
		JLabel15.setBounds(24,180,230,28);
		JLabel16.setText("(Altman) Bankroto tikimybe:");
		add(JLabel16);
		JLabel16.setForeground(new Color(102,102,153));
		JLabel16.setBounds(294,204,180,26);
		JLabel17.setText("(Springate) Bankroto tikimybe:");
		add(JLabel17);
		JLabel17.setForeground(new Color(102,102,153));
		JLabel17.setBounds(294,234,200,26);
		JLabel18.setText("(Fulmer) Bankroto tikimybe:");
		add(JLabel18);
		JLabel18.setForeground(new Color(102,102,153));
		JLabel18.setBounds(294,264,200,26);
		JButton1.setText("Skaiciuoti");
		add(JButton1);
		JButton1.setBackground(new Color(228,228,228));
		JButton1.setForeground(new Color(255,40,40));
		JButton1.setBounds(300,305,120,28);
		// Results are written only by code, so the three output fields are made read-only.
		JTextField12.setSelectionColor(new Color(228,228,228));
		JTextField12.setEditable(false);
		add(JTextField12);
		JTextField12.setBounds(500,204,180,22);
		JTextField13.setSelectionColor(new Color(228,228,228));
		JTextField13.setEditable(false);
		add(JTextField13);
		JTextField13.setBounds(500,234,180,22);
		JTextField14.setSelectionColor(new Color(228,228,228));
		JTextField14.setEditable(false);
		add(JTextField14);
		JTextField14.setBounds(500,264,180,22);
		// A single listener instance serves the button, and a single focus listener serves all
		// inputs; each one dispatches by comparing the event source.
		SymAction lSymAction = new SymAction();
		JButton1.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus();
		JTextField1.addFocusListener(aSymFocus);
		JTextField5.addFocusListener(aSymFocus);
		JTextField2.addFocusListener(aSymFocus);
		JTextField6.addFocusListener(aSymFocus);
		JTextField3.addFocusListener(aSymFocus);
		JTextField7.addFocusListener(aSymFocus);
		JTextField4.addFocusListener(aSymFocus);
		JTextField8.addFocusListener(aSymFocus);
		JTextField9.addFocusListener(aSymFocus);
		JTextField10.addFocusListener(aSymFocus);
		JTextField11.addFocusListener(aSymFocus);
		
	}
	
	JLabel	JLabel1   = new JLabel();
	JLabel	JLabel2   = new JLabel();
	JTextField	JTextField1   = new JTextField();
	JTextField	JTextField2   = new JTextField();
	JLabel	JLabel3   = new JLabel();
	JTextField	JTextField3   = new JTextField();
	JLabel	JLabel4   = new JLabel();
	JLabel	JLabel5   = new JLabel();
	JTextField	JTextField4   = new JTextField();
	JTextField	JTextField5   = new JTextField();
	JTextField	JTextField6   = new JTextField();
	JLabel	JLabel6   = new JLabel();
	JLabel	JLabel7   = new JLabel();
	JLabel	JLabel8   = new JLabel();
	JLabel	JLabel9   = new JLabel();
	JTextField	JTextField7   = new JTextField();
	JTextField	JTextField8   = new JTextField();
	JLabel	JLabel10   = new JLabel();
	JLabel	JLabel11   = new JLabel();
	JTextField	JTextField9   = new JTextField();
	JTextField	JTextField10   = new JTextField();
	JLabel	JLabel12   = new JLabel();
	JTextField	JTextField11   = new JTextField();
	JLabel	JLabel13   = new JLabel();
	JLabel	JLabel15   = new JLabel();
	JLabel	JLabel16   = new JLabel();
	JLabel	JLabel17   = new JLabel();
	JLabel	JLabel18   = new JLabel();
	JButton	JButton1   = new JButton();
	JTextField	JTextField12   = new JTextField();
	JTextField	JTextField13   = new JTextField();
	JTextField	JTextField14   = new JTextField();
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == JButton1)
				JButton1_actionPerformed(event);
		}
	}

	/**
	 * Runs only when every okN flag is true. It parses all eleven inputs, checks that the totals
	 * used as divisors are nonzero and that the balance sheet balances, and then fills the three
	 * outputs. Each failed check colours the fields involved red and writes the same message to
	 * all three outputs.
	 */
	void JButton1_actionPerformed(ActionEvent event) {
		if(ok1&ok2&ok3&ok4&ok5&ok6&ok7&ok7&ok8&ok9&ok10&ok11){

			// Clears red marks left by an earlier failed check before the new checks run.
			JTextField1.setBackground(new Color(255,255,255));
			JTextField2.setBackground(new Color(255,255,255));
			JTextField3.setBackground(new Color(255,255,255));
			JTextField4.setBackground(new Color(255,255,255));
			JTextField5.setBackground(new Color(255,255,255));
			JTextField6.setBackground(new Color(255,255,255));
			JTextField7.setBackground(new Color(255,255,255));
			JTextField8.setBackground(new Color(255,255,255));
			JTextField9.setBackground(new Color(255,255,255));
			JTextField10.setBackground(new Color(255,255,255));
			JTextField11.setBackground(new Color(255,255,255));
			// These locals hide the same-named fields, and only the locals are used below. The okN
			// flags come from the last focus loss, so these parses rely on that earlier check.
			Double cash = Double.valueOf(JTextField1.getText());
			Double accRec = Double.valueOf(JTextField2.getText());
			Double inv = Double.valueOf(JTextField3.getText());
			Double fixass = Double.valueOf(JTextField4.getText());
			Double accPay = Double.valueOf(JTextField5.getText());
			Double ltd = Double.valueOf(JTextField6.getText());
			Double stock = Double.valueOf(JTextField7.getText());
			Double retear = Double.valueOf(JTextField8.getText());
			Double sales = Double.valueOf(JTextField9.getText());
			Double cgs = Double.valueOf(JTextField10.getText());
			Double gcaexp = Double.valueOf(JTextField11.getText());
			// tass is total assets and inc is sales minus both cost fields. For example, sales
			// 100, cgs 60 and gcaexp 20 give inc 20.
			double tass=cash+accRec+inv+fixass;
			double inc=sales-cgs-gcaexp;
			// The checks run in order and only the first one that matches fires. tass divides A,
			// B, C and E, accPay+ltd divides D and a second-score term, and tass-accPay divides
			// two second-score terms.
			if(tass==0) {
				JTextField1.setBackground(new Color(255,155,155));
				JTextField2.setBackground(new Color(255,155,155));
				JTextField3.setBackground(new Color(255,155,155));
				JTextField4.setBackground(new Color(255,155,155));
				JTextField12.setText("Patikrinkite ivestas reiksmes");
				JTextField13.setText("Patikrinkite ivestas reiksmes");
				JTextField14.setText("Patikrinkite ivestas reiksmes");
			}
			else if(accPay+ltd==0){
				JTextField5.setBackground(new Color(255,155,155));
				JTextField6.setBackground(new Color(255,155,155));
				JTextField12.setText("Patikrinkite ivestas reiksmes");
				JTextField13.setText("Patikrinkite ivestas reiksmes");
				JTextField14.setText("Patikrinkite ivestas reiksmes");
			}
			else if(tass-accPay==0){
				JTextField1.setBackground(new Color(255,155,155));
				JTextField2.setBackground(new Color(255,155,155));
				JTextField3.setBackground(new Color(255,155,155));
				JTextField4.setBackground(new Color(255,155,155));
				JTextField5.setBackground(new Color(255,155,155));
				JTextField12.setText("Patikrinkite ivestas reiksmes");
				JTextField13.setText("Patikrinkite ivestas reiksmes");
				JTextField14.setText("Patikrinkite ivestas reiksmes");
			}
			else if(Math.abs(tass-(accPay+ltd+stock+retear))>1e-9*Math.abs(tass)){
				JTextField1.setBackground(new Color(255,155,155));
				JTextField2.setBackground(new Color(255,155,155));
				JTextField3.setBackground(new Color(255,155,155));
				JTextField4.setBackground(new Color(255,155,155));
				JTextField5.setBackground(new Color(255,155,155));
				JTextField6.setBackground(new Color(255,155,155));
				JTextField7.setBackground(new Color(255,155,155));
				JTextField8.setBackground(new Color(255,155,155));
				JTextField12.setText("Patikrinkite ivestas reiksmes");
				JTextField13.setText("Patikrinkite ivestas reiksmes");
				JTextField14.setText("Patikrinkite ivestas reiksmes");
			}
			else{
				// Weighted ratios whose result goes to JTextField13, on the Springate row.
				double y=(1.03*(cash/tass)+3.07*(inc/tass)+0.66*(inc/(accPay))+0.4*(sales/tass));
				// Maps y to 1/(1+e^(0.862y)), so y=0 gives 0.5 and larger y moves toward 0. For
				// example, y=2 gives e^1.724≈5.61, which yields about 0.151.
				JTextField13.setText(Double.toString(1/(1+Math.exp(y*0.862))));
				// Reuses y. The divisors sales, inv and fixass are the zero-rejecting fields 3, 4
				// and 9, and accPay+ltd and tass-accPay were checked above.
				y=inv/sales*-0.108-1.583*accRec/inv-10.78*cash/tass+(accRec+cash)/(accPay+ltd)*3.074+(inc/(tass-accPay))*0.486-4.35*ltd/(tass-accPay)+0.11*sales/fixass;
				// Same logistic form with scale 0.23883; the result goes to JTextField14, on the
				// Fulmer row.
				JTextField14.setText(Double.toString(1/(1+Math.exp(y*0.23883))));
				// Five ratios, four over total assets and D as stock over accPay+ltd, which feed
				// the score on the Altman row.
				Double A=cash/tass;
				Double B=retear/tass;
				Double C=inc/tass;
				Double D=stock/(accPay+ltd);
				Double E=sales/tass;
				
				// With scale 2.675, y=1 gives e^2.675≈14.51, which yields about 0.0645.
				y=1.2*A+1.4*B+3.3*C+0.6*D+0.999*E;
				JTextField12.setText(Double.toString(1/(1+Math.exp(y*2.675))));
			}
		}
		else {
			// Asks for focus on each input in turn, so focus changes can run the focus-lost checks
			// that colour invalid fields red. The outputs then show a prompt instead of results.
			JTextField1.requestFocus();
			JTextField2.requestFocus();
			JTextField3.requestFocus();
			JTextField4.requestFocus();
			JTextField5.requestFocus();
			JTextField6.requestFocus();
			JTextField7.requestFocus();
			JTextField8.requestFocus();
			JTextField9.requestFocus();
			JTextField10.requestFocus();
			JTextField11.requestFocus();
			JTextField12.setText("Ziurekite i raudonas reiksmes");
			JTextField13.setText("Ziurekite i raudonas reiksmes");
			JTextField14.setText("Ziurekite i raudonas reiksmes");
			}
	}

	/**
	 * Routes each focus loss to the handler of the field it came from; the three output fields
	 * have no listener.
	 */
	class SymFocus extends java.awt.event.FocusAdapter {
		public void focusLost(FocusEvent event) {
			Object object = event.getSource();
			if (object == JTextField1)
				JTextField1_focusLost(event);
			else if (object == JTextField5)
				JTextField5_focusLost(event);
			else if (object == JTextField2)
				JTextField2_focusLost(event);
			else if (object == JTextField6)
				JTextField6_focusLost(event);
			else if (object == JTextField3)
				JTextField3_focusLost(event);
			else if (object == JTextField7)
				JTextField7_focusLost(event);
			else if (object == JTextField4)
				JTextField4_focusLost(event);
			else if (object == JTextField8)
				JTextField8_focusLost(event);
			else if (object == JTextField9)
				JTextField9_focusLost(event);
			else if (object == JTextField10)
				JTextField10_focusLost(event);
			else if (object == JTextField11)
				JTextField11_focusLost(event);
		}
	}
	/**
	 * Sets the field white before parsing, so a valid entry clears an earlier red mark. Any text
	 * Double.valueOf accepts counts as valid, including surrounding spaces or exponents such as
	 * "1e3"; empty text throws, which turns the field red and clears the flag.
	 */
	void JTextField1_focusLost(FocusEvent event) {
		try{
			JTextField1.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField1.getText());
			ok1=true;
		}
		catch (NumberFormatException exc) {
		JTextField1.setBackground(new Color(255,155,155));
		ok1=false;
		}
	}

	/**
	 * Same check for accPay; zero is allowed here, and a zero sum with ltd is caught in the button
	 * handler.
	 */
	void JTextField5_focusLost(FocusEvent event) {
		try{
			JTextField5.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField5.getText());
			ok5=true;
		}
		catch (NumberFormatException exc) {
			JTextField5.setBackground(new Color(255,155,155));
			ok5=false;
		}
	}

	/**
	 * Same check for accRec; zero is allowed.
	 */
	void JTextField2_focusLost(FocusEvent event) {
		try{
			JTextField2.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField2.getText());
			ok2=true;
		}
		catch (NumberFormatException exc) {
			JTextField2.setBackground(new Color(255,155,155));
			ok2=false;
		}
	}

	/**
	 * Same check for ltd; zero is allowed.
	 */
	void JTextField6_focusLost(FocusEvent event) {
		try{
			JTextField6.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField6.getText());
			ok6=true;
		}
		catch (NumberFormatException exc) {
			JTextField6.setBackground(new Color(255,155,155));
			ok6=false;
		}
	}

	/**
	 * Stricter than the plain handlers, because inv divides accRec in the second score. A parsed 0
	 * is treated like unparsable text, turning the field red and clearing ok3.
	 */
	void JTextField3_focusLost(FocusEvent event) {
		try{
			double v=Double.valueOf(JTextField3.getText());
			if(v!=0) { JTextField3.setBackground(new Color(255,255,255)); ok3=true;}else {
				JTextField3.setBackground(new Color(255,155,155));
				ok3=false;
			}
		}
		catch (NumberFormatException exc) {
			JTextField3.setBackground(new Color(255,155,155));
			ok3=false;
		}
	}

	/**
	 * Same check for stock; zero is allowed.
	 */
	void JTextField7_focusLost(FocusEvent event) {
		try{
			JTextField7.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField7.getText());
			ok7=true;
		}
		catch (NumberFormatException exc) {
			JTextField7.setBackground(new Color(255,155,155));
			ok7=false;
		}
	}

	/**
	 * Rejects 0 as well as unparsable text, because fixass divides sales in the second score.
	 */
	void JTextField4_focusLost(FocusEvent event) {
		try{
			double v=Double.valueOf(JTextField4.getText());
			if(v!=0) { JTextField4.setBackground(new Color(255,255,255)); ok4=true;}else {
				JTextField4.setBackground(new Color(255,155,155));
				ok4=false;
			}
		}
		catch (NumberFormatException exc) {
			JTextField4.setBackground(new Color(255,155,155));		
			ok4=false;
		}
	}

	/**
	 * Same check for retear; zero is allowed.
	 */
	void JTextField8_focusLost(FocusEvent event) {
		try{
			JTextField8.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField8.getText());
			ok8=true;
		}
		catch (NumberFormatException exc) {
			JTextField8.setBackground(new Color(255,155,155));
			ok8=false;
		}
	}

	/**
	 * Rejects 0 as well as unparsable text, because sales divides inv in the second score.
	 */
	void JTextField9_focusLost(FocusEvent event) {
		try{
			double v=Double.valueOf(JTextField9.getText());
			if(v!=0) { JTextField9.setBackground(new Color(255,255,255)); ok9=true;}else {
				JTextField9.setBackground(new Color(255,155,155));
				ok9=false;
			}
		}
		catch (NumberFormatException exc) {
			JTextField9.setBackground(new Color(255,155,155));
			ok9=false;
		}
	}

	/**
	 * Same check for cgs; zero is allowed.
	 */
	void JTextField10_focusLost(FocusEvent event) {
		try{
			JTextField10.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField10.getText());
			ok10=true;
		}
		catch (NumberFormatException exc) {
			JTextField10.setBackground(new Color(255,155,155));
			ok10=false;
		}
	}

	/**
	 * Same check for gcaexp, the last input in the dispatch chain; zero is allowed.
	 */
	void JTextField11_focusLost(FocusEvent event) {		
		try{
			JTextField11.setBackground(new Color(255,255,255));
			Double.valueOf(JTextField11.getText());
			ok11=true;
		}
		catch (NumberFormatException exc) {
			JTextField11.setBackground(new Color(255,155,155));
			ok11=false;
		}
	}
}
