/*
 * Presents a payment's lines as a Swing table by placing 23 computed columns (indices 0 to
 * nCols-1) before the payment model's own columns, which are shifted right by nCols. Computed
 * values are read on demand from each row's payment link, its invoice and that invoice's PO, plus
 * per-row base and paid-now amounts held by the UpdateClosure. Listeners, row count and any column
 * at or beyond nCols go straight to the payment model, so both models share one listener list.
 * Editing the check column or some payment columns updates the closure for that row, and a
 * single-row change event from the payment does the same.
 */
package ixraren.chs.payments;

import ingen.oasis.orders.TransactionSet;
import ingen.oasis.orders.TransactionSet_Factory;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class PaymentEditor_DBTable implements TableModel
{
  /**
   * Component passed to the transaction set factory and to the dispute editor; it is not used for
   * layout here.
   */
  Component cmp;
  CHSC_PAYMENT pmt;
  CHSC_MANUFACTURERS mfg=null;
  /**
   * Built from the same context, manufacturer and payment as this table; it supplies the per-row
   * invoice base, PO base and PO paid-now amounts used by several computed columns.
   */
  UpdateClosure closure;

  /**
   * Each index is the previous one plus one, so inserting a constant renumbers every later column;
   * the switches in getColumnName, getColumnClass, isCellEditable, getValueAt and setValueAt must
   * then be kept in step.
   */
  public static final int COL_CHECK       =0;

  public static final int COL_PO_SALES_AMOUNT     =COL_CHECK+1;
  public static final int COL_PO_SALES_PAID       =COL_PO_SALES_AMOUNT+1;
  public static final int COL_PO_SALES_BALANCE    =COL_PO_SALES_PAID+1;
  public static final int COL_PO_COMM_AMOUNT      =COL_PO_SALES_BALANCE+1;
  public static final int COL_PO_COMM_PAID        =COL_PO_COMM_AMOUNT+1;
  public static final int COL_PO_COMM_BALANCE     =COL_PO_COMM_PAID+1;
  public static final int COL_PO_COMM_PERCENT     =COL_PO_COMM_BALANCE+1;

  public static final int COL_INVOICE_SALES_AMOUNT     =COL_PO_COMM_PERCENT+1;
  public static final int COL_INVOICE_SALES_BALANCE    =COL_INVOICE_SALES_AMOUNT+1;
  public static final int COL_INVOICE_COMM_EST         =COL_INVOICE_SALES_BALANCE+1;
  public static final int COL_INVOICE_COMM_EST_DUE     =COL_INVOICE_COMM_EST+1;
  public static final int COL_INVOICE_PAID             =COL_INVOICE_COMM_EST_DUE+1;

  public static final int COL_INVOICE_PROJECT          =COL_INVOICE_PAID+1;
  public static final int COL_PO_SALES_SPLIT      =COL_INVOICE_PROJECT+1;
  public static final int COL_PO_WORKGROUP        =COL_PO_SALES_SPLIT+1;
  public static final int COL_PO_PROFIT           =COL_PO_WORKGROUP+1;
  public static final int COL_PO_PROFIT_BAL       =COL_PO_PROFIT+1;
  public static final int COL_PO_PROFIT_PAID       =COL_PO_PROFIT_BAL+1;
  public static final int COL_PO_PROFIT_PERC       =COL_PO_PROFIT_PAID+1;
  public static final int COL_INVOICE_PROFIT_BAL   =COL_PO_PROFIT_PERC+1;
  public static final int COL_INVOICE_PROFIT_PD   =COL_INVOICE_PROFIT_BAL+1;
  public static final int COL_INVOICE_PROFIT_PERC   =COL_INVOICE_PROFIT_PD+1;

  // Columns at or beyond nCols are delegated to the underlying payment model
  static final int nCols = COL_INVOICE_PROFIT_PERC+1;

  /**
   * The payment data is reloaded first and the closure second.
   */
  public void reload()
  {
    pmt.reload();
    closure.reload();
  }

  public PaymentEditor_DBTable( Component cmp, UserContext context, CHSC_MANUFACTURERS mfg, final CHSC_PAYMENT pmt)
  {
    this.cmp = cmp;
    this.pmt = pmt;
    this.mfg = mfg;
    this.closure = new UpdateClosure( context,mfg,pmt);
    // Only events covering a single row update the closure, and only for that row; events spanning
    // several rows, including a whole-table refresh whose last row differs from its first, are
    // ignored here.
    pmt.addTableModelListener(new TableModelListener()
    {
      public void tableChanged( TableModelEvent tableModelEvent )
      {
        if( tableModelEvent.getFirstRow()==tableModelEvent.getLastRow())
          updateCloseure( tableModelEvent.getLastRow(),true);
      }
    });
  }

  public int getRowCount()
  {
    return pmt.getRowCount();
  }

  public int getColumnCount()
  {
    // A payment model with 5 columns gives 5 + 23 = 28 columns here.
    return pmt.getColumnCount() + nCols;
  }

  public String getColumnName( int nCol )
  {
    switch (nCol)
    {
      case COL_CHECK      : return "Chk";
      case COL_PO_SALES_AMOUNT : return "PO Sales";
      case COL_PO_SALES_PAID      : return "PO Inv";
      case COL_PO_SALES_BALANCE : return "PO Sales Bal";
      case COL_PO_COMM_AMOUNT      : return "PO Comm";
      case COL_PO_COMM_PAID      : return "PO Comm Pd";
      case COL_PO_COMM_BALANCE      : return "PO Comm Bal";
      case COL_PO_COMM_PERCENT      : return "PO Comm%";
      case COL_INVOICE_SALES_AMOUNT      : return "Inv Sales";
      case COL_INVOICE_SALES_BALANCE      : return "Inv Sales Bal";
      case COL_INVOICE_COMM_EST      : return "Inv Comm";
      case COL_INVOICE_COMM_EST_DUE      : return "Inv Comm Bal";
      case COL_INVOICE_PAID      : return "Inv Paid";
      case COL_INVOICE_PROJECT      : return "Project";
      case COL_PO_SALES_SPLIT      : return "Agency Split";
      case COL_PO_WORKGROUP      : return "Workgroup";
      case COL_PO_PROFIT      : return "PO Profit";
      case COL_PO_PROFIT_BAL      : return "PO Profit Bal";
      case COL_PO_PROFIT_PAID      : return "PO Profit Paid";
      case COL_PO_PROFIT_PERC      : return "PO Profit%";
      case COL_INVOICE_PROFIT_BAL  :  return "Inv Profit Bal";
      case COL_INVOICE_PROFIT_PD   :  return "Inv Profit Paid";
      case COL_INVOICE_PROFIT_PERC :  return "Inv Profit%";

    }
    // Model column 25 maps to payment column 25 - 23 = 2.
    return pmt.getColumnName( nCol- nCols); 
  }

  public Class getColumnClass( int nCol )
  {
    switch (nCol)
    {
      // JTable picks renderers and editors by column class, so Boolean gives a checkbox and the
      // editor classes select the matching currency, percent or text components.
      case COL_CHECK      : return Boolean.class;
      case COL_PO_SALES_PAID      : return CurrencyEditor.class;
      case COL_PO_SALES_AMOUNT : return CurrencyEditor.class;
      case COL_PO_SALES_BALANCE : return CurrencyEditor.class;
      case COL_PO_COMM_AMOUNT      : return CurrencyEditor.class;
      case COL_PO_COMM_PAID      : return CurrencyEditor.class;
      case COL_PO_COMM_BALANCE      : return CurrencyEditor.class;
      case COL_PO_COMM_PERCENT      : return PercentEditor.class;
      case COL_INVOICE_SALES_AMOUNT      : return CurrencyEditor.class;
      case COL_INVOICE_SALES_BALANCE      : return CurrencyEditor.class;
      case COL_INVOICE_COMM_EST      : return CurrencyEditor.class;
      case COL_INVOICE_COMM_EST_DUE      : return CurrencyEditor.class;
      case COL_INVOICE_PAID      : return CurrencyEditor.class;
      case COL_INVOICE_PROJECT      : return TextEditor.class;
      case COL_PO_SALES_SPLIT      : return PercentEditor.class;
      case COL_PO_WORKGROUP      : return TextEditor.class;
      case COL_PO_PROFIT      : return CurrencyEditor.class;
      case COL_PO_PROFIT_BAL      : return CurrencyEditor.class;
      case COL_PO_PROFIT_PAID     : return CurrencyEditor.class;
      case COL_PO_PROFIT_PERC     : return PercentEditor.class;
      case COL_INVOICE_PROFIT_BAL      : return CurrencyEditor.class;
      case COL_INVOICE_PROFIT_PD      : return CurrencyEditor.class;
      case COL_INVOICE_PROFIT_PERC      : return PercentEditor.class;
    }
    return pmt.getColumnClass( nCol - nCols); 
  }

  public boolean isCellEditable( int nRow, int nCol )
  {
    switch (nCol)
    {
      // The check box can be changed only while the payment is unposted; every other computed
      // column is read-only, and payment columns defer to the payment model after the index shift.
      case COL_CHECK            : return !pmt.isPosted();
      case COL_PO_WORKGROUP     :
      case COL_PO_PROFIT        :
      case COL_PO_PROFIT_BAL    :
      case COL_PO_PROFIT_PAID   :
      case COL_PO_PROFIT_PERC   :
      case COL_INVOICE_SALES_BALANCE    : 
      case COL_PO_SALES_AMOUNT  : 
      case COL_PO_SALES_PAID    : 
      case COL_PO_SALES_BALANCE : 
      case COL_PO_COMM_AMOUNT   : 
      case COL_PO_COMM_PAID     : 
      case COL_PO_COMM_BALANCE  : 
      case COL_PO_COMM_PERCENT  : 
      case COL_INVOICE_SALES_AMOUNT  : 
      case COL_INVOICE_PAID     :
      case COL_INVOICE_COMM_EST :
      case COL_INVOICE_COMM_EST_DUE :
      case COL_PO_SALES_SPLIT   :
      case COL_INVOICE_PROJECT  : return false;
      case COL_INVOICE_PROFIT_BAL:
      case COL_INVOICE_PROFIT_PD :
      case COL_INVOICE_PROFIT_PERC : return false;
    }
    return pmt.isCellEditable( nRow,nCol-nCols);
  }

  /**
   * A case leaves null when the invoice or PO it needs is missing; any exception is logged and
   * null is returned, and the context is committed only after a read that did not throw.
   */
  public Object getValueAt( int nRow, int nCol )
  {
    CHSC_PAYMENTLINK l;
    Object o=null;
    try
    {
      l = pmt.getLine(nRow);
      UserContext context = pmt.context;
      switch( nCol)
      {
        case COL_CHECK:
          // The line counts as checked when it has a nonzero amount paid or its close-invoice flag
          // is set, so clearing both in setValueAt unchecks it.
          o = (l.getAmountPaid()!=null && l.getAmountPaid().doubleValue()!=0) || l.isCloseInvoiceSet();
        break;
        case COL_PO_SALES_AMOUNT:
          if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice( context);
            // Sell invoices show the PO's sell price and other invoices show its plain total
            // price.
            if( inv.isSell())
              o = inv.getPO(context).getTotalSellPrice();
            else
              o = inv.getPO(context).getTotalPrice();
          }
          break;
        case COL_PO_SALES_PAID:
          if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null)
            o = l.getInvoice(context).getPO(context).getInvoicePrice(context);
          break;
        case COL_PO_SALES_BALANCE:
          if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice( context);
            CHSC_PO po = inv.getPO(context);
            // The balance is the total less the PO's invoiced price; a sell price of 1000 with 400
            // invoiced gives 600.
            if( inv.isSell())
              o = po.getTotalSellPrice().subtract(po.getInvoicePrice(context));
            else
              o = inv.getPO(context).getTotalPrice().subtract(po.getInvoicePrice(context));
          }
          break;
        case COL_PO_COMM_AMOUNT:
          if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null) 
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.isSell())
              o = inv.getPO(context).getTotalMarkup();
            else
              o = inv.getPO(context).getAgencyEarnings();
          }
          break;
        case COL_PO_COMM_PAID:
          // Sell payments and vendor payments leave this null; otherwise paid equals the closure's
          // PO base plus the amount paid now on this row.
          if( pmt.isSell())
            o = null;
          else if( !pmt.isVendorPayment())
            o = closure.getPOBase(nRow).add( closure.getPOPaidNow(nRow));
          break;
        case COL_PO_COMM_BALANCE:
          if( pmt.isSell())
            o = null;
          else if( !pmt.isVendorPayment())
          {
            if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null && l.getInvoice(context).getPO(context).getAgencyEarnings() != null)
              o = l.getInvoice(context).getPO(context).getAgencyEarnings().subtract( closure.getPOBase(nRow)).subtract( closure.getPOPaidNow( nRow));
          }
          break;
        case COL_PO_COMM_PERCENT:
          if( l.getInvoice(context) !=null && l.getInvoice(context).getPO(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            CHSC_PO po = inv.getPO(context);
            BigDecimal bdTSP = po.getTotalSellPrice();
            double dTSP = bdTSP.doubleValue();
            // A zero sell price leaves the cell null instead of dividing by zero; earnings of 150
            // on a sell price of 1000 give 15.
            if( dTSP != 0.0)
              o = new BigDecimal( po.getTotalEarnings().doubleValue() / dTSP * 100.0);
          }
          break;
        case COL_INVOICE_SALES_AMOUNT: 
          if( l.getInvoice(context) != null)
          {
            if( l.getInvoice(context).isSell())
              o = l.getInvoice(context).getTotalPrice();
            else
              o = l.getInvoice(context).getTotalPriceOfMaterial();
          }
          break;
        case COL_INVOICE_SALES_BALANCE: 
          if( l.getInvoice(context) != null)
          {
            // With more than one link, the row's invoice base is subtracted once and each pass
            // subtracts that link's discount and amount paid from the invoice total.
            CHSC_PAYMENTLINK links[] = CHSC_PAYMENTLINK.getLinks( context.getAnyConnection(),l.getInvoice(context),true);
            if( links != null && links.length > 1)
            {
              BigDecimal bdAmount = BDMath.subtract(l.getInvoice(context).getTotalPrice(), closure.getInvoiceBase(nRow), Constants.bd0, Constants.bd0);
              for( CHSC_PAYMENTLINK link: links)
              {
                bdAmount = BDMath.subtract(bdAmount, Constants.bd0, link.getTotalDiscountCM(), link.getAmountPaid());
              }
              o = bdAmount;
            }
            else
              o = BDMath.subtract(l.getInvoice(context).getTotalPrice(),closure.getInvoiceBase(nRow),l.getTotalDiscountCM(),l.getAmountPaid());
          }
        break;
        case COL_INVOICE_COMM_EST: 
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.isSell())
              o = inv.getExpectedEarnings(context);
            else
              o = inv.getExpectedPayment(context);
          }
        break;
        case COL_INVOICE_COMM_EST_DUE: 
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            BigDecimal bdAmountPaid = l.getAmountPaid();
            // A null amount paid counts as zero in the non-sell branch below.
            if( bdAmountPaid == null)
              bdAmountPaid = Constants.bd0;
            if( inv.isSell())
            {
              BigDecimal bdExpectedEarnings = inv.getExpectedEarnings(context);
              if( bdExpectedEarnings != null)
              {
                BigDecimal bdPaid = BDMath.add( closure.getInvoiceBase(nRow), l.getAmountPaid());
                if( bdPaid != null && bdPaid.doubleValue() != 0.0)
                {
                  // d is the share of the invoice total already paid, and the remaining expected
                  // earnings are scaled by 1 - d; paying 250 of 1000 with 80 expected gives 80 ×
                  // 0.75 = 60, and nothing paid leaves the full 80.
                  double d = bdPaid.doubleValue() / inv.getTotalPrice().doubleValue();
                  o = bdExpectedEarnings.multiply(new BigDecimal( 1.0 - d));
                }
                else
                  o = bdExpectedEarnings;
              }
            }
            else
            {
              BigDecimal bdExpectedPayment = inv.getExpectedPayment(context);
              if( bdExpectedPayment != null)
                o = bdExpectedPayment.subtract( closure.getInvoiceBase(nRow)).subtract(bdAmountPaid);
            }
          }
        break;
        case COL_INVOICE_PAID: 
          // Filled only for sell payments, as the invoice base plus this line's amount paid.
          if( pmt.isSell())
            o = closure.getInvoiceBase(nRow).add( l.getAmountPaid());
        break;
        case COL_INVOICE_PROJECT: 
        if( l.getInvoice(context) != null)
          o = l.getInvoice(context).getProject();
        break;
        case COL_PO_SALES_SPLIT: 
          if( l.getInvoice(context) != null && l.getInvoice(context).getPO(context) != null)
            o = l.getInvoice(context).getPO(context).getAgencySalesPercentage();
        break;
        case COL_PO_WORKGROUP: 
          if( l.getInvoice(context) != null && l.getInvoice(context).getPO(context) != null)
            o = l.getInvoice(context).getPO(context).getCreateTerritoryID();
        break;
        case COL_PO_PROFIT:
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.getPO(context) != null)
            {
              CHSC_PO po = inv.getPO(context);
              if( po.isSell())
                o = po.getTotalMarkup();
            }
          }
        break;
        case COL_PO_PROFIT_BAL:
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.getPO(context) != null)
            {
              CHSC_PO po = inv.getPO(context);
              TransactionSet_Factory fact = TransactionSet_Factory.getInstance();
              // A transaction set is obtained on every read of this cell and is released in the
              // finally block, so it is handed back even when the profit calculation throws.
              TransactionSet tset = fact.getTransactionSetForPO(cmp, context, po);
              try
              {
              if( po.isSell())
              {
                BigDecimal received = tset.getTotalReceived(po,false);
                // Profit received is received times markup over sell price. For example, markup
                // 200 and sell 1000 give 0.2, so 500 received yields 100 and a balance of 100.
                // divide uses a MathContext so a non-terminating ratio such as 1/3 is rounded.
                BigDecimal profRec = received.multiply(po.getTotalMarkup().divide( po.getTotalSellPrice(), MathContext.DECIMAL128));
                BigDecimal profBal = po.getTotalMarkup().subtract( profRec);
                o = profBal;
              }
              }
              finally
              {
                fact.release( cmp, context, tset);
              }
            }
          }
        break;
        case COL_PO_PROFIT_PAID:
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.getPO(context) != null)
            {
              CHSC_PO po = inv.getPO(context);
              TransactionSet_Factory fact = TransactionSet_Factory.getInstance();
              // Same acquire-and-release pattern as the balance column; the value is the profit
              // received alone, for example 500 received at a 0.2 markup ratio gives 100.
              TransactionSet tset = fact.getTransactionSetForPO(cmp, context, po);
              try
              {
              if( po.isSell())
              {
                BigDecimal received = tset.getTotalReceived(po,false);
                BigDecimal profRec = received.multiply(po.getTotalMarkup().divide( po.getTotalSellPrice(), MathContext.DECIMAL128));
                o = profRec;
              }
              }
              finally
              {
                fact.release( cmp, context, tset);
              }
            }
          }
        break;
        case COL_PO_PROFIT_PERC:
          if( l.getInvoice(context) != null)
          {
            CHSC_INVOICE inv = l.getInvoice(context);
            if( inv.getPO(context) != null)
            {
              CHSC_PO po = inv.getPO(context);
              if( po.isSell())
                o = Styles.getInstance().P2Format( po.getTotalMarkup(), po.getTotalSellPrice());
            }
          }
        break;
        case COL_INVOICE_PROFIT_BAL:
          // The link's amount due is shown directly as the invoice profit balance.
          o = l.getAmountDue(context);
        break;
        case COL_INVOICE_PROFIT_PD:
          if( l.getInvoice(context) != null)
            o = l.getInvoiceAmountPaid(context.getAnyConnection(), false);
        break;
        case COL_INVOICE_PROFIT_PERC:
          if( l.getInvoice(context) != null)
          {
            BigDecimal bdProfBal = l.getAmountDue(context);
            BigDecimal bdProfPaid = l.getInvoiceAmountPaid(context.getAnyConnection(), false);
            o = Styles.getInstance().P2Format( bdProfPaid, bdProfBal);
          }
        break;
        default:
        // Payment columns are read with the same shift used for names and classes.
        o = pmt.getValueAt( nRow, nCol - nCols);
      }
      // The read is committed whether or not a computed column produced a value.
      context.commit();
    }
    catch( Exception ex)
    {
      Debug.log(ex);
    }
    return o;
  }

  /**
   * Unchecking zeroes the amount paid and clears both close flags; checking fills in the amount
   * due and then updates the closure for the row. Read-only computed columns ignore the value.
   */
  public void setValueAt( Object o, int nRow, int nCol )
  {
    final UserContext context = pmt.context;
    switch( nCol)
    {
      case COL_CHECK: 
      if( o instanceof Boolean)
      {
        CHSC_PAYMENTLINK l = pmt.getLine(nRow);
        boolean bb = ((Boolean)o).booleanValue();
        if( !bb)
        {
          l.setAmountPaid(Constants.bd0);
          l.setCloseInvoice("N");
          l.setClosePO("N");
        }
        else
        {
          setAmountDue( nRow);
          updateCloseure( nRow,true);
        }
      }
      // Listeners are notified after any value is set on the check column, even one that is not a
      // Boolean.
      pmt.fireListeners();
      break;
      case COL_PO_WORKGROUP: break;
      case COL_PO_PROFIT: break;
      case COL_PO_PROFIT_BAL: break;
      case COL_PO_PROFIT_PAID: break;
      case COL_PO_PROFIT_PERC: break;
      case COL_PO_SALES_AMOUNT: 
      case COL_PO_SALES_PAID: 
      case COL_PO_SALES_BALANCE: 
      case COL_PO_COMM_AMOUNT: 
      case COL_PO_COMM_PAID: 
      case COL_PO_COMM_BALANCE: 
      case COL_INVOICE_SALES_AMOUNT: break;
      case COL_INVOICE_PROFIT_BAL: break;
      case COL_INVOICE_PROFIT_PD : break;
      case COL_INVOICE_PROFIT_PERC : break;
      default:
      // Editing this payment column opens the dispute editor instead of storing the value
      if( nCol - nCols == COL_INVOICE_SALES_BALANCE)
      {
        try
        {
          final CHSC_PAYMENTLINK l = pmt.getLine( nRow);
          CHSC_INVOICE invoice = l.getInvoice( context);
          if( invoice != null && invoice.getPO(context) != null)
          {
            // The disputed amount is PO earnings less the PO base and the paid-now amount, for
            // example 1000 - 400 - 100 = 500.
            BigDecimal bd = invoice.getPO(context).getTotalEarnings().subtract(closure.getPOBase(nRow)).subtract( closure.getPOPaidNow( nRow));
            invoice.setDisputedAmount( bd);
          }
          // The dispute editor is opened even when the invoice or its PO is null, and any
          // exception on this path is discarded.
          PaymentEditorDispute.activate( cmp, invoice);
        }
        catch( Exception e)
        {
        }
      }
      else
      {
        // Other payment columns store the value in the payment model, shifted back by nCols.
        pmt.setValueAt( o, nRow, nCol - nCols);
        // These constants are compared with the shifted payment index, so payment columns 0, 16
        // and 17 are the ones that update the closure.
        switch( nCol - nCols)
        {
          case COL_CHECK: 
          case COL_PO_PROFIT: 
          case COL_PO_PROFIT_BAL: 
            updateCloseure( nRow,true); 
          break;
        }
      }
    }
  }

  /**
   * The trace flag is passed to the closure unchanged.
   */
  public void updateCloseure( int nRow, boolean bTrace)
  {
    closure.updateCloseure(nRow, bTrace);
  }

  /**
   * Listeners are attached to the payment model itself, so its events reach views of this table
   * directly.
   */
  public void addTableModelListener( TableModelListener l )
  {
    pmt.addTableModelListener( l);
  }

  public void removeTableModelListener( TableModelListener l )
  {
    pmt.removeTableModelListener(l);
  }


  /**
   * Sell and vendor payments get the invoice total less the amount already paid on it, for example
   * 1000 - 300 = 700. Other payments get expected payment less the invoice base and the line's
   * current amount paid. Any failure leaves the amount unchanged.
   */
  public void setAmountDue( int nRow)
  {
    try
    {
      if( pmt.isSell() || pmt.isVendorPayment())
      {
        CHSC_PAYMENTLINK l = pmt.getLine(nRow);
        CHSC_INVOICE inv = l.getInvoice(pmt.context);
        l.setAmountPaid(inv.getTotalPrice().subtract( inv.getAmountPaid( inv.getContext().getAnyConnection(),true)));
      }
      else
      {
        CHSC_PAYMENTLINK l = pmt.getLine(nRow);
        CHSC_INVOICE inv = l.getInvoice(pmt.context);
        l.setAmountPaid(inv.getExpectedPayment(pmt.context).subtract( closure.getInvoiceBase(nRow)).subtract( l.getAmountPaid()));
      }
    }
    catch( Exception e)
    {
    }
  }

}
