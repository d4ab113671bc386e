/*
 * Presents a list of attachments as a Swing table, leaving out any whose type is "Tag", with one
 * row per remaining attachment and 21 columns. Most cells are read straight from the attachment.
 * Manufacturer, distributor, contact, user, size, color and category cells open their own short
 * transaction on each read, and any lookup failure is logged and replaced by a fallback value.
 * Edits are taken only for notes, color and category. They are applied to the attachment, or to
 * each member of a MergedAttachment, reported to the owning panel model, and then saved if the row
 * object is a dirty DBObject.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.DateTimeEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.Debug;
import norian.util.NString;

public class AttachmentTableModel implements TableModel
{
	/**
	 * Defaults to false. When true, no cell is editable and the category column is shown as plain
	 * text instead of a combo box.
	 */
	private boolean 						bReadOnly;
	private UserContext 					context;
	/**
	 * Row index maps directly to this list, so row n is alShown.get(n).
	 */
	private ArrayList<IAttachment> 			alShown;
	/**
	 * Panel model that receives every edited attachment through updateAttachment and supplies the
	 * transaction name column.
	 */
	private AttachmentsPanel_model			model;
	
	/**
	 * Column indices. Indices 6 to 8 are not defined, so those columns report String.class, an
	 * empty header and a null value.
	 */
	public static final int COL_Type		      =  0;
	public static final int COL_AttachedTo 	      =  1;
	public static final int COL_Description       =  2;
	public static final int COL_Manufacturer      =  3;
	public static final int COL_Distributor       =  4;
	public static final int COL_Contact       	  =  5;
	public static final int COL_UpdateUserID      =  9;
	public static final int COL_UpdateDate        = 10;
	public static final int COL_CreateUserID      = 11;
	public static final int COL_CreateDate        = 12;
	public static final int COL_Size              = 13;
	public static final int COL_Note			  = 14;
	public static final int COL_Color			 	= 15;
	public static final int COL_Category			= 16;
	public static final int COL_ColorName			= 17;
	public static final int COL_TagKey				= 18;
	public static final int COL_TagValue			= 19;
	public static final int COL_TransactionName		= 20;
	
	/**
	 * One more than the highest defined index, 20, so every index from 0 to 20 is a column.
	 */
	public static final int COL_COUNT = 21;
	

	/**
	 * Builds its own list, so later changes to alAtt do not change the rows. For example, three
	 * attachments of which one is a "Tag" give two rows.
	 */
	public AttachmentTableModel(UserContext context, AttachmentsPanel_model model, ArrayList<IAttachment> alAtt)
	{
		this.context = context;
		this.model   = model;
		this.alShown = new ArrayList<IAttachment>();
		
		for(IAttachment att : alAtt)
		{
			if(NString.equals(att.getType(), "Tag"))
				continue;
			
			alShown.add(att);
		}
	}
	
	public void setReadOnly(boolean bReadOnly)  { this.bReadOnly = bReadOnly; }
	
	/**
	 * Returns null instead of throwing for out-of-range rows such as -1 or getRowCount().
	 * getValueAt relies on this to return null for such rows.
	 */
	public IAttachment getAttachment(int nIndex)
	{
		if(nIndex > -1 && nIndex < alShown.size())
			return alShown.get(nIndex);
		return null;
	}

	/**
	 * Listeners are not kept, so this model never notifies a table of changes by itself.
	 */
	@Override
	public void addTableModelListener(TableModelListener l) { }

	/**
	 * Returns editor classes rather than value types, which the table can use to pick editors and
	 * renderers. Unknown indices fall back to String.class.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		switch(columnIndex)
		{
		 	case COL_Type 		   : return TextEditor.class;
		 	case COL_AttachedTo    : return TextEditor.class;
		 	case COL_Description   : return TextEditor.class;
		 	case COL_Manufacturer  : return TextEditor.class;
		 	case COL_Distributor   : return TextEditor.class;
		 	case COL_Contact       : return TextEditor.class;
		 	case COL_UpdateUserID  : return TextEditor.class;
			case COL_UpdateDate    : return DateTimeEditor.class;
			case COL_CreateUserID  : return TextEditor.class;
			case COL_CreateDate    : return DateTimeEditor.class;
			case COL_Size          : return IntegerEditor.class;
			case COL_Note			: return TextEditor.class;
			case COL_Color			:return Color.class;
			case COL_ColorName		: return TextEditor.class;
			case COL_Category		: if(bReadOnly) return TextEditor.class; return JComboBox.class;
			case COL_TagKey			: return TextEditor.class;
			case COL_TagValue		: return TextEditor.class;
			case COL_TransactionName: return TextEditor.class;
			
			default			: return String.class;
		}
	}

	@Override
	public int getColumnCount() { return COL_COUNT; }

	@Override
	public String getColumnName(int columnIndex)
	{
		switch(columnIndex)
		{
			case  COL_Type 		   : return "File Type";
			case  COL_AttachedTo   : return "Attached To";
			case  COL_Description  : return "Description";
			case  COL_Manufacturer : return "Manufacturer";
			case  COL_Distributor  : return "Customer";
			case  COL_Contact      : return "Contact";
			case  COL_UpdateUserID : return "Update UserID";
			case  COL_UpdateDate   : return "Update Date";
			case  COL_CreateUserID : return "Create UserID";
			case  COL_CreateDate   : return "Create Date";
			case  COL_Size         : return "Size";
			case  COL_Color        : return "Color";
			case  COL_Note		   : return "Notes";
			case  COL_Category	   : return "Category";
			case  COL_ColorName		: return "Color Name";
			case  COL_TagKey		   : return "TagKey";
			case  COL_TagValue     : return "TagValue";
			case  COL_TransactionName : return "Transaction Name";
			
			default : return "";
		}
	}

	@Override
	public int getRowCount() { return alShown.size(); }

	@Override
	public Object getValueAt(int nRow, int nCol)
	{
		Object o = null;
		IAttachment att = getAttachment(nRow);
		
		if(att != null)
		{
			switch(nCol)
			{
			 	case COL_Type 	     : o = att.getType(); break;
			 	case COL_AttachedTo  : o = att.getAttachedTo(); break;
			 	case COL_Description : o = att.getDescription(); break;
			 	
			 	// Starts with the raw manufacturer ID, replaces it with the name if that is not
			 	// blank, otherwise with the display ID. If both are blank, the raw ID stays. If
			 	// the transaction throws, o may still hold the raw ID.
			 	case COL_Manufacturer : 
			 		try(UserContext contextL = context.startTransaction())
					{
			 			o = att.getManufacturerID();
			 			
			 			String strName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(contextL, (String) o);
			 			if(!NString.isBlank(strName))
			 				o = strName;
			 			else
			 			{
			 				strName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(contextL, (String) o);
			 				if(!NString.isBlank(strName))
			 					o = strName;
			 			}
					}
					catch(Exception e)
					{
						Debug.getInstance().log(e);
					}
			 		
			 		break;
			 	
			 	// Same name, then display ID, then raw ID fallback as the manufacturer column,
			 	// using the distributor factory.
			 	case COL_Distributor : 
			 		try(UserContext contextL = context.startTransaction())
					{
			 			o = att.getDistributorID();
			 			
			 			String strName = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(contextL, (String) o);
			 			if(!NString.isBlank(strName))
			 				o = strName;
			 			else
			 			{
			 				strName = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(contextL, (String) o);
			 				if(!NString.isBlank(strName))
			 					o = strName;
			 			}
			 			
					}
					catch(Exception e)
					{
						Debug.getInstance().log(e);
					}
			 		
			 		break;
			 	case COL_Contact : 
			 		// A contact ID of zero or below leaves the cell null. Here exceptions are
			 		// dropped without being logged.
			 		if(att.getContactID() > 0)
			 		{
			 			try(UserContext contextL = context.startTransaction())
			 			{
			 				o = CHSC_CONTACTS_Factory.getInstance().getContact(contextL, att.getContactDBID(), att.getContactID());
			 			}
			 			catch(Exception e) {}
			 		}
			 		break;
			 	// The raw user ID is set first, so it is still shown if starting the transaction
			 	// throws before the display ID lookup.
			 	case COL_UpdateUserID : o = att.getUpdateUserID(); 
			 	
			 		try(UserContext contextL = context.startTransaction())
					{
			 			o = CHSC_USERS.getUserDisplayID(contextL, att.getUpdateUserID());
					}
					catch(Exception e)
					{
						Debug.getInstance().log(e);
					}
			 		
			 		break;
			 		
				case COL_UpdateDate   	: o = att.getUpdateDate(); break;
				case COL_CreateUserID 	: 
					// Same raw-ID-then-display-ID order as the update user column.
					o = att.getCreateUserID(); 
					try(UserContext contextL = context.startTransaction())
					{
						o = CHSC_USERS.getUserDisplayID(contextL, att.getCreateUserID());
					}
					catch(Exception e)
					{
						Debug.getInstance().log(e);
					}
					
					break;
					
				case COL_CreateDate   	: o = att.getCreateDate(); break;
				case COL_Size         	:
					try(UserContext contextL = context.startTransaction())
					{
						// The size needs a transaction to compute and is wrapped in a BigDecimal.
						// If anything fails the cell stays null.
						o = new BigDecimal(att.getSize(contextL)); 
					}
					catch(Exception e)
					{
						Debug.getInstance().log(e);
					}
					
					break;
					
				case COL_Note			: o = att.getNote(); break;
				case COL_Color			:
					// The color cell is an "R;G;B" string. It stays "255;255;255" when the
					// attachment has no color ID (negative) or the color row is missing or its
					// lookup fails.
					String strColor = "255;255;255";
					Color c = Color.WHITE;
					
					AttachmentAttributes aa = new AttachmentAttributes(att);
					
					int nID = aa.getColorID();
					
					if(nID > -1)
					{
						try(UserContext contextL = context.startTransaction())
						{
							CHSC_ATTACHMENT_COLORS color = CHSC_ATTACHMENT_COLORS.getColor(contextL.getAnyConnection(), nID);
							if(color != null)
							{
								// For example, components 200, 10 and 0 give "200;10;0".
								strColor   = color.getColorValueR() + ";" + color.getColorValueG() + ";" + color.getColorValueB();
								c = new Color(color.getColorValueR(), color.getColorValueG(), color.getColorValueB());
							}
						}
						catch(Exception ex)
						{
							Debug.getInstance().log(ex);
						}
					}
					
					o = strColor;
					break;
					
				// Returns the category object itself, not its name, so a combo box editor can
				// match it. The cell is null when there is no category ID or no matching row.
				case COL_Category		: 
					o = null;
					
					aa = new AttachmentAttributes(att);
					
					nID = aa.getCategoryID();
					
					if(nID > -1)
					{
						try(UserContext contextL = context.startTransaction())
						{
							CHSC_ATTACHMENT_CATEGORY category = CHSC_ATTACHMENT_CATEGORY.getCategory(contextL.getAnyConnection(), nID);
							if(category != null)
							{
								o = category;
							}
						}
						catch(Exception ex)
						{
							Debug.getInstance().log(ex);
						}
					}
					
					break;
					
				// Looks up the same color record as the color column but returns only its name, or
				// null.
				case COL_ColorName				: 
					aa = new AttachmentAttributes(att);
					
					nID = aa.getColorID();
					
					if(nID > -1)
					{
						try(UserContext contextL = context.startTransaction())
						{
							CHSC_ATTACHMENT_COLORS color = CHSC_ATTACHMENT_COLORS.getColor(contextL.getAnyConnection(), nID);
							if(color != null)
							{
								o = color.getColorName();
							}
						}
						catch(Exception ex)
						{
							Debug.getInstance().log(ex);
						}
					}
					break;
					
				case COL_TagKey		: o = att.getTagKey(); break;
				case COL_TagValue	: o = att.getTagValue(); break;
				
				case COL_TransactionName: o = model.getParentTransactionName(att); break;
				
			}
		}
		
		return o;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if(!bReadOnly)
		{
			switch(columnIndex)
			{
				case COL_Note:
				case COL_Color:
				case COL_Category: return true;
				default          : return false;
			}
		}
		
		return false;
	}

	@Override
	public void removeTableModelListener(TableModelListener l)  { }

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if(alShown.get(rowIndex) != null)
		{
			IAttachment att = alShown.get(rowIndex);
			
			switch(columnIndex)
			{
			 	// Read-only columns return at once, so no save is attempted for them.
			 	case COL_Type 		: return;
			 	case COL_AttachedTo : return;
			 	case COL_Description : return;
			 	case COL_Manufacturer : return;
			 	case COL_Distributor : return;
			 	case COL_Contact: return;
			 	case COL_UpdateUserID: return;
			 	case COL_UpdateDate	: return;
			 	case COL_CreateUserID: return;
			 	case COL_CreateDate	: return;
			 	case COL_Size: return;
			 	case COL_ColorName: return;
			 	case COL_TagKey: return;
			 	case COL_TagValue: return;
			 	case COL_TransactionName: return;
				 	
			 	case COL_Note:
			 		// Values that are not Strings are ignored, but the method still goes on to the
			 		// dirty-save check below.
			 		if(aValue instanceof String)
					{
			 			// A merged row spreads the same note to each of its members, and each
			 			// member is reported to the panel model on its own.
			 			if(att instanceof MergedAttachment)
			 			{
			 				MergedAttachment matt = (MergedAttachment) att;
			 				for(IAttachment a : matt.getAttachments())
			 				{
			 					a.setNote((String) aValue);
			 					model.updateAttachment(a);
			 				}
			 			}
			 			else
			 			{
			 				att.setNote((String) aValue);
			 				model.updateAttachment(att);
			 			}
					}
					break;
			 	
			 	case COL_Color	:
			 		// Any value that is not a CHSC_ATTACHMENT_COLORS, including null, leaves
			 		// nColor at -1, so the stored color ID is set to -1.
			 		int nColor = -1;
			 		
					if(aValue instanceof CHSC_ATTACHMENT_COLORS)
					{
						CHSC_ATTACHMENT_COLORS color = (CHSC_ATTACHMENT_COLORS) aValue;
						nColor = color.getColorID();
					}
					
					// For a merged row, each member gets its own AttachmentAttributes wrapper and
					// update call.
					if(att instanceof MergedAttachment)
		 			{
		 				MergedAttachment matt = (MergedAttachment) att;
		 				for(IAttachment a : matt.getAttachments())
		 				{
		 					AttachmentAttributes aa = new AttachmentAttributes(a);
		 					aa.setColorID(nColor);
		 					model.updateAttachment(a);
		 				}
		 			}
					else
					{
						AttachmentAttributes aa = new AttachmentAttributes(att); 	
						aa.setColorID(nColor);
						
						model.updateAttachment(att);
					}
					
					break;
					
			 	case COL_Category	:
			 		// Any value that is not a CHSC_ATTACHMENT_CATEGORY leaves the ID at -1, which
			 		// getValueAt then treats as no category.
			 		int nCategoryID = -1;
			 		
					if(aValue instanceof CHSC_ATTACHMENT_CATEGORY)
					{
						CHSC_ATTACHMENT_CATEGORY cat = (CHSC_ATTACHMENT_CATEGORY) aValue;
						nCategoryID = cat.getCategoryID();
					}
					
					if(att instanceof MergedAttachment)
		 			{
		 				MergedAttachment matt = (MergedAttachment) att;
		 				for(IAttachment a : matt.getAttachments())
		 				{
		 					AttachmentAttributes aa = new AttachmentAttributes(a);
		 					aa.setCategoryID(nCategoryID);
		 					model.updateAttachment(a);
		 				}
		 			}
					else
					{
						AttachmentAttributes aa = new AttachmentAttributes(att); 	
						aa.setCategoryID(nCategoryID);
						
						model.updateAttachment(att);
					}
					
					break;
					
		 	}
			
			// Only the row object itself is checked for saving here. Members of a merged row go
			// only through model.updateAttachment. Nothing is saved unless isDirty reports a
			// change.
			if(att != null && att instanceof DBObject)
			{
				DBObject dbo = (DBObject) att;
				if(dbo.isDirty())
				{
					try(UserContext contextL = context.startTransaction())
					{
						// If the no-argument getter returns null, the attachment is first fetched
						// through the open transaction, so it has been loaded before save runs on
						// that transaction's connection.
						if(att.getAttachment() == null)
							att.getAttachment(contextL);
						dbo.save(contextL.getAnyConnection());
					}
					catch(Exception ex)
					{
						// Save failures are only logged, so the edited value stays in memory even
						// if it was not stored.
						Debug.getInstance().log(ex);
					}
				}
			}

			
		}
	}
}
