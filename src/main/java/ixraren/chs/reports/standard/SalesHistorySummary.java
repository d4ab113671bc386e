/*
 * Builds and prints a distributor sales summary from the SalesHistorySummary.xml template. The
 * constructor stores the printer name and gets a read-mode user context. print() fills the header
 * values and builds a 39-column table with one row per distributor. It adds selected columns into
 * the Tot* fields as each row is filled, then writes those totals into the document and sends it
 * to the stored printer. Table cells are strings, so every summed cell is parsed back into a
 * BigDecimal from the row just written.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;
import ingen.oasis.core.session.ISecurityConstants;

public class SalesHistorySummary 
{
	/**
	 * Shared formatter, used for the report date (DFormat) and for the totals (CFormat and
	 * PFormat).
	 */
	Styles styles = Styles.getInstance();
	/**
	 * Printer name passed to PrinterJob.print at the end of print().
	 */
	String strPrinter;
	/**
	 * Filled by the constructor and used by print() to load the template, read user and territory
	 * data, and print.
	 */
	UserContext context = null;
	Component cmp;
            //BS
	BigDecimal TotBSmonthDayThisYear = Constants.bd0;       
    /**
     * Running totals for the BS group, table columns 1 to 9. All start at Constants.bd0. Being
     * instance fields that print() never resets, a second print() on the same object adds onto the
     * sums of the first.
     */
    BigDecimal TotBSmonthDayLastyear = Constants.bd0;   
	BigDecimal TotBSPercentMTD       = Constants.bd0;
	BigDecimal TotBSYTD              = Constants.bd0; 
	BigDecimal TotBSYTDlastyear      = Constants.bd0;         
	BigDecimal TotBSTotallastyear    = Constants.bd0; 
	BigDecimal TotBSPercentYTDlastyear = Constants.bd0;
	BigDecimal TotBSPercentlastyear = Constants.bd0;
            //BC
    BigDecimal TotBCmonthDayThisYear = Constants.bd0;       
    /**
     * Running totals for the BC group, table columns 11 to 19, kept the same way as the BS totals.
     */
    BigDecimal TotBCmonthDayLastyear = Constants.bd0;   
	BigDecimal TotBCPercentMTD       = Constants.bd0;
	BigDecimal TotBCYTD              = Constants.bd0; 
	BigDecimal TotBCYTDlastyear      = Constants.bd0;         
	BigDecimal TotBCTotallastyear    = Constants.bd0; 
	BigDecimal TotBCPercentYTDlastyear = Constants.bd0;
	BigDecimal TotBCPercentlastyear = Constants.bd0;
            //SS
	BigDecimal TotSSmonthDayThisYear = Constants.bd0;       
    /**
     * Running totals for the SS group, table columns 20 to 29, kept the same way as the BS totals.
     */
    BigDecimal TotSSmonthDayLastyear = Constants.bd0;   
	BigDecimal TotSSPercentMTD       = Constants.bd0;
	BigDecimal TotSSYTD              = Constants.bd0; 
	BigDecimal TotSSYTDlastyear      = Constants.bd0;         
	BigDecimal TotSSTotallastyear    = Constants.bd0; 
	BigDecimal TotSSPercentYTDlastyear = Constants.bd0;
	BigDecimal TotSSPercentlastyear = Constants.bd0;
            //CP
	BigDecimal TotCPmonthDayThisYear = Constants.bd0;       
    /**
     * Running totals for the CP group, table columns 30 to 38, kept the same way as the BS totals.
     */
    BigDecimal TotCPmonthDayLastyear = Constants.bd0;   
	BigDecimal TotCPPercentMTD       = Constants.bd0;
	BigDecimal TotCPYTD              = Constants.bd0; 
	BigDecimal TotCPYTDlastyear      = Constants.bd0;         
	BigDecimal TotCPTotallastyear    = Constants.bd0; 
	BigDecimal TotCPPercentYTDlastyear = Constants.bd0;
	BigDecimal TotCPPercentlastyear = Constants.bd0;
	/**
	 * Gets the user context here rather than in print(), so any exception from
	 * UserLogin.getContext comes out of the constructor before anything is printed.
	 */
	public SalesHistorySummary(Component cmp,String strPrinter) throws Exception {
        this.strPrinter = strPrinter;
        this.cmp = cmp;
        context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
		
        }
    
    /**
     * Fills the document in this order: header values, then the table rows with their running
     * totals, then the totals themselves, then the table. It prints only after all values are set,
     * because PrinterJob.print receives the finished document.
     */
    public void print() throws Exception{
            Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "SalesHistorySummary.xml");

            // The report date comes from the database clock, not the local machine, and is
            // formatted with DFormat.
            doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
            doc.setData("user",context.getUser());
            doc.setData("territory",context.getAssignedTerritory());
            // Territory output header and footer are passed through to the template along with the
            // territory object itself.
            doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
            doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
            doc.setData("thisyear", "2004");
            doc.setData("lastyear", "2003");
            doc.setData("month/day/thisYear", "8/1/2004");
            doc.setData("month/day/lastYear", "8/1/2004");
           // Populating the table; the numbers here are fixed sample values
            DynamicTable dt = new DynamicTable(39);
            //Header of Table
            dt.setHeader(0,"data");
            // Header names are the keys the template uses for the columns. Each group shares a
            // prefix (BS, BC, SS, CP) followed by the same set of suffixes.
            dt.setHeader(1,"BSmonth/day/thisYear");
            dt.setHeader(2,"BSmonth/day/lastyear");
            dt.setHeader(3,"BS%MTD");
            dt.setHeader(4,"BSYTD");
            dt.setHeader(5,"BSYTDlastyear");
            dt.setHeader(6,"BSTotallastyear");
            dt.setHeader(7,"BS%YTDlastyear");
            dt.setHeader(8,"BS%lastyear");
            dt.setHeader(9,"BS%All");  //column 10 has no header.
             //BC
            dt.setHeader(11,"BCmonth/day/thisYear");
            dt.setHeader(12,"BCmonth/day/lastyear");
            dt.setHeader(13,"BC%MTD");
            dt.setHeader(14,"BCYTD");
            dt.setHeader(15,"BCYTDlastyear");
            dt.setHeader(16,"BCTotallastyear");
            dt.setHeader(17,"BC%YTDlastyear");
            dt.setHeader(18,"BC%lastyear");
            dt.setHeader(19,"BC%All");
            //SS
            dt.setHeader(20,"SSmonth/day/thisYear");
            dt.setHeader(21,"SSmonth/day/lastyear");
            dt.setHeader(23,"SS%MTD");
            dt.setHeader(24,"SSYTD");
            dt.setHeader(25,"SSYTDlastyear");
            dt.setHeader(26,"SSTotallastyear");
            dt.setHeader(27,"SS%YTDlastyear");
            dt.setHeader(28,"SS%lastyear");
            dt.setHeader(29,"SS%All");
             //CP
            dt.setHeader(30,"CPmonth/day/thisYear");
            dt.setHeader(31,"CPmonth/day/lastyear");
            dt.setHeader(32,"CP%MTD");
            dt.setHeader(33,"CPYTD");
            dt.setHeader(34,"CPYTDlastyear");
            dt.setHeader(35,"CPTotallastyear");
            dt.setHeader(36,"CP%YTDlastyear");
            dt.setHeader(37,"CP%lastyear");
            dt.setHeader(38,"CP%All");

            //populating Table with data
            CHSC_DISTRIBUTORS selectedData = null;
            CHSC_DISTRIBUTORS[] data = null;
            // The distributor list sets the row count: one table row per element, and an empty
            // array leaves the table with no rows and every total unchanged.
            data = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(context,null,0);//List of Distributors
            // One row is added for each distributor returned.
            for (int nRow = 0;nRow<data.length;nRow++){
                // Adds a new row before the set calls, so the sets and gets below work on that
                // row.
                dt.addRow();
                //get Distributor name
                dt.set(0,data[nRow].getDistributorName());
                dt.set(1,"454");
                dt.set(2,"123345");
                dt.set(3,"3456");
                dt.set(4,"4564");
                dt.set(5,"24");
                dt.set(6,"456345");
                dt.set(7,"45653");
                dt.set(8,"345");
                dt.set(9,"345"); 
                dt.set(10,"345");
                dt.set(11,"233");
                dt.set(12,"66");
                dt.set(13,"345");
                dt.set(14,"56767");
                dt.set(15,"34545");
                dt.set(16,"123345");
                dt.set(17,"4567");
                dt.set(18,"4564");
                dt.set(19,"567");
                dt.set(20,"456");
                dt.set(21,"45653");
                dt.set(22,"4568");
                dt.set(23,"4567");
                dt.set(24,"45678");
                dt.set(25,"233");
                dt.set(26,"367");
                dt.set(27,"4567");
                dt.set(28,"6745");
                dt.set(29,"368888");
                dt.set(30,"123345");
                dt.set(31,"47989");
                dt.set(32,"4564");
                dt.set(33,"67899");
                dt.set(34,"7768576");
                dt.set(35,"45653");
                dt.set(36,"7890");
                dt.set(37,"457");
                dt.set(38,"5789");

               // Only the amount columns are summed: for BS these are columns 1, 2, 4, 5 and 6.
               // Each cell is cast to String and parsed with new BigDecimal, so a non-numeric cell
               // would throw NumberFormatException and stop the report. Example: with three
               // distributors, TotBSmonthDayThisYear ends at 454 + 454 + 454 = 1362.
               TotBSmonthDayThisYear	 =	TotBSmonthDayThisYear.add(new BigDecimal((String)dt.get(1)));     
               TotBSmonthDayLastyear	 = 	TotBSmonthDayLastyear.add(new BigDecimal((String)dt.get(2)));
               // Percentage totals are assigned back to themselves, so they keep whatever value
               // they held before this row.
               TotBSPercentMTD	         = 	TotBSPercentMTD;
               TotBSYTD	         = 	TotBSYTD.add(new BigDecimal((String)dt.get(4)));      
               TotBSYTDlastyear	         = 	TotBSYTDlastyear.add(new BigDecimal((String)dt.get(5)));
               TotBSTotallastyear	 =	TotBSTotallastyear.add(new BigDecimal((String)dt.get(6)));
               TotBSPercentYTDlastyear	 =	TotBSPercentYTDlastyear;
               TotBSPercentlastyear	 =	TotBSPercentlastyear;
            
                //BC
               TotBCmonthDayThisYear	 =	TotBCmonthDayThisYear.add(new BigDecimal((String)dt.get(11)));
               TotBCmonthDayLastyear	 =	TotBCmonthDayLastyear.add(new BigDecimal((String)dt.get(12)));
               TotBCPercentMTD	         = 	TotBCPercentMTD;
               TotBCYTD	         = 	TotBCYTD.add(new BigDecimal((String)dt.get(14)));
               TotBCYTDlastyear	         = 	TotBCYTDlastyear.add(new BigDecimal((String)dt.get(15)));
               TotBCTotallastyear	 =	TotBCTotallastyear.add(new BigDecimal((String)dt.get(16)));
               TotBCPercentYTDlastyear	 =	TotBCPercentYTDlastyear;
               TotBCPercentlastyear	 =	TotBCPercentlastyear;
            
               //SS
               TotSSmonthDayThisYear	 = TotSSmonthDayThisYear.add(new BigDecimal((String)dt.get(20)));     
               TotSSmonthDayLastyear	 = TotSSmonthDayLastyear.add(new BigDecimal((String)dt.get(21)));
               TotSSPercentMTD	         = TotSSPercentMTD;
               TotSSYTD	         = TotSSYTD.add(new BigDecimal((String)dt.get(24)));
               TotSSYTDlastyear	         = TotSSYTDlastyear.add(new BigDecimal((String)dt.get(25))); 
               TotSSTotallastyear	 = TotSSTotallastyear.add(new BigDecimal((String)dt.get(26)));    
               TotSSPercentYTDlastyear	 = TotSSPercentYTDlastyear;
               TotSSPercentlastyear	 = TotSSPercentlastyear;
            
               //CP
               TotCPmonthDayThisYear	 = TotCPmonthDayThisYear.add(new BigDecimal((String)dt.get(30)));
               TotCPmonthDayLastyear	 = TotCPmonthDayLastyear.add(new BigDecimal((String)dt.get(31)));
               TotCPPercentMTD	         = TotCPPercentMTD;
               TotCPYTD	         = TotCPYTD.add(new BigDecimal((String)dt.get(33)));
               TotCPYTDlastyear	         = TotCPYTDlastyear.add(new BigDecimal((String)dt.get(34)));
               TotCPTotallastyear	 = TotCPTotallastyear.add(new BigDecimal((String)dt.get(35)));  
               TotCPPercentYTDlastyear	 = TotCPPercentYTDlastyear;
               TotCPPercentlastyear	 = TotCPPercentlastyear;

            }     
            //Populating Totals
            //BS
             doc.setData("TotBSmonth/day/thisYear", styles.CFormat(TotBSmonthDayThisYear));
             doc.setData("TotBSmonth/day/lastyear", styles.CFormat(TotBSmonthDayLastyear));
             doc.setData("TotBS%MTD"              , styles.PFormat(TotBSPercentMTD));
             doc.setData("TotBSYTD"               , styles.CFormat(TotBSYTD));     
             doc.setData("TotBSYTDlastyear"       , styles.CFormat(TotBSYTDlastyear));
             doc.setData("TotBSTotallastyear"      , styles.CFormat(TotBSTotallastyear));
             doc.setData("TotBS%YTDlastyear"    , styles.PFormat(TotBSPercentYTDlastyear));
             doc.setData("TotBS%lastyear"    , styles.PFormat(TotBSPercentlastyear));

             //BC
             doc.setData("TotBCmonth/day/thisYear", styles.CFormat(TotBCmonthDayThisYear));       
             doc.setData("TotBCmonth/day/lastyear", styles.CFormat(TotBCmonthDayLastyear));   
             doc.setData("TotBC%MTD"              , styles.PFormat(TotBCPercentMTD));
             doc.setData("TotBCYTD"               , styles.CFormat(TotBCYTD));
             doc.setData("TotBCYTDlastyear"       , styles.CFormat(TotBCYTDlastyear));
             doc.setData("TotBCTotallastyear"     , styles.CFormat(TotBCTotallastyear));
             doc.setData("TotBC%YTDlastyear"    , styles.PFormat(TotBCPercentYTDlastyear));
             doc.setData("TotBC%lastyear"    , styles.PFormat(TotBCPercentlastyear));


             //SS
             doc.setData("TotSSmonth/day/thisYear", styles.CFormat(TotSSmonthDayThisYear));       
             doc.setData("TotSSmonth/daylastyear" , styles.CFormat(TotSSmonthDayLastyear));   
             doc.setData("TotSS%MTD"              , styles.PFormat(TotSSPercentMTD));
             doc.setData("TotSSYTD"               , styles.CFormat(TotSSYTD));
             doc.setData("TotSSYTDlastyear"       , styles.CFormat(TotSSYTDlastyear));
             doc.setData("TotSSTotallastyear"     , styles.CFormat(TotSSTotallastyear));
             doc.setData("TotSS%YTDlastyear"    , styles.PFormat(TotSSPercentYTDlastyear));
             doc.setData("TotSS%lastyear"    , styles.PFormat(TotSSPercentlastyear));

             //CP
             doc.setData("TotCPmonth/day/thisYear", styles.CFormat(TotCPmonthDayThisYear));       
             doc.setData("TotCPmonth/day/lastyear", styles.CFormat(TotCPmonthDayLastyear));   
             doc.setData("TotCP%MTD"              , styles.PFormat(TotCPPercentMTD));
             doc.setData("TotCPYTD"               , styles.CFormat(TotCPYTD));
             doc.setData("TotCPYTDlastyear"       , styles.CFormat(TotCPYTDlastyear));
             doc.setData("TotCPTotallastyear"     , styles.CFormat(TotCPTotallastyear));
             doc.setData("TotCP%YTDlastyear"    , styles.PFormat(TotCPPercentYTDlastyear));
             doc.setData("TotCP%lastyear"    , styles.PFormat(TotCPPercentlastyear));
             // The table is attached only after every row has been added, so the template sees all
             // rows under the TABLES key.
             doc.setData("TABLES",dt);
             // Sends the finished document to the printer named in the constructor. No parent
             // component is passed to PrinterJob.print.
             PrinterJob.print(context,null,strPrinter,doc,false);

       }
    }
