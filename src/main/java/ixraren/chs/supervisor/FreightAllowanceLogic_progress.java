/*
 * Turns a FreightAllowanceLogic's state into progress bar settings: the constructor chooses value,
 * colors, text and tooltip once, and get copies them onto a given JProgressBar. Cases are checked
 * in the order forced collect, forced allowed, forced PPND, below minimum, manufacturer never
 * allowed, then the computed code. Every case except partial progress shows an empty bar.
 */
package ixraren.chs.supervisor;

import java.awt.Color;

import javax.swing.JProgressBar;

public class FreightAllowanceLogic_progress {
	static final Color colorGreen = new Color(165,255,165);
	static final Color colorRed = new Color(255,110,110);

    Color colorBackground;
    Color colorForeground;
	String strText;
	String strTip;
	int nPercentage;

	public void setValue(int n) {
	    nPercentage = n;
	}

	public void setBackground(Color c) {
	    colorBackground = c;
	}

	public void setForeground(Color c) {
	    colorForeground = c;
	}

	public void setString(String str) {
	    strText = str;
	}

	/**
	 * With the range fixed at 0 to 100, a code in 0 to 99 reads directly as a fill percentage.
	 */
	public void get(JProgressBar pb) {
		pb.setMinimum(0);
		pb.setMaximum(100);
		pb.setValue(nPercentage);
	    pb.setBackground(colorBackground);
	    pb.setForeground(colorForeground);
	    pb.setStringPainted(true);
	    pb.setBorderPainted(true);
	    pb.setString(strText);
	    pb.setToolTipText(strTip);
	}

	public void setToolTip(String str) {
	    strTip = str;
	}

    public FreightAllowanceLogic_progress(FreightAllowanceLogic fal) {
    	// Empty by default; only the minimum-order, never-allowed and code branches replace it.
    	setToolTip("");
    	if (fal.isForceCollect()) {
    		setValue(0);
    		setBackground(Color.orange);
    		setForeground(Color.blue);
    		setString("COLLECT");
    	} else if (fal.isForceFreightAllowed()) {
    		setValue(0);
    		setBackground(Color.lightGray);
    		setForeground(Color.blue);
    		setString("Manually Verified");
    	} else if (fal.isForcePPND()) {
    		setValue(0);
    		setBackground(Color.orange);
    		setForeground(Color.blue);
    		setString("Plus Freight");
        } else if (fal.isBelowMinimumOrder()) {
            setValue(0);
            setString("Below min");
            setBackground(colorRed);
            setForeground(Color.blue);
    		// mfg is non-null here because a minimum only comes from an account or a manufacturer,
    		// and an account needs a manufacturer; the text is the manufacturer's minimum even
    		// when the account's minimum triggered this case.
    		setToolTip("Minimum Order: " + fal.mfg.getMinString());
    	} else if (fal.isManufacturerNeverFreightAllowed()) {
    		setValue(0);
    		setBackground(Color.orange);
    		setForeground(Color.blue);
    		setString("Plus Freight");
    		setToolTip("Always Plus Freight");
    	} else {
    		int nCode = fal.getFreightAllowedCode();

    		if (fal.isManufacturerAlwaysFreightAllowed())
    			setToolTip("Always Freight Allowed");
    		else
    			setToolTip("Allowance: " + fal.getAllowanceStringForToolTip());

    		// Forced and minimum cases are handled above, so the code here is at least 0 and falls
    		// into one of three bands: 0 to 89 orange, 90 to 99 yellow, and 100 or more green with
    		// an empty bar. For example, 93 shows a yellow "93%".
    		if (nCode < 90 && nCode >= 0) {
    			setValue(nCode);
    			setBackground(Color.orange);
    			setString(nCode + "%");
    			setForeground(Color.blue);
    		} else if (nCode < 100 && nCode >= 90) {
    			setValue(nCode);
    			setBackground(Color.yellow);
    			setString(nCode + "%");
    			setForeground(Color.blue);
    		} else if (nCode >= 100) {
    			setValue(0);
    			setBackground(colorGreen);
    			setString("Freight allowed");
    			setForeground(Color.black);
    		}
    	}
    }
}
