/*
 * Loads a delimited price-list file into a manufacturer parts list. The constructor sets up a name
 * and description from the database time, used only if the list turns out to be new. process(File)
 * finds or creates the list, then process(File, list) does the import: it saves the list, reads a
 * mode directive from the first line and a header row from the second, then sends each data row
 * through a ListManager that is positioned on one part, filled from whichever columns exist, and
 * saved. saveAttachment stores the raw file on the list held in the field.
 */
package ixraren.chs.plu.loader;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.plu.PriceListEditor;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST_Node;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.io.Delimited;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.Vector;

import norian.io.RWFile;
import norian.util.Debug;

public class ProcessFile {
	/**
	 * Import modes, chosen from the text of the file's first line; MODE_NONE means no directive
	 * matched, and then no rows are read.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_UPDATE_ONLY = 1;
	public static final int MODE_ADD_UPDATE = 2;
	public static final int MODE_REPLACE = 3;
	
	/**
	 * Parent for the price-list editor that opens after a successful import; when null the editor
	 * is not opened.
	 */
	Component cmp;
	UserContext context;
	CHSC_MANUFACTURERS mfg;
	/**
	 * Target list; may start null, in which case process(File) fills it in, and saveAttachment
	 * attaches to whatever it holds.
	 */
	CHSC_MANUFACTURER_PARTS_LIST list;
	String strName;
	String strDescription;
	
	public ProcessFile(Component cmp, UserContext context,
			CHSC_MANUFACTURERS mfg, CHSC_MANUFACTURER_PARTS_LIST list) {
		this.cmp = cmp;
		this.context = context;
		this.mfg = mfg;
		this.list = list;
		
		// Both strings are built once, from the database time, so every list created by this
		// instance gets the same timestamp.
		String strNow = Styles.getInstance().DFormat(DBObject.getDBTime(null));
		strName = "Loaded: " + strNow;
		strDescription = "Price list was downloaded on " + strNow + ".";
	}
	/**
	 * Returns the index of the first header that starts with str, or -1; a trailing colon in the
	 * prefix keeps "P1:" from matching "P10:".
	 */
	int findHeader(Delimited del, String str) {
		String[] strs = del.getHeaders();
		for (int nIndex = 0; nIndex < strs.length; nIndex++) {
			if (strs[nIndex].startsWith(str))
				return nIndex;
		}
		return -1;
	}
	/**
	 * One price level found in the header row: nPrice is its price column and nCommission its
	 * commission column, or -1 when the file has none.
	 */
	public class FilePriceLevel {
		String strName;
		int nPrice;
		int nCommission;
		
		FilePriceLevel(String strName, int nPrice, int nCommission) {
			this.strName = strName;
			this.nPrice = nPrice;
			this.nCommission = nCommission;
		}
		void update(ListManager manager, Delimited del) {
			// A missing commission column gives zero commission rather than leaving the old value
			// in place.
			BigDecimal bd = nCommission < 0 ? Constants.bd0 : del.getBigDecimal(nCommission);
			manager.setPrice(strName, del.getBigDecimal(nPrice), bd);
		}
	}
	public static final int MAX_COLS = 25;
	/**
	 * Scans the prefixes "P0:" to "P24:" in order and pairs each found price column with the
	 * matching "C<n>:" column; for example, headers "P1:List", "C1:List", "P2:Net" give two
	 * levels, the second with no commission column.
	 */
	FilePriceLevel[] getLevels(Delimited del) {
		Vector v = new Vector();
			
		for (int nCol = 0; nCol < MAX_COLS; nCol++) {
			String strL = "P" + nCol + ":";
			int nL = findHeader(del, strL);
			if (nL >= 0) {
				String strHDR = del.getHeader(nL);
				strL = strHDR.substring(strL.length(), strHDR.length());
				
				String strLC = "C" + nCol + ":";
				int nLC = findHeader(del, strLC);
				
				v.add(new FilePriceLevel(strHDR, nL, nLC));
			}
		}
		
		FilePriceLevel[] levels = new FilePriceLevel[v.size()];
		for (int nIndex = 0; nIndex < levels.length; nIndex++) 
			levels[nIndex] = (FilePriceLevel) v.get(nIndex);
		
		return levels;
	}
	
	/**
	 * Without a list, uses the manufacturer's orders parts list, and creates a new node for the
	 * manufacturer only when that lookup gives null.
	 */
	public boolean process(File file) throws Exception {
		if (list == null)
			list = CHSC_MANUFACTURER_PARTS_LIST_Node.getNode(context, 
					mfg.getOrdersPartsListDBID(context), 
					mfg.getOrdersPartsListIDN(context));
		
		if (list == null)
			list = new CHSC_MANUFACTURER_PARTS_LIST_Node(context, mfg);
		
		return process(file, list);
	}
	
	public boolean process(File file, CHSC_MANUFACTURER_PARTS_LIST list) 
	throws Exception {
		Debug.getInstance().log(0, "Starting Import of " + file.getAbsolutePath());
		boolean bProcessed = false;
		
		// The list is saved before the file is read, so it exists in the database even when the
		// file holds no usable directive or headers.
		if (list.isNew()) {
			list.setName(strName);
			list.setDescription(strDescription);
		}
		list.save(context.getAnyConnection());
		
		Delimited del = new Delimited(new FileReader(file));
		try {
			boolean bUpdateOnly = false;
			// The first line's first column is the directive; an empty file or a blank first line
			// returns false without touching any part.
			if ((del.readLine() != null) &&
					del.countColumns() > 0) {
				String strDirective = del.get(0);
				int nMode = MODE_NONE;
				
				// Checked in this order using contains, so text like "MODE: ADD/UPDATE" selects
				// MODE_ADD_UPDATE, and "UPDATE ONLY" wins over the others.
				if (strDirective.contains("UPDATE ONLY")) {
					bUpdateOnly = true;
					nMode = MODE_UPDATE_ONLY;
				} else if (strDirective.contains("ADD/UPDATE")) {
					nMode = MODE_ADD_UPDATE;
				} else if (strDirective.contains("REPLACE")) {
					nMode = MODE_REPLACE;
				}

				if (nMode != MODE_NONE) {
					ListManager manager = new ListManager(context, list);
					
					// The second line must be a header row that includes PartNumber; from this
					// point the import counts as processed, even if no data rows follow.
					if (del.readHeaders()
							&& del.getHeader("PartNumber") >= 0) {
						bProcessed = true;
						
						// Every optional column index is -1 when its header is absent, and the
						// matching part field is then left as it was.
						int nAdderCodes = del.getHeader("AdderCodes");
						int nDescription = del.getHeader("Description");
						int nMFGClassID = del.getHeader("MFGClassID");
						int nStandardCarton = del.getHeader("StandardCarton");
						int nStock = del.getHeader("Stock");
						int nUnitQuantity = del.getHeader("UnitQuantity");
						int nUnitWeight = del.getHeader("UnitWeight");
						int nUPC = del.getHeader("UPC");
						int nSubstitutionNotes = del.getHeader("SubstitutionNotes");
						int nMFGPart = del.getHeader("MFGPart");
						int nFreightClass = del.getHeader("FreightClass");
						int nEffectiveStart = del.getHeader("EffectiveStart");
						int nEffectiveEnd = del.getHeader("EffectiveEnd");
						int nOverageSplit = del.getHeader("OverageSplit");
						int nCartonLength = del.getHeader("CartonLength");
						int nCartonWidth = del.getHeader("CartonWidth");
						int nCartonHeight = del.getHeader("CartonHeight");
						int nSKU = del.getHeader("SKU");
						int nPartQuantity = del.getHeader("PartQuantity");
						int nMFGWarehouse = del.getHeader("MFGWarehouse");
						int nVoltage = del.getHeader("Voltage");
						int nFinish = del.getHeader("Finish");
						int nWLamp = del.getHeader("WLamp");
						int nMFGQuote = del.getHeader("MFGQuote");
						int nProgram = del.getHeader("Program");
						int nShowInPriceBook = del.getHeader("ShowInPriceBook");
						
						int nBookPrice = del.getHeader("BookPrice");
						int nBookCommission = del.getHeader("BookCommission");
						
						FilePriceLevel[] fpls = getLevels(del);
						
						int nRows = 0;
						while (del.readLine() != null) {
							boolean	bExisting = false;
							
							// Rows with a blank part number are skipped before nRows is counted;
							// rows skipped later, by REPLACE or update-only, are still counted.
							String strPartNumber = del.get("PartNumber");
							if (StringExtras.isBlankNULL(strPartNumber)) 
								continue;
							nRows++;
							
							// In REPLACE mode a row also needs NewPartNumber. getOrClone's code 2
							// skips the row, code 1 saves the manager before repositioning, and
							// any other code leaves bExisting false.
							if (nMode == MODE_REPLACE) {
								String strNewPartNumber = del.get("NewPartNumber");
								if (StringExtras.isBlankNULL(strNewPartNumber)) 
									continue;
	
								int nAction = manager.getOrClone(strPartNumber, strNewPartNumber);
								switch (nAction) {
								case 0:
									bExisting = manager.setPartNumber(strPartNumber);
									break;
								case 1:
									manager.save();
									bExisting = manager.setPartNumber(strPartNumber);
									break;
								// ignore this case
								case 2:
									continue;
								}
							} else 
								bExisting = manager.setPartNumber(strPartNumber);
							
							if (bUpdateOnly && !bExisting) 
								continue;
							// in update-only mode, parts not already in the list are skipped
							
							if (nDescription >= 0)
								manager.setDescription(del.get(nDescription));
							if (nAdderCodes >= 0)
								manager.setAdderCodes(del.get(nAdderCodes));
							if (nMFGClassID >= 0)
								manager.setMFGClassID(del.get(nMFGClassID));
							if (nStandardCarton >= 0)
								manager.setStandardCarton(del.getBigDecimal(nStandardCarton));
							if (nStock >= 0)
								manager.setStock(del.get(nStock));
							if (nFreightClass >= 0)
								manager.setFreightClass(del.get(nFreightClass));
							if (nUnitQuantity >= 0) 
								manager.setUnitQuantity(del.get(nUnitQuantity));
							if (nUnitWeight >= 0)
								manager.setUnitWeight(del.getBigDecimal(nUnitWeight));
							if (nUPC >= 0)
								manager.setUPC(del.get(nUPC));
							if (nMFGPart >= 0)
								manager.setMFGPartNumber(del.get(nMFGPart));
							// Substitution notes are written only when non-blank, so an empty cell
							// keeps existing notes; other text columns are copied even when empty.
							if (nSubstitutionNotes >= 0) {
								String strSN = del.get(nSubstitutionNotes);
								if (!StringExtras.isBlankNULL(strSN))
									manager.setSubstitutionNotes(strSN);
							}
							if (nSKU >= 0)
								manager.setSKU(del.get(nSKU));
							if (nPartQuantity >= 0)
								manager.setPartQuantity(del.get(nPartQuantity));
							if (nMFGWarehouse >= 0)
								manager.setMFGWarehouse(del.get(nMFGWarehouse));
							if (nVoltage >= 0)
								manager.setVoltage(del.get(nVoltage));
							if (nFinish >= 0)
								manager.setFinish(del.get(nFinish));
							if (nWLamp >= 0)
								manager.setWLamp(del.get(nWLamp));
							if (nMFGQuote >= 0)
								manager.setMFGQuote(del.get(nMFGQuote));
							if (nProgram >= 0)
								manager.setProgram(del.get(nProgram));
							if (nShowInPriceBook >= 0)
								manager.setShowInPriceBook(del.get(nShowInPriceBook));
							
							if (nOverageSplit >= 0)
								manager.setOverageSplit(del.getBigDecimal(nOverageSplit));
							if (nCartonLength >= 0)
								manager.setCartonLength(del.getBigDecimal(nCartonLength));
							if (nCartonWidth >= 0)
								manager.setCartonWidth(del.getBigDecimal(nCartonWidth));
							if (nCartonHeight >= 0)
								manager.setCartonHeight(del.getBigDecimal(nCartonHeight));
							
							if (nEffectiveStart >= 0)
								manager.setEffectiveStart(del.getDate(nEffectiveStart));
							if (nEffectiveEnd >= 0)
								manager.setEffectiveEnd(del.getDate(nEffectiveEnd));
							
							if (nBookPrice >= 0)
								manager.setBookPrice(del.getBigDecimal(nBookPrice));
							if (nBookCommission >= 0)
								manager.setBookCommission(del.getBigDecimal(nBookCommission));
							
							// Price levels are applied after the book price and book commission,
							// for every row, using the columns found once by getLevels.
							for (FilePriceLevel	fpl : fpls) 
								fpl.update(manager, del);
							
							// Progress is logged every 1000 counted rows, for example at 1000 and
							// 2000.
							if (nRows % 1000 == 0)
								Debug.getInstance().log(0, "Processed " + nRows + " lines.");
							
							// Each row is saved on its own, so rows saved before an exception stay
							// in the list.
							manager.save();
						}
						
						Debug.getInstance().log(0, "Finished. " + nRows + " lines imported");
					}
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
		// The editor opens only when a component was given and a valid header row was read.
		if (cmp != null && bProcessed) 
		PriceListEditor.getInstance().edit(cmp, 
				list.getDBID(),
				list.getPartsListIDN());
		
		return bProcessed;
	}
	
	/**
	 * Reads the whole file into memory and saves it as an "ImportPriceList" attachment on the
	 * list, under strName and the file's own name.
	 */
	public void saveAttachment(File file, String strName) throws Exception {
		IAttachment att = Saver.getInstance().createAttachment(null, context,
			list, "ImportPriceList", 
			strName, file.getName(), 
			RWFile.readBytes(file));
		((DBObject) att).save(context.getAnyConnection());
	}
}
