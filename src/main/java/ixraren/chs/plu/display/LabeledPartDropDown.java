package ixraren.chs.plu.display;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;

/**
 * LabeledPartDropDown: an entry box for a pricelist part
 * that allows best matches to be seen
 */
public class LabeledPartDropDown extends JPanel implements ActionListener {
	
	UserContext context;
	ScrollablePopup popup;
	/**
	 * Manufacturer ID and text of the last lookup, so the same search is not repeated.
	 */
	String strLastMFG = "", strLastCat = "";

    LabeledBusinessSelector lbsMFG;
    JComboBox cmb;
	
    /**
     * Labeled business selector as a reference for manufacturers
     * This one or the roughly equivalent combo box
     * choice must be made
     * @param selector the selector
     */

    public void setField(LabeledBusinessSelector selector) { lbsMFG = selector; }

    /**
     * Either one (but not both) can be a reference
     * @param field the combo box field
     */

    public void setField(JComboBox field) { cmb = field; }

    /**
     * For associate classes
     * @param font the font for the field to set
     */
    public void setFont(Font font)
    {
	// field is set by an initializer that runs only after the JPanel constructor, so a call made
	// from that constructor sees null and falls back to the panel.
	if ( field == null )
	    {
		super.setFont(font);
	    }
	else
	    {
		field.setFont(font);
	    }
    }

    /**
     * For associate classes
     * @return the field font
     */
    public Font getFont()
    {
	if ( field == null )
	    {
		return super.getFont();
	    }
	return field.getFont();
    }

	FlowLayout flowLayout1 = new FlowLayout();
	Box box1;
	JLabel label = new JLabel();
	JTextField field = new JTextField();

	boolean bEnterNext=false;

	public void setEnterNext(boolean b) {
		bEnterNext=b;
	}

	public boolean getEnterNext() {
		return(bEnterNext);
	}

	/**
	 * Post - initialization code
	 */

	void init() {
		GUI.addCopyPasteMenu(field);
	}

	/**
	 * Default constructor
	 */
	public LabeledPartDropDown()  {
	try
	{
	    jbInit();
	    init();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	}

	/**
	 * Constructor with caption
	 * @param strCaption the caption
         * @param strValue the value
	 */
	public LabeledPartDropDown(String strCaption, String strValue)
	{
	    try {
		jbInit();
		label.setText(strCaption);
		field.setText(strValue);
		init();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	/**
	 * Constructor with caption
	 * @param strCaption the caption
	 */
	public LabeledPartDropDown(String strCaption) {
	try
	{
	    jbInit();
	    label.setText(strCaption);
	    init();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	}

	/**
	 * setCaption
	 * @param strCaption the caption to set
	 */
	public void setCaption(String strCaption) {
	label.setText(strCaption);
	}

	/**
	 * getCaption
		 * @return the caption
		 */
	public String getCaption() {
	return(label.getText());
	}

	/**
	 * Set value
	 * @param strValue the value to be set
	 */
	public void setValue(String strValue) {
	field.setText(strValue);
	    // Leaves nothing selected, with the caret at the start.
	    field.setSelectionStart(0);
	    field.setSelectionEnd(0);
	}

	/**
	 * Get value
	 * @return a field value
	 */
	public String getValue() {
	return(field.getText());
	}

	/**
	 * The number of columns
	 * @param nColumns the number to set
	 */
	public void setColumns(int nColumns)
	{
	field.setColumns(nColumns);
	validate();
	}

	/**
	 * The number of columns in the field
	 * @return a value
	 */
	public int getColumns()
	{
	return(field.getColumns());
	}

	/**
	 * The width to show the caption
	 * @param nWidth the number to set
	 */
	public void setCaptionWidth(int nWidth)
	{
	    label.setMinimumSize(new Dimension(nWidth, label.getHeight()));
	    validate();
	}

	/**
	 * The width to return the caption
	 * @return the label width
	 */
	public int getCaptionWidth()
	{
	return(label.getWidth());
	}
	
	/**
	 * Give the field focus
	 */

	public void requestFocus() 
	{
	    field.requestFocus();
	}

	/**
	 * Enable or disable editing of the field
	 *
	 * @param b true, enable editing, false disable editing ("grayed out")
	 */
	public void setEnabled(boolean b)
	    {
			// Disabling only makes the field read-only; it stays enabled. Enabling makes it
			// editable and enabled again. isEnabled reports editability alone.
			field.setEditable(b);
		if ( b )
		    {
				field.setEnabled(b);
		    }
	    }

	/**
	 * Determine if this control is enabled
	 *
	 * @return true if so, false if not
	 */
	public boolean isEnabled()
	    {
		return field.isEditable();
	    }

	/**
	 * Add action listener
	 *
	 * @param l the action listener
	 */
	public void addActionListener(ActionListener l)
	{
		field.addActionListener(l);
	}

	/**
	 * Remove action listener
	 *
	 * @param l the action listener
	 */
	public void removeActionListener(ActionListener l)
	{
		field.removeActionListener(l);
	}

	/**
	 * Add caret listener
	 *
	 * @param l the caret listener
	 */
	public void addCaretListener(CaretListener l)
	{
		field.addCaretListener(l);
	}

	/**
	 * Remove caret listener
	 *
	 * @param l the caret listener
	 */
	public void removeCaretListener(CaretListener l)
	{
		field.removeCaretListener(l);
	}

	/**
	 * Initialize the object after instantiation 
	 * @throws Exception the Exception
	 */
	private void jbInit() throws Exception
	{
		box1 = Box.createHorizontalBox();

		this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		label.setForeground(Color.black);
		label.setText("label");
		field.setDisabledTextColor(Color.black);
		field.setColumns(20);
		field.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    field_keyPressed(e);
		}
		});
		field.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    field_mouseClicked(e);
		}
		});
		field.addFocusListener(new FocusAdapter () {
		public void focusGained(FocusEvent e) {
		    field_focusGained(e);
		}
		public void focusLost(FocusEvent e) {
		    field_focusLost(e);
		}
		});
		this.add(box1, null);
		box1.add(label, null);
		box1.add(field, null);
	}

	/**
	 * Set when the field gains focus and cleared by any key. The first click after that re-selects
	 * all text, since placing the caret on that click would undo the selection made in
	 * field_focusGained.
	 */
	boolean bMCHack=false;

	void field_focusGained(FocusEvent e) {
		try {
		    field.setSelectionStart(0);
		    field.setSelectionEnd(field.getText().length());
		    bMCHack=true;
		} catch(Exception ex) {}
	}

	/**
	 * Focus listeners go to the inner field, not the panel; field is null until field initializers
	 * have run.
	 */
	public void addFocusListener (FocusListener l) {
		if ( field != null ) field.addFocusListener(l);
	}

	public void removeFocusListener (FocusListener l) {
		if ( field != null ) field.removeFocusListener(l);
	}	

	void field_focusLost(FocusEvent e) {
		// Kept open when focus moves into the popup itself, so a click on an item still reaches
		// it.
		if(popup != null && !popup.isPopup(e.getOppositeComponent())) popup.setVisible(false);
	}

	public JTextField getTF() {
		return(field);
	}

	void field_mouseClicked(MouseEvent e) {
		if(bMCHack) {
			bMCHack=false;
			try {
			    field.setSelectionStart(0);
			    field.setSelectionEnd(field.getText().length());
			} catch(Exception ex) {}
		}
	}

	void field_keyPressed(KeyEvent e) {
		// Keys are handled only while the field itself has focus. Setting the key code to 0, and
		// for Enter the char to '\0', keeps the field from also acting on a key the popup used.
		if ( field.hasFocus() ) {
		bMCHack=false;
		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			if( popup != null && popup.isVisible()) {
				popup.acceptSelected();
				e.setKeyCode(0);
				e.setKeyChar('\0');
			} else {
				if(bEnterNext) {
					field.transferFocus();
					e.setKeyCode(0);
					e.setKeyChar('\0');
				}
			}
		} else if ( e.getKeyCode() == KeyEvent.VK_DOWN) {
			// Up and Down move the popup selection even while it is hidden; Right needs it
			// visible.
			if( popup != null) {
					    popup.selectNext();
					e.setKeyCode(0);
			}
		} else if ( e.getKeyCode() == KeyEvent.VK_UP) {
			if( popup != null ) {
				popup.selectPrev();
				e.setKeyCode(0);
			}
		} else if ( e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if( popup != null && popup.isVisible()) {
				popup.expandSelected();
				e.setKeyCode(0);
			}
		} else if ( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if(popup != null) { 
				popup.setVisible(false);
			}
		} else if ( e.getKeyCode() == KeyEvent.VK_SPACE ) {
			e.setKeyCode(0);
		} else {
			// Deferred because keyPressed runs before the key edits the text. Text already over
			// one character means this key may add the third, the fewest adjustPopup searches
			// with.
			if ( field.getText().length() > 1 ) { 
				SwingUtilities.invokeLater(new Runnable() { public void run() { adjustPopup(); } });
			}
		}
		}
	}
	
	/**
	 * setValues
		 * this is the link into the supervisor subsystem that we use to get
	 * our popups populated
	 *
	 * @param context the user context
	 * @param dboReference the database connection
	 * @param bForQuotes true if the popup is for quotes
	 * @throws SQLException if there was a problem
     */
	public void setValues(UserContext context, DBObject dboReference, boolean bForQuotes) throws SQLException {
		this.context = context;
		// popup stays null until this is called; the key and focus handlers skip it while null.
		popup = new ScrollablePopup(context, dboReference, bForQuotes);
		popup.addActionListener(this);
	}

    /**
     * Get the manufacturer from the GUI
     *
     * @return the manufacturer
     */

    CHSC_MANUFACTURERS getManufacturer() throws SQLException {
        CHSC_MANUFACTURERS mfg=null;
        if ( lbsMFG != null ) {
            mfg = lbsMFG.getManufacturer();
        }

        // Checked after the selector, so a combo box choice overrides it. A String is looked up by
        // name and the lookup committed.
        if ( cmb != null ) {
            Object o = cmb.getSelectedItem();
            if(o instanceof CHSC_MANUFACTURERS) {
                mfg = (CHSC_MANUFACTURERS) o;
            } else if(o instanceof String) {
                String str = (String) o;
                mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, str);
                context.commit();
            }
        }
        return(mfg);
    }

	void adjustPopup() {
    try {
        String str = StringExtras.blankNULL(field.getText());
        CHSC_MANUFACTURERS mfg = getManufacturer();

        // No lookup under three characters or without a manufacturer, nor when text and
        // manufacturer match the last lookup.
        if(str.length() < 3) return;
        if(mfg == null) return;
        if(str.equals(strLastCat) && mfg.getManufacturerID().equals(strLastMFG)) return;
        if ( mfg != null )
        {
            int n = popup.locate(mfg, str);
            if ( n >= 0 || n == -2 )
            { // found a change to this model
                Rectangle rectCell = field.getBounds();
                popup.setFocusable(false);
                popup.show(field, (int) rectCell.getX(),
                        (int) (rectCell.getY() + rectCell.getHeight()));
            }
        }
        // Recorded even when the popup was not shown, so the same search is not retried until the
        // text or manufacturer changes.
        strLastMFG = mfg.getManufacturerID();
        strLastCat = str;
    } catch(Exception ex) {
        Debug.log(ex);
    }
	}
	
	public void actionPerformed ( ActionEvent e ) {
		// Called when the popup picks an item; its action command becomes the field's text.
		setValue ( e.getActionCommand() );
	}

}
