/*
 * Turns one formula token into a price level and a value kind, then reads that value from a Part.
 * BOOKPRICE and BOOKCOMM are level 0; P<n> or PRICE<n>, COST<n>, COMM<n> and OVER<n> cover levels
 * 1 to 15. Any other token leaves both fields UNKNOWN, so isValid is false. getValue uses the kind
 * to call the matching per-level getter on the Part.
 */
package ixraren.chs.plu.math;

import ingen.oasis.interapp.plu.Part;

import java.math.BigDecimal;
import java.sql.SQLException;

import norian.util.Debug;

public class Column implements Value {
	/**
	 * Sentinel chosen apart from level 0 and from the kind codes 1 to 4.
	 */
	final static int UNKNOWN = -1000;
	final static int COL_PRICE = 1; 
	final static int COL_COST = 2;
	final static int COL_COMMISSION = 3;
	final static int COL_OVERAGE_SPLIT = 4;
	
	int nLevel = UNKNOWN;
	int nColumn = UNKNOWN;
	
	/**
	 * Matching is exact and case-sensitive, so callers upper-case first; for example "COST7" gives
	 * level 7 with COL_COST, while "P16" or "COST0" matches nothing and stays invalid. A null
	 * string throws NullPointerException from the switch.
	 */
	public Column(String strValue) {
		 switch (strValue) {
		 	// book prices have level 0
		 	case "BOOKPRICE": nLevel = 0; nColumn = COL_PRICE; break;
		 	case "BOOKCOMM": nLevel = 0; nColumn = COL_COMMISSION; break;
			
			case "P1": case "PRICE1": nLevel = 1; nColumn = COL_PRICE; break;
			case "COST1": nLevel = 1; nColumn = COL_COST; break;
			case "COMM1": nLevel = 1; nColumn = COL_COMMISSION; break;
			case "OVER1": nLevel = 1; nColumn = COL_OVERAGE_SPLIT; break;
	 	
			case "P2": case "PRICE2": nLevel = 2; nColumn = COL_PRICE; break;
			case "COST2": nLevel = 2; nColumn = COL_COST; break;
			case "COMM2": nLevel = 2; nColumn = COL_COMMISSION; break;
			case "OVER2": nLevel = 2; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P3": case "PRICE3": nLevel = 3; nColumn = COL_PRICE; break;
			case "COST3": nLevel = 3; nColumn = COL_COST; break;
			case "COMM3": nLevel = 3; nColumn = COL_COMMISSION; break;
			case "OVER3": nLevel = 3; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P4": case "PRICE4": nLevel = 4; nColumn = COL_PRICE; break;
			case "COST4": nLevel = 4; nColumn = COL_COST; break;
			case "COMM4": nLevel = 4; nColumn = COL_COMMISSION; break;
			case "OVER4": nLevel = 4; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P5": case "PRICE5": nLevel = 5; nColumn = COL_PRICE; break;
			case "COST5": nLevel = 5; nColumn = COL_COST; break;
			case "COMM5": nLevel = 5; nColumn = COL_COMMISSION; break;
			case "OVER5": nLevel = 5; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P6": case "PRICE6": nLevel = 6; nColumn = COL_PRICE; break;
			case "COST6": nLevel = 6; nColumn = COL_COST; break;
			case "COMM6": nLevel = 6; nColumn = COL_COMMISSION; break;
			case "OVER6": nLevel = 6; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P7": case "PRICE7": nLevel = 7; nColumn = COL_PRICE; break;
			case "COST7": nLevel = 7; nColumn = COL_COST; break;
			case "COMM7": nLevel = 7; nColumn = COL_COMMISSION; break;
			case "OVER7": nLevel = 7; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P8": case "PRICE8": nLevel = 8; nColumn = COL_PRICE; break;
			case "COST8": nLevel = 8; nColumn = COL_COST; break;
			case "COMM8": nLevel = 8; nColumn = COL_COMMISSION; break;
			case "OVER8": nLevel = 8; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P9": case "PRICE9": nLevel = 9; nColumn = COL_PRICE; break;
			case "COST9": nLevel = 9; nColumn = COL_COST; break;
			case "COMM9": nLevel = 9; nColumn = COL_COMMISSION; break;
			case "OVER9": nLevel = 9; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P10": case "PRICE10": nLevel = 10; nColumn = COL_PRICE; break;
			case "COST10": nLevel = 10; nColumn = COL_COST; break;
			case "COMM10": nLevel = 10; nColumn = COL_COMMISSION; break;
			case "OVER10": nLevel = 10; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P11": case "PRICE11": nLevel = 11; nColumn = COL_PRICE; break;
			case "COST11": nLevel = 11; nColumn = COL_COST; break;
			case "COMM11": nLevel = 11; nColumn = COL_COMMISSION; break;
			case "OVER11": nLevel = 11; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P12": case "PRICE12": nLevel = 12; nColumn = COL_PRICE; break;
			case "COST12": nLevel = 12; nColumn = COL_COST; break;
			case "COMM12": nLevel = 12; nColumn = COL_COMMISSION; break;
			case "OVER12": nLevel = 12; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P13": case "PRICE13": nLevel = 13; nColumn = COL_PRICE; break;
			case "COST13": nLevel = 13; nColumn = COL_COST; break;
			case "COMM13": nLevel = 13; nColumn = COL_COMMISSION; break;
			case "OVER13": nLevel = 13; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P14": case "PRICE14": nLevel = 14; nColumn = COL_PRICE; break;
			case "COST14": nLevel = 14; nColumn = COL_COST; break;
			case "COMM14": nLevel = 14; nColumn = COL_COMMISSION; break;
			case "OVER14": nLevel = 14; nColumn = COL_OVERAGE_SPLIT; break;
			
			case "P15": case "PRICE15": nLevel = 15; nColumn = COL_PRICE; break;
			case "COST15": nLevel = 15; nColumn = COL_COST; break;
			case "COMM15": nLevel = 15; nColumn = COL_COMMISSION; break;
			case "OVER15": nLevel = 15; nColumn = COL_OVERAGE_SPLIT; break;
		 }
	}
	/**
	 * Both fields are set together in every case, so checking both only guards the unmatched case.
	 */
	public boolean isValid() {
		return nLevel != UNKNOWN && nColumn != UNKNOWN;
	}
	/**
	 * Returns null when the getter throws SQLException, which is logged, or when the kind is
	 * unknown; callers such as Divide then yield null as well.
	 */
	public BigDecimal getValue(Part data) {
		BigDecimal bd = null;
		try {
			switch (nColumn) {
			case COL_PRICE: bd = data.getPriceAtLevel(nLevel); break;
			case COL_COST: bd = data.getCostAtLevel(nLevel); break;
			case COL_COMMISSION: bd = data.getCommissionAtLevel(nLevel); break;
			case COL_OVERAGE_SPLIT: bd = data.getOverageSplitAtLevel(nLevel); break;
			}
		} catch (SQLException ex) {
			Debug.getInstance().log(ex);
		}
		return bd;
	}
}
