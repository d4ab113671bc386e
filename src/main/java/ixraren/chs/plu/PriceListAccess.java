/*
 * Edits which of a manufacturer's parts lists each workgroup uses for quotes and orders, shown as
 * a panel of rows. setValues loads the territories, the manufacturer's lists and the stored
 * workgroup assignments, then updateList builds one PriceListAccess_Node row for each workgroup
 * and application combination that the two checkboxes select. Each row is preselected from the
 * stored assignments. save deletes every stored assignment for the manufacturer's lists and then
 * has each current row write its choice back. setValues must run before updateList or save, since
 * both read the arrays it fills.
 */
package ixraren.chs.plu;

import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PriceListAccess extends JPanel implements IControl {

	UserContext context;
	CHSC_MANUFACTURERS mfg;
	/**
	 * All territories, used as the workgroups in rows and saves; filled by setValues.
	 */
	CHSC_TERRITORY aTerritories[];
	CHSC_MANUFACTURER_PARTS_LIST aLists[];
	/**
	 * Rows currently shown; rebuilt by updateList and walked by save.
	 */
	Vector<PriceListAccess_Node> vNodes = new Vector<PriceListAccess_Node>();
	
	/**
	 * Stored assignments for this manufacturer, as loaded by setValues; rows are preselected from
	 * these.
	 */
	CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wgs[];

	ControlFactory cf;
	
    /**
     * Replaces all assignments for the manufacturer's lists: one DELETE per list by its DBID and
     * PartsListIDN, then each row inserts its choices. The deletes must come first, because they
     * match on list alone and would also remove rows just written. A row whose combo holds no list
     * writes nothing, so its workgroups are left with no assignment. An SQLException stops the
     * work where it occurs.
     */
    public void save() throws SQLException {
    	for (CHSC_MANUFACTURER_PARTS_LIST list : aLists) {
        	String strQuery = " DELETE FROM CHSC_Manufacturer_Parts_List_Workgroup " + 
        		" WHERE DBID = " + DBObject.quote(list.getDBID()) + 
        		" AND PartsListIDN = " + list.getPartsListIDN();
        	Connection conn = context.getAnyConnection();
        	Statement stmt = conn.createStatement();
        	stmt.executeUpdate(strQuery);
        	stmt.close();
    	}
        for (PriceListAccess_Node node : vNodes) {
            node.save(context, aTerritories);
        }
    }

    /**
     * Always reports no unsaved changes.
     */
    public boolean isDirty() {
        return false;
    }

    /**
     * Loads the data for one manufacturer and builds the rows. When useSimpleAssignments holds,
     * both checkboxes are cleared so a single row for all workgroups and both applications is
     * shown; setSelected does not fire the checkboxes' action listeners, hence the explicit
     * updateList.
     */
    public void setValues(UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException {
        this.context = context;
        this.mfg = mfg;
        aTerritories = CHSC_TERRITORY.getAllRows(context);
        aLists = CHSC_MANUFACTURER_PARTS_LIST.getManufacturerLists(context,
                mfg.getManufacturerID());
        
        wgs = CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getForManufacturer(context, mfg.getManufacturerID());
        if (useSimpleAssignments()) {
        	cbShowQuotesOrders.setSelected(false);
        	cbShowWorkgroups.setSelected(false);
        }
        updateList();
    }
    
    /**
     * True when there is at most one list, or when every stored assignment points at the same
     * list, keyed as DBID:PartsListIDN. Example: keys A:7, A:7 give true; A:7, A:9 break at the
     * second and give false. No stored assignments also gives true.
     */
    boolean useSimpleAssignments() {
    	boolean bOne = true;
    	if (aLists.length > 1) {
    		String strKey = null;
        	for (CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg : wgs) {
        		String strTag = wg.getDBID() + ":" + wg.getPartsListIDN();
        		if (strKey == null) {
        			strKey = strTag;
        		} else if (!strTag.equals(strKey)) {
        			bOne = false;
            		break;
        		}
        	}
    	}
    	return bOne;
    }

    /**
     * Rebuilds the rows from the checkbox states; the four conditions exclude each other, so
     * exactly one block runs. With 3 territories: neither checked gives 1 row, only quotes/orders
     * gives 2, only workgroups gives 3, both give 6. Rows are preselected from wgs as loaded by
     * setValues, so combo choices not yet saved are lost on each rebuild. Any exception is logged
     * and swallowed.
     */
    public void updateList() {
    	try {
	        Box box = Box.createVerticalBox();
	        // Cleared first so save only walks the rows about to be shown.
	        vNodes.clear();
	        
	        // Cases:
	        // (1) no territories, no quotes/orders
	        // (2) no territories, quotes/orders separate
	        // (3) territories, all quotes/orders
	        // (4) territories, quotes separate
	        
	        if (!cbShowWorkgroups.isSelected() && !cbShowQuotesOrders.isSelected()) {
	            // Null territory and null application: one row standing for every workgroup and
	            // for both quotes and orders.
	            PriceListAccess_Node node = new PriceListAccess_Node();
	            node.setValues(null, null, aLists, wgs);
	            vNodes.add(node);
	            box.add(node);
	        }
	        
	        if (!cbShowWorkgroups.isSelected() && cbShowQuotesOrders.isSelected()) {
	            PriceListAccess_Node node = new PriceListAccess_Node();
	            node.setValues(null, PriceListAccess_Node.QUOTES, aLists, wgs);
	            vNodes.add(node);
	            box.add(node);
	            
	            node = new PriceListAccess_Node();
	            node.setValues(null, PriceListAccess_Node.ORDERS, aLists, wgs);
	            vNodes.add(node);
	            box.add(node);
	        }
	        
	        if (cbShowWorkgroups.isSelected() && !cbShowQuotesOrders.isSelected()) {
	            for (CHSC_TERRITORY trty : aTerritories) {
	                PriceListAccess_Node node = new PriceListAccess_Node();
	                node.setValues(trty, null, aLists, wgs);
	                vNodes.add(node);
	                box.add(node);
	            }
	        }
	        
	        if (cbShowWorkgroups.isSelected() && cbShowQuotesOrders.isSelected()) {
	            for (CHSC_TERRITORY trty : aTerritories) {
	                PriceListAccess_Node node = new PriceListAccess_Node();
	                node.setValues(trty, PriceListAccess_Node.QUOTES, aLists, wgs);
	                vNodes.add(node);
	                box.add(node);
	                
	                node = new PriceListAccess_Node();
	                node.setValues(trty, PriceListAccess_Node.ORDERS, aLists, wgs);
	                vNodes.add(node);
	                box.add(node);
	            }
	        }
	        
	        // Swap the new box into the scroll pane's view panel, then refresh layout and paint.
	        pnl.removeAll();
	        pnl.add(box);
	        pnl.validate();
	        pnl.invalidate();
	        pnl.repaint();
    	} catch (Exception ex) {
    		Debug.log(ex);
    	}
    }

    public void setControlFactory(ControlFactory cf) {
        this.cf = cf;
    }

    /**
     * The IControl methods from here on are empty or return fixed values; data goes in through
     * setValues(context, mfg) and out through save().
     */
    public void adjust() {}

    public void setup(String strCaption, String strFieldName) {}

    public void setCaption(String strCaption) {}

    public void bind(DBObject dbo) {}

    public void commit() {}

    public void setEditable(int nEditable) {}

    public void setValues() {}

    public void getValues() {}

    public boolean isDataValid() {
        return true;
    }

    /**
     * Fixed caption text rather than a data value.
     */
    public String getValue() {
        return "Price List Access";
    }

    public Object doFind(String strFind, int nParam, Object objParam) {
        return null;
    }

    public void setValue(String strValue) {}

    public void set(String strName, String strValue) {}

    public void setParameters(String strParameters) {}	
	
	public PriceListAccess() {
		initComponents();
	}
    private JCheckBox cbShowQuotesOrders;
    private JCheckBox cbShowWorkgroups;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JPanel pnl;

	/**
	 * Both checkboxes start selected, so until setValues adjusts them the layout is one quotes row
	 * and one orders row per territory.
	 */
	private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        cbShowWorkgroups = new JCheckBox();
        cbShowQuotesOrders = new JCheckBox();
        jScrollPane1 = new JScrollPane();
        pnl = new JPanel();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel2.setLayout(new GridLayout(2, 0));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel1.setText("Set active price list for ...");
        jPanel2.add(jLabel1);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel2.setText("Select a price list for: ");
        jPanel3.add(jLabel2);

        cbShowWorkgroups.setSelected(true);
        cbShowWorkgroups.setText("Individual Workgroups");
        // Each click on either checkbox rebuilds the rows through updateList.
        cbShowWorkgroups.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbShowWorkgroupsActionPerformed(evt);
            }
        });
        jPanel3.add(cbShowWorkgroups);

        cbShowQuotesOrders.setSelected(true);
        cbShowQuotesOrders.setText("Split quotes and orders");
        cbShowQuotesOrders.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbShowQuotesOrdersActionPerformed(evt);
            }
        });
        jPanel3.add(cbShowQuotesOrders);

        jPanel2.add(jPanel3);

        jPanel1.add(jPanel2);

        add(jPanel1, BorderLayout.PAGE_START);

        pnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        jScrollPane1.setViewportView(pnl);

        add(jScrollPane1, BorderLayout.CENTER);
    }

    private void cbShowWorkgroupsActionPerformed(ActionEvent evt) {
		updateList();
    }

    private void cbShowQuotesOrdersActionPerformed(ActionEvent evt) {
        updateList();
    }
}
