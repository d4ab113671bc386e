/*
 * Flattened copy of one quote line or purchase-order line. setValues reads the UID, quantity code,
 * quantity, type, manufacturer ID, part, description and note from whichever line type the wrapped
 * DBObject is, and the getters serve those copies to the dialog. Any other object type leaves
 * every field at its default: quantity 0, UID 0, strings null. Manufacturer lookups go through the
 * manufacturers factory on each call and fall back to the stored ID. isOption and isBlank classify
 * a line by its quantity code and part number.
 */
package ingen.oasis.core.feature.forms;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

/**
 * Transaction Row.
 *
 */
public class TransactionRow
{
	/**
	 * Source line; setObject replaces it without re-reading the fields, so setValues must run
	 * afterwards for the copies to match the new object.
	 */
	private DBObject	dbo;
	private String	strCode;
	private int		nUID;
	private int		nQTY;
	private String	strType;
	private String	strMFG;
	private String	strPart;
	private String	strDescription;
	private String	strNote;
	
	public TransactionRow(DBObject dbo)
	{
		this.dbo = dbo;
		this.nQTY = 0;
		setValues();
	}
	
	public void setValues()
	{	
		if(this.dbo instanceof CHSC_QUOTELINE)
		{
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)this.dbo;
			
			if(line != null)
			{
				setUID(line.getLineUID());
				// Quote lines supply the quantity code name and base quantity, while the PO branch
				// below uses getQuantityCode and getQuantity.
				setCode(line.getQuantityCodeName());
				setQTY(line.getBaseQuantity());
				setType(line.getType());
				setMFG(line.getManufacturerID());
				setPart(line.getPartNumber());
				setDescription(line.getDescription());
				setNote(line.getLineNote());
			}
		}
		else if(this.dbo instanceof CHSC_POLINE)
		{
			CHSC_POLINE line = (CHSC_POLINE)this.dbo;
			
			if(line != null)
			{
				setUID(line.getLineUID());
				setCode(line.getQuantityCode());
				setQTY(line.getQuantity());
				setType(line.getFixtureType());
				setMFG(line.getManufacturerID());
				setPart(line.getPartNumber());
				setDescription(line.getDescription());
				setNote(line.getLineNote());
			}
		}
	}
	
	/**
	 * Compares the code exactly and case-sensitively with three names, so "Win Option" is an
	 * option but "option" is not; a null code never is.
	 */
	public boolean isOption(){
		if(getCode() != null){
			if(getCode().equals("Option") || getCode().equals("Win Option") || getCode().equals("Pending Option"))
				return true;
		}
		
		return false;
	}
	
	/**
	 * A line counts as blank when its part number is null or blank according to
	 * StringExtras.isBlankNULL.
	 */
	public boolean isBlank(){
		return StringExtras.isBlankNULL(getPart());
	}
	
	public DBObject getObject(){
		return this.dbo;
	}
	
	public void setObject(DBObject dbo){
		this.dbo = dbo;
	}
	
	public int getUID()
	{
		return this.nUID;
	}
	
	public void setUID(int nUID)
	{
		this.nUID = nUID;
	}
	
	public int getQTY()
	{
		return this.nQTY;
	}
	
	public void setQTY(int nQTY)
	{
		this.nQTY = nQTY;
	}
	
	/**
	 * BigDecimal.intValue truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2, and values
	 * beyond int range keep only the low 32 bits; a null leaves the quantity unchanged.
	 */
	public void setQTY(BigDecimal bdQTY)
	{
		if(bdQTY != null)
			nQTY = bdQTY.intValue();
	}
	
	public String getCode()
	{
		return this.strCode;
	}
	
	public void setCode(String strCode)
	{
		this.strCode = strCode;
	}
	
	public String getDescription()
	{
		return this.strDescription;
	}
	
	public void setDescription(String strDescription)
	{
		this.strDescription = strDescription;
	}
	
	public String getMFG()
	{
		return this.strMFG;
	}
	
	/**
	 * Starts from the raw ID and replaces it only with a non-blank name from the lookup; it logs
	 * any lookup exception rather than throwing it, so a failed lookup returns the stored ID,
	 * which may be null.
	 */
	public String getManufacturerName(UserContext context)
	{
		String strName = strMFG;
		
		try
		{
			String str = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, this.strMFG);
			
			if(!StringExtras.isBlankNULL(str))
				strName = str;
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
		
		return strName;
	}
	
	/**
	 * Same fallback rule as getManufacturerName, but asks the factory for the manufacturer's
	 * display ID.
	 */
	public String getMFGDisplayID(UserContext context)
	{
		String strName = strMFG;
		
		try
		{
			String str = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, this.strMFG);
			
			if(!StringExtras.isBlankNULL(str))
				strName = str;
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
		
		return strName;
	}
	
	public void setMFG(String strMFG)
	{
		this.strMFG = strMFG;
	}
	
	public String getNote()
	{
		return this.strNote;
	}
	
	public void setNote(String strNote)
	{
		this.strNote = strNote;
	}
	
	public String getPart()
	{
		return this.strPart;
	}
	
	public void setPart(String strPart)
	{
		this.strPart = strPart;
	}
	
	public String getType()
	{
		return this.strType;
	}
	
	public void setType(String strType)
	{
		this.strType = strType;
	}
}
