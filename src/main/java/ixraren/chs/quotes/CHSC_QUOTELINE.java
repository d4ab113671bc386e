/*
 * Represents one row of a quote and adds pricing, commission and line-type rules on top of the
 * generated record base. Each line keeps a reference to its owning CHSC_QUOTE and reads
 * neighbouring rows through quote.getLine and getLineIndex, so kits, components, lamps and
 * accessories are recognised purely by row order. The single-letter quantity code decides the line
 * type; setQuantityCode turns typed input into that code and clears fields the type does not use.
 * Price and commission setters cascade: a base price can seed the distributor price, and a formula
 * of "=" copies a commission down one level. The quote's recalculating flag stops setters from
 * discarding formulas while recalculate writes results back, and all extended totals pass through
 * multiplyNetQuantity, which applies unit-quantity divisors and rounds to two places.
 */
package ixraren.chs.quotes;

import ingen.oasis.interapp.plu.Part;

import ixraren.chs.data._CHSC_QUOTELINE;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.plu.CHSC_PART_QUANTITY;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_CURRENCY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_REPED_AT;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.swing.Message;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.table.TableModel;

public class CHSC_QUOTELINE extends _CHSC_QUOTELINE
	implements LineRecord
	{

	/**
	 * Owning quote. Every row-walking method, preference lookup and manufacturer lookup
	 * dereferences it. The ResultSet constructor assigns it only after set(res) has returned.
	 */
	CHSC_QUOTE 	quote	= null;

	/**
	 * Two lines are equal when DBID, quote ID and line UID all match, so a line built by the copy
	 * constructor equals its source.
	 */
	public boolean equals ( Object o )
		{
		if ( o instanceof CHSC_QUOTELINE )
			{
			CHSC_QUOTELINE	line	= (CHSC_QUOTELINE)o;

			return ( 	line.getDBID().equals ( getDBID() ) &&
				line.getQuoteID() == getQuoteID() &&
				line.getLineUID() == getLineUID() );
			}

		return false;
		}

	/**
	 * Copies every stored field from the original through copyAll and shares the same owning
	 * quote, so the copy walks the same neighbouring rows.
	 */
	protected CHSC_QUOTELINE  (
		CHSC_QUOTELINE		original
		)
		throws	SQLException
		{
		super.copyAll( original );
		quote		= original.quote;
		}

	/**
	 * Identifies the record to LineRecord callers by the owning quote ID rather than by the line
	 * UID.
	 */
	public int getMyID()
		{
		return getQuoteID();
		}

	public int getMyType ()
		{
		return 1;
		}

	/**
	 * A line is lot-linked when its lot link holds any non-space character; null or all-space
	 * counts as unlinked. Lot-linked lines report Constants.bd0 from the price getters below, and
	 * getTotalPrice treats them as zero.
	 */
	public boolean isLotLink ()
		{
		return ( getLotLink() != null && getLotLink().trim().length() > 0 );
		}
	/**
	 * Only the returned value is masked; the stored overageable price stays intact and reappears
	 * once the link is cleared, for example by setCost.
	 */
	public BigDecimal getMFGOPrice ()
		{
		if ( isLotLink() )
			return Constants.bd0;
		return super.getMFGOPrice();
		}
	/**
	 * Same lot-link masking as getMFGOPrice, applied to level 1; levels 2 and 3 below follow the
	 * same rule.
	 */
	public BigDecimal getLevel1 ()
		{
		if ( isLotLink() )
			return Constants.bd0;
		return super.getLevel1();
		}
	public BigDecimal getLevel2 ()
		{
		if ( isLotLink() )
			return Constants.bd0;
		return super.getLevel2();
		}
	public BigDecimal getLevel3 ()
		{
		if ( isLotLink() )
			return Constants.bd0;
		return super.getLevel3();
		}
	/**
	 * Maps a column constant to the matching price, and each commission column returns the price
	 * of its own level, so callers can pass either kind of column. Columns not listed here,
	 * including the MFG commission columns, yield null.
	 */
	public BigDecimal getLevelPrice (
		int				nLevel
		)
		{
		BigDecimal bd	= null;
		switch ( nLevel )
			{
			case	CHSC_QUOTE.COL2_BOOK_PRICE	: bd = getBookPrice(); break;
			case	CHSC_QUOTE.COL2_MFG_OPRICE	: bd = getMFGOPrice(); break;
			case	CHSC_QUOTE.COL2_MFG_PRICE	: bd = getMFGPrice(); break;
			case	CHSC_QUOTE.COL2_DISTRIBUTOR_COMM	: 
			case	CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE	: bd = getDistributorPrice(); break;
			case	CHSC_QUOTE.COL2_LEVEL1_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL1_PRICE	: bd = getLevel1(); break;
			case	CHSC_QUOTE.COL2_LEVEL2_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL2_PRICE	: bd = getLevel2(); break;
			case	CHSC_QUOTE.COL2_LEVEL3_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL3_PRICE	: bd = getLevel3(); break;
			case	CHSC_QUOTE.COL2_COST	: bd = getCost(); break;
			}
		return bd;
		}

	// Same as getLevelPrice, but uses the stored distributor price
	public BigDecimal getLevelPriceR (
		int				nLevel
		)
		{
		BigDecimal bd	= null;
		switch ( nLevel )
			{
			case	CHSC_QUOTE.COL2_BOOK_PRICE	: bd = getBookPrice(); break;
			case	CHSC_QUOTE.COL2_MFG_OPRICE	: bd = getMFGOPrice(); break;
			case	CHSC_QUOTE.COL2_MFG_PRICE	: bd = getMFGPrice(); break;
			case	CHSC_QUOTE.COL2_DISTRIBUTOR_COMM	: 
			// This case is the only difference from getLevelPrice: an overage-to line reports its
			// stored amount instead of the derived remainder.
			case	CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE	: bd = getDistributorPriceR(); break;
			case	CHSC_QUOTE.COL2_LEVEL1_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL1_PRICE	: bd = getLevel1(); break;
			case	CHSC_QUOTE.COL2_LEVEL2_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL2_PRICE	: bd = getLevel2(); break;
			case	CHSC_QUOTE.COL2_LEVEL3_COMM	: 
			case	CHSC_QUOTE.COL2_LEVEL3_PRICE	: bd = getLevel3(); break;
			case	CHSC_QUOTE.COL2_COST	: bd = getCost(); break;
			}
		return bd;
		}
	/**
	 * Raw stored distributor price, bypassing the lot-link and overage-to adjustments made in
	 * getDistributorPrice.
	 */
	public BigDecimal getDistributorPriceR ()
		{
		return super.getDistributorPrice();
		}
	/**
	 * Whether lamps count toward the overage-to remainder follows the quote's qd setting. With no
	 * qd the flag is false, but the loop below still counts lamps because it also tests quote.qd
	 * == null.
	 */
	public BigDecimal getDistributorPrice ()
		{
		if ( quote.qd != null )
            return getDistributorPrice ( quote.qd.includeLamps() );
        return getDistributorPrice ( false );
		}
	/**
	 * Lot-linked lines return Constants.bd0 and ordinary lines return the stored value; only code
	 * Y lines are derived. A null stored price on such a line returns null before the quote is
	 * walked.
	 */
	public BigDecimal getDistributorPrice (
		boolean			bLamp
		)
		{
		if ( isLotLink() )
			return Constants.bd0;

		if ( !isOverageTo() )
			return getDistributorPriceR();
		if ( getDistributorPriceR() == null )
			return null;
		// Overage-to line: stored price less the total of all other lines
		BigDecimal bdBase	= Constants.bd0;
		// Example: a stored 1000.00, with other lines totalling 300.00 and 200.00, yields 500.00.
		// Every overage-to line, this one included, is skipped, so two of them never subtract each
		// other.
		for ( int nIndex = 0; nIndex < quote.getRowCount(); nIndex++ )
			{
			CHSC_QUOTELINE line	= quote.getLine( nIndex );
			if ( !line.isOverageTo() )
				{
				BigDecimal bd	= line.getTotalPrice ( 18 );

				if ( bd != null )
					{
					// Component, lamp and accessory totals are per unit of their parent, so they
					// are scaled by the quantity of the row found by getKit. A component totalling
					// 12.00 under a kit of quantity 5 contributes 60.00. Rows with no parent, or a
					// parent without a quantity, are added unscaled.
					if (
						line.isKitComponentOrLamp ( quote.qd == null || bLamp ) ||
						line.isAcc()
						)
						{
						CHSC_QUOTELINE	lineKit	= line.getKit();
						if ( lineKit != null && lineKit.getBaseQuantity() != null )
							bd = bd.multiply ( lineKit.getBaseQuantity() );
						}
					bdBase = bdBase.add ( bd );
					}
				}
			}
		return getDistributorPriceR().subtract ( bdBase );
		}
	/**
	 * Overage lines carry no commission at any level. A price column and its commission column
	 * select the same stored commission; the book price column gives Constants.bd0 and unlisted
	 * columns give null.
	 */
	public BigDecimal getLevelCommission (
		int				nLevel
		)
		{
		BigDecimal bd = null;
		if ( isOverage() )
			bd = Constants.bd0;
		else{
			switch ( nLevel )
				{
				case	CHSC_QUOTE.COL2_BOOK_PRICE		: bd = Constants.bd0; break;
				case	CHSC_QUOTE.COL2_MFG_OCOMM		:
				case	CHSC_QUOTE.COL2_MFG_OPRICE		: bd = getMFGOCommission(); break;
				case	CHSC_QUOTE.COL2_MFG_COMM		:
				case	CHSC_QUOTE.COL2_MFG_PRICE		: bd = getMFGCommission(); break;
				case	CHSC_QUOTE.COL2_DISTRIBUTOR_COMM		:
				case	CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE		: bd = getDistributorCommission(); break;
				case	CHSC_QUOTE.COL2_LEVEL1_COMM		:
				case	CHSC_QUOTE.COL2_LEVEL1_PRICE		: bd = getLevel1Commission(); break;
				case	CHSC_QUOTE.COL2_LEVEL2_COMM		:
				case	CHSC_QUOTE.COL2_LEVEL2_PRICE		: bd = getLevel2Commission(); break;
				case	CHSC_QUOTE.COL2_LEVEL3_COMM		:
				case	CHSC_QUOTE.COL2_LEVEL3_PRICE		: bd = getLevel3Commission(); break;
				}
			}
		return bd;
		}
	/**
	 * Returns the unit marker stored for the level of a price column. Unlike getLevelCommission,
	 * only price column constants are matched, so a commission column yields null, and
	 * getTotalCommission then leaves the raw commission unscaled.
	 */
	public String getLevelCommissionPD (
		int				nLevel
		)
		{
		String str = null;
		if ( isOverage() )
			str = "";
		else{
			switch ( nLevel )
				{
				case	CHSC_QUOTE.COL2_BOOK_PRICE		: str = ""; break;
				case	CHSC_QUOTE.COL2_MFG_OPRICE		: str = getMFGOCommissionPD(); break;
				case	CHSC_QUOTE.COL2_MFG_PRICE		: str = getMFGCommissionPD(); break;
				case	CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE		: str = getDistributorCommissionPD(); break;
				case	CHSC_QUOTE.COL2_LEVEL1_PRICE		: str = getLevel1CommissionPD(); break;
				case	CHSC_QUOTE.COL2_LEVEL2_PRICE		: str = getLevel2CommissionPD(); break;
				case	CHSC_QUOTE.COL2_LEVEL3_PRICE		: str = getLevel3CommissionPD(); break;
				}
			}
		return str;
		}

	/**
	 * True only when the row directly after this part or kit is an accessory, or a component (or a
	 * lamp when bLamp is set); later rows are not examined. When getLineIndex returns -1, nLine
	 * becomes 0, which the nLine > 0 test rejects.
	 */
	public boolean hasComponent (
		boolean			bLamp
		)
		{
		if ( isPart() || isKit() )
			{
			int	nLine	= quote.getLineIndex( this ) + 1;
			if ( nLine > 0 && nLine < quote.getRowCount() )
				return (
					quote.getLine ( nLine ).isAcc() ||
					quote.getLine ( nLine ).isKitComponentOrLamp ( bLamp )
					);
			}
		return false;
		}

	/**
	 * Collects the run of component, lamp and accessory rows after this line and stops at the
	 * first row of any other type. Lamps always keep the scan going but are added only when
	 * bIncludeLamp is set. For a kit followed by C, L, A, N rows the result is C, L, A with lamps
	 * and C, A without.
	 */
	public ArrayList<CHSC_QUOTELINE> getComponents (
		boolean			bIncludeLamp
		)
		{
		ArrayList<CHSC_QUOTELINE> al		= new ArrayList<CHSC_QUOTELINE>();
		int						nLine	= quote.getLineIndex( this );
		for ( int nIndex = nLine + 1; nIndex < quote.getRowCount(); nIndex++ )
			{
			CHSC_QUOTELINE lineT	= quote.getLine ( nIndex );
			if ( !lineT.isKitComponentOrLamp( true ) && !lineT.isAcc() )
				break;
			  
			  if ( lineT.isLamp( true ) )
			    {
			      if ( bIncludeLamp )
				al.add ( lineT );
			    }
			  else 
			    {
			      al.add ( lineT );
			    }
			}
		return al;
		}

	/**
	 * Null becomes an empty string and anything else is stored upper-cased, matching the
	 * upper-cased IDs that setManufacturerID stores.
	 */
	public void setSpecdManufacturerID (
		String		str
		)
		{
		if ( str == null )
			super.setSpecdManufacturerID ( "" );
		else
			super.setSpecdManufacturerID ( str.toUpperCase() );
		}
	/**
	 * Upper-cases the specified part number. When the specified manufacturer is known to the
	 * factory, the pair also becomes the line's actual manufacturer and part number, so
	 * setSpecdManufacturerID must be applied first. Lookup failures are ignored and leave the
	 * actual values untouched.
	 */
	public void setSpecdPartNumber (
		String		str
		)
		{
		if ( str == null )
			super.setSpecdPartNumber ( "" );
		else {
			super.setSpecdPartNumber ( str.toUpperCase() );
            try {
                if ( !StringExtras.isBlankNULL( getSpecdManufacturerID() ) )
                	{
                	CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, getSpecdManufacturerID() );
                	if ( mfg != null )
                		{
                        // Goes through setManufacturerID, so its active and territory checks can
                        // still refuse the manufacturer even though the part number below is set
                        // regardless.
                        setManufacturerID( getSpecdManufacturerID() );
                        setPartNumber( getSpecdPartNumber() );
                		}
                	}
                } catch ( Exception ex ) {}
			}
		}
	/**
	 * Price of this line plus the total prices of the component, lamp and accessory rows beneath
	 * it. Parts and courtesy quotes start from their own level price, and a kit starts from null,
	 * so its value is only the sum of its children. Other line types return null. Example: a part
	 * at 40.00 with an accessory totalling 15.00 gives 55.00.
	 */
	public BigDecimal getCompositPrice (
		boolean				bLamp,
		int					nColumn
		)
		{
		BigDecimal bd	= null;
		if ( isPart() || isCourtesyQuote() || isKit() )
			{
			if ( isPart() || isCourtesyQuote() )
				bd = getLevelPrice( nColumn );

			// The scan ends at the first row that is not counted and is not a lamp or accessory.
			// When bLamp is false, a lamp row also ends it, because isLamp(false) is always false.
			for ( int nIndex = quote.getLineIndex ( this ) + 1; nIndex < quote.getRowCount(); nIndex ++ )
				{
				CHSC_QUOTELINE line	= quote.getLine( nIndex );
				if (
					line.isKitComponentOrLamp ( bLamp ) ||
					line.isAcc()
					)
					{
					BigDecimal bdTP	= line.getTotalPrice( nColumn );
					if ( bdTP != null )
						bd = BDMath.add ( bd, bdTP );
					}
				else if ( !line.isLamp( bLamp ) && !line.isAcc() )
					break;
				}
			}
		return bd;
		}

	/**
	 * Like getCompositPrice, but works on extended totals with an explicit quantity and markup,
	 * and only part lines add their children. The first row that is not a counted component, lamp
	 * or accessory ends the scan.
	 */
	public BigDecimal getCompositTotalPrice (
		boolean				bLamp,
		int					nColumn,
		BigDecimal			bdQuantity,
		BigDecimal			bdMarkup
		)
		{
		BigDecimal bd	= getTotalPrice( nColumn, bdQuantity, bdMarkup );

		if ( isPart() )
			{
			for ( int nIndex = quote.getLineIndex ( this ) + 1; nIndex < quote.getRowCount(); nIndex ++ )
				{
				CHSC_QUOTELINE line	= quote.getLine( nIndex );
				if (
					line.isKitComponentOrLamp ( bLamp ) ||
					line.isAcc()
					)
					{
					BigDecimal bdTP	= line.getTotalPrice( nColumn, bdQuantity, bdMarkup );
					if ( bdTP != null )
						bd = bd.add ( bdTP );
					}
				else
					break;
				}
			}
		return bd;
		}

	/**
	 * Finds the parent of a component, lamp or accessory by walking upward past intermediate rows.
	 * A part or courtesy-quote parent is accepted for lamps and accessories but not for C
	 * components. A kit parent is accepted for components and lamps but not for accessories. A
	 * blank parent or a mismatch returns null without searching further, and every other line type
	 * also returns null.
	 */
	public CHSC_QUOTELINE getKit ()
		{
		if (( isKitComponentOrLamp ( true ) || isAcc() ))
			{
			int	nLine	= quote.getLineIndex( this );
			for ( int nIndex = nLine; nIndex >= 0; nIndex -= 1 )
				{
				CHSC_QUOTELINE line	= quote.getLine( nIndex );

				if (  quote.getLine( nIndex ).isPart() || quote.getLine( nIndex ).isCourtesyQuote() )
					if ( isKitComponentOnly() || line.isBlank() )
						return null;
					else
						return line;
				else if ( quote.getLine( nIndex ).isKit() )
					if ( isAcc() || line.isBlank() )
						return null;
					else
						return line;
				}
			}
		return null;
		}

    /**
     * A formula of "=" makes the distributor commission and its unit follow the MFG commission:
     * they are copied now, and setMFGCommission copies them again on each change. Clearing mi
     * makes recalculate rebuild its instructions from the new formula.
     */
    public void setDistributorFormula(String str) {
        if( StringExtras.isEqualNULL( str, "=" ) )	{
            setDistributorCommission(getMFGCommission());
            setDistributorCommissionPD(getMFGCommissionPD());
        }
        mi = null;
        super.setDistributorFormula ( str );
    }

    /**
     * Same pattern one level down: "=" copies the distributor commission and unit into level 1,
     * and mi is dropped so recalculate rebuilds.
     */
    public void setLevel1Formula(String str) {
        if( StringExtras.isEqualNULL( str, "=" ) )      {
            setLevel1Commission(getDistributorCommission());
            setLevel1CommissionPD(getDistributorCommissionPD());
        }
        mi = null;
        super.setLevel1Formula ( str );
    }

    /**
     * "=" copies the level 1 commission and unit into level 2, and the instructions are dropped
     * for rebuilding.
     */
    public void setLevel2Formula(String str) {
        if( StringExtras.isEqualNULL( str, "=" ) )      {
            setLevel2Commission(getLevel1Commission());
            setLevel2CommissionPD(getLevel1CommissionPD());
        }
        mi = null;
        super.setLevel2Formula ( str );
    }

    /**
     * "=" copies the level 2 commission and unit into level 3, and the instructions are dropped
     * for rebuilding.
     */
    public void setLevel3Formula(String str) {
        if( StringExtras.isEqualNULL( str, "=" ) )      {
            setLevel3Commission(getLevel2Commission());
            setLevel3CommissionPD(getLevel2CommissionPD());
        }
        mi = null;
        super.setLevel3Formula ( str );
    }

    /**
     * Lazily built instructions, one for each derived price: distributor, level 1, level 2 and
     * level 3. Null means they are rebuilt on the next recalculate; every formula setter,
     * set(line) and set(Part) reset it.
     */
    MathInstruction	[]	mi	= null;

    /**
     * Number of chained instructions held in mi; recalculate computes them from index 0 upward.
     */
    static final int MICOUNT = 4;

    /**
     * Rebuilds the instructions when needed, taking them from the quote's cache for the given
     * table model, or for the quote itself when model is null. It then computes them in order, so
     * each level reads the one just updated. The distributor price comes from BASE in rep
     * applications or COST otherwise, then levels 1, 2 and 3 follow. A negative nRow means this
     * line's own row index.
     */
    public void recalculate(TableModel model, int nRow) {
        if ( mi == null )
            {
                if (model == null) {
                    model = quote;
                }

                MathInstructionCache cache = quote.getMathInstructionCache ( model );

                mi = new MathInstruction[MICOUNT];

                if ( Specialization.getApplication().isRep() ) {
                    mi[0] = cache.getInstruction ( getDistributorFormula(), "BASE", "SELLPRICE" );
                } else {
                    mi[0] = cache.getInstruction ( getDistributorFormula(), "COST", "SELLPRICE" );
                }
                mi[1] = cache.getInstruction ( getLevel1Formula(), "SELLPRICE", "LEVEL1" );
                mi[2] = cache.getInstruction ( getLevel2Formula(), "LEVEL1", "LEVEL2" );
                mi[3] = cache.getInstruction ( getLevel3Formula(), "LEVEL2", "LEVEL3" );
            }

        if ( nRow < 0 )
            nRow = quote.getLineIndex( this );

        // While this flag is set, the price setters keep their formulas instead of clearing them
        // to null, and setMFGOPrice, setMFGPrice and setBuySell skip their side effects. Results
        // written back by compute therefore do not undo the formulas producing them.
        quote.setRecalculatingLine ( true );

        for ( int nIndex = 0; nIndex < MICOUNT; nIndex ++ )
            {
                				if ( mi[nIndex] == null )
                    						{
                        						int i = 10;
                    						}

                mi[nIndex].compute( nRow );
            }
        quote.setRecalculatingLine ( false );
    }
    /**
     * Stores a valid overageable price and, outside recalculation, copies it forward according to
     * the QUOTE_OBASE_COPIES preference. "Y" fills an empty or zero distributor price and "3"
     * fills an empty or zero level 3 price, each with the MFGO commission, its unit and the
     * formula "ob=". Any other preference value copies nothing.
     */
    public void setMFGOPrice ( BigDecimal bd )
        {
        if ( isGoodCurrency( bd ) )
            {
            super.setMFGOPrice( bd );
            if ( !quote.isRecalculating() )
                {
                String	strCopy	= quote.getGlobalPreference ( "QUOTE_OBASE_COPIES", "N" );
                if ( strCopy.equals ( "Y" ) )
                    {
                    if (
                        ( getDistributorPrice() == null ) ||
                        ( getDistributorPrice().doubleValue() == 0 )
                      )
                        {
                        setDistributorPrice ( bd );
                        setDistributorCommission ( getMFGOCommission() );
                        setDistributorCommissionPD ( getMFGOCommissionPD() );
                        // The formula is set last because setDistributorPrice has just cleared it
                        // to null outside recalculation.
                        setDistributorFormula ( "ob=" );
                        }
                    }
                else if ( strCopy.equals ( "3" ) )
                    {
                    if ( ( getLevel3() == null ) || ( getLevel3().doubleValue() == 0 ) )
                        {
                        setLevel3( bd );
                        setLevel3Commission ( getMFGOCommission() );
                        setLevel3CommissionPD ( getMFGOCommissionPD() );
                        setLevel3Formula ( "ob=" );
                        }
                    }
                }
            }
        }
	/**
	 * Outside recalculation, an empty or zero distributor price is seeded from the new base price
	 * with formula "=", so the distributor commission then tracks the MFG commission. When
	 * LOCK_BASE_N_COST is Y, sell lines also take the value as cost through the base setter,
	 * skipping setCost's landing and buy-sell logic. Prices with more than 14 integer digits are
	 * ignored entirely.
	 */
	public void setMFGPrice (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			if ( !quote.isRecalculating() )
				{
				if ( ( getDistributorPrice() == null ) || ( getDistributorPrice().doubleValue() == 0 ) )
					{
					setDistributorPrice( bd );
					setDistributorCommission( getMFGCommission() );
					setDistributorCommissionPD( getMFGCommissionPD() );
					setDistributorFormula( "=" );
					}
				if ( isSell() && quote.getGlobalPreference( "LOCK_BASE_N_COST", "N" ).equals( "Y" ) )
					super.setCost ( bd );
				}
			super.setMFGPrice( bd );
			}
		}
	/**
	 * A user-entered distributor price replaces any formula, so recalculate will not overwrite it;
	 * during recalculation the formula is kept.
	 */
	public void setDistributorPrice (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			super.setDistributorPrice( bd );
			if ( !quote.isRecalculating() )
				setDistributorFormula( null );
			}
		}
	/**
	 * While the distributor formula is "=", each change cascades to the distributor commission,
	 * which can cascade further down the levels.
	 */
	public void setMFGCommission (
		BigDecimal				bd
		)
		{
		super.setMFGCommission ( bd );
		if ( StringExtras.isEqualNULL( getDistributorFormula(), "=" ) )
			{
			setDistributorCommission( bd );
			setDistributorCommissionPD( getMFGCommissionPD() );
			}
		}
	/**
	 * Values refused by isGoodCommission leave the commission unchanged. When level 1 follows by
	 * "=", the value and unit are copied down and the distributor formula is cleared; the copy can
	 * then cascade further through setLevel1Commission.
	 */
	public void setDistributorCommission (
		BigDecimal				bd
		)
		{
		if ( isGoodCommission ( bd, getDistributorCommissionPD() ) )
			{
			super.setDistributorCommission ( bd );
			if ( StringExtras.isEqualNULL( getLevel1Formula(), "=" ) )
				{
				setLevel1Commission ( bd );
				setLevel1CommissionPD ( getDistributorCommissionPD() );
				setDistributorFormula( null );
				}
			}
		}
	/**
	 * Same rule as setDistributorPrice: outside recalculation, a typed level 1 price drops the
	 * level 1 formula.
	 */
	public void setLevel1 (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			super.setLevel1( bd );
			if ( !quote.isRecalculating() )
				setLevel1Formula ( null );
			}
		}
	/**
	 * Level 2 counterpart of setLevel1: a typed price drops the level 2 formula unless the quote
	 * is recalculating.
	 */
	public void setLevel2 (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			super.setLevel2( bd );
			if ( !quote.isRecalculating() )
				setLevel2Formula ( null );
			}
		}
	/**
	 * Level 3 counterpart: a typed price drops the level 3 formula unless the quote is
	 * recalculating.
	 */
	public void setLevel3 (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			super.setLevel3( bd );
			if ( !quote.isRecalculating() )
				setLevel3Formula ( null );
			}
		}
	/**
	 * The unit marker "L" wipes both the commission and the price at this level before the marker
	 * is stored; any other marker, including null, is stored as is. Null passes isGoodCommission,
	 * so the wipe is never refused.
	 */
	public void setDistributorCommissionPD (
		String				str
		)
		{
		if ( str != null && str.equals( "L" ) )
			{
			setDistributorCommission( null );
			setDistributorPrice ( null );
			}
		super.setDistributorCommissionPD ( str );
		}
	/**
	 * Level 1 counterpart of setDistributorCommissionPD: "L" clears the level 1 commission and
	 * price first.
	 */
	public void setLevel1CommissionPD (
		String				str
		)
		{
		if ( str != null && str.equals( "L" ) )
			{
			setLevel1Commission( null );
			setLevel1 ( null );
			}
		super.setLevel1CommissionPD ( str );
		}
	/**
	 * Level 1 counterpart of setDistributorCommission: a value refused by validation is dropped.
	 * While level 2 follows by "=", the value and unit cascade down and the level 1 formula is
	 * cleared.
	 */
	public void setLevel1Commission (
		BigDecimal				bd
		)
		{
		if ( isGoodCommission ( bd, getLevel1CommissionPD() ) )
			{
			super.setLevel1Commission ( bd );
			if ( StringExtras.isEqualNULL( getLevel2Formula(), "=" ) )
				{
				setLevel2Commission ( bd );
				setLevel2CommissionPD ( getLevel1CommissionPD() );
				setLevel1Formula ( null );
				}
			}
		}
	public void setLevel2CommissionPD (
		String				str
		)
		{
		if ( str != null && str.equals( "L" ) )
			{
			setLevel2Commission( null );
			setLevel2 ( null );
			}
		super.setLevel2CommissionPD ( str );
		}
	/**
	 * Level 2 counterpart: a valid value cascades into level 3 while the level 3 formula is "=".
	 */
	public void setLevel2Commission (
		BigDecimal				bd
		)
		{
		if ( isGoodCommission ( bd, getLevel2CommissionPD() ) )
			{
			super.setLevel2Commission ( bd );
			if ( StringExtras.isEqualNULL( getLevel3Formula(), "=" ) )
				{
				setLevel3Commission ( bd );
				setLevel3CommissionPD ( getLevel2CommissionPD() );
				setLevel2Formula( null );
				}
			}
		}
	public void setLevel3CommissionPD (
		String				str
		)
		{
		if ( str != null && str.equals( "L" ) )
			{
			setLevel3Commission( null );
			setLevel3 ( null );
			}
		super.setLevel3CommissionPD ( str );
		}
	/**
	 * Level 3 has no lower level to cascade into. A valid value is stored, and the level 3 formula
	 * is cleared when the level 2 formula is "=".
	 */
	public void setLevel3Commission (
		BigDecimal				bd
		)
		{
		if ( isGoodCommission ( bd, getLevel3CommissionPD() ) )
			{
			super.setLevel3Commission ( bd );
			if ( StringExtras.isEqualNULL( getLevel2Formula(), "=" ) )
				setLevel3Formula( null );
			}
		}
	/**
	 * Blank input clears the part quantity. Other input is stored only when CHSC_PART_QUANTITY
	 * recognises it, and then as the canonical code it returns; unknown codes leave the previous
	 * value in place.
	 */
	public void setPartQuantity (
		String				str
		)
		{
		if ( StringExtras.isBlankNULL( str ) )
			super.setPartQuantity ( null );
		else
			{
			CHSC_PART_QUANTITY	uq	= CHSC_PART_QUANTITY.getByCode( quote.getConnection(), str );
			if ( uq != null )
				super.setPartQuantity ( uq.getCode() );
			}
		}
	/**
	 * Same lookup rule for the unit quantity, whose stored code multiplyNetQuantity later resolves
	 * to a divisor.
	 */
	public void setUnitQuantity (
		String				str
		)
		{
		if ( StringExtras.isBlankNULL( str ) )
			super.setUnitQuantity ( null );
		else
			{
			CHSC_UNIT_QUANTITY	uq	= CHSC_UNIT_QUANTITY.getByCode( str );
			if ( uq != null )
				super.setUnitQuantity ( uq.getCode() );
			}
		}
	public boolean isDirty ()
		{
		boolean bReturn	= false;
		if ( super.isDirty() )
			bReturn = true;
		return bReturn;
		}
	/**
	 * Accepts only account IDs that resolve to a non-tax account and stores the ID as the account
	 * record reports it. Unknown or tax accounts, and logged SQL failures, leave the field as it
	 * was; empty or null input clears it to an empty string.
	 */
	public void setAccountID (
		String				str
		)
		{
		if ( str != null && str.length() != 0 )
			{
			try
				{
				CHSC_ACCOUNT	acct	= CHSC_ACCOUNT_Factory.getInstance().getAccountByID( quote.getContext(), str );
				if ( acct != null && !acct.isTax() )
					super.setAccountID( acct.getAccountID() );
				}
			catch ( SQLException ex )
				{
				Debug.log( ex );
				}
			}
		else
			super.setAccountID ( "" );
		}

	/**
	 * Part lines are the default type: a null, empty or single-space quantity code. Each predicate
	 * below tests the code letters written by setQuantityCode, and getQuantityCodeName gives the
	 * display name of each code.
	 */
	public boolean isPart ()
		{
		String str	= getQuantityCode();

		return ( str == null || str.length() == 0 || str.equals(" ") );
		}

	public boolean isNote ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "N" ) );
		}

	public boolean isAdder ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "D" ) );
		}

	public boolean isBlankLine ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "B" ) );
		}

	public boolean isBreakLine ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "P" ) );
		}

	public boolean isLot ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "Z" ) );
		}

	public boolean isDrawings ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "2" ) );
		}

	public boolean isRebate ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "3" ) );
		}

	public boolean isCharge ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "4" ) );
		}

	public boolean isAlternate ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "5" ) );
		}

	public boolean isRepLot ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "R" ) );
		}

	public boolean isFreight ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "F" ) );
		}

	public boolean isTax ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "9" ) );
		}

	public boolean isCourtesyQuote ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "E" ) );
		}

	public boolean isMisc ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "M" ) );
		}

	public boolean isINote ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "I" ) );
		}

	/**
	 * Covers both plain overage (V) and overage-to (Y) lines; isOverageTo narrows this to Y only.
	 */
	public boolean isOverage ()
		{
		String str	= getQuantityCode();

		return ( str != null && ( str.equals( "V" ) || str.equals( "Y" ) ) );
		}

	public boolean isOverageTo ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "Y" ) );
		}

	public boolean isSubtotal ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "T" ) );
		}

	public boolean isNoQuote ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "X" ) );
		}

	public boolean isKit ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "K" ) );
		}

	public boolean isKitComponentOnly ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "C" ) );
		}

	/**
	 * C lines always match, and L lines match only when bLamp is set, which lets each caller
	 * decide whether lamps count as kit contents.
	 */
	public boolean isKitComponentOrLamp (
		boolean			bLamp
		)
		{
		String str	= getQuantityCode();

		return ( 
			str != null &&
			( str.equals( "C" ) || ( bLamp && str.equals( "L" ) ) )
			);
		}

	/**
	 * True only for L lines and only when bLamp is set, so isLamp(false) is always false.
	 */
	public boolean isLamp (
		boolean 		bLamp
		)
		{
		String str	= getQuantityCode();

		return ( str != null && bLamp && str.equals( "L" ) );
		}

	public boolean isAcc ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "A" ) );
		}

	/**
	 * A line counts as bought and resold only when its buy-sell flag is exactly "Y"; null or any
	 * other value counts as not sold.
	 */
	public boolean isSell ()
		{
		return ( getBuySell() != null && getBuySell().equals( "Y" ) );
		}
	
	/**
	 * Any option state: open (O), won (W), and the three codes that isOptionHidden also matches.
	 */
	public boolean isOptionAny ()
		{
		String str	= getQuantityCode();

		return ( str != null && (
			str.equals( "O" ) ||
			str.equals( "W" ) ||
			str.equals( "H" ) ||
			str.equals( "6" ) ||
			str.equals( "7" )
			)
			);
		}

	public boolean isOptionHidden ()
		{
		String str	= getQuantityCode();

		return ( str != null && (
			str.equals( "H" ) ||
			str.equals( "6" ) ||
			str.equals( "7" )
			)
			);
		}

	public boolean isOption ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "O" ) );
		}

	public boolean isOptionWon ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "W" ) );
		}

	public boolean isOptionPending ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "H" ) );
		}

	public boolean isOptionAbandoned ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "6" ) );
		}

	public boolean isOptionLost ()
		{
		String str	= getQuantityCode();

		return ( str != null && str.equals( "7" ) );
		}

	/**
	 * Only priced types are checked: part, accessory, kit, component or lamp (per bLamp) and lot.
	 * Such a line has no profit when its distributor price is at or below cost, for example 80.00
	 * against a cost of 80.00. A missing price or cost gives false, and getCost returns null for
	 * buy lines of these types, so those lines always report false.
	 */
	public boolean hasNoProfit (
		boolean		bLamp
		)
		{
		if ( !isPart() && !isAcc() && !isKit() && !isKitComponentOrLamp ( bLamp ) && !isLot() )
			return false;
		if ( getDistributorPrice() == null || getCost() == null )
			return false;
		return getDistributorPrice().compareTo ( getCost() ) <= 0;
		}

	/**
	 * A carton is broken when the whole-number quantity is not a multiple of the standard carton.
	 * Quantity 25 in cartons of 12 leaves 1 and returns true; 24 returns false. intValue truncates
	 * fractions, and zero, negative or missing values return false.
	 */
	public boolean isBrokenCarton ()
		{
		if ( !isPart() && !isKitComponentOrLamp ( true ) && !isAcc() )
			return false;
		if ( getBaseQuantity() == null || getStandardCarton() == null )
			return false;
		if ( getBaseQuantity().intValue() <= 0 || getStandardCarton().intValue() <= 0 )
			return false;
		if ( getBaseQuantity().intValue() % getStandardCarton().intValue() == 0 )
			return false;
		return true;
		}

	/**
	 * Extends a per-unit value by quantity and rounds to two places, half up. Overage, lot,
	 * freight, misc and tax lines are flat amounts returned unscaled. Rep lots keep the value only
	 * when the quote has lot-linked material from the same manufacturer, else Constants.bd0.
	 * Priced types multiply by quantity divided by the unit-quantity count when one exists: 24 at
	 * 3.50 with a count of 12 gives 24 × (1/12) × 3.50 = 7.00. Other types, or a null quantity or
	 * value, return null.
	 */
	public BigDecimal multiplyNetQuantity (
		BigDecimal				bdQuantity,
		BigDecimal				bdValue
		)
		{
		BigDecimal nReturn	= null;
		String		str				= getUnitQuantity();
		if ( isOverage() || isLot() || isFreight() || isMisc() || isTax() )
			nReturn	= bdValue;
		else if ( isRepLot() )
			{
			// quote.bIncludeLampsRC decides whether lamps count as material in this test.
			if ( quote.haveMaterialForLotLink ( getManufacturerID(), quote.bIncludeLampsRC ) )
				nReturn	= bdValue;
			else
				nReturn	= Constants.bd0;
			}
		else if (
			bdQuantity != null &&
			bdValue != null &&
			(
			isPart() ||
			isKit() ||
			isKitComponentOrLamp ( true ) || isAcc() ||
			isCourtesyQuote() || isRebate() || isCharge()
			)
			)
			{
			CHSC_UNIT_QUANTITY	uq	= CHSC_UNIT_QUANTITY.getByCode( getUnitQuantity() );
			if ( uq != null && uq.getCount() > 0 )
				{
				// 1.0 / count is a double, so the BigDecimal holds its binary approximation; the
				// two-place rounding after the branches absorbs that error.
				nReturn	= bdQuantity.multiply ( new BigDecimal ( 1.0 / uq.getCount() ) ).multiply ( bdValue );
				}
			else
				nReturn	= bdQuantity.multiply ( bdValue );
			}
		if ( nReturn != null )
			nReturn	= nReturn.setScale ( 2, BigDecimal.ROUND_HALF_UP );
		return nReturn;
		}
	/**
	 * Overage at the line's own quantity, with no markup.
	 */
	public BigDecimal getTotalOverage (		
		int				nColumn
		)
		{
		return getTotalOverage( nColumn, getBaseQuantity(), null );
		}

	/**
	 * Rep applications only; elsewhere the result is Constants.bd0. An overage line's own amount
	 * is its cost when the stored cost is positive, otherwise its level price when it is not a
	 * sell line. Any other line earns the amount by which its cost (or, for a non-sell line
	 * without cost, its level price) exceeds a positive MFGO price, times quantity. Level price
	 * 120.00, MFGO 100.00 and quantity 5 give 100.00. An optional markup multiplies the result.
	 */
	public BigDecimal getTotalOverage (		
		int				nColumn,
		BigDecimal			bdQty,
		BigDecimal			bdMarkup
		)
		{
		BigDecimal		bd	= Constants.bd0;
		if ( !Specialization.getApplication().isRep() )
			return Constants.bd0;
		if ( isOverage() )
			{
			// Tests the stored cost field directly rather than getCost, so a stored cost counts
			// here even where getCost would hide it.
			if ( bdCost != null && bdCost.doubleValue() > 0.0 )
				bd = getCost();
	      else if ( !isSell() )
				bd = getLevelPrice ( nColumn );
			}
		else
			{
			if ( bdQty == null )
				bdQty = getBaseQuantity();
			BigDecimal bdPrice	= null;
			if ( bdCost != null && bdCost.doubleValue() > 0.0 )
				bdPrice = getCost();
			else if ( isSell() )
				bdPrice = null;
			else
				bdPrice	= getLevelPrice ( nColumn );

			if ( bdPrice != null )
				{
				BigDecimal bdCostT	= getCost();
				if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
					bdPrice	= bdCostT;

				if (
					getMFGOPrice() != null && getMFGOPrice().doubleValue() > 0.0 &&
					bdPrice.compareTo ( getMFGOPrice() ) > 0
					)
					{
					// AND THERE IS LLEVEL OVERAGE
					bd = multiplyNetQuantity ( bdQty, bdPrice.subtract( getMFGOPrice() ) );
					}
				}
			}
		if ( bdMarkup != null && bd != null )
			bd = bd.multiply ( bdMarkup );
		return bd;
		}

	/**
	 * Text for the commission column: lines carrying overage show the combined rate from
	 * getCommissionOverage, kits show a dash, and the rest show their per-level commission.
	 */
	public String getDisplayable (
		boolean			bLamp,
		int			nColumn
		)
		{
		if ( hasOverage( nColumn ) )
			return getCommissionOverage ( bLamp, nColumn );
		else if ( isKit() )
			return "-";
		else
			return getLevelCommissionWithPD ( bLamp, nColumn );
		}

	/**
	 * Rep applications only, with an empty string otherwise; kits show "-". Adds the overage split
	 * amount to the line's total commission and expresses the sum as a share of the total price,
	 * to four places, wrapped in braces. Example: an overage whose split leaves 50.00, plus
	 * commission 40.00, over a total price of 600.00 passes 0.1500 to P2Format. A zero or missing
	 * total price gives "-".
	 */
	public String getCommissionOverage (
		boolean			bLamp,
		int			nColumn
		)
		{
		BigDecimal		bd	= Constants.bd0;
		BigDecimal		bdPrice	= getLevelPrice ( nColumn );
		if ( !Specialization.getApplication().isRep() )
			return "";
		if ( isKit() )
			return "-";
		// Overage lines use their own cost or level price as the amount, with no overage split
		// applied.
		if ( isOverage() )
			{
			if ( getCost() != null )
				bd = getCost();
			else
				bd = getLevelPrice ( nColumn );
			}
		else
			{
			BigDecimal bdQty	= getBaseQuantity();

			if ( bdPrice != null )
				{
				BigDecimal bdCostT	= getCost();
				if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
					bdPrice	= bdCostT;
				if ( getMFGOPrice() != null && getMFGOPrice().doubleValue() > 0.0 && bdPrice.compareTo ( getMFGOPrice() ) > 0 )
					{
					// AND THERE IS LLEVEL OVERAGE
					bd = multiplyNetQuantity ( bdQty, bdPrice.subtract( getMFGOPrice() ) );
					if ( bd == null )
						bd = Constants.bd0;
					else{
						BigDecimal	bdOverSplit	= getOveragePercent();
						if ( bdOverSplit != null )
							bd = bd.multiply ( bdOverSplit ).multiply ( Constants.bdP100 );					 
						}
					}
				}
			}
		// The share is taken against the line's total price at this column, not against the net
		// price.
		BigDecimal	bdTotalPrice	= getTotalPrice ( nColumn );
		if ( bdTotalPrice != null && bdTotalPrice.doubleValue() != 0.0 )
            {
                BigDecimal		bdComm          = getTotalCommission ( bLamp, nColumn );
                if ( bd == null )
                    bd = Constants.bd0;
                if ( bdComm != null )
                    {
                        bd = bd.add( getTotalCommission ( bLamp, nColumn ) );
                    }
                return "{" + Styles.getInstance().P2Format ( bd.divide ( bdTotalPrice, 4, BigDecimal.ROUND_HALF_UP ) )  + "}";
            }
        else
            return "-";
		}

	/**
	 * True when the effective unit price (cost if positive, else the level price) is above a
	 * positive MFGO price, for example a cost of 110.00 against MFGO 100.00. A null level price
	 * gives false even when a cost is set.
	 */
	public boolean hasOverage (
		int			nColumn
		)
		{
		boolean bOverage	= false;

		BigDecimal		bdPrice	= getLevelPrice ( nColumn );
		if ( bdPrice != null )
			{
			BigDecimal bdCostT	= getCost();
			if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
				bdPrice	= bdCostT;
			if ( getMFGOPrice() != null && getMFGOPrice().doubleValue() > 0.0 && bdPrice.compareTo ( getMFGOPrice() ) > 0 )
				bOverage = true;
			}
		return bOverage;
		}

	public BigDecimal getTotalMarkup (
		int			nColumn
		)
		{
		return getTotalMarkup ( nColumn, getBaseQuantity(), null );
		}

	/**
	 * Markup is the margin above cost. Overage, rep-lot, rebate and charge lines count only as
	 * sell lines, taking level price minus cost without quantity. Other lines multiply the margin
	 * by quantity: price 50.00 less a landed-adjusted cost of 40.00 at quantity 3 gives 30.00. A
	 * sell line with no cost counts its whole extended price, and a non-sell line without cost
	 * gives Constants.bd0.
	 */
	public BigDecimal getTotalMarkup (
		int			nColumn,
		BigDecimal		bdQty,
		BigDecimal		bdMarkup
		)
		{
		BigDecimal	bd	= Constants.bd0;
		if ( isOverage() || isRepLot() || isRebate() || isCharge() )
			{
			if ( isSell() )
				{
				BigDecimal		bdPrice	= getLevelPrice ( nColumn );
				if ( bdPrice == null )
					bdPrice	= Constants.bd0;
				if ( getCost() != null )
					bd = bdPrice.subtract ( getCost() );
				else
					bd = bdPrice;
				}
			}
		else if ( isRebate() )
			{
			bd = Constants.bd0;
			}
		else
			{
			if ( bdQty == null )
				bdQty = getBaseQuantity();

			BigDecimal		bdPrice	= getLevelPrice ( nColumn );
			if ( bdPrice == null )
				bdPrice	= Constants.bd0;

			if ( isOverage() )
	         bd = bdPrice;
			else
				{
				BigDecimal bdCostT	= getCost();
				if ( bdCostT == null || bdCostT.doubleValue() == 0 )
					{
					if ( isSell() )
						{
						bd = bdPrice;
						bd = multiplyNetQuantity ( bdQty, bd );
						}
					}
				else
					{
					try {
						// Imported manufacturers replace the cost with the landed cost here; if
						// the lookup throws, the plain cost is used.
						bdCostT	= getLandedCostAdjusted();
						} 
					catch ( Exception ex )
						{
						Debug.log( ex );
						}
					bd	= BDMath.subtract ( bdPrice, bdCostT );
					bd = multiplyNetQuantity ( bdQty, bd );
					}
				}
			}
		if ( bdMarkup != null && bd != null )
			bd = bd.multiply ( bdMarkup );
		return bd;
		}
	/**
	 * Cost is visible on options, subtotals, kits, lots and rep lots whatever the buy-sell flag.
	 * It is hidden (null) on lot-linked lines and otherwise appears only on sell lines, so buy
	 * lines of other types report null cost.
	 */
	public BigDecimal getCost ()
		{
		if ( isOptionAny() || isSubtotal() || isKit() || isLot() || isRepLot() )
			return super.getCost();
		if ( isLotLink() )
			return null;
		if ( isSell() )
			return super.getCost();
		else
			return null;
		}

	/**
	 * Per-unit excess of the effective price (cost if positive, else the distributor price) over a
	 * positive MFGO price, or null when there is none. A distributor price of 130.00 with MFGO
	 * 100.00 and no cost gives 30.00.
	 */
	public BigDecimal getSellOverage ()
		{
		BigDecimal	bdPrice	= getDistributorPrice();
		BigDecimal	bdCostT	= getCost();
		if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
			bdPrice	= bdCostT;
		if ( getMFGOPrice() != null && getMFGOPrice().doubleValue() > 0.0 )
			{
			if ( bdPrice != null && bdPrice.compareTo ( getMFGOPrice() ) > 0 )
				// AND THERE IS LLEVEL OVERAGE
				return bdPrice.subtract( getMFGOPrice() );
			}
		return null;
		}

	/**
	 * Quantity for cost: components, lamps and accessories are multiplied by their parent's
	 * quantity, so 2 per kit under a kit of 5 costs 10 units; other lines use their own quantity.
	 */
	public BigDecimal getTotalCost ()
		{
		BigDecimal bd	= getBaseQuantity();

		if ( bd != null && ( isAcc() || isKitComponentOrLamp ( true ) ) )
			{
			CHSC_QUOTELINE	lineKit	= getKit();
			if ( lineKit != null && lineKit.getBaseQuantity() != null )
				bd	= bd.multiply ( lineKit.getBaseQuantity() );
			}
		return getTotalCost( bd );
		}

	/**
	 * Lot lines count once, with quantity 1. Rep lots also count once, and take a cost only when
	 * the quote has lot-linked material from their manufacturer.
	 */
	public BigDecimal getTotalCost (
		BigDecimal	bdQty
		)
		{
		if ( bdQty == null )
			bdQty	= getBaseQuantity();
		BigDecimal bdCostT	= null;
		if ( isLot() )
			{
			bdCostT	= getCost();
			bdQty		 	= Constants.bd1; 
			}
		else if ( isRepLot() )
			{
			if ( quote.haveMaterialForLotLink ( getManufacturerID(), quote.bIncludeLampsRC ) )
				bdCostT	= getCost();
			bdQty		 	= Constants.bd1; 
			}
		else
			bdCostT	= getCost();

		// The landed-cost lookup then supplies the unit cost and replaces the choice above; that
		// choice remains only when the lookup throws. A null quantity gives Constants.bd0.
		try {
			bdCostT	= getLandedCostAdjusted();
			} 
		catch ( Exception ex )
			{
			Debug.log( ex );
			}
		if ( bdQty == null )
			bdCostT	= Constants.bd0;
		else
			bdCostT	= multiplyNetQuantity ( bdQty, bdCostT );

		return bdCostT;
		}

	/**
	 * Same quantity rules as getTotalCost(BigDecimal), but always on the landed-adjusted cost. An
	 * SQLException from the lookups made before the try block propagates to the caller.
	 */
	public BigDecimal getTotalLandedCostAdjusted (
		BigDecimal	bdQty
		)
		throws	SQLException
		{
		if ( bdQty == null )
			bdQty	= getBaseQuantity();

		BigDecimal bdCostT	= null;
		if ( isLot() )
			{
			bdCostT	= getLandedCostAdjusted();
			bdQty		 	= Constants.bd1; 
			}
		else if ( isRepLot() )
			{
			if ( quote.haveMaterialForLotLink ( getManufacturerID(), quote.bIncludeLampsRC ) )
				bdCostT	= getLandedCostAdjusted();
			bdQty		 	= Constants.bd1; 
			}
		else
			bdCostT	= getLandedCostAdjusted();

		try {
			bdCostT	= getLandedCostAdjusted();
			} 
		catch ( Exception ex )
			{
			Debug.log( ex );
			}
		if ( bdQty == null )
			bdCostT	= Constants.bd0;
		else
			bdCostT	= multiplyNetQuantity ( bdQty, bdCostT );

		return bdCostT;
		}

	/**
	 * Imported manufacturers use the stored landed cost in place of cost. An unknown manufacturer
	 * keeps the plain cost, and a failed lookup throws SQLException.
	 */
	public BigDecimal getLandedCostAdjusted () throws SQLException
		{
		BigDecimal bdCostT	= getCost();

		CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, getManufacturerID() );
        if ( mfg != null && mfg.isImported() )
			bdCostT	= getLandedCost();

		return bdCostT;
		}

	/**
	 * Total vendor target price. Component, lamp and accessory quantities are scaled by the
	 * parent's quantity, as in getTotalCost().
	 */
	public BigDecimal getTotalVendorPrice (
		)
		{
		BigDecimal bd	= getBaseQuantity();

		if ( bd != null && ( isAcc() || isKitComponentOrLamp ( true ) ) )
			{
			CHSC_QUOTELINE	lineKit	= getKit();
			if ( lineKit != null && lineKit.getBaseQuantity() != null )
				bd	= bd.multiply ( lineKit.getBaseQuantity() );
			}

		return getTotalVendorPrice( bd );
		}

	/**
	 * Lots return the unit target price once. Rep lots do so only when the quote has linked
	 * material from their manufacturer, else null. Other lines extend the price by quantity, and a
	 * null quantity gives Constants.bd0.
	 */
	public BigDecimal getTotalVendorPrice (
		BigDecimal	bdQty
		)
		{
		if ( bdQty == null )
			bdQty	= getBaseQuantity();

		BigDecimal bdVendorPrice	= null;
		if ( isLot() )
			bdVendorPrice	= getMFGTargetPrice();
		else if ( isRepLot() )
			{
			if ( quote.haveMaterialForLotLink ( getManufacturerID(), quote.bIncludeLampsRC ) )
				bdVendorPrice	= getMFGTargetPrice();
			}
		else{
			if ( bdQty == null )
				bdVendorPrice	= Constants.bd0;
			else
				bdVendorPrice	= multiplyNetQuantity ( bdQty, getMFGTargetPrice() );
			}
		return bdVendorPrice;
		}

	public BigDecimal getTotalWorkInHours ()
		{
		return getTotalWorkInHours ( getBaseQuantity() );
		}

	/**
	 * With no quantity, the unit estimate is returned as is. Otherwise it goes through
	 * multiplyNetQuantity, so lots, freight and other flat line types are not multiplied.
	 */
	public BigDecimal getTotalWorkInHours (
		BigDecimal	bdQty
		)
		{
		BigDecimal bdWorkHourEstimateT	= null;
		if ( bdQty == null )
			bdWorkHourEstimateT	= getWorkHourEstimate();
		else
			bdWorkHourEstimateT	= multiplyNetQuantity ( bdQty, getWorkHourEstimate() );
		return bdWorkHourEstimateT;
		}

	/**
	 * Weight follows the same quantity and unit-count rules as prices.
	 */
	public BigDecimal getTotalWeight ()
		{
		return multiplyNetQuantity ( getBaseQuantity(), getUnitWeight() );
		}

	public BigDecimal getTotalWeight (
		BigDecimal	bdQuantity
		)
		{
		return multiplyNetQuantity ( bdQuantity, getUnitWeight() );
		}

	/**
	 * Part lines show their quantity as text, or null when none is set; every other line shows its
	 * type name from getQuantityCodeName.
	 */
	public String getQuantityCodeNameOrNumber ()
		{
		if ( isPart() )
			{
			if ( getBaseQuantity() != null )
				return getBaseQuantity().toString();
			return null;
			}
		else
			return getQuantityCodeName();
		}

	public CHSC_QUOTE getQuote ()
		{
		return quote;
		}

	/**
	 * Appends finish and voltage when SHOW_FINISH_VOLTAGE is Y, its default, for example "X100
	 * Finish=BLK Voltage=120".
	 */
	public String getPartNumberWAdornments (
		boolean			bLamp,
		boolean			bOnlyIfBlank
		)
		{
		String str	= StringExtras.blankNULL ( getCompositPartNumber ( bLamp, bOnlyIfBlank ) );
		if ( quote.getGlobalPreference ( "SHOW_FINISH_VOLTAGE", "Y" ).equals( "Y" ) )
			{
			if ( !StringExtras.isBlankNULL( getFinish() ) )
				str += " Finish=" + getFinish();
			if ( !StringExtras.isBlankNULL( getVoltage() ) )
				str += " Voltage=" + getVoltage();
			}
		return str;
		}

	/**
	 * Same adornments on the plain part number; getCompositPartNumber uses this for each kit
	 * component.
	 */
	public String getPartNumberWFVOptional ()
		{
		String str	= StringExtras.blankNULL ( getPartNumber() );
		if ( quote.getGlobalPreference ( "SHOW_FINISH_VOLTAGE", "Y" ).equals( "Y" ) )
			{
			if ( !StringExtras.isBlankNULL( getFinish() ) )
				str += " Finish=" + getFinish();
			if ( !StringExtras.isBlankNULL( getVoltage() ) )
				str += " Voltage=" + getVoltage();
			}
		return str;
		}

	/**
	 * Display name for each code written by setQuantityCode; code V reads PROFIT on sell lines and
	 * OVERAGE otherwise. Part lines and unknown codes give null.
	 */
	public String getQuantityCodeName ()
		{
		String
			strRC	= null;
		String	str		= getQuantityCode();

		if ( str != null )
			{
            switch(str) {
                case "N":
                    strRC = "NOTE";
                    break;
                case "D":
                    strRC = "ADDER";
                    break;
                case "B":
                    strRC = "Blank";
                    break;
                case "P":
                    strRC = "Break";
                    break;
                case "Z":
                    strRC = "LOT";
                    break;
                case "2":
                    strRC = "Drawings";
                    break;
                case "3":
                    strRC = "REBATE";
                    break;
                case "4":
                    strRC = "CHARGE";
                    break;
                case "5":
                    strRC = "ALTERNATE";
                    break;
                case "R":
                    strRC = "REP";
                    break;
                case "F":
                    strRC = "Freight";
                    break;
                case "9":
                    strRC = "TAX";
                    break;
                case "E":
                    strRC = "CQ";
                    break;
                case "M":
                    strRC = "Misc";
                    break;
                case "I":
                    strRC = "Int Note";
                    break;
                case "V":
                    strRC = isSell() ? "PROFIT" : "OVERAGE";
                    break;
                case "Y":
                    strRC = "OT";
                    break;
                case "T":
                    strRC = "SUB";
                    break;
                case "X":
                    strRC = "No Quote";
                    break;
                case "K":
                    strRC = "KIT";
                    break;
                case "C":
                    strRC = "Component";
                    break;
                case "L":
                    strRC = "Lamp";
                    break;
                case "A":
                    strRC = "Acc";
                    break;
                case "O":
                    strRC = "Option";
                    break;
                case "W":
                    strRC = "Win Option";
                    break;
                case "H":
                    strRC = "Pending Option";
                    break;
                case "6":
                    strRC = "Abandoned Option";
                    break;
                case "7":
                    strRC = "Lost Option";
                    break;
            }
			}
		return strRC;
		}

	public BigDecimal getTotalOverageSplit (
		int			nColumn
		)
		{
		return getTotalOverageSplit( nColumn, getBaseQuantity(), null );
		}
	/**
	 * Share of the overage credited through this line's overage percent: getTotalOverage scaled by
	 * the percent and by Constants.bdP100. A missing percent leaves the full overage, and a null
	 * overage becomes Constants.bd0.
	 */
	public BigDecimal getTotalOverageSplit (
		int				nColumn,
		BigDecimal			bdQuantity,
		BigDecimal		bdMarkup
		)
		{
		if ( bdQuantity == null )
			bdQuantity = getBaseQuantity();

		BigDecimal	bdOverage	= getTotalOverage ( nColumn, bdQuantity, bdMarkup );

        if (
            getOveragePercent() != null &&
            bdOverage != null
            )
			bdOverage = bdOverage.multiply ( getOveragePercent() ).multiply ( Constants.bdP100 );

		if ( bdOverage == null )
			bdOverage	= Constants.bd0;

		return bdOverage;
		}

	/**
	 * Null resets the percent to Constants.bd0. Values above 100 are refused by isGoodPercent and
	 * values below -100 by the range test, leaving the old value. For example, 40 is stored while
	 * 150 and -120 are ignored.
	 */
	public void setOveragePercent ( BigDecimal bd )
		{
		if ( isGoodPercent( bd ) ) 
			{
			if ( bd == null )
				super.setOveragePercent( Constants.bd0 );
			else{
				double n	= bd.doubleValue();

				if ( n >= -100 && n <= 100 )	
					super.setOveragePercent ( bd );
				}
			}
		}
	/**
	 * Parses typed commission text. A $ anywhere marks a currency amount, so "$5" gives 5 with
	 * unit "$". Otherwise % signs are stripped, and values whose integer part lies in -100..100
	 * get unit "%": "12%" gives 12, while "150" is dropped. The unit is set before the amount
	 * because the distributor and level setters validate against the stored unit. Unparseable
	 * text, null input and unmatched columns change nothing.
	 */
	public void setLevelCommissionWithPD (
		String				str,
		int				nLevel
		)
		{
		String		strBD	= null;
		BigDecimal	bd		= null;

		try{
			if ( str.indexOf( '$' ) >= 0 )
				{
				strBD		= "$";
				bd			= new BigDecimal ( StringExtras.removeChar ( str, '$' ) );
				}
			else
				{
				bd			= new BigDecimal ( StringExtras.removeChar ( str, '%' ) );
				if ( bd.intValue() >= -100 && bd.intValue() <= 100 )
					strBD	= "%";
				}
			if ( strBD != null )
				{
				switch ( nLevel )
					{
					case CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE		: 
						setDistributorCommissionPD( strBD );
						setDistributorCommission( bd );
						break;
					case CHSC_QUOTE.COL2_MFG_OPRICE		:
						setMFGOCommissionPD( strBD );
						setMFGOCommission( bd );
						break;
					case CHSC_QUOTE.COL2_MFG_PRICE		: 
						setMFGCommissionPD( strBD );
						setMFGCommission( bd );
						break;
					case CHSC_QUOTE.COL2_LEVEL1_PRICE		:
						setLevel1CommissionPD( strBD );
						setLevel1Commission( bd );
						break;
					case CHSC_QUOTE.COL2_LEVEL2_PRICE		: 
						setLevel2CommissionPD( strBD );
						setLevel2Commission( bd );
						break;
					case CHSC_QUOTE.COL2_LEVEL3_PRICE		: 
						setLevel3CommissionPD( strBD );
						setLevel3Commission( bd );
						break;
					}
				}
			}
		catch ( Exception ex ) {}
		}

	/**
	 * Formats a commission for display. Lot-linked lines show "LOT " and their link; overage,
	 * freight, misc and tax lines give null; kits give a dash. Percent commissions, or those with
	 * no unit, are stored as whole numbers, so 12 reaches P2Format as 0.12; other units go to
	 * CFormat as currency. A null commission gives null.
	 */
	public String getLevelCommissionWithPD (
		boolean				bLamp,
		int					nLevel
		)
		{
		String str	= null;
		if ( isLotLink() )
			return "LOT " + getLotLink();
		else if ( 
			isOverage() ||
			isFreight() ||
			isMisc() ||
			isTax()
			)
			;
		else if ( isKit() )
			str = "-";
		else{
			switch ( nLevel )
				{
				case CHSC_QUOTE.COL2_MFG_OPRICE		: 
					if ( getMFGOCommission() == null )
						;
					else if ( getMFGOCommissionPD() == null ||getMFGOCommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getMFGOCommission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getMFGOCommission() );
					break;
				case CHSC_QUOTE.COL2_MFG_PRICE		: 
					if ( getMFGCommission() == null )
						;
					else if ( getMFGCommissionPD() == null || getMFGCommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getMFGCommission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getMFGCommission() );
					break;
				case CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE		: 
					if ( getDistributorCommission() == null )
						;
					else if ( getDistributorCommissionPD() == null || getDistributorCommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getDistributorCommission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getDistributorCommission() );
					break;
				case CHSC_QUOTE.COL2_LEVEL1_PRICE		:
					if ( getLevel1Commission() == null )
						;
					else if ( getLevel1CommissionPD() == null || getLevel1CommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getLevel1Commission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getLevel1Commission() );
					break;
				case CHSC_QUOTE.COL2_LEVEL2_PRICE		:
					if ( getLevel2Commission() == null )
						;
					else if ( getLevel2CommissionPD() == null || getLevel2CommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getLevel2Commission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getLevel2Commission() );
					break;
				case CHSC_QUOTE.COL2_LEVEL3_PRICE		:
					if ( getLevel3Commission() == null )
						;
					else if ( getLevel3CommissionPD() == null || getLevel3CommissionPD().equals( "%" ) )
						str = Styles.getInstance().P2Format ( getLevel3Commission().doubleValue() / 100.0 );
					else
						str = Styles.getInstance().CFormat ( getLevel3Commission() );
					break;
				}
			}
		return str;
		}

	/**
	 * Null is ignored, so copying from a part that has no weight keeps the existing one.
	 */
	public void setUnitWeight ( BigDecimal bd )
		{
		if ( bd != null )
			super.setUnitWeight( bd );
		}

	/**
	 * Null is ignored, so copying from a part that has no carton size keeps the existing one.
	 */
	public void setStandardCarton ( BigDecimal bd )
		{
		if ( bd != null )
			super.setStandardCarton( bd );
		}

	/**
	 * Default buy-sell flag for new lines and most type changes: Y in distributor applications, N
	 * otherwise. It uses the base setter, skipping setBuySell's manufacturer checks.
	 */
	void defaultResell ()
		{
		if ( Specialization.getApplication().isDistributor() )
			super.setBuySell( "Y" );
		else
			super.setBuySell( "N" );
		}
	/**
	 * Turns typed input into a one-letter code, matching either the code itself or a leading word
	 * after upper-casing: "note" gives N, "sub" gives T, "kit" gives K. Checks run in order, so
	 * the exact words LOT, DRAWINGS, REBATE, CHARGE, ALTERNATE and REP are tested before the later
	 * prefix tests. Unmatched text and null make the line a part. Several types also clear
	 * quantity, prices and commissions through the base setters, bypassing the cascading setters
	 * above.
	 */
	public void setQuantityCode (
		String			str
		)
		{
		if ( str != null )
			{
			str	= str.toUpperCase();
	
			// Notes clear every amount, including the MFGO commission and price that the other
			// text-only types keep.
			if ( str.equals( "N" ) || str.startsWith( "NOT" ) )
				{
				super.setQuantityCode( "N" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setMFGOCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGOPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
				defaultResell();
				}
			else if ( str.equals( "D" ) || str.equals( "ADDER" ) )
				super.setQuantityCode( "D" );
			else if ( str.equals( "B" ) || str.startsWith( "BL" ) )
				{
				super.setQuantityCode( "B" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
				defaultResell();
				}
			else if ( str.equals( "P" ) || str.startsWith( "BR" ) )
				{
				super.setQuantityCode( "P" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
				defaultResell();
				}
			else if ( str.equals( "X" ) || str.startsWith( "NO Q" ) || str.startsWith( "NOQ" ) )
				{
				super.setQuantityCode( "X" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
				defaultResell();
				}
			else if ( str.equals( "I" ) || str.startsWith( "IN" ) )
				{
				super.setQuantityCode( "I" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
				defaultResell();
				}
			else if ( str.equals( "V" ) || str.startsWith( "OV" ) || str.startsWith( "PRO" ) )
				{
				// Overage and profit lines keep their distributor and level prices, which
				// getTotalOverage reads. A blank part number defaults to OVERAGE when the typed
				// text starts with OV, and to PROFIT otherwise.
				super.setQuantityCode( "V" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
					{
					if ( str.startsWith ( "OV" ) )
						setPartNumber( "OVERAGE" );
					else
						setPartNumber( "PROFIT" );
					}
				}
			else if ( str.equals( "Y" ) || str.startsWith( "OT" ) )
				{
				// Overage-to lines likewise keep the stored distributor price from which
				// getDistributorPrice subtracts the other lines.
				super.setQuantityCode( "Y" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				}
			else if ( str.equals( "LOT" ) )
				{
				// Lot, drawings, rebate, charge and alternate lines keep their amounts, and a
				// blank part number defaults to the type word.
				super.setQuantityCode( "Z" );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
                    setPartNumber( "LOT" );
                defaultResell();
				}
			else if ( str.equals( "DRAWINGS" ) )
				{
				super.setQuantityCode( "2" );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
                    setPartNumber( "DRAWINGS" );
                defaultResell();
				}
			else if ( str.equals( "REBATE" ) )
				{
				super.setQuantityCode( "3" );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
                    setPartNumber( "REBATE" );
                defaultResell();
				}
			else if ( str.equals( "CHARGE" ) )
				{
				super.setQuantityCode( "4" );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
                    setPartNumber( "CHARGE" );
                defaultResell();
				}
			else if ( str.equals( "ALTERNATE" ) || str.equals( "ALT" ) )
				{
				super.setQuantityCode( "5" );
				if ( StringExtras.isBlankNULL( getPartNumber() ) )
                    setPartNumber( "ALTERNATE" );
                defaultResell();
				}
			else if ( str.equals( "REP" ) )
				{
				// Rep-lot, misc, freight and tax lines clear amounts as the note-like types do,
				// but keep the MFGO fields and the overage percent.
				super.setQuantityCode( "R" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
                defaultResell();
				}
			else if ( str.equals( "MISC" ) )
				{
				super.setQuantityCode( "M" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
                defaultResell();
				}
			else if ( str.equals( "FREIGHT" ) )
				{
				super.setQuantityCode( "F" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
                defaultResell();
				}
			else if ( str.equals( "TAX" ) )
				{
				super.setQuantityCode( "9" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setDistributorPrice( (BigDecimal)null );
				super.setLevel2( (BigDecimal)null );
				super.setLevel3( (BigDecimal)null );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
                defaultResell();
				}
			else if ( str.equals( "CQ" ) )
				{
				// Courtesy quotes keep their quantity and prices but drop all commissions.
				super.setQuantityCode( "E" );
				super.setMFGCommission( (BigDecimal)null );
				super.setDistributorCommission( (BigDecimal)null );
				super.setLevel1Commission( (BigDecimal)null );
				super.setLevel2Commission( (BigDecimal)null );
				super.setLevel3Commission( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "T" ) || str.startsWith( "SUB" ) )
				{
				// Subtotals keep their distributor and level prices and commissions, but clear
				// quantity, cost, base price, MFG quote and overage percent.
				super.setQuantityCode( "T" );
				super.setBaseQuantity( (BigDecimal)null );
				super.setCost( (BigDecimal)null );
				super.setMFGPrice( (BigDecimal)null );
				super.setMFGQuote( (String)null );
				super.setOveragePercent( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "K" ) || str.startsWith( "KIT" ) )
				{
				super.setQuantityCode( "K" );
                defaultResell();
				}
			else if ( str.equals( "C" ) || str.startsWith( "COMP" ) )
				{
				super.setQuantityCode( "C" );
                defaultResell();
				}
			else if ( str.equals( "L" ) || str.startsWith( "LA" ) )
				{
                // Lamps take the DefaultLampManufacturer preference when it is set, through
                // setManufacturerID with its active and territory checks.
                super.setQuantityCode( "L" );
                defaultResell();
                String strLampManufacturerID = quote.getGlobalPreference ( "DefaultLampManufacturer", null );
                if ( !StringExtras.isBlankNULL( strLampManufacturerID ) )
                    setManufacturerID ( strLampManufacturerID );
				}
			else if ( str.startsWith( "A" ) )
				{
				super.setQuantityCode( "A" );
                        defaultResell();
				}
			else if ( str.equals( "O" ) || str.startsWith( "OP" ) )
				{
				// Option states drop the quantity; any input starting with W below becomes a won
				// option.
				super.setQuantityCode( "O" );
				super.setBaseQuantity( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "W" ) || str.startsWith( "W" ) )
				{
				super.setQuantityCode( "W" );
				super.setBaseQuantity( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "H" ) || str.startsWith( "PEN" ) )
				{
				super.setQuantityCode( "H" );
				super.setBaseQuantity( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "6" ) || str.startsWith( "AB" ) )
				{
				super.setQuantityCode( "6" );
				super.setBaseQuantity( (BigDecimal)null );
                defaultResell();
				}
			else if ( str.equals( "7" ) || str.startsWith( "LOST" ) )
				{
				super.setQuantityCode( "7" );
				super.setBaseQuantity( (BigDecimal)null );
                defaultResell();
				}
			else
				super.setQuantityCode( "" );
			}
		else
			super.setQuantityCode( "" );
		}

	/**
	 * Strings are tried both as a type word and as a number. "KIT" sets code K and the number
	 * parse then fails silently. "12" matches no type, so the code is cleared, and then quantity
	 * 12 is set. BigDecimals set only the quantity and leave the code alone.
	 */
	public void setQuantity (
		Object				o
		)
		{
		if ( o instanceof String )
			{
			setQuantityCode( (String)o );
			setBaseQuantity( (String)o );
			}
		else if ( o instanceof BigDecimal )
			{
			setBaseQuantity( (BigDecimal)o );
			}
		}

	/**
	 * A parsable number sets the quantity and turns the line back into a part, even when
	 * isGoodCount refuses the number itself. Invalid or null text is ignored.
	 */
	public void setBaseQuantity (
		String				str
		)
		{
		try{
			setBaseQuantity ( new BigDecimal ( str ) );
			super.setQuantityCode ( "" );
			}
		catch ( Exception ex ) {}
		}

	public void setBaseQuantity (
		BigDecimal			bd
		)
		{
		if ( isGoodCount( bd ) )
			super.setBaseQuantity( bd );
		}

	/**
	 * Accepts at most 10 integer digits: precision minus scale counts the digits left of the
	 * point. 12345678901.5 (precision 12, scale 1) gives 11 and is refused, while 0.005 gives -2.
	 * Null is accepted.
	 */
	boolean isGoodCount (
		BigDecimal			bd
		)
		{
		boolean b	= true;
		if ( bd != null )
			{
			int n	= bd.precision() - bd.scale();
			if ( n > 10 )
				b = false;
			}
		return b;
		}

	/**
	 * Same digit test, with a 14-digit limit for money amounts.
	 */
	boolean isGoodCurrency (
		BigDecimal			bd
		)
		{
		boolean b	= true;
		if ( bd != null )
			{
			int n	= bd.precision() - bd.scale();
			if ( n > 14 )
				b = false;
			}
		return b;
		}

	/**
	 * Percent commissions (unit blank, null or "%") may not exceed 100, so 120 is refused while
	 * negatives pass. Currency commissions use the 10-integer-digit limit. Null is always
	 * accepted.
	 */
	boolean isGoodCommission (
		BigDecimal			bd,
		String			s
		)
		{
		boolean b	= true;
		if ( bd != null )
			{
			if ( StringExtras.isBlankNULL ( s ) || s.equals( "%" ) )
				{
				if ( bd.doubleValue() > 100 )
					b = false;
				}
			else {
				int n	= bd.precision() - bd.scale();
				if ( n > 10 )
					b = false;
			}}
		return b;
		}

	/**
	 * Only values above 100 are refused here; setOveragePercent checks the lower bound.
	 */
	boolean isGoodPercent (
		BigDecimal			bd
		)
		{
		boolean b	= true;
		if ( bd != null && bd.doubleValue() > 100 )
			b = false;
		return b;
		}
	/**
	 * Distributor applications force Y; elsewhere nothing happens unless the value changes.
	 * Switching to Y needs a manufacturer that allows buy-sell, or an overage, freight or tax
	 * line. Otherwise a known manufacturer gets N, and an unknown one leaves the flag unchanged.
	 * Switching to anything else zeroes the cost, and resale-only manufacturers force the flag
	 * back to Y. Lookup errors are swallowed.
	 */
	public void setBuySell ( String str )
		{
        if ( Specialization.getApplication().isDistributor() )
            super.setBuySell( "Y" );
        else if ( !StringExtras.isEqualNULL( str, getBuySell() ) )
            {
            if ( str != null && str.equals( "Y" ) )
                {
                try{
                    CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, getManufacturerID() );
                    if ( mfg != null &&
                         mfg.getBuySellOk() != null &&
                         mfg.getBuySellOk().equals( "Y" )
                    	)
			            super.setBuySell( str );
                    else if (
                        isOverage() ||
                        isFreight() ||
                        isTax()
                        )
			            super.setBuySell( str );
                    else if ( mfg != null )
                        {
                        // No dialog appears while the quote is recalculating, but the flag is
                        // still set to N.
                        if ( quote != null && !quote.isRecalculating() )
                            Message.msg( 	null,
                                                            "Not configured for resale.",
                                                            "Manufacturer is not configured for resale. Please review your terms with the manufacturer and then alter settings for '" +
                                getManufacturerID() +
                                "' in OASIS."
                                         );
			            super.setBuySell( "N" );
                        }
                }
                catch ( Exception ex ) {}
                }
            else{
		super.setCost( Constants.bd0 );
                // Rep applications also clear all four formulas with empty strings, through the
                // base setters, so no commission copies fire.
                if ( Specialization.getApplication().isRep() )
                    {
			super.setDistributorFormula( "" );
			super.setLevel1Formula( "" );
			super.setLevel2Formula( "" );
			super.setLevel3Formula( "" );
                    
                    }
			        super.setBuySell( str );
                    try {
                        CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, getManufacturerID() );
                        if (
							mfg != null &&
                            mfg.getResaleOnly() != null &&
                            mfg.getResaleOnly().equals( "Y" )
                        	)
                            super.setBuySell( "Y" );
                        else
                            super.setBuySell( str );
                        } 
                    catch ( Exception ex ) {}
                }
            }
		}
	/**
	 * On a buy line, a nonzero cost first tries to turn the line into a sell line through
	 * setBuySell, which may refuse; a zero or null cost is stored directly. Sell lines, options,
	 * subtotals, kits, lots and rep lots then store the cost. For an imported manufacturer with a
	 * positive standard landing, the base price becomes cost converted by the currency rate times
	 * the landing: 100.00 at conversion 1.25 and landing 1.10 gives 80.0000 × 1.10 = 88.00.
	 * Without import, LOCK_BASE_N_COST Y copies the cost to the base price. Any valid cost also
	 * clears the lot link.
	 */
	public void setCost (
		BigDecimal				bd
		)
		{
		if ( isGoodCurrency( bd ) )
			{
			if ( !isSell() )
				{
				if ( bd == null || bd.doubleValue() == 0.0 )
					super.setCost( bd );
				else
					setBuySell( "Y" );
				}
			if ( isSell() || isOptionAny() || isSubtotal() || isKit() || isLot() || isRepLot() )
				{
				// SET THE ACTUAL COST
				super.setCost( bd );
				try {
					CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, getManufacturerID() );
					if ( mfg != null && mfg.isImported() )
						{
						if ( mfg != null && mfg.getStdLanding() != null && mfg.getStdLanding().doubleValue() > 0.0 )
							{
							CHSC_CURRENCY	currency	= CHSC_CURRENCY.getByCode( mfg.getCurrency() );
							if ( bd != null && currency != null )
								{
								// divide with an int argument takes it as the rounding mode (4 is
								// ROUND_HALF_UP) and keeps the dividend's scale of 4.
								bd	= bd.setScale( 4, RoundingMode.HALF_UP ).divide ( currency.getConversion(), 4 );
								bd	= BDMath.multiply ( bd, mfg.getStdLanding() ).setScale( 2, RoundingMode.HALF_UP );
								super.setMFGPrice( bd );
								}
							}
						}
					else if ( quote.getGlobalPreference( "LOCK_BASE_N_COST", "N" ).equals( "Y" ) )
						super.setMFGPrice( bd );
					} 
				catch ( Exception ex )
					{
					Debug.log( ex );
					}
				}
			if ( isLotLink() )
				setLotLink( "" );	
			}
		}
	public BigDecimal getTotalCommission ( boolean bLamp, int nColumn )
		{
		return getTotalCommission ( bLamp, nColumn, getBaseQuantity(), null );
		}

	/**
	 * Rep applications only, Constants.bd0 otherwise. The base is cost when positive, else the
	 * level price, and lots count once. Kits sum each following component's or lamp's (per bLamp)
	 * own commission times the kit quantity. Other lines use the MFGO commission on the MFGO price
	 * when the base exceeds it (120.00 over MFGO 100.00 applies it to 100.00), else the level
	 * commission. "$" units multiply by quantity, so 5.00 at quantity 4 gives 20.00. "%" units
	 * apply to the base scaled by Constants.bdP100, then by quantity. A null or zero quantity, or
	 * no price, gives null.
	 */
	public BigDecimal getTotalCommission (
		boolean				bLamp,
		int				nLevel,
		BigDecimal				bdQuantity,
		BigDecimal			bdMarkup
		)
		{
		BigDecimal bdValue	= null;
		BigDecimal bdLevelPrice	= getLevelPrice ( nLevel );
		BigDecimal bdCostT		= getCost();

		if ( !Specialization.getApplication().isRep() )
			return Constants.bd0;
		if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
			bdLevelPrice	= bdCostT;
		if ( isLot() )
			bdQuantity		= Constants.bd1;
		if ( bdQuantity == null )
			bdQuantity = getBaseQuantity();

		if (
			bdLevelPrice != null &&
			bdQuantity != null &&
			bdQuantity.doubleValue() != 0
			)
			{
			if ( isKit() )
				{
				bdValue = Constants.bd0;
				for ( int nIndex = quote.getLineIndex ( this ) + 1; nIndex < quote.getRowCount(); nIndex ++ )
					{
					CHSC_QUOTELINE line	= quote.getLine( nIndex );
					if ( line.isKitComponentOrLamp ( bLamp ) )
						{
						BigDecimal bdLine	= line.getTotalCommission ( bLamp, nLevel );
						if ( bdLine != null )
							bdValue = bdValue.add ( bdLine.multiply ( bdQuantity ) );
						}
					else
						break;
					}
				}
			else{
				String			strPD;
				BigDecimal	bdOverageablePrice	= getMFGOPrice();

				if (
					bdOverageablePrice != null &&
					bdOverageablePrice.doubleValue() > 0.0 &&
					bdLevelPrice.compareTo( bdOverageablePrice ) > 0
					)
					{
					bdValue	= getMFGOCommission();
					strPD		= getMFGOCommissionPD();
					bdLevelPrice	= bdOverageablePrice;
					}
				else
					{
					bdValue	= getLevelCommission ( nLevel );
					strPD		= getLevelCommissionPD ( nLevel );
					}
				if ( strPD != null )
					{
					if (
						strPD.equals( "%" ) &&
						bdLevelPrice != null &&
						bdQuantity != null &&
						bdValue != null
						)
						bdValue = multiplyNetQuantity ( bdQuantity, bdValue.multiply ( bdLevelPrice ).multiply ( Constants.bdP100 ) );
					if (
						strPD.equals( "$" ) &&
						bdLevelPrice != null &&
						bdQuantity != null &&
						bdValue != null
						)
						bdValue = multiplyNetQuantity ( bdQuantity, bdValue );
					}
				}
			if ( bdMarkup != null && bdValue != null )
				bdValue = bdValue.multiply ( bdMarkup );
			}
		return bdValue;
		}
	/**
	 * Extended price at the line's own quantity with no markup. Unlike the three-argument form, it
	 * has no special handling for lot links or charges.
	 */
	public BigDecimal getTotalPrice ( int nLevel )
		{
		return multiplyNetQuantity ( getBaseQuantity(), getLevelPrice ( nLevel ) );
		}

	/**
	 * Lot-linked lines give Constants.bd0, and charges give their flat level price. Other lines
	 * extend the level price by quantity, and a markup is re-rounded to two places: 33.33 times
	 * 1.10 gives 36.66.
	 */
	public BigDecimal getTotalPrice (
		int				nLevel,
		BigDecimal				bdQuantity,
		BigDecimal			bdMarkup
		)
		{
		BigDecimal bd;
		if ( isLotLink() )
			bd	= Constants.bd0;
		else if ( isCharge() )
			bd = getLevelPrice( nLevel );
		else{
			if ( bdQuantity == null )
				bdQuantity = getBaseQuantity();
			bd = getLevelPrice ( nLevel );
			bd = multiplyNetQuantity ( bdQuantity, bd );
			if ( bdMarkup != null && bd != null )
				bd = bd.multiply ( bdMarkup ).setScale ( 2, BigDecimal.ROUND_HALF_UP );
			}
		return bd;
		}

	/**
	 * Net value of the line: sell lines use cost, others the level price, capped at a positive
	 * MFGO price and extended by quantity. A price of 120.00 with MFGO 100.00 at quantity 2 gives
	 * 200.00. Lot-linked and overage lines give Constants.bd0, and unlike getTotalPrice the
	 * marked-up result is not re-rounded.
	 */
	public BigDecimal getTotalNetPrice (
		int				nLevel,
		BigDecimal				bdQuantity,
		BigDecimal			bdMarkup
		)
		{
		BigDecimal bd;
		if ( isLotLink() || isOverage() )
			bd	= Constants.bd0;
		else{
			if ( bdQuantity == null )
				bdQuantity = getBaseQuantity();
			if ( isSell() )
				bd = getCost();
			else
				bd = getLevelPrice ( nLevel );
			if (
				getMFGOPrice() != null &&
				getMFGOPrice().doubleValue() > 0.0 &&
				BDMath.greaterThan ( bd, getMFGOPrice() )
				)
				bd	= getMFGOPrice();
			bd = multiplyNetQuantity ( bdQuantity, bd );
			if ( bdMarkup != null && bd != null )
				bd = bd.multiply ( bdMarkup );
			}
		return bd;
		}

	/**
	 * Copies another line into this one, then records the source's UID as this line's parent UID.
	 */
	public void setAll ( CHSC_QUOTELINE part )
		{
		setBaseQuantity( part.getBaseQuantity() );
		set ( part );
		setType ( part.getType() );
		setLineNote ( part.getLineNote() );
		setParentLineUID( part.getLineUID() );
		}
	/**
	 * Copies all fields but keeps this line's own UID and rebinds DBID and quote ID to the owning
	 * quote, so the copy becomes a distinct row of this quote. mi is dropped because the copied
	 * formulas may differ.
	 */
	public void set ( CHSC_QUOTELINE part )
		{
		int n = getLineUID();
		copyAll ( part );
			getDistributorFormula();
		setLineUID ( n );
		setDBID ( quote.getDBID() );
		setQuoteID ( quote.getQuoteID() );
		mi = null;
		}

	/**
	 * Book price fills the overageable and base prices when they are empty or zero. It goes
	 * through their setters, so the distributor or level 3 copy rules can fire, and the book price
	 * itself is stored last.
	 */
	public void setBookPrice ( BigDecimal bd )
		{
		if ( isGoodCurrency( bd ) )
			{
                    if ( ( getMFGOPrice() == null ) ||
                         ( getMFGOPrice().doubleValue() == 0.0 )
                    	)
                            setMFGOPrice( bd );
                    if ( ( getMFGPrice() == null ) ||
                         ( getMFGPrice().doubleValue() == 0.0 )
                    	)
                            setMFGPrice( bd );
			super.setBookPrice ( bd );
			}
		}

	/**
	 * Loads a catalogue part into the line. Cost comes from the part's cost at its level hint when
	 * that is positive, else from its plain cost. Catalogue prices are copied only when the line
	 * has no book price yet, and are refilled below if the MFGO or base price is still empty. The
	 * level hint selects which price and commission are taken (-5 base, -4 O price, otherwise that
	 * level), and nLevel chooses which column receives them.
	 */
	public void set ( Part part, int nLevel ) throws SQLException
		{
		BigDecimal bdCostT	= part.getCost();
		BigDecimal bdTCost	= part.getCostAtLevel ( part.getLevelHint() );
		if ( bdTCost != null && bdTCost.doubleValue() > 0.0 )
			bdCostT	= bdTCost;

		setManufacturerID ( part.getManufacturerID() );
		// When PART_USE_MFGPART is Y, a non-blank brand replaces the manufacturer just set.
		if ( quote.getGlobalPreference ( "PART_USE_MFGPART", "N" ).equals( "Y" ) &&
		     !StringExtras.isBlankNULL( part.getMFGBrand() ) )
			setManufacturerID ( part.getMFGBrand() );
		setPartNumber ( part.getPartNumber() );
		setDescription ( part.getDescription() );
		setPartType ( part.getType() );
		if ( getBookPrice() == null || getBookPrice().doubleValue() == 0.0 )
			{
			setBookPrice ( part.getBookPrice() );
			setMFGQuote ( part.getQQuote() );
			setMFGOPrice ( part.getOverageablePrice() );
			setMFGOCommission ( part.getOverageableCommission() );
			setMFGQuote ( part.getBaseQuote() );
			setMFGPrice ( part.getBasePrice() );
			setMFGCommission ( part.getBaseCommission() );
			}
		setPartQuantity ( part.getPartQuantity() );

		// Buy-sell is switched first so that setCost stores the cost instead of attempting the
		// switch itself.
		if ( bdCostT != null && bdCostT.doubleValue() > 0.0 )
			{
			setBuySell( "Y" );
			setCost( bdCostT );
			}
		setMFGOCommissionPD( "%" );
		setMFGCommissionPD( "%" );
		setDistributorCommissionPD( "%" );
		setLevel1CommissionPD( "%" );
		setLevel2CommissionPD( "%" );
		setLevel3CommissionPD( "%" );
		setUnitQuantity ( part.getUnitQuantity() );
		setUnitWeight ( part.getUnitWeight() );
		setStandardCarton ( part.getStandardCarton() );
		setWorkHourEstimate( part.getWorkHourEstimate() );
		if ( part.getOverageSplit() != null && part.getOverageSplit().doubleValue() > 0.0 )
			setOveragePercent( part.getOverageSplit() );
		if ( getCost() == null || getCost().doubleValue() == 0.0 )
			setCost ( part.getQCost() );
		if (
			( getMFGOPrice() == null || getMFGOPrice().doubleValue() == 0.0 ) &&
			part.getOverageablePrice() != null &&
			part.getOverageablePrice().doubleValue() != 0.0
			)
			{
			setMFGQuote ( part.getQQuote() );
			setMFGOPrice ( part.getOverageablePrice() );
			setMFGOCommission ( part.getOverageableCommission() );
			setMFGQuote ( part.getBaseQuote() );
			setMFGPrice ( part.getBasePrice() );
			setMFGCommission ( part.getBaseCommission() );
			}
		if ( 
			( getMFGPrice() == null || getMFGPrice().doubleValue() == 0.0 ) &&
			part.getBasePrice() != null &&
			part.getBasePrice().doubleValue() != 0.0
			)
			{
			setMFGQuote ( part.getBaseQuote() );
			setMFGPrice ( part.getBasePrice() );
			setMFGCommission ( part.getBaseCommission() );
			}
		String strQuote		= part.getQQuote();
		BigDecimal bdPrice		= null;
		BigDecimal bdComm		= null;
		switch ( part.getLevelHint() )
			{
			case -5							:
				bdPrice		= part.getBasePrice();
				bdComm		= part.getBaseCommission();
				break;
			case -4							:
				bdPrice		= part.getOPrice();
				bdComm		= part.getOCommission();
				break;
			default							:
				bdPrice		= part.getPriceAtLevel ( part.getLevelHint() );
				bdComm		= part.getCommissionAtLevel ( part.getLevelHint() );
				break;
			}
		switch ( nLevel )
			{
			case CHSC_QUOTE.COL2_MFG_OPRICE							:
				setMFGOPrice ( bdPrice );
				setMFGOCommission ( bdComm );
				setMFGOCommissionPD( "%" );
				break;
			case CHSC_QUOTE.COL2_MFG_PRICE							:
				setMFGPrice ( bdPrice );
				setMFGCommission ( bdComm );
				setMFGCommissionPD( "%" );
				break;
			case CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE							:
				// A missing price falls back to the book price, and an empty base price is seeded
				// from the same price and commission.
				if ( bdPrice == null )
					bdPrice	= getBookPrice();
				if ( getMFGPrice() == null || getMFGPrice().doubleValue() == 0.0 )
					{
					setMFGPrice ( bdPrice );
					setMFGCommission ( bdComm );
					setMFGCommissionPD( "%" );
					}
				setDistributorPrice ( bdPrice );
				setDistributorCommission ( bdComm );
				setDistributorCommissionPD( "%" );
				setMFGQuote ( strQuote );
				break;
			case CHSC_QUOTE.COL2_LEVEL1_PRICE							:
				setLevel1( bdPrice );
				setLevel1Commission( bdComm );
				setLevel1CommissionPD( "%" );
				setMFGQuote ( strQuote );
				break;
			case CHSC_QUOTE.COL2_LEVEL2_PRICE							:
				setLevel2( bdPrice );
				setLevel2Commission( bdComm );
				setLevel2CommissionPD( "%" );
				setMFGQuote ( strQuote );
				break;
			case CHSC_QUOTE.COL2_LEVEL3_PRICE							:
				setLevel3( bdPrice );
				setLevel3Commission( bdComm );
				setLevel3CommissionPD( "%" );
				setMFGQuote ( strQuote );
				break;
			}
        	mi = null;
		}

	public String toString ()
		{
		return getPartNumber();
		}

	/**
	 * Loads the stored fields from the current result row, then binds the owning quote.
	 */
	protected CHSC_QUOTELINE  (
		ResultSet		res,
		CHSC_QUOTE		quote
		)
		throws	SQLException
		{
		set ( res );
		this.quote	= quote;
		}

	protected CHSC_QUOTELINE  (
		CHSC_QUOTE	quote
		)
		throws	SQLException
		{
		super ();
		bNew					= true;
		strKeyDBID			= quote.getDBID();
		nKeyQuoteID			= quote.getQuoteID();
		nKeyLineNumber		= -1;
		strDescription		= "";
		strType				= "";
		nLineNumber			= -1;
		bdDistributorPrice	= null;
		strManufacturerID	= "";
		bdOveragePercent		= null;
		strDBID				= quote.getDBID();
		nQuoteID				= quote.getQuoteID();
		bdMFGCommission		= null;
		bdDistributorCommission		= null;
		bdLevel1Commission	= null;
		bdLevel2Commission	= null;
		bdLevel3Commission	= null;
		strPartNumber		= "";
		bdLevel1				= null;
		bdLevel2				= null;
		bdLevel3				= null;
		bdBaseQuantity		= null;
		bdMFGPrice			= null;
		bdMFGTargetPrice	= null;
		nPriceLevel			= -1;
		int	nLineUIDT		= quote.getNextLineUID() + 1;
		setLineUID( nLineUIDT );
		quote.setNextLineUID( nLineUIDT );
		this.quote			= quote;

		// Daily quotes start with no formulas; other quotes start with distributor formula "=", so
		// the distributor commission tracks the MFG commission.
		if ( quote.isDailyQuote() )
			{
			strDistributorFormula 	= null;
			strLevel1Formula			= null;
			strLevel2Formula			= null;
			strLevel3Formula			= null;
			}
		else{
			strDistributorFormula 	= "=";
			strLevel1Formula			= null;
			strLevel2Formula			= null;
			strLevel3Formula			= null;
			}
                defaultResell();
		}

	/**
	 * Stores the ID of the named specifier status, or 0 when the name is unknown.
	 */
	public void setSpecifierStatus ( String str )
		{
		CHSC_QUOTE_SPECIFIER_STATUS	status	= CHSC_QUOTE_SPECIFIER_STATUS.getByName( str );

		if ( status != null )
			super.setSpecifierStatus( status.getSStatusID() );
		else
			super.setSpecifierStatus( 0 );
		}

	/**
	 * Null clears the manufacturer. Text is taken as a raw ID on courtesy-quote, no-quote and
	 * rep-lot lines; otherwise it is resolved as a display ID, and an unknown display ID leaves
	 * the field unchanged. Non-blank text and manufacturer records end in
	 * setManufacturerID(String), so its checks still apply.
	 */
	public void setManufacturerID ( Object o )
		{
		if ( o == null )
			super.setManufacturerID ( "" );
		else if ( o instanceof String )
			{
			String			str		= (String)o;
			try {
				if ( isCourtesyQuote() || isNoQuote() || isRepLot() )
					setManufacturerID( str );
				else if ( StringExtras.isBlankNULL ( str ) )
					super.setManufacturerID ( "" );
				else{
					CHSC_MANUFACTURERS	mfg	= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByDisplayID( quote.context, str );
					if ( mfg != null )
						setManufacturerID( mfg.getManufacturerID() );	
					}
				}
			catch ( Exception ex )
				{
				Debug.log( ex );
				}
			}
		else if ( o instanceof CHSC_MANUFACTURERS )
			{
			CHSC_MANUFACTURERS	mfg		= (CHSC_MANUFACTURERS)o;
			setManufacturerID( mfg.getManufacturerID() );
			}
		}

	/**
	 * Blank input clears the ID, and courtesy-quote, no-quote and rep-lot lines store any trimmed,
	 * upper-cased text. Other lines accept only an active manufacturer repped in the quote's
	 * create territory, otherwise the old ID stays. An accepted manufacturer also resets the MFGO,
	 * base and distributor commissions to its standard percent, sets its overage split, and
	 * applies its resale rules. Lookup errors are logged.
	 */
	public void setManufacturerID ( String str )
		{
		if ( StringExtras.isBlankNULL ( str ) )
			super.setManufacturerID ( "" );
		else if ( isNoQuote() || isCourtesyQuote() || isRepLot() )
			super.setManufacturerID ( str.toUpperCase().trim() );
		else
			{
			try {
				str	= str.toUpperCase().trim();
				CHSC_MANUFACTURERS	mfg		= CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( quote.context, str );
				if ( mfg == null || !mfg.isActive() )
					return;
				CHSC_MANUFACTURER_REPED_AT	rep	= CHSC_MANUFACTURER_REPED_AT.getCell ( quote.getContext(), mfg.getManufacturerID(), quote.getCreateTerritoryID() );			 				  
				if ( rep == null )
					return;				
				super.setManufacturerID ( mfg.getManufacturerID().toUpperCase().trim() );
				super.setMFGOCommission ( mfg.getStdCommission() );
				super.setMFGOCommissionPD ( "%" );
				super.setMFGCommission ( mfg.getStdCommission() );
				super.setMFGCommissionPD ( "%" );
				super.setDistributorCommission ( mfg.getStdCommission() );
				super.setDistributorCommissionPD ( "%" );
				super.setOveragePercent ( mfg.getOverageSplit() );
				// Resale-only manufacturers force sell and imported ones drop the distributor
				// formula; manufacturers without resale force buy.
				if ( mfg.isResaleOk() )
					{
					if ( mfg.isResaleOnly() )
						setBuySell ( "Y" );
					if ( mfg.isImported() )
						setDistributorFormula ( "" );
					}
				else
					setBuySell ( "N" );
				}
			catch ( Exception ex )
				{
				Debug.log( ex );
				}
			}
		}

	/**
	 * Strips control characters and surrounding spaces and upper-cases the rest; null becomes
	 * empty.
	 */
	public void setPartNumber ( String str )
		{
		if ( str == null )
			super.setPartNumber ( "" );
		else{
			str	= StringExtras.trimANSINoControls ( str );
			super.setPartNumber ( str.trim().toUpperCase() );
			}
		}

	/**
	 * Control characters are stripped, and QUOTE_TYPE_UC (default Y) decides whether the type is
	 * upper-cased.
	 */
	public void setType ( String str )
		{
		if ( str == null )
			super.setType ( "" );
		else{
			str	= StringExtras.trimANSINoControls ( str );
			if ( quote.getGlobalPreference ( "QUOTE_TYPE_UC", "Y" ).equals( "Y" ) )
				super.setType ( str.toUpperCase() );
			else
				super.setType ( str );
			}
		}

        /**
         * Blank lines are never written, but both paths clear the dirty flag, leaving the line
         * clean.
         */
        @Override
	public void insert ( Connection con )
		throws	SQLException
		{
		if ( !isBlank() )
			super.insert ( con );
		setDirty( false );
		}

	/**
	 * Only part lines can be blank: type, both part numbers, both manufacturer IDs and description
	 * are all empty. Other line types are never blank, even with no text.
	 */
	public boolean isBlank ()
		{
            if (
                isPart() &&
                StringExtras.isBlankNULL( getType() ) &&
                StringExtras.isBlankNULL( getPartNumber() ) &&
                StringExtras.isBlankNULL( getSpecdPartNumber() ) &&
                StringExtras.isBlankNULL( getSpecdManufacturerID() ) &&
                StringExtras.isBlankNULL( getManufacturerID() ) &&
                StringExtras.isBlankNULL( getDescription() )
                )
                return true;
		return false;
		}
	/**
	 * Value for a price cell, possibly wrapped in the supplied warning editor. It uses
	 * getLevelPriceR, so overage-to lines show their stored distributor price. Checks run in
	 * order. Lot-linked lines show "LOT " and the link, with a warning when the quote has no
	 * matching lot. Priced types with a zero or missing price warn. Then a price below cost warns,
	 * and then a price below the base price with no MFG quote. Otherwise the plain price, or null,
	 * is returned.
	 */
	public Object getLevelPriceObject (
		boolean					bLamp,
		int					nLevel,
		ColorableEditorWarning	cew
		)
		{
		BigDecimal bd	= getLevelPriceR( nLevel );
		if ( isLotLink() )
			if ( quote.haveLotFor ( getManufacturerID(), isSell() ) )
				return "LOT " + getLotLink();
			else if ( quote.haveLotForRep ( getLotLink() ) )
				return "LOT " + getLotLink();
			else{
				cew.setValue( "LOT " + getLotLink() );
				cew.setToolTipText ( "WARNING: No lot for material!" );
				return cew;
				}
		else if ( 
			(
			isPart() ||
			isAcc() ||
			isKit() ||
			isKitComponentOrLamp ( bLamp ) || 
			isLot() ||
			isRepLot()
			) &&
			( bd == null || bd.doubleValue() == 0.0 )
			)
			{
			cew.setValue( bd );
			cew.setToolTipText ( "WARNING: Price for part is zero!" );
			return cew;
			}
		else if ( bd == null )
			return null;
		else if ( getCost() != null && bd.compareTo ( getCost() ) < 0 )
			{
			cew.setValue( bd );
			cew.setToolTipText ( "Price at this level is less than cost." );
			return cew;
			}
		else if (
			(
			isPart() ||
			isAcc() ||
			isKit() ||
			isKitComponentOrLamp ( bLamp ) || 
			isLot() ||
			isRepLot()
			) &&
			getMFGPrice() != null && 
			bd.compareTo ( getMFGPrice() ) < 0 &&
			StringExtras.isBlankNULL( getMFGQuote() )
			)
			{
			cew.setValue( bd );
			cew.setToolTipText ( "WARNING: Price for part is less than MFG quote of " + Styles.getInstance().CFormat ( getMFGPrice() ) );
			return cew;
			}
		return bd;
		}
	/**
	 * Cost cell. Lot-linked lines other than rep lots show the lot as getLevelPriceObject does.
	 * Sell lines of priced types with zero or missing cost are wrapped with a warning. Everything
	 * else returns getCost, which is null on buy lines.
	 */
	public Object getCostObject (
		boolean					bLamp,
		ColorableEditorWarning	cew
		)
		{
		BigDecimal bdCostT	= getCost();
		Object o		= bdCostT;
		if ( !isRepLot() && isLotLink() )
			if ( quote.haveLotFor ( getManufacturerID(), isSell() ) )
				return "LOT " + getLotLink();
			else if ( quote.haveLotForRep ( getLotLink() ) )
				return "LOT " + getLotLink();
			else{
				cew.setValue( "LOT " + getLotLink() );
				cew.setToolTipText ( "WARNING: No lot for material!" );
				return cew;
				}
		else if ( isSell() && (
			isPart() ||
			isKitComponentOrLamp ( bLamp ) || 
			isAcc() ||
			isRepLot() ||
			isLot()
			) &&
			( bdCostT == null || bdCostT.doubleValue() == 0.0 )
			)
			{
			cew.setValue( o );
			cew.setToolTipText ( "Cost for item is zero" );
			o	= cew;
			}
		return o;
		}

	/**
	 * Builds a kit's part number from its components when bOnlyIfBlank is false or the kit has
	 * none. Two passes skip notes and stop at any other non-component row. The first gathers
	 * manufacturer display IDs and notes whether any counted quantity exceeds 1; the second writes
	 * each part number, prefixed by its quantity when one does. X100 twice and Y200 once from two
	 * manufacturers give "(2) X100 (1) Y200 (A, B)", listed in HashSet order. Non-kit lines return
	 * their own part number or an empty string.
	 */
	public String getCompositPartNumber (         
			boolean          bLamp,
			boolean          bOnlyIfBlank
			)
		{
		String	str;
		if ( bOnlyIfBlank )
			str	= getPartNumber();
		else
			str	= "";
		if (
			StringExtras.isBlankNULL ( str ) &&
			isKit()
           	)
			{
			str		= "";
			int nStart	= quote.getLineIndex( this );
			if ( nStart >= 0 )
				{
				boolean			bMQTY	= false;
				HashSet hs = new HashSet();
				// Collect the manufacturers of the components and whether any has a quantity above one
				for ( int nIndex = nStart + 1; nIndex < quote.getRowCount(); nIndex ++ )
					{
					CHSC_QUOTELINE  lineCmp	= quote.getLine ( nIndex );
					if ( lineCmp.isKitComponentOrLamp ( true ) )
						{
						if ( lineCmp.isKitComponentOrLamp (  bLamp ) && lineCmp.getBaseQuantity() != null && lineCmp.getBaseQuantity().intValue() > 0 )
							{
							if ( lineCmp.getBaseQuantity() != null && lineCmp.getBaseQuantity().intValue() > 1 )
								bMQTY	= true;
							try {
								hs.add ( CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID( quote.context, lineCmp.getManufacturerID() ) );
								}
							catch ( Exception ex ) {}
							}
						}
					else if (
						lineCmp.isNote() ||
						lineCmp.isINote()
						)
						;
					else
						break;
					}
				for ( int nIndex = nStart + 1; nIndex < quote.getRowCount(); nIndex ++ )
					{
					CHSC_QUOTELINE  lineCmp	= quote.getLine ( nIndex );
					if ( lineCmp.isKitComponentOrLamp ( true ) )
						{
						if ( lineCmp.isKitComponentOrLamp (  bLamp ) && lineCmp.getBaseQuantity() != null && lineCmp.getBaseQuantity().intValue() > 0 )
							{
							if ( bMQTY && lineCmp.getBaseQuantity() != null )
								str += "(" + lineCmp.getBaseQuantity().intValue() + ") ";
							str += lineCmp.getPartNumberWFVOptional() + " ";
							}
						}
					else if (
						lineCmp.isNote() ||
						lineCmp.isINote()
						)
						;
					else
						break;
					}
				if ( hs.size() > 1 )
					{
					str += "(";
					boolean bFirst = true;
					for ( Iterator i = hs.iterator(); i.hasNext(); )
						{
						if ( bFirst )
							bFirst = false;
						else
							str += ", ";
						str += i.next();
						}
					str += ")";                     
					}
				}}
		return str;
		}

	  /**
	   * Sets a field by column name, matched ignoring case, writing the field directly and so
	   * skipping every validating and cascading setter above; only LineUID and LineNumber go
	   * through setters. Text fields pass through testLenAndSet with the column's length, and
	   * numbers through bdOrZero or intOrZero. Each name is tested independently, so an unknown
	   * name changes nothing.
	   */
	  public void setByNameForce (
		   String strName,
		   String strValue
		  )
		{
		   if ( strName . compareToIgnoreCase ( "MFGCommission" ) == 0 )
		   	{
		       bdMFGCommission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase ( "Level2Commission" ) == 0 )
		   	{
			 bdLevel2Commission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Rep4Estimate" ) == 0 )
		   	{
			 strRep4Estimate = (testLenAndSet ( strValue , 8 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "AccountID" ) == 0 )
		   	{
			 strAccountID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "DistributorFormula" ) == 0 )
		   	{
			 strDistributorFormula = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase ( "WorkHourEstimate" ) == 0 )
		   	{
		     bdWorkHourEstimate = bdOrZero( strValue );
		   	};
		   if ( strName . compareToIgnoreCase( "MFGPrice" ) == 0 )
		   	{
		     bdMFGPrice = bdOrZero ( strValue );
		   	 };
		   if ( strName . compareToIgnoreCase ( "DistributorCommission" ) == 0 )
		   	{
		     bdDistributorCommission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "FontStyle" ) == 0 )
		   	{
		     nFontStyle = intOrZero  ( strValue );
		   	 } ;
		   if ( strName . compareToIgnoreCase(  "Level1Formula" ) == 0 )
		   	{
		     strLevel1Formula = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Rep2Estimate" ) == 0 )
		   	{
		     strRep2Estimate = (testLenAndSet ( strValue , 8 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "LineINote" ) == 0 )
		   	{
		     strLineINote = strValue;
		   	};
		   if ( strName . compareToIgnoreCase ( "UnitWeight" ) == 0 )
		   	{
		     bdUnitWeight = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Description" ) == 0 )
		   	{
		     strDescription = strValue;
		   	};
		   if ( strName . compareToIgnoreCase(  "Level2Formula" ) == 0 )
		   	{
		     strLevel2Formula = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "LineUID" ) == 0 )
		   	{
		     setLineUID ( intOrZero  ( strValue ) );
		   	 } ;
		   if ( strName . compareToIgnoreCase(  "Level3CommissionPD" ) == 0 )
		   	{
		     strLevel3CommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "MFGOCommission" ) == 0 )
		   	{
		     bdMFGOCommission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level3Formula" ) == 0 )
		   	{
		     strLevel3Formula = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "ParentLineUID" ) == 0 )
		   	{
		     nParentLineUID = intOrZero  ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "WLamp" ) == 0 )
		   	{
		     strWLamp = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase ( "OveragePercent" ) == 0 )
		   	{
		     bdOveragePercent = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "BuySell" ) == 0 )
		   	{
		     strBuySell = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "StandardCarton" ) == 0 )
		   	{
		     bdStandardCarton = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "MFGTargetPrice" ) == 0 )
		   	{
		           bdMFGTargetPrice = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "PartType" ) == 0 )
		   	{
		     strPartType = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "PartQuantity" ) == 0 )
		   	{
		     strPartQuantity = (testLenAndSet ( strValue , 3 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level3Commission" ) == 0 )
		   	{
		     bdLevel3Commission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Rep5Estimate" ) == 0 )
		   	{
		     strRep5Estimate = (testLenAndSet ( strValue , 8 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level3" ) == 0 )
		   	{
		     bdLevel3 = bdOrZero  ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level2" ) == 0 )
		   	{
		     bdLevel2 = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level1" ) == 0 )
		   	{
		     bdLevel1 = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "LineNote" ) == 0 )
		   	{
		     strLineNote = strValue;
		   	};
		   if ( strName . compareToIgnoreCase(  "MFGOPrice" ) == 0 )
		   	{
		     bdMFGOPrice = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase ( "QuoteID" ) == 0 )
		   	{
		     nQuoteID = intOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "PartNumber" ) == 0 )
		   	{
		     strPartNumber = (testLenAndSet ( strValue , 128 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "SpecifierStatus" ) == 0 )
		   	{
		     nSpecifierStatus = intOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level2CommissionPD" ) == 0 )
		   	{
		     strLevel2CommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level1Commission" ) == 0 )
		   	{
		     bdLevel1Commission = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Voltage" ) == 0 )
		   	{
		     strVoltage = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "BookPrice" ) == 0 )
		   	{
		     bdBookPrice = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase ( "PriceLevel" ) == 0 )
		   	{
		     nPriceLevel = intOrZero  ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "Rep3Estimate" ) == 0 )
		   	{
		     strRep3Estimate = (testLenAndSet ( strValue , 8 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "MFGCommissionPD" ) == 0 )
		   	{
		     strMFGCommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "PartsListID" ) == 0 )
		   	{
		     strPartsListID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "LotLink" ) == 0 )
		   	{
		     strLotLink = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "DBID" ) == 0 )
		   	{
		     strDBID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "PartsListDBID" ) == 0 )
		   	{
		     strPartsListDBID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Finish" ) == 0 )
		   	{
		     strFinish = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "BaseQuantity" ) == 0 )
		   	{
		     bdBaseQuantity = bdOrZero ( strValue );
		   	} ;
		   if ( strName . compareToIgnoreCase(  "MFGOCommissionPD" ) == 0 )
		   	{
		     strMFGOCommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "DistributorCommissionPD" ) == 0 )
		   	{
		     strDistributorCommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "QuantityCode" ) == 0 )
		   	{
		     strQuantityCode = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "DistributorPrice" ) == 0 )
		   	{
		     bdDistributorPrice = bdOrZero ( strValue );
		   	} ;
		   if ( strName . compareToIgnoreCase(  "SpecdManufacturerID" ) == 0 )
		   	{
		     strSpecdManufacturerID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase ( "LineNumber" ) == 0 )
		   	{
		     setLineNumber( intOrZero  ( strValue ) );
		   	} ;
		   if ( strName . compareToIgnoreCase(  "Rep1Estimate" ) == 0 )
		   	{
		     strRep1Estimate = (testLenAndSet ( strValue , 8 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Type" ) == 0 )
		   	{
		     strType = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "SpecdPartNumber" ) == 0 )
		   	{
		     strSpecdPartNumber = (testLenAndSet ( strValue , 128 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Cost" ) == 0 )
		   	{
		     bdCost = bdOrZero ( strValue );
		   	};
		   if ( strName . compareToIgnoreCase(  "MFGQuote" ) == 0 )
		   	{
		     strMFGQuote = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "Level1CommissionPD" ) == 0 )
		   	{
		     strLevel1CommissionPD = (testLenAndSet ( strValue , 1 ) );
		   	};
		   if ( strName . compareToIgnoreCase(  "ManufacturerID" ) == 0 )
		   	{
		     strManufacturerID = (testLenAndSet ( strValue , 32 ) );
		   	};
		   if ( strName  . compareToIgnoreCase(  "UnitQuantity" ) == 0 )
		   	{
		     strUnitQuantity = (testLenAndSet ( strValue , 1 ) );
		   	};
		  }
	}
