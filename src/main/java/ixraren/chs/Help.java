/*
 * Help viewer built as a static singleton panel that shows pages in an uneditable text pane whose
 * links open in place, with a toolbar for printing, contents and index. showHelp does not use the
 * panel at all: it opens a support address in the external browser, chosen by whether the topic is
 * null, a URL, or starts with "W". showScreenPage turns a page name into an address under a base
 * chosen by the current database ID and a versioned help path. Printing splits the pane into pages
 * of whole text rows, scaled down to fit the page width.
 */
package ixraren.chs;

import ixraren.swing.Message;
import ixraren.util.Internet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

public class Help extends JPanel
{
 /**
  * Shared instance; showAnyPage makes this one visible whichever instance loaded the page.
  */
 static Help                 help = new Help();
 static JDialog              dlg = null;
 static JFrame               frm = null;
 JScrollPane           jScrollPane1 = new JScrollPane();
 PrintableTextPane              ta = new PrintableTextPane();
 BorderLayout        borderLayout1 = new BorderLayout();
 JToolBar                 jToolBar1 = new JToolBar();
 JLabel                     lblLink = new JLabel();
 JButton                  cmdPrint = new JButton();
 JButton                  cmdIndex = new JButton();
 JButton               cmdContents = new JButton();
 
 class PrintableTextPane extends JTextPane implements Printable
 {
  /**
   * Each page holds a whole number of printer-font rows, with one line kept for the page number.
   * Example: imageable height 500 and font height 12 give pageHeight 488; a pane 800 wide on a
   * 600-wide page gives scale 0.75 and row height 9; (488 - 1) / 9 gives 54 rows, or 486 units per
   * page; a pane 1200 high needs ceil(900 / 486) = 2 pages.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
  {
   Graphics2D           g2 = (Graphics2D)g;
   g2.setColor(Color.black);

   Dimension            dimension = this.getSize();
   double               compWidth = dimension.width;
   double               compHeight = dimension.height;
   int                  fontHeight=g2.getFontMetrics().getHeight();
   int                  fontDesent=g2.getFontMetrics().getDescent();

   //leave room for page number
   double               pageHeight;
   double               pageWidth;
   double               headerHeightOnPage;
   double               rowHeightOnPage;
   int                  noRowsOnPage;
   int                  totalNumPages;
   double               pageHightForTextArea;
   double               scale;

   pageHeight = pageFormat.getImageableHeight()-fontHeight;
   pageWidth = pageFormat.getImageableWidth();
   scale=1;
   if (compWidth > pageWidth)
    scale = pageWidth/compWidth;

   //height reserved for the header line
   headerHeightOnPage = 1;

   //print as many full rows as fit on a page.
   rowHeightOnPage = fontHeight*scale;
   noRowsOnPage = (int)((pageHeight-headerHeightOnPage)/rowHeightOnPage);
   pageHightForTextArea = noRowsOnPage*rowHeightOnPage;
   totalNumPages= (int)Math.ceil(scale*compHeight/pageHightForTextArea);
   if(pageIndex == totalNumPages)
    return NO_SUCH_PAGE;

   /* Now we perform our rendering */

   g2.translate(pageFormat.getImageableX(),pageFormat.getImageableY());

   //If we have more than one page to print, the first value(pageIndex) will be
   //zero.  Each consecutive value should be one greater. (Suitable for looping)

   //Add a page number.
   g2.drawString("Page "+(pageIndex+1),
                   (int)pageWidth/2-35,
                   (int)(pageHeight+fontHeight-fontDesent));

   //0,0 represents the top left corner of the page, therefore to start work
   //  on a later page of a document we have to print upwards on the page
   //  a height of the text area per page.
   // We previously made sure that only full rows are show.  This will also
   //  help to avoid text chopping.

   //Lines that scope the header.  This stops the textArea spilling rows across a page.
   g2.drawRect(0,0,(int)Math.ceil(pageWidth)-1,(int)Math.ceil(headerHeightOnPage)-2);
   g2.translate(0, headerHeightOnPage);
  
   // Shifts the content up by the text height of earlier pages, so this page's slice lands at the
   // top; the clip is set in those shifted coordinates.
   g2.translate(0,-1 * (pageIndex)*pageHightForTextArea);
   g2.setClip(0,(int)(pageHightForTextArea*pageIndex),
   (int)Math.ceil(compWidth),(int)Math.ceil(pageHightForTextArea));
   g2.scale(scale, scale);
   this.paint(g2);
   g2.scale(1/scale, 1/scale);
   g2.translate(0,pageIndex*pageHightForTextArea);
   g2.translate(0, -headerHeightOnPage);

   g2.setClip(0,0,(int)Math.ceil(compWidth),
   (int)Math.ceil(headerHeightOnPage));
   g2.scale(scale, scale);
   return PAGE_EXISTS;
  }
  public void locate(String strRef)
  {
   this.scrollToReference(strRef);
  }
 }
 /**
  * Standalone entry that shows a fresh Help panel in a frame.
  */
 public    static  void  main(String[] args)
 {
  Help       helpPanel = new Help();
  JFrame             frm = new JFrame();

  frm.getContentPane().add(helpPanel,BorderLayout.CENTER);
  frm.setVisible(true);
  helpPanel.showAnyPage("http://vendor.example");
 }
 /**
  * A null topic or one matching no prefix opens the general page, full http or https URLs open as
  * given, and topics starting with "W" open a fixed article.
  */
 public static void showHelp(Component cmp, String strTopic)
 {
  if (strTopic == null)
   Internet.surfURL("https://support.vendor.example/hc/en-us/categories/general");
  else if (strTopic.startsWith("http://"))
   Internet.surfURL(strTopic);
  else if (strTopic.startsWith("https://"))
   Internet.surfURL(strTopic);
  else if (strTopic.startsWith("W"))
   Internet.surfURL("https://support.vendor.example/hc/en-us/articles/third-party-software");
  else
   Internet.surfURL("https://support.vendor.example/hc/en-us/categories/general");
 }
 /**
  * Only "http:" addresses are shown directly; any other name gets a base, a help path and ".html",
  * so "screens/index" becomes base + help path + "screens/index.html". Two database IDs switch to
  * a different base.
  */
 public void showScreenPage(String strPage)
 {
  if (strPage.startsWith("http:"))
   showAnyPage(strPage);
  else
  {
   String          strBase = "http://www.vendor.example/";
   
   if (DBLogin.getDBIDStatic().equals("BH01") || DBLogin.getDBIDStatic().equals("SPDB"))
    strBase = "http://intranet-docs.example/";
   showAnyPage(strBase+"OASIS/Help/V2.7.0/"+strPage+".html");
  }
 }
 /**
  * Load errors are swallowed, so the label shows the requested address even when the pane keeps
  * its old content.
  */
 public void showAnyPage(String strPage)
 {
  try
  {
   lblLink.setText(strPage);
   ta.setPage(strPage);
  }
  catch(Exception e)
  {
  }
  help.setVisible(true);
 }
 private Help()
 {
  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   e.printStackTrace();
  }
 }
 private void jbInit() throws Exception
 {
  ta.setEditable(false);
  ta.setText("jTextPane1");
  ta.addHyperlinkListener(new javax.swing.event.HyperlinkListener()
  {
   public void hyperlinkUpdate(HyperlinkEvent e)
   {
    ta_hyperlinkUpdate(e);
   }
  });
  this.setLayout(borderLayout1);
  lblLink.setText("jLabel1");
  cmdPrint.setIcon(norian.swing.images.Icon.getIcon(24,"o5:printer"));
  cmdPrint.setMargin(new Insets(0, 0, 0, 0));
  cmdPrint.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    cmdPrint_actionPerformed(e);
   }
  });
  cmdIndex.setMargin(new Insets(0, 0, 0, 0));
  cmdIndex.setText("Index");
  cmdIndex.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    cmdIndex_actionPerformed(e);
   }
  });
  cmdContents.setMargin(new Insets(0, 0, 0, 0));
  cmdContents.setText("Contents");
  cmdContents.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    cmdContents_actionPerformed(e);
   }
  });
  this.add(jScrollPane1,BorderLayout.CENTER);
  this.add(jToolBar1, BorderLayout.NORTH);
  jToolBar1.add(cmdPrint, null);
  jToolBar1.add(cmdContents, null);
  jToolBar1.add(cmdIndex, null);
  jToolBar1.add(lblLink, null);
  jScrollPane1.getViewport().add(ta, null);
 }
 void cmdContents_actionPerformed(ActionEvent e)
 {
  showScreenPage("index");
 }
 void cmdIndex_actionPerformed(ActionEvent e)
 {
  showScreenPage("screens/index");
 }
 /**
  * Only clicks (ACTIVATED) navigate; hover events are ignored.
  */
 void ta_hyperlinkUpdate(HyperlinkEvent e)
 {
  if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
  {
   try
   {
    JEditorPane pane = (JEditorPane) e.getSource();
    lblLink.setText(e.getURL().toString());
    pane.setPage(e.getURL());
   }
   catch (Throwable t)
   {
    t.printStackTrace();
   }
  }
 }
 /**
  * Prints the text pane through the Printable above, only if the user confirms the print dialog;
  * errors are shown in a message.
  */
 void cmdPrint_actionPerformed(ActionEvent e)
 {
  PrinterJob              job = PrinterJob.getPrinterJob();
  PageFormat              landscape = job.defaultPage();
  landscape.setOrientation(PageFormat.LANDSCAPE);

  job.setPrintable(ta);
  if (job.printDialog())
  {
   try { job.print(); }
   catch(Exception exc)
   {
    Message.msg(this,"Error printing",exc);
   }
  }
 }
}
