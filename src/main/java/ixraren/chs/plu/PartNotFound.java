/*
 * Shows a modal notice that a part number is not on file for its manufacturer and lets the user
 * choose Parts List, Over-ride, Add New or Cancel. Each static activate method finds the window
 * that holds the given component and builds the notice for a PO or a quote. It then shows the
 * notice and reads the choice from nReturn after it closes. Only the SHOW_PLU result leads
 * anywhere: the PO path opens the manufacturer's parts list screen, and the quote path returns the
 * first part picked there. Add New also ends with SHOW_PLU once its quick add succeeds.
 */
package ixraren.chs.plu;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceListEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.Specialization;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class PartNotFound extends JDialog {
	public static final int CANCEL = 0;
	public static final int OVER_RIDE = 1;
	public static final int SHOW_PLU = 2;
	
	/**
	 * Read by activate after the modal setVisible returns. It starts as CANCEL, so closing the
	 * window without a button counts as a cancel.
	 */
	int nReturn = CANCEL;
	
	/**
	 * Only changes the wording of the cancel line, either PO or Quote.
	 */
	boolean bQuote = false;
	
	
	/**
	 * Returns nothing, so an OVER_RIDE or CANCEL result is not reported to the caller. Only
	 * SHOW_PLU goes on to the parts list screen.
	 */
	public static void activate(Component dlg, _CHSC_MANUFACTURERS mfg, _CHSC_DISTRIBUTORS dist, CHSC_PO po, CHSC_POLINE line){
		PartNotFound pnf = null;
		if(GUI.locateJDialog(dlg) != null) pnf = new PartNotFound(GUI.locateJDialog(dlg), false);
		// When both lookups find a window, the frame-owned notice from this line is the one used.
		// If neither does, pnf stays null and nothing is shown.
		if(GUI.locateJFrame(dlg) != null) pnf = new PartNotFound(GUI.locateJFrame(dlg), false);
		
		if(pnf != null){
			if(mfg != null) pnf.strManufacturerID = mfg.getManufacturerID();
			if(line != null) pnf.strPartNumber = line.getPartNumber();
			// The dialog is modal, so this call blocks and the nReturn read next holds the user's
			// choice.
			pnf.setVisible(true);
			
			int nReturn = pnf.nReturn;
			pnf.dispose();
			
			if(nReturn == PartNotFound.SHOW_PLU){
				// The specialization is chosen by the PO's manufacturer id, so po must not be null
				// here even though mfg and line may be.
				Specialization.getManufacturerSpecialization(UserLogin.getContext(), po.getManufacturerID()).showPLU(dlg, mfg, dist, po, line);
			}
		}
	}
	
	
	// Escape closes the dialog as a cancel
	protected JRootPane createRootPane(){
		JRootPane pane = new JRootPane();
		pane.registerKeyboardAction(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						// 0 is the value of CANCEL.
						nReturn = 0;
						dispose();
					}
				},
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW
		);
		
		return pane;
	}
	
	
	/**
	 * Returns null on cancel, on over-ride, when no part is picked, or on any error, so a null
	 * result does not tell these cases apart.
	 */
	public static Part activate(Component dlg, CHSC_QUOTE quote, CHSC_QUOTELINE line){
		PartNotFound pnf = null;
		if(GUI.locateJDialog(dlg) != null) pnf = new PartNotFound(GUI.locateJDialog(dlg), true);
		if(GUI.locateJFrame(dlg) != null) pnf = new PartNotFound(GUI.locateJFrame(dlg), true);
		
		if(pnf != null){
			try{
				// The context is fetched before the notice is shown. If this throws, the notice is
				// skipped and the error is reported by the catch below.
				UserContext context = UserLogin.getContext(dlg, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
				pnf.strManufacturerID = line.getManufacturerID();
				pnf.strPartNumber = line.getPartNumber();
				pnf.setVisible(true);
				
				int nReturn = pnf.nReturn;
				pnf.dispose();
				
				if(nReturn == PartNotFound.SHOW_PLU){
					Part [] parts = ixraren.chs.quotes.Specialization.getManufacturerSpecialization(
							context, line.getManufacturerID()).showPLU(context, dlg, quote, line);
					if(parts != null && parts.length > 0){
						// Only the first part is used when several are returned.
						return parts[0];
					}
				}
			}catch(Exception ex){
				Message.msg(dlg, "Error showing PLU", ex);
			}
		}
		
		return null;
	}
	
	
	
    public PartNotFound(JDialog dlg, boolean bQuote){
		super(dlg);
		this.bQuote = bQuote;
	    try{
			jbInit();
			// pack runs before centring, so the dialog's size is known when it is placed.
			pack();
			// Enter presses Parts List, since it is the default button.
			getRootPane().setDefaultButton(cmdPartsList);
			GUI.centerWindowOnWindow(this, dlg);
			// Add New and its label are visible only when hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeCreate) is true.
			cmdAddNew.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeCreate));
			lblAddNew.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeCreate));
	    }catch(Exception e){
			e.printStackTrace();
	    }
    }
    
    
    /**
     * Same setup as the dialog-owned constructor, for a frame owner.
     */
    public PartNotFound(JFrame dlg, boolean bQuote){
		super(dlg);
		this.bQuote = bQuote;
	    try{
			jbInit();
			pack();
			getRootPane().setDefaultButton(cmdPartsList);
			GUI.centerWindowOnWindow(this, dlg);
			cmdAddNew.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeCreate));
			lblAddNew.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeCreate));
	    }catch(Exception e){
			e.printStackTrace();
	    }
	}
	
	
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel lblAddNew = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel2 = new JPanel();
	JButton cmdPartsList = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdOverRide = new JButton();
	JButton cmdCancel = new JButton();
	JLabel jLabel8 = new JLabel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JButton cmdAddNew = new JButton();
	
	/**
	 * Set by activate after construction and before showing. Add New passes both to quickAdd.
	 */
	String strManufacturerID = null;
	String strPartNumber = null;
	private void jbInit() throws Exception{
		setModal(true);
		setResizable(false);
		setTitle("Part not found ...");
		String strTX = "PO";
		if(bQuote) strTX = "Quote";
		
		jPanel1.setLayout(gridLayout1);
		// Eight rows hold the eight labels added below, including jLabel7, which has no text.
		gridLayout1.setRows(8);
		gridLayout1.setColumns(1);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel1.setText("The part number that was entered was not found on");
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel2.setText("file for the manufacturer.");
		jLabel4.setText("          * Cancel (the line item should be removed from the "+strTX+").");
		jLabel5.setText("          * Perform an over-ride for a new or unlisted part,");
		jLabel6.setText("          * Select from the manufacturer's parts list,");
		cmdPartsList.setText("Parts List");
		cmdPartsList.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdPartsList_actionPerformed(e);
			}
		});
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdOverRide.setText("Over-ride");
		cmdOverRide.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdOverRide_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdCancel_actionPerformed(e);
			}
		});
		jLabel8.setText("You may now ...");
		lblAddNew.setText("          * Add new part to manufacturer's parts list.");
		cmdAddNew.setText("Add New");
		cmdAddNew.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdAddNew_actionPerformed(e);
			}
		});
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		// The grid fills from top to bottom, so the order of these adds is the order of the rows
		// on screen.
		jPanel1.add(jLabel1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel8, null);
		jPanel1.add(jLabel6, null);
		jPanel1.add(jLabel5, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(lblAddNew, null);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cmdPartsList, null);
		jPanel2.add(cmdOverRide, null);
		jPanel2.add(cmdAddNew, null);
		jPanel2.add(cmdCancel, null);
		jPanel1.add(jLabel7, null);
		// The empty side panels serve only as padding around the content.
		getContentPane().add(jPanel3, BorderLayout.WEST);
		getContentPane().add(jPanel4, BorderLayout.EAST);
		getContentPane().add(jPanel5, BorderLayout.NORTH);
    }


	
	void cmdCancel_actionPerformed(ActionEvent e){
		nReturn = CANCEL;
		dispose();
	}
	
	
	void cmdOverRide_actionPerformed(ActionEvent e){
		nReturn = OVER_RIDE;
		dispose();
	}
	
	
	void cmdPartsList_actionPerformed(ActionEvent e){
		nReturn = SHOW_PLU;
		dispose();
	}
	
	
	void cmdAddNew_actionPerformed(ActionEvent e){
		// When quickAdd returns false, the notice stays open and nReturn keeps its earlier value.
		boolean added = PriceListEditor.getInstance().quickAdd(
				this, strManufacturerID, strPartNumber);
		if(added){
			// Reports SHOW_PLU, so activate goes on to the parts list as if Parts List had been
			// pressed.
			nReturn = SHOW_PLU;
			dispose();
		}
	}
}
