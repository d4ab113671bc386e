/*
 * Keeps one quote header together with its ordered list of quote lines, and serves that list to
 * Swing as a table model of 50 columns. Lines load lazily on the first getRowCount() call, which
 * nearly every method makes before it touches vLines. Cell edits arrive through setValueAt, which
 * updates the line, reruns line and quote recalculation, notifies table listeners and commits.
 * recalculate walks the lines in order and rolls extended prices up into subtotal, option and kit
 * header lines. The getTotal* families sum lines for reporting under an option-visibility bitmask,
 * with optional per-distributor counts and markup. update rewrites every stored line, while lock,
 * touch and split changes are written straight to SQL.
 */
package ixraren.chs.quotes;

import ingen.oasis.interapp.plu.ICheckResult;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.jtable.ColorableEditorMarker;

import ixraren.chs.UserContext;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.Event;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.swing.jtable.CenterTextEditor;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.ComboCenterTextEditor;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.CurrencyMultiplierEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TableCopyPaste;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.query.Sequence;
import norian.util.NString;

/**
 * Implements HeaderRecord so lines reach the header through getLineRecord, getMyType and getMyID.
 * TableModel drives the line grid, and IAttachmentFactory creates and lists attachments keyed by
 * this quote's DBID and ID.
 */
public class CHSC_QUOTE extends CHSC_QUOTE_C implements HeaderRecord, TableModel, IAttachmentFactory {


	/**
	 * Type code that getMyType reports. The copy constructor stores it as ParentType, and
	 * getActiveQuote matches on it when looking for sibling quotes.
	 */
	public static final int PARENT_TYPE = 1;
	/**
	 * Ordered lines shown as table rows, where the vector index is the row number. It stays null
	 * until getRowCount() loads it. init() installs an empty Vector for new quotes, so no query
	 * runs for them. insert and update store each line's index as its LineNumber.
	 */
	Vector			vLines	= null;
	/**
	 * Highest line number seen so far. addLine pre-increments it so each new line gets a fresh
	 * number. getRowCount recomputes it as the maximum over the loaded lines, which is -1 when
	 * there are none.
	 */
	int				nLastLineNumber = -1;
	
	/**
	 * Set together with dtmc by setCounts. getValueAt highlights in cyan the price column whose
	 * level equals this distributor's price level.
	 */
	CHSC_QUOTEDISTRIBUTOR qd = null;
	/**
	 * Per-line counts installed by setCounts. While present, the BQty column shows and edits these
	 * counts instead of each line's base quantity.
	 */
	DistributorTableModelCounts dtmc = null;

	/**
	 * init copies this into nDataVersion for every newly created quote.
	 */
	public static final int DATA_VERSION = 2;

	/**
	 * Bit flags for the nOpts argument of the total methods: OPT admits plain option groups, WIN
	 * admits won ones and HIDE admits hidden ones. STD is OPT|WIN, 1+2=3, and ALL sets every bit,
	 * 1+2+4=7. An option group whose header matches no set bit is left out of the totals.
	 */
	public static final int IOPT_OPT_NONE = 0;
	public static final int IOPT_OPT = 1;
	public static final int IOPT_OPT_WIN = 2;
	public static final int IOPT_OPT_HIDE = 4;
	public static final int IOPT_OPT_ALL = 7;
	public static final int IOPT_OPT_STD = 3;

	/**
	 * Column indexes of the table model. getColumnName, getColumnClass, isCellEditable,
	 * getValueAt, setValueAt and getFieldLength all switch on these values. COL_COUNT equals the
	 * highest index plus one, so renumbering a column means keeping all of these and COL_COUNT in
	 * step.
	 */
	public static final int COL2_QTY_CODE = 0;
	public static final int COL2_BASE_QTY = 1;
	public static final int COL2_QTY = 2;
	public static final int COL2_TYPE = 3;
	public static final int COL2_MANUFACTURER = 4;
	public static final int COL2_PART = 5;
	public static final int COL2_DESCRIPTION = 6;
	public static final int COL2_LINE_NOTE = 7;
	public static final int COL2_PARTTYPE = 8;
	public static final int COL2_BOOK_PRICE = 9;
	public static final int COL2_MFG_OCOMM = 10;
	public static final int COL2_MFG_OPRICE = 11;
	public static final int COL2_MFG_COMM = 12;
	public static final int COL2_MFG_PRICE = 13;
	public static final int COL2_MFG_QUOTE = 14;
	public static final int COL2_MFG_TARGET_PRICE = 15;
	public static final int COL2_DISTRIBUTOR_COMM = 16;
	public static final int COL2_DISTRIBUTOR_FORMULA = 17;
	public static final int COL2_DISTRIBUTOR_PRICE = 18;
	public static final int COL2_OVERAGEPERCENT = 19;
	public static final int COL2_LEVEL1_COMM = 20;
	public static final int COL2_LEVEL1_FORMULA = 21;
	public static final int COL2_LEVEL1_PRICE = 22;
	public static final int COL2_LEVEL2_COMM = 23;
	public static final int COL2_LEVEL2_FORMULA = 24;
	public static final int COL2_LEVEL2_PRICE = 25;
	public static final int COL2_LEVEL3_COMM = 26;
	public static final int COL2_LEVEL3_FORMULA = 27;
	public static final int COL2_LEVEL3_PRICE = 28;
	public static final int COL2_COST = 29;
	public static final int COL2_UNIT_QUANTITY = 30;
	public static final int COL2_PART_QUANTITY = 31;
	public static final int COL2_UNIT_WEIGHT = 32;
	public static final int COL2_STD_CARTON = 33;
	public static final int COL2_EXT_DISTRIBUTOR = 34;
	public static final int COL2_EXT_BASE = 35;
	public static final int COL2_EXT_OPRICE = 36;
	public static final int COL2_EXT_LEVEL1 = 37;
	public static final int COL2_EXT_LEVEL2 = 38;
	public static final int COL2_EXT_LEVEL3 = 39;
	public static final int COL2_EXT_COST = 40;
	public static final int COL2_WORKHOURESTIMATE = 41;
	public static final int COL2_LINE_INOTE = 42;
	public static final int COL2_BUYSELL = 43;
	public static final int COL2_SSTATUS = 44;
	public static final int COL2_ALT_MFG = 45;
	public static final int COL2_ALT_PART = 46;
	public static final int COL2_VOLTAGE = 47;
	public static final int COL2_FINISH = 48;
	public static final int COL2_LAMP = 49;
	public static final int COL_COUNT = 50;

	/**
	 * One-character quantity codes identifying line kinds. The last few are digits, still held as
	 * strings.
	 */
	public static final String QTYS_ACC = "A";
	public static final String QTYS_BLANK = "B";
	public static final String QTYS_KIT_COMPONENT = "C";
	public static final String QTYS_ADDER = "D";
	public static final String QTYS_CQ = "E";
	public static final String QTYS_FREIGHT = "F";
	public static final String QTYS_OPTION_PENDING = "H";
	public static final String QTYS_INOTE = "I";
	public static final String QTYS_KIT_NAME = "K";
	public static final String QTYS_LAMP = "L";
	public static final String QTYS_MISC = "M";
	public static final String QTYS_NOTE = "N";
	public static final String QTYS_OPTION = "O";
	public static final String QTYS_BREAK = "P";
	public static final String QTYS_REP = "R";
	public static final String QTYS_SUBTOTAL = "T";
	public static final String QTYS_OVERAGE = "V";
	public static final String QTYS_OPTION_WON = "W";
	public static final String QTYS_NO_QUOTE = "X";
	public static final String QTYS_OVERAGE_TO = "Y";
	public static final String QTYS_LOT = "Z";
	public static final String QTYS_TAX = "9";
	public static final String QTYS_DRAWINGS = "2";
	public static final String QTYS_REBATE = "3";
	public static final String QTYS_CHARGE = "4";
	public static final String QTYS_ALTERNATE = "5";
	public static final String QTYS_OPTION_ABANDONED = "6";
	public static final String QTYS_OPTION_LOST = "7";


	/**
	 * Renders the quote by its project name wherever the object is shown through toString.
	 */
	@Override
	public String toString() {
		return getProject();
	}
	
	
	/**
	 * Replaces the user context used by later database and price-list calls. Lines already loaded
	 * are not reloaded.
	 */
	@Override
	public void			setContext(UserContext newContext) {
		context = newContext;
	}

	

	
	/**
	 * Resolves a named value in three ways. Two computed names are matched case-insensitively.
	 * Names with the KEY_ prefix are read from a tag attachment, and every other name goes to the
	 * superclass. Any exception is logged and the result is null.
	 */
	@Override
	public String		get(String str) {

		String strR = null;
		try 
		(UserContext contextT = getContext().startTransaction()) {
			if (str.compareToIgnoreCase("FullQuoteNumber") == 0) {
				strR = this.getFullQuoteNumber();
			}
			else if (str.compareToIgnoreCase("ShipCityStateZip") == 0) {
				strR = this.getShipCity() + " " + this.getShipState() + " " + this.getShipZip();
			}
			else if (str.startsWith("KEY_")) {
				CHSC_QUOTE_ATTACHMENTS att = CHSC_QUOTE_ATTACHMENTS.getTagAttachment(contextT, this.getDBID(), this.getQuoteID(), str.substring(4,str.length()));
				if (att != null) {
					strR = att.getTagValue();
				}
			}
			else {
				strR = super.get(str);
			}
		}
		catch (Exception ex) {
			Debug.log(ex);
		
		}
		return strR;
	}

	/**
	 * Together with getMyID, identifies this header to shared record code through the HeaderRecord
	 * interface.
	 */
	@Override
	public int			getMyType() {
		return PARENT_TYPE;
	}
	
	@Override
	public int			getMyID() {
		return this.getQuoteID();
	}

	@Override
	public LineRecord	getLineRecord(int n) {
		return this.getLine(n);
	}

	/**
	 * Only the exact stored value "Y" counts. Null, lower case or any other text gives false.
	 */
	public boolean		isSpecRegistration() {
		return getSpecRegistration() != null && getSpecRegistration().equals("Y");
	}
	
	/**
	 * A status code missing from CHSC_QUOTE_STATUS counts as inactive, so an unknown status never
	 * reads as active.
	 */
	public boolean		isInactiveState() {
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		return status == null || status.isInactiveState();
	}

	/**
	 * As with isInactiveState, an unknown status code is treated as closed.
	 */
	public boolean		isClosedState() {
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		return status == null || status.isClosed();
	}


	/**
	 * getRowCount() is called only to make sure vLines is loaded, and its result is ignored. Lamps
	 * are detected with isLamp(true).
	 */
	public boolean		hasLamps()	{
		boolean	b = false;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isLamp(true)) {
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * Header internal notes are checked first. Lines are scanned only when the header has none, so
	 * the lines may never be loaded.
	 */
	public boolean		hasInternalNotes()	{
		boolean	b = StringExtras.isBlankNULL(this.getInternalNotes()) == false;

		if (!b) {
			getRowCount();
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
				if (StringExtras.isBlankNULL(line.getLineINote()) == false) {
					b = true;
					break;
				}
			}
		}
		return b;
	}


	/**
	 * Only non-blank overage lines whose distributor price is below zero count. A null price is
	 * skipped.
	 */
	public boolean		hasNegativeOverage()	{
		boolean	bReturn = false;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank() == false && line.isOverage()) {
				BigDecimal bd = line.getDistributorPrice();
				if (bd != null && bd.doubleValue() < 0) {
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}


	/**
	 * With bForOrderEntry, lines inside option groups that are not won are skipped. This mirrors
	 * the visibility walk of the total methods with only won groups shown. Lines before the first
	 * option header always count. Without the flag, every line is tested for a rep lot.
	 */
	public boolean		hasRepLine(boolean bForOrderEntry)	{
		boolean	bReturn = false;

		getRowCount();

		if (bForOrderEntry) {
			boolean bHasWin = hasOptions();
			boolean bInHide = false;

			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

				// An option header opens a new group. Its hidden state carries to every following
				// line until the next header. A won header shows its group, and any other header
				// hides it.
				if (line.isOptionAny()) {
					bInHide = true;

					if  (line.isOptionWon()) {
						bInHide = false;
					}
					else if  (line.isOptionHidden()) {
						bInHide = true;
					}
				}
				if (bHasWin && bInHide) {
					continue;
				}
				if (line.isRepLot()) {
					bReturn = true;
					break;
				}
			}
		}
		else {
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
				if (line.isRepLot()) {
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}



	/**
	 * True exactly when getFirstUnassigned finds a line. The rules are described at that method.
	 */
	public boolean		hasUnassigned(UserContext context)  throws SQLException		{
		return getFirstUnassigned(context) != null;
	}



	/**
	 * An overage line with no manufacturer ID counts here. Blank lines are not filtered out first,
	 * unlike most scans in this class.
	 */
	public boolean		hasPureProfit()	{
		boolean	bReturn = false;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isOverage() && StringExtras.isBlankNULL(line.getManufacturerID())) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}



	/**
	 * Finds a line that cannot be tied to a manufacturer. The scan stops at the first material
	 * line with no manufacturer. It also stops at the first unsold overage or tax line, or any lot
	 * line, whose manufacturer is blank or has no matching material. If no such line is found, a
	 * further check runs: when resold overage, tax or freight lines exist but no resold material
	 * does, the last resold line of that kind is returned. Otherwise the result is null.
	 */
	public CHSC_QUOTELINE	getFirstUnassigned(UserContext context)  throws SQLException	{
		CHSC_QUOTELINE 	lineFound 			= null;
		boolean			bUnassigned 		= false;
		boolean 		bResellOverage 		= false;
		boolean 		bResellMaterial 	= false;
		boolean			bAllowProfitBilling	= false;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isBlank()) {
				continue;
			}

			// Resold overage, tax and freight lines never stop the scan; they only record that
			// resale charges exist. A resold freight line takes this branch before the material
			// branch below can see it.
			if ((line.isOverage() || line.isTax() || line.isFreight()) && line.isSell()) {
				bResellOverage = true;
				lineFound = line;
			}
			else if (line.isPart() || line.isKitComponentOrLamp(true) || line.isAcc() || line.isFreight() || line.isMisc()) {
				if (StringExtras.isBlankNULL(line.getManufacturerID()) == true) {
					bUnassigned = true;
					lineFound = line;
					break;
				}
				if (line.isSell()) {
					bResellMaterial = true;
					lineFound = line;
				}
			}
			else if (line.isOverage() || line.isTax() || (line.isLot())) {
				if (StringExtras.isBlankNULL(line.getManufacturerID()) || !this.haveMaterialFor(context,true,line.getManufacturerID(), line.isSell())) {
					bUnassigned = true;
					lineFound = line;
					break;
				}
			}
		}
		
		// Resale charges with no resold material anywhere are reported. lineFound at this point is
		// the last resold overage, tax or freight line, because the material branch only sets
		// lineFound when it also sets a flag that prevents this case.
		if (bUnassigned == false && bResellOverage && bResellMaterial == false) {
			if (bAllowProfitBilling == false) {
				bUnassigned = true;
			}
		}
		return bUnassigned ? lineFound : null;
	}
	
	/**
	 * Looks for non-blank material with the same resell flag: parts, accessories, and kit
	 * components or lamps as bForLamp allows. The first pass compares each line's own manufacturer
	 * ID with the given one. The second pass looks up each material line's parent manufacturer and
	 * compares that, so a parent ID also finds material of its brands. IDs are compared with
	 * isEqualNULL.
	 */
	public boolean		haveMaterialFor(UserContext context, boolean bForLamp, String strManufacturerID, boolean bResell)  throws SQLException	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank()) {
				continue;
			}
			if (bResell != line.isSell()) {
				continue;
			}
			if (line.isPart() || line.isKitComponentOrLamp(bForLamp) || line.isAcc()) {
				if (StringExtras.isEqualNULL(strManufacturerID, line.getManufacturerID())) {
					bReturn = true;
					break;
				}
			}
		}
		
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank()) {
				continue;
			}
			if (bResell != line.isSell()) {
				continue;
			}
			if (line.isPart() || line.isKitComponentOrLamp(bForLamp) || line.isAcc()) {
				if (StringExtras.isBlankNULL(line.getManufacturerID()) == false) {
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getParentManufacturer(context, line.getManufacturerID());
					if (mfg != null && StringExtras.isEqualNULL(strManufacturerID, mfg.getManufacturerID())) {
						bReturn = true;
						break;
					}
				}
			}
		}
		return bReturn;
	}
	
	/**
	 * Same material kinds as haveMaterialFor, but no resell filter applies. The given ID is
	 * matched against each line's lot link rather than its manufacturer.
	 */
	public boolean		haveMaterialForLotLink(String strManufacturerID, boolean bForLamp)	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank()) {
				continue;
			}
			if (line.isPart() || line.isKitComponentOrLamp(bForLamp) || line.isAcc()) {
				if (StringExtras.isEqualNULL(strManufacturerID, line.getLotLink())) {
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}
	
	/**
	 * A blank or null manufacturer ID returns false at once without loading lines. Otherwise the
	 * method looks for a non-blank lot line with the same resell flag and the same manufacturer.
	 */
	public boolean		haveLotFor(String strManufacturerID, boolean bResell)	{
		boolean bReturn = false;
		if (StringExtras.isBlankNULL(strManufacturerID) == false) {
			getRowCount();
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
				if (line.isBlank()) {
					continue;
				}
				if (bResell != line.isSell()) {
					continue;
				}
				if (line.isLot()) {
					if (StringExtras.isEqualNULL(strManufacturerID, line.getManufacturerID())) {
						bReturn = true;
						break;
					}
				}
			}
		}
		return bReturn;
	}


	/**
	 * A blank ID returns false at once. Unlike haveLotFor, no blank-line or resell filter is
	 * applied to rep lots.
	 */
	public boolean		haveLotForRep(String strManufacturerID)	{
		boolean bReturn = false;
		if (StringExtras.isBlankNULL(strManufacturerID) == false) {
			getRowCount();
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
				if (line.isRepLot()) {
					if (StringExtras.isEqualNULL(strManufacturerID, line.getManufacturerID())) {
						bReturn = true;
						break;
					}
				}
			}
		}
		return bReturn;
	}



	/**
	 * Blank lines are skipped before the overage test, unlike in hasPureProfit.
	 */
	public boolean		hasOverage()	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank()) {
				continue;
			}
			if (line.isOverage()) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}



	/**
	 * Overage lines always count. Material and lot lines count when the line reports overage for
	 * the given price column through its own hasOverage(nColumn).
	 */
	public boolean		hasAnyOverage(int nColumn)	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isBlank()) {
				continue;
			}
			if (line.isOverage()) {
				bReturn = true;
				break;
			}
			else if (line.isPart() || line.isKitComponentOrLamp(true) || line.isAcc() || line.isLot()) {
				if (line.hasOverage(nColumn)) {
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}

	/**
	 * Only abandoned, lost, pending and won options count. Plain and hidden option lines do not.
	 */
	public boolean		hasQuoteStatusOption()	{
		boolean bReturn = false;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isOptionAbandoned() || line.isOptionLost() || line.isOptionPending() || line.isOptionWon()) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}


	/**
	 * Any option kind counts. The total methods store this result as bHasWin to decide whether
	 * hidden option groups are skipped at all.
	 */
	public boolean		hasOptions()	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isOptionAny()) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}


	/**
	 * True when at least one line is a won option.
	 */
	public boolean		hasOptionsWon()	{
		boolean bReturn = false;
		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (line.isOptionWon()) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}



	/**
	 * Maps price level 0 to the sell (distributor) column and levels 1 to 3 to the level price
	 * columns. Any other level returns -1, which matches no column. getValueAt uses the same level
	 * numbering for its cyan highlight.
	 */
	public static int getColumnFromPriceLevel(int nPriceLevel) {
		int nQuoteColumn = -1;
		switch (nPriceLevel) {
		case 0:	// distributor
			nQuoteColumn = COL2_DISTRIBUTOR_PRICE;
			break;
		case 1:	// level1
			nQuoteColumn = COL2_LEVEL1_PRICE;
			break;
		case 2:	// level2
			nQuoteColumn = COL2_LEVEL2_PRICE;
			break;
		case 3:	// level3
			nQuoteColumn = COL2_LEVEL3_PRICE;
			break;
		}
		return nQuoteColumn;
	}

	/**
	 * Dirty when the header is dirty or any loaded line is. When vLines was never loaded no line
	 * can be dirty, so this check triggers no query.
	 */
	@Override
	public boolean		isDirty()	{
		boolean bReturn = false;

		if (super.isDirty()) {
			bReturn = true;
		}
		else if (vLines != null) {
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
				if (line.isDirty()) {
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}


	/**
	 * Stamps the current user and database time on this object, then writes only those two columns
	 * for this quote and commits. Lines and other fields are not saved. The WHERE clause uses the
	 * current DBID and QuoteID, not the key copies that deleteLines and setLock use.
	 */
	public void			touch(UserContext context)  throws SQLException		{
		Connection conn = context.getAnyConnection();
		setUpdateUser(context.getUserID());
		setUpdateDate(getDBTime(conn));

		String strQuery = "UPDATE CHSC_QUOTE SET "		+
			"UpdateUser = " 	+ quote(getUpdateUser()) 					+ ", "	+
			"UpdateDate = " 	+ quote(conn, getUpdateDate())					+
			" WHERE "			+
			"DBID = " 			+ quote(getDBID()) 	+ " AND "				+
			"QUOTEID = " 		+ getQuoteID()	 					;

		try	(Statement	stmt = conn.createStatement())	{
			stmt.execute(strQuery);
		}
		conn.commit();
	}


	@Override
	public void			setBidBoard(String str) {
		super.setBidBoard(str);
	}


	/**
	 * Builds a quote from the current row of a result set. Its lines stay unloaded until
	 * getRowCount() is first called.
	 */
	protected CHSC_QUOTE(UserContext context, ResultSet res)  throws SQLException   {
		super(context);
		set(res);
	}

	/**
	 * Creates a new, unsaved quote with a fresh sequence ID and the defaults set in init.
	 */
	protected CHSC_QUOTE(UserContext context)  throws SQLException   {
		super(context);
		init(context);
	}

	/**
	 * Copies another quote into a new one. It takes header text, lines, contacts and splits, and
	 * with bKeepCustomers also quote distributors and supplier pairs. The new quote records the
	 * source as its parent. Contacts, splits and distributor rows are saved immediately under the
	 * ID that init drew. The header and lines are written only when this object is saved.
	 */
	protected CHSC_QUOTE(UserContext context, CHSC_QUOTE quote, CHSC_DISTRIBUTORS dist, boolean bKeepCustomers)  throws SQLException {
		super(context);
		
		boolean bSame = false;
		init(context);

		setParentType(PARENT_TYPE);
		setParentDBID(quote.getDBID());
		setParentID(quote.getQuoteID());

		setQuoteType(quote.getQuoteType());

      setProject(quote.getProject());

      setInternalNotes(quote.getInternalNotes());
      setRemarks(quote.getRemarks());
      setQuoteNotes(quote.getQuoteNotes());
      
		// Without a distributor, the address fields are blanked rather than copied from the source
		// quote.
		if (dist != null) {
	      setBillName(dist.getDistributorName());
	      setBillLine1(dist.getBillLine1());
	      setBillLine2(dist.getBillLine2());
	      setBillCity(dist.getBillCity());
	      setBillState(dist.getBillState());
	      setBillZip(dist.getBillZip());

	      setShipName(dist.getDistributorName());
	      setShipLine1(dist.getShipLine1());
	      setShipLine2(dist.getShipLine2());
	      setShipCity(dist.getShipCity());
	      setShipState(dist.getShipState());
	      setShipZip(dist.getShipZip());
		}
		else {
			setBillName("");
			setBillLine1("");
			setBillLine2("");
			setBillCity("");
			setBillState("");
			setBillZip("");

			setShipName("");
			setShipLine1("");
			setShipLine2("");
			setShipCity("");
			setShipState("");
			setShipZip("");
		}

		// For daily quotes dist must be non-null, because its ID is read here. bSame records
		// whether the distributor stayed the same; non-daily quotes always count as the same.
		if (quote.isDailyQuote()) {
			setDistributorID(dist.getDistributorID());
			bSame = dist.getDistributorID().equals(quote.getDistributorID());
		}
		else {
			bSame = true;
		}
		
      // Each source line is copied into a freshly numbered line appended at the end, so line order
      // is kept. When the distributor changed, the copy loses its parts-list ID and gets price
      // level -1.
      for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
         CHSC_QUOTELINE 	line 		= this.addLine(-1);
         CHSC_QUOTELINE	lineOld 	= quote.getLine(nIndex);
         line.setAll(lineOld);
        	if (!bSame) {
        		line.setPartsListID("");
        		line.setPriceLevel(-1);
        	}
      }

      // Each contact keeps its sequence, role, references, influence and responsible user, but is
      // attached to the new quote and saved at once.
      CHSC_QUOTECONTACT [] qcs = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
      for(int nIndex = 0; nIndex < qcs.length; nIndex++) {
         CHSC_QUOTECONTACT qc = new CHSC_QUOTECONTACT(this);
         qc.setSequence(qcs[nIndex].getSequence());
         qc.setRole(qcs[nIndex].getRole());
         qc.setDistributorID(qcs[nIndex].getDistributorID());
         qc.setContactDBID(qcs[nIndex].getContactDBID());
         qc.setContactID(qcs[nIndex].getContactID());
         qc.setFreeFormDescription(qcs[nIndex].getFreeFormDescription());
         qc.setInfluence(qcs[nIndex].getInfluence());
         qc.setResposibleUserID(qcs[nIndex].getResposibleUserID());
         qc.save(context.getAnyConnection());
      }
      
      // Only the account and the commission percent are carried over to each new split.
      CHSC_QUOTESPLIT [] splits = CHSC_QUOTESPLIT.getAllForQuote(context, quote.getDBID(), quote.getQuoteID());
      for(int nIndex = 0; nIndex < splits.length; nIndex++) {
         CHSC_QUOTESPLIT split = new CHSC_QUOTESPLIT(context, this.getDBID(), this.getQuoteID());
         split.setAccountID(splits[nIndex].getAccountID());
         split.setPercentOfCommission(splits[nIndex].getPercentOfCommission());
         split.save(context.getAnyConnection());
      }        
      
	// A failure while saving or copying one distributor is logged, and the remaining distributors
	// still copy.
	if (bKeepCustomers) {
		CHSC_QUOTEDISTRIBUTOR [] dists = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
		for(int nIndex = 0; nIndex < dists.length; nIndex++) {
			CHSC_QUOTEDISTRIBUTOR qd = new CHSC_QUOTEDISTRIBUTOR(this, dists[nIndex]);
			try {
				qd.save(context.getAnyConnection());
				qd.copyContacts(context.getAnyConnection(), this.getDBID(), this.getQuoteID(), dists[nIndex]);
			}
			catch (Exception ex) {
				Debug.log(ex);
			}
		}
		
		// Supplier pairs are rebuilt from the current distributor records. A pair is dropped
		// unless both of its distributors can be found.
		CHSC_QUOTEDISTRIBUTORSUPPLYER [] supp = CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		for(int nIndex = 0; nIndex < supp.length; nIndex++) {
			CHSC_DISTRIBUTORS dist1 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, supp[nIndex].getDistributorID1());
			CHSC_DISTRIBUTORS dist2 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, supp[nIndex].getDistributorID2());
			
			if (dist1 != null && dist2 != null) {
				CHSC_QUOTEDISTRIBUTORSUPPLYER qs = new CHSC_QUOTEDISTRIBUTORSUPPLYER(this.getDBID(), this.getQuoteID(), dist1, dist2);
				qs.save(context.getAnyConnection());
			}
		}
	}      
   }      

	/**
	 * Creates a new quote of type "D" for a distributor. Both bill and ship addresses are filled
	 * from the distributor record, with the distributor name used as both names.
	 */
	protected CHSC_QUOTE(UserContext context, CHSC_DISTRIBUTORS dist)  throws SQLException   {
		super(context);
		init(context);

		strQuoteType = "D";

		setDistributorID(dist.getDistributorID());

      setBillName(dist.getDistributorName());
      setBillLine1(dist.getBillLine1());
      setBillLine2(dist.getBillLine2());
      setBillCity(dist.getBillCity());
      setBillState(dist.getBillState());
      setBillZip(dist.getBillZip());

      setShipName(dist.getDistributorName());
      setShipLine1(dist.getShipLine1());
      setShipLine2(dist.getShipLine2());
      setShipCity(dist.getShipCity());
      setShipState(dist.getShipState());
      setShipZip(dist.getShipZip());
	}

	/**
	 * Warning renderer shared by every getValueAt call. Each call resets its background to yellow
	 * before a branch recolours it. A reference returned earlier shows whatever the latest call
	 * set.
	 */
	ColorableEditorWarning cew = new ColorableEditorWarning();

	/**
	 * Sets the defaults for a brand-new quote. It draws the next ID from the sequence table,
	 * derives the year and number text from database time, and starts an empty line list so no
	 * query runs. The quote is flagged as new and dirty.
	 */
	void init(UserContext context)  throws SQLException   {
		this.context = context;
		Connection conn = context.getAnyConnection();
		
		Sequence seq = new Sequence(conn, "CHSC_QUOTE", "CHSC_SQL_SEQUENCE");

		nDataVersion	= DATA_VERSION;

		Date today = getDBTime(conn);

		NumberFormat df = NumberFormat.getInstance();
		df.setGroupingUsed(false);

		DecimalFormat df2 = new DecimalFormat("00");

		// The key copies set below take this same ID, so deleteLines and setLock address the row
		// this quote will be stored as.
		nQuoteID				= seq.getNextValue(true);

		strProject				= "";

		strAutoSplitCalc		= "Y";
		// Date.getYear() counts years from 1900, so subtracting 100 gives years since 2000, padded
		// to two digits by "00". A getYear() of 105 becomes "05".
		strQuoteYear		= df2.format(today.getYear()-100);
		strQuoteType		= "P";
		dateUpdateDate		= today;
		// Grouping is switched off, so an ID of 12345 becomes "12345" rather than "12,345".
		strQuoteNumber		= df.format(nQuoteID);
		strUpdateUser		= context.getUserID();
		strQuoteLocked		= "N";
		// The creating territory later leads getFullQuoteNumber and selects the default company
		// below.
		strCreateTerritoryID = context.getAssignedTerritoryID();

		strDBID					= context.getDBID();
		dateCreateDate			= today;
		strCreateUser			= context.getUserID();
		strKeyDBID				= strDBID;
		nKeyQuoteID				= nQuoteID;
		setQuoterUserID(strCreateUser);
		
		dateRADate				= null;
		strLotPriceOrder		= "Y";

// 		Add the quote expires in X days to todays date
		Calendar calToday = Calendar.getInstance();
		calToday.setTime(today);
		// Expiry is creation time plus the QUOTE_EXPIRES_IN_DAYS global preference, with 30 passed
		// alongside the key. With 30 days, a quote created on day 10 of a year expires on day 40.
		calToday.add(Calendar.DAY_OF_YEAR, getGlobalPreference("QUOTE_EXPIRES_IN_DAYS", 30));
		dateExpirationDate 		=  calToday.getTime();

		// The company defaults from the creating territory. If none is found, strBSID keeps
		// whatever value it had.
		CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, strCreateTerritoryID);
		if (co != null) {
			strBSID = co.getBSID();
		}
		
		dateDoNotShipBefore = null;
		dateRequiredOnSite 	= null;

		vLines				= new Vector();
		bNew 				= true;
		bDirty				= true;
	}



	/**
	 * Joins territory, two-digit year, a dash and the number. Territory "AB", year "05" and number
	 * "1234" give "AB05-1234".
	 */
	public String		getFullQuoteNumber()	{
		return getCreateTerritoryID() + getQuoteYear() + "-" + getQuoteNumber();
	}


	/**
	 * Appends " - " and the bid name when asked and the name is non-blank. It then removes six
	 * fixed phase and bid suffixes wherever they occur. "Tower - Initial Bid" becomes "Tower ",
	 * keeping the space that stood before the dash.
	 */
	public String		getCleanJobName(boolean bIncludeBid)	{
		String strJob = getProject();

		if (bIncludeBid && NString.blank(getBidName()) == false) {
			strJob += " - " + getBidName();
		}

		strJob = StringExtras.replace(strJob, "- Initial Phase", "");
		strJob = StringExtras.replace(strJob, "- Copied Phase", "");
		strJob = StringExtras.replace(strJob, "- New Phase", "");
		strJob = StringExtras.replace(strJob, "- Initial Bid", "");
		strJob = StringExtras.replace(strJob, "- Copied Bid", "");
		strJob = StringExtras.replace(strJob, "- New Bid", "");

		return strJob;
	}




	/**
	 * Creates a line through the factory, gives it the next line number and clears its dirty flag.
	 * It is inserted at index n, or appended when n is negative; an n larger than the row count
	 * makes insertElementAt throw. Listeners receive a whole-table event, but no recalculation
	 * runs.
	 */
	public CHSC_QUOTELINE			addLine(int n)  throws SQLException	{
		CHSC_QUOTELINE l = CHSC_QUOTELINE_Factory.getInstance().newCHSC_QUOTELINE(this);
		l.setLineNumber(++nLastLineNumber);
		l.setDirty(false);
		if (vLines == null) {
			getRowCount();
		}
		if (n >= 0) {
			vLines.insertElementAt(l,n);
		}
		else {
			vLines.add(l);
		}
		this.fireListeners();
		return l;
	}


	/**
	 * Marks the quote dirty even when n is out of range; in that case null is returned and nothing
	 * else happens. A real removal reruns recalculate with the stored counts and lamp flag, then
	 * notifies listeners.
	 */
	public CHSC_QUOTELINE			removeLine(int n)	{
		CHSC_QUOTELINE line = null;
		bDirty = true;

		if (vLines != null && n >= 0 && n < vLines.size()) {
			line = (CHSC_QUOTELINE)vLines.remove(n);
			recalculate(null);
			this.fireListeners();
		}
		return line;
	}


	/**
	 * Moves line n above its neighbour. Row 0 or an out-of-range n only sets the dirty flag.
	 * Listeners are not notified here, so callers refresh the view themselves.
	 */
	public void				moveLineUp(int n, boolean bRecalculate)	{
		bDirty = true;

		if (vLines != null && n >= 1 && n < vLines.size()) {
			Object line = vLines.remove(n);
			vLines.insertElementAt(line,n-1);
			if (bRecalculate) {
				recalculate(null);
			}
		}
	}


	/**
	 * Moves line n below its neighbour. The last row cannot move down, and other invalid n only
	 * set the dirty flag.
	 */
	public void				moveLineDown(int n, boolean bRecalculate)	{
		bDirty = true;

		if (vLines != null && n >= 0 && n < vLines.size() -1) {
			Object line = vLines.remove(n);
			vLines.insertElementAt(line,n+1);
			if (bRecalculate) {
				recalculate(null);
			}
		}
	}


	/**
	 * Removes the line through Vector.remove, which matches with equals. Recalculation and a table
	 * event follow even when the line was not present.
	 */
	public void			removeLine(CHSC_QUOTELINE l)	{
		bDirty = true;

		if (vLines != null) {
			vLines.remove(l);
			recalculate(null);
			this.fireListeners();
		}
	}


	/**
	 * Inserts the header through the superclass, then each loaded line renumbered by its position,
	 * with a blank parts-list DBID stored as ".". A sync change is signalled only after every
	 * insert succeeded.
	 */
	@Override
	public void					insert(Connection conn)  throws SQLException	{
		super.insert(conn);
		if (vLines != null) {
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE l = (CHSC_QUOTELINE)vLines.get(nIndex);
				l.setLineNumber(nIndex);
				if (StringExtras.isBlankNULL(l.getPartsListDBID())) {
					l.setPartsListDBID(".");
				}
				l.insert(conn);
			}
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_Quote", this.getDBID(), this.nQuoteID, 0, 1000, 1);
	}

	/**
	 * Deletes every stored line of this quote, addressed by the key DBID and quote ID rather than
	 * the current ones. update calls it before reinserting lines, and delete calls it before
	 * removing the header.
	 */
	void 				deleteLines(Connection conn) 
	throws SQLException   {

		try	(Statement	stmt = conn.createStatement())	{
			String strQuery = "DELETE FROM CHSC_QUOTELINE  " + 
				" WHERE " 								+ 
				"DBID = " 	+ quote(this.strKeyDBID) + " AND " + 
				"QUOTEID = " 	+ quote(this.nKeyQuoteID)
				;
			stmt.execute(strQuery);
		}
	}

	

	/**
	 * Saves of all quote objects are serialised by locking the class, so two saves in one JVM
	 * never interleave. getRowCount() loads the lines before the superclass save runs. On an
	 * SQLException the connection is rolled back, the error is rethrown, and no sync change is
	 * signalled.
	 */
	@Override
	public void					save(Connection conn) 
	throws SQLException   {
		synchronized(this.getClass()) {
			getRowCount();

			try {
				super.save(conn);
			}
			catch (SQLException ex) {
				conn.rollback();
				throw ex;
			}
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_Quote", this.getDBID(), this.nQuoteID, 0, 1000, 2);
	}



	/**
	 * Sum of commission, overage split and markup for one column, each computed without a
	 * distributor or counts. Commission and overage split use the option mode chosen by status,
	 * while markup always uses IOPT_OPT_STD.
	 */
	public BigDecimal		getTotalEarnings(int nColumn)	{
		return getTotalCommission(nColumn).add(getTotalOverageSplit(nColumn)).add(getTotalMarkup(nColumn));
	}
	


	/**
	 * Removes the lines, then the header, commits, and only then writes a delete-log entry on the
	 * same connection. An SQLException from the commit or from the log is swallowed, so the sync
	 * change is still signalled.
	 */
	@Override
	public void					delete(Connection conn)  throws SQLException	{
		deleteLines(conn);
		super.delete(conn);
		
		try {
			conn.commit();
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this); 
			log.save(conn);
		}
		catch (SQLException ex) {

		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_Quote", this.getDBID(), this.nQuoteID, 0, 1000, 3);
	}


	/**
	 * Stamps user and database time, updates the header, then replaces the stored lines.
	 * deleteLines clears them, and each loaded line is reinserted renumbered by its position, with
	 * a blank parts-list DBID written as ".".
	 */
	@Override
	public void					update(Connection conn) 
	throws SQLException   {
		setUpdateUser(context.getUserID());
		setUpdateDate(getDBTime(conn));
		super.update(conn);
		deleteLines(conn);

		if (vLines != null) {
			for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
				CHSC_QUOTELINE l = (CHSC_QUOTELINE)vLines.get(nIndex);
				l.setLineNumber(nIndex);
				if (StringExtras.isBlankNULL(l.getPartsListDBID())) {
					l.setPartsListDBID(".");
				}
				l.insert(conn);
			}
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_Quote", this.getDBID(), this.nQuoteID, 0, 1000, 2);
	}






	/**
	 * Status-driven option mode, with no distributor and no counts.
	 */
	public BigDecimal		getTotalOverageDollars(int nColumn)	{
		return getTotalOverageDollars(nColumn, null, null);
	}

	/**
	 * A status flagged calculate-as-win totals only won option groups, using IOPT_OPT_WIN. Any
	 * other status, or an unknown one, uses IOPT_OPT_STD. Every three-argument total below picks
	 * its mode the same way.
	 */
	public BigDecimal		getTotalOverageDollars(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalOverageDollars(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalOverageDollars(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Sums each counted line's overage for one column. Lines in skipped option groups are ignored.
	 * Accessories and kit components, with lamps included as the distributor allows, are scaled by
	 * their kit line's count. They contribute zero when they have no kit line.
	 */
	public BigDecimal		getTotalOverageDollars(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		// Normalises the distributor markup to a multiplier. Values of 100 or more are divided by
		// 100, so 125 gives 1.25. Values from 2 up to 100 become 1/(1 - m/100), so 20 gives 1/0.8
		// = 1.25. Smaller values, negatives included, are kept as given. A null or zero markup
		// leaves bdMarkup null. Each total method below repeats this conversion.
		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {
			bdMarkup = dist.getMarkup();
			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		// bHasWin is true when any option line exists. Without one, no header ever sets the hidden
		// state, so nothing is skipped.
		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		// With no distributor, lamps are always included; otherwise the distributor's includeLamps
		// setting decides.
		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			// Each option header recomputes visibility from nOpts: plain, won or hidden headers
			// are shown when their bit is set. The state carries to every later line until the
			// next header.
			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			// When counts is given it supplies this line's quantity; otherwise null is passed and
			// the line works out its own quantity.
			if (line.isPart() || line.isLot() || line.isRepLot() || line.isOverage() || line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
				BigDecimal nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n = line.getTotalOverage(nColumn, nQuantity, bdMarkup);

				if (n != null && n != null) {
				
					if (line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
						CHSC_QUOTELINE lineLastLampBase = line.getKit();
						// getCount never returns null, because a missing count becomes 0. Only a
						// missing kit line therefore reaches the zero branch, although a kit count
						// of 0 zeroes the component as well.
						if (lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
							n = n.multiply(getCount(counts,lineLastLampBase));
						}
						else {
							n = Constants.bd0;
						}
					}
					
					bdValue = bdValue.add(n);
				}
			}
		}
		return bdValue;
	}



	/**
	 * Always uses IOPT_OPT_STD, unlike the other one-argument totals, which follow the quote
	 * status.
	 */
	public BigDecimal		getTotalMarkup(int nColumn)	{

		return getTotalMarkup(nColumn, null, null, IOPT_OPT_STD);
	}

	public BigDecimal		getTotalMarkup(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalMarkup(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalMarkup(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Sums markup over resold lines only, skipping kit header lines. The quantity is the count
	 * from counts or else the line's base quantity. Components and accessories multiply it by
	 * their kit's count or base quantity, or by 1 with no kit line. A base quantity of 2 under a
	 * kit of 5 passes 10. If either factor is null, the unmultiplied value is passed.
	 */
	public BigDecimal		getTotalMarkup(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null  && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isKit() || !line.isSell()) {
				continue;
			}

			BigDecimal nQuantity = null;
			if (counts != null) {
				nQuantity = counts.getCount(line);
			}
			else {
				nQuantity = line.getBaseQuantity();
			}

			if (line.isKitComponentOrLamp(bLamp) || line.isAcc()) {

				CHSC_QUOTELINE lineKit = line.getKit();
				BigDecimal nKitQuantity;

				if (lineKit == null) {
					nKitQuantity = Constants.bd1;
				}
				else if (counts == null) {
					nKitQuantity = lineKit.getBaseQuantity();
				}
				else {
					nKitQuantity = counts.getCount(lineKit);
				}
				if (nKitQuantity != null && nQuantity != null) {
					nQuantity = nQuantity.multiply(nKitQuantity);
				}
			}

			BigDecimal n = line.getTotalMarkup(nColumn, nQuantity, bdMarkup);
			if (n != null) {
				bdValue = bdValue.add(n);
			}
		}

		return bdValue;
	}



	public BigDecimal		getTotalResellPrice(int nColumn)	{

		return getTotalResellPrice(nColumn, null, null, IOPT_OPT_STD);
	}

	public BigDecimal		getTotalResellPrice(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{

		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalResellPrice(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalResellPrice(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Same filters and quantity rule as getTotalMarkup, but totals the resold line price, and kit
	 * header lines are not skipped here.
	 */
	public BigDecimal		getTotalResellPrice(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (!line.isSell()) {
				continue;
			}

			BigDecimal nQuantity = null;
			if (counts != null) {
				nQuantity = counts.getCount(line);
			}
			else {
				nQuantity = line.getBaseQuantity();
			}

			if (line.isKitComponentOrLamp(bLamp) || line.isAcc()) {
				
				CHSC_QUOTELINE lineKit = line.getKit();
				BigDecimal nKitQuantity;
				
				if (lineKit == null) {
					nKitQuantity = Constants.bd1;
				}
				else if (counts == null) {
					nKitQuantity = lineKit.getBaseQuantity();
				}
				else {
					nKitQuantity = counts.getCount(lineKit);
				}
				if (nKitQuantity != null && nQuantity != null) {
					nQuantity = nQuantity.multiply(nKitQuantity);
				}
			}

			if (line.isSell()) {
				BigDecimal n = line.getTotalPrice(nColumn, nQuantity, bdMarkup);
				if (n != null) {
					bdValue = bdValue.add(n);
				}
			}
		}
		return bdValue;
	}










	public BigDecimal		getTotalOverageSplit(int nColumn)	{
		return getTotalOverageSplit(nColumn, null, null);
	}

	public BigDecimal		getTotalOverageSplit(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalOverageSplit(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalOverageSplit(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Mirrors getTotalOverageDollars but sums each line's overage split. Component and accessory
	 * splits are scaled by the kit count, and are zero when the line has no kit.
	 */
	public BigDecimal		getTotalOverageSplit(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isRepLot() || line.isOverage() || line.isKitComponentOrLamp(bLamp) || line.isAcc()) {
				BigDecimal nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n = line.getTotalOverageSplit(nColumn, nQuantity, bdMarkup);


				if (n != null && n != null) {
					if (line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
						CHSC_QUOTELINE lineLastLampBase = line.getKit();
						if (lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
							n = n.multiply(getCount(counts,lineLastLampBase));
						}
						else {
							n = Constants.bd0;
						}
					}
					bdValue = bdValue.add(n);
				}
			}
		}

		return bdValue;
	}










	public BigDecimal		getTotalCommission(int nColumn)	{
		return getTotalCommission(nColumn, null, null);
	}

	public BigDecimal		getTotalCommission(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalCommission(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalCommission(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Sums commission over counted lines, passing the lamp flag through to each line. Components
	 * and accessories with a kit line are multiplied by the kit's count. Without a kit line their
	 * commission is added unscaled, unlike the price and cost totals, which add zero for them.
	 */
	public BigDecimal		getTotalCommission(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isRepLot() || line.isOverage() || line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
				BigDecimal nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n = line.getTotalCommission(bLamp,nColumn, nQuantity, bdMarkup);

				if (n != null) {
					CHSC_QUOTELINE lineLastLampBase = line.getKit();
					if ((line.isKitComponentOrLamp(bLamp) || line.isAcc()) && lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
						n = n.multiply(getCount(counts,lineLastLampBase));
					}
					else if (line.isOverage()) {
						lineLastLampBase = null;
					}
					else {
						lineLastLampBase = line;
					}
					bdValue = bdValue.add(n);
				}
			}
		}
		if (bdValue == null) {
			bdValue = Constants.bd0;
		}
		// The result is rounded half-up to two places, so 12.345 becomes 12.35.
		return bdValue.setScale(2, BigDecimal.ROUND_HALF_UP);
	}










	public BigDecimal		getTotalPrice(int nColumn)	{
		return getTotalPrice(nColumn, null, null);
	}

	public BigDecimal		getTotalPrice(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalPrice(nColumn, dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalPrice(nColumn, dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Sums extended price over every priced line kind, including freight, tax, courtesy quote,
	 * misc and charge lines. Components and accessories are scaled by the kit count, and zeroed
	 * without a kit line, as in the overage totals.
	 */
	public BigDecimal		getTotalPrice(int nColumn, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isRepLot() || line.isFreight() || line.isTax() || line.isCourtesyQuote() || line.isMisc() || line.isOverage() || line.isCharge() || line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
				BigDecimal nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n = line.getTotalPrice(nColumn, nQuantity, bdMarkup);

				if (n != null) {
					if (line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
						CHSC_QUOTELINE lineLastLampBase = line.getKit();
						if (lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
							n = n.multiply(getCount(counts,lineLastLampBase));
						}
						else {
							n = Constants.bd0;
						}
					}
					bdValue = bdValue.add(n);
				}
			}
		}

		// A positive distributor lot price acts as a floor on the total. A sum of 800 with a lot
		// price of 1000 returns 1000, while a sum of 1200 is kept.
		if (dist != null && dist.getLotPrice() != null && dist.getLotPrice().doubleValue() > 0 && dist.getLotPrice().compareTo(bdValue) > 0) {
			bdValue = dist.getLotPrice();
		}

		return bdValue;
	}


	// bSell: sell price, otherwise net price

	public BigDecimal		getTotalManufacturerPrice(UserContext context, boolean bSell, int nColumn, String strManufacturerID, boolean bIncludeChildren, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)  throws SQLException	{
		// Builds an upper-cased set from the trimmed manufacturer ID. With bIncludeChildren it
		// also adds each child manufacturer marked to combine brands. Sell or net prices are then
		// totalled over that set. strManufacturerID must be non-null.
		HashSet hs = new HashSet();
		hs.add(strManufacturerID.trim().toUpperCase());

		if (bIncludeChildren) {
			CHSC_MANUFACTURERS [] children = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, strManufacturerID);
			for(int nIndex = 0; nIndex < children.length; nIndex++) {
				if (children[nIndex].isCombineBrands() && StringExtras.isBlankNULL(children[nIndex].getManufacturerID()) == false) {
					hs.add(children[nIndex].getManufacturerID().toUpperCase());
				}
			}
		}

		return getTotalManufacturerPrice(bSell, nColumn, hs, dist,counts, nOpts);
	}





	/**
	 * Same option walk, line kinds and kit scaling as getTotalPrice, except that charge lines are
	 * not included. bSell chooses the sell price or the net price. Only lines whose upper-cased
	 * manufacturer ID is in hs are added.
	 */
	public BigDecimal		getTotalManufacturerPrice(boolean bSell, int nColumn, HashSet hs, CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal 	bdValue 		= Constants.bd0;
		BigDecimal 	bdMarkup 	= null;

		if (dist != null && dist.getMarkup() != null && dist.getMarkup().compareTo(Constants.bd0) != 0) {

			bdMarkup = dist.getMarkup();

			if (bdMarkup != null) {
				double dMarkup = bdMarkup.doubleValue();
				if (dMarkup >= 100) {
					dMarkup = dMarkup/100;
				}
				else if (bdMarkup.doubleValue() >= 2) {
					dMarkup = 1/(1 - dMarkup/100);
				}
				bdMarkup = new BigDecimal(dMarkup);
			}
		}

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isRepLot() || line.isFreight() || line.isTax() || line.isCourtesyQuote() || line.isMisc() || line.isOverage() || line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
				BigDecimal nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n;
				if (bSell) {
					n =  line.getTotalPrice(nColumn, nQuantity, bdMarkup);
				}
				else {
					n =  line.getTotalNetPrice(nColumn, nQuantity, bdMarkup);
				}
				if (n != null) {
					if (line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
						CHSC_QUOTELINE lineLastLampBase = line.getKit();
						if (lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
							n = n.multiply(getCount(counts,lineLastLampBase));
						}
						else {
							n = Constants.bd0;
						}
					}

					if (line.getManufacturerID() != null && hs.contains(line.getManufacturerID().toUpperCase())) {
						bdValue = bdValue.add(n);
					}
				}
			}
		}

		// When a positive distributor lot price exceeds this manufacturer's subtotal, the subtotal
		// is returned as 0. For example, 300 against a lot price of 1000 gives 0, while 1200 stays
		// 1200.
		if (dist != null && dist.getLotPrice() != null && dist.getLotPrice().doubleValue() > 0 && dist.getLotPrice().compareTo(bdValue) > 0) {
			bdValue = Constants.bd0;
		}

		return bdValue;
	}



	/**
	 * Chooses the option mode from the quote status, as the other totals do.
	 */
	public BigDecimal		getTotalWeight()	{

		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalWeight(IOPT_OPT_WIN);
		}
		else {
			return getTotalWeight(IOPT_OPT_STD);
		}
	}


	/**
	 * Adds the weight of part, lot, overage and kit header lines. Components and accessories are
	 * not added separately, and no distributor counts apply.
	 */
	public BigDecimal		getTotalWeight(int nOpts)	{
		BigDecimal bdValue = Constants.bd0;

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isOverage() || line.isKit()) {
				BigDecimal n = line.getTotalWeight();
				if (n != null) {
					bdValue = bdValue.add(n);
				}
			}
		}
		return bdValue;
	}



	public BigDecimal		getTotalCost()	{
		return getTotalCost(null, null);
	}


	public BigDecimal		getTotalCost(CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts)	{
		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalCost(dist, counts, IOPT_OPT_WIN);
		}
		else {
			return getTotalCost(dist, counts, IOPT_OPT_STD);
		}
	}

	/**
	 * Sums line cost over the same kinds, quantities and kit scaling as the overage totals. A
	 * distributor lot price greater than the sum replaces it; unlike getTotalPrice, there is no
	 * test that the lot price is positive.
	 */
	public BigDecimal		getTotalCost(CHSC_QUOTEDISTRIBUTOR dist, DistributorTableModelCounts counts, int nOpts)	{
		BigDecimal bdValue = Constants.bd0;

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		boolean bLamp = dist == null ? true : dist.includeLamps();

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() ||  line.isRepLot() || line.isOverage()  || line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
				BigDecimal  nQuantity = null;
				if (counts != null) {
					nQuantity = counts.getCount(line);
				}
				BigDecimal n = line.getTotalCost(nQuantity);

				if (n != null) {
					if (line.isAcc() || line.isKitComponentOrLamp(bLamp)) {
						CHSC_QUOTELINE lineLastLampBase = line.getKit();
						if (lineLastLampBase != null && getCount(counts, lineLastLampBase) != null) {
							n = n.multiply(getCount(counts,lineLastLampBase));
						}
						else {
							n = Constants.bd0;
						}
					}
					bdValue = bdValue.add(n);
				}
			}
		}

		if (dist != null && dist.getLotPrice() != null && dist.getLotPrice().compareTo(bdValue) > 0) {
			bdValue = dist.getLotPrice();
		}

		return bdValue;
	}



	public BigDecimal		getTotalWorkInHours()	{

		CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());
		if (status != null && status.isCalculateAsWin()) {
			return getTotalWorkInHours(IOPT_OPT_WIN);
		}
		else {
			return getTotalWorkInHours(IOPT_OPT_STD);
		}
	}


	/**
	 * Adds work hours from parts, lots, lamps and kit components, accessories and kit header
	 * lines. Counts are not used.
	 */
	public BigDecimal		getTotalWorkInHours(int nOpts)	{
		BigDecimal bdValue = Constants.bd0;

		getRowCount();

		boolean bHasWin = hasOptions();
		boolean bInHide = false;

		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);

			if (line.isOptionAny()) {
				bInHide = true;

				if ((nOpts & IOPT_OPT) > 0 && line.isOption()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_WIN) > 0 && line.isOptionWon()) {
					bInHide = false;
				}
				else if ((nOpts & IOPT_OPT_HIDE) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
			}

			if (bHasWin && bInHide) {
				continue;
			}

			if (line.isPart() || line.isLot() || line.isKitComponentOrLamp(true) || line.isAcc() ||  line.isKit()) {
				BigDecimal n = line.getTotalWorkInHours();
				if (n != null) {
					bdValue = bdValue.add(n);
				}
			}
		}
		return bdValue;
	}



	/**
	 * Loads the lines the first time it is called and then returns the row count. Most methods
	 * call it first just so that vLines is populated. On an SQLException it logs and returns 0
	 * while vLines stays null, so a later call tries the load again.
	 */
	@Override
	public int			getRowCount()	{
		try {
			if (vLines == null) {
				 vLines = CHSC_QUOTELINE_Factory.getInstance().getLinesInQuote(context.getAnyConnection(), this);
				 nLastLineNumber = -1;
				 for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
					 CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
					 if (line.getLineNumber() > nLastLineNumber) {
						 nLastLineNumber = line.getLineNumber();
					 }
				 }
			}
			return vLines.size();
		}
		catch (SQLException ex) {
			Debug.log(ex);
			return 0;
		}
	}

	/**
	 * Always COL_COUNT; each constant from 0 to 49 is one column.
	 */
	@Override
	public int 			getColumnCount()		{
		return COL_COUNT;
	}

	/**
	 * Header text for each column; an unknown index returns null.
	 */
	@Override
	public String		getColumnName(int nCol) {
		switch(nCol) {
			case COL2_QTY_CODE: 		 return "Code";
			case COL2_BASE_QTY: 		 return "BQty";
			case COL2_QTY: 				 return "Qty";
			case COL2_TYPE: 						 return "Type";
			case COL2_MANUFACTURER: 			 return "MFG";
			case COL2_PART: 					 	 return "Part";
			case COL2_DESCRIPTION:			 return "Description";
			case COL2_LINE_NOTE:				 return "Note";
			case COL2_PARTTYPE:				 return "Part Type";
			case COL2_MFG_OCOMM: 				 return "OBase Comm";
			case COL2_MFG_COMM: 				 return "Base Comm";
			case COL2_BOOK_PRICE:				 return "Book";
			case COL2_MFG_OPRICE:				 return "OBase";
			case COL2_MFG_PRICE: 				 return "Base";
			case COL2_MFG_QUOTE: 				 return "MFG Quote";
			case COL2_MFG_TARGET_PRICE:		 return "MFG Target";
			case COL2_DISTRIBUTOR_COMM: 	 return "Sell Comm";
			case COL2_DISTRIBUTOR_FORMULA:	 return "Sell Formula";
			case COL2_DISTRIBUTOR_PRICE:	 return "Sell Price";
			case COL2_OVERAGEPERCENT:		 return "%Overage";
			case COL2_LEVEL1_COMM: 			 return "Comm 1";
			case COL2_LEVEL1_FORMULA:		 return "L1 Formula";
			case COL2_LEVEL1_PRICE:			 return "Level 1";
			case COL2_LEVEL2_COMM: 			 return "Comm 2";
			case COL2_LEVEL2_FORMULA:		 return "L2 Formula";
			case COL2_LEVEL2_PRICE:			 return "Level 2";
			case COL2_LEVEL3_COMM: 			 return "Comm 3";
			case COL2_LEVEL3_FORMULA:		 return "L3 Formula";
			case COL2_LEVEL3_PRICE:			 return "Level 3";
			case COL2_COST: 					 return "Cost";
			case COL2_UNIT_QUANTITY:			 return "UQ";
			case COL2_PART_QUANTITY:			 return "PQ";
			case COL2_UNIT_WEIGHT:			 return "Unit Weight";
			case COL2_STD_CARTON:				 return "Std Carton";

			case COL2_EXT_DISTRIBUTOR:		 return "Extended Sell";
			case COL2_EXT_BASE:				 return "Extended Base";
			case COL2_EXT_OPRICE:				 return "Extended OBase";
			case COL2_EXT_LEVEL1:				 return "Extended 1";
			case COL2_EXT_LEVEL2:				 return "Extended 2";
			case COL2_EXT_LEVEL3:				 return "Extended 3";
			case COL2_EXT_COST:				 return "Ext Cost";
			case COL2_WORKHOURESTIMATE:		 return "Work Hours";
			case COL2_LINE_INOTE:				 return "Int Note";
			case COL2_BUYSELL: 				 return "Resell";
			case COL2_SSTATUS: 				 return "Spec Stat";
			case COL2_ALT_MFG: 				 return "Alt MFG";
			case COL2_ALT_PART: 				 return "Alt Part";
			case COL2_VOLTAGE: 				 return "Voltage";
			case COL2_FINISH: 				 return "Finish";
			case COL2_LAMP:					 return "Lamp";
		}
		return null;
	}

	/**
	 * Returns editor classes rather than value types. The Part column uses the price-list combo
	 * editor when the cbShowProductMenu preference is on, with true passed as the fallback;
	 * otherwise it uses a plain text editor.
	 */
	@Override
	public Class 		getColumnClass(int nCol) {
		switch(nCol) {
			case COL2_QTY_CODE: 			return ComboCenterTextEditor.class;
			case COL2_BASE_QTY: 			return NumberEditor.class;
			case COL2_QTY: 					return ComboCenterTextEditor.class;
			case COL2_TYPE: 						return CenterTextEditor.class;
			case COL2_MANUFACTURER: 				return ComboTextEditor.class;
			case COL2_PART: 					 
				if (Preferences.get("ixraren.chs.oasis.Home.cbShowProductMenu", true) == true) {
					return ixraren.chs.plu.display.ComboTextEditor.class;
				}
				else {
					return TextEditor.class;
				}
			case COL2_DESCRIPTION:			 	return LargeTextEditor.class;
			case COL2_LINE_NOTE:				 	return LargeTextEditor.class;
			case COL2_LINE_INOTE:				 	return LargeTextEditor.class;
			case COL2_PARTTYPE:				 	return TextEditor.class;
			case COL2_MFG_OCOMM: 					return RightTextEditor.class;
			case COL2_BOOK_PRICE:				 	return CurrencyEditor.class;
			case COL2_MFG_OPRICE:				 	return CurrencyEditor.class;
			case COL2_MFG_COMM: 					return RightTextEditor.class;
			case COL2_MFG_PRICE: 					return CurrencyEditor.class;
			case COL2_MFG_QUOTE: 					return TextEditor.class;
			case COL2_MFG_TARGET_PRICE:		 	return CurrencyEditor.class;
			case COL2_DISTRIBUTOR_COMM: 			return RightTextEditor.class;
			case COL2_DISTRIBUTOR_FORMULA:		return TextEditor.class;
			case COL2_LEVEL1_COMM: 			 	return RightTextEditor.class;
			case COL2_LEVEL1_FORMULA:			return TextEditor.class;
			case COL2_LEVEL2_COMM: 			 	return RightTextEditor.class;
			case COL2_LEVEL2_FORMULA:			return TextEditor.class;
			case COL2_LEVEL3_COMM: 			 	return RightTextEditor.class;
			case COL2_LEVEL3_FORMULA:			return TextEditor.class;

			case COL2_DISTRIBUTOR_PRICE:		 	return CurrencyMultiplierEditor.class;
			case COL2_OVERAGEPERCENT:		 		return PercentEditor.class;
			case COL2_LEVEL1_PRICE:			 	return CurrencyMultiplierEditor.class;
			case COL2_LEVEL2_PRICE:			 	return CurrencyMultiplierEditor.class;
			case COL2_LEVEL3_PRICE:			 	return CurrencyMultiplierEditor.class;
			case COL2_COST: 					 	return CurrencyMultiplierEditor.class;
			case COL2_UNIT_QUANTITY:			 	return ComboTextEditor.class;
			case COL2_PART_QUANTITY:			 	return ComboTextEditor.class;
			case COL2_UNIT_WEIGHT:			 	return IntegerEditor.class;
			case COL2_STD_CARTON:				 	return IntegerEditor.class;

			case COL2_EXT_DISTRIBUTOR:		 	return CurrencyEditor.class;
			case COL2_EXT_BASE:				 	return CurrencyEditor.class;
			case COL2_EXT_OPRICE:				 	return CurrencyEditor.class;
			case COL2_EXT_LEVEL1:				 	return CurrencyEditor.class;
			case COL2_EXT_LEVEL2:				 	return CurrencyEditor.class;
			case COL2_EXT_LEVEL3:				 	return CurrencyEditor.class;
			case COL2_EXT_COST:				 	return CurrencyEditor.class;
			case COL2_WORKHOURESTIMATE:		 	return IntegerEditor.class;

			case COL2_BUYSELL: 					return CheckEditor.class;
			case COL2_SSTATUS: 					return ComboTextEditor.class;
			case COL2_ALT_MFG: 					return TextEditor.class;
			case COL2_ALT_PART: 					return TextEditor.class;
			case COL2_VOLTAGE: 					return ComboTextEditor.class;
			case COL2_FINISH: 					return ComboTextEditor.class;
			case COL2_LAMP:						return TextEditor.class;
		}
		return null;
	}

	/**
	 * Decides editability by line kind, testing kinds in a fixed order in which the first match
	 * returns. A line that matches several kinds follows the earliest branch. For lot, rep lot,
	 * lamp or accessory, and component lines, a commission column can be edited only while that
	 * column carries no overage. nRow must be a valid row, because getLine returns null otherwise.
	 */
	@Override
	public boolean 		isCellEditable(int nRow, int nCol) {
		CHSC_QUOTELINE line = getLine(nRow);

		// Note, internal note, blank and break lines allow only descriptive and code columns, plus
		// the resell flag.
		if (line.isNote() || line.isINote() || line.isBlankLine() || line.isBreakLine()) {
			return (nCol == COL2_PART || nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_TYPE || nCol == COL2_BUYSELL || nCol == COL2_DESCRIPTION
					|| nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP);
		}
		else if (line.isOverage()) {
			// Overage lines can edit their prices, formulas, resell flag and overage percent, but
			// not quantities, cost or commissions.
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_PART || nCol == COL2_DESCRIPTION
				 	   || nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					   || nCol == COL2_MFG_PRICE
					   || nCol == COL2_DISTRIBUTOR_PRICE
					   || nCol == COL2_LEVEL1_PRICE
					   || nCol == COL2_LEVEL2_PRICE
					   || nCol == COL2_LEVEL3_PRICE
					   || nCol == COL2_DISTRIBUTOR_FORMULA
					   || nCol == COL2_LEVEL1_FORMULA
					   || nCol == COL2_LEVEL2_FORMULA
					   || nCol == COL2_LEVEL3_FORMULA
					   || nCol == COL2_BUYSELL
					   || nCol == COL2_OVERAGEPERCENT
					);
		}
		else if (line.isLot()) {
			// For lot lines, a commission column locks as soon as that column has overage. The
			// other editable columns are descriptive, price, formula, target, quote, cost and base
			// commission inputs.
			if (nCol == COL2_DISTRIBUTOR_COMM || 
			    nCol == COL2_LEVEL1_COMM 		|| 
				 nCol == COL2_LEVEL2_COMM 		|| 
				 nCol == COL2_LEVEL3_COMM) { 
				return !line.hasOverage(nCol);
			}
			else {
				return (nCol == COL2_MANUFACTURER 			|| 
						  nCol == COL2_QTY_CODE 		|| 
						  nCol == COL2_PART 			|| 
						  nCol == COL2_DESCRIPTION 	|| 
						  	
						  nCol == COL2_DISTRIBUTOR_PRICE 	|| 
						  nCol == COL2_MFG_OPRICE 			|| 
						  nCol == COL2_MFG_OCOMM 			|| 
						  nCol == COL2_MFG_PRICE 			|| 
						  nCol == COL2_LEVEL1_PRICE 		|| 
						  nCol == COL2_LEVEL2_PRICE 		|| 
						  nCol == COL2_LEVEL3_PRICE 		|| 
						  nCol == COL2_DISTRIBUTOR_FORMULA 	|| 
						  nCol == COL2_LEVEL1_FORMULA 		|| 
						  nCol == COL2_LEVEL2_FORMULA 		|| 
						  nCol == COL2_LEVEL3_FORMULA 		|| 

						  nCol == COL2_MFG_TARGET_PRICE 	|| 
						  nCol == COL2_MFG_QUOTE 			|| 
						  nCol == COL2_COST 				|| 
						  nCol == COL2_MFG_COMM 			|| 
						  nCol == COL2_BUYSELL || 
						  nCol == COL2_OVERAGEPERCENT
						 );
						 
			}
		}
		else if (line.isRepLot()) {
			// Rep lot lines follow exactly the same rules as lot lines.
			if (nCol == COL2_DISTRIBUTOR_COMM || 
			    nCol == COL2_LEVEL1_COMM 		|| 
				 nCol == COL2_LEVEL2_COMM 		|| 
				 nCol == COL2_LEVEL3_COMM) { 
				return !line.hasOverage(nCol);
			}
			else {
				return (nCol == COL2_MANUFACTURER 			|| 
						  nCol == COL2_QTY_CODE 		|| 
						  nCol == COL2_PART 			|| 
						  nCol == COL2_DESCRIPTION 	|| 
						  	
						  nCol == COL2_DISTRIBUTOR_PRICE 	|| 
						  nCol == COL2_MFG_OPRICE 			|| 
						  nCol == COL2_MFG_OCOMM 			|| 
						  nCol == COL2_MFG_PRICE 			|| 
						  nCol == COL2_LEVEL1_PRICE 		|| 
						  nCol == COL2_LEVEL2_PRICE 		|| 
						  nCol == COL2_LEVEL3_PRICE 		|| 
						  nCol == COL2_DISTRIBUTOR_FORMULA 	|| 
						  nCol == COL2_LEVEL1_FORMULA 		|| 
						  nCol == COL2_LEVEL2_FORMULA 		|| 
						  nCol == COL2_LEVEL3_FORMULA 		|| 

						  nCol == COL2_MFG_TARGET_PRICE 	|| 
						  nCol == COL2_MFG_QUOTE 			|| 
						  nCol == COL2_COST 				|| 
						  nCol == COL2_MFG_COMM 			|| 
						  nCol == COL2_BUYSELL || 
						  nCol == COL2_OVERAGEPERCENT
						 );
			}
		}
		else if (line.isFreight()) {
			// Freight lines can edit prices, formulas, target, quote and resell, and also Type.
			// Cost and commissions stay read-only.
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_QTY_CODE || nCol == COL2_PART || nCol == COL2_DESCRIPTION
					 || nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					 || nCol == COL2_DISTRIBUTOR_PRICE
					 || nCol == COL2_MFG_PRICE
					 || nCol == COL2_LEVEL1_PRICE
					 || nCol == COL2_LEVEL2_PRICE
					 || nCol == COL2_LEVEL3_PRICE
					 || nCol == COL2_DISTRIBUTOR_FORMULA
					 || nCol == COL2_LEVEL1_FORMULA
					 || nCol == COL2_LEVEL2_FORMULA
					 || nCol == COL2_LEVEL3_FORMULA
					 || nCol == COL2_MFG_TARGET_PRICE
					 || nCol == COL2_MFG_QUOTE
					 || nCol == COL2_BUYSELL 
					 || nCol == COL2_TYPE
					);
		}
		else if (line.isTax()) {
			// Tax lines allow the same set as freight, with Type included.
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_TYPE || nCol == COL2_PART || nCol == COL2_DESCRIPTION
					 || nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					 || nCol == COL2_DISTRIBUTOR_PRICE
					 || nCol == COL2_MFG_PRICE
					 || nCol == COL2_LEVEL1_PRICE
					 || nCol == COL2_LEVEL2_PRICE
					 || nCol == COL2_LEVEL3_PRICE
					 || nCol == COL2_DISTRIBUTOR_FORMULA
					 || nCol == COL2_LEVEL1_FORMULA
					 || nCol == COL2_LEVEL2_FORMULA
					 || nCol == COL2_LEVEL3_FORMULA
					 || nCol == COL2_MFG_TARGET_PRICE
					 || nCol == COL2_MFG_QUOTE
					 || nCol == COL2_BUYSELL
					);
		}
		else if (line.isMisc()) {
			// Misc lines allow the same set as tax lines.
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_TYPE || nCol == COL2_PART || nCol == COL2_DESCRIPTION
					 || nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					 || nCol == COL2_DISTRIBUTOR_PRICE
					 || nCol == COL2_MFG_PRICE
					 || nCol == COL2_LEVEL1_PRICE
					 || nCol == COL2_LEVEL2_PRICE
					 || nCol == COL2_LEVEL3_PRICE
					 || nCol == COL2_DISTRIBUTOR_FORMULA
					 || nCol == COL2_LEVEL1_FORMULA
					 || nCol == COL2_LEVEL2_FORMULA
					 || nCol == COL2_LEVEL3_FORMULA
					 || nCol == COL2_MFG_TARGET_PRICE
					 || nCol == COL2_MFG_QUOTE
					 || nCol == COL2_BUYSELL
					);
		}
		else if (line.isCourtesyQuote()) {
			// Courtesy quote lines additionally take both quantity columns and the book price.
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_QTY || nCol == COL2_BASE_QTY || nCol == COL2_TYPE 
					|| nCol == COL2_PART || nCol == COL2_DESCRIPTION 
					|| nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					|| nCol == COL2_BOOK_PRICE
					|| nCol == COL2_DISTRIBUTOR_PRICE
					|| nCol == COL2_MFG_PRICE
					|| nCol == COL2_LEVEL1_PRICE
					|| nCol == COL2_LEVEL2_PRICE
					|| nCol == COL2_LEVEL3_PRICE
					|| nCol == COL2_DISTRIBUTOR_FORMULA
					|| nCol == COL2_LEVEL1_FORMULA
					|| nCol == COL2_LEVEL2_FORMULA
					|| nCol == COL2_LEVEL3_FORMULA
					|| nCol == COL2_MFG_TARGET_PRICE
					|| nCol == COL2_MFG_QUOTE
					|| nCol == COL2_BUYSELL);
		}
		// Each preceding branch returns, so this if acts as the next else-if. Kit header lines
		// allow descriptive, quantity, note, unit quantity, work hour and overage percent columns,
		// but no prices, because recalculate writes those.
		if (line.isKit()) {
			return (nCol == COL2_MANUFACTURER || nCol == COL2_TYPE  || nCol == COL2_QTY_CODE || nCol == COL2_QTY || nCol == COL2_BASE_QTY || nCol == COL2_PART || nCol == COL2_ALT_MFG || nCol == COL2_ALT_PART
				 		|| nCol == COL2_WORKHOURESTIMATE
				 		|| nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
				 		|| nCol == COL2_UNIT_QUANTITY
				 		|| nCol == COL2_LINE_NOTE
				 		|| nCol == COL2_LINE_INOTE 
				 		|| nCol == COL2_OVERAGEPERCENT 
				 		|| nCol == COL2_DESCRIPTION);
		}
		else if (line.isLamp(true) || line.isAcc()) {
			// Lamp and accessory lines allow nearly every input column. Commission columns are
			// editable only without overage, and the extended columns are not in the list.
			if (nCol == COL2_DISTRIBUTOR_COMM 	|| 
					nCol == COL2_LEVEL1_COMM 			|| 
					nCol == COL2_LEVEL2_COMM 			|| 
					nCol == COL2_LEVEL3_COMM) {
				return !line.hasOverage(nCol);
			}
			return (nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_QTY || nCol == COL2_BASE_QTY || nCol == COL2_TYPE  || nCol == COL2_PART || nCol == COL2_ALT_MFG 
					 || nCol == COL2_ALT_PART
					 || nCol == COL2_VOLTAGE 
					 || nCol == COL2_FINISH 
					 || nCol == COL2_LAMP 
					 || nCol == COL2_BOOK_PRICE
					 || nCol == COL2_DISTRIBUTOR_PRICE 
					 || nCol == COL2_MFG_OPRICE 
					 || nCol == COL2_MFG_OCOMM
					 || nCol == COL2_MFG_PRICE 
					 || nCol == COL2_LEVEL1_PRICE 
					 || nCol == COL2_LEVEL2_PRICE 
					 || nCol == COL2_LEVEL3_PRICE
					 || nCol == COL2_DISTRIBUTOR_FORMULA 
					 || nCol == COL2_LEVEL1_FORMULA 
					 || nCol == COL2_LEVEL2_FORMULA 
					 || nCol == COL2_LEVEL3_FORMULA
					 || nCol == COL2_MFG_TARGET_PRICE 
					 || nCol == COL2_MFG_QUOTE
					 || nCol == COL2_COST 
					 || nCol == COL2_UNIT_QUANTITY
					 || nCol == COL2_MFG_COMM 
					 || nCol == COL2_BUYSELL
					 || nCol == COL2_LINE_NOTE 
					 || nCol == COL2_WORKHOURESTIMATE 
					 || nCol == COL2_LINE_INOTE 
					 || nCol == COL2_DESCRIPTION 
					 || nCol == COL2_OVERAGEPERCENT
					 );
		}
		else if (line.isKitComponentOnly()) {
			// Kit component lines follow the lamp and accessory rules, including the overage lock
			// on commissions.
			if (nCol == COL2_DISTRIBUTOR_COMM 	|| 
					nCol == COL2_LEVEL1_COMM 			|| 
					nCol == COL2_LEVEL2_COMM 			|| 
					nCol == COL2_LEVEL3_COMM) {
				return !line.hasOverage(nCol);
			}
			else {
				return (nCol == COL2_QTY_CODE 		|| 
						  nCol == COL2_QTY 		|| 
						  nCol == COL2_BASE_QTY 		|| 
						  nCol == COL2_TYPE 		|| 
						  nCol == COL2_MANUFACTURER 		|| 
						  nCol == COL2_PART 			|| 
						  nCol == COL2_ALT_MFG  		|| 
						  nCol == COL2_ALT_PART		|| 
						  nCol == COL2_VOLTAGE 
						  || nCol == COL2_FINISH 
						  || nCol == COL2_LAMP 	
						  || nCol == COL2_BOOK_PRICE
						  || nCol == COL2_DISTRIBUTOR_PRICE 	|| 
						  nCol == COL2_MFG_OPRICE 		|| 
						  nCol == COL2_MFG_OCOMM 			|| 
						  nCol == COL2_MFG_PRICE 			|| 
						  nCol == COL2_LEVEL1_PRICE 		|| 
						  nCol == COL2_LEVEL2_PRICE 		|| 
						  nCol == COL2_LEVEL3_PRICE 		|| 
						  nCol == COL2_DISTRIBUTOR_FORMULA 	|| 
						  nCol == COL2_LEVEL1_FORMULA 		|| 
						  nCol == COL2_LEVEL2_FORMULA 		|| 
						  nCol == COL2_LEVEL3_FORMULA 		|| 

						  nCol == COL2_MFG_TARGET_PRICE 	|| 
						  nCol == COL2_MFG_QUOTE 			|| 
						  nCol == COL2_COST 				|| 
						  nCol == COL2_MFG_COMM 			|| 
						  nCol == COL2_BUYSELL || 
						  nCol == COL2_LINE_NOTE || 
						  nCol == COL2_LINE_INOTE || 
						  nCol == COL2_UNIT_QUANTITY || 
						  nCol == COL2_DESCRIPTION ||
						  nCol == COL2_OVERAGEPERCENT
						 );
			}
		}
		else if (line.isSubtotal()) {
			// Subtotal lines take only descriptive text; their prices come from recalculate.
			return (nCol == COL2_PART || nCol == COL2_QTY_CODE || nCol == COL2_DESCRIPTION|| 
					nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP);
		}
		else if (line.isOptionAny()) {
			// Option headers add a quantity column but no prices, since recalculate writes their
			// totals.
			return (nCol == COL2_PART || nCol == COL2_QTY || nCol == COL2_QTY_CODE || nCol == COL2_DESCRIPTION || 
					nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP);			
		}
		else if (line.isNoQuote()) {
			// No-quote lines allow descriptive columns plus type and manufacturer.
			return (nCol == COL2_PART || nCol == COL2_QTY_CODE || nCol == COL2_TYPE || nCol == COL2_MANUFACTURER || nCol == COL2_DESCRIPTION|| 
					nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP);			
		}
		else if (line.isAdder()) {
			// Adder lines allow prices, formulas, cost and notes much like component lines, but no
			// quantities.
			return (nCol == COL2_PART || nCol == COL2_MANUFACTURER || nCol == COL2_QTY_CODE || nCol == COL2_TYPE || 
					  nCol == COL2_DESCRIPTION 
					  || nCol == COL2_VOLTAGE || nCol == COL2_FINISH || nCol == COL2_LAMP
					  || nCol == COL2_BOOK_PRICE
					  || nCol == COL2_DISTRIBUTOR_PRICE 	|| 
					  nCol == COL2_MFG_OPRICE 		|| 
					  nCol == COL2_MFG_OCOMM 			|| 
					  nCol == COL2_MFG_PRICE 			|| 
					  nCol == COL2_LEVEL1_PRICE 		|| 
					  nCol == COL2_LEVEL2_PRICE 		|| 
					  nCol == COL2_LEVEL3_PRICE 		|| 
					  nCol == COL2_DISTRIBUTOR_FORMULA 	|| 
					  nCol == COL2_LEVEL1_FORMULA 		|| 
					  nCol == COL2_LEVEL2_FORMULA 		|| 
					  nCol == COL2_LEVEL3_FORMULA 		|| 
					  nCol == COL2_MFG_TARGET_PRICE 	|| 
					  nCol == COL2_MFG_QUOTE 			|| 
					  nCol == COL2_COST 				|| 
					  nCol == COL2_MFG_COMM 			|| 
					  nCol == COL2_BUYSELL || 
					  nCol == COL2_LINE_NOTE || 
					  nCol == COL2_LINE_INOTE || 
					  nCol == COL2_UNIT_QUANTITY || 
					  nCol == COL2_DESCRIPTION ||
					  nCol == COL2_OVERAGEPERCENT 
					 );
		}
		else if (nCol == COL2_PARTTYPE || 
				 nCol == COL2_UNIT_QUANTITY || 
				 nCol == COL2_PART_QUANTITY || 
				 nCol == COL2_UNIT_WEIGHT || 
				 nCol == COL2_STD_CARTON
				 ) {
			// Line kinds without a branch of their own can always edit the part-data columns.
			return true;
		}
		else if (nCol == COL2_EXT_BASE 		||
				 nCol == COL2_EXT_OPRICE 	||
				 nCol == COL2_EXT_DISTRIBUTOR 	|| 
				 nCol == COL2_EXT_LEVEL1 	|| 
				 nCol == COL2_EXT_LEVEL2 	|| 
				 nCol == COL2_EXT_LEVEL3 	|| 
				 nCol == COL2_EXT_COST
				 ) {
			return false;
		}
		else if (nCol == COL2_DISTRIBUTOR_COMM 	||
				 nCol == COL2_LEVEL1_COMM 	||
				 nCol == COL2_LEVEL2_COMM 	|| 
				 nCol == COL2_LEVEL3_COMM
				 ) {
			return !line.hasOverage(nCol);
		}
		// Any other column on those line kinds, including price and formula columns, is editable.
		return true;
	}

	/**
	 * Does not load lines, so callers must already have called getRowCount(). An out-of-range row
	 * returns null.
	 */
	public CHSC_QUOTELINE	getLine(int nRow) {
		if (nRow >= 0 && nRow < vLines.size()) {
			return (CHSC_QUOTELINE)vLines.get(nRow);
		}
		return null;
	}
	

	/**
	 * Compares by reference, so an equal copy of a line is not found and -1 is returned.
	 */
	public int				getLineIndex(CHSC_QUOTELINE l) {
		for(int nIndex = 0; nIndex < getRowCount(); nIndex++) {
			if (getLine(nIndex) == l) {
				return nIndex;
			}
		}
		return -1;
	}


	/**
	 * Scans every line without stopping, so when UIDs repeat the last matching line wins. Null is
	 * returned when none match.
	 */
	public CHSC_QUOTELINE	getLineByUID(int nID) {
		CHSC_QUOTELINE 	line 					= null;

		for(int nIndex = 0; nIndex < getRowCount(); nIndex++) {
			CHSC_QUOTELINE lineHere = (CHSC_QUOTELINE)vLines.get(nIndex);
			if (lineHere.getLineUID() == nID) {
				line = lineHere;
			}
		}
		return line;
	}


	/**
	 * Installs the distributor and counts that the table displays. Listeners fire only when either
	 * reference actually changes. Passing null for both returns the BQty column to base
	 * quantities.
	 */
	public void				setCounts(CHSC_QUOTEDISTRIBUTOR qd, DistributorTableModelCounts dtmc) {
		if (this.dtmc != dtmc || this.qd != qd) {
			this.dtmc = dtmc;
			this.qd = qd;
			
			this.fireListeners();
		}
	}
	
	/**
	 * Marker renderer shared by checkItem, checkSell and checkCost. Every hit reconfigures and
	 * returns this same instance.
	 */
	ColorableEditorMarker cewNB = new ColorableEditorMarker();

	/**
	 * For part, component or lamp, accessory and adder lines, asks the price list about this
	 * manufacturer and part number and wraps the cell value in the marker. An item message takes
	 * priority over a pricing-date message, which takes priority over the plain colour for an
	 * existing item. With no result, or none of these, the value is returned unchanged.
	 */
	public Object		checkItem(CHSC_QUOTELINE l, Object o) {
		if (l.isPart() || l.isKitComponentOrLamp(true) || l.isAcc() || l.isAdder()) {
			
			PriceListContext plc = new PriceListContext(context);
			plc.setDBO(this);
			plc.setManufacturerID(l.getManufacturerID());
			
			ICheckResult cr = PriceList.getInstance().checkItem(plc, l.getPartNumber());
			if (cr != null) {
				if (cr.getItemMessage() != null) {
					cewNB.setValue(o);
					cewNB.setToolTipText(cr.getItemMessage());
					cewNB.setRendererFG(cr.getItemMessageColor());
					o = cewNB;
				}
				else if (cr.getPricingDateMessage() != null) {
					cewNB.setValue(o);
					cewNB.setToolTipText(cr.getPricingDateMessage());
					cewNB.setRendererFG(cr.getPricingDateMessageColor());
					o = cewNB;
				}
				else if (cr.exists()) {
					cewNB.setValue(o);
					cewNB.setToolTipText(null);
					cewNB.setRendererFG(cr.getAllGoodColor());
					o = cewNB;
				}
			}
		}
		return o;
	}
	
	
	/**
	 * Flags a sell price that the price list comments on. It applies only to BigDecimal values on
	 * item lines without an MFG quote, so text values such as lot links pass through unchanged.
	 */
	public Object		checkSell(CHSC_QUOTELINE l, Object o) {

		if ((l.isPart() || l.isKitComponentOrLamp(true) || l.isAcc() || l.isAdder()) && o instanceof BigDecimal && StringExtras.isBlankNULL(l.getMFGQuote())) {
			BigDecimal bd = (BigDecimal)o;

			PriceListContext plc = new PriceListContext(context);
			plc.setDBO(this);
			plc.setManufacturerID(l.getManufacturerID());
			
			ICheckResult cr = PriceList.getInstance().checkItem(plc, l.getPartNumber());
			if (cr != null) {
				String str = cr.getSellMessage(bd);
				if (str != null) {
					cewNB.setValue(o);
					cewNB.setToolTipText(str);
					cewNB.setRendererFG(cr.getPriceMessageColor());
					o = cewNB;
				}
			}
		}
		return o;
	}
	
	
	
	/**
	 * Same test as checkSell, but the price list is asked for a cost message instead of a sell
	 * message.
	 */
	public Object		checkCost(CHSC_QUOTELINE l, Object o) {
		if ((l.isPart() || l.isKitComponentOrLamp(true) || l.isAcc() || l.isAdder()) && o instanceof BigDecimal && StringExtras.isBlankNULL(l.getMFGQuote())) {
			BigDecimal bd = (BigDecimal)o;

			PriceListContext plc = new PriceListContext(context);
			plc.setDBO(this);
			plc.setManufacturerID(l.getManufacturerID());
			
			ICheckResult cr = PriceList.getInstance().checkItem(plc, l.getPartNumber());
			if (cr != null) {
				String str = cr.getCostMessage(bd);
				if (str != null) {
					cewNB.setValue(o);
					cewNB.setToolTipText(str);
					cewNB.setRendererFG(cr.getPriceMessageColor());
					o = cewNB;
				}
			}
		}
		return o;
	}
	

	/**
	 * Builds the displayed value for one cell. Some columns wrap their value in the shared warning
	 * renderer: yellow by default, cyan for distributor counts, or a colour chosen by specifier
	 * status. nRow must lie within the loaded lines. Extended columns are computed on every call.
	 */
	@Override
	public Object		getValueAt(int nRow, int nCol) {

		Object o = null;

		CHSC_QUOTELINE 	l 			= (CHSC_QUOTELINE)vLines.get(nRow);

		cew.setRendererBG(Color.YELLOW);

		switch (nCol) {
			case COL2_QTY_CODE:
			{
				// A component or accessory with no kit line above it is flagged. The tooltip names
				// a kit line for pure kit components and a fixture line otherwise.
				if ((l.isKitComponentOrLamp(true) || l.isAcc()) && l.getKit() == null) {
					cew.setValue(l.getQuantityCodeName());
					if (l.isKitComponentOnly()) {
						cew.setToolTipText("Missing KIT line!");
					}
					else {
						cew.setToolTipText("Missing fixture line!");
					}
					o = cew;
					break;
				}
				else {
					o = l.getQuantityCodeName();
				}
			}
			break;
			case COL2_BASE_QTY:
			{
				// While distributor counts are installed, this column shows that distributor's
				// count for the line instead of the base quantity.
				if (dtmc != null) {
					cew.setValue(dtmc.getCount(l));
					cew.setToolTipText(dtmc.getName() + " counts");
					cew.setRendererBG(Color.CYAN);
					o = cew;
					break;
				}
				else {
					o = l.getBaseQuantity();
				}
			}
			break;
			case COL2_QTY:
			{
				// Broken-carton lines carry a tooltip giving the carton size and the base
				// quantity.
				if (l.isBrokenCarton()) {
					cew.setValue(l.getQuantityCodeNameOrNumber());
					cew.setToolTipText("Broken carton. Carton has " + l.getStandardCarton() + ". Quantity is " + l.getBaseQuantity());
					o = cew;
					break;
				}
				else {
					o = l.getQuantityCodeNameOrNumber();
				}
			}
			break;
			case COL2_TYPE :
				o = l.getType();
				break;
			case COL2_MANUFACTURER:
			{
				// Any failure in the display-ID lookup falls back to showing the raw manufacturer
				// ID.
				try {
					o = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, l.getManufacturerID(), true);
				}
				catch (Exception ex) {
					o = l.getManufacturerID();
				}
				break;
			}
			case COL2_PART: 
			{
				// Internal-note lines show the part number highlighted without a tooltip. Lines
				// that carry an internal note show it, shortened by leftTrim to 40, as the
				// tooltip. All other lines go through the price-list item check.
				if (l.isINote()) {
					cew.setValue(l.getPartNumber());
					cew.setToolTipText(null);
					o = cew;
					break;
				}
				else if (StringExtras.isBlankNULL(l.getLineINote())) {
					o = checkItem(l, l.getPartNumber());
					break;
				}
				cew.setValue(l.getPartNumber());
				cew.setToolTipText("INote: " + StringExtras.leftTrim(l.getLineINote(),40));
				o = cew;
			}
			break;
			case COL2_DESCRIPTION:
				o = l.getDescription();
				break;
			case COL2_LINE_NOTE:	 
				o = l.getLineNote();
				break;
			case COL2_PARTTYPE:				
				o = l.getPartType();
				break;
			case COL2_BOOK_PRICE:
				// Book, OBase and level prices come from the line's display object, which may
				// itself use the warning renderer. Lamps are included according to the flag of the
				// last recalculation.
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_BOOK_PRICE, cew);
				break;
			case COL2_MFG_OCOMM: 				
				// Each commission column reads the line's commission for its matching price
				// column.
				o = l.getLevelCommissionWithPD(bIncludeLampsRC, COL2_MFG_OPRICE);
				break;
			case COL2_MFG_OPRICE:				
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_MFG_OPRICE, cew);
				break;
			case COL2_MFG_COMM: 				
				o = l.getDisplayable(bIncludeLampsRC, COL2_MFG_PRICE);
				break;
			case COL2_MFG_PRICE: 				
				o = l.getMFGPrice();
				break;
			case COL2_MFG_QUOTE: 				
				o = l.getMFGQuote();
				break;
			case COL2_MFG_TARGET_PRICE:
				o = l.getMFGTargetPrice();
				break;
			case COL2_DISTRIBUTOR_COMM: 			
				o = l.getDisplayable(bIncludeLampsRC, COL2_DISTRIBUTOR_PRICE);
				break;
			case COL2_DISTRIBUTOR_FORMULA:
				o = l.getDistributorFormula();
				break;
			case COL2_DISTRIBUTOR_PRICE:
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_DISTRIBUTOR_PRICE, cew);
				// Price level 0 selects this column, matching getColumnFromPriceLevel. For the
				// active distributor the cyan highlight replaces the sell check, but only when the
				// value is a number or text.
				if (qd != null && qd.getPriceLevel() == 0 && (o instanceof BigDecimal || o instanceof String)) {
					cew.setValue(o);
					cew.setToolTipText(qd + " counts");
					cew.setRendererBG(Color.CYAN);
					o = cew;
					break;
				}
				o = checkSell(l, o);
				break;
			case COL2_OVERAGEPERCENT:
				o = l.getOveragePercent();
				break;
			case COL2_LEVEL1_COMM: 			 
				o = l.getDisplayable(bIncludeLampsRC, COL2_LEVEL1_PRICE);
				break;
			case COL2_LEVEL1_FORMULA:			
				o = l.getLevel1Formula();
				break;
			case COL2_LEVEL1_PRICE:
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_LEVEL1_PRICE, cew);
				if (qd != null && qd.getPriceLevel() == 1 && (o instanceof BigDecimal || o instanceof String)) {
					cew.setValue(o);
					cew.setToolTipText(qd + " counts");
					cew.setRendererBG(Color.CYAN);
					o = cew;
					break;
				}
				o = checkSell(l, o);
				break;
			case COL2_LEVEL2_COMM: 			
				o = l.getDisplayable(bIncludeLampsRC, COL2_LEVEL2_PRICE);
				break;
			case COL2_LEVEL2_FORMULA:			
				o = l.getLevel2Formula();
				break;
			case COL2_LEVEL2_PRICE:
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_LEVEL2_PRICE, cew);
				if (qd != null && qd.getPriceLevel() == 2 && (o instanceof BigDecimal || o instanceof String)) {
					cew.setValue(o);
					cew.setToolTipText(qd + " counts");
					cew.setRendererBG(Color.CYAN);
					o = cew;
					break;
				}
				o = checkSell(l, o);
				break;
			case COL2_LEVEL3_COMM: 			
				o = l.getDisplayable(bIncludeLampsRC, COL2_LEVEL3_PRICE);
				break;
			case COL2_LEVEL3_FORMULA:		
				o = l.getLevel3Formula();
				break;
			case COL2_LEVEL3_PRICE:
				o = l.getLevelPriceObject(bIncludeLampsRC, COL2_LEVEL3_PRICE, cew);
				if (qd != null && qd.getPriceLevel() == 3 && (o instanceof BigDecimal || o instanceof String)) {
					cew.setValue(o);
					cew.setToolTipText(qd + " counts");
					cew.setRendererBG(Color.CYAN);
					o = cew;
					break;
				}
				o = checkSell(l, o);
				break;
			case COL2_COST: 					 
				// The cost value is passed through the price-list cost check before it is shown.
				o = l.getCostObject(bIncludeLampsRC, cew);
				o = checkCost(l, o);
				break;
			case COL2_UNIT_QUANTITY:			 
				o = l.getUnitQuantity();
				break;
			case COL2_PART_QUANTITY:			 
				o = l.getPartQuantity();
				break;
			case COL2_UNIT_WEIGHT:			 
				o = l.getUnitWeight();
				break;
			case COL2_STD_CARTON:				 
				o = l.getStandardCarton();
				break;
			case COL2_EXT_DISTRIBUTOR:		 
				// Extended columns are computed on every read and never stored on the line.
				o = getTotalPrice(l, COL2_DISTRIBUTOR_PRICE);
				break;
			case COL2_EXT_BASE:				 
				o = getTotalPrice(l, COL2_MFG_PRICE);
				break;
			case COL2_EXT_OPRICE:				 
				o = getTotalPrice(l, COL2_MFG_OPRICE);
				break;
			case COL2_EXT_LEVEL1:				
				o = getTotalPrice(l, COL2_LEVEL1_PRICE);
				break;
			case COL2_EXT_LEVEL2:			   
				o = getTotalPrice(l, COL2_LEVEL2_PRICE);
				break;
			case COL2_EXT_LEVEL3:				
				o = getTotalPrice(l, COL2_LEVEL3_PRICE);
				break;
			case COL2_EXT_COST:				 
				o = l.getTotalCost();
				break;
			case COL2_WORKHOURESTIMATE:		 
				o = l.getWorkHourEstimate();
				break;
			case COL2_LINE_INOTE:				 
				o = l.getLineINote();
				break;
			case COL2_BUYSELL: 				 
				// Null or any value other than "Y" displays as unchecked.
				o = l.getBuySell() != null && l.getBuySell().equals("Y"); 
				break;
			case COL2_SSTATUS: 				 
				// Known specifier statuses are coloured by their code modulo 5; code 7 gives 2,
				// which is green. Unknown codes display as an empty string.
				if (CHSC_QUOTE_SPECIFIER_STATUS.getByCode(l.getSpecifierStatus()) != null) {
					switch (l.getSpecifierStatus() % 5) {
					case 0:
							cew.setRendererBG(Color.RED);
							break;
					case 1:
							cew.setRendererBG(Color.PINK);
							break;
					case 2:
							cew.setRendererBG(Color.GREEN);
							break;
					case 3:
							cew.setRendererBG(Color.ORANGE);
							break;
					case 4:
							cew.setRendererBG(Color.magenta);
							break;
					}
					cew.setValue(CHSC_QUOTE_SPECIFIER_STATUS.getByCode(l.getSpecifierStatus()).getDescription());
					o = cew;
				}
				else {
					o = ""; 
				}
				break;
			case COL2_ALT_MFG: 				 
			    o = l.getSpecdManufacturerID();
				break;
			case COL2_ALT_PART: 				 
				o = l.getSpecdPartNumber();
				break;
			case COL2_VOLTAGE: 				 
				o = l.getVoltage();
				break;
			case COL2_FINISH: 				 
				o = l.getFinish();
				break;
			case COL2_LAMP:
				o = l.getWLamp();
			    break;
		}
		
		return o;
	}


	/**
	 * For a line under a kit, the extended price uses the line quantity times the kit quantity via
	 * BDMath.multiply; 2 per kit times 3 kits prices 6 units. Other lines use their own total.
	 */
	BigDecimal		getTotalPrice(CHSC_QUOTELINE l, int nCol) {
		CHSC_QUOTELINE lineKit = l.getKit();

		if (lineKit != null) {
			return l.getTotalPrice(nCol, BDMath.multiply(l.getBaseQuantity(), lineKit.getBaseQuantity()), null);
		}
		else {
			return l.getTotalPrice(nCol);
		}
	}

	
	/**
	 * Text is cleaned with TableCopyPaste.conditionNumber before parsing. Unparseable text, a
	 * non-numeric type or any other failure returns null, and that null is what the setters then
	 * receive.
	 */
	BigDecimal		convertToBD(Object aValue) {
		try {
			if (aValue instanceof String) {
				return new BigDecimal(TableCopyPaste.conditionNumber((String)aValue));
			}
			else {
				return ((BigDecimal)aValue);
			}
		}
		catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Maximum edit length per column, delegated to the line through a per-column field index. The
	 * quantity-code column is fixed at 32. Computed columns, the status column and unknown columns
	 * return -1.
	 */
	public int 		getFieldLength(int nRow, int nCol) {
		CHSC_QUOTELINE l 				= (CHSC_QUOTELINE)vLines.get(nRow);

		switch (nCol) {
		case COL2_QTY_CODE:				
			return 32;
		case COL2_BASE_QTY:				
			return l.getFieldLength(6);
		case COL2_QTY:					 
			return l.getFieldLength(6);
		case COL2_TYPE:						
			return l.getFieldLength(8);
		case COL2_MANUFACTURER:				 
			return l.getFieldLength(9);
		case COL2_PART:
			return l.getFieldLength(12);
		case COL2_DESCRIPTION:
			return l.getFieldLength(13);
		case COL2_LINE_NOTE:					 
			return l.getFieldLength(50);
		case COL2_PARTTYPE:					 
			return l.getFieldLength(14);
		case COL2_BOOK_PRICE:					
			return l.getFieldLength(17);
		case COL2_MFG_OCOMM: 					
			return l.getFieldLength(20);
		case COL2_MFG_OPRICE: 				
			return l.getFieldLength(18);
		case COL2_MFG_COMM: 					
			return l.getFieldLength(26);
		case COL2_MFG_PRICE: 					
			return l.getFieldLength(23);
		case COL2_MFG_QUOTE:				
			return l.getFieldLength(21);
		case COL2_MFG_TARGET_PRICE:			
			return l.getFieldLength(24);
		case COL2_DISTRIBUTOR_COMM: 	
			return l.getFieldLength(30);
		case COL2_DISTRIBUTOR_FORMULA:	
			return l.getFieldLength(27);
		case COL2_DISTRIBUTOR_PRICE:		
			return l.getFieldLength(28);
		case COL2_OVERAGEPERCENT:	
			return l.getFieldLength(31);
		case COL2_LEVEL1_COMM: 				
			return l.getFieldLength(35);
		case COL2_LEVEL1_FORMULA:			
			return l.getFieldLength(32);
		case COL2_LEVEL1_PRICE:				
			return l.getFieldLength(33);
		case COL2_LEVEL2_COMM: 				
			return l.getFieldLength(39);
		case COL2_LEVEL2_FORMULA:			
			return l.getFieldLength(36);
		case COL2_LEVEL2_PRICE:				
			return l.getFieldLength(37);
		case COL2_LEVEL3_COMM: 				
			return l.getFieldLength(43);
		case COL2_LEVEL3_FORMULA:			
			return l.getFieldLength(40);
		case COL2_LEVEL3_PRICE:				
			return l.getFieldLength(41);


		case COL2_COST:			
			return l.getFieldLength(44);

		case COL2_UNIT_QUANTITY:					
			return l.getFieldLength(47);

		case COL2_PART_QUANTITY:				
			return l.getFieldLength(15);

		case COL2_UNIT_WEIGHT:					
			return l.getFieldLength(48);
			
		case COL2_STD_CARTON:				
				return l.getFieldLength(49);
		case COL2_EXT_DISTRIBUTOR:		 			
		case COL2_EXT_BASE:				 			
		case COL2_EXT_OPRICE:				 			
		case COL2_EXT_LEVEL1:
		case COL2_EXT_LEVEL2:
		case COL2_EXT_LEVEL3:
		case COL2_EXT_COST:
			return -1;

		case COL2_WORKHOURESTIMATE:					
			return l.getFieldLength(64);

		case COL2_LINE_INOTE:	
			return l.getFieldLength(51);

		case COL2_BUYSELL:				
			return l.getFieldLength(10);
			
		case COL2_SSTATUS:				
			return -1;

		case COL2_ALT_MFG:				
			return l.getFieldLength(65);
			
		case COL2_ALT_PART:				
			return l.getFieldLength(66);

		case COL2_VOLTAGE:				
			return l.getFieldLength(52);

		case COL2_FINISH:				
			return l.getFieldLength(53);

		case COL2_LAMP:				
			return l.getFieldLength(54);
		}
		return -1;
	}
	
	
	
	/**
	 * Recognises lot-link input typed into a price cell. Text starting with "LOT" in any case
	 * yields the rest, trimmed, or "1" when nothing follows. "lot 3" gives "3" and "Lot" gives
	 * "1". Non-text values and other text give null.
	 */
	String			isLot(Object aValue) {
		if (aValue instanceof String) {
			String str = (String)aValue;
			str = str.toUpperCase().trim();
			if (str.startsWith("LOT")) {
				str = str.substring(3,str.length());
				if (str.length() == 0) {
					str = "1";
				}
				else {
					str = str.trim();
				}
				return str;
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}
	
	/**
	 * Converts a checkbox value to "Y" or "N". A null or non-Boolean value keeps the current
	 * setting str, because the failed cast or unboxing is caught.
	 */
	String		isSet(Object aValue, String str) {
		try {
			Boolean b = (Boolean)aValue;
			return b.booleanValue() ? "Y" : "N";
		}
		catch (Exception ex) {
			return str;
		}
	}
	

	/**
	 * Applies one cell edit. Rows past the end are ignored; otherwise the quote is marked dirty
	 * and the line setter runs. Most columns then trigger line and quote recalculation plus a
	 * change broadcast. Listeners hear about the cell, spare rows are appended near the end, and
	 * the context is committed, with commit failures only logged.
	 */
	@Override
	public void 		setValueAt(Object aValue, int nRow, int nCol) {

		if (nRow >= vLines.size()) {
			return;
		}

		CHSC_QUOTELINE l 				= (CHSC_QUOTELINE)vLines.get(nRow);
		setDirty(true);

		switch (nCol) {
			case COL2_QTY_CODE:	
				// Text columns cast the value to String, so an editor that supplies another type
				// causes a ClassCastException.
				l.setQuantityCode((String)aValue);
				break;
				
			case COL2_BASE_QTY:	
				// With counts installed, the edit changes the distributor count; kit components
				// and lamps also receive it as their base quantity.
				if (dtmc != null) {
					dtmc.setCount(l, convertToBD(aValue));
					if (l.isKitComponentOrLamp(true)) {
						l.setBaseQuantity(convertToBD(aValue));
					}
				}
				else {
					l.setBaseQuantity(convertToBD(aValue));
				}
				break;
				
			case COL2_QTY:	 
				l.setQuantity(aValue);
				break;
				
			case COL2_TYPE:	
				l.setType((String)aValue);
				break;
				
			case COL2_MANUFACTURER:
				l.setManufacturerID(aValue);
				break;
				
			case COL2_PART:
				l.setPartNumber((String)aValue);
				break;
				
			case COL2_DESCRIPTION:
				l.setDescription((String)aValue);
				break;
				
			case COL2_LINE_NOTE:	 
				l.setLineNote((String)aValue);
				break;
				
			case COL2_PARTTYPE:	 
				l.setPartType((String)aValue);
				break;
				
			case COL2_BOOK_PRICE:	
				l.setBookPrice(convertToBD(aValue));
				break;
				
			case COL2_MFG_OCOMM: 					
				// Commission text is handed to the line together with the price column it belongs
				// to.
				l.setLevelCommissionWithPD((String)aValue, COL2_MFG_OPRICE);
				break;
				
			case COL2_MFG_OPRICE: 
				l.setMFGOPrice(convertToBD(aValue));
				break;
				
			case COL2_MFG_COMM: 					
				l.setLevelCommissionWithPD((String)aValue, COL2_MFG_PRICE);
				break;
				
			case COL2_MFG_PRICE:
				l.setMFGPrice(convertToBD(aValue));
				break;

			case COL2_MFG_QUOTE:
				l.setMFGQuote((String)aValue);
				break;
				
			case COL2_MFG_TARGET_PRICE:
				l.setMFGTargetPrice(convertToBD(aValue));
				break;

			case COL2_DISTRIBUTOR_COMM: 			
				l.setLevelCommissionWithPD((String)aValue, COL2_DISTRIBUTOR_PRICE);
				break;
				
			case COL2_DISTRIBUTOR_FORMULA:			
				l.setDistributorFormula((String)aValue);
				// Formula edits notify the whole row, since column -1 means every column.
				this.fireListeners(nRow, -1);
				break;
				
			case COL2_DISTRIBUTOR_PRICE:	
				// Typing "LOT..." links the line to a lot and leaves the stored price untouched. A
				// number clears any lot link and sets the price. The level and cost columns below
				// follow the same rule.
				String str = isLot(aValue);
				if (str != null) {
					l.setLotLink(str);
				}
				else {
					l.setLotLink("");
					l.setDistributorPrice(convertToBD(aValue));
				}
				break;
				
			case COL2_OVERAGEPERCENT:
				l.setOveragePercent(convertToBD(aValue));
				break;
											
			case COL2_LEVEL1_COMM: 							
				l.setLevelCommissionWithPD((String)aValue, COL2_LEVEL1_PRICE);
				break;
				
			case COL2_LEVEL1_FORMULA:			
				l.setLevel1Formula((String)aValue);
				this.fireListeners(nRow, -1);
				break;
				
			case COL2_LEVEL1_PRICE:	
				str = isLot(aValue);
				if (str != null) {
					l.setLotLink(str);
				}
				else {
					l.setLotLink("");
					l.setLevel1(convertToBD(aValue));
				}
				break;
				
			case COL2_LEVEL2_COMM: 							
				l.setLevelCommissionWithPD((String)aValue, COL2_LEVEL2_PRICE);
				break;
				
			case COL2_LEVEL2_FORMULA:			
				l.setLevel2Formula((String)aValue);
				this.fireListeners(nRow, -1);
				break;
				
			case COL2_LEVEL2_PRICE:	
				str = isLot(aValue);
				if (str != null) {
					l.setLotLink(str);
				}
				else {
					l.setLotLink("");
					l.setLevel2(convertToBD(aValue));
				}
				break;
				
			case COL2_LEVEL3_COMM: 							
				l.setLevelCommissionWithPD((String)aValue, COL2_LEVEL3_PRICE);
				break;
				
			case COL2_LEVEL3_FORMULA:			
				l.setLevel3Formula((String)aValue);
				this.fireListeners(nRow, -1);
				break;
				
			case COL2_LEVEL3_PRICE:	
				str = isLot(aValue);
				if (str != null) {
					l.setLotLink(str);
				}
				else {
					l.setLotLink("");
					l.setLevel3(convertToBD(aValue));
				}
				break;
				
			case COL2_COST:		
				str = isLot(aValue);
				if (str != null) {
					l.setLotLink(str);
				}
				else {
					l.setLotLink("");
					l.setCost(convertToBD(aValue));
				}
				// Cost edits also notify the whole row.
				this.fireListeners(nRow, -1);
				break;
				
			case COL2_UNIT_QUANTITY:			 
				l.setUnitQuantity((String)aValue);
				break;
				
			case COL2_PART_QUANTITY:			 
				l.setPartQuantity((String)aValue);
				break;
				
			case COL2_UNIT_WEIGHT:			 
				// Weight, carton and work hours expect a BigDecimal from their editors.
				l.setUnitWeight((BigDecimal)aValue);
				break;
				
			case COL2_STD_CARTON:				 
				l.setStandardCarton((BigDecimal)aValue);
				break;
				
			case COL2_WORKHOURESTIMATE:		 
				l.setWorkHourEstimate((BigDecimal)aValue);
				break;
				
			case COL2_LINE_INOTE:				 
				l.setLineINote((String)aValue);
				break;
				
			case COL2_BUYSELL: 				 
				// A non-Boolean value keeps the existing resell flag.
				l.setBuySell(isSet(aValue, l.getBuySell())); 
				break;
				
			case COL2_SSTATUS: 				 
				l.setSpecifierStatus((String)aValue); 
				break;
				
			case COL2_ALT_MFG: 				 
				l.setSpecdManufacturerID((String)aValue); 
				break;
				
			case COL2_ALT_PART: 				 
				l.setSpecdPartNumber((String)aValue); 
				break;

			case COL2_VOLTAGE: 				 
				l.setVoltage((String)aValue); 
				break;

			case COL2_FINISH: 				 
				l.setFinish((String)aValue); 
				break;
				
			case COL2_LAMP:	
				l.setWLamp((String)aValue);
			    break;
		}
			
		
		// Text-only columns skip recalculation. Other edits recalculate the line and then the
		// whole quote, but not while a recalculation is already running, so values written during
		// one do not start another.
		if (nCol != COL2_PART && 
			 nCol != COL2_LINE_NOTE &&
			 nCol != COL2_LINE_INOTE && 
			 nCol != COL2_DESCRIPTION && 
			 nCol != COL2_VOLTAGE &&
			 nCol != COL2_FINISH &&
			 nCol != COL2_LAMP &&
			 !isRecalculating()) {
			l.recalculate(null, nRow);
			recalculate(null);
			this.fireListeners();
			Broadcaster.broadcast(new  Event(l, null, "change"));
		}
		
		if (!isRecalculating()) {
			this.fireListeners(nRow, nCol);
		}
		
		// Keeps two rows after the edited one. With 10 rows, editing row 8 appends one row and
		// editing row 9 appends two, while editing row 7 appends none. This is skipped during
		// recalculation.
		if (!isRecalculating()) {
			if (nRow+1 >= this.getRowCount()-1) {
				try {
					if (nRow+1 > this.getRowCount()-1) {
						addLine(-1);
						addLine(-1);	// add two lines
					}
					else {
						addLine(-1);	// add one line
					}
				}
				catch (SQLException ex) {
					Debug.log(ex);
				}
			}
		}


		// Every edit commits the context; a failure is logged and the edit stays in memory.
		try {
			context.commit();
		}
		catch (SQLException ex) {
			Debug.log(ex);
		}
	}


	/**
	 * Counts and lamp flag from the last recalculate call. The one-argument recalculate reuses
	 * them, so removals and moves keep the same distributor view.
	 */
	DistributorTableModelCounts 	countsRC = null;
	boolean							bIncludeLampsRC = true;

	public DistributorTableModelCounts		getDTMCRC() {
		return countsRC;
	}

	public boolean				getIncludeLampsRC() {
		return bIncludeLampsRC;
	}



	public void				recalculate(TableModel modelTop) {
		recalculate(modelTop, countsRC, bIncludeLampsRC);
	}




	/**
	 * Quantity of a line from counts when given, else its base quantity. A null becomes 0, so the
	 * result is never null.
	 */
	public static BigDecimal		getCount(DistributorTableModelCounts counts, CHSC_QUOTELINE line) {
		BigDecimal bd;
		if (counts != null) {
			bd = counts.getCount(line);
		}
		else {
			bd = line.getBaseQuantity();
		}
		if (bd == null) {
			bd = Constants.bd0;
		}
		return bd;
	}



	/**
	 * Tracks who is recalculating: 0 means idle, 1 the whole quote and 2 a single line.
	 */
	int nRecalc = 0;
	
	/**
	 * A quote recalculation takes over even while a line holds the flag. Releasing clears the flag
	 * only if the quote still owns it.
	 */
	public void			setRecalculatingQuote(boolean b) {
		
		synchronized(this) {
			if (b) {
				nRecalc = 1;
			}
			else if (nRecalc == 1) {
				nRecalc = 0;
			}
		}
	}

	/**
	 * A line may claim the flag only when idle and releases only its own claim. For example, the
	 * line claims 2, the quote sets 1, the line's release leaves 1, and the quote's release
	 * returns to 0.
	 */
	public void			setRecalculatingLine(boolean b) {
		
		synchronized(this) {
			if (b) {
				if (nRecalc == 0) {
					nRecalc = 2;
				}
			}
			else if (nRecalc == 2) {
				nRecalc = 0;
			}
		}
	}
	
	public boolean		isRecalculating() {
		synchronized(this) {
			return nRecalc != 0;
		}
	}
	
	MathInstructionCache	cache = null;
	
	/**
	 * Created once from the first model passed in; later calls return the same cache whatever
	 * model they pass.
	 */
	MathInstructionCache	getMathInstructionCache(TableModel model) {
		if (cache == null) {
			cache = new MathInstructionCache(model);
		}
		return cache;
	}
			
	
	/**
	 * Rebuilds roll-up prices in one pass for book, OBase, base, sell, the three levels and cost.
	 * Subtotal lines take the sums since the previous subtotal or option header. Option headers
	 * take their group's sums when the next header starts or the pass ends. Kit header lines take
	 * the per-kit sums of their components. Every roll-up line has its commissions and overage
	 * percent cleared.
	 */
	public void				recalculate(TableModel modelTop, DistributorTableModelCounts counts, boolean bIncludeLamps) {

	
		boolean bUpdate = false;
		// Marks the quote as recalculating, so setValueAt calls made during the pass skip their
		// own recalculation.
		setRecalculatingQuote(true);
		
		// Stored for later recalculate(modelTop) calls and exposed through getDTMCRC and
		// getIncludeLampsRC.
		countsRC 		= counts;
		bIncludeLampsRC = bIncludeLamps;

		CHSC_QUOTELINE lineOption = null;
		CHSC_QUOTELINE lineKit = null;
		CHSC_QUOTELINE lineLastPart = null;

		BigDecimal bdBookPriceSub 				= Constants.bd0;
		BigDecimal bdBasePriceSub 				= Constants.bd0;
		BigDecimal bdOBasePriceSub				= Constants.bd0;
		BigDecimal bdDistributorPriceSub 		= Constants.bd0;
		BigDecimal bdLevel1PriceSub 				= Constants.bd0;
		BigDecimal bdLevel2PriceSub 				= Constants.bd0;
		BigDecimal bdLevel3PriceSub 				= Constants.bd0;
		BigDecimal bdCostSub 						= Constants.bd0;

		BigDecimal bdBookPriceKit 					= Constants.bd0;
		BigDecimal bdOBasePriceKit			   	= Constants.bd0;
		BigDecimal bdBasePriceKit 					= Constants.bd0;
		BigDecimal bdDistributorPriceKit 		= Constants.bd0;
		BigDecimal bdLevel1PriceKit 				= Constants.bd0;
		BigDecimal bdLevel2PriceKit 				= Constants.bd0;
		BigDecimal bdLevel3PriceKit 				= Constants.bd0;
		BigDecimal bdCostKit 						= Constants.bd0;

		BigDecimal bdBookPriceOpt 					= Constants.bd0;
		BigDecimal bdOBasePriceOpt 				= Constants.bd0;
		BigDecimal bdBasePriceOpt 					= Constants.bd0;
		BigDecimal bdDistributorPriceOpt 		= Constants.bd0;
		BigDecimal bdLevel1PriceOpt 				= Constants.bd0;
		BigDecimal bdLevel2PriceOpt 				= Constants.bd0;
		BigDecimal bdLevel3PriceOpt 				= Constants.bd0;
		BigDecimal bdCostOpt 						= Constants.bd0;

		getRowCount();
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE l = (CHSC_QUOTELINE)vLines.get(nIndex);

			// Each line recalculates itself first, but only when a model is supplied.
			if (modelTop != null) {
				l.recalculate(modelTop, nIndex);
			}
			// A kit closes at the first line that is not a component, lamp or note. The kit header
			// receives its sums before that line is processed, and notes inside a kit do not end
			// it.
			if (lineKit != null && !l.isKitComponentOrLamp(true) && !l.isNote() && !l.isINote()) {
				lineKit.setBookPrice(bdBookPriceKit);
				lineKit.setMFGOPrice(bdOBasePriceKit);
				lineKit.setDistributorPrice(bdDistributorPriceKit);
				lineKit.setLevel1(bdLevel1PriceKit);
				lineKit.setLevel2(bdLevel2PriceKit);
				lineKit.setLevel3(bdLevel3PriceKit);
				lineKit.setCost(bdCostKit);

				lineKit.setMFGPrice(bdBasePriceKit);
				bdBookPriceKit 					= Constants.bd0;
				bdBasePriceKit 					= Constants.bd0;
				bdOBasePriceKit					= Constants.bd0;
				bdDistributorPriceKit 			= Constants.bd0;
				bdLevel1PriceKit 				= Constants.bd0;
				bdLevel2PriceKit 				= Constants.bd0;
				bdLevel3PriceKit 				= Constants.bd0;
				bdCostKit 						= Constants.bd0;

				lineKit.setMFGCommission(null);
				lineKit.setMFGCommissionPD(null);
				lineKit.setDistributorCommission(null);
				lineKit.setDistributorCommissionPD(null);
				lineKit.setLevel1Commission(null);
				lineKit.setLevel1CommissionPD(null);
				lineKit.setLevel2Commission(null);
				lineKit.setLevel2CommissionPD(null);
				lineKit.setLevel3Commission(null);
				lineKit.setLevel3CommissionPD(null);
				lineKit.setOveragePercent(null);
				lineKit = null;
			}

			// A subtotal line takes the running sums and restarts them, so consecutive subtotals
			// cover disjoint runs of lines.
			if (l.isSubtotal()) {
				bUpdate = true;

				l.setBookPrice(bdBookPriceSub);
				l.setMFGPrice(bdBasePriceSub);
				l.setMFGOPrice(bdOBasePriceSub);
				l.setDistributorPrice(bdDistributorPriceSub);
				l.setLevel1(bdLevel1PriceSub);
				l.setLevel2(bdLevel2PriceSub);
				l.setLevel3(bdLevel3PriceSub);
				l.setCost(bdCostSub);

				bdBookPriceSub 				= Constants.bd0;
				bdOBasePriceSub				= Constants.bd0;
				bdBasePriceSub 				= Constants.bd0;
				bdDistributorPriceSub 		= Constants.bd0;
				bdLevel1PriceSub 				= Constants.bd0;
				bdLevel2PriceSub 				= Constants.bd0;
				bdLevel3PriceSub 				= Constants.bd0;
				bdCostSub 						= Constants.bd0;

				l.setMFGCommission(null);
				l.setMFGCommissionPD(null);
				l.setDistributorCommission(null);
				l.setDistributorCommissionPD(null);
				l.setLevel1Commission(null);
				l.setLevel1CommissionPD(null);
				l.setLevel2Commission(null);
				l.setLevel2CommissionPD(null);
				l.setLevel3Commission(null);
				l.setLevel3CommissionPD(null);
				l.setOveragePercent(null);
			}
			else if (l.isOptionAny()) {
				// Closing the previous option here means each header owns only the lines up to the
				// next header.
				bUpdate = true;

				if (lineOption != null) {
					lineOption.setBookPrice(bdBookPriceOpt);
					lineOption.setMFGPrice(bdBasePriceOpt);
					lineOption.setMFGOPrice(bdOBasePriceOpt);
					lineOption.setDistributorPrice(bdDistributorPriceOpt);
					lineOption.setLevel1(bdLevel1PriceOpt);
					lineOption.setLevel2(bdLevel2PriceOpt);
					lineOption.setLevel3(bdLevel3PriceOpt);
					lineOption.setCost(bdCostOpt);

					lineOption.setMFGCommission(null);
					lineOption.setMFGCommissionPD(null);
					lineOption.setDistributorCommission(null);
					lineOption.setDistributorCommissionPD(null);
					lineOption.setLevel1Commission(null);
					lineOption.setLevel1CommissionPD(null);
					lineOption.setLevel2Commission(null);
					lineOption.setLevel2CommissionPD(null);
					lineOption.setLevel3Commission(null);
					lineOption.setLevel3CommissionPD(null);
					lineOption.setOveragePercent(null);

				}
				bdBookPriceOpt				= Constants.bd0;
				bdOBasePriceOpt				= Constants.bd0;
				bdBasePriceOpt 				= Constants.bd0;
				bdDistributorPriceOpt 		= Constants.bd0;
				bdLevel1PriceOpt 				= Constants.bd0;
				bdLevel2PriceOpt 				= Constants.bd0;
				bdLevel3PriceOpt 				= Constants.bd0;
				bdCostOpt 						= Constants.bd0;

				// Subtotal sums for book, OBase, base, sell, levels and cost also restart at an option
				// header, so a subtotal inside an option covers only lines after the header.
				bdBookPriceSub 				= Constants.bd0;
				bdOBasePriceSub				= Constants.bd0;
				bdBasePriceSub 				= Constants.bd0;
				bdDistributorPriceSub 		= Constants.bd0;
				bdLevel1PriceSub 				= Constants.bd0;
				bdLevel2PriceSub 				= Constants.bd0;
				bdLevel3PriceSub 				= Constants.bd0;
				bdCostSub 						= Constants.bd0;
				lineOption = l;
			}
			else if (l.isKit()) {
				// A new kit header closes any open kit, clearing its commissions in the same step.
				bUpdate = true;

				if (lineKit != null) {
					lineKit.setBookPrice(bdBookPriceKit);
					lineKit.setMFGPrice(bdBasePriceKit);
					lineKit.setMFGOPrice(bdOBasePriceKit);
					lineKit.setDistributorPrice(bdDistributorPriceKit);
					lineKit.setLevel1(bdLevel1PriceKit);
					lineKit.setLevel2(bdLevel2PriceKit);
					lineKit.setLevel3(bdLevel3PriceKit);
					lineKit.setCost(bdCostKit);

					bdBookPriceKit 				= Constants.bd0;
					bdOBasePriceKit			   = Constants.bd0;
					bdBasePriceKit 				= Constants.bd0;
					bdDistributorPriceKit 		= Constants.bd0;
					bdLevel1PriceKit 				= Constants.bd0;
					bdLevel2PriceKit 				= Constants.bd0;
					bdLevel3PriceKit 				= Constants.bd0;
					bdCostKit 						= Constants.bd0;

					lineKit.setMFGCommission(null);
					lineKit.setMFGCommissionPD(null);
					lineKit.setDistributorCommission(null);
					lineKit.setDistributorCommissionPD(null);
					lineKit.setLevel1Commission(null);
					lineKit.setLevel1CommissionPD(null);
					lineKit.setLevel2Commission(null);
					lineKit.setLevel2CommissionPD(null);
					lineKit.setLevel3Commission(null);
					lineKit.setLevel3CommissionPD(null);
					lineKit.setOveragePercent(null);
				}
				lineKit = l;
			}
			else if (l.isPart() || l.isLot()|| l.isCharge()|| l.isRepLot()|| l.isMisc() || l.isFreight() || l.isTax() || l.isCourtesyQuote() || l.isOverage() || l.isAcc() || l.isKitComponentOrLamp(bIncludeLamps)) {
				// For each column, the extended price at the line's count is added unscaled to an
				// open kit when the line is a component or lamp. Components are then multiplied by
				// the kit count. Lamps and accessories are multiplied by the last part's count, or
				// by the kit's count when no part precedes them. A component extended at 10 under
				// a kit counted 4 adds 10 to the kit and 40 to the subtotal. A part of quantity 3
				// followed by a lamp extended at 2 adds 6.
				BigDecimal bd = l.getTotalPrice(COL2_BOOK_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdBookPriceKit = bdBookPriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if ((l.isLamp(bIncludeLamps) || l.isAcc()) && bd != null) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdBookPriceSub = bdBookPriceSub.add(bd);
					if (lineOption != null) {
						bdBookPriceOpt = bdBookPriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_MFG_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdBasePriceKit = bdBasePriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdBasePriceSub = bdBasePriceSub.add(bd);
					if (lineOption != null) {
						bdBasePriceOpt = bdBasePriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_MFG_OPRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdOBasePriceKit = bdOBasePriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdOBasePriceSub = bdOBasePriceSub.add(bd);
					if (lineOption != null) {
						bdOBasePriceOpt = bdOBasePriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_DISTRIBUTOR_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdDistributorPriceKit = bdDistributorPriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdDistributorPriceSub = bdDistributorPriceSub.add(bd);
					if (lineOption != null) {
						bdDistributorPriceOpt = bdDistributorPriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_LEVEL1_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdLevel1PriceKit = bdLevel1PriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdLevel1PriceSub = bdLevel1PriceSub.add(bd);
					if (lineOption != null) {
						bdLevel1PriceOpt = bdLevel1PriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_LEVEL2_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdLevel2PriceKit = bdLevel2PriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdLevel2PriceSub = bdLevel2PriceSub.add(bd);
					if (lineOption != null) {
						bdLevel2PriceOpt = bdLevel2PriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_LEVEL3_PRICE, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdLevel3PriceKit = bdLevel3PriceKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdLevel3PriceSub = bdLevel3PriceSub.add(bd);
					if (lineOption != null) {
						bdLevel3PriceOpt = bdLevel3PriceOpt.add(bd);
					}
				}

				bd = l.getTotalPrice(COL2_COST, getCount(counts, l), null);
				if (bd != null) {
					if (lineKit != null && l.isKitComponentOrLamp(bIncludeLamps)) {
						bdCostKit = bdCostKit.add(bd);
					}
					if ((l.isKitComponentOrLamp(false)) && lineKit != null && getCount(counts, lineKit) != null) {
						bd = bd.multiply(getCount(counts,lineKit));
					}
					if (l.isLamp(bIncludeLamps) || l.isAcc()) {
						if (lineLastPart != null && getCount(counts, lineLastPart) != null) {
							bd = bd.multiply(getCount(counts,lineLastPart));
						}
						else if (lineKit != null && getCount(counts, lineKit) != null) {
							bd = bd.multiply(getCount(counts,lineKit));
						}
					}
					bdCostSub = bdCostSub.add(bd);
					if (lineOption != null) {
						bdCostOpt = bdCostOpt.add(bd);
					}
				}
			}
			// Tracks the base line for lamps and accessories. Parts and courtesy quotes become the
			// base, lamps and accessories keep it, and any other line, including a kit header,
			// clears it.
			if (l.isPart()) {
				lineLastPart = l;
			}
			else if (l.isCourtesyQuote()) {
				lineLastPart = l;
			}
			else if (l.isLamp(bIncludeLamps) || l.isAcc()) {
				// lamps and accessories keep the last part line
			}
			else {
				lineLastPart = null;
			}
		}

		// The loop leaves the last option and kit unclosed, so both are finished here.
		if (lineOption != null) {
			lineOption.setBookPrice(bdBookPriceOpt);
			lineOption.setMFGOPrice(bdOBasePriceOpt);
			lineOption.setMFGPrice(bdBasePriceOpt);
			lineOption.setDistributorPrice(bdDistributorPriceOpt);
			lineOption.setLevel1(bdLevel1PriceOpt);
			lineOption.setLevel2(bdLevel2PriceOpt);
			lineOption.setLevel3(bdLevel3PriceOpt);
			lineOption.setCost(bdCostOpt);
			lineOption.setMFGCommission(null);
			lineOption.setMFGCommissionPD(null);
			lineOption.setDistributorCommission(null);
			lineOption.setDistributorCommissionPD(null);
			lineOption.setLevel1Commission(null);
			lineOption.setLevel1CommissionPD(null);
			lineOption.setLevel2Commission(null);
			lineOption.setLevel2CommissionPD(null);
			lineOption.setLevel3Commission(null);
			lineOption.setLevel3CommissionPD(null);
			lineOption.setOveragePercent(null);
		}

		if (lineKit != null) {
			lineKit.setBookPrice(bdBookPriceKit);
			lineKit.setMFGOPrice(bdOBasePriceKit);
			lineKit.setMFGPrice(bdBasePriceKit);
			lineKit.setDistributorPrice(bdDistributorPriceKit);
			lineKit.setLevel1(bdLevel1PriceKit);
			lineKit.setLevel2(bdLevel2PriceKit);
			lineKit.setLevel3(bdLevel3PriceKit);
			lineKit.setCost(bdCostKit);
			lineKit.setMFGCommission(null);
			lineKit.setMFGCommissionPD(null);
			lineKit.setDistributorCommission(null);
			lineKit.setDistributorCommissionPD(null);
			lineKit.setLevel1Commission(null);
			lineKit.setLevel1CommissionPD(null);
			lineKit.setLevel2Commission(null);
			lineKit.setLevel2CommissionPD(null);
			lineKit.setLevel3Commission(null);
			lineKit.setLevel3CommissionPD(null);
			lineKit.setOveragePercent(null);
		}

		// Listeners get one whole-table event, and only when a subtotal, option or kit header line
		// was written.
		if (bUpdate) {
			this.fireListeners();
		}
		
		// Releases the quote's claim on the recalculation flag.
		setRecalculatingQuote(false);
	}



	/**
	 * Registered table listeners, notified in registration order.
	 */
	Vector vListeners = new Vector();


	@Override
	public void addTableModelListener(TableModelListener l) {
		vListeners.add(l);
	}
	@Override
	public void removeTableModelListener(TableModelListener l) {
		vListeners.remove(l);
	}


	/**
	 * Sends a whole-table change event; nothing is built when no listener is registered.
	 */
	public void fireListeners() {

		if (vListeners.size() > 0) {
			TableModelEvent e = new TableModelEvent(this);
			for(int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}

	/**
	 * Sends a single-row event for one column, or for every column when nCol is -1, which is
	 * TableModelEvent.ALL_COLUMNS.
	 */
	void fireListeners(int nRow, int nCol) {

		if (vListeners.size() > 0) {
			TableModelEvent e = new TableModelEvent(this, nRow, nRow, nCol);
			for(int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}


	/**
	 * Detaches every line from this quote, then drops the lines and listeners. vLines must already
	 * be loaded. Afterwards the quote reports zero rows without reloading.
	 */
	public void dispose() {
		for(int nIndex = 0; nIndex < vLines.size(); nIndex++) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)vLines.get(nIndex);
			line.quote = null;
		}
		vLines.clear();
		vListeners.clear();
	}



	/**
	 * True only for the stored value "Y".
	 */
	public boolean		isQuoteLocked()	{
		return StringExtras.isEqualNULL(getQuoteLocked(), "Y");
	}


	/**
	 * True while this object holds the lock it set through setLock.
	 */
	boolean bHaveLock = false;

	/**
	 * A lock held by this object does not count as locked. Otherwise any non-blank LockedBy user
	 * means the quote is locked.
	 */
	public boolean		isLocked()	{
		if (!bHaveLock) {
			return !StringExtras.isBlankNULL(getLockedBy());
		}
		else {
			return false;
		}
	}

	@Override
	public void setLockedBy(String str)	{
		super.setLockedBy(str);
	}


	/**
	 * Writes LOCKEDBY for this quote directly and commits, setting it to the current user or
	 * clearing it to null. The earlier dirty flag is restored, so the lock change alone does not
	 * alter it. bHaveLock records whether this object now holds the lock. If the update throws,
	 * bHaveLock and the dirty flag stay unchanged, although the field was already set in memory.
	 */
	public void			setLock(UserContext context, boolean b)  throws SQLException   {
		boolean bLockDirty = this.isDirty();
		Connection conn = context.getAnyConnection();
		try (Statement stmt = conn.createStatement()) {
			if (b) {
				setLockedBy(context.getUserID());
			}
			else {
				this.setLockedBy(null);
			}

			String strQuery = "UPDATE CHSC_QUOTE  " +
				"SET LOCKEDBY = " + quote(getLockedBy()) +
				" WHERE DBID = "  + quote(strKeyDBID) + 
				" AND QUOTEID = "  + nKeyQuoteID;  

			stmt.execute(strQuery);
		}
		conn.commit();
		bHaveLock = b;
		this.setDirty(bLockDirty);
	}



	/**
	 * A null date is ignored and the current value is kept.
	 */
	@Override
	public void 		setCreateDate(Date date) {
		if (date != null) {
			super.setCreateDate(date);
		}
	}


	/**
	 * A null date is ignored here too, so touch and update never clear the stored update time.
	 */
	@Override
	public void 		setUpdateDate(Date date) {
		if (date != null) {
			super.setUpdateDate(date);
		}
	}


	/**
	 * Changing the next line UID alone leaves the dirty flag as it was.
	 */
	@Override
	public void 		setNextLineUID(int n) {
		boolean bDirty = isDirty();
		super.setNextLineUID(n);
		setDirty(bDirty);
	}





	/**
	 * Attachments are read fresh on every call for this quote's DBID and ID.
	 */
	@Override
	public ArrayList<IAttachment>	getAttachments	(UserContext context) throws SQLException 		{
		return CHSC_QUOTE_ATTACHMENTS.getQuoteAttachments(context, getDBID(), getQuoteID());
	}

	/**
	 * New attachments are bound to this quote. isNewAttachmentReady always allows creating one.
	 */
	@Override
	public IAttachment newAttachment	(UserContext context) throws SQLException 		{
		return new CHSC_QUOTE_ATTACHMENTS(context, this);
	}

	@Override
	public boolean					isNewAttachmentReady	() 		{
		return true;
	}



	
	/**
	 * Formats splits as account/percent pairs joined by commas, for example "A1/60,B2/40".
	 * Percents are truncated to whole numbers, so 33.9 shows as 33. With no splits a single space
	 * is returned.
	 */
	public String getRepSplitsString(UserContext context) throws SQLException {

		String strSplit = " ";
		
		CHSC_QUOTESPLIT [] spl = CHSC_QUOTESPLIT.getAllForQuote(context, this.getDBID(),this.getQuoteID());
		for(int sRow = 0; sRow < spl.length; sRow++) {
			if (sRow > 0) {
				strSplit += "," + spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue();
			}
			else {
				strSplit = spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue();
			}
		}
		return strSplit;
	}
	
	/**
	 * Lists the distinct manufacturer names of part, accessory and component lines, with lamps as
	 * bIncludeLamps allows, sorted and joined by ", ". An ID the factory cannot resolve is listed
	 * as the raw ID. In a rep application a resold line adds "(Has Resell)", which sorts ahead of
	 * names that begin with letters or digits.
	 */
	public String getQuotedManufacturers(boolean bIncludeLamps, Connection conn) throws SQLException {
		boolean bRep = ixraren.chs.specialization.Specialization.getApplication().isRep();
		
		HashSet  		hs 		= new HashSet();

		for(int nIndex = 0; nIndex < this.getRowCount(); nIndex++) {
			CHSC_QUOTELINE line = this.getLine(nIndex);
			
			if (line.isPart() || line.isAcc() || line.isKitComponentOrLamp(bIncludeLamps)) {
				if (StringExtras.isBlankNULL(line.getManufacturerID()) == false) {
					if (bRep && line.isSell()) {
						hs.add("(Has Resell)");
					}
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance(). getManufacturer(context, line.getManufacturerID());
					hs.add(mfg == null ? line.getManufacturerID() : mfg.getManufacturerName());
				}
			}
		}
		String[] mfgs = new String[hs.size()];
		int 		nCount = 0;
		Iterator i = hs.iterator();
		while(i.hasNext()) {
			mfgs[nCount++] = (String)i.next(); 
		}
		Arrays.sort(mfgs);
		String str = "";
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++) {
			if (nIndex > 0) {
				str += ", ";
			}
			str += mfgs[nIndex];
		}
		return str;
	}
	
	/**
	 * True for the sell column and the three level price columns.
	 */
	public boolean				isPriceColumn(int n) {
		boolean b = false;
		switch (n) {
			case COL2_DISTRIBUTOR_PRICE: b = true; break;
			case COL2_LEVEL1_PRICE: b = true; break;
			case COL2_LEVEL2_PRICE: b = true; break;
			case COL2_LEVEL3_PRICE: b = true; break;
		}
		return b;
	}
	
	
	/**
	 * True for the commission columns that pair with isPriceColumn's price columns.
	 */
	public boolean				isCommissionColumn(int n) {
		boolean b = false;
		switch (n) {
			case COL2_DISTRIBUTOR_COMM: b = true; break;
			case COL2_LEVEL1_COMM: b = true; break;
			case COL2_LEVEL2_COMM: b = true; break;
			case COL2_LEVEL3_COMM: b = true; break;
		}
		return b;
	}



	/**
	 * For a child quote whose status is closed, loads the first sibling the query returns under
	 * the same parent with a different status. Otherwise, or when no sibling exists, it returns
	 * null.
	 */
	public CHSC_QUOTE		getActiveQuote(UserContext context)  throws SQLException  {
		CHSC_QUOTE quote = null;
		
		if (this.getParentID() > 0) {
			CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(this.getStatus());  
			if (status != null && status.isClosed()) {
			
			// find another quote under the same parent with a different status
		
				String strQuery = " SELECT " + getSelectListS()+ " FROM CHSC_QUOTE " + 
					" WHERE ParentType = " + getParentType() +
					" AND ParentDBID = " + quote(getParentDBID()) + 
					" AND ParentID = " + getParentID() +
					" AND Status <> " + status.getQuoteStatusID()
					;

				ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
				if (res.next()) {
					quote = new CHSC_QUOTE(context, res);
				}
				close(res);
			}
		}
		return quote;
	}	
	
	/**
	 * Replaces all splits of this quote. With a non-null array it deletes every stored split,
	 * saves a new split for each entry that has a non-empty account ID, commits and returns true.
	 * An empty array therefore clears all splits. A null array changes nothing and returns false.
	 */
	public boolean 		clearAndSetNewSplitsForQuote(UserContext context, CHSC_QUOTESPLIT[] splits) throws SQLException
	{
		boolean bSuccess = false;  
		
		if (splits != null) 
		{
			try
			(Statement	stmt = context.getAnyConnection().createStatement())
			{
				stmt.execute("DELETE FROM CHSC_QUOTESPLIT " + " " +
				         "WHERE DBID = " + quote(this.getDBID()) + " " +
				           "AND QUOTEID = " + quote(this.getQuoteID()));
			}
			
			for (CHSC_QUOTESPLIT splitToSave : splits) {
				if((splitToSave.getAccountID() != null 
				    && splitToSave.getAccountID().length() > 0))
			   {
			    	CHSC_QUOTESPLIT split = new CHSC_QUOTESPLIT(context, this.getDBID(), this.getQuoteID());			
			      split.setAccountID(splitToSave.getAccountID());
			      split.setPercentOfCommission(splitToSave.getPercentOfCommission());
			      split.save(context.getAnyConnection());
			   }
			}
			context.commit();
			bSuccess = true; 
		}
		
		return bSuccess;
	}
}
