/*
 * A JTabbedPane whose tab placement comes from a string and which listens to its own selection and
 * focus events: choosing a tab moves focus into its content, the first focus it receives is passed
 * on, and focus requests go to its first child.
 */
package ingen.oasis.core.content;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


/**

 * The Class Tabs.
 */
public class Tabs extends JTabbedPane implements ChangeListener, FocusListener {
	
	/** The bFirstFocus. */
	boolean bFirstFocus = true;
	
	/**
	 * Trims and upper-cases the text, so " left " gives LEFT; null or any other word gives TOP.
	 */
	static int getPlacement(String strPlacement){
		int nPlacement = SwingConstants.TOP;
		if (strPlacement != null) {
			strPlacement = strPlacement.trim().toUpperCase();
			if (strPlacement.equals("TOP")) 
				nPlacement = SwingConstants.TOP;
			if (strPlacement.equals("LEFT"))
				nPlacement = SwingConstants.LEFT;
			if (strPlacement.equals("RIGHT")) 
				nPlacement = SwingConstants.RIGHT;
			if (strPlacement.equals("BOTTOM"))
				nPlacement = SwingConstants.BOTTOM;
		}
		return nPlacement;		
	}
	/**
	 * Instantiates a new tabs.
	 *
	 * @param strPlacement top, bottom, left or right
	 */
	public Tabs(String strPlacement) {
		super(getPlacement(strPlacement));
		this.addChangeListener(this);
		this.addFocusListener(this);
	}
	public void focusGained(FocusEvent e) {
		// Only the first focus gain is passed to the next component; later ones stay here.
		if (bFirstFocus) {
			bFirstFocus = false;
			transferFocus();
		}
	}
	public void focusLost(FocusEvent e) {
	}
	public Tabs() {
		super();
		this.addChangeListener(this);
		this.addFocusListener(this);
	}
	public void stateChanged(ChangeEvent e) {
		// Skipped while hidden or when the selected tab is not a Container.
		if (this.isVisible() && this.getSelectedComponent() instanceof Container) {
			Container con;
			
			
			con = (Container) this.getSelectedComponent();
			if (con != null) con.requestFocus();
		}
	}
	public void requestFocus() {
		int nIndex;
		
		
		nIndex = 0;
		if (nIndex < getComponentCount()) {
			Component cmp;
			
			
			cmp = getComponent(nIndex);
			cmp.requestFocus();	
		}
	}
};
