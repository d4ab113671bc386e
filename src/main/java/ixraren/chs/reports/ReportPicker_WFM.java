/*
 * Runs a report's getDocuments call as a WaitForMeStatus task and keeps either the returned Vector
 * or the thrown exception in fields, which the caller reads once run has returned. setMonitor has
 * to be called before run, because the monitor is passed into getDocuments. cancel always returns
 * false, so the task cannot be stopped early.
 */
package ixraren.chs.reports;

import ingen.oasis.reports.IReport;

import ixraren.chs.UserLogin;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;

import java.util.Vector;

class ReportPicker_WFM implements WaitForMeStatus {
	WaitForMeMonitor monitor;
	IReport report;
    Vector v = null;
	Exception ex = null;
	String strXML;
    String strName;
    String strCustomDocument;
	
	public ReportPicker_WFM (String strName, IReport report, String strXML, String strCustomDocument) {
        this.strName = strName;
        this.report = report;
        this.strXML = strXML;
        this.strCustomDocument = strCustomDocument;
	}
	
	public void run () {
		try {
            // Any exception is caught and stored rather than thrown, so exactly one of v and ex
            // ends up set. A caller has to check ex before it trusts v.
            v = report.getDocuments(UserLogin.getContext(), monitor, strName, strXML, strCustomDocument);
       	} catch (Exception exc) {
            ex = exc;
       	}
	}
	
	public boolean cancel () {
        return false;
	}
	
	public void setMonitor (WaitForMeMonitor monitor) {
		this.monitor = monitor;
	}
}
