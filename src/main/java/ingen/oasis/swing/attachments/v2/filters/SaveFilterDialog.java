/*
 * Names and saves the filters currently checked in a FiltersPanel. activate picks an owner window
 * and calls setValues, which reads five filter lists from the panel, joins each into a
 * comma-separated string, and shows them as labels. It also refuses to open when nothing is
 * checked. Ok calls save, which turns the name and the five strings into XML and allocates an ID
 * from a database sequence. It stores the XML as a preference, appends the ID to the stored ID
 * list, and passes the filter back to the panel. setValues must run before save, because save
 * reads the context, the parent panel and the joined strings that setValues fills.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norian.sql.query.Sequence;

public class SaveFilterDialog extends JDialog {

	/**
	 * Set by setValues; save uses it only to get a database connection for the ID sequence.
	 */
	private UserContext context;
	private FiltersPanel pnlParent;
	/**
	 * Lists returned by FiltersPanel.getFilters for each filter group; any of them may be null.
	 */
	private ArrayList<String> alType, alCategory, alColor, alCustomer, alMFG;
	/**
	 * The joined forms of the lists above; setValues appends to them and save writes them into the
	 * XML unchanged.
	 */
	private String strType = "", strCategory = "", strColor = "", strCustomer = "", strMFG = "";

	/**
	 * The owner can be a frame or a dialog; both constructors build the same form.
	 */
	public SaveFilterDialog(JFrame cmp) {
		super(cmp);
		GUI.centerWindowOnWindow(this, cmp);
		initComponents();
	}

	public SaveFilterDialog(JDialog cmp) {
		super(cmp);
		GUI.centerWindowOnWindow(this, cmp);
		initComponents();
	}

	/**
	 * Returns false and disposes the dialog when all five lists are null or empty, so activate
	 * never shows it. A label is added for each non-null list, so an empty but non-null list still
	 * gets a label with nothing after its colon.
	 */
	public boolean setValues(UserContext context, FiltersPanel pnlParent) {
		this.context = context;
		this.pnlParent = pnlParent;

		alType = pnlParent.getFilters("Type");
		alCategory = pnlParent.getFilters("Category");
		alColor = pnlParent.getFilters("Color");
		alCustomer = pnlParent.getFilters("Customer");
		alMFG = pnlParent.getFilters("MFG");
		if ((alType == null || alType.size() <= 0) && (alCategory == null || alCategory.size() <= 0)
				&& (alColor == null || alColor.size() <= 0) && (alCustomer == null || alCustomer.size() <= 0)
				&& (alMFG == null || alMFG.size() <= 0)) {
			Message.msg(null, "No filters selected", "Please check a filter box before trying to save a filter.");
			dispose();
			return false;
		}

		// A comma is added only once the string already has content. ["A","B"] gives "Type: A,B",
		// but ["", "x"] gives just "x" because the empty first item leaves the string empty.
		if(alType != null ){
			for(String item:alType){
				if( strType.length() > 0 )
					strType += ",";
				strType += item;
			}
			pnlLabels.add(new JLabel("Type: " + strType));
		}
		if(alCategory != null ){
			for(String item:alCategory){
				if( strCategory.length() > 0 )
					strCategory += ",";
				strCategory += item;
			}
			pnlLabels.add(new JLabel("Category: " + strCategory));
		}

		if(alColor != null ){
			for(String item:alColor){
				if( strColor.length() > 0 )
					strColor += ",";
				strColor += item;
			}
			pnlLabels.add(new JLabel("Color: " + strColor));
		}
			
		if(alCustomer != null ){
			for(String item:alCustomer){
				if( strCustomer.length() > 0 )
					strCustomer += ",";
				strCustomer += item;
			}
			pnlLabels.add(new JLabel("Customer: " + strCustomer));
		}
			
		if(alMFG != null ){
			for(String item:alMFG){
				if( strMFG.length() > 0 )
					strMFG += ",";
				strMFG += item;
			}
			pnlLabels.add(new JLabel("MFG: " + strMFG));
		}
		
		return true;
	}

	/**
	 * A blank name makes this a no-op; the Ok handler still closes the dialog.
	 */
	public void save() {
		String strName = txtFilterName.getText();
		if (StringExtras.isBlankNULL(strName)) {
		} else {
			try {
				// SavedFilter.setValues reads these keys back from the XML, and uses the "Name"
				// entry for its link text.
				Hashtable<String, String> htFilters = new Hashtable<String, String>();
				htFilters.put("Name", strName);
				htFilters.put("Type", strType);
				htFilters.put("Category", strCategory);
				htFilters.put("Color", strColor);
				htFilters.put("Customer", strCustomer);
				htFilters.put("MFG", strMFG);
				String strXML = ixraren.util.Hashtable.getXML(htFilters);

				// -1 marks "no ID yet"; a failed sequence read is only logged and leaves this
				// value in place.
				int nFilterID = -1;
				try {
					nFilterID = new Sequence(context.getAnyConnection(), "AttachmentFilter", "CHSC_SQL_SEQUENCE")
							.getNextValue(true);
				} catch (Exception ex) {
					Debug.log(ex);
				}

				// create the sequence row if it does not exist.
				if (nFilterID <= 0) {
					// When no usable ID came back, the sequence row is inserted with 1 and
					// committed, and the sequence is read again.
					try {
						String strQuery = "INSERT INTO CHSC_SQL_SEQUENCE values ('AttachmentFilter', 1)";
						context.getAnyConnection().createStatement().execute(strQuery);
						context.getAnyConnection().commit();

						nFilterID = new Sequence(context.getAnyConnection(), "AttachmentFilter", "CHSC_SQL_SEQUENCE")
								.getNextValue(true);
					} catch (Exception ex) {
						Debug.log(ex);
					}
				}

				// Still having no ID aborts the save through the outer catch, which only logs the
				// error, so no preference is written.
				if (nFilterID <= 0)
					throw new Exception("Error creating filter. Could not create index for filter");

				// Each filter is stored under its own key; ID 7 is stored as
				// "attachments.v2.Filter7".
				CHSC_PREFERENCES.setPreference("attachments.v2.Filter" + nFilterID, strXML);

				// The ID list is comma-separated: "3,5" becomes "3,5,7", and a null or blank list
				// becomes "7". SavedFilter splits this same list when a filter is deleted.
				String strIDs = CHSC_PREFERENCES.getPreference("attachments.v2.FilterIDs", null);
				if (!StringExtras.isBlankNULL(strIDs))
					strIDs += ",";
				else
					strIDs = "";

				strIDs += nFilterID + "";

				CHSC_PREFERENCES.setPreference("attachments.v2.FilterIDs", strIDs);

				// The panel is told about the new filter only after both preferences are written.
				pnlParent.addSavedFilter(nFilterID, strXML);
			} catch (Exception ex) {
				Debug.log(ex);
			}
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		jPanel1 = new JPanel();
		jPanel6 = new JPanel();
		pnlLabels = new JPanel();
		jPanel7 = new JPanel();
		jLabel2 = new JLabel();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		jLabel1 = new JLabel();
		jPanel5 = new JPanel();
		txtFilterName = new JTextField();
		jPanel3 = new JPanel();
		btnOk = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		jPanel1.setLayout(new BorderLayout());

		jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));

		// The labels added by setValues stack vertically in this fixed 350 by 150 area.
		pnlLabels.setPreferredSize(new Dimension(350, 150));
		pnlLabels.setLayout(new BoxLayout(pnlLabels, BoxLayout.PAGE_AXIS));
		jPanel6.add(pnlLabels);

		jPanel1.add(jPanel6, BorderLayout.CENTER);

		jPanel7.setPreferredSize(new Dimension(400, 24));
		jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT));

		jLabel2.setText("Filtering by:");
		jPanel7.add(jLabel2);

		jPanel1.add(jPanel7, BorderLayout.NORTH);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jPanel2.setPreferredSize(new Dimension(400, 60));
		jPanel2.setLayout(new BorderLayout());

		jPanel4.setPreferredSize(new Dimension(250, 25));
		jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

		jLabel1.setText("Please give a name for the filter:");
		jPanel4.add(jLabel1);

		jPanel2.add(jPanel4, BorderLayout.NORTH);

		jPanel5.setPreferredSize(new Dimension(250, 30));
		jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		txtFilterName.setColumns(25);
		jPanel5.add(txtFilterName);

		jPanel2.add(jPanel5, BorderLayout.SOUTH);

		getContentPane().add(jPanel2, BorderLayout.NORTH);

		jPanel3.setPreferredSize(new Dimension(400, 40));
		jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));

		btnOk.setText("Ok");
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		jPanel3.add(btnOk);

		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCancelActionPerformed(evt);
			}
		});

		jPanel3.add(btnCancel);

		getContentPane().add(jPanel3, BorderLayout.SOUTH);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void btnCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnCancelActionPerformed
	{//GEN-HEADEREND:event_btnCancelActionPerformed
		dispose();
	}//GEN-LAST:event_btnCancelActionPerformed

	/**
	 * The dialog closes after save whether or not anything was stored.
	 */
	private void btnOkActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnOkActionPerformed
	{//GEN-HEADEREND:event_btnOkActionPerformed
		save();
		dispose();
	}//GEN-LAST:event_btnOkActionPerformed

	/**
	 * When both a dialog and a frame enclose the panel, the frame check runs second, so the frame
	 * becomes the owner. With neither, nothing is shown.
	 */
	public static void activate(AttachmentsPanel pnl, FiltersPanel pnlParent) {
		SaveFilterDialog dlg = null;
		if (GUI.locateJDialog(pnl) != null)
			dlg = new SaveFilterDialog(GUI.locateJDialog(pnl));
		if (GUI.locateJFrame(pnl) != null)
			dlg = new SaveFilterDialog(GUI.locateJFrame(pnl));

		if (dlg != null && dlg.setValues(pnl.data.getContext(), pnlParent))
			dlg.setVisible(true);
	}
	// Variables declaration - do not modify//GEN-BEGIN:variables

	private JButton btnCancel;
	private JButton btnOk;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel pnlLabels;
	private JTextField txtFilterName;
	// End of variables declaration//GEN-END:variables

}
