/*
 * Gathers existing invoice lines tied to one purchase-order line and then writes one new line onto
 * the invoice. add() sorts each line by quantity sign, invoice direction and overage/lot flags
 * into counters and a price total, and removes part lines from the invoice. create() reads those
 * totals under one of three customer-invoice modes to set the new line's quantity and price, so
 * every add() belongs before create(). setUnity() changes price scaling in two of the modes.
 */
package ixraren.chs.payments;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

public class InvoiceSet
{
	/**
	 * Filled by add(): nCount and nCountRMA sum part lines with non-negative and negative
	 * quantity, and the Invoiced pair sums plain lines on sell invoices.
	 */
	int nCount = 0;
	int nCountRMA = 0;
	int nCountInvoiced = 0;
	int nCountRMAInvoiced = 0;
	/**
	 * Sell invoices add overage and lot net prices here; on other invoices each plain line
	 * overwrites it, so the last one added counts.
	 */
	BigDecimal bdPrice = Constants.bd0;
	CHSC_INVOICE invoice;
	CHSC_INVOICELINE lineModel;
	boolean bUnity = false;
	
	public void setUnity()
	{
		this.bUnity = true;
	}
	
	public InvoiceSet(CHSC_INVOICE invoice, CHSC_INVOICELINE line)
	{
		this.invoice = invoice;
		this.lineModel = line;
	}
	
	CHSC_POLINE linePO = null;
	
	public InvoiceSet(CHSC_INVOICE invoice, CHSC_POLINE linePO)
	{
		this.invoice = invoice;
		this.linePO = linePO;
	}
	
	public void add(CHSC_INVOICELINE lineInvoice)
	{
		BigDecimal bdTotal = lineInvoice.getNetPrice();
		// Sell example: a plain part line of quantity 3 raises nCountInvoiced by 3 and, because
		// nRealCount is negated, lowers nCount by 3; on other invoices nCount rises by 3.
		if(lineInvoice.getQuantity() >= 0)
		{
			int nRealCount = lineInvoice.getQuantity();
			if(lineInvoice.getInvoice().isSell())
			{
				if(lineInvoice.isOverage() || lineInvoice.isLot())
				{
					if(lineInvoice.getNetPrice() != null)
					{
						bdPrice = bdPrice.add(lineInvoice.getNetPrice());
					}
				}
				else
				{
					nCountInvoiced += nRealCount;
					nRealCount = -lineInvoice.getQuantity();
				}
			}
			else
			{
				if(lineInvoice.isOverage() || lineInvoice.isLot())
				{
				}
				else
				{
					bdPrice = bdTotal == null ? Constants.bd0 : bdTotal;
				}
				
			}
			
			if(lineInvoice.isPart())
			{
				invoice.removeLine(lineInvoice);
				nCount += nRealCount;
			}
		}
		else //RMA
		{
			int nRealCount = lineInvoice.getQuantity();
			if(lineInvoice.getInvoice().isSell())
			{
				if(lineInvoice.isOverage() || lineInvoice.isLot())
				{
					if(lineInvoice.getNetPrice() != null)
					{
						bdPrice = bdPrice.add(lineInvoice.getNetPrice());
					}
				}
				else
				{
					nCountRMAInvoiced += nRealCount;
					nRealCount = -lineInvoice.getQuantity();
				}
			}
			else
			{
				if(lineInvoice.isOverage() || lineInvoice.isLot())
				{
				}
				else
				{
					bdPrice = bdTotal == null ? Constants.bd0 : bdTotal;
				}
			}
			if(lineInvoice.isPart())
			{
				invoice.removeLine(lineInvoice);
				nCountRMA += nRealCount;
			}
		}
	}
	
	void setPartDescription(CHSC_POLINE linePO, CHSC_INVOICELINE lineNew, String strPartNumber)
	{
		// Unless the preference reads "Y" (default "N"), the new line gets a part-specific
		// description; with "Y" this method changes nothing.
		boolean bInvoiceAsOrdered = CHSC_PREFERENCES.getPreference("INVOICE_AS_ORDERED", "N").equals("Y");
		if(!bInvoiceAsOrdered)
		{
			// A different part gets its own number and a "Part of:" note naming the PO part,
			// placed after any template description.
			if(StringExtras.isEqualNULL(linePO.getPartNumber(), strPartNumber))
				lineNew.setDescription(lineModel.getDescription());
			else
			{
				lineNew.setPartNumber(strPartNumber);
				if(!StringExtras.isBlankNULL(lineModel.getDescription()))
					lineNew.setDescription(lineModel.getDescription() + "\n Part of: " + linePO.getPartNumber());
				else
					lineNew.setDescription("Part of: " + linePO.getPartNumber());
			}
		}
	}
	
	public void create(int nCustomerInvoice, CHSC_POLINE linePO, String strPartNumber)
	throws SQLException
	{
		// Without a template the line comes straight from the PO line, with its quantity reduced
		// by sell-invoiced units, e.g. ordered 10 and invoiced 4 gives 6.
		if(linePO != null && lineModel == null)
		{
			CHSC_INVOICELINE lineNew;
			lineNew = invoice.addLine(-1);
			lineNew.set(linePO);
			lineNew.setPartNumber(strPartNumber);
			lineNew.setDescription(linePO.getDescription());
			lineNew.setQuantity(linePO.getQuantity() - nCountInvoiced);
			lineNew.setNetPrice(linePO.getSellPrice());
			return;
		}
		// Overage and lot templates add no line at all.
		if(!lineModel.isOverage() && !lineModel.isLot())
			switch(nCustomerInvoice)
			{
				case 3:
				{
					CHSC_INVOICELINE lineNew = invoice.addLine(-1);
					lineNew.set(linePO);
					setPartDescription(linePO, lineNew, strPartNumber);
					// Example: bdPrice 120 and PO net 100 give a surcharge of 20, so sell 150
					// becomes 170; a zero or negative difference keeps the sell price.
					BigDecimal bdDiff = bdPrice.subtract(linePO.getNetPrice()==null ? Constants.bd0 : linePO.getNetPrice());
					if(bdDiff.doubleValue() > 0)
						lineNew.setNetPrice(linePO.getSellPrice().add(bdDiff));
					else
						lineNew.setNetPrice(linePO.getSellPrice());
					lineNew.setQuantity(0);
				}
				break;
				case 2:
				{
					CHSC_INVOICELINE lineNew = invoice.addLine(-1);
					lineNew.set(linePO);
					setPartDescription(linePO, lineNew, strPartNumber);
					if(!bUnity && linePO.getNetPrice() != null && linePO.getNetPrice() != null && linePO.getNetPrice().doubleValue() != 0 && bdPrice.doubleValue() != 0)
					{//compute new price
						// The second argument is the rounding mode, not a scale. Example: sell 150.00,
						// bdPrice 80.00, net 100.00 gives 120.0000, capped at the sell price.
						BigDecimal bdP = linePO.getSellPrice().multiply(bdPrice).divide(linePO.getNetPrice(),BigDecimal.ROUND_HALF_UP);
						if(bdP.compareTo(linePO.getSellPrice()) > 0)
							bdP = linePO.getSellPrice();
						lineNew.setNetPrice(bdP);
					}
					else
						lineNew.setNetPrice(linePO.getSellPrice());
					// Forward part quantity comes first, then a negative return quantity, else 0;
					// e.g. nCount 0 and nCountRMA -2 give -2.
					if(nCount > 0)
						lineNew.setQuantity(nCount);
					else
						if(nCountRMA < 0)
							lineNew.setQuantity(nCountRMA);
						else
							lineNew.setQuantity(0);
				}
				break;
				default: //case 1 and others
				{
					CHSC_INVOICELINE lineNew = invoice.addLine(-1);
					lineNew.set(linePO);
					setPartDescription(linePO, lineNew, strPartNumber);
					lineNew.setQuantity(linePO.getQuantity() - nCountInvoiced);
					// Unity here enables the sell × collected ÷ net scaling that case 2 turns off,
					// without the cap at the sell price.
					if(bUnity && linePO.getNetPrice() != null && linePO.getNetPrice().doubleValue() != 0 && bdPrice.doubleValue() != 0)
					{
						lineNew.setNetPrice(linePO.getSellPrice().multiply(bdPrice).divide(linePO.getNetPrice(),BigDecimal.ROUND_HALF_UP));
					}
					else
						lineNew.setNetPrice(linePO.getSellPrice());
				}
				break;
			}
	}
}
