/*
 * Static database connection settings and table names shared across the program; the four table
 * names are built from expnum and tblnum.
 */
package data;

public class Config {
		public static String url="jdbc:mysql://localhost:3306/experiment";
		public static String userName="root";
		public static String password="";
		public static String expnum="2";
		public static String tblnum="4";
		
		/**
		 * Computed once at class load, so later changes to expnum or tblnum do not update these
		 * names; with "2" and "4" this one is rep2_experiment_portfel_v4.
		 */
		public static String tablePortfel="rep"+expnum+"_experiment_portfel_v"+tblnum;
		public static String tablePredict="rep"+expnum+"_experiment_predict_v"+tblnum;
		public static String tableProfit="rep"+expnum+"_experiment_profit_v"+tblnum;
		public static String pricetable=expnum+"experiment__strategy_predict_v"+tblnum;

	}
