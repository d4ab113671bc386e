/*
 * Groups several attachments behind the single attachment interface so they can be shown as one
 * entry. Members are added, removed or replaced by ID, and each getter derives its value from them
 * on every call. Type and parent come from the first member, description and creator from the
 * earliest creation date, and update user and date from the latest update date. Tag, manufacturer
 * and distributor are reported only when all non-blank members agree. Setters do nothing and
 * content accessors return null, so the group holds no file of its own. isMatch decides whether
 * another attachment or group belongs with this one.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

public class MergedAttachment implements IAttachment {
    /**
     * Member order matters, because the first member supplies type and parent values.
     * getAttachments returns this same list, so changes made through it change the group.
     */
    private ArrayList<IAttachment> alAttachments = new ArrayList<IAttachment>();
    
    public void addAttachment(IAttachment att) {
        alAttachments.add(att);
    }
    public void removeAttachment(IAttachment att) {
        alAttachments.remove(att);
    }
    
    /**
     * Replaces the first member whose ID equals the given attachment's ID; if none matches, the
     * group is left unchanged.
     */
    public void update(IAttachment att) {
        for(int nIndex=0;nIndex < alAttachments.size();nIndex++) {
            IAttachment a = alAttachments.get(nIndex);
            if(a.getAttachmentID() == att.getAttachmentID()) {
                alAttachments.set(nIndex, att);
                return;
            }
        }
    }
    
    public ArrayList<IAttachment> getAttachments() {
        return alAttachments;
    }
    
    /**
     * Example: three members of type "MSG" give "MSG (3)", and an empty group gives "Group (0)".
     * isMatch compares getOriginalType, which leaves out the count.
     */
    public String getType() {
        String strType = "Group";
        if(alAttachments.size() > 0) {
            strType = alAttachments.get(0).getType();
        }
        return strType+" ("+alAttachments.size()+")";
    }
    
    public String getOriginalType() {
        String strType = "Group";
        if(alAttachments.size() > 0) {
            strType = alAttachments.get(0).getType();
        }
        return strType;
    }
    
    public String getAttachedTo() { return ""; }
    public String getDBID() { return ""; }
    
    /**
     * The group has no ID of its own and always reports -1.
     */
    public int getAttachmentID() { return -1; }
    
    /**
     * Picks the description of the member with the earliest creation date. Once a date is held,
     * members with a null date are skipped; while none is held, each member takes over. Example:
     * creation days 2, 1, 5 give the second member's description with the "[Grouped] " prefix.
     */
    public String getDescription() { 
        Date dt = null;
        String strDesc = "";
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getCreateDate();
                strDesc = att.getDescription();
            } else {
                if(att.getCreateDate() != null) {
                    if(att.getCreateDate().compareTo(dt)<0) {
                        dt = att.getCreateDate();
                        strDesc = att.getDescription();
                    }
                }
            }
        }
        return "[Grouped] "+strDesc; 
    }
    
    /**
     * Same selection as getDescription but without the prefix; isMatch compares these raw
     * descriptions.
     */
    public String getOriginalDescription() { 
        Date dt = null;
        String strDesc = "";
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getCreateDate();
                strDesc = att.getDescription();
            } else {
                if(att.getCreateDate() != null) {
                    if(att.getCreateDate().compareTo(dt)<0) {
                        dt = att.getCreateDate();
                        strDesc = att.getDescription();
                    }
                } 
            }
        }
        return strDesc; 
    }
    
    public void setDescription(String str) { }
    
    public String getNote() { return null; }
    public void setNote(String str) { }
    
    public boolean hasAttachment() { return alAttachments.size() > 0; }
    
    public String getFileName() { return "MergedAttachment.att"; }
    public void setFileName(String str) { }
    
    public byte[] getAttachment(UserContext context) throws Exception { return null; }
    
    public File getAttachmentFile(Connection conn) throws Exception { return null; }
    
    public byte[] getAttachment() { return null; }
    public void setAttachment(byte[] b) { }
    public void setAttachment(File file) { }
    
    /**
     * True as soon as any member has a reminder; an empty group gives false.
     */
    public boolean hasReminder() { 
        for(IAttachment att : alAttachments) {
            if(att.hasReminder()) return true;
        }
        return false;
    }
    
    /**
     * Wraps each member in AttachmentAttributes to test the note flag, and stops at the first
     * member that has it.
     */
    public boolean hasNote() {
        for(IAttachment att : alAttachments) {
            AttachmentAttributes aa = new AttachmentAttributes(att);
            if(aa.isNote()) return true;
        }
        return false;
    }
    
    public boolean hasSendMessage() {
    	for(IAttachment att : alAttachments) {
            AttachmentAttributes aa = new AttachmentAttributes(att);
            if(aa.isSendMessage()) return true;
        }
        return false;
    }
    
    public String getReminderDBID() { return null; }
    public void setReminderDBID(String str) { }
    
    public int getReminderID() { return -1; }
    public void setReminderID(int n) { }
    
    /**
     * Mirrors getCreateUserID but keeps the member with the latest update date. Example: update
     * days 4, 9, 7 give the second member's user.
     */
    public String getUpdateUserID() { 
        Date dt = null;
        String strUser = "";
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getUpdateDate();
                strUser = att.getUpdateUserID();
            } else {
                if(att.getUpdateDate() != null) {
                    if(att.getUpdateDate().compareTo(dt)>0) {
                        dt = att.getUpdateDate();
                        strUser = att.getUpdateUserID();
                    }
                }
            }
            
            
        }
        
        return strUser; 
    }
    public void setUpdateUserID(String str) { }
    
    /**
     * Latest update date among the members; null for an empty group.
     */
    public Date getUpdateDate() { 
        Date dt = null;
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getUpdateDate();
            } else {
                if(att.getUpdateDate() != null) {
                    if(att.getUpdateDate().compareTo(dt)>0) {
                        dt = att.getUpdateDate();
                    }
                }
            }
        }
        
        return dt; 
    }
    public void setUpdateDate(Date dt) { }
    
    public String getCreateUserID() { 
        Date dt = null;
        String strUser = "";
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getCreateDate();
                strUser = att.getCreateUserID();
            } else {
                if(att.getCreateDate() != null) {
                    if(att.getCreateDate().compareTo(dt)<0) {
                        dt = att.getCreateDate();
                        strUser = att.getCreateUserID();
                    }
                }
            }
            
            
        }
        
        return strUser; 
    }
    public void setCreateUserID(String str) { }
    
    /**
     * Earliest creation date among the members; null for an empty group.
     */
    public Date getCreateDate() { 
        Date dt = null;
        for(IAttachment att : alAttachments) {
            if(dt==null) {
                dt = att.getCreateDate();
            } else {
                if(att.getCreateDate() != null) {
                    if(att.getCreateDate().compareTo(dt)<0) {
                        dt = att.getCreateDate();
                    }
                }
            }
        }
        
        return dt; 
    }
    public void setCreateDate(Date dt) { }
    
    /**
     * Parent values come from the first member only, giving -1 or "" for an empty group.
     */
    public int getParentType() { 
        if(alAttachments.size() > 0) {
            return alAttachments.get(0).getParentType();
        }
        return -1;
    }
    
    public String getParentDBID() {
        if(alAttachments.size() > 0) {
            return alAttachments.get(0).getParentDBID();
        }
        return "";
    }
    
    public int getParentID() { 
        if(alAttachments.size() > 0) {
            return alAttachments.get(0).getParentID();
        }
        return -1;
    }
    
    /**
     * The first non-blank key becomes the reference. Later blank or null keys are ignored, and any
     * differing non-blank key makes the result "". Example: "A", "", "A" give "A", while "A", "B"
     * give "". A null first key leaves the reference null, so the next member's key replaces it.
     */
    public String getTagKey() {
        String strTag = "";
        for(IAttachment att : alAttachments) {
            if(strTag != null && strTag.trim().length() > 0) {
                if(att.getTagKey() != null && att.getTagKey().trim().length() > 0) {
                    //don't match
                    if(strTag.compareTo(att.getTagKey()) != 0) {
                        return "";
                    }
                }
                
            } else {
                strTag = att.getTagKey();
            }
        }
        return strTag;
    }
    public void setTagKey(String str) { }
    
    /**
     * Same agreement rule as getTagKey, applied to tag values.
     */
    public String getTagValue() {
        String strTag = "";
        for(IAttachment att : alAttachments) {
            if(strTag != null && strTag.trim().length() > 0) {
                if(att.getTagValue() != null && att.getTagValue().trim().length() > 0) {
                    //don't match
                    if(strTag.compareTo(att.getTagValue()) != 0) {
                        return "";
                    }
                }
            } else {
                strTag = att.getTagValue();
            }
        }
        return strTag;
    }
    public void setTagValue(String str) { }
    
    /**
     * Same agreement rule as getTagKey, applied to manufacturer IDs.
     */
    public String getManufacturerID() {
        String strMFG = "";
        for(IAttachment att : alAttachments) {
            if(strMFG != null && strMFG.trim().length() > 0) {
                if(att.getManufacturerID() != null && att.getManufacturerID().trim().length() > 0) {
                    if(strMFG.compareTo(att.getManufacturerID()) != 0) {
                        return "";
                    }
                }
                
            } else {
                strMFG = att.getManufacturerID();
            }
        }
        return strMFG;
    }
    public void setManufacturerID(String str) { }
    
    /**
     * Same agreement rule as getTagKey, applied to distributor IDs.
     */
    public String getDistributorID() {
        String strDistID = "";
        for(IAttachment att : alAttachments) {
            if(strDistID != null && strDistID.trim().length() > 0) {
                if(att.getDistributorID() != null && att.getDistributorID().trim().length() > 0) {
                    if(strDistID.compareTo(att.getDistributorID()) != 0) {
                        return "";
                    }
                }
                
            } else {
                strDistID = att.getDistributorID();
            }
        }
        return strDistID;
    }
    public void setDistributorID(String str) { }
    
    public String getContactDBID() { return ""; }
    public void setContactDBID(String str) { }
    
    public int getContactID() { return -1; }
    public void setContactID(int n) { }
    
    public BigDecimal getSales() { return null; }
	public BigDecimal getCommission() { return null; }
	public BigDecimal getAmountPaid() { return null; }
    
    public int getSize(UserContext context) { return -1; }
    
    /**
     * True when att belongs in this group. Both sides must share the original type, and for a
     * group argument its original type and description are used. Descriptions are then compared
     * exactly, with "RE:" and "FW:" removed when this group's type contains MSG, or matched by a
     * shared keyword when it contains O2O.
     */
    public boolean isMatch(IAttachment att) {
        boolean bMatch = false;
        MergedAttachment matt = null;
        
        String strType = att.getType();
        if(att instanceof MergedAttachment) {
            matt = (MergedAttachment)att;
            strType = matt.getOriginalType();
        }
        
        if(getOriginalType() != null && strType != null && getOriginalType().equals(strType)) {
            String strDesc1 = getOriginalDescription();
            String strDesc2 = att.getDescription();
            if(matt != null) {
                strDesc2 = matt.getOriginalDescription();
            }
            
            if(strDesc1 != null && strDesc2 != null) {
                // getType carries the count, as in "MSG (2)", but contains still finds the type
                // name. The removal is case-sensitive, so "RE: Quote" and "FW: Quote" both become
                // "Quote", while "Re:" stays.
                if(getType().trim().toUpperCase().contains("MSG")) {
                    strDesc1 = strDesc1.replace("RE:", "");
                    strDesc1 = strDesc1.replace("FW:", "");
                    strDesc1 = strDesc1.trim();
                    strDesc2 = strDesc2.replace("RE:", "");
                    strDesc2 = strDesc2.replace("FW:", "");
                    strDesc2 = strDesc2.trim();
                } else if(getType().trim().toUpperCase().contains("O2O")) {
                    // Descriptions naming the same kind of document match whatever else they say.
                    // Example: "Invoice 101" and "Invoice 205" match. Order Status is tested
                    // first, and if no keyword pair fits, the exact comparison below still
                    // applies.
                    if((strDesc1.contains("Order Status") || strDesc1.contains("OrderStatus")) && (strDesc2.contains("Order Status") || strDesc2.contains("OrderStatus"))) {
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
        
       return bMatch;
    }
}
