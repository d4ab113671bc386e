/*
 * Builds a new manufacturer parts list by merging a second list into a copy of the first, inside a
 * modal dialog that asks only for the new list's name. The constructor loads the rows of both
 * lists into hashtables keyed by a normalized part number. Pressing Create then removes, adds and
 * updates entries of the first table against the second, as the three show flags allow. It then
 * inserts every remaining row under a newly saved list in one transaction. The flags must be set
 * before Create is pressed, and nThisToOther maps each of the first list's 16 price levels to a
 * level of the second.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class MergeLists extends JDialog {
	/**
	 * Set true only after the merged list and all its rows are committed. It stays false on cancel
	 * or on error.
	 */
	boolean bCreated = false;
	UserContext context;
	
	CHSC_MANUFACTURER_PARTS_LIST listThis = null;
	CHSC_MANUFACTURER_PARTS_LIST listOther = null;
	
	String strPrinter = "swing:";
	/**
	 * Indexed by this list's price level, 0 to 15. Each entry is the other list's level that is
	 * compared with it, so the array needs at least 16 entries.
	 */
	int [] nThisToOther;
	
	boolean bShowAdds = true;
	boolean bShowDeletes = true;
	boolean bShowChanges = true;
	
	public void showAdds(boolean bShow) {bShowAdds = bShow;}
	public void showDeletes(boolean bShow) {bShowDeletes = bShow;}
	public void showChanges(boolean bShow) {bShowChanges = bShow;}
	
	/**
	 * Both tables are keyed by cleanPart of the part number. hThis is edited in place by the
	 * merge, and its rows become the new list's rows.
	 */
	Hashtable hThis = null;
	Hashtable hOther = null;

    public MergeLists(JDialog dlg, UserContext context, CHSC_MANUFACTURER_PARTS_LIST listThis, CHSC_MANUFACTURER_PARTS_LIST listOther, int [] nThisToOther) throws Exception{
		super(dlg);
	    try{
			jbInit();
	    }catch(Exception e){
			e.printStackTrace();
	    }
			
		this.context = context;
		this.listOther = listOther;
		this.listThis = listThis;
		this.nThisToOther = nThisToOther;
		
		// Both lists are read here at construction, so Create merges these rows rather than
		// rereading the database.
		hThis = load(listThis);
		hOther = load(listOther);
    }
    
    
    Hashtable load(CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
		Hashtable h = new Hashtable();
		ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> v = 
			CHSC_MANUFACTURERPARTSLISTDATA.getManufacturerData(context.getAnyConnection(), list);
		for(int nIndex = 0; nIndex < v.size(); nIndex++){
		    CHSC_MANUFACTURERPARTSLISTDATA data = v.get(nIndex);
		    // Rows whose part numbers clean to the same key collide, and the row read later
		    // replaces the earlier one, so each key keeps a single row.
		    h.put(cleanPart(data.getPartNumber()), data);
		}
		return h;
    }
    
    
    String cleanPart(String part){
		// Part numbers that differ only in spaces, hyphens, slashes, dots or letter case map to
		// the same key, for example "ab-12.3" and "AB 123" both give "AB123".
		return StringExtras.removeChars(part," -/.").toUpperCase();
    }
    
    JPanel jPanel1 = new JPanel();
    JButton cmdCreate = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    LabeledField tfName = new LabeledField();
    private void jbInit() throws Exception{
		jPanel1.setLayout(flowLayout1);
		cmdCreate.setText("Create New List");
		cmdCreate.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
				cmdCreate_actionPerformed(e);
		    }
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
				cmdCancel_actionPerformed(e);
		    }
		});
		tfName.setCaption("New List Name:  ");
		tfName.setValue("Merged List");
		setModal(true);
		setTitle("Create Merged List");
		jPanel1.add(cmdCreate, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(tfName, BorderLayout.CENTER);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
    }
    
    
    void cmdCreate_actionPerformed(ActionEvent e){
		try{
		    // Removes every part of this list that has no matching key in the other list.
		    if(bShowDeletes){
				Enumeration en = hThis.keys();
				while(en.hasMoreElements()){
					String strKey = (String)(en.nextElement());
				    if(hOther.get(strKey) == null){
						hThis.remove(strKey);
				    }
				}
		    }
		    
		    if(bShowAdds){
				Enumeration en = hOther.keys();
				while(en.hasMoreElements()){
				    String strKey = (String)(en.nextElement());
				    if(hThis.get(strKey) == null){
						// The key is already cleaned, so cleanPart leaves it unchanged. The added
						// row is the same object as the one held in hOther.
						hThis.put(cleanPart(strKey), hOther.get(strKey));
				    }
				}
		    }
		    
		    if(bShowChanges){
				Enumeration en = hOther.keys();
				while(en.hasMoreElements()){
				    String strKey = (String)(en.nextElement());
				    // Rows added just above share their object with hOther, so comparing them
				    // finds no difference.
				    if(hThis.get(strKey) != null){
						compareRow(nThisToOther,
							(CHSC_MANUFACTURERPARTSLISTDATA)(hThis.get(strKey)),
							(CHSC_MANUFACTURERPARTSLISTDATA)(hOther.get(strKey)));
				    }
				}			
		    }
		    
		    // The new list is built from listThis and saved first, so its DBID and parts list id
		    // exist before the rows are pointed at it.
		    CHSC_MANUFACTURER_PARTS_LIST listNew = new CHSC_MANUFACTURER_PARTS_LIST(context, listThis);
		    listNew.setName(tfName.getValue());
		    listNew.save(context.getAnyConnection());
		    
		    Enumeration en = hThis.keys();
		    while(en.hasMoreElements()){
				String strKey = (String)(en.nextElement());
				CHSC_MANUFACTURERPARTSLISTDATA data = (CHSC_MANUFACTURERPARTSLISTDATA)(hThis.get(strKey));
				// Every row is repointed to the new list before insert, including rows that came
				// from the other list.
				data.setDBID(listNew.getDBID());
				data.setPartsListIDN(listNew.getPartsListIDN());
				data.insert(context.getAnyConnection());
		    }
	    	// Commit only after every insert succeeds. On any exception, the new list and rows
	    	// written so far are rolled back, bCreated stays false and the dialog stays open.
	    	context.commit();
	    	bCreated = true;
		    dispose();
		}catch(Exception ex){
		    try{
		    	context.rollback();
		    }catch(SQLException exRollback){
		    	Debug.log(exRollback);
		    }
	    	Message.msg(this, "Error", ex);
		}
    }
    
    
    void compareRow(int [] nThisToOther, CHSC_MANUFACTURERPARTSLISTDATA data1, CHSC_MANUFACTURERPARTSLISTDATA data2){
		boolean bAdd = true;
		// A difference in either price or commission at a level triggers the copy. For example,
		// with nThisToOther[3] = 5, this row's level 3 is compared with and set from the other
		// row's level 5.
		for(int nIndex = 0; nIndex < 16; nIndex++){
		    if(isDifferent(data1.getPriceAtLevel(nIndex), data2.getPriceAtLevel(nThisToOther[nIndex])) ||
			    isDifferent(data1.getCommissionAtLevel(nIndex), data2.getCommissionAtLevel(nThisToOther[nIndex]))){
				// At level 0 only the book price is copied from the other row, not a level price
				// or commission.
				if(nIndex == 0){
				    data1.setBookPrice(data2.getBookPrice());
				}else{
				    data1.setPriceAtLevel(nIndex, data2.getPriceAtLevel(nThisToOther[nIndex]));
				    data1.setCommissionAtLevel(nIndex, data2.getCommissionAtLevel(nThisToOther[nIndex]));
				}
		    }
		}
    }


    // A missing value counts the same as zero
    boolean isDifferent(BigDecimal first, BigDecimal second){
		// Example: null against null or against 0.00 is not a difference, but null against 2 is.
		if(first == null && second == null) return false;
		if(first == null && second != null){
	    	if(second.doubleValue() == 0) return false;
	    	return true;
		}
		if(first != null && second == null){
	    	if(first.doubleValue() == 0) return false;
	    	return true;
		}
		// compareTo ignores scale, so 1.50 against 1.5 is not a difference.
		return first.compareTo(second) != 0;
    }
    
    
    void cmdCancel_actionPerformed(ActionEvent e){
    	dispose();
    }

}
