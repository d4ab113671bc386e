/*
 * A modal dialog that, for an existing attachment, stores a shortcut attachment whose file name
 * holds a URI to a target attachment, and can first store a given file as a new attachment that
 * the shortcut then targets. activate finds the parent window, builds the dialog, fills it through
 * setValues and shows it. setValues must run before save, because save and createShortCut read the
 * context, factory, existing attachment and file that it stores. The Save button calls save, which
 * opens a transaction context, may create the new attachment, then calls createShortCut with the
 * attachment the shortcut should point at.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.objects.URICreator;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.io.File;
import java.sql.SQLException;

import javax.swing.JDialog;

import norian.swing.Locate;
import norian.swing.Message;
import norian.swing.Position;
import norian.util.NString;

/**
 * This will allow a user to create an attachment AND a shortcut or just
 * a shortcut.
 * 
 * 
 */

public class O4ShortCuts extends JDialog
{

	Component cmp;
	/**
	 * Set by setValues and read by save and createShortCut. createShortCut may replace fact with
	 * its unwrapped transaction factory.
	 */
	UserContext context;
	IAttachmentFactory fact;
	IAttachment attExisting;
	java.io.File file;
	
	
	/**
	 * Shows nothing when no window can be found for cmp. Because the dialog is modal,
	 * setVisible(true) blocks until Save succeeds or the dialog is closed.
	 */
	public static void activate( Component cmp, UserContext context, IAttachmentFactory fact, IAttachment attExisting, File file) throws SQLException
	{
		if( Locate.locateWindow(cmp) != null )
		{
			O4ShortCuts dlg = new O4ShortCuts(Locate.locateWindow(cmp) );
			dlg.setValues(context,fact,attExisting,file);
			Position.centerWindowOnWindow( dlg, cmp );
			dlg.setVisible(true);
		}
	}

	/**
	 * Both text fields start with the existing attachment's description and the shortcut box
	 * starts checked. The category and color combos start at the existing attachment's category
	 * and color IDs.
	 */
	public void setValues(UserContext context, IAttachmentFactory fact, IAttachment attExisting, java.io.File file) throws SQLException
	{
		this.context = context;
		this.fact = fact;
		this.attExisting = attExisting;
		this.file = file;
		// With a file, both boxes start checked. Without one, the new-attachment row is hidden and
		// unchecked, so save can only create the shortcut.
		if( file != null )
		{
			cbCreateAttachment.setSelected( true );
			tfAttachment.setText(attExisting.getDescription() );
			
			cbCreateShortCut.setSelected(true);
			tfShortCut.setText(attExisting.getDescription() );
		}
		else
		{
			pnlCreateAttachment.setVisible(false);
			cbCreateAttachment.setSelected( false );
			tfAttachment.setText(attExisting.getDescription() );
			
			cbCreateShortCut.setSelected(true);
			tfShortCut.setText(attExisting.getDescription() );
		}
		
		AttachmentAttributes aa = new AttachmentAttributes(attExisting);
		
		cbCategory.setValues(context, aa.getCategoryID() );
		cbColor.setValues(context,aa.getColorID());

	}
	/**
	 * Creates the modal dialog on top of the given window.
	 */
	public O4ShortCuts( java.awt.Window parent )
	{
		super( parent );
		setModal(true);
		
		initComponents();
	}
	//==========================================================================
	/**
	 *	Creates the new attachment (when a file was given and its box is checked) and the shortcut
	 *in a single transaction. Returns true when this succeeded.
	 */
	public boolean save()
	{
		boolean bCreated = false;
		// The transaction context is closed when the try block exits, whether it ends normally or
		// by exception. Both records are created through contextT, so they share it.
		try(UserContext contextT = context.startTransaction() )
		{
			// A new attachment is made only when a file was given and its box is still checked.
			// Otherwise the shortcut points at the existing attachment.
			if( file != null && cbCreateAttachment.isSelected() )
			{
				IAttachment attNew = fact.newAttachment(contextT);
				
			
				attNew.setAttachment( file );
				String strDescription = tfAttachment.getText();
				// An unchanged description gets a prefix so the two attachments can be told apart.
				// For example, leaving 'Spec.pdf' as it is stores '(modified) Spec.pdf'.
				if( NString.equals( attExisting.getDescription(), strDescription ) )
				{
					strDescription = "(modified) " + strDescription;
				}
				attNew.setDescription( strDescription );
				// The new record keeps the existing attachment's file name, while its content
				// comes from file.
				attNew.setFileName( attExisting.getFileName() );
				
				AttachmentAttributes aa = new AttachmentAttributes(attNew);
				
				// The category and color chosen in the combos are written through an
				// AttachmentAttributes wrapper around the new attachment before it is saved.
				int nCategoryID = cbCategory.getSelectedCategoryID();
				aa.setCategoryID(nCategoryID);

				int nColorID= cbColor.getSelectedColorID();
				aa.setColorID(nColorID);

				
				( ( DBObject ) attNew ).save( contextT.getAnyConnection() );
			
			
				// The shortcut refers to the newly saved attachment, so the save above must come
				// first.
				createShortCut( contextT, attNew );
			}
			else
			{
				createShortCut( contextT, attExisting );
			}
			// Reached only when every step above finished without an exception. With both boxes
			// unchecked, nothing is stored, yet this still reports success.
			bCreated = true;
		}
		catch( Exception ex )
		{
			// Any failure, including a ClassCastException from the DBObject casts, is shown to the
			// user. save then returns false and the dialog stays open.
			Message.msg( this, "Error creating attachments", ex );
		}
		return bCreated;
	}
	//==========================================================================

	void createShortCut(UserContext contextT, IAttachment attNew ) throws Exception
	{
		// Does nothing when the shortcut box is unchecked.
		if( cbCreateShortCut.isSelected() )
		{
			// Strips nested ShowAllFactory layers down to the underlying transaction factory. This
			// overwrites the fact field, so later calls also use the unwrapped factory.
			while( fact instanceof ShowAllFactory )
			{
				ShowAllFactory saf = ( ShowAllFactory ) fact;
				fact = saf.getTransactionFactory();
			}
			AttachmentAttributes aa = new AttachmentAttributes( attNew );

			IAttachment attShortCut = fact.newAttachment(contextT);
			// The URI is built from the unwrapped factory plus the target attachment, so both must
			// be DBObjects.
			URICreator uric = new URICreator( ( DBObject) fact );
			uric.add( ( DBObject ) attNew );

			String strPageURI = "ProjectSalesViewAttachment:" + uric.getURI();

			AttachmentAttributes aaShortCut = new AttachmentAttributes( attShortCut);

			

			attShortCut.setDescription( tfShortCut.getText() );
			// The manufacturer, distributor and contact IDs come from the existing attachment,
			// even when the shortcut targets the new one.
			attShortCut.setManufacturerID( attExisting.getManufacturerID() );
			attShortCut.setDistributorID( attExisting.getDistributorID() );
			attShortCut.setContactDBID( attExisting.getContactDBID() );
			attShortCut.setContactID( attExisting.getContactID() );
			
			// The stored file name reads [OLNK]ProjectSalesViewAttachment: followed by the URI
			// built above.
			attShortCut.setFileName( "[OLNK]" +  strPageURI );
			// Category and color come from the same combos as the new attachment, so both records
			// share them.
			int nCategoryID = cbCategory.getSelectedCategoryID();
			aaShortCut.setCategoryID( nCategoryID );
			int nColorID = cbColor.getSelectedColorID();
			aaShortCut.setColorID( nColorID );
			
			
			( ( DBObject ) attShortCut ).save( contextT.getAnyConnection() );
		}

	}
	//==========================================================================
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()// GEN-BEGIN:initComponents
	{

		jPanel1 = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		pnlCreateAttachment = new javax.swing.JPanel();
		cbCreateAttachment = new javax.swing.JCheckBox();
		tfAttachment = new javax.swing.JTextField();
		pnlCreateShortcut = new javax.swing.JPanel();
		cbCreateShortCut = new javax.swing.JCheckBox();
		tfShortCut = new javax.swing.JTextField();
		jPanel8 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		cbCategory = new ingen.oasis.swing.attachments.v2.ui.CategoryComboBox();
		jPanel9 = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		cbColor = new ingen.oasis.swing.attachments.v2.ui.ColorComboBox();

		// Closing the window disposes it without saving, the same as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Create O4 Shortcuts");
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jButton1.setText("Save");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton1);

		jButton2.setText("Cancel");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton2ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton2);

		// The buttons sit at the bottom. The form rows are stacked vertically in jPanel3, which is
		// placed at the center.
		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

		pnlCreateAttachment.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		cbCreateAttachment.setText("Create New Attachment");
		pnlCreateAttachment.add(cbCreateAttachment);

		tfAttachment.setColumns(40);
		// Placeholder text that setValues replaces.
		tfAttachment.setText("jTextField1");
		// Selecting all on focus lets typing replace the whole text. Leaving the field copies its
		// text into the shortcut field.
		tfAttachment.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt)
			{
				tfAttachmentFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				tfAttachmentFocusLost(evt);
			}
		});
		pnlCreateAttachment.add(tfAttachment);

		jPanel3.add(pnlCreateAttachment);

		pnlCreateShortcut.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		cbCreateShortCut.setText("Create New Shortcut");
		pnlCreateShortcut.add(cbCreateShortCut);

		tfShortCut.setColumns(40);
		tfShortCut.setText("jTextField1");
		tfShortCut.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt)
			{
				tfShortCutFocusGained(evt);
			}
		});
		pnlCreateShortcut.add(tfShortCut);

		jPanel3.add(pnlCreateShortcut);

		jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel3.setText("Category:");
		jPanel8.add(jLabel3);

		jPanel8.add(cbCategory);

		jPanel3.add(jPanel8);

		jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel4.setText("Color:");
		jPanel9.add(jLabel4);

		jPanel9.add(cbColor);

		jPanel3.add(jPanel9);

		jPanel2.add(jPanel3);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		pack();
	}// GEN-END:initComponents
	//==========================================================================
	// Event Listeners
	private void tfAttachmentFocusLost( java.awt.event.FocusEvent evt )
	{
		// This overwrites anything already typed in the shortcut field, so an edit there is lost
		// if the attachment description is edited afterwards.
		tfShortCut.setText( tfAttachment.getText() );
	}

	private void jButton2ActionPerformed( java.awt.event.ActionEvent evt )
	{
		dispose();
	}

	private void jButton1ActionPerformed( java.awt.event.ActionEvent evt )
	{
		// The dialog closes only after a successful save. On failure it stays open so the user can
		// try again.
		if( save() )
			dispose();
	}

	private void tfAttachmentFocusGained( java.awt.event.FocusEvent evt )
	{
		tfAttachment.selectAll();
	}

	private void tfShortCutFocusGained( java.awt.event.FocusEvent evt )
	{
		tfShortCut.selectAll();
	}
	//==========================================================================

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private ingen.oasis.swing.attachments.v2.ui.CategoryComboBox cbCategory;
	private ingen.oasis.swing.attachments.v2.ui.ColorComboBox cbColor;
	private javax.swing.JCheckBox cbCreateAttachment;
	private javax.swing.JCheckBox cbCreateShortCut;
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel pnlCreateAttachment;
	private javax.swing.JPanel pnlCreateShortcut;
	private javax.swing.JTextField tfAttachment;
	private javax.swing.JTextField tfShortCut;
	// End of variables declaration//GEN-END:variables
	//==========================================================================
}
