/*
 * Holds one representative row and adds application behavior on top of the generated column
 * accessors of its superclass. Phone, e-mail, fax and web values are not columns of this row. They
 * are read on demand from CHSC_REPRESENTATIVE_PHONE by kind, and savePhones rewrites that whole
 * set. The save, insert, update and delete methods each clear the shared factory cache so that
 * later lookups reread the table, and each reports the change to SyncTrigger. Insert and update
 * also stamp the audit user and time. Sorting, hashing and equality all rest on the representative
 * ID alone.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.ICustomerOrRepresentative;
import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPRESENTATIVES;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.email.IAddress;
import norian.email.Util;

public class CHSC_REPRESENTATIVES extends _CHSC_REPRESENTATIVES implements HeaderRecord, IPhoneFactory, IAttachmentFactory, Comparable, IAddress, ICustomerOrRepresentative
{
  public static final int PARENT_TYPE=27;

  /**
   * Supplies the user ID for the audit fields and the connection for the contact lookups. Records
   * built without one cannot run those lookups until setContext is called.
   */
  UserContext   context;

  /**
   * Stored values of the Active column. isActive treats anything other than "Y", including null,
   * as inactive.
   */
  public final static String ACTIVE_ACTIVE="Y";
  public final static String ACTIVE_INACTIVE="N";

  /**
   * Values of the send-raw flag. isSendRaw is true only for "Y".
   */
  public final static String RAW_NONE="N";
  public final static String RAW_O2O="Y";

  public String toString()
  {
    return getRepresentativeName();
  }

  /**
   * Builds a new, unsaved record that is marked active. Both the create and the update audit
   * fields get the current user and getDBTime, so the database is asked for the time twice.
   */
  protected CHSC_REPRESENTATIVES(UserContext context) throws SQLException
  {
    this.context   = context;
    this.setActive(ACTIVE_ACTIVE);
    this.setCreateUserID(context.getUserID());
    this.setCreateDate(getDBTime(context.getAnyConnection()));
    this.setUpdateUserID(context.getUserID());
    this.setUpdateDate(getDBTime(context.getAnyConnection()));
  }
  /**
   * Fills the record from the row res is positioned on. The caller moves the cursor and closes the
   * result set; the factory's loaders use this constructor.
   */
  CHSC_REPRESENTATIVES(UserContext context,ResultSet res) throws SQLException
  {
    this.context   = context;
    set(res);
  }
  //---------------------------------------------------------------------------
  public boolean isSendRaw()
  {
    return StringExtras.isEqualNULL(getSendRawData(), "Y");
  }
  //---------------------------------------------------------------------------
  public boolean isValidEmailAddress()
  {
    return (Util.isValidEmailAddress(getEMail()));
  }
  //---------------------------------------------------------------------------
  @Override
  public String get(String col)
  {
    String strRC=null;
    try
    {
      if (col.compareToIgnoreCase("PhoneNumber")==0)
      {
        strRC=getPhoneNumber();
        context.commit();
      }
      else if (col.compareToIgnoreCase("EMail")==0)
      {
        strRC=getEMail();
        context.commit();
      }
      else if (col.compareToIgnoreCase("FAXNumber")==0)
      {
        strRC=getFAXNumber();
        context.commit();
      }
      else if (col.compareToIgnoreCase("WWW")==0)
      {
        strRC=getWWW();
        context.commit();
      }
      else
      {
        strRC=super.get(col);
      }
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
    return strRC;
  }
  //*****************************************************************************
  //**             context stuff
  //*****************************************************************************
  public UserContext getContext()
  {
    return context;
  }
  //*****************************************************************************
  public void setContext(UserContext context)
  {
    this.context=context;
  }
  //---------------------------------------------------------------------------
  public boolean isActive()
  {
    return (getActive()!=null) && (getActive().equals(ACTIVE_ACTIVE));
  }
  //---------------------------------------------------------------------------
  public void setRepresentativeID(String value)
  {
    // Normalizes the ID, so " ab12 " becomes "AB12". A null value is ignored and leaves the
    // current ID in place.
    if (value != null)
    {
      value = value.trim().toUpperCase();
      super.setRepresentativeID(value);
    }
  }
  //---------------------------------------------------------------------------
  public void setDisplayID(String value)
  {
    // Same normalization as setRepresentativeID. A null value is ignored.
    if (value != null)
    {
      value = value.trim().toUpperCase();
      super.setDisplayID(value);
    }
  }
  //---------------------------------------------------------------------------
  public String getPhoneNumber()
  {
    // Each contact kind has its own CHSC_REPRESENTATIVE_PHONE row, with the value in the
    // PHONENUMBER column; this reads the 'Phone' row. A commit on the context follows the read.
    // Any failure is logged and yields null instead of an exception.
    String strRC=null;
    try
    {
      strRC=SQL.getString(
          context.getAnyConnection(),
          "SELECT PHONENUMBER "+
          " FROM CHSC_REPRESENTATIVE_PHONE "+
          " WHERE REPRESENTATIVEID = "+quote(getRepresentativeID())+
          " AND KIND = 'Phone' ");
      context.commit();
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
    return strRC;
  }
  //---------------------------------------------------------------------------
  public String getEMail()
  {
    // Same lookup with kind 'EMail'. isValidEmailAddress checks this value.
    String strRC=null;
    try
    {
      strRC=SQL.getString(
          context.getAnyConnection(),
          "SELECT PHONENUMBER "+
          " FROM CHSC_REPRESENTATIVE_PHONE "+
          " WHERE REPRESENTATIVEID = "+quote(getRepresentativeID())+
          " AND KIND = 'EMail' ");
      context.commit();
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
    return strRC;
  }
  //---------------------------------------------------------------------------
  public String getFAXNumber()
  {
    // Same lookup with kind 'FAX'. getFAX also returns this value.
    String strRC=null;
    try
    {
      strRC=SQL.getString(
          context.getAnyConnection(),
          "SELECT PHONENUMBER "+
          " FROM CHSC_REPRESENTATIVE_PHONE "+
          " WHERE REPRESENTATIVEID = "+quote(getRepresentativeID())+
          " AND KIND = 'FAX' ");
      context.commit();
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
    return strRC;
  }
  //---------------------------------------------------------------------------
  public String getWWW()
  {
    // Same lookup with kind 'WWW'.
    String strRC=null;
    try
    {
      strRC=SQL.getString(
          context.getAnyConnection(),
          "SELECT PHONENUMBER "+
          " FROM CHSC_REPRESENTATIVE_PHONE "+
          " WHERE REPRESENTATIVEID = "+quote(getRepresentativeID())+
          " AND KIND = 'WWW' ");
      context.commit();
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
    return strRC;
  }
  //---------------------------------------------------------------------------
  public void save(Connection conn) throws SQLException
  {
    // The cache is cleared before the superclass writes here. Update, insert and delete clear it
    // afterwards. Either way, the next factory lookup rereads the table.
    CHSC_REPRESENTATIVES_Factory.getInstance().clearCache();
    super.save(conn);

    // The last argument depends on the operation: 1 from insert, 2 from save and update, 3 from
    // delete.
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVES",getRepresentativeID(),
                                        0, 0, 1500,
                                        2);
  }
  //---------------------------------------------------------------------------
  public void delete(Connection conn) throws SQLException
  {
    super.delete(conn);
    CHSC_REPRESENTATIVES_Factory.getInstance().clearCache();
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVES",getRepresentativeID(),
                                        0, 0, 1500,
                                        3);
  }
  //---------------------------------------------------------------------------
  public void update(Connection conn) throws SQLException
  {
    // Stamps the update audit fields with getDBTime on the connection being written, before the
    // row goes out.
    setUpdateUserID(context.getUserID());
    setUpdateDate(getDBTime(conn));
    super.update(conn);
    CHSC_REPRESENTATIVES_Factory.getInstance().clearCache();
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVES",getRepresentativeID(),
                                        0, 0, 1500,
                                        2);
  }
  //---------------------------------------------------------------------------
  public void insert(Connection conn) throws SQLException
  {
    // Stamps the create audit fields just before the insert, overriding the values set when the
    // record was built.
    setCreateUserID(context.getUserID());
    setCreateDate(getDBTime(conn));
    super.insert(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVES",getRepresentativeID(),
                                        0, 0, 1500,
                                        1);
    CHSC_REPRESENTATIVES_Factory.getInstance().clearCache();
  }

  /**
   * For HeaderRecord, the record is identified by its representative ID. It reports no numeric ID,
   * no line records, no rows and no parent.
   */
  public String getDBID()
  {
    return getRepresentativeID();
  }
  public int getMyID()
  {
    return 0;
  }
  public LineRecord getLineRecord(int nId)
  {
    return null;
  }
  public int getRowCount()
  {
    return 0;
  }
  public int getMyType()
  {
    return 0;
  }
  public int getParentType()
  {
    return 0;
  }
  public String getParentDBID()
  {
    return null;
  }
  public int getParentID()
  {
    return 0;
  }
  // IAttachmentFactory
  public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException
  {
    // Attachments are looked up by this record's representative ID.
    return CHSC_REPRESENTATIVE_ATTACHMENTS.getRepresentativeAttachments(context, getRepresentativeID());
  }
  public IAttachment newAttachment (UserContext context) throws SQLException
  {
    return new CHSC_REPRESENTATIVE_ATTACHMENTS(context, this);
  }
  /**
   * Attachments can be added only once isNew is false, that is, after the record has been stored.
   */
  public boolean isNewAttachmentReady ()
  {
    return !isNew();
  }
  /**
   * For IAddress, the personal name parts are reported as empty and the representative name serves
   * as the company name.
   */
  public String getFirstName()
  {
    return "";
  }
  public String getLastName()
  {
    return "";
  }
  public String getFullName()
  {
    return "";
  }
  public String getCompanyName()
  {
    return this.getRepresentativeName();
  }
  public String getFAX()
  {
    return this.getFAXNumber();
  }
  
  /**
   * Returns the first phone entry of the given kind for this representative.
   *
   * @param strMethod String
   * 
   * @return String
   */
  public String getRouting(String strMethod)
  {
    String strRouting;
    strRouting = null;
    // Unlike the fixed-kind getters, the kind comes from the caller and no commit follows the
    // read.
    String[] stra = SQL.getStringArray (this.context.getAnyConnection(),
        "SELECT PHONENUMBER "+
            " FROM CHSC_REPRESENTATIVE_PHONE "+
            " WHERE REPRESENTATIVEID = " + this.quote(this.getRepresentativeID()) +
            " AND KIND = " + this.quote(strMethod));
    // A null or empty result yields null.
    if (stra != null && stra.length>0)
    {
      strRouting = stra[0];
    }
    return strRouting;
  }

  public IPhone newPhone() throws SQLException
  {
    return new CHSC_REPRESENTATIVE_PHONE(this);
  }
  //-----------------------------------------------------------------------------
  public ArrayList<IPhone> getPhoneNumbers(Connection conn) throws SQLException
  {
    return CHSC_REPRESENTATIVE_PHONE.getRepresentativePhoneNumbers(conn, this);
  }
  /**
   * Replaces the stored contact set. Every existing row for this ID is deleted first, then the
   * list is inserted in order, using each entry's list index as its sequence. Each element must be
   * a CHSC_REPRESENTATIVE_PHONE, or the cast throws. Entries with a null or empty number are
   * skipped but still use up their index, so three entries whose second is blank are stored with
   * sequences 0 and 2. An empty list just deletes all contacts.
   */
  public void savePhones(Connection conn, ArrayList<IPhone> vPhones) throws SQLException
  {
    Statement stmt=null;

    stmt     = conn.createStatement();
    try
    {
    stmt.execute("DELETE FROM CHSC_REPRESENTATIVE_PHONE WHERE REPRESENTATIVEID="+quote(conn, getRepresentativeID()));
    }
    finally
    {
      stmt.close();
    }
    for (int nIndex=0; nIndex<vPhones.size(); nIndex++)
    {
      CHSC_REPRESENTATIVE_PHONE phone = (CHSC_REPRESENTATIVE_PHONE)vPhones.get(nIndex);
      phone.setRepresentativeID(getRepresentativeID());
      phone.setSequence(nIndex);

      if ((phone.getPhoneNumber()!=null) && (phone.getPhoneNumber().length()>0))
      {
        //--------------------------------------------------------------------
        // If extension is null, attempt to insert the default value
        //--------------------------------------------------------------------
        if (phone.getExtension()==null)
        {
          phone.setExtension("-");
        }
        phone.insert(conn);
      }
    }
  }
  //---------------------------------------------------------------------------
  public int compareTo(Object o)
  {
    // A String argument is compared as key against this ID. The sign is that of comparing this ID
    // to the key.
    if (o instanceof String)
    {
      String key = (String)o;
      return getRepresentativeID().compareTo(key);
    }
    else if (o instanceof CHSC_REPRESENTATIVES)
    {
      CHSC_REPRESENTATIVES rep = (CHSC_REPRESENTATIVES)o;
      return getRepresentativeID().compareTo(rep.getRepresentativeID());
    }
    
    return -1; // Puts the incompatible obj at the end
  }
  //---------------------------------------------------------------------------
  public int hashCode()
  {
    // A null ID hashes like the empty string, so records without an ID can still be hashed.
    if (getRepresentativeID()==null)
    {
      return "".hashCode();
    }
    else
    {
      return getRepresentativeID().hashCode();
    }
  }
  //---------------------------------------------------------------------------
  public boolean equals(Object o)
  {
    // A String argument matches when it equals this ID. Another record matches when its ID equals
    // this one.
    if (o instanceof String)
    {
      return getRepresentativeID().equals(o);
    }
    else if (o instanceof CHSC_REPRESENTATIVES)
    {
      CHSC_REPRESENTATIVES rep = (CHSC_REPRESENTATIVES)o;
      return StringExtras.isEqualNULL(getRepresentativeID(), rep.getRepresentativeID());
    }
    return false;
  }
}
