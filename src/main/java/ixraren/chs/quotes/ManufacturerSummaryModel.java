/*
 * Presents a quote as a Swing table with one row per manufacturer, an optional resell-company row
 * and a "* Not Assigned" row, each holding totals summed from the quote's lines. update stores the
 * context and picks merged or split grouping. Both modes collect the distinct manufacturers, sort
 * them by name and call addMFGSummaryRow, which walks every quote line again to sum that row's
 * price, commission, overage, markup, net and cost. setQuoteDistributor, setCounts and
 * setShowOptions must be called before update, because the sums read them. PO totals load on a
 * background thread the first time a PO or price cell is read.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.chs.supervisor.NetEarnings;
import ixraren.chs.swing.ProgressBarCellEditor;
import ixraren.math.Constants;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.jtable.ButtonEditor;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ColorableEditorMarker;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.ComboCenterTextEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.TextEditor;
import ixraren.swing.jtable.TextEditorUC;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Implements TableModel directly, keeping its own listener list, and ComboEditorListener to supply
 * the freight-terms combo; column indexes come from the static COL_ fields, which the constructor
 * may renumber.
 */
public class ManufacturerSummaryModel implements TableModel, ComboEditorListener {
	/**
	 * Column indexes for the default layout. They are static and not final, so a renumbering done
	 * by any constructor applies to every instance.
	 */
	public static int COL_NAME = 0;
	public static int COL_TOTAL_PRICE = COL_NAME + 1;
	public static int COL_TOTAL_EARNINGS = COL_TOTAL_PRICE + 1;

	/**
	 * Each (k-1)+1 term reduces to k, so COL_NET_COMMISSION is 3, COL_MFG_WWW is 17 and COL_COUNT
	 * is 18.
	 */
	public static int COL_NET_COMMISSION = COL_TOTAL_EARNINGS + (1-1) + 1;
	public static int COL_NET_OVERAGE = COL_TOTAL_EARNINGS + (2-1) + 1;
	public static int COL_NET_MARKUP = COL_TOTAL_EARNINGS + (3-1) + 1;
	public static int COL_NET_PRICE = COL_TOTAL_EARNINGS + (4-1) + 1;
	public static int COL_NET_COST = COL_TOTAL_EARNINGS + (5-1) + 1;
	public static int COL_ALLOWANCE_PRICE = COL_TOTAL_EARNINGS + (6-1) + 1;
	public static int COL_FRT_ALLOWED = COL_TOTAL_EARNINGS + (7-1) + 1;
	public static int COL_QUOTE = COL_TOTAL_EARNINGS + (8-1) + 1;
	public static int COL_PO = COL_TOTAL_EARNINGS + (9-1) + 1;
	public static int COL_PONOTES = COL_TOTAL_EARNINGS + (10-1) + 1;
	public static int COL_PO_SALES_TOTAL = COL_TOTAL_EARNINGS + (11-1) + 1;
	public static int COL_PO_COMM_TOTAL = COL_TOTAL_EARNINGS + (12-1) + 1;
	public static int COL_SELECTED = COL_TOTAL_EARNINGS + (13-1) + 1;
	public static int COL_MFG_NOTES = COL_TOTAL_EARNINGS + (14-1) + 1;
	public static int COL_MFG_WWW = COL_TOTAL_EARNINGS + (15-1) + 1;

	public static int COL_COUNT = COL_MFG_WWW + 1;

	/**
	 * Set by update and used for every database lookup; while it is null, grabPOs does nothing.
	 */
	UserContext context = null;
	/**
	 * Grouping chosen by the last update call; addMFGSummaryRow reads it to decide which lines
	 * belong to a row.
	 */
	boolean bMergeResell = false;

	static NumberFormat cf = NumberFormat.getCurrencyInstance();

	/**
	 * cew marks cells whose PO totals exceed the quoted price. cewResell, given a green background
	 * in the constructor, wraps every non-check cell of a resell row. Each is a single shared
	 * instance, so its value holds only until the next getValueAt call fills it.
	 */
	ColorableEditorWarning cew = new ColorableEditorWarning();
	ColorableEditorWarning cewResell = new ColorableEditorWarning();
	CHSC_QUOTE quote = null;
	Component cmp;

	/**
	 * Rows in display order, cleared and rebuilt by each update.
	 */
	Vector vLines = new Vector();
	CHSC_QUOTEDISTRIBUTOR qd = null;
	DistributorTableModelCounts counts = null;
	/**
	 * Bit mask of the option groups included in the sums: 1 for isOption, 2 for isOptionWon and 4
	 * for isOptionHidden. The default 5 sets bits 1 and 4.
	 */
	int nOpts = 5;
	public void setShowOptions(int nOpts) {
		this.nOpts = nOpts;
	}
	public int getShowOptions() {
		return nOpts;
	}
	public void setQuoteDistributor(CHSC_QUOTEDISTRIBUTOR qd) {
		this.qd = qd;
	}

	public void setCounts(DistributorTableModelCounts counts) {
		this.counts = counts;
	}

	/**
	 * Returns null for an index outside the rows instead of throwing, so callers that dereference
	 * the result must pass a valid row.
	 */
	public ManufacturerSummaryModelRow getLine(int i) {
		if (i >= 0 && i < vLines.size()) {
			return (ManufacturerSummaryModelRow) vLines.get(i);
		} else {
			return null;
		}
	}

	public CHSC_QUOTEMANUFACTURER getManufacturer(int nRow) {
		return getLine(nRow).getQPR();
	}

	/**
	 * Lazily cached resell company: the quote's own BSID is tried first, then the default company
	 * for the creating territory. A null result is not cached, so the lookups repeat on the next
	 * call. isCellEditable and getValueAt test co directly, so they see the company only after
	 * this method has run.
	 */
	CHSC_BUYSELL_COMPANY co = null;
	CHSC_BUYSELL_COMPANY getResellCompany() throws SQLException {
		if (co == null) {
			co = CHSC_BUYSELL_COMPANY.getACompany(context, quote.getBSID());
			if (co == null) {
				co = CHSC_BUYSELL_COMPANY.getDefaultCompany(
						context, quote.getCreateTerritoryID());
			}
		}
		return co;
	}

	Hashtable hMFG = new Hashtable();

    public int getPopupDelay(int nCol) {
    	return 0;
    }

	JComboBoxArrayModel modelFRTAllowed = null;

    /**
     * Maps the view column to the model column through the projection when one is set. It then
     * returns the single shared freight-terms list for the freight column and null for any other
     * column.
     */
    public ComboBoxModel getModel(int nCol, int nRow, String strData) {
    	if (pm != null) nCol = pm.getModelColumn(nCol);
    	if (nCol == COL_FRT_ALLOWED) {
    		if (modelFRTAllowed == null) {
    			String [] aFRTAllowed =
    				{"Auto Calculate", "Allowed", "Prepaid & Add"};
    			modelFRTAllowed = new JComboBoxArrayModel(aFRTAllowed);
    		}
    		return modelFRTAllowed;
    	}
    	return null;
	}

    /**
     * Only the projection mapping is applied; the chosen item is returned as its text.
     */
    public String selected(int nCol, int nRow, Object obj) {
    	if (pm != null) nCol = pm.getModelColumn(nCol);
    	return obj.toString();
    }

    /**
     * Offers an item only when the candidate's text starts with the typed text, comparing both in
     * upper case; typing al against Allowed gives an item labelled ALLOWED.
     */
    public JMenuItem createMenuItem(
    		int nCol, int nRow, Object obj, String strData) {
		if (obj != null) {
			String str = obj.toString().toUpperCase();
			strData = strData.toUpperCase();
			if (str.startsWith(strData)) {
				return new JMenuItem(str);
			}
		}
    	return null;
    }

	public int countSelectedManufacturers() {
		int nResult = 0;
		for (int i = 0; i < getRowCount(); i++) {
			if (getLine(i).isSelected()) nResult++;
		}
		return nResult;
	}


	/**
	 * Joins the IDs of checked rows with semicolons, so two checked rows A and B give A;B. With no
	 * row checked it returns null rather than an empty string.
	 */
	public String getSelectedManufacturerIDs() {
		String strResult = null;
		for (int i = 0; i < getRowCount(); i++) {
			if (getLine(i).isSelected()) {
				if (strResult == null) {
					strResult = getLine(i).getManufacturerID();
				} else {
					strResult += ";" + getLine(i).getManufacturerID();
				}
			}
		}
		return strResult;
	}

	boolean bPrintView = false;

    public void setPrintView(boolean b) {
    	bPrintView = b;
    	fireListeners();
    }


	/**
	 * Starts the PO fetch if it has not run yet and blocks until that thread finishes; an
	 * interrupt ends the wait early without being rethrown.
	 */
	public void waitForPOs() {
		grabPOs();
		try {
			thPOs.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * bHavePOs limits the fetch to one run per update(…, true). It is set before the thread
	 * starts, so repeated cell reads during the fetch do not start a second one.
	 */
	boolean bHavePOs = false;
	Thread thPOs = null;
	/**
	 * Adds each PO of this quote to the rows it belongs to. A sell PO counts toward every row
	 * whose co field is set, using the PO's sell total. Any other PO counts toward the row with
	 * the same resell flag and manufacturer ID, using its plain total. Earnings add commission,
	 * overage split and markup. Listeners are notified when the loop ends; a SQL failure is only
	 * logged and leaves the totals partial.
	 */
	void grabPOs() {
		if (context != null && bHavePOs == false) {
			bHavePOs = true;
			thPOs = new Thread(new Runnable() {
				public void run() {
					try {
						CHSC_PO_Factory f = CHSC_PO_Factory.getInstance();
						CHSC_PO [] aPO = f.getMatchingRows(
								context,
								1,
								quote.getDBID(),
								quote.getQuoteID());
						for (int nPO = 0; nPO < aPO.length; nPO++) {
							for (int i = 0; i < getRowCount(); i++) {
								// buy/sell POs count toward the resell company row
								if (aPO[nPO].isSell() && getLine(i).co != null) {
									getLine(i).addPOSales(
											aPO[nPO].getTotalSellPrice());
									getLine(i).addPOEarnings(
											aPO[nPO].getTotalCommission(),
											aPO[nPO].getTotalOverageSplit(),
											aPO[nPO].getTotalMarkup());
								} else if (getLine(i).bResell == aPO[nPO].isSell()
										&& getLine(i).getManufacturerID()
										.equals(aPO[nPO].getManufacturerID())) {
									getLine(i).addPOSales(
											aPO[nPO].getTotalPrice());
									getLine(i).addPOEarnings(
											aPO[nPO].getTotalCommission(),
											aPO[nPO].getTotalOverageSplit(),
											aPO[nPO].getTotalMarkup());
								}
							}
						}
						fireListeners();
					} catch(SQLException ex) {
						Debug.log(ex);
					}
				}
			});
			thPOs.start();
		}
	}

	/**
	 * Copies the table's values into an array and sorts them by display name, which is the
	 * manufacturer name or the company name; a null name sorts as the empty string. The keys serve
	 * only to remove duplicates.
	 */
	CHSC_MANUFACTURERS [] sortMFGs(Hashtable hs) {
		CHSC_MANUFACTURERS [] mfgs = new CHSC_MANUFACTURERS [hs.size()];
		int nNext = 0;
		for (Enumeration e = hs.keys(); e.hasMoreElements();) {
			mfgs[nNext++] = (CHSC_MANUFACTURERS) hs.get(e.nextElement());
		}
		Arrays.sort(mfgs, new Comparator() {
			public int compare(Object o1, Object o2) {
				String str1 = "";
				String str2 = "";
				if (o1 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m1 = (CHSC_MANUFACTURERS) o1;
					str1 = m1.getManufacturerName();
				} else if (o1 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m1 = (CHSC_BUYSELL_COMPANY) o1;
					str1 = m1.getCompanyName();
				}
				if (o2 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m2 = (CHSC_MANUFACTURERS) o2;
					str2 = m2.getManufacturerName();
				}
				if (o2 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m2 = (CHSC_BUYSELL_COMPANY) o2;
					str2 = m2.getCompanyName();
				}
				if (str1 == null) str1 = "";
				if (str2 == null) str2 = "";
				return str1.compareTo(str2);
			}
		});

		return mfgs;
	}


	/**
	 * Rebuilds every row. Passing true for bGrabPOs clears the fetch flag, so the next PO or price
	 * cell read fetches POs for the new rows. Passing false keeps the flag as it was, so POs
	 * already fetched are not fetched again for the rebuilt rows.
	 */
	public void update(
			UserContext context, boolean bGrabPOs, boolean bMergeResell)
		throws SQLException {
		this.context = context;
		this.bMergeResell = bMergeResell;
		if (bGrabPOs) bHavePOs = false;
		if (bMergeResell) {
			updateMergeResell(context);
		} else {
			updateSplitOutResell(context);
		}
	}

	/**
	 * Split grouping: sell lines and regular lines of the same manufacturer become separate rows.
	 * Regular and courtesy-quote lines are collected in hsC and sell lines in hsR, each keyed by
	 * manufacturer ID. Regular rows come first, then resell rows, and each block is sorted by
	 * name.
	 */
	void updateSplitOutResell(UserContext context) throws SQLException {

		vLines.clear();
		Hashtable hsR = new Hashtable();
		Hashtable hsC = new Hashtable();
		for(int i = 0; i < quote.getRowCount(); i++) {
			CHSC_QUOTELINE line = quote.getLine(i);
			// No-quote lines and both kinds of note line never create a row.
			if (line.isNoQuote() || line.isNote() || line.isINote()) continue;
			// A courtesy-quote manufacturer gets a placeholder record named "CQ - " plus its ID
			// instead of a database lookup. Because hsC is shared with regular lines, whichever
			// line with that ID comes first decides whether the row shows the placeholder or the
			// stored manufacturer.
			if (line.isCourtesyQuote()
				&& line.getManufacturerID() != null
				&& line.getManufacturerID().trim().length() > 0) {
				if (hsC.get(line.getManufacturerID()) == null) {
					CHSC_MANUFACTURERS mfg
						 = CHSC_MANUFACTURERS_Factory.getInstance().
							newCHSC_MANUFACTURERS(context);
					mfg.setManufacturerID(line.getManufacturerID());
					mfg.setManufacturerName("CQ - " + line.getManufacturerID());
					if (mfg != null) {
						hsC.put(line.getManufacturerID(), mfg);
					}
				}
				continue;
			}
			// A blank or missing manufacturer ID adds no entry here; such lines are summed by the
			// Not Assigned row.
			if (bMergeResell == false && line.isSell() == false) {
				if (line.getManufacturerID() != null
						&& line.getManufacturerID().trim().length() > 0
						&& hsC.get(line.getManufacturerID()) == null) {
					CHSC_MANUFACTURERS mfg
						 = CHSC_MANUFACTURERS_Factory.getInstance().
							getManufacturer(context, line.getManufacturerID());
					if (mfg != null) {
						hsC.put(line.getManufacturerID(), mfg);
					}
				}
			} else {	
				if (line.getManufacturerID() != null
						&& line.getManufacturerID().trim().length() > 0
						&& hsR.get(line.getManufacturerID()) == null) {
					CHSC_MANUFACTURERS mfg
						 = CHSC_MANUFACTURERS_Factory.getInstance().
							getManufacturer(context, line.getManufacturerID());
					if (mfg != null) {
						hsR.put(line.getManufacturerID(), mfg);
					}
				}
			}
			
		} 	
		CHSC_MANUFACTURERS [] mfgsC = sortMFGs(hsC);
		for (int nMFG = 0; nMFG < mfgsC.length; nMFG++) {
			addMFGSummaryRow(
				false, mfgsC[nMFG],
				mfgsC[nMFG].getManufacturerID(),
				mfgsC[nMFG].getManufacturerName());
		}
		CHSC_MANUFACTURERS [] mfgsR = sortMFGs(hsR);
		for (int nMFG = 0; nMFG < mfgsR.length; nMFG++) {
			addMFGSummaryRow(
				true, mfgsR[nMFG],
				mfgsR[nMFG].getManufacturerID(),
				mfgsR[nMFG].getManufacturerName());
		}
		// unassigned
		if (quote.hasUnassigned(context) || quote.hasPureProfit()) {
			addMFGSummaryRow(false, null, null, "* Not Assigned");
		}
		fireListeners();
	}

	/**
	 * Merged grouping: all sell lines collapse into one row for the resell company, keyed by its
	 * BSID in the same table as the manufacturer IDs, and every other line is grouped by
	 * manufacturer. The entries are sorted together by name, so the resell row sits among the
	 * manufacturers alphabetically.
	 */
	void updateMergeResell(UserContext context) throws SQLException {

		vLines.clear();
		Hashtable hs = new Hashtable();
		for(int i = 0; i < quote.getRowCount(); i++) {
			CHSC_QUOTELINE line = quote.getLine(i);
			// A sell line adds the company whatever its manufacturer ID; if no company is found,
			// the sell lines get no row.
			if (line.isSell()) {
				if (getResellCompany() != null) {
					hs.put(
						getResellCompany().getBSID(),
						getResellCompany());
				}
			} else {
				if (line.getManufacturerID() != null
						&& line.getManufacturerID().trim().length() > 0
						&& hs.get(line.getManufacturerID()) == null) {
					CHSC_MANUFACTURERS mfg
						 = CHSC_MANUFACTURERS_Factory.getInstance().
							getManufacturer(context, line.getManufacturerID());
					if (mfg != null) {
						hs.put(line.getManufacturerID(), mfg);
					}
				}
			}
		}
		Object[] mfgs = new Object[hs.size()];
		int nNext = 0;
		for (Enumeration e = hs.keys(); e.hasMoreElements();) {
			mfgs[nNext++] = hs.get(e.nextElement());
		}
		Arrays.sort(mfgs, new Comparator() {
			public int compare(Object o1, Object o2) {
				String str1 = "";
				String str2 = "";
				if (o1 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m1 = (CHSC_MANUFACTURERS) o1;
					str1 = m1.getManufacturerName();
				} else if (o1 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m1 = (CHSC_BUYSELL_COMPANY) o1;
					str1 = m1.getCompanyName();
				}
				if (o2 instanceof CHSC_MANUFACTURERS) {
					CHSC_MANUFACTURERS m2 = (CHSC_MANUFACTURERS) o2;
					str2 = m2.getManufacturerName();
				}
				if (o2 instanceof CHSC_BUYSELL_COMPANY) {
					CHSC_BUYSELL_COMPANY m2 = (CHSC_BUYSELL_COMPANY) o2;
					str2 = m2.getCompanyName();
				}
				if (str1 == null) str1 = "";
				if (str2 == null) str2 = "";
				return str1.compareTo(str2);
			}
		});
		for (int nMFG = 0; nMFG < mfgs.length; nMFG++) {
			String strManufacturerID = null;
			String strManufacturerName = null;
			// Anything that is not a manufacturer record is the resell company, the only other
			// type put into hs.
			if (mfgs[nMFG] instanceof CHSC_MANUFACTURERS) {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) mfgs[nMFG];
				strManufacturerID = mfg.getManufacturerID();
				strManufacturerName = mfg.getManufacturerName();
				boolean bResell = false;
				addMFGSummaryRow(
					bResell,
					mfg, strManufacturerID, strManufacturerName);
			} else {
				strManufacturerID = getResellCompany().getBSID();
				strManufacturerName = getResellCompany().getCompanyName();
				boolean bResell = true;
				addMFGSummaryRow(
					bResell,
					null, strManufacturerID, strManufacturerName);
			}
		}
		// unassigned
		if (quote.hasUnassigned(context)) {
			addMFGSummaryRow(false, null, null, "* Not Assigned");
		}
		fireListeners();
	}

	/**
	 * Null counts as absent rather than zero, so add(null, null) stays null.
	 */
	BigDecimal add(BigDecimal bd1, BigDecimal bd2) {
		if (bd1 == null) return bd2;
		if (bd2 == null) return bd1;
		return bd1.add(bd2);
	}

	BigDecimal add(BigDecimal bd1, BigDecimal bd2, BigDecimal bd3) {
		return add(add(bd1, bd2), bd3);
	}

	BigDecimal divide(BigDecimal bd1, BigDecimal bd2) {
		if (bd1 == null || bd2 == null) return null;
		if (bd2.doubleValue() == 0) return null;
		// The second argument is a rounding mode (half up), not a scale. The result keeps the dividend's scale,
		// so 10.00 / 3 gives 3.33. A null input or a zero divisor gives null.
		return bd1.divide(bd2,BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Unlike add, a null factor yields zero, so a missing count drops the line from the sum.
	 */
	BigDecimal multiply(BigDecimal bd1, BigDecimal bd2) {
		if (bd1 == null || bd2 == null) return Constants.bd0;
		return bd1.multiply(bd2);
	}

	/**
	 * Prefers the distributor count table whenever one is set, even for a null line. Without it, a
	 * null line counts as zero and any other line uses its base quantity.
	 */
	BigDecimal getCount(DistributorTableModelCounts counts, CHSC_QUOTELINE line) {
		if (counts != null) {
			return counts.getCount(line);
		}
		if (line == null) return Constants.bd0;
		return line.getBaseQuantity();
	}

	/**
	 * Sums one row by walking every quote line and keeping those that belong to it, then appends
	 * the row to vLines. Because rows are appended, callers add them in display order. The
	 * distributor and counts set beforehand decide the price column, the lamp handling, the markup
	 * and the quantities.
	 */
	public void addMFGSummaryRow(
		boolean bResell, CHSC_MANUFACTURERS mfg,
		String strManufacturerID,
		String strManufacturerName) throws SQLException  {
		// Without a distributor, lamps are included and the default price column is used; a
		// distributor supplies both from its own settings.
		boolean bLamps = true;
		// default price column when no distributor is set
		int nColumn = 18;
		if (qd != null) {
			bLamps = qd.includeLamps();
			nColumn = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
		}

		BigDecimal bdPrice = Constants.bd0;
		BigDecimal bdCommission = Constants.bd0;
		BigDecimal bdOverage = Constants.bd0;
		BigDecimal bdMarkup = Constants.bd0;
		BigDecimal bdNet = Constants.bd0;
		BigDecimal bdCost = Constants.bd0;
		BigDecimal bdTotalWeight = Constants.bd0;
		String strOption = null;
		boolean bInHide = false;
		boolean bHadOption = false;
		// Global preference that, for resell rows, replaces the summed markup with the company's
		// net profit after overhead.
		boolean bAdjustOverhead = quote.getGlobalPreference(
				"QUOTE_HEADER_INCLUDE_OVERHEAD","N").equals("Y");

		// A positive distributor markup m becomes the factor 1/((100-m)/100), so 20 gives 1/0.8 =
		// 1.25. A zero or negative markup is turned into null, which turns the factor off.
		BigDecimal bdDMarkup = (qd == null ? null : qd.getMarkup());
		if (bdDMarkup != null && bdDMarkup.doubleValue() <= 0) {// not > 0
			bdDMarkup = null;
		} else if (bdDMarkup != null && bdDMarkup.doubleValue() > 0) {
			bdDMarkup = new BigDecimal(
					1.00 / ((100.00 - bdDMarkup.doubleValue())/ 100.00));
		}

		for (int i = 0; i < quote.getRowCount(); i++) {
			CHSC_QUOTELINE line = quote.getLine(i);
			// An option header line starts a group. The lines after it are skipped until the next
			// header unless the header's kind has its bit set in nOpts. The header itself is never
			// summed. With the default 5, a header for which only isOptionWon is true hides its
			// group.
			if (line.isOptionAny()) {
				bInHide = true;
				if ((nOpts & 1) > 0 && line.isOption()) {
					bInHide = false;
				} else if ((nOpts & 2) > 0 && line.isOptionWon()) {
					bInHide = false;
				} else if ((nOpts & 4) > 0 && line.isOptionHidden()) {
					bInHide = false;
				}
				strOption = null;
				bHadOption = true;
				strOption = line.getPartNumber();
				continue;
			}
			if (bInHide == false) {
				boolean bLineResell = line.isSell();
				boolean bAddLine = false;
				// Merged mode: the resell row takes every sell line whatever its manufacturer, the
				// Not Assigned row takes non-sell lines with a blank ID, and a manufacturer row
				// takes non-sell lines with its ID.
				if (bMergeResell) {
					bAddLine = (
							(bResell && bLineResell)
							|| (
									!bLineResell
									&& strManufacturerID == null
									&& StringExtras.isBlankNULL(line.getManufacturerID()))
							|| // normal add
							(!bLineResell
									&& strManufacturerID != null
									&& line.getManufacturerID() != null
									&& line.getManufacturerID().equals(strManufacturerID))
							);
				} else {
					// Split mode: the Not Assigned row takes any line with a blank ID, sell or
					// not, and a manufacturer row takes lines with its ID whose sell flag matches
					// the row's.
					bAddLine = (
							(strManufacturerID == null
									&& StringExtras.isBlankNULL(line.getManufacturerID()))
							|| // normal add
							(strManufacturerID != null
									&& line.getManufacturerID() != null
									&& line.getManufacturerID().equals(strManufacturerID)
									&& bResell == bLineResell)
							);
				}

				// Kit header lines are not summed; a kit's value is counted through its accessory
				// and component lines.
				if (bAddLine && line.isKit() == false) {
					// Accessories and kit components, with lamps included only when bLamps is set,
					// are scaled by the quantity of their kit; a component with no kit line adds
					// nothing because of the lineKit null check.
					if (line.isAcc() || line.isKitComponentOrLamp(bLamps)) {
						CHSC_QUOTELINE lineKit = line.getKit();
						if (getCount(counts, lineKit) != null) {
							if (lineKit != null) {
								BigDecimal bd = multiply(line.getTotalPrice(nColumn), getCount(counts, lineKit));
								bdPrice = add(bdPrice, bd);
								bd = multiply(line.getTotalCommission(bLamps, nColumn), getCount(counts, lineKit));
								bdCommission = add(bdCommission, bd);
								bd = multiply(line.getTotalOverageSplit(nColumn), getCount(counts, lineKit));
								bdOverage = add(bdOverage, bd);

								// A non-sell line's net comes from the COL2_MFG_OPRICE column when
								// the line has overage, and from the row's price column otherwise.
								// For example, with 2 kits and an overage split of 5 per kit, bd
								// is 10, so the net adds the COL2_MFG_OPRICE total times 2.
								if (!line.isSell()) {
									if (bd.doubleValue() > 0) { 
										bd = multiply(line.getTotalPrice(CHSC_QUOTE.COL2_MFG_OPRICE), getCount(counts, lineKit));
										bdNet = add(bdNet, bd);
									} else {
										bd =multiply(line.getTotalPrice(nColumn), getCount(counts, lineKit));
										bdNet = add(bdNet, bd);
									}
								}


								// The cost is taken for the kit's count and then multiplied by
								// this component's own count.
								bd = line.getTotalCost(getCount(counts, lineKit));
								bd = multiply(line.getTotalCost(getCount(counts, lineKit)), getCount(counts, line));
								bdCost = add(bdCost, bd);
								bd = multiply(line.getTotalMarkup(nColumn), getCount(counts, lineKit));
								bdMarkup = add(bdMarkup, bd);
							}
						}
					} else {
						// Plain lines pass their count and the distributor markup factor into the
						// line's own totals; overage is computed without the markup factor.
						BigDecimal bdCount = (counts == null ? line.getBaseQuantity() : counts.getCount(line));
						BigDecimal bd = line.getTotalPrice(nColumn, bdCount, bdDMarkup);
						bdPrice = add(bdPrice, bd);
						bd = line.getTotalCommission(bLamps,nColumn, bdCount, bdDMarkup);
						bdCommission = add(bdCommission, bd);
						bd = line.getTotalMarkup(nColumn, bdCount, bdDMarkup);
						bdMarkup = add(bdMarkup, bd);
						bd = line.getTotalOverageSplit(nColumn, bdCount, null);
						bdOverage = add(bdOverage, bd);
						if (!line.isSell()) {
							// Same net rule as for components, except that the overage case reads
							// price column 11 instead of COL2_MFG_OPRICE.
							if (bd.doubleValue() > 0) { 
								bd = line.getTotalPrice(11, bdCount, bdDMarkup);
								bdNet = add(bdNet, bd);
							} else {
								bd = line.getTotalPrice(nColumn, bdCount, bdDMarkup);
								bdNet = add(bdNet, bd);
							}
						}
						bd = line.getTotalCost(bdCount);
						bdCost = add(bdCost, bd);
					}
				}
			}
		}
		// The overhead adjustment applies only to resell rows, and only when the preference is Y
		// and a company is found.
		if (bAdjustOverhead && bResell
				&& getResellCompany() != null && bdMarkup != null) {
			NetEarnings ne = getResellCompany().getNetFromProfitSell(bdMarkup, bdPrice);
			bdMarkup = ne.getNetProfit();
		}

		// A merged resell row is built around the company. Every other row, Not Assigned included,
		// is built around a manufacturer record, which is loaded by ID when the caller passed
		// none.
		if (bResell && bMergeResell) {
			ManufacturerSummaryModelRow msm
				= new ManufacturerSummaryModelRow(
						quote,
						getResellCompany(),
						bdPrice,
						bdCommission, bdOverage, bdMarkup, bdNet, bdCost,
						bdTotalWeight);
			vLines.addElement(msm);
		} else {
			if (mfg == null) {
				mfg = CHSC_MANUFACTURERS_Factory.getInstance().
					getManufacturer(context, strManufacturerID);
			}
			ManufacturerSummaryModelRow msm
				= new ManufacturerSummaryModelRow(
						quote,
						bResell, mfg,
						bdPrice,
						bdCommission, bdOverage, bdMarkup, bdNet, bdCost,
						bdTotalWeight);
			vLines.addElement(msm);
		}
	}


	/**
	 * Keeps the owning component for message dialogs. For applications that are not rep, it
	 * renumbers the static column indexes to a 13-column layout. Commission, overage, profit, net
	 * price and MFG quote are set to 0, the name column's index, and the remaining columns are
	 * packed after earnings, so cost becomes 3 and MFG WWW becomes 12.
	 */
	public ManufacturerSummaryModel(
			Component cmp, CHSC_QUOTE quote) throws SQLException {

		this.cmp = cmp;
		this.quote = quote;
		cewResell.setRendererBG(Color.GREEN);
		if (!ixraren.chs.specialization.Specialization.getApplication().isRep()) {
			COL_NAME = 0;
		    COL_TOTAL_PRICE = COL_NAME + 1;
			COL_TOTAL_EARNINGS = COL_TOTAL_PRICE + 1;

			COL_NET_COMMISSION = 0;
			COL_NET_OVERAGE = 0;
			COL_NET_MARKUP = 0;
			COL_NET_PRICE = 0;

			COL_NET_COST = COL_TOTAL_EARNINGS + 1;
			COL_ALLOWANCE_PRICE = COL_NET_COST + 1;
			COL_QUOTE = 0;
			COL_FRT_ALLOWED = COL_ALLOWANCE_PRICE + 1;
			COL_PO = COL_FRT_ALLOWED + 1;
			COL_PONOTES = COL_PO + 1;
			COL_PO_SALES_TOTAL = COL_PONOTES + 1;
			COL_PO_COMM_TOTAL = COL_PO_SALES_TOTAL + 1;
			COL_SELECTED = COL_PO_COMM_TOTAL + 1;
			COL_MFG_NOTES = COL_SELECTED + 1;
			COL_MFG_WWW = COL_MFG_NOTES + 1;

			COL_COUNT = COL_MFG_WWW + 1;
		}
	}

	/**
	 * Optional view-to-model column mapping, used only by the combo callbacks; the TableModel
	 * methods already receive model columns.
	 */
	ProjectionModel pm = null;
	public void set(ProjectionModel pm) {
		this.pm = pm;
	}

	public int getRowCount() {
		return vLines.size();
	}
	public int getColumnCount() {
		return COL_COUNT;
	}
	/**
	 * The checks run in order, and COL_NAME is tested before the columns that can be 0, so column
	 * 0 is always named Manufacturer.
	 */
	public String getColumnName(int nCol) {
		if (nCol == COL_SELECTED) return "Chk";
		if (nCol == COL_NAME) return "Manufacturer";
		if (nCol == COL_TOTAL_PRICE) return "Total Price";
		if (nCol == COL_TOTAL_EARNINGS) return "Earnings";
		if (nCol == COL_NET_COMMISSION) return "Commission";
		if (nCol == COL_NET_OVERAGE) return "Overage";
		if (nCol == COL_NET_MARKUP) return "Profit";
		if (nCol == COL_NET_PRICE) return "Net";



		if (nCol == COL_NET_COST) {
			return "Cost";
		}
		if (nCol == COL_ALLOWANCE_PRICE) return "$Freight Allowed";
		if (nCol == COL_QUOTE) return "MFG Quote";
		if (nCol == COL_FRT_ALLOWED) return "Freight Is";
		if (nCol == COL_PO) return "PO Number";
		if (nCol == COL_PONOTES) return "PO Notes";
		if (nCol == COL_PO_SALES_TOTAL) return "PO Total";
		if (nCol == COL_PO_COMM_TOTAL) return "PO Earnings";

		if (nCol == COL_MFG_NOTES) return "MFG Notes";
		if (nCol == COL_MFG_WWW) return "MFG WWW";

		return "";
	}
	/**
	 * Returns editor and renderer classes rather than value types; any column not listed falls
	 * back to String.
	 */
	public Class getColumnClass(int nCol) {
		if (nCol == COL_SELECTED) return CheckEditor.class;
		if (nCol == COL_NAME) return TextEditor.class;
		if (nCol == COL_QUOTE || nCol == COL_PO) return TextEditorUC.class;
		if (nCol == COL_FRT_ALLOWED) return ComboCenterTextEditor.class;

		if (nCol == COL_PONOTES) return LargeTextEditor.class;
		if (nCol == COL_TOTAL_PRICE || nCol == COL_NET_COMMISSION
			|| nCol == COL_NET_OVERAGE || nCol == COL_NET_MARKUP
			|| nCol == COL_NET_PRICE || nCol == COL_NET_COST
			|| nCol == COL_TOTAL_EARNINGS) {
			return CurrencyEditor.class;
		}
		if (nCol == COL_ALLOWANCE_PRICE) {
			return ProgressBarCellEditor.class;
		}
		if (nCol == COL_PO_SALES_TOTAL) return CurrencyEditor.class;
		if (nCol == COL_PO_COMM_TOTAL) return CurrencyEditor.class;
		if (nCol == COL_MFG_NOTES) return ButtonEditor.class;
		if (nCol == COL_MFG_WWW) return ButtonEditor.class;
		return "".getClass();
	}
	/**
	 * Quote and PO notes are editable only on non-resell rows. Freight terms and the PO number are
	 * also editable on resell rows once the resell company has been cached in co. The notes and
	 * website columns report editable, and setValueAt on them opens the notes or the website
	 * instead of storing anything.
	 */
	public boolean isCellEditable(int nRow, int nCol) {
		if (nCol == COL_SELECTED) return true;
		if (nCol == COL_NAME) return false;
		if (nCol == COL_QUOTE) {
			return getLine(nRow).bResell == false;
		}
		if (nCol == COL_FRT_ALLOWED) {
			return (getLine(nRow).bResell == false) || (co != null);
		}
		if (nCol == COL_PO) {
			return (getLine(nRow).bResell == false) || (co != null);
		}
		if (nCol == COL_PONOTES) return getLine(nRow).bResell == false;
		if (nCol == COL_TOTAL_PRICE) {
			return false;
		}
		if (nCol == COL_NET_COMMISSION) return false;
		if (nCol == COL_NET_OVERAGE) return false;
		if (nCol == COL_NET_MARKUP) return false;
		if (nCol == COL_NET_PRICE) return false;
		if (nCol == COL_NET_COST) {
			return false;
		}
		if (nCol == COL_TOTAL_EARNINGS) {
			return false;
		}
		if (nCol == COL_ALLOWANCE_PRICE) return false;
		if (nCol == COL_PO_SALES_TOTAL) return false;
		if (nCol == COL_PO_COMM_TOTAL) return false;
		if (nCol == COL_MFG_NOTES) return true;
		if (nCol == COL_MFG_WWW) return true;
		return false;
	}
	/**
	 * Only the upper bound is checked; any row past the last one gives zero.
	 */
	public BigDecimal getTotalPrice(int nRow) {
		if (nRow < this.getRowCount()) {
			return getLine(nRow).getTotalPrice();
		} else {
			return Constants.bd0;
		}
	}
	public BigDecimal getTotalEarnings(int nRow) {
		return getLine(nRow).getTotalEarnings();
	}
	public BigDecimal getNetOverage(int nRow) {
		return getLine(nRow).getNetOverage();
	}
	public BigDecimal getNetCommission(int nRow) {
		return getLine(nRow).getNetCommission();
	}
	public BigDecimal getNetMarkup(int nRow) {
		return getLine(nRow).getNetMarkup();
	}
	/**
	 * Builds the cell value from the row, then post-processes it. Reading the PO, price and PO
	 * total columns starts the one-time PO fetch, so a first paint can show totals without PO data
	 * until listeners are notified.
	 */
	public Object getValueAt(int nRow, int nCol) {
		Object o = null;

		ManufacturerSummaryModelRow row = getLine(nRow);
		if (nCol == COL_SELECTED) {
			o = row.getSelected();
		} else if (nCol == COL_NAME) {
			o = row.getName();
		} else if (nCol == COL_QUOTE) {
			o = row.getQuote();
		} else if (nCol == COL_FRT_ALLOWED) {
			// A resell row shows "-" for freight terms until the resell company has been cached;
			// this returns early and skips the green resell wrapper.
			if (getLine(nRow).bResell && co == null) {
				return "-";
			}
			o = row.getFreightIs();
		} else if (nCol == COL_PO) {
			grabPOs();
			if (row.qm == null) {
				o = null;
			} else if (row.getPOSales() != null
					&& row.getTotalPrice() != null
					&& row.getPOSales().compareTo(row.getTotalPrice()) > 0) {
				cew.setValue(row.qm.getPONumber());
				cew.setToolTipText("PO totals are greater than value quoted!");
				o = cew;
			} else {
				o = row.qm.getPONumber();
			}
		} else if (nCol == COL_PONOTES) {
			if (row.qm == null) {
				o = null;
			} else {
				o = row.qm.getPONotes();
			}
		} else if (nCol == COL_TOTAL_PRICE) {
			grabPOs();
			if (row.getPOSales() != null
					&& row.getTotalPrice() != null
					&& row.getPOSales().compareTo(row.getTotalPrice()) > 0) {
				cew.setValue(row.getTotalPrice());
				cew.setToolTipText("PO totals are greater than value quoted!");
				o = cew;
			} else {
				o = row.getTotalPrice();
			}
		} else if (nCol == COL_NET_COMMISSION) {
			o = row.getNetCommission();
		} else if (nCol == COL_NET_OVERAGE) {
			o = row.getNetOverage();
		} else if (nCol == COL_NET_MARKUP) {
			o = row.getNetMarkup();
		} else if (nCol == COL_NET_PRICE) {
			o = row.getNetPrice();
		} else if (nCol == COL_NET_COST) {
			o = row.getNetCost();
		} else if (nCol == COL_TOTAL_EARNINGS) {
				o = row.getTotalEarnings();
		} else if (nCol == COL_ALLOWANCE_PRICE) {
			// The freight allowance cell holds a logic object rather than a number. Resell rows
			// use the quote's BSID and pass net cost as both the sell and the net price. Other
			// rows use the manufacturer with its total and net price. Any failure is logged and
			// leaves the cell null.
			try {
				FreightAllowanceLogic fal = new FreightAllowanceLogic(context);
				if (row.isResell()) {
					fal.setBSID(quote.getBSID());
					fal.setTotalSellPrice(row.getNetCost());
					fal.setTotalNetPrice(row.getNetCost());
				} else {
					fal.setManufacturerID(row.getManufacturerID());
					fal.setTotalSellPrice(row.getTotalPrice());
					fal.setTotalNetPrice(row.getNetPrice());
				}
				o = fal;
			} catch (Exception ex) {
				Debug.log(ex);
			}
		} else if (nCol == COL_PO_SALES_TOTAL) {
			grabPOs();
			if (row.qm == null) {
				o = null;
			} else if (row.getPOSales() != null
					&& row.getTotalPrice() != null
					&& row.getPOSales().compareTo(row.getTotalPrice()) > 0) {
				cew.setValue(row.getPOSales());
				cew.setToolTipText("PO totals are greater than value quoted!");
				o = cew;
			} else {
				o = row.getPOSales();
			}
		} else if (nCol == COL_PO_COMM_TOTAL) {
			grabPOs();
			if (row.qm == null) {
				o = null;
			} else {
				o = row.getPOEarnings();
			}
		}

		// Values already wrapped in a marker editor, and the allowance cell, are left as they are.
		// Otherwise every non-check cell of a resell row is wrapped in the green editor, so resell
		// rows never get the notes or website substitution below.
		if (o instanceof ColorableEditorMarker == false
				&& nCol != COL_ALLOWANCE_PRICE) {
			if (nCol != COL_SELECTED && row.isResell()) {
				cewResell.setValue(o);
				o = cewResell;
			} else if (nCol == COL_MFG_NOTES) {
				// The notes cell shows the manufacturer's internal notes only when they are
				// present; otherwise it keeps null.
				CHSC_MANUFACTURERS mfg = getLine(nRow).getManufacturer();
				if (mfg != null
						&& mfg.getInternalNotes() != null
						&& mfg.getInternalNotes().length() > 0) {
					o = mfg.getInternalNotes();
				}
			} else if (nCol == COL_MFG_WWW) {
				CHSC_MANUFACTURERS mfg = getLine(nRow).getManufacturer();
				if (mfg != null) {
					o = mfg.getWWW();
				}
			}
		}

		return o;
	}

	public String getManufacturerID(int n) {
		return getLine(n).getManufacturerID();
	}

	/**
	 * Status codes L and W mark loss and win; a null status is neither.
	 */
	public boolean isLoss(int n) {
		return getLine(n).getStatus() != null
				&& getLine(n).getStatus().equals("L");
	}

	public boolean isWin(int n) {
		return getLine(n).getStatus() != null
				&& getLine(n).getStatus().equals("W");
	}

	public void setWin(int n) {
		getLine(n).setStatus("W");
	}

	/**
	 * Time of the last button action, shared by the notes and website columns, so a second action
	 * within 100 ms is ignored whichever of the two columns it comes from.
	 */
	long nLastTime = 0;
	/**
	 * Writes user edits into the row. The name and computed columns ignore writes, and the two
	 * button columns act instead of storing a value.
	 */
	public void setValueAt(Object aValue, int nRow, int nCol) {
		if (nCol == COL_SELECTED) {
			getLine(nRow).setSelected((Boolean) aValue);
		} else if (nCol == COL_NAME) {
			;
		} else if (nCol == COL_QUOTE) {
			getLine(nRow).setQuote((String) aValue);
		} else if (nCol == COL_FRT_ALLOWED) {
			getLine(nRow).setFreightIs((String) aValue);
		} else if (nCol == COL_PO) {
			getLine(nRow).setPONumber((String) aValue);
		} else if (nCol == COL_PONOTES) {
			getLine(nRow).setPONotes((String) aValue);
		} else if (nCol == COL_TOTAL_PRICE
				|| nCol == COL_NET_COMMISSION || nCol == COL_NET_OVERAGE
				|| nCol == COL_NET_MARKUP || nCol == COL_NET_PRICE
				|| nCol == COL_NET_COST
				|| nCol == COL_TOTAL_EARNINGS
				|| nCol == COL_ALLOWANCE_PRICE
				|| nCol == COL_PO_SALES_TOTAL
				|| nCol == COL_PO_COMM_TOTAL) {
			;
		} else if (nCol == COL_MFG_NOTES) {
			long nTime = System.currentTimeMillis();
			if (nTime > nLastTime + 100) {
				nLastTime = nTime;
				final CHSC_MANUFACTURERS mfg
					= getLine(nRow).getManufacturer();
				if (mfg != null
						&& mfg.getInternalNotes() != null
						&& mfg.getInternalNotes().length() > 0) {
					// The dialog is shown later on the event thread, so this edit call returns
					// first.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							Message.msg(cmp,
									"Internal notes for: "
									+ mfg.getManufacturerName(),
									mfg.getInternalNotes());
						}
					});
				}
			}
		} else if (nCol == COL_MFG_WWW) {
			long nTime = System.currentTimeMillis();
			if (nTime > nLastTime + 100) {
				nLastTime = nTime;
				CHSC_MANUFACTURERS mfg = getLine(nRow).getManufacturer();
				if (mfg != null) {
					Internet.surfURL(mfg.getWWW());
				}
			}
		}
	}

	/**
	 * Listeners are kept in insertion order; a listener added twice is notified twice.
	 */
	Vector vListeners = new Vector();
	public void addTableModelListener(TableModelListener l) {
		vListeners.add(l);
	}
	public void removeTableModelListener(TableModelListener l) {
		vListeners.remove(l);
	}

	/**
	 * The event carries no row range, which signals that every row may have changed.
	 */
	void fireListeners() {
		if (vListeners.size() > 0) {
			TableModelEvent e = new TableModelEvent(this);
			for (int i = 0; i < vListeners.size(); i++) {
				TableModelListener tml = (TableModelListener) vListeners.get(i);
				tml.tableChanged(e);
			}
		}
	}

	/**
	 * Event for the single cell at row nRow and column nCol.
	 */
	void fireListeners(int nRow, int nCol) {
		if (vListeners.size() > 0) {
			TableModelEvent e = new TableModelEvent(this, nRow, nRow, nCol);
			for (int i = 0; i < vListeners.size(); i++) {
				TableModelListener tml = (TableModelListener) vListeners.get(i);
				tml.tableChanged(e);
			}
		}
	}
}
