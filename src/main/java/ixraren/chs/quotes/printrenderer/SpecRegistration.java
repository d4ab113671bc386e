/*
 * Builds the spec-registration print document for a quote from the shared Data. It addresses the
 * job, fills the bill of materials with the lines of the selected manufacturers, builds a
 * specifier table from the quote contacts, and builds one commission-opportunity table for each
 * selected manufacturer that has any. It then appends the finished doc to vDocuments. The lines it
 * prints pile up in alLines, which getQuoteLines hands back after buildDocuments has run.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTE_COMMISSIONOPPORTUNITY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class SpecRegistration extends Document {
  /**
   * Grows on every buildDocuments call and is never cleared, so a second call on the same instance
   * appends the same lines again.
   */
  ArrayList <CHSC_QUOTELINE> alLines = new ArrayList ();
  
  public SpecRegistration (Vector vDocuments, Data data) throws Exception {
    super (vDocuments, data);
  }
  public String getDocumentName () {
    return "SpecRegistration";
  } 
  public void buildDocuments (PrinterJob job) throws Exception {
    UserContext context = data.getContext ();
    Connection conn = data.getConnection ();
    newDocument ("QuoteSpecRegistration.xml");
    if (data.getContact () != null) {
      job.setTo (data.getDistributor (), data.getContact ().getDBID (), data.getContact ().getContactID ());
    } else if (data.getDistributor () != null) {
      job.setTo (data.getDistributor ());
    }
    String strAttention = null;
    HashSet hs = new HashSet ();
    CHSC_MANUFACTURERS mfg = null;
    // Attention ends up coming from the last selected manufacturer. The manufacturer record comes
    // from the first one that resolves, because both lookups below are guarded by mfg == null.
    for (int nIndex = 0; nIndex < data.getSelectedMFGCount (); nIndex++) {
      CHSC_QUOTEMANUFACTURER qm = data.getSelectedMFG (nIndex);
      hs.add (qm.getManufacturerID ());
      doc.setData ("QuoteManufacturer", qm);

      if (qm != null) {
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance ().getContact (context, qm.getContactDBID (), qm.getContactID ());
        if (cnt != null) {
          strAttention = cnt.getFullName ();
          if (mfg == null) {
            // The contact's own manufacturer comes first; the quote manufacturer's ID below is
            // only the fallback when that lookup gives nothing.
            mfg = CHSC_MANUFACTURERS_Factory.getInstance ().getManufacturer (context, cnt.getManufacturerID ());
          }
        } else {
          // With no resolvable contact, the attention line is the free-form text stored on the
          // quote manufacturer.
          strAttention = qm.getFreeFormATT ();
        }
      }
      if (mfg == null) {
        mfg = CHSC_MANUFACTURERS_Factory.getInstance ().getManufacturer (context, qm.getManufacturerID ());
      }
    }
    // Runs after the distributor or contact setTo above, so the job is also given the
    // manufacturer; mfg may be null if nothing resolved.
    job.setTo (mfg);
    doc.setData ("Attention", strAttention);
    doc.setData ("Manufacturer", mfg);
    
    DynamicTable dt = getNewTable ();
    boolean bInHide = false;
    for (int nIndex = 0; nIndex < quote.getRowCount (); nIndex++) {
      CHSC_QUOTELINE line = quote.getLine (nIndex);
      // When the option filter is off, bInHide stays false and every line is judged only by
      // manufacturer. When it is on, each line is shown or hidden by isOptionSelected.
      if (data.getNewOptionFilter ()) {
        if (line.isOptionAny ()) {
          if (data.isOptionSelected (line)) {
            bInHide = false;
          } else {
            bInHide = true;
          }
        } else {
          if (data.isOptionSelected (line)) {
            bInHide = false;
          } else {
            bInHide = true;
          }
        }
      }
      // The line's manufacturer ID is upper-cased before the set lookup, while the set holds the
      // IDs exactly as the selected manufacturers returned them. A line with no manufacturer is
      // never printed.
      if (((line.getManufacturerID () != null) && hs.contains (line.getManufacturerID ().toUpperCase ())) && !bInHide) {
        copyData (dt, line);
        alLines.add (line);
      }
    }
    // Called once, after all matching lines have been copied into the table.
    endOption (dt, null);
    doc.setData ("BOM",dt);
    CHSC_QUOTECONTACT [] qc;
    qc = CHSC_QUOTECONTACT.getQuoteContacts (conn, quote.getDBID (), quote.getQuoteID ());
    DynamicTable dtSpec = new DynamicTable (7);
    dtSpec.setHeader (0, "Role");
    dtSpec.setHeader (1, "Name");
    dtSpec.setHeader (2, "City");
    dtSpec.setHeader (3, "State");
    dtSpec.setHeader (4, "Contact");
    dtSpec.setHeader (5, "Infulence");
    dtSpec.setHeader (6, "AgencyContact");
    
    for (int nIndex = 0; nIndex < qc.length; nIndex++) {
      // A contact gets a row only if it has a distributor ID or a free-form description; contacts
      // with neither are skipped.
      if (!(StringExtras.isBlankNULL (qc [nIndex].getDistributorID ()))
          || (!StringExtras.isBlankNULL (qc [nIndex].getFreeFormDescription ()))) {
        dtSpec.addRow ("");
        dtSpec.set (0, qc [nIndex].getRole ());
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance ().getDistributor (context, qc [nIndex].getDistributorID ());
        // The Name column prefers the distributor's name, then the free-form description, then the
        // raw ID. For example, an unknown ID "X1" with a blank description prints as "X1". City
        // and State are filled only for a known distributor.
        if (dist == null) { 
          if (!StringExtras.isBlankNULL (qc [nIndex].getFreeFormDescription ())) { 
            dtSpec.set (1, qc [nIndex].getFreeFormDescription ());
          } else {
            dtSpec.set (1, qc [nIndex].getDistributorID ());            
          }
        } else {
          dtSpec.set (1, dist.getDistributorName ());
          dtSpec.set (2, dist.getSoldCity ());
          dtSpec.set (3, dist.getSoldState ());
        }
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance ().getContact (context, qc [nIndex].getContactDBID (), qc [nIndex].getContactID ());
        if (cnt != null) {
          dtSpec.set (4, cnt.getFullName ());
        }
        // Any positive influence prints "Y"; zero or negative leaves the column empty.
        if (qc [nIndex].getInfluence () > 0) {
          dtSpec.set (5, "Y");
        }
        CHSC_USERS user = CHSC_USERS.getUser (context, qc [nIndex].getResposibleUserID ());
        if (user != null) {
          dtSpec.set (6, user.getFullName ());
        }
      }
    }

    doc.setData ("Specifiers", dtSpec);
    Vector vSpec = new Vector ();
    // HashSet iteration order decides the order of the opportunity tables, not the order in which
    // manufacturers were selected.
    Iterator i = hs.iterator ();
    while (i.hasNext ()) {
      String strManufacturerID = (String) i.next ();
      CHSC_QUOTE_COMMISSIONOPPORTUNITY [] cos;
      cos = CHSC_QUOTE_COMMISSIONOPPORTUNITY.getQuoteOpportunities (conn, quote.getDBID (), quote.getQuoteID (), strManufacturerID);
      // A manufacturer with no opportunities gets no table at all, so the array can be shorter
      // than the set.
      if (cos.length > 0) {
        DynamicTable dtOpportunity = new DynamicTable (5);
        vSpec.addElement (dtOpportunity);
        dtOpportunity.setData ("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance ().getManufacturer (context, strManufacturerID));
        dtOpportunity.setHeader (0, "Agency");
        dtOpportunity.setHeader (1, "Opportunity");
        dtOpportunity.setHeader (2, "Sales");
        dtOpportunity.setHeader (3, "Commission");
        dtOpportunity.setHeader (4, "Overage");
        for (int nIndex = 0; nIndex < cos.length; nIndex++) {
          dtOpportunity.addRow ("");
          // An opportunity flagged "Y" belongs to this agency and shows the licensee name;
          // otherwise it shows the other agency's name.
          if (StringExtras.isEqualNULL (cos [nIndex].getThisAgency (), "Y")) {
              dtOpportunity.set (0, DBLogin.getLicensedTo ());
          } else {
            dtOpportunity.set (0, cos [nIndex].getOtherAgency ());
          }
          dtOpportunity.set (1, cos [nIndex].getOpportunityID ());
          dtOpportunity.set (2, styles.PFormat100 (cos [nIndex].getSalesPercent ()));
          dtOpportunity.set (3, styles.PFormat100 (cos [nIndex].getCommissionPercent ()));
          dtOpportunity.set (4, styles.PFormat100 (cos [nIndex].getOveragePercent ()));
        }
      }
    }
    // The template takes an array, so the collected tables are copied over in their build order.
    DynamicTable [] dtsOpp = new DynamicTable [vSpec.size ()];
    for (int nIndex = 0; nIndex < vSpec.size (); nIndex++) {
      dtsOpp [nIndex] = (DynamicTable) vSpec.get (nIndex);
    }
    doc.setData ("MFG_Opportunity", dtsOpp);
    vDocuments.addElement (doc);
  }
  public ArrayList <CHSC_QUOTELINE> getQuoteLines () {
    return alLines;
  }
}
