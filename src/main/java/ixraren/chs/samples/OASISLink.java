/*
 * Navigation link for the samples pane. get renders the page from Page.get into the text pane and
 * remembers its URL so refresh can reload it. localLaunch wraps get with a loading indicator on
 * SamplePanel components.
 */
package ixraren.chs.samples;

import ixraren.chs.UserContext;
import ixraren.swing.PrintableTextPane;

import java.awt.Component;

public class OASISLink extends ixraren.chs.swing.OASISLink {
	PrintableTextPane ta;
	DynamicImage di;

	String strURL = "";
	
	OASISLink(Component cmp, UserContext context, PrintableTextPane ta) {
		super(cmp);
		this.ta = ta;
		setShowAction(false);
		di = new DynamicImage(context, "/image/kit");
		ta.addHyperlinkListener(this);
		ta.addHandler(di);
	}

	public void get(String strLink) {
		ta.setHTML(Page.get(ta, strLink));
		strURL = strLink;
		// Moves the caret to the start so each new page shows from the top.
		ta.setCaretPosition(0);
	}

	public void refresh() {
		get(strURL);
	}

	/**
	 * Always returns true once the page has loaded.
	 */
	public boolean localLaunch(Component cmp, String strLink) {
		if (cmp instanceof SamplePanel) {
			SamplePanel pnl = (SamplePanel) cmp;
			pnl.setLoading(strLink);
		}
		get(strLink);
		if (cmp instanceof SamplePanel) {
			SamplePanel pnl = (SamplePanel) cmp;
			pnl.setLoading(null);
		}
		return true;
	}
}
