package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.IAnyTransactionSet;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.util.GenericTransactionLookup;
import ingen.oasis.swing.dc.ControlFactory;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.orders.CHSC_PO_HISTORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JTabbedPane;

import norian.util.Debug;
import norian.util.NString;

public class AttachmentsPanel_model {
	private UserContext context;

	private boolean bDirty;
	private ArrayList<IAttachment> alShowAllAttachments;
	private ArrayList<IAttachment> alAllAttachments;
	private ArrayList<IAttachment> alAttachments = new ArrayList<IAttachment>();
	private ArrayList<IAttachment> alDeleted;
	private ArrayList<IAttachment> alUpdated;
	private HashMap<String,String> hmTransactionNames;
	private IAttachmentFactory factory;
	private JTabbedPane tabs;
	private ControlFactory cf;
	
	public HashMap<Integer, CHSC_ATTACHMENT_CATEGORY> hmCategories;
	public HashMap<Integer, CHSC_ATTACHMENT_COLORS> hmColors;
	public AttachmentsPanel_model() {
		alAllAttachments = new ArrayList<IAttachment>();
		alShowAllAttachments = new ArrayList<IAttachment>();
		alDeleted = new ArrayList<IAttachment>();
		alUpdated = new ArrayList<IAttachment>();
	}
	
	/**
	 * When the "attachments.MergeAttachment" preference is on, this returns a new list in which
	 * matching attachments are grouped into one MergedAttachment, placed where the first of the
	 * group stood. For example, MSG items "RE: Hi", "Hi" and "Other" give [Merged("RE: Hi", "Hi"),
	 * "Other"]. When the preference is off, the same list instance is returned unchanged.
	 */
	public ArrayList<IAttachment> getMergedAttachments(ArrayList<IAttachment> alAtts) {
		if(Preferences.get("attachments.MergeAttachment", false)) {
			ArrayList<IAttachment> al = new ArrayList<IAttachment>();
			// Iterating over a copy means the caller's list is never changed by the merge.
			ArrayList<IAttachment> alOldList = (ArrayList<IAttachment>) alAtts.clone();
			for(IAttachment att: alOldList) {
				boolean bMerged = false;
				for(int n = 0; n < al.size(); n++) {
					IAttachment a = al.get(n);
					if(isMatch(a, att)) {
						//we'll merge this into an existing
						// We'll need to see if the existing is a merged attachment
						// or we'll need to create one
						// and for simplicity's sake we'll call the existing the first
						// attachment

						MergedAttachment matt = null;
						
						if(a instanceof MergedAttachment) {
							// we've got us a merged attachment, so use it
							matt = (MergedAttachment) a;
						} else {
							// we need to create a merged attachment and add the first (existing) attachment to it
							matt = new MergedAttachment();
							matt.addAttachment(a);
							
							// remove the packaged attachment from the list
							al.remove(n);
							
							// add the newly created merged attachment to the list where it was originally
							al.add(n, matt);
						}
						matt.addAttachment(att);
						
						// we merged, so dont add it to the array list
						bMerged = true;
					}
				}
				if(!bMerged) {
					// didnt merge, so add it
					al.add(att);
				}
			}
			
			return al;
		}
		
		// If we're here - we didnt merge anything 
		//because the preference was not turned on
		return alAtts;
	}
	
	/**
	 * A merged candidate decides the match itself. Two plain attachments match only when both have
	 * the same non-null type and both have non-null descriptions that are equal after the type's
	 * normalisation.
	 */
	public boolean isMatch(IAttachment a1, IAttachment a2) {
		boolean bMatch = false;
		
		MergedAttachment ma1 = null;
		MergedAttachment ma2 = null;
		
		// try to cast the 1st candidate to a merged attachment
		if(a1 instanceof MergedAttachment) {
			ma1 = (MergedAttachment) a1;
		}
		
		// try to cast the 2nd candidate to a merged attachment
		if(a2 instanceof MergedAttachment) {
			ma2 = (MergedAttachment) a2;
		}
		
		// we've got one or more merged attachments (at least one, maybe two)
		if (ma1 != null) {
			// call the internal method for matching
			bMatch = ma1.isMatch(a2);
		} else if(ma2 != null) {
			// call the internal method for matching
			bMatch = ma2.isMatch(a1);
		} else if(a1 != null && a2 != null) {
			// they're both just regular attachments
			// make sure they have a type that at least matches
			// i.e. one can't match if one is an email and the other is type MyFile
			if(a1.getType() != null && a2.getType() != null) {
				if(a1.getType().equals(a2.getType())) {
					// since they're both valid
					// we proceed with grabbing the descriptions
					String strDesc1 = a1.getDescription();
					String strDesc2 = a2.getDescription();
					
					if(strDesc1 != null && strDesc2 != null) {
						// Only one type needs checking here, since both types are already equal.
						// Stripping is case-sensitive and removes every occurrence, so "RE: FW:
						// Hi" and "Hi" match but "Re: Hi" and "Hi" do not.
						if(a1.getType().trim().toUpperCase().contains("MSG")) {
							// This region is only for message matching:
							// strip reply/forward prefixes before comparing
							strDesc1 = strDesc1.replace("RE:", "");
							strDesc1 = strDesc1.replace("FW:", "");
							strDesc1 = strDesc1.trim();
							
							strDesc2 = strDesc2.replace("RE:", "");
							strDesc2 = strDesc2.replace("FW:", "");
							strDesc2 = strDesc2.trim();
						} else if(a1.getType().trim().toUpperCase().contains("O2O")) {
							// For O2O types, sharing a keyword is enough. Any two descriptions
							// that both contain "Invoice" match, whatever else they say.
							if((strDesc1.contains("Order Status") || strDesc1.contains("OrderStatus"))&&
								(strDesc2.contains("Order Status") || strDesc2.contains("OrderStatus"))) {
								return true;
							} else if(strDesc1.contains("Invoice") && strDesc2.contains("Invoice")) {
								return true;
							} else if(strDesc1.contains("RMA") && strDesc2.contains("RMA")) {
								return true;
							} else if(strDesc1.contains("RFQ") && strDesc2.contains("RFQ")) {
								return true;
							}
						}
						
						if(strDesc1.equals(strDesc2)) {
							bMatch = true;
						}
					}
				}
			}
		}
		
		return bMatch;
	}
	
	public ArrayList<IAttachment> getAttachments() {
		return getMergedAttachments(alAttachments);
	}
	
	public ArrayList<IAttachment> getShowAllAttachments() {
		// The list is built lazily. An empty result counts as not built, so a transaction with no
		// attachments is queried again on every call.
		if(alShowAllAttachments == null || alShowAllAttachments.isEmpty()) {
			// we only need to create it when we don't already have one
			alShowAllAttachments = new ArrayList<IAttachment>();
			for(IAttachmentFactory fact: getTransactionTree(getFactory())) {
				try {
					// "attachments" are returned as objects, so we EXPLICITLY cast
					// "Object" to "IAttachment"
					for(Object obj: fact.getAttachments(getContext())) {
						if(obj instanceof IAttachment) {
							alShowAllAttachments.add((IAttachment) obj);
						}
					}				
				} catch (Exception ex) {
					Debug.getInstance().log(ex);
				}
			}
		}
		
		return alShowAllAttachments;
	}
	
	public ArrayList<IAttachment> getAllAttachments() {
		return getMergedAttachments(alAllAttachments);
	}
	
	/**
	 * The root factory always comes first, followed by its descendants depth-first. Each level of
	 * recursion opens its own transaction.
	 */
	private ArrayList<IAttachmentFactory> getTransactionTree(IAttachmentFactory factory) {
		ArrayList<IAttachmentFactory> alFactories = new ArrayList<IAttachmentFactory>();
		alFactories.add(factory);
		
		try (UserContext contextT = getContext().startTransaction()) {
			DBObject dbo = null;
			
			if(factory instanceof DBObject) {
				dbo = (DBObject) factory;
			} else if(factory instanceof IQuoteTransactionSet) {
				IQuoteTransactionSet set = (IQuoteTransactionSet) factory;
				dbo = set.getQuote();
			}
			
			if(dbo != null) {
				DBObject[] objs = DBObjectNavigator.getChildren(contextT, dbo);
				if(objs != null) 
				for(DBObject obj: objs) {
					
					// EXCLUDED ANY DBOBJECTS THAT ARE NOT TRANSACTIONAL
					if(!(obj instanceof CHSC_REMINDER) && 
						!(obj instanceof CHSC_PO_HISTORY)) {
						
						if(obj instanceof IAttachmentFactory) {
							IAttachmentFactory f = (IAttachmentFactory) obj;
							alFactories.addAll(getTransactionTree(f));
						}
					}
				}
			}
		} catch (Exception ex) {
			Message.msg(null, "Error obtaining children", ex);
		}
		 
		return alFactories;
	}
	
	public void setAttachments(ArrayList<IAttachment> alAttachments) {
		// Copying keeps the caller's list untouched by checkAttachments and by later edits.
		this.alAttachments = new ArrayList<IAttachment>(alAttachments);
		
		// the list above is ONLY the list of attachments
		// that have been "attached" directly to the current transaction
		checkAttachments(this.alAttachments); 
	}
	
	public void setAllAttachments(ArrayList<IAttachment> alAttachments) {
		alAllAttachments = new ArrayList<IAttachment>(alAttachments);
		checkAttachments(alAllAttachments);
	}
	
	/**
	 * Entries are matched by attachment ID, and only the first match is affected. Deletions run
	 * before updates, so an ID present in both is removed rather than replaced.
	 */
	private void checkAttachments(ArrayList<IAttachment> al) {
		for(IAttachment att: alDeleted) {
			int nAttID = att.getAttachmentID();
			for(int n = 0; n < al.size(); n++) {
				IAttachment a = al.get(n);
				if(a.getAttachmentID() == nAttID) {
					al.remove(n);
					break;
				}
			}
		}
		
		for(IAttachment att: alUpdated) {
			int nAttID = att.getAttachmentID();
			for(int n = 0; n < al.size(); n++) {
				IAttachment a = al.get(n);
				if(a.getAttachmentID() == nAttID) {
					al.set(n, att);
					break;
				}
			}				
		}
	}
	
	public void addAttachment(IAttachment att) {
		alAttachments.add(att);
		// New attachments are not put in alUpdated. save() stores them from alAllAttachments
		// because they are new.
		alAllAttachments.add(att);
		getShowAllAttachments().add(att);
		setDirty(true);
	}
	
	public void removeAttachment(IAttachment att) {
		alShowAllAttachments.remove(att);
		alAllAttachments.remove(att);
		alAttachments.remove(att);
		// Dropping it from alUpdated keeps save() from storing an attachment that is being
		// deleted. These removals use equals(), not the attachment ID.
		alUpdated.remove(att);
		alDeleted.add(att);
		setDirty(true);
	}
	
	public void updateAttachment(IAttachment att) {
		// The change is recorded in alUpdated only if the ID exists in alAllAttachments. alUpdated
		// keeps at most one entry per ID, and the latest one wins.
		for(int nIndex = 0; nIndex < alAllAttachments.size(); nIndex++) {
			IAttachment attachment = alAllAttachments.get(nIndex);
			if(attachment.getAttachmentID() == att.getAttachmentID()) {
				alAllAttachments.set(nIndex, att);
				setDirty(true);
				boolean bMatch = false;
				for(int n = 0; n < alUpdated.size(); n++) {
					IAttachment a = alUpdated.get(n);
					if(a.getAttachmentID() == att.getAttachmentID()) {
						alUpdated.set(n, att);
						bMatch = true;
						break;
					}
				}
				if(!bMatch) {
					alUpdated.add(att);
				}
				break;
			}
		}
		
		for(int nIndex = 0; nIndex < alAllAttachments.size(); nIndex++) {
			IAttachment attachment = alAllAttachments.get(nIndex);
			if(attachment.getAttachmentID() == att.getAttachmentID()) {
				alAllAttachments.set(nIndex, att);
				setDirty(true);
				break;
			}
		}
		for(int nIndex = 0; nIndex < alShowAllAttachments.size(); nIndex++) {
			IAttachment attachment = alShowAllAttachments.get(nIndex);
			if(attachment.getAttachmentID() == att.getAttachmentID()) {
				alShowAllAttachments.set(nIndex, att);
				setDirty(true);
				break;
			}
		}

		for(int nIndex = 0; nIndex < alAttachments.size(); nIndex++) {
			IAttachment attachment = alAttachments.get(nIndex);
			if(attachment.getAttachmentID() == att.getAttachmentID()) {
				alAttachments.set(nIndex, att);
				setDirty(true);
				break;
			}
		}
	}
	
	public boolean isDirty() {
		return bDirty;
	}
	
	public void setDirty(boolean bDirty) {
		this.bDirty = bDirty;
	}
	
	/**
	 * Nothing runs unless the model is dirty. Each stage is gated by its own access check. A
	 * failing item is logged and does not stop the others; if any failed, the first failure is
	 * thrown and the model stays dirty and uncommitted. alUpdated and alDeleted are not cleared
	 * here, so checkAttachments keeps applying them.
	 */
	public synchronized void save() throws SQLException {
		if(isDirty()) {
			Exception exFailed = null;
			// inserts, updates, & deletions can only be saved if one has the proper permissions

			// <editor-fold defaultstate="collapsed" desc="Save new attachments">
			if(context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate)) {
				// Now, save the attachments
				ArrayList<IAttachment> alSave = new ArrayList<IAttachment>(alAllAttachments);
				for(IAttachment att: alSave) {
					// Attachments that are not DBObjects are never stored or deleted.
					if(att instanceof DBObject) {
						DBObject dbo = (DBObject) att;
						
						if(dbo.isDirty() || dbo.isNew()) {
							try {
								AttachmentAttributes aa = new AttachmentAttributes(att);
								
								// if this is a file, then lets cache it first
								if(aa.isFile()) { att.getAttachment(context); }
								
								dbo.save(context.getAnyConnection());
								
							} catch (Exception ex) {
								Debug.getInstance().log(ex);
								if(exFailed == null) { exFailed = ex; }
							}	
						}
					}
				}
			}
			// </editor-fold>

			// <editor-fold defaultstate="collapsed" desc="Save updated attachments">
			if(context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeUpdate)) {
				ArrayList<IAttachment> alSave = new ArrayList<IAttachment>(alUpdated);
				for(IAttachment att: alSave) {
					if(att instanceof DBObject) {
						DBObject dbo = (DBObject) att;
						
						if(dbo.isDirty() || dbo.isNew()) {
							try {
								AttachmentAttributes aa = new AttachmentAttributes(att);
								
								// if this is a file, then lets cache it first
								if(aa.isFile()) { att.getAttachment(context); }
								
								dbo.save(context.getAnyConnection());
							} catch (Exception ex) {
								ixraren.util.Debug.log(ex);
								if(exFailed == null) { exFailed = ex; }
							}
						}
					}
				}
			}
			// </editor-fold>

			// <editor-fold defaultstate="collapsed" desc="Delete attachments">
			if(context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeDelete)) {
				ArrayList<IAttachment> alDelete = new ArrayList<IAttachment>(alDeleted);
				for(IAttachment att: alDelete) {
					if(att instanceof DBObject) {
						DBObject dbo = (DBObject) att;
						// A new object has never been stored, so there is nothing to delete.
						if(!dbo.isNew()) {
							try {
								dbo.delete(context.getAnyConnection());
							} catch (Exception ex) {
								Debug.getInstance().log(ex);
								if(exFailed == null) { exFailed = ex; }
							}
						}
					}
				}
			}
			// </editor-fold>
			if(exFailed != null) {
				throw (exFailed instanceof SQLException) ? (SQLException) exFailed : new SQLException(exFailed);
			}
			bDirty = false;
			// All three stages share one commit at the end.
			context.commit();
		}
	}
	
	public IAttachmentFactory getFactory() {
		return factory;
	}
	
	public void setFactory(IAttachmentFactory factory) {
		this.factory = factory;
	}
	
	public JTabbedPane getTabs() {
		return tabs;
	}
	
	public void setTabs(JTabbedPane tabs) {
		this.tabs = tabs;
	}
	
	public void setSelectedTab(Component cmp) {
		// setTabs must have been called first.
		tabs.setSelectedComponent(cmp);
	}
	
	public ControlFactory getControlFactory() {
		return cf;
	}
	
	public void setControlFactory(ControlFactory cf) {
		this.cf = cf;
	}
	
	/**
	 * Returns null when no control factory is set.
	 */
	public IAnyTransactionSet getAnyTransactionSet() {
		if(cf != null) {
			return cf.getTS();
		}
		return null;
	}
	
	public UserContext getContext() {
		return context;
	}
	
	public void setContext(UserContext context) {
		this.context = context;
	}
	
	public AttachmentTableModel getModel() {
		// The table shows only directly attached items, merged per the preference.
		return new AttachmentTableModel(context, this, getMergedAttachments(alAttachments));
	}
	
	public DBObject[] getDBObjects() {
		// Every directly attached entry must be a DBObject, or the cast fails with a
		// ClassCastException. The list is not merged.
		DBObject[] dbos = new DBObject[alAttachments.size()];
		for(int n = 0; n < alAttachments.size(); n++) {
			dbos[n] = (DBObject) alAttachments.get(n);
		}
		return dbos;
	}
	
	/**
	 * Gets the name of the transaction this attachment belongs to
	 * @param att: the attachment to get the name for
	 * @return the name of the transaction
	 */
	public String getParentTransactionName(IAttachment att) {
		if(hmTransactionNames == null) {
			hmTransactionNames = new HashMap<String, String>();
		}
		
		// get the unique name including the parent ID & database ID
		String strKey = att.getParentType() + ":" + att.getParentDBID() + ":" + att.getParentID();
		
		// try to get the name from our cache
		String strName = hmTransactionNames.get(strKey);

		if(strName == null) {
			// look the name up
			strName = GenericTransactionLookup.getTransactionDescription(context, att.getParentType(), att.getParentID(), att.getParentDBID());
			
			// A null name is not cached, so it is looked up again on each call.
			if(strName != null) {
				// cache the name for future fetches
				hmTransactionNames.put(strKey, strName);
			}
		}
		
		return strName;
	}
	
	/**
	 * A blank search returns null, not an empty list. Matching is case-insensitive over the
	 * unmerged alAllAttachments. Description and note are checked first. For text and note types
	 * only, the content is then read, decoded with the platform default charset.
	 */
	public ArrayList<IAttachment> doFind(String strFind) {
		ArrayList<IAttachment> alResults = new ArrayList<IAttachment>();
		
		if(!StringExtras.isBlankNULL(strFind)) {
			for(IAttachment att: alAllAttachments) {
				
				strFind = strFind.toUpperCase();
				String strDesc = NString.trim(att.getDescription()).toUpperCase();
				String strNote = NString.trim(att.getNote()).toUpperCase();

				if(strDesc.contains(strFind) || strNote.contains(strFind)) {
					alResults.add(att);
				} else
				if(att.getType() != null && (att.getType().toUpperCase().equals(".TXT") ||
					att.getType().equals("Note") ||
					att.getType().equals("[Note]"))) {
					try {
						byte[] b = att.getAttachment(context);
						if(b != null) {
							String str = new String(b);
							if(str.toUpperCase().contains(strFind)) {
								alResults.add(att);
							}
						}
					} catch (Exception ex) {
						Debug.getInstance().log(ex);
					}
				} else
				if(att.getType() != null && !att.getType().toUpperCase().equals(".EML") &&
					att.getType().toUpperCase().equals(".MSG")) {
				}
			}	
		} else {
			alResults = null;
		}
		
		return alResults;
	}
	
	public void parsePdf(byte[] b) throws IOException {
		
	}
}
