/*
 * Splits what one payment paid against invoices among the people on each invoice's parent order,
 * in proportion to each split's influence. It keeps one running total per distributor and role
 * pair. The constructor runs the query and groups its rows by invoice. getAmount and
 * getBalanceAmount then add up those totals by distributor, by role or by both.
 */
package ixraren.chs.reports.topdown.column.util;

import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class PaymentData
  {
  /**
   * Merged Influence entries, at most one per distributor and role pair, filled by the constructor
   * through addInfluence.
   */
  Vector vInfluence = new Vector();

  /**
   * One query row: a single split on the order behind one invoice the payment is linked to, read
   * in the query's column order.
   */
  public class Row
    {
    String strDBID;
    int nInvoiceID;
    BigDecimal bdAmountPaid;
    String strDistributorID;
    String strRole;
    int nInfluence;
    Row(ResultSet res)throws SQLException
      {
      strDBID        = res.getString(1);
      nInvoiceID     = res.getInt(2);
      bdAmountPaid   = res.getBigDecimal(3);
      strDistributorID = res.getString(4);
      strRole        = res.getString(5);
      nInfluence     = res.getInt(6);
      }
    /**
     * Rows belong to the same invoice only when both the DBID and the invoice ID match; the
     * query's ordering keeps such rows next to each other.
     */
    boolean sameInvoice(Row row)
      {
      return strDBID.equals(row.strDBID) && nInvoiceID == row.nInvoiceID;
      }
    }

  public class Influence
    {
    String       strDistributorID;
    String       strRole;
    BigDecimal   bdAmount;
    Influence(Row row, BigDecimal bdTotal, int nTotalInfluence)
      {
      this.strDistributorID = row.strDistributorID;
      this.strRole          = row.strRole;
      // Gives this split its share of the invoice payment: with 100 paid and influences of 30 and
      // 70, the split with 30 gets 100 * 30/100 = 30. A zero total gives zero instead of dividing
      // by zero.
      if(nTotalInfluence == 0)
        bdAmount = Constants.bd0;
      else
        bdAmount = bdTotal.multiply(new BigDecimal((double)(row.nInfluence)/(double)(nTotalInfluence)));
      }
    /**
     * A null distributor matches on role alone and a null role matches on distributor alone;
     * otherwise both must match.
     */
    boolean isEqual(String strDistributorID, String strRole)
      {
      if(strDistributorID == null)
        return StringExtras.isEqualNULL(strRole, this.strRole);
      if(strRole == null)
        return StringExtras.isEqualNULL(strDistributorID, this.strDistributorID);
      return StringExtras.isEqualNULL(strDistributorID, this.strDistributorID) &&
             StringExtras.isEqualNULL(strRole, this.strRole);
      }
    }

  public PaymentData(Connection conn, String strRole, CHSC_PAYMENT payment)throws SQLException
    {
    Vector v = new Vector();
    String strQuery;
    int nTotalInfluence = 0;
    BigDecimal bdInvoiceAmountPaid = Constants.bd0;
    // Only invoices with parent type 2 are joined, and the parent is matched to the contact
    // split's DBID and PO ID.
    strQuery = "SELECT inv.DBID, inv.InvoiceID, link.AmountPaid, split.DistributorID, split.Role, split.INFLUENCE"+
               " FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_POContact split"+
               " WHERE link.DBID = "+CHSC_POSPLIT.quote(payment.getDBID())+
               " AND link.PAYMENTID = "+payment.getPaymentID()+
               " AND link.INVOICEDBID = inv.DBID "+
               " AND link.INVOICEID = inv.INVOICEID "+
               " AND inv.PARENTTYPE = "+2+
               " AND inv.PARENTDBID = split.DBID "+
               " AND inv.PARENTID = split.POID ";
    // A blank or null role keeps every role.
    if(!StringExtras.isBlankNULL(strRole))
      strQuery += " AND split.Role = "+CHSC_POSPLIT.quote(strRole);
    // Ordering by invoice makes each invoice's rows contiguous, so the loop can group them in one
    // pass.
    strQuery += " ORDER BY inv.DBID, inv.InvoiceID";
    ResultSet res = conn.createStatement().executeQuery(strQuery);
    Row rowLast = null;
    while(res.next())
      {
      Row rowThis = new Row(res);
      // On the first row the group starts here, so the comparison below sees the same invoice and
      // flushes nothing.
      if(rowLast == null)
        {
        nTotalInfluence = 0;
        rowLast = rowThis;
        bdInvoiceAmountPaid = rowThis.bdAmountPaid;
        }
      // A new invoice has started, so the previous group's payment is shared across its rows
      // before the totals restart with this row.
      if(!rowThis.sameInvoice(rowLast))
        {
        for(int nIndex=0;nIndex<v.size();++nIndex)
          {
          Row row = (Row)(v.get(nIndex));
          addInfluence(new Influence(row, bdInvoiceAmountPaid, nTotalInfluence));
          }
        v.clear();
        nTotalInfluence = 0;
        rowLast = rowThis;
        bdInvoiceAmountPaid = rowThis.bdAmountPaid;
        }
      // This comes after any flush, so the current row either opens the new group or joins the
      // current one.
      nTotalInfluence += rowThis.nInfluence;
      v.addElement(rowThis);
      }
    DBObject.close(res);
    // The loop never flushes the last group, so it is shared out here; with no rows the vector is
    // empty and nothing is added.
    for(int nIndex=0;nIndex<v.size();++nIndex)
      {
      Row row = (Row)(v.get(nIndex));
      addInfluence(new Influence(row, bdInvoiceAmountPaid, nTotalInfluence));
      }
    v.clear();
    }
  public void addInfluence(Influence i)
    {
    // An entry with the same distributor and role absorbs the new influence's amount.
    Influence iExists = null;
    for(int nIndex=0;nIndex<vInfluence.size() && iExists == null;++nIndex)
      {
      Influence e = (Influence)(vInfluence.get(nIndex));
      if(StringExtras.isEqualNULL(e.strDistributorID, i.strDistributorID) && StringExtras.isEqualNULL(e.strRole, i.strRole))
        iExists = e;
      }
    if(iExists != null)
      {
      iExists.bdAmount = iExists.bdAmount.add(i.bdAmount);
      }
    else
      {
      vInfluence.addElement(i);
      }
    }
  /**
   * Sums every entry that isEqual accepts, so a null argument widens the match; returns zero when
   * nothing matches.
   */
  public BigDecimal getAmount(String strDistibutorID, String strRole)
    {
    BigDecimal bd = Constants.bd0;
    for(int nIndex=0;nIndex<vInfluence.size();++nIndex)
      {
      Influence i = (Influence)(vInfluence.get(nIndex));
      if(i.isEqual(strDistibutorID, strRole))
        bd = bd.add(i.bdAmount);
      }
    return bd;
    }

  /**
   * With a null distributor, sums entries that have no distributor, narrowed to the given role
   * unless it is blank. With a distributor and a null role, sums entries that have no role plus
   * that distributor's entries. With both given, returns zero.
   */
  public BigDecimal getBalanceAmount(String strDistibutorID, String strRole)
    {
    BigDecimal bd = Constants.bd0;
    if(strDistibutorID == null)
      {
      for(int nIndex=0;nIndex<vInfluence.size();++nIndex)
        {
        Influence i = (Influence)(vInfluence.get(nIndex));
        if(StringExtras.isBlankNULL(i.strDistributorID))
          {
          if(StringExtras.isBlankNULL(strRole))
            {
            bd = bd.add(i.bdAmount);
            }
          else
            {
            if(StringExtras.isEqualNULL(i.strRole, strRole))
              bd = bd.add(i.bdAmount);
            }
          }
        }
      }
    else
      {
      if (strRole == null)
        {
        for (int nIndex = 0; nIndex < vInfluence.size(); ++nIndex)
          {
          Influence i = (Influence) (vInfluence.get(nIndex));
          if(StringExtras.isBlankNULL(i.strRole))
            {
            bd = bd.add(i.bdAmount);
            }
          else
            {
            if(StringExtras.isEqualNULL(i.strDistributorID, strDistibutorID))
              bd = bd.add(i.bdAmount);
            }
          }
        }
      }
    return bd;
    }
  }
