/*
 * Builds a breakout document that splits a quote's visible lines into one table per group, plus a
 * summary table. A group is a manufacturer, a parent company for combined brands, a courtesy-quote
 * variant of a manufacturer, or the resell company for rep sell lines. A first pass over the lines
 * collects the groups into a set; string IDs are then resolved to manufacturer records and
 * everything is sorted by text. A second pass per group copies member lines into its table and
 * sums sell and net totals. Won options open "Option" header rows whose subtotal text is filled in
 * later. in() decides membership for manufacturer groups.
 */
package ixraren.chs.quotes.printrenderer;

import ingen.oasis.core.exceptions.HardStop;

import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class BreakoutCopy extends Document{
  /**
   * Suffix appended to a manufacturer ID to make a synthetic courtesy-quote group, for example
   * "ABC" becomes "ABC__AUTO_CQ%", so in() can tell that group apart from the plain manufacturer.
   */
  static final String AUTO_CQ = "__AUTO_CQ%";

	public BreakoutCopy( Vector vDocuments,
						 Data data )throws Exception{
		super(vDocuments,data);
	}

	@Override
	public String getDocumentName(){
		return "BreakoutCopy";
	}

/**
 * True when the line's manufacturer ID equals mfg's ID, or equals the ID of any entry in mfgs
 * flagged isCombineBrands. It is also true when the line is a courtesy quote and mfg's ID is the
 * line's ID plus AUTO_CQ. So a courtesy line of "ABC" matches both the "ABC" group and the
 * "ABC__AUTO_CQ%" group, while a plain "ABC" line matches only the first.
 */
boolean in( CHSC_MANUFACTURERS mfg ,
			CHSC_MANUFACTURERS[] mfgs , 
			CHSC_QUOTELINE line ){

	String strManufacturerID = line.getManufacturerID();

	boolean bIn = false;

	if( StringExtras.isEqualNULL( strManufacturerID ,
								  mfg.getManufacturerID() ) ){
		bIn = true;
	}
	else if( mfgs != null ){
		for( int nIndex = 0 ; nIndex < mfgs.length ; nIndex++ ){
			if( mfgs[nIndex].isCombineBrands() &&
				StringExtras.isEqualNULL( strManufacturerID ,
										  mfgs[nIndex].getManufacturerID() ) ){
				bIn = true;
				break;
			}
		}
	}

	if( !bIn &&
	    line.isCourtesyQuote() &&
	    mfg.getManufacturerID().endsWith( AUTO_CQ ) &&
		StringExtras.isEqualNULL( strManufacturerID + AUTO_CQ ,
								  mfg.getManufacturerID() ) ){
	  bIn = true;
	}

	return bIn;
}

	@Override
	public void buildDocuments(PrinterJob job) throws Exception{

		// When this preference is "Y", combined brands are not folded under their parent and no
		// child manufacturers are looked up, so each manufacturer stands alone.
		boolean bDontMergeBrands = quote.getGlobalPreference("DONT_MERGE_BRANDS","N").equals("Y");
		DistributorTableModelCounts counts = data.getCounts();

		boolean bShowTerms = false;
		// bShowTerms controls the freight allowance, minimum billing and terms columns, and the
		// FreightSummary field, for every group.
		if(	data.showMFGTerms() || quote.getGlobalPreference("quotes2.AlwaysMFGFreight","N").equals("Y") ){
			bShowTerms = true;
		}

		// A lot price or an individual markup on the quote distributor stops printing with
		// HardStop before any template is loaded. A null or zero value is accepted.
		if( data.getQuoteDistributor() == null ){
			//no-op
		} else if( data.getQuoteDistributor().getLotPrice() != null &&
			data.getQuoteDistributor().getLotPrice().doubleValue() != 0.0 ){
				throw new HardStop("Unable to print a breakout if the customer has a lot price. Return to the customers tab of the quote and remove the 'Lot price' value - don't forget to respread any money.");
		} else if( data.getQuoteDistributor().getMarkup() != null &&
			data.getQuoteDistributor().getMarkup().doubleValue() != 0.0 ){
				throw new HardStop("Unable to print a breakout if the customer has an individual markup. Return to the customers tab of the quote and remove the 'Markup' value - don't forget to respread any money.");
		}

		if( data.isLandscape() )
			newDocument("QuoteBreakoutCopyLandscape.xml");
		else
			newDocument("QuoteBreakoutCopy.xml");

		if( data.isDraftOnly() )
			doc.setWatermark( "DRAFT ONLY" );

		if (data.getContact() != null)
			job.setTo(data.getDistributor(),data.getContact().getDBID(),data.getContact().getContactID()) ;
		else
		    if (data.getDistributor() != null)
				job.setTo(data.getDistributor());


		// A grand total is printed only for lot-net or office copies. With options and the new
		// filter it is the sum of the selected lines; otherwise it comes from the quote's total at
		// the data's level.
		if( data.isLotNet() || data.isOfficeCopy() ){

			doc.setData("HDRTotalPrice","Total:");
			
			BigDecimal totalPrice = Constants.bd0;
			
			if(quote.hasOptions() && data.getNewOptionFilter())
			{
				totalPrice = getSelectedOptionsTotal();
				
			} 
			else
			{
				totalPrice = quote.getTotalPrice( data.getLevel() , 
						   data.getQuoteDistributor() ,
						   counts , 2 );
			}
			
			doc.setData("TotalPrice",styles.CFormat(totalPrice)  );
		}

		String strCSR = CHSC_USERS.getUserFullName( quote.getContext() , quote.getCSRUserID() );
		doc.setData("CSR",strCSR);

		doc.setData("QuotedTo",null);
		if( counts != null )
			doc.setData("QuotedTo",counts.getQuotedToName());

		// these need to be sorted into name order
		HashSet hs = new HashSet();
		CHSC_BUYSELL_COMPANY co = data.getResellCompany();

		// As in the later passes, bInHide carries over between lines. Without the new filter only
		// option lines change it, using isOptionWon, and plain lines inherit the last option's
		// state.
		boolean bInHide = false;
		for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
			CHSC_QUOTELINE line = quote.getLine( nIndex);

			if(data.getNewOptionFilter()){
				if (line.isOptionAny()) {
					if (data.isOptionSelected(line)){
						bInHide = false;
					} else {
						bInHide = true;
					}
				} else {
					if (data.isOptionSelected(line)){
						bInHide = false;
					} else {
						bInHide = true;
					}
				}
			} else {

			if (line.isOptionAny()) {
				if (line.isOptionWon()) {
					bInHide = false;
				} else {
					bInHide = true;
				}
			}
		}

			if( !bInHide &&
				( data.includeLamps() || !line.isLamp(true) ) &&
				!StringExtras.isBlankNULL( line.getManufacturerID() ) &&
				data.isCustomerVisible( line , false ) ){
				// Rep sell lines with a resell company go to the company group. It is added only
				// if the company or the line's manufacturer is selected.
				if( co != null &&
					line.isSell() &&
					data.isRep() ){
						if( data.isSelectedMFG(co) || data.isSelectedMFG(line.getManufacturerID()) )
							hs.add(co);
				} else if( !line.isPart() &&
						   !line.isAcc() &&
						   !line.isMisc() &&
						   !line.isFreight() &&
						   !line.isTax() &&
						   !line.isKitComponentOrLamp(true) ){

          if( line.isCourtesyQuote() &&
              data.isCustomerVisible( line , false ) &&
			  data.isSelectedMFG(line.getManufacturerID()) ){

			// A fresh record whose name is the raw manufacturer ID and whose ID carries the
			// AUTO_CQ suffix.
			CHSC_MANUFACTURERS mfgA = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(data.getContext());
			mfgA.setManufacturerID( line.getManufacturerID() + AUTO_CQ );
			mfgA.setManufacturerName( line.getManufacturerID() );

			hs.add( mfgA );

            }
				} else if( data.isCustomerVisible( line , false ) &&
						   data.isSelectedMFG( line.getManufacturerID() ) ){

					// A combined-brand manufacturer with a parent company is grouped under the
					// parent's ID unless merging is disabled. Otherwise it is grouped under its
					// own ID.
					CHSC_MANUFACTURERS mp = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( data.getContext() , line.getManufacturerID() );
					// get parent here
					if( mp != null &&
						!StringExtras.isBlankNULL( mp.getParentCompany() ) &&
						!bDontMergeBrands && mp.isCombineBrands() ){
						hs.add(mp.getParentCompany());
					}else{
						hs.add(line.getManufacturerID());
					}
				}
			}
		}

		// unsorted
		Object[] mfgs = new Object[hs.size()];
		// A String ID with no matching manufacturer is kept as the raw string only when it equals
		// the resell company's BSID, and it is then handled by the non-manufacturer branch below.
		// Any other unknown ID raises HardStop.
		int nNext = 0;
		for(Iterator i=hs.iterator();i.hasNext();)
		{
			Object o = i.next();

			if( o instanceof String ){
				mfgs[nNext] = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( data.getContext() , ( String ) o );
				if( mfgs[nNext] == null ) {
					if( co == null || !StringExtras.isEqualNULL( co.getBSID() , ( String ) o ) ){
						throw new HardStop("Manfuacturer not found: " + o);
					} else {
						mfgs[nNext] = o;
					}
				}
			} else {
				mfgs[nNext] = o;
			}

			nNext++;
		}
		// Entries are ordered by natural String order of their toString() values, so the order
		// depends on how each kind of object renders as text.
		Arrays.sort(mfgs,new Comparator(){public int compare(Object o1,Object o2){String str1 = o1.toString();String str2 = o2.toString();return str1.compareTo(str2);}});

		// Seven columns: 0, 1 and 5 are always headed, while 2 to 4 and 6 get headers only when
		// terms are shown.
		DynamicTable dtSummary = new DynamicTable(7);
		dtSummary.setHeader(0,"MFG");
		dtSummary.setHeader(1,"Amount");
		if( bShowTerms ){
			dtSummary.setHeader(2,"ManufacturerFreightAllowance");
			dtSummary.setHeader(3,"ManufacturerMinBilling");
			dtSummary.setHeader(4,"Terms");
		}
		dtSummary.setHeader(5,"Notes");
		if( bShowTerms ){
			dtSummary.setHeader(6,"ManufacturerFreightAllowanceAmount");
		}

		bInHide = false;

		// One table per sorted group, all stored together under "BOM" at the end.
		DynamicTable[] dt = new DynamicTable[mfgs.length];
		for( int nMFG = 0 ; nMFG < mfgs.length ; nMFG++ ){

			CHSC_MANUFACTURERS mfg = null;
			dt[nMFG] = getNewTable();

			// bd sums the sell amounts of the group's counted lines, and bdNet sums their net
			// amounts; both feed the totals and the allowance strings.
			BigDecimal bd = Constants.bd0;
			BigDecimal bdNet = Constants.bd0;

			if( mfgs[nMFG] instanceof CHSC_MANUFACTURERS )
				mfg = ( CHSC_MANUFACTURERS) mfgs[nMFG];

			if( mfg != null ){

				CHSC_MANUFACTURERS[] mfgC = null;
				// The children let in() pull lines of combine-brand children into the parent's
				// table.
				if( !bDontMergeBrands ){
					mfgC = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers( data.getContext() , mfg.getManufacturerID() );
				}

				dt[nMFG].setData("Manufacturer",mfg);
				dt[nMFG].setData("ManufacturerName",mfg.getManufacturerName());

				dt[nMFG].setData("ManufacturerTerms",mfg.getQuotedTerms());
				if( bShowTerms ){
					dt[nMFG].setData("ManufacturerFreightAllowance",
									 ( new FreightAllowanceLogic( data.getContext() ,
									                              mfg ) ).getManufacturerAllowanceString(true));
					// For allowance type "B", the group's net total is compared with the allowance
					// amount; for other types the sales total is used. The amount is shown only
					// when the total reaches it. For example, with an allowance of 500, a total of
					// 620 shows 500, and a total of 400 shows an empty string.
					if( StringExtras.isEqualNULL( mfg.getAllowanceType() , "B" ) ){

						BigDecimal bdNetForQuote = quote.getTotalManufacturerPrice( data.getContext() ,
																	      false , // set false so that it is NET price
																	      data.getLevel() ,
																		  mfg.getManufacturerID() ,
																		  true ,
																		  data.getQuoteDistributor() ,
																		  data.getCounts() ,
																		  3 ); // 3 decimals

						if( BDMath.greaterThanEqual( bdNetForQuote , mfg.getAllowanceAmount() ) ){
							dt[nMFG].setData("ManufacturerFreightAllowanceAmount",styles.CFormat( mfg.getAllowanceAmount() ) );
						} else {
							dt[nMFG].setData("ManufacturerFreightAllowanceAmount","" );
						}

					} else {

						BigDecimal bdSellForQuote = quote.getTotalManufacturerPrice( data.getContext() ,
																	      true , // set true so that it is SALES price
																	      data.getLevel() ,
																		  mfg.getManufacturerID() ,
																		  true ,
																		  data.getQuoteDistributor() ,
																		  data.getCounts() ,
																		  3 ); // 3 decimals

						if( BDMath.greaterThanEqual( bdSellForQuote , mfg.getAllowanceAmount() ) ){
							dt[nMFG].setData("ManufacturerFreightAllowanceAmount",styles.CFormat( mfg.getAllowanceAmount() ) );
						} else {
							dt[nMFG].setData("ManufacturerFreightAllowanceAmount","" );
						}

					}
					dt[nMFG].setData("ManufacturerMinBilling",mfg.getMinString());
				}
				// Supplies the PO notes for both the group table and the summary row, when a
				// record exists.
				CHSC_QUOTEMANUFACTURER qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(data.getConnection() ,
																						quote.getDBID() ,
																						quote.getQuoteID() ,
																						mfg.getManufacturerID() );

				if( qm != null ){
					dt[nMFG].setData( "QuoteManufacturer", qm );
					dt[nMFG].setData("Notes", qm.getPONotes() );
				}

				// bdOption accumulates the amount of lines after the latest Option header.
				// sbOption is the buffer placed in that header's SubtotalAmount, and its text is
				// appended only when the next header opens or the loop ends. For example, a header
				// followed by lines of 100 and 50 ends up showing 150.
				BigDecimal bdOption = Constants.bd0;
				StringBuffer sbOption = null;
				String strOptionPartNumber = null;
				String strOptionDescription = null;

				bInHide = false;
				for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
					CHSC_QUOTELINE line = quote.getLine( nIndex);

					
					if(data.getNewOptionFilter()){
						if (line.isOptionAny()) {
							if (data.isOptionSelected(line)){
								bInHide = false;
							} else {
								bInHide = true;
							}
						} else {
							if (data.isOptionSelected(line)){
								bInHide = false;
							} else {
								bInHide = true;
							}
						}
					} else {
						if (line.isOptionAny()) {
							if (line.isOptionWon()) {
								bInHide = false;
								strOptionPartNumber = line.getPartNumber();
								strOptionDescription = line.getDescription();
							} else {
								bInHide = true;
							}
						}
					}

					// Rep sell lines are kept out of manufacturer groups because the resell
					// company group takes them.
					if( !bInHide &&
						line.getManufacturerID() != null &&
						( !line.isSell() || !data.isRep() ) &&
						in( mfg , mfgC , line ) ){
						BigDecimal bdLine = null;

						// The header is emitted on the first member line after a won option, so a
						// won option with no lines in this group adds no header row.
						// strOptionPartNumber is set only without the new filter.
						if( strOptionPartNumber != null ){

							if( sbOption != null )
								sbOption.append( styles.CFormat( bdOption ) );

							dt[nMFG].addRow();
							// Column 11 gets the "Option" marker, and columns 13 and 14 get the
							// option's part number and description.
							dt[nMFG].set(11,"Option");
							dt[nMFG].set(13,strOptionPartNumber);
							dt[nMFG].set(14,strOptionDescription);
							sbOption = new StringBuffer();

							// The buffer is attached to the row only when subtotals are shown, but
							// it is still filled either way.
							if( data.showSubtotals() )
								dt[nMFG].set( "SubtotalAmount" , sbOption );
							bdOption = Constants.bd0;
							strOptionPartNumber = null;
						}

						// Only customer-visible non-kit lines are copied. The amount copyData
						// returns is what gets counted.
						if( data.isCustomerVisible( line , true ) &&
							!line.isKit() ){
							bdLine = copyData(dt[nMFG],line);
						}

						// Overage and lot lines count their total price even when not copied,
						// replacing any copied amount.
						if(line.isOverage()||line.isLot())
							bdLine = line.getTotalPrice(data.getLevel(),null,data.getMarkup());

						if( bdLine != null ){
							bdOption = bdOption.add(bdLine);
							bd = bd.add(bdLine);
							BigDecimal bdLNet = line.getTotalNetPrice(data.getLevel(),null,data.getMarkup());

							// For kit components, lamps and accessories, the net amount is scaled
							// by the kit's base quantity while the sell amount is not. For
							// example, a net of 10 in a kit with base quantity 3 adds 30 to bdNet.
							if( line.isKitComponentOrLamp( true ) || line.isAcc() ){
								CHSC_QUOTELINE lKit = line.getKit();
								if( lKit != null ){
									bdLNet = BDMath.multiply( bdLNet , lKit.getBaseQuantity() );
								}
							}

							bdNet = BDMath.add( bdNet , bdLNet );
						}
					}
				}
				if( sbOption != null )
					sbOption.append( styles.CFormat( bdOption ) );
				dt[nMFG].setData("ManufacturerTotal",styles.CFormat(bd));

				if( bShowTerms ){
					dt[nMFG].setData("FreightSummary",getAllowanceString(mfg,qm,bd,bdNet));
				}

				dtSummary.addRow();
				dtSummary.set(0,mfg.getManufacturerName());
				dtSummary.set(1,styles.CFormat(bd));
				if( bShowTerms ){
					dtSummary.set(2,getAllowanceString(mfg,qm,bd,bdNet));
					dtSummary.set(3,mfg.getMinString());
					dtSummary.set(4,mfg.getQuotedTerms());
				}
				// note
				dtSummary.set(5,qm==null?null:qm.getPONotes());

				if( bShowTerms ){
					dtSummary.set(6,styles.CFormat(mfg.getAllowanceAmount()));
				}

			} else {
				// mfg is buy/sell

				dt[nMFG].setData("Manufacturer",co);
				dt[nMFG].setData("ManufacturerName", co==null?"":co.getCompanyName());
				if( bShowTerms ){
					dt[nMFG].setData("ManufacturerFreightAllowance","");
					dt[nMFG].setData("ManufacturerFreightAllowanceAmount","");
					dt[nMFG].setData("ManufacturerMinBilling","");
				}
				dt[nMFG].setData("QuoteManufacturer","");

				BigDecimal bdOption = Constants.bd0;
				StringBuffer sbOption = null;
				String strOptionPartNumber = null;
				String strOptionDescription = null;

				bInHide = false;
				for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
					CHSC_QUOTELINE line = quote.getLine( nIndex);

					if(data.getNewOptionFilter()){
						if (line.isOptionAny()) {
							if (data.isOptionSelected(line)){
								bInHide = false;
							} else {
								bInHide = true;
							}
						} else {
							if (data.isOptionSelected(line)){
								bInHide = false;
							} else {
								bInHide = true;
							}
						}
					} else {
						if (line.isOptionAny()) {
							if (line.isOptionWon()) {
								bInHide = false;
								strOptionPartNumber = line.getPartNumber();
								strOptionDescription = line.getDescription();
							} else {
								bInHide = true;
							}
						}
					}

					// Only non-kit rep sell lines belong to the resell company group.
					if( !bInHide && !line.isKit() &&
						( line.isSell() && data.isRep() ) ){

						if( strOptionPartNumber != null ){

							if( sbOption != null )
								sbOption.append( styles.CFormat( bdOption ) );

							dt[nMFG].addRow();
							dt[nMFG].set(11,"Option");
							dt[nMFG].set(13,strOptionPartNumber);
							dt[nMFG].set(14,strOptionDescription);
							sbOption = new StringBuffer();

							if( data.showSubtotals() )
								dt[nMFG].set( "SubtotalAmount" , sbOption );

							bdOption = Constants.bd0;
							strOptionPartNumber = null;
						}

						if( data.isCustomerVisible( line , false ) ){
							BigDecimal bdLine = copyData(dt[nMFG],line);
							// Overage and lot lines are left out here and counted once, by total
							// price, in the next block.
							if( bdLine != null && !line.isOverage() && !line.isLot() ){
								bd = bd.add(bdLine);
								bdOption = bdOption.add(bdLine);
								bdNet = BDMath.add(bdNet,line.getTotalNetPrice(data.getLevel(),null,data.getMarkup()));
							}
						}

						if(line.isOverage()||line.isLot()){
							BigDecimal bdLine = line.getTotalPrice(data.getLevel(),null,data.getMarkup());
							if( bdLine != null ){
								bd = bd.add(bdLine);
								bdOption = bdOption.add(bdLine);
								bdNet = BDMath.add(bdNet,line.getTotalNetPrice(data.getLevel(),null,data.getMarkup()));
							}
						}
					}
				}
				if( sbOption != null )
					sbOption.append( styles.CFormat( bdOption ) );
				if(mfg!=null){
					CHSC_QUOTEMANUFACTURER qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(data.getConnection() ,
																							quote.getDBID() ,
																							quote.getQuoteID() ,
																							mfg.getManufacturerID() );
					dt[nMFG].setData("FreightSummary",getAllowanceString(mfg,qm,bd,bdNet));
				}
				dt[nMFG].setData("ManufacturerTotal",styles.CFormat(bd));

				dtSummary.addRow();
				dtSummary.set(0,co.getCompanyName());
				dtSummary.set(1,styles.CFormat(bd));
				if( bShowTerms ){
					// The company variant of the allowance text, built from the group's sell and
					// net totals.
					dtSummary.set(2,getAllowanceString(co,bd,bdNet));
					dtSummary.set(3,"");
					dtSummary.set(4,co.getQuoteTermText());
				}
				// note
				dtSummary.set(5,"");
				if( bShowTerms ){
					dtSummary.set(6,styles.CFormat(co.getAllowanceAmount()));
				}
			}
		}

		doc.setData("BOM",dt);
		// The template receives the table array, the summary table, and a "Y" flag to print the
		// summary.
		doc.setData("PrintSummary","Y");
		doc.setData("Summary", dtSummary );

		vDocuments.addElement(doc);
	}
	
	/**
	 * Adds the level total price of every line that the data marks as selected, whether it is an
	 * option or not. The result is zero when the new option filter is off, and the method is
	 * called only when that filter is on.
	 */
	private BigDecimal getSelectedOptionsTotal()
	{
		BigDecimal totalOptionPrice = Constants.bd0;
		
		for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
			CHSC_QUOTELINE line = quote.getLine( nIndex);
			
			if(data.getNewOptionFilter())
			{
				if (line.isOptionAny()) 
				{
					if (data.isOptionSelected(line))
					{
						totalOptionPrice = BDMath.add(totalOptionPrice, line.getTotalPrice(data.getLevel()));
					} 
				} 
				else {
					if (data.isOptionSelected(line))
					{
						totalOptionPrice = BDMath.add(totalOptionPrice, line.getTotalPrice(data.getLevel()));
					} 
				}
			} 
		}
		String test = "" + totalOptionPrice;
		System.out.println(test);
		return totalOptionPrice;
	}
}
