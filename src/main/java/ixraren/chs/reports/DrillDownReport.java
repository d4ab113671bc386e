/*
 * Shows an HTML report in a read-only editor pane inside a frame, building each page inside a
 * WaitForMe wait dialog. When the window opens, it adds any extra toolbar controls, installs a
 * hyperlink listener and shows getInitialScreen's text. Update builds the main report through
 * refresh into a buffer kept as sbBase. Clicking a link calls subreport, appends its output after
 * a SUBREPORT anchor to the main report text and scrolls there. The add* helpers write table cells
 * into whichever buffer the field sb holds at that moment.
 */
package ixraren.chs.reports;

import ixraren.chs.UserContext;
import ixraren.chs.swing.OASISLink;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.html.HTMLEditorKit;

import norian.swing.images.Icon;

public class DrillDownReport extends JFrame
{
  /**
   * Used after a subreport is shown to scroll to the anchor written ahead of its output; the null
   * check in localLaunch lets an override return null to leave the view where it is.
   */
  public String getAutoLocateAnchor()
  {
    return "SUBREPORT";
  }
  class PrintableEditorPane extends JEditorPane implements Printable
  {
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    {
      // Paging example: imageable height 540, font height 12, page width 720, pane 1000 by 2000.
      // Then pageHeight is 528, scale is 0.72, the header is 34.56, a row is 8.64, 57 rows fit,
      // and the text area is 492.48 high. That gives ceil(1440/492.48) = 3 pages.
      Graphics2D g2 = (Graphics2D) g;
      g2.setColor(Color.black);
 
// get the dimensions of the textarea
      Dimension dimension = getSize();
      double compWidth = dimension.width;
      double compHeight = dimension.height;
 
// get the height of each line of text
      int fontHeight = g2.getFontMetrics().getHeight();
      int fontDesent = g2.getFontMetrics().getDescent();
 
// determine how many lines can fit on one page
      double pageHeight = pageFormat.getImageableHeight()-fontHeight;
      double pageWidth = pageFormat.getImageableWidth();
 
      double scale = 1.0;
 
      // Only shrinks a pane that is too wide; a narrow pane is printed at full size.
      if (compWidth>pageWidth) {
        scale = pageWidth/compWidth;
      }
 
      //  totalNumPages is recalculated for every page
      double headerHeightOnPage=4*fontHeight*scale;
      double rowHeightOnPage = fontHeight*scale;
      int noRowsOnPage = (int) ((pageHeight - headerHeightOnPage) / rowHeightOnPage);
      double pageHightForTextArea = noRowsOnPage * rowHeightOnPage;
 
      int totalNumPages=(int)Math.ceil(scale*compHeight/pageHightForTextArea);
      // The page count is rebuilt on every call, so the page equal to the count ends the job.
      if (pageIndex==totalNumPages)
        { return NO_SUCH_PAGE;
      }
 
      g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
 
// bottom center
      g2.drawString("Page "+(pageIndex+1), (int)pageWidth/2-35, (int)(pageHeight+fontHeight-fontDesent));
      g2.drawString(getTitle(), 5, (int)Math.ceil(headerHeightOnPage/2.0) );
     // Frames the header band, four line heights tall, that holds the title.
     g2.drawRect(0,0,(int)Math.ceil(pageWidth)-1,(int)Math.ceil(headerHeightOnPage)-2);
     g2.translate(0f,headerHeightOnPage);
 
     // Shifts the pane up by the pages already printed, and clips to this page's slice so only
     // that band is painted below the header.
     g2.translate(0f,-pageIndex*pageHightForTextArea);
     g2.setClip(0, (int)(pageHightForTextArea*pageIndex), (int)Math.ceil(compWidth), (int)Math.ceil(pageHightForTextArea));
 
      g2.scale(scale,scale);
      paint(g2);
      // Undoes the scale and both translations in reverse order, then sets a clip on the header
      // band.
      g2.scale(1/scale,1/scale);
      g2.translate(0f,pageIndex*pageHightForTextArea);
     g2.translate(0f, -headerHeightOnPage);
     g2.setClip(0,0, (int)Math.ceil(compWidth), (int)Math.ceil(headerHeightOnPage));
     g2.scale(scale,scale);
 
      return Printable.PAGE_EXISTS;
    }
    public PrintableEditorPane()
    {
      super();
    }
    public void locate(String strLinkP)
    {
      scrollToReference(strLinkP);
    }
 
  }
  /**
   * Holds the rendered report; its hyperlink listener is added when the window opens.
   */
  PrintableEditorPane ta = new PrintableEditorPane();
  JScrollPane sp = new JScrollPane();
  JToolBar tb = new JToolBar();

  class Link extends OASISLink
  {
    public Link(Component cmp)
    {
      super(cmp);
    }
    /**
     * Returns true as soon as the work is handed to WaitForMe; build errors are reported inside
     * run instead.
     */
    public boolean localLaunch(Component cmpP,String strLinkP)
    {
      Component cmp = cmpP;
      String strLink = strLinkP;
      WaitForMe.activate(DrillDownReport.this,"Building report ...",
          new WaitForMeStatus()
      {
        // Set through setMonitor and passed to subreport as a Component, so subreport gets it as
        // its parent for any messages.
        WaitForMeMonitor mon ;

        public boolean cancel()
        {return false;}

        public void setMonitor(WaitForMeMonitor mon)
        {
          this.mon = mon;
        }

        public void run()
        {
          try
          {
            // Reads the main report from sbBase, not from the page on screen. A second link click
            // therefore replaces the previous subreport instead of adding another below it.
            String str = sbBase.toString();

            // Points sb at a new buffer so the add* helpers write the subreport, not into sbBase.
            sb = new StringBuffer();
            sb.append("<a name=\"SUBREPORT\"></a>");

            subreport((Component) mon,strLink,sb);
            StringBuffer sbPage = new StringBuffer(str);
            sbPage.append(sb.toString());

            ta.setText(sbPage.toString());
            String strLocate = getAutoLocateAnchor();
            if (strLocate != null)
              ta.locate(strLocate);
          } catch (Exception ex) {
            Message.msg(DrillDownReport.this,"Error building subreport",ex);
          }
        }
      });
      return true;
    }
  }

  protected void addHeading(String str)
  {
    // Writes into the field sb, which is null until a report has been built, so the add* helpers
    // only work while a build is filling sb.
    sb.append("<TH><font size=-2>" + str + "</font></TH>\n");
  }
  protected void addData(Object obj)
  {
    // A null value becomes an empty cell, so columns stay lined up.
    if (obj==null)
      addData("");
    else
      addData(obj.toString());
  }
  protected void addData(String str)
  {
    sb.append("<TD><font size=-2>" + str + "</font></TD>\n");
  }
  protected void addDataLink(UserContext context,DBObject obj)
  {
    // The cell holds the link markup from OASISLink.createLink; clicking it reaches
    // Link.localLaunch and then subreport.
    sb.append("<TD><font size=-2>" +
        OASISLink.createLink(context,obj) +
        "</font></TD>\n");
  }
  protected void addDataRight(String str)
  {
    sb.append("<TD align=right><font size=-2>" + str + "</font></TD>\n");
  }
  public DrillDownReport()
  {
    try
    {
      // If setup fails, the stack trace is printed and the frame is still built.
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Hook for extra toolbar controls, which are added when the window opens; null adds nothing.
   */
  public Component getControls()
  {return null;}

  /**
   * sbBase keeps the main report text; sb is the buffer the add* helpers currently fill.
   */
  StringBuffer sbBase = null;
  StringBuffer sb = null;
  JLabel lblStatus = new JLabel();
  JButton cmdPrint = new JButton();

  public void getInitialScreen(StringBuffer sb) throws Exception
  {
    sb.append("Choose parameters and click \"Update\".");
  }

  public void refresh(StringBuffer sb) throws Exception
  {
  }

  /**
   * Hook that writes the output for a clicked link into sb, the same buffer the add* helpers fill.
   */
  public void subreport(Component cmp,String strLink,StringBuffer sb) throws Exception
  {
  }
  JButton cmdUpdate = new JButton();
  /**
   * Component initialization.
   */
  private void jbInit() throws Exception
  {
    ta.setEditable(false);
    // Shown as plain text, because the HTML editor kit is only installed once a report is built.
    ta.setText("Choose parameters and click \"Update\".");
    cmdUpdate.setMargin(new Insets(0, 0, 0, 0));
    cmdUpdate.setText("Update");
    cmdUpdate.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdUpdate_actionPerformed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        this_windowOpened(e);
      }
    });
    lblStatus.setText("Ready ...");
    cmdPrint.setIcon(Icon.getIcon(24,"o5:printer"));
    cmdPrint.setMargin(new Insets(0, 0, 0, 0));
    cmdPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdPrint_actionPerformed(e);
      }
    });
    this.getContentPane().add(sp, BorderLayout.CENTER);
    this.getContentPane().add(tb, BorderLayout.NORTH);
    this.getContentPane().add(lblStatus, BorderLayout.SOUTH);
    tb.add(cmdPrint,null);
    tb.add(cmdUpdate,null);
    sp.setViewportView(ta);
  }
  void cmdUpdate_actionPerformed(ActionEvent e)
  {
    WaitForMe.activate(this,"Building report ...",
      new WaitForMeStatus()
      {
        public boolean cancel() {return false;}
        public void setMonitor(WaitForMeMonitor mon) {}
        public void run()
        {
          try
          {
            // sb and sbBase share one buffer, so subreports start from this report's text.
            sb = new StringBuffer();
            sbBase = sb;
            refresh(sb);
            HTMLEditorKit kit = new HTMLEditorKit();
            // A new HTML kit is installed before setText so the markup renders as HTML; the caret
            // reset then scrolls to the top.
            ta.setEditorKit(kit);
            ta.setText(sb.toString());
            ta.setCaretPosition(0);
          } catch (Exception ex) {
            Message.msg(DrillDownReport.this,"Error building report",ex);
          }
        }
      }
    );
  }
  void this_windowOpened(WindowEvent e)
  {
    // Runs once, when the window is first shown. Controls from getControls are added to the
    // toolbar and validate lays them out.
    Component cmpControls = getControls();
    if (cmpControls != null)
      tb.add(cmpControls);
    this.validate();
    // Added here once, so each link click calls localLaunch a single time.
    ta.addHyperlinkListener(new Link(this));
    GUI.maxWindowOnScreen(this);
    WaitForMe.activate(this,"Initializing report ...",
      new WaitForMeStatus()
      {
        public boolean cancel() {return false;}
        public void setMonitor(WaitForMeMonitor mon) {}
        public void run()
        {
          try
          {
            sb = new StringBuffer();
            sbBase = sb;
            getInitialScreen(sb);
            HTMLEditorKit kit = new HTMLEditorKit();
            ta.setEditorKit(kit);
            ta.setText(sb.toString());
            ta.setCaretPosition(0);
          } catch (Exception ex) {
            Message.msg(DrillDownReport.this,"Error building report",ex);
          }
          DrillDownReport.this.validate();
          DrillDownReport.this.repaint();
        }
      }
    );
  }
  void cmdPrint_actionPerformed(ActionEvent e)
  {
    PrinterJob job = PrinterJob.getPrinterJob();
    // A landscape page format is built here.
    PageFormat landscape = job.defaultPage();
    landscape.setOrientation(PageFormat.LANDSCAPE);
    job.setPrintable(ta);
    // If the dialog is cancelled, printDialog returns false and nothing prints; print errors are
    // shown in a message.
    if (job.printDialog())
    {
      try
      {
          job.print();
      }
      catch (Exception exc)
      {
          Message.msg(this,"Error printing",exc);
      }
    }
  }
}
