/*
 * Holds one cell value string; the part, price, cost and commission accessors all return null here
 * and are left for subclasses to fill in.
 */
package ingen.oasis.interapp.plu;

import java.math.BigDecimal;

public class PriceHistory_selection {
	
	String strCellValue;
	public PriceHistory_selection(String str){
		strCellValue = str;
	}
	
	public String getCellValue(){
		return strCellValue;
	}	
	
	public String getPart(){
	 return null; //to be filled by subclass
	}

	public BigDecimal getPrice(){
	 return null;
	}

	
	public BigDecimal getCost(){
	 return null;
	}
	
	public BigDecimal getCommission(){
		 return null;
	}
}
