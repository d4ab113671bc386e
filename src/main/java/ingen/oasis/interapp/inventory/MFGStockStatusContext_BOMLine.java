/*
 * Holds one bill-of-materials line for a stock-status lookup: a quantity, fixture type,
 * manufacturer ID and part number, set once at construction and read through getters.
 */
package ingen.oasis.interapp.inventory;

import java.math.BigDecimal;

public class MFGStockStatusContext_BOMLine
{
	BigDecimal bdQuantity;
	String strManufacturerID;
	String strFixtureType;
	String strPartNumber;
	
	/**
	 * The arguments come in a different order from the fields, with fixture type before
	 * manufacturer ID.
	 */
	public MFGStockStatusContext_BOMLine (BigDecimal bdQuantity, String strFixtureType, String strManufacturerID, String strPartNumber)
	{
		this.bdQuantity = bdQuantity;
		this.strManufacturerID = strManufacturerID;
		this.strFixtureType = strFixtureType;
		this.strPartNumber = strPartNumber;
	}
	
	public BigDecimal getQuantity ()
	{
		return bdQuantity;
	}
	
	public String getManufacturerID ()
	{
		return strManufacturerID;
	}
	
	public String getFixtureType ()
	{
		return strFixtureType;
	}
	
	public String getPartNumber ()
	{
		return strPartNumber;
	}
}
