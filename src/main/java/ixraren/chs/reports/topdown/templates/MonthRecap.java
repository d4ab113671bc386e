/*
 * Builds a twelve-month recap report. For the year picked in cmbYear, and optionally the year
 * before, it pulls order, invoice and payment tables keyed by the current row column and by month.
 * It then copies their cells, row totals, grand totals and month totals into one DynamicTable,
 * attached to a Document loaded from TopdownMonthRecap.xml. The check boxes decide which of the
 * three sources are queried and which Show flags the document receives. The row column is replaced
 * by dragging onto the control panel, where drop takes the Column held in Frame.getClip().
 * setState and getState move the column name, year and check boxes to and from a ReportControl.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Frame;
import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.ColumnFactory;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.chs.reports.topdown.generator.Payments;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledYear;
import ixraren.swing.Message;
import ixraren.util.Date;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The class is both the report template and the drop listener for its own control panel; the
 * constructor registers this instance on pnlControls.
 */
public class MonthRecap extends ReportTemplate implements
    DropTargetListener
{
    /**
     * Year strings written at the start of each getDocuments call from cmbYear, and also passed to
     * the document as TY and LY; a selected year N gives "N" and "N-1".
     */
    String strYearTY = "";
    String strYearLY = "";

    /**
     * Passed as the last two arguments of every CFormat call in getDocuments; nothing in this
     * class changes them after initialization.
     */
    boolean bND = true;
    boolean bShow00 = true;
    
    /**
     * Row heading column whose keys become the report rows; set through setColumn by the
     * constructor, reset, setState and drop, and read by getState and getDocuments.
     */
    Column column;
    /**
     * Holds the DropTarget on pnlControls; drop compares the event source against this field, so
     * it must stay the instance created in the constructor.
     */
    DropTarget dt = null;

  JPanel pnlControls = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel lblColumn = new JLabel();
  Border border1;
    LabeledYear cmbYear = new LabeledYear();

    /**
     * Restores settings saved by getState. The column is looked up by its stored name, and when
     * ColumnFactory returns null the current column is kept instead of being cleared. Each check
     * box and the year selector are then filled from its own RT_ key.
     */
    public void setState( ReportControl rc ) {
	Column col = ColumnFactory.getInstance().getField( rc.get( "RT_Column" ) );
	if ( col != null ) setColumn( col );
	
	rc.get( "RT_cmbYear", cmbYear );
	rc.get( "RT_cbLY", cbLY );
	rc.get( "RT_cbSales", cbSales );
	rc.get( "RT_cbEarn", cbEarn );
	rc.get( "RT_cbInvoiced", cbInvoiced );
	rc.get( "RT_cbPaid", cbPaid );
    }

    /**
     * Saves the column by name only, which setState resolves back through ColumnFactory; column
     * must be non-null here, and the constructor sets it before any call can arrive.
     */
    public void getState( ReportControl rc ) {
	rc.set( "RT_Column", column.getName() );
	rc.set( "RT_cmbYear", cmbYear );
	rc.set( "RT_cbLY", cbLY );
	rc.set( "RT_cbSales", cbSales );
	rc.set( "RT_cbEarn", cbEarn );
	rc.set( "RT_cbInvoiced", cbInvoiced );
	rc.set( "RT_cbPaid", cbPaid );
    }
  
  /**
   * Keeps the control panel label in step with the chosen column; col must be non-null because its
   * name is read at once.
   */
  public void setColumn( Column col ) {
    column = col;
      lblColumn.setText( column.getName() );
  }

  /**
   * Only written by setSimpleFilterOnly in this class.
   */
  boolean bSimpleFilterOnly = false;

  JCheckBox cbSales = new JCheckBox();
  JCheckBox cbPaid= new JCheckBox();
  JCheckBox cbInvoiced = new JCheckBox();
  JCheckBox cbEarn = new JCheckBox();
  
  public void setSimpleFilterOnly( boolean b ) {
    bSimpleFilterOnly = b;
  }
  
  /**
   * Returns the row column to ManufacturerLine and the year to the current calendar year; the
   * check boxes keep whatever state they have.
   */
  public void reset() {
    setColumn( new ManufacturerLine( context ) );
    Calendar cal = Calendar.getInstance();
    cmbYear.setYear( cal.get( Calendar.YEAR ) );
  }

  /**
   * Builds the controls first so that setColumn has a label to write to, then installs the default
   * column, the drop target and the current year. Any exception is only printed, so the object can
   * come back with a partly built panel.
   */
  public MonthRecap( UserContext context ) {
    super( "12 Month Recap", context );
    try {
      jbInit();
      setColumn( new ManufacturerLine( context ) );
      dt = new DropTarget( pnlControls, this );
            Calendar cal = Calendar.getInstance();
            cmbYear.setYear( cal.get( Calendar.YEAR ) );
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

    public ImageIcon getReportImage() { return Icon.get( "TopdownSummary.jpg" ); }
    public String getReportDescription() { return "12 Month Recap\n"; }
  public Component getReportControls() { return pnlControls; }

    /**
     * Same values as the nKey and nKeyName indexes used for the summary table in getDocuments.
     */
    public static final int COL_KEY = 0;
    public static final int COL_KEY_NAME = 1;

    /**
     * Sum that tolerates nulls: add(null, b) returns b, add(a, null) returns a, and two nulls give
     * null, so a missing amount counts as nothing instead of throwing.
     */
    public BigDecimal add( BigDecimal a, BigDecimal b ) {
	if ( a == null ) return b;
	if ( b == null ) return a;
	return a.add( b );
    }
    
  /**
   * Unchecked by default in jbInit; when checked, every chosen source is also queried with last
   * year's filter and gets LY columns and totals.
   */
  JCheckBox cbLY = new JCheckBox();

    /**
     * Produces at most one document. Work runs in a fixed order: year strings and header data, one
     * filter per year, a transaction estimate, the selected source tables, the column layout, the
     * row keys, grand totals, per-row cells and last the month totals. Grand totals are read
     * before the rows because the per-row share columns pass them to P2Format. If no selected
     * table yields a row, the returned vector is empty.
     */
    public Vector getDocuments( Vector vTotals ) throws Exception {
      // Recomputed on every call, so a year change in the selector takes effect on the next run.
      strYearTY = "" + cmbYear.getYear();  
      strYearLY = "" + ( cmbYear.getYear() - 1 );
        Filter filter = getFilter();
        Styles styles = Styles.getInstance();
        resetStatus();
        setStatus( "Initializing" );
        Vector vDocs = new Vector();
        Document doc = getDocument( "TopdownMonthRecap.xml" );
      doc.setData( "ReportTitle", getTitle() );
      doc.setData( "today", Styles.getInstance().DFormat( DBObject.getDBTime( null ) ) );
        doc.setData( "user", context.getUser() );
        doc.setData( "territory", context.getAssignedTerritory() );
          doc.setData( "OutputFooter", context.getAssignedTerritory().getOutputFooter() );
          doc.setData( "OutputHeader", context.getAssignedTerritory().getOutputHeader() );
      doc.setData( "Group", filter.getDisplayableGroupBy() );
        doc.setData( "Filter", filter.getDisplayable() );
        doc.setData( "RowHeading", column.getName() );
        // Each year gets its own Filter built from the user's filter plus a Year common filter
        // value, so the same base selection runs twice with only the year differing.
        Filter filterTY = new Filter( filter );
        filterTY.addCommonFilter( new FilterValue(new Year( context ), strYearTY) );
        Filter filterLY = new Filter( filter );
        filterLY.addCommonFilter( new FilterValue(new Year( context ), strYearLY) );
        POs pos = new POs( context );
        Invoices invoices = new Invoices( context );
        Payments payments = new Payments( context );
        // The estimate covers only this year's filter, even when last-year tables are also built.
        int nTransactionCount =
            pos.estimateCounts( filterTY ) +
            invoices.estimateCounts( filterTY ) +
            payments.estimateCounts( filterTY );
        setTransactionCount( nTransactionCount );
        Month month = new Month( context );
        setStatus( "Processing Orders This Year" );
        Table tablePOsTY = null;
        Element ePO_GT = null;
        Table tablePOsLY = null;
      Element ePOLY_GT = null;
        // Sales and Earn both come from the same order table, so either box alone causes it to be
        // built; the last-year table is built only inside this branch, so cbLY has no effect on a
        // source whose box is unchecked.
        if ( cbSales.isSelected() || cbEarn.isSelected() ) {
            tablePOsTY = pos.getTable( filterTY, this, column, month );
            ePO_GT = tablePOsTY.getGrandTotal();
            if ( cbLY.isSelected() ) {
                tablePOsLY = pos.getTable( filterLY, this, column, month );
                ePOLY_GT = tablePOsLY.getGrandTotal();
            }
        }
        setStatus( "Processing Invoices This Year" );
        Table tableInvoicesTY = null;
        Element eInvoice_GT = null;
        Table tableInvoicesLY = null;
        Element eInvoiceLY_GT = null;
        // Invoice amounts are read with getSales everywhere below.
        if ( cbInvoiced.isSelected() ) {
            tableInvoicesTY = invoices.getTable( filterTY, this, column, month );
            eInvoice_GT = tableInvoicesTY.getGrandTotal();
            if ( cbLY.isSelected() ) {
                tableInvoicesLY = invoices.getTable( filterLY, this, column, month );
                eInvoiceLY_GT = tableInvoicesLY.getGrandTotal();
            }
        }
        setStatus( "Processing Payments This Year" );
        Table tablePaymentsTY = null;
        Element ePayment_GT = null;
        Table tablePaymentsLY = null;
        Element ePaymentLY_GT = null;
        // Payment amounts are read with getEarnings everywhere below, unlike invoices.
        if ( cbPaid.isSelected() ) {
            tablePaymentsTY = payments.getTable( filterTY, this, column, month );
            ePayment_GT = tablePaymentsTY.getGrandTotal();
            if ( cbLY.isSelected() ) {
                tablePaymentsLY = payments.getTable( filterLY, this, column, month );
                ePaymentLY_GT = tablePaymentsLY.getGrandTotal();
            }
        }

        // Fixed columns of the summary table: key, key name and key details, then eight row totals
        // and eight share columns, covering indexes 0 through 18.
        int nKey = 0;
        int nKeyName = 1;
        int nKeyDetails = 2;
        int nRTSales = 3;
        int nRTEarnings = 4;
        int nRTInvoiced = 5;
        int nRTPaid = 6;
        int nRTSalesLY = 7;
        int nRTEarningsLY = 8;
        int nRTInvoicedLY = 9;
        int nRTPaidLY = 10;
        int nRTPASales = 11;
        int nRTPAEarnings = 12;
        int nRTPAInvoiced = 13;
        int nRTPAPaid = 14;
        int nRTPASalesLY = 15;
        int nRTPAEarningsLY = 16;
        int nRTPAInvoicedLY = 17;
        int nRTPAPaidLY = 18;
        // Monthly columns follow the fixed columns, one block of 12 per measure
        int nSTDOffset = 19;
        int nSales = nSTDOffset;
        int nEarnings = 12+nSTDOffset;
        int nInvoiced = 12*2+nSTDOffset;
        int nPaid = 12*3+nSTDOffset;
        int nSalesLY = 12*4+nSTDOffset;
        int nEarningsLY = 12*5+nSTDOffset;
        int nInvoicedLY = 12*6+nSTDOffset;
        int nPaidLY = 12*7+nSTDOffset;
        // Each monthly block is written at base+1 through base+12 because months run from 1, so
        // index 19 holds no cell; March earnings of last year, for example, land at 12*5+19+3 =
        // 82. The last PaidLY month sits at 103+12 = 115, which is why COLS is 116.
        int COLS = nPaidLY+12+1;

        // This local DynamicTable hides the DropTarget field of the same name for the rest of the
        // method.
        DynamicTable dt = new DynamicTable( COLS );
	dt.setHeader( nKey, "RH" );
	dt.setHeader( nKeyName, "RHName" );
	dt.setHeader( nKeyDetails, "RHDetails" );
        dt.setHeader( nRTSales, "RTSales" );
        dt.setHeader( nRTEarnings, "RTEarnings" );
        dt.setHeader( nRTInvoiced, "RTInvoiced" );
        dt.setHeader( nRTPaid, "RTPaid" );
        dt.setHeader( nRTSalesLY, "RTSalesLY" );
        dt.setHeader( nRTEarningsLY, "RTEarningsLY" );
        dt.setHeader( nRTInvoicedLY, "RTInvoicedLY" );
        dt.setHeader( nRTPaidLY, "RTPaidLY" );
        dt.setHeader( nRTPASales, "RTPASales" );
        dt.setHeader( nRTPAEarnings, "RTPAEarnings" );
        dt.setHeader( nRTPAInvoiced, "RTPAInvoiced" );
        dt.setHeader( nRTPAPaid, "RTPAPaid" );
        dt.setHeader( nRTPASalesLY, "RTPASalesLY" );
        dt.setHeader( nRTPAEarningsLY, "RTPAEarningsLY" );
        dt.setHeader( nRTPAInvoicedLY, "RTPAInvoicedLY" );
        dt.setHeader( nRTPAPaidLY, "RTPAPaidLY" );
        // Gives every monthly cell a header name such as C3Sales or C3PaidLY, and stores the month
        // number and month name on the table as CH3 and CH3Name.
        for ( int nMonth = 1; nMonth <= 12; nMonth++ ) {
            dt.setHeader( nSales + nMonth, "C"+nMonth+"Sales" );
            dt.setHeader( nEarnings + nMonth, "C"+nMonth+"Earnings" );
            dt.setHeader( nInvoiced + nMonth, "C"+nMonth+"Invoiced" );
            dt.setHeader( nPaid + nMonth, "C"+nMonth+"Paid" );
            dt.setHeader( nSalesLY + nMonth, "C"+nMonth+"SalesLY" );
            dt.setHeader( nEarningsLY + nMonth, "C"+nMonth+"EarningsLY" );
            dt.setHeader( nInvoicedLY + nMonth, "C"+nMonth+"InvoicedLY" );
            dt.setHeader( nPaidLY + nMonth, "C"+nMonth+"PaidLY" );
            dt.setData( "CH"+nMonth, "" + nMonth );
            dt.setData( "CH"+nMonth+"Name", Date.getMonthName( nMonth ) );
        }
	// Runs after the RH header was set above, so the key column's header ends up as Row.
	dt.setHeader( nKey, "Row" );
      
        // The document receives "Y" for each checked measure and null for the rest.
        doc.setData( "ShowSales", cbSales.isSelected() ? "Y" : null );
        doc.setData( "ShowEarn", cbEarn.isSelected() ? "Y" : null );
        doc.setData( "ShowInvoiced", cbInvoiced.isSelected() ? "Y" : null );
        doc.setData( "ShowPaid", cbPaid.isSelected() ? "Y" : null );
        // The LY flags are written only when cbLY is checked; otherwise they are not set at all.
        if ( cbLY.isSelected() ) {
            doc.setData( "ShowSalesLY", cbSales.isSelected() ? "Y" : null );
            doc.setData( "ShowEarnLY", cbEarn.isSelected() ? "Y" : null );
            doc.setData( "ShowInvoicedLY", cbInvoiced.isSelected() ? "Y" : null );
            doc.setData( "ShowPaidLY", cbPaid.isSelected() ? "Y" : null );
        }
        doc.setData( "Summary", dt );
        doc.setData( "TY", strYearTY );
        doc.setData( "LY", strYearLY );

        // Rows are the union of keys from every table built; the HashSet drops keys that occur in
        // several tables or in both years, so a key with data only last year still gets a row.
        HashSet hsRows = new HashSet();
        if ( cbSales.isSelected() || cbEarn.isSelected() ) {
      	hsRows.addAll( tablePOsTY.getRowKeys() );
      	if ( cbLY.isSelected() ) {
      		hsRows.addAll( tablePOsLY.getRowKeys() );
        }
  	}
    if ( cbInvoiced.isSelected() ) {
  	    hsRows.addAll( tableInvoicesTY.getRowKeys() );
  	    if ( cbLY.isSelected() ) {
  		    hsRows.addAll( tableInvoicesLY.getRowKeys() );
        }
	    }
	    if ( cbPaid.isSelected() ) {
        hsRows.addAll( tablePaymentsTY.getRowKeys() );
  	    if ( cbLY.isSelected() ) {
  		    hsRows.addAll( tablePaymentsLY.getRowKeys() );
  	    }
  	  }
        
        // Each grand total goes to both the summary table and the document under the same GT name;
        // these locals are kept for the row share columns below and stay null for unchecked
        // sources.
        Element eGTSales = null;
        Element eGTInvoiced = null;
        Element eGTPaid = null;
        Element eGTSalesLY = null;
        Element eGTInvoicedLY = null;
        Element eGTPaidLY = null;
        // Earnings from the order table are formatted under GTRTEarnings, beside its sales under
        // GTRTSales.
        if ( cbSales.isSelected() || cbEarn.isSelected() ) {
            eGTSales = tablePOsTY.getGrandTotal();
            dt.setData( "GTRTSales", styles.CFormat( eGTSales.getSales(), bND, bShow00 ) );
            dt.setData( "GTRTEarnings", styles.CFormat( eGTSales.getEarnings(), bND, bShow00 ) );
            if ( doc != null ) {
                doc.setData( "GTRTSales", styles.CFormat( eGTSales.getSales(), bND, bShow00 ) );
                doc.setData( "GTRTEarnings", styles.CFormat( eGTSales.getEarnings(), bND, bShow00 ) );
            }
            if ( cbLY.isSelected() ) {
                eGTSalesLY = tablePOsLY.getGrandTotal();
                dt.setData( "GTRTSalesLY", styles.CFormat( eGTSalesLY.getSales(), bND, bShow00 ) );
                dt.setData( "GTRTEarningsLY", styles.CFormat( eGTSalesLY.getEarnings(), bND, bShow00 ) );
                if ( doc != null ) {
                    doc.setData( "GTRTSalesLY", styles.CFormat( eGTSalesLY.getSales(), bND, bShow00 ) );
                    doc.setData( "GTRTEarningsLY", styles.CFormat( eGTSalesLY.getEarnings(), bND, bShow00 ) );
                }
            }
        }
        if ( cbInvoiced.isSelected() ) {
            eGTInvoiced = tableInvoicesTY.getGrandTotal();
            dt.setData( "GTRTInvoiced", styles.CFormat( eGTInvoiced.getSales(), bND, bShow00 ) );
            if ( doc != null ) {
                doc.setData( "GTRTInvoiced", styles.CFormat( eGTInvoiced.getSales(), bND, bShow00 ) );
            }
            if ( cbLY.isSelected() ) {
                eGTInvoicedLY = tableInvoicesLY.getGrandTotal();
                dt.setData( "GTRTInvoicedLY", styles.CFormat( eGTInvoicedLY.getSales(), bND, bShow00 ) );
                if ( doc != null ) {
                    doc.setData( "GTRTInvoicedLY", styles.CFormat( eGTInvoicedLY.getSales(), bND, bShow00 ) );
                }
            }
        }
        // Payments use getEarnings for the grand total, matching their monthly and row cells.
        if ( cbPaid.isSelected() ) {
            eGTPaid = tablePaymentsTY.getGrandTotal();
            dt.setData( "GTRTPaid", styles.CFormat( eGTPaid.getEarnings(), bND, bShow00 ) );
            if ( doc != null ) {
                doc.setData( "GTRTPaid", styles.CFormat( eGTPaid.getEarnings(), bND, bShow00 ) );
            }
            if ( cbLY.isSelected() ) {
                eGTPaidLY = tablePaymentsLY.getGrandTotal();
                dt.setData( "GTRTPaidLY", styles.CFormat( eGTPaidLY.getEarnings(), bND, bShow00 ) );
                if ( doc != null ) {
                    doc.setData( "GTRTPaidLY", styles.CFormat( eGTPaidLY.getEarnings(), bND, bShow00 ) );
                }
            }
        }

        // One row per distinct key; the HashSet's iteration order carries no meaning here because
        // the table is sorted by name at the end.
        Iterator i = hsRows.iterator();
        while ( i.hasNext() ) {
            dt.addRow( "" );
            String strKey = (String)i.next();
            dt.set( nKey, strKey );
            dt.set( nKeyName, column.getKeyName( strKey ) );
            dt.set( nKeyDetails, column.getKeyDetails( strKey ) );
            // Months are looked up with two-digit keys, so month 3 becomes "03" and month 11 stays
            // "11"; a null element means no value for that row and month, and the cell is left
            // unset.
            for ( int nMonth = 1; nMonth <= 12; nMonth++ ) {
                String strMonth;
                if ( nMonth < 10 ) {
                    strMonth = "0" + nMonth;
                }
                else {
                    strMonth = "" + nMonth;
                }
                // Sales and Earnings cells come from the same order element, so both are written
                // even if only one of the two boxes is checked.
                if ( cbSales.isSelected() || cbEarn.isSelected() ) {
                    Element eMonth = tablePOsTY.getValue( strKey, strMonth );
                    if ( eMonth != null ) {
                        dt.set( nSales + nMonth, styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                        dt.set( nEarnings + nMonth, styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    }
                    if ( cbLY.isSelected() ) {
                        eMonth = tablePOsLY.getValue( strKey, strMonth );
                        if ( eMonth != null ) {
                            dt.set( nSalesLY + nMonth, styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                            dt.set( nEarningsLY + nMonth, styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                        }
                    }
                }
                if ( cbInvoiced.isSelected() ) {
                    Element eMonth = tableInvoicesTY.getValue( strKey, strMonth );
                    if ( eMonth != null ) {
                        dt.set( nInvoiced + nMonth, styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                    }
                    if ( cbLY.isSelected() ) {
                        eMonth = tableInvoicesLY.getValue( strKey, strMonth );
                        if ( eMonth != null ) {
                            dt.set( nInvoicedLY + nMonth, styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                        }
                    }
                }
                if ( cbPaid.isSelected() ) {
                    Element eMonth = tablePaymentsTY.getValue( strKey, strMonth );
                    if ( eMonth != null ) {
                        dt.set( nPaid + nMonth, styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    }
                    if ( cbLY.isSelected() ) {
                        eMonth = tablePaymentsLY.getValue( strKey, strMonth );
                        if ( eMonth != null ) {
                            dt.set( nPaidLY + nMonth, styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                        }
                    }
                }
            }

            // Row totals for the key, with each share column built by passing the row total and
            // the matching grand total to P2Format. When a source has no total for this key, that
            // source's cells in the row stay unset.
            if ( cbSales.isSelected() || cbEarn.isSelected() ) {
                Element eTotal =  tablePOsTY.getRowTotal( strKey );
                if ( eTotal != null ) {
                    dt.set( nRTSales, styles.CFormat( eTotal.getSales(), bND, bShow00 ) );
                    dt.set( nRTEarnings, styles.CFormat( eTotal.getEarnings(), bND, bShow00 ) );
                    dt.set( nRTPASales, styles.P2Format( eTotal.getSales(), eGTSales.getSales() ) );
                    dt.set( nRTPAEarnings, styles.P2Format( eTotal.getEarnings(), eGTSales.getEarnings() ) );
                }
                if ( cbLY.isSelected() ) {
                    eTotal =  tablePOsLY.getRowTotal( strKey );
                    if ( eTotal != null ) {
                        dt.set( nRTSalesLY, styles.CFormat( eTotal.getSales(), bND, bShow00 ) );
                        dt.set( nRTEarningsLY, styles.CFormat( eTotal.getEarnings(), bND, bShow00 ) );
                        dt.set( nRTPASalesLY, styles.P2Format( eTotal.getSales(), eGTSalesLY.getSales() ) );
                        dt.set( nRTPAEarningsLY, styles.P2Format( eTotal.getEarnings(), eGTSalesLY.getEarnings() ) );
                    }
                }
            }
            if ( cbInvoiced.isSelected() ) {
                Element eTotal =  tableInvoicesTY.getRowTotal( strKey );
                if ( eTotal != null ) {
                    dt.set( nRTInvoiced, styles.CFormat( eTotal.getSales(), bND, bShow00 ) );
                    dt.set( nRTPAInvoiced, styles.P2Format( eTotal.getSales(), eGTInvoiced.getSales() ) );
                }
                if ( cbLY.isSelected() ) {
                    eTotal =  tableInvoicesLY.getRowTotal( strKey );
                    if ( eTotal != null ) {
                        dt.set( nRTInvoicedLY, styles.CFormat( eTotal.getSales(), bND, bShow00 ) );
                        dt.set( nRTPAInvoicedLY, styles.P2Format( eTotal.getSales(), eGTInvoicedLY.getSales() ) );
                    }
                }
            }
            if ( cbPaid.isSelected() ) {
                Element eTotal =  tablePaymentsTY.getRowTotal( strKey );
                if ( eTotal != null ) {
                    dt.set( nRTPaid, styles.CFormat( eTotal.getEarnings(), bND, bShow00 ) );
                    dt.set( nRTPAPaid, styles.P2Format( eTotal.getEarnings(), eGTPaid.getEarnings() ) );
                }
                if ( cbLY.isSelected() ) {
                    eTotal =  tablePaymentsLY.getRowTotal( strKey );
                    if ( eTotal != null ) {
                        dt.set( nRTPaidLY, styles.CFormat( eTotal.getEarnings(), bND, bShow00 ) );
                        dt.set( nRTPAPaidLY, styles.P2Format( eTotal.getEarnings(), eGTPaidLY.getEarnings() ) );
                    }
                }
            }
        }
        
        // Month totals across all rows, named GTC plus month number plus measure, for example
        // GTC3Invoiced or GTC3InvoicedLY, set on both the table and the document.
        for ( int nMonth = 1; nMonth <= 12; nMonth++ ) {
            String strMonth;
            if ( nMonth < 10 ) {
                strMonth = "0" + nMonth;
            }
            else {
                strMonth = "" + nMonth;
            }
            if ( cbSales.isSelected() || cbEarn.isSelected() ) {
                Element eMonth = tablePOsTY.getColumnTotal( strMonth );
                if ( eMonth != null ) {
                    dt.setData( "GTC"+nMonth+"Sales", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                    dt.setData( "GTC"+nMonth+"Earnings", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    if ( doc != null ) {
                        doc.setData( "GTC"+nMonth+"Sales", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                        doc.setData( "GTC"+nMonth+"Earnings", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    }
                }
                if ( cbLY.isSelected() ) {
                    eMonth = tablePOsLY.getColumnTotal( strMonth );
                    if ( eMonth != null ) {
                        dt.setData( "GTC"+nMonth+"SalesLY", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                        dt.setData( "GTC"+nMonth+"EarningsLY", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                        if ( doc != null ) {
                            doc.setData( "GTC"+nMonth+"SalesLY", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                            doc.setData( "GTC"+nMonth+"EarningsLY", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                        }
                    }
                }
            }
            
            if ( cbInvoiced.isSelected() ) {
                Element eMonth = tableInvoicesTY.getColumnTotal( strMonth );
                if ( eMonth != null ) {
                    dt.setData( "GTC"+nMonth+"Invoiced", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                    if ( doc != null ) {
                        doc.setData( "GTC"+nMonth+"Invoiced", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
                    }
                }
            	if ( cbLY.isSelected() ) {
            		eMonth = tableInvoicesLY.getColumnTotal( strMonth );
            		if ( eMonth != null ) {
            			dt.setData( "GTC"+nMonth+"InvoicedLY", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
            			if ( doc != null ) {
            				doc.setData( "GTC"+nMonth+"InvoicedLY", styles.CFormat( eMonth.getSales(), bND, bShow00 ) );
            			}
            		}
          	}
  	    }
        if ( cbPaid.isSelected() ) {
            Element eMonth = tablePaymentsTY.getColumnTotal( strMonth );
            if ( eMonth != null ) {
                dt.setData( "GTC"+nMonth+"Paid", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                if ( doc != null ) {
                    doc.setData( "GTC"+nMonth+"Paid", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                }
            }
            if ( cbLY.isSelected() ) {
                eMonth = tablePaymentsLY.getColumnTotal( strMonth );
                if ( eMonth != null ) {
                    dt.setData( "GTC"+nMonth+"PaidLY", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    if ( doc != null ) {
                        doc.setData( "GTC"+nMonth+"PaidLY", styles.CFormat( eMonth.getEarnings(), bND, bShow00 ) );
                    }
                }
            }
        }
    }
    

        // The document is returned only when at least one row exists; sorting on the key name
        // column fixes the printed row order.
        if ( dt.getRowCount() > 0 ) {
            dt.sort( nKeyName );
            vDocs.add( doc );
        }
        setStatus( "Done." );
        return vDocs;
    }

  /**
   * Lays out the control panel left to right: label, current column, year selector, the four
   * measure boxes and the last-year box. Measures start checked and last year starts unchecked.
   * The column label text set here is replaced by setColumn in the constructor.
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEtchedBorder(Color.white,Color.orange);
    jLabel1.setText("Row Headings:  ");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnlControls.setLayout(flowLayout1);
    lblColumn.setText("jLabel2");
    pnlControls.setEnabled(false);
    pnlControls.setBorder(border1);
    cbSales.setSelected(true);
    cbSales.setText("Sales");
    cbPaid.setSelected(true);
    cbPaid.setText("Paid");
    cbInvoiced.setSelected(true);
    cbInvoiced.setText("Invoiced");
    cbEarn.setSelected(true);
    cbEarn.setText("Earn");
    cbLY.setText("Show Last Year");
    pnlControls.add(jLabel1, null);
    pnlControls.add(lblColumn, null);
      pnlControls.add(cmbYear, null);
    pnlControls.add(cbSales, null);
    pnlControls.add(cbEarn, null);
    pnlControls.add(cbInvoiced, null);
    pnlControls.add(cbPaid, null);
    pnlControls.add(cbLY, null);
  }
  
  
  
  // DropTargetListener 
  
  public void dragEnter(DropTargetDragEvent dtde) {
    // Drags over the panel are offered as copies; nothing about the payload is checked until drop.
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }
  public void dragOver(DropTargetDragEvent dtde) {
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }
  public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
  }
  public void dragExit(DropTargetEvent dropTargetEvent) {
  }
  
  /**
   * Only string-flavored drops are handled. The string is read from the transfer, but the new
   * column comes from Frame.getClip(). It is applied only when that clip is a Column and the event
   * came from this panel's drop target. The drop is accepted once the string was read, whether or
   * not the column changed.
   */
  public void drop( DropTargetDropEvent dtde ) {
    try
    {
      Transferable transferable = dtde.getTransferable();
      if ( transferable.isDataFlavorSupported( DataFlavor.stringFlavor ) ) {
        String str = (String)transferable.getTransferData( DataFlavor.stringFlavor );
        Column col = null;
        if ( Frame.getClip() instanceof Column ) col = (Column)Frame.getClip();
        if ( dtde.getSource() == dt && col != null )  {
          setColumn( col );
          // Lays out and repaints the panel again, since the column label text, and so its width,
          // may have changed.
          pnlControls.invalidate();
          pnlControls.validate();
          pnlControls.repaint();
        }
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
      }
    }
    catch ( IOException exception ) {
      // Reading the transfer failed, so the user is shown the error and the drop is rejected.
      Message.msg( pnlControls, "Could not add page", exception );
      dtde.rejectDrop();
    }
    catch ( UnsupportedFlavorException ufException ) {
      Message.msg( pnlControls, "Could not add page", ufException );
      dtde.rejectDrop();
    }
  }
  
  
}
