/*
 * Shows a value's progress toward an allowed amount as a colored bar, worded for freight
 * allowance. The setters store the minimum, allowed amount, plus-freight flag, manual verification
 * flag and current value. Each setter calls update, which resets the bar and redraws it from all
 * the stored state. isFinalAllowed reports whether the last update found the amount allowed.
 */
package ixraren.chs.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressBar extends JPanel {
	// formatter
	static NumberFormat pf = NumberFormat.getPercentInstance();
	static final Color colorGreen = new Color(0, 100, 0);
	static final Color colorRed = new Color(255, 110, 110);
	GridLayout gridLayout1 = new GridLayout();
	JProgressBar pb = new JProgressBar();
	
	// parameters
	BigDecimal bdMin = null;
	BigDecimal bdAllowed = null;
	BigDecimal bdValue = null;
	boolean bAllowed = false;        // manually verified
	boolean bAllowedFinal = false;   // true when the freight is finally allowed
	boolean bPlusFreight = false;
	
	public ProgressBar() {
		try {
			jbInit();
			update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(gridLayout1);
		pb.setStringPainted(true);
		pb.setFont(new Font("Dialog", Font.PLAIN, 9));
		pb.setBorder(BorderFactory.createLineBorder(Color.black));

		this.add(pb, null);
	}

	public void setParameters(BigDecimal bdMin, BigDecimal bdAllowed, boolean bPlusFreight) {
		this.bdMin = bdMin;
		this.bdAllowed = bdAllowed;
		this.bPlusFreight = bPlusFreight;
		update();
	}
	
	public void setAllowed(boolean b) {
		bAllowed = b;
		update();
	}
	
	public boolean isFinalAllowed() {
		return bAllowedFinal;
	}
	
	public void setValue(BigDecimal bd) {
		bdValue = bd;
		update();
	}

	public void update() {
		// Clearing first means that state from an earlier call, including bAllowedFinal, never
		// carries over.
		pb.setString("");           // reset the bar before applying the new state
		pb.setValue(0);
		pb.setBackground(Color.lightGray);
		bAllowedFinal = false;
		
		// Plus freight without manual verification takes priority over any stored amounts.
		if (bPlusFreight && !bAllowed) {
			pb.setBackground(Color.orange);
			pb.setForeground(Color.blue);
			pb.setString("Plus Freight");
		} else if (bdValue!=null && bdAllowed!=null) {
			pb.setBorderPainted(true);
			// Manual verification counts as allowed whatever the amounts are.
			if (bAllowed) {
				pb.setString("Manually Verified");
				bAllowedFinal = true;
			} else if (bdMin!=null && bdValue.compareTo(bdMin)<0) {
				pb.setString("Below min");
				pb.setBackground(colorRed);
				pb.setForeground(Color.blue);
			} else {
				// Truncated toward zero: 25 of 50 gives 50 and orange, 75 of 80 gives 93 and
				// yellow, and 60 of 50 gives 100 or more, green, and sets bAllowedFinal.
				int nPercent = (int)((bdValue.doubleValue()/bdAllowed.doubleValue())*100); 
				if (nPercent<90 && nPercent>=0) {
					pb.setBackground(Color.orange);
					pb.setString(nPercent+"%");
					pb.setForeground(Color.blue);
				} else if (nPercent<100 && nPercent>=90) {
					pb.setBackground(Color.yellow);
					pb.setString(nPercent+"%");
					pb.setForeground(Color.blue);
				} else if (nPercent>=100) {
					pb.setBackground(colorGreen);
					pb.setString("Freight allowed");
					pb.setForeground(colorGreen);
					bAllowedFinal = true;
				}
				pb.setValue(nPercent);
			}
		} else pb.setBorderPainted(false);
	}
	
}
