/*
 * Replacement written from this project's callers: prints Documents on a printer through Java
 * printing (java.awt.print).
 */
package ixraren.print.templates;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.JFrame;

/**
 * Pages are collected while Documents print onto it; close() sends them as one job to the
 * printer named (or the default printer when the name is null or blank).
 */
public class JavaPrinter extends Printer {

    JFrame owner;
    String strPrinterName;
    String strJobTitle;
    boolean bDialog;

    /**
     * @param bDialog when true the system print dialog is shown before printing
     */
    public JavaPrinter(JFrame owner, String strPrinterName, String strJobTitle, boolean bDialog) {
        this.owner = owner;
        this.strPrinterName = strPrinterName;
        this.strJobTitle = strJobTitle;
        this.bDialog = bDialog;
    }

    public void save() throws Exception {
        close();
    }

    boolean bClosed = false;

    /** Sends the collected pages to the printer (once). */
    public void close() throws PrinterException {
        if (bClosed || pages.isEmpty())
            return;
        bClosed = true;
        PrinterJob job = PrinterJob.getPrinterJob();
        if (strPrinterName != null && strPrinterName.trim().length() > 0) {
            for (PrintService ps : PrinterJob.lookupPrintServices()) {
                if (ps.getName().equalsIgnoreCase(strPrinterName.trim())) {
                    job.setPrintService(ps);
                    break;
                }
            }
        }
        if (strJobTitle != null)
            job.setJobName(strJobTitle);
        job.setPageable(new Pageable() {
            public int getNumberOfPages() {
                return pages.size();
            }

            public PageFormat getPageFormat(int n) {
                Page p = pages.get(n);
                PageFormat pf = new PageFormat();
                Paper paper = new Paper();
                boolean land = p.width > p.height;
                double w = land ? p.height : p.width, h = land ? p.width : p.height;
                paper.setSize(w, h);
                paper.setImageableArea(0, 0, w, h);
                pf.setPaper(paper);
                pf.setOrientation(land ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
                return pf;
            }

            public Printable getPrintable(int n) {
                return new Printable() {
                    public int print(Graphics g, PageFormat pf, int nIndex) {
                        if (nIndex >= pages.size())
                            return NO_SUCH_PAGE;
                        Graphics2D g2 = (Graphics2D) g;
                        g2.translate(pf.getImageableX(), pf.getImageableY());
                        pages.get(nIndex).paint(g2);
                        return PAGE_EXISTS;
                    }
                };
            }
        });
        if (bDialog && !job.printDialog())
            throw new java.awt.print.PrinterAbortException("User canceled print.");
        job.print();
    }
}
