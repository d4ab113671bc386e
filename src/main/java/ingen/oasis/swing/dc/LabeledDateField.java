package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import norian.calendar.DateField;

/**
 * Labeled date field (without time) bound to a database field.
 */
public class LabeledDateField extends JPanel
	implements IControl, ActionListener 
{
  /**
   * Control factory notified of changes.
   */
  ControlFactory cf;
  /**
   * Not supported; always returns null.
   */
  public Object doFind(String str, int n, Object o)
  {
    return null;
  }
  
  DBObject dbo;
  /**
   * Field name
   */
  String strFieldName;
  /**
   * holds the field
   */
  DateField field = new DateField();
  /**
   * holds the field and label
   */
  JPanel pnl = new JPanel();
  /**
   * holds the field and label
   */
  BorderLayout layoutPNL = new BorderLayout();
  /**
   * flow layout
   */
  FlowLayout layout = new FlowLayout();
  /**
   * Label holding caption
   */
  JLabel lbl = new JLabel();
  /**
   * Holds whether or not this control is currently enabled for editing, or individual record is. 
   */
  int nEditable = EDITABLE;
  /**
   * Returns embedded field.
   */
  public DateField getField()
  {
    return field;
  }
  /**
   * Returns control factory.
   */
  public ControlFactory getControlFactory()
  {
    return cf;
  }
  /**
   * Returns value
   */
  public String getValue()
  {
    // When no date is set this returns the four-character string "null", not null or "".
    return ""+field.getDateValue();
  }

  public LabeledDateField()
  {
    // Time is hidden so the field shows and edits the date only; getValues stores it with the
    // date-only conversion.
    field.setTimeVisible(false); 
    layout.setAlignment(FlowLayout.RIGHT);
    layout.setHgap(0); 
    layout.setVgap(0); 
    this.setLayout(layout); 
    pnl.setLayout(layoutPNL); 
    pnl.add(field, BorderLayout.CENTER); 
    pnl.add(lbl, BorderLayout.WEST); 
    add(pnl); 
    // The field starts disabled and is enabled only when bind receives a non-null object.
    field.setEnabled(false); 
    field.addFocusListener(new FocusAdapter()
    { 
      public void focusGained(FocusEvent e)
      {
      	this_focusGained(e); 
      }
      public void focusLost(FocusEvent e)
      {
        this_focusLost(e); 
      }
    }); 
    field.addActionListener(this); 
    setOpaque(false); 
    field.setOpaque(true); 
  	pnl.setOpaque(false); 
  }
  
  /**
   * Sets allow null, passes through to field
   */
  public void setAllowNull(boolean b)
  {
  	field.setAllowNull(b); 
  }
  /**
   * Returns allow null, passes through to field
   */
  public boolean getAllowNull()
  {
  	return field.getAllowNull(); 
  }
  
  /**
   * sets override null checkbox
   */
  public void setOverrideNullCheckbox()
  {
  	field.setOverrideNullCheckbox(); 
  }
  /**
   * Mutator:  For tab ordering.
   */
  public void setFocusable(boolean b)
  {
    field.setFocusable(b); 
  }
  /**
   * Mutator: Sets this control editable or not.
   */
  public void setEditable(int n)
  {
    // -1 and 2 change the enabled state and record it; 3 enables without recording it. 0 (enable)
    // and 1 (disable) take effect only while the recorded state is 0 or 1, so after -1 or 2 they
    // are ignored.
    if(n == NEVER_EDITABLE)
    {
      field.setEnabled(false); 
      nEditable = n; 
    }
    else if(n == ALWAYS_EDITABLE)
    {
      field.setEnabled(true); 
      nEditable = n; 
    }
    else if(n == FORCE_EDITABLE) // Showing
    {
      field.setEnabled(true); 
    }
    else
    {
      if(nEditable == EDITABLE || nEditable == NOT_EDITABLE) // Showing
      {
        field.setEnabled(n == EDITABLE);
        nEditable = n; 
      }
    }
  }
  /**
   * Stores the field name and sets the caption.
   * @param strCaption is a label for the field.
   * @param strFieldName is the field for this control in the db.
   */
  public void setup(String strCaption, String strFieldName)
  {
    this.strFieldName = strFieldName; 
    setCaption(strCaption);
  }
  /**
   * bind passes a database object to set values from.
   */
  public void bind(DBObject dbo)
    {
        // With a null object the field is disabled, and setValues leaves the shown value as it
        // was.
        field.setEnabled(dbo != null); 
        this.dbo = dbo; 
        setValues(); 
    }
    /**
     * Calls setvalues and getvalues.
     */
    public void commit()
    {
        // Storing first and then reloading makes the field show the value in the form it was
        // stored in.
        getValues(); 
        setValues(); 
    }
    /**
     * Sets values
     */
    public void setValues()
    {
        if(dbo != null)
        {
            String str = dbo.get(strFieldName);
            field.setValue(DBObject.getS2D_s(str)); 
        }
    }
    /**
     * Gets values
     */
    public void getValues()
    {
        if(dbo != null)
        {
        	String strOld = dbo.get(strFieldName); 
        	Date d = field.getDateValue(); 
        	// A cleared date is stored as null.
        	if(d == null)
        		dbo.setByName(strFieldName, null); 
        	else
        		dbo.setByName(strFieldName, DBObject.getD2S_s(d)); 
    		
    		// The old value may carry a time portion (longer than 10 and starting with "20");
    		// drop it so only year, month and day are compared.
    		if(strOld != null)
	    		if(strOld.length() > 10 && strOld.startsWith("20"))
	    			strOld = strOld.substring(0,10); 
            // The notification fires only when the stored string differs from the old one. The
            // control factory must be set by then.
            if(!StringExtras.isEqualNULL(strOld,dbo.get(strFieldName)))
            {
                cf.fireAction(this, getCaption());
            }
        }
    }
    /**
     * Is data valid.
     */
    public boolean isDataValid()
    {
        return true;
    }
    /**
     * Sets the text value, then stores it later on the event thread
     * as if it were the subject of an ActionEvent.
     */
    public void setValue(String strDateValue)
    {
        field.setValue(strDateValue);
        // The store and the notification run on the event thread after the current event ends, not
        // before this method returns.
        SwingUtilities.invokeLater(
            new Runnable(){
                public void run()
                {
                    getValues();
                }
            }
        ); 
    }
    /**
     * Sets the date value, then stores it later on the event thread
     * as if it were the subject of an ActionEvent.
     */
    public void setValue(Date d)
    {
        field.setValue(d);
        // Same deferred store as the string version.
        SwingUtilities.invokeLater(
            new Runnable(){
                public void run()
                {
                    getValues();
                }
            }
        ); 
    }
    /**
     * Returns the date itself.
     */
	public Date getDateValue()
	{
		return field.getDateValue(); 
	}
    /**
     * Sets caption.
     */
    public void setCaption(String strCaption)
    {
        // The colon and spaces become part of the caption, and getCaption returns them too. That
        // full text is what fireAction receives.
        lbl.setText(strCaption + ":  ");
    }
    
    public String getCaption()
    {
    	return lbl.getText();  
    }
    
    
    public void setText(String s) {
    	field.setValue(s); 
    }
    public String getText() {
    	return field.getValue().toString(); 
    }
    	
    
    /**
     * Sets the control factory
     */
    public void setControlFactory(ControlFactory cf)
    {
        this.cf = cf;
    }
    /**
     * Not needed.
     */
    public void setParameters(String str)
    {
        
    }
    /**
     * Applies the control factory's font to the field.
     */
    public void adjust()
    {
        // The control factory must be set before this is called.
        field.setFont(cf.getFont());
    }

  protected void this_focusGained(FocusEvent e) {
  }
  protected void this_focusLost(FocusEvent e) {
  }
  public void actionPerformed(ActionEvent e)
  {
    // Runs when the embedded field fires an action event.
    getValues(); // This fires the notification event.
  }

}
