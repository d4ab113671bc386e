/*
 * Shows a dialog that edits one report layout field's header, data and total formatting. The
 * constructor builds the widgets, binds the field, copies its stored halign, fontstyle, fontsize,
 * height and width attributes into radio groups, spinners and the name box, and then shows the
 * dialog. Radio handlers record header and data choices in String members, and save copies them,
 * together with the spinner values and the name text, into the field. Total choices skip that
 * step: their setters write to the field on the click itself. The field must be set before setup,
 * save or any total setter runs, because each reaches it through getField.
 */
package ingen.oasis.reports.layout;

import ixraren.swing.GUI;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Dialog for editing one ReportLayoutField's header, data and total attributes. Header, data and
 * name edits reach the field only through Save. Total alignment and style are applied as soon as
 * they are clicked. Delete Field takes the field out of the design.
 */
public class FieldEditWindow extends JDialog {

	static final int HEADER = 1;
    static final int DATA = 2;
    /**
     * These lower-case words are the values written to the field's halign and fontstyle
     * attributes, and the values setup and setTotalsValues compare stored strings against,
     * ignoring case. A stored "Left" therefore shows the Left button, but it stays "Left" rather
     * than "left" until a radio is clicked.
     */
    final static String LEFT = "left";
    final static String CENTER = "center";
    final static String RIGHT = "right";
    final static String NORMAL = "normal";
    final static String BOLD = "bold";
    final static String ITALIC = "italic";
    /**
     * setMode and getMode store and return this value. setTotalsValues reads its own parameter of
     * the same name, not this field, so setting it does not change which total kind
     * setTotalsValues shows.
     */
    int mode = 0;
    /**
     * These are selectors for setTotalsValues, which maps 0, 1 and 2 to the group, page and
     * document total indexes of ReportLayoutField. They are not attribute indexes themselves, so
     * passing GROUP (0) straight to getAttributeValue would not address the group total.
     */
    final static int GROUP = 0;
    final static int PAGE = 1;
    final static int DOCUMENT = 2;
    /**
     * This is the field being edited. Every read in setup and setTotalsValues, and every write in
     * save, the total setters and the delete handler, goes through getField, so the field must be
     * non-null before any of them runs.
     */
    ReportLayoutField field;
    /**
     * This holds the name last passed to setHeaderName. Typing in tfHeadName does not update it,
     * so after an edit it still holds the name loaded by setup.
     */
    String headerName = "";
    /**
     * Once setup has run to its end, the header and data alignment and style members always hold
     * either the stored string or LEFT or NORMAL, so save never writes their empty starting value.
     */
    String headerAlignment = "";
    String dataAlignment = "";
    /**
     * The group, page and document alignment members stay empty until a total alignment radio is
     * clicked. save tests only groupAlignment for blankness before writing all three.
     */
    String groupAlignment = "";
    String pageAlignment = "";
    String documentAlignment = "";
    String headerFont = "";
    String dataFont = "";
    /**
     * The three total style members follow the same rule as the total alignments: empty until a
     * total style radio is clicked, and save gates all three style writes on groupFont alone.
     */
    String groupFont = "";
    String pageFont = "";
    String documentFont = "";
    /**
     * These int defaults differ from the spinners' starting values; for example headerWidth is 70
     * while spinHeadWidth starts at 20. Nothing copies the user's spinner edits back into them, so
     * each getter reports the last setter value, which may differ from what save writes.
     */
    int headerFontSize = 8;
    int dataFontSize = 8;
    int headerWidth = 70;
    int dataWidth = 70;
    int headerHeight = 10;
    int dataHeight = 10;
	
	/** Creates new form FieldEditWindow */
    public FieldEditWindow(Frame parent, boolean modal, ReportLayoutField field) {
		// The parent frame becomes the dialog's owner, and the modal flag decides whether the
		// setVisible call at the end of the constructor blocks.
		super(parent, modal);
        // The widgets must exist before setup selects radios and fills spinners, and the field
        // must be set before setup reads it. Reordering these calls gives a NullPointerException.
        initComponents();
        setField(field);
        setup();
        // Packed again because setup changes label text, such as the original name, after the
        // first pack in initComponents.
        pack();
        // Centering comes after pack so that it uses the final size.
        GUI.centerWindowOnScreen(this);
        // For a modal dialog this call blocks. The constructor then returns only after Save,
        // Cancel, Delete Field or the window frame closes the dialog.
        setVisible(true);
    }
    
    /**
     * This leaves field null. Calling setup, save or any total setter on an instance made this way
     * throws NullPointerException.
     */
    private FieldEditWindow()
    {
        // Only the widgets are built. No setup, second pack, centering or showing happens here, so
        // such an instance shows the initComponents defaults until a field is set and setup is
        // called.
        initComponents();
    }
    
    // Attribute indexes: 0 header, 1 data, 2 group total, 3 page total, 4 document total
    protected void setup()
    {
        // Loads the field's stored attributes into the widgets. Matching ignores case. In each
        // radio group a missing attribute selects a default, and an unrecognised value selects
        // Center or Normal.
        setHeaderName(getField().getFieldDisplayName());
        // These scratch values are reused by every section below. Each section overwrites fAlign
        // or fStyle before passing it to a setter, and the missing-attribute branches pass
        // constants instead, so one section's leftover value never reaches another section's
        // member.
        String fAlign = "";
        String fStyle = "";
        int fontSize =0;
        int height = 0;
        int width = 0;
        // Each attribute is fetched twice, once for the null test and once for toString. The value
        // used is the one from the second fetch.
        if(getField().getAttributeValue("halign", ReportLayoutField.FIELD_HEADER) != null)
        {
            fAlign = getField().getAttributeValue("halign", ReportLayoutField.FIELD_HEADER).toString();
            // For a stored "RIGHT", the LEFT and CENTER tests fail and the RIGHT test matches, so
            // Right is selected and headerAlignment becomes "RIGHT". A stored "justify" fails all
            // three tests and falls to the else, which selects Center.
            if(fAlign.equalsIgnoreCase(LEFT))
            {
                rbHeadAlignLeft.setSelected(true);
            }
            else if(fAlign.equalsIgnoreCase(CENTER))
            {
                rbHeadAlignCenter.setSelected(true);
            }
            else if(fAlign.equalsIgnoreCase(RIGHT))
            {
                rbHeadAlignRight.setSelected(true);
            }
            else
            {
                rbHeadAlignCenter.setSelected(true);
            }
            // The raw stored string is kept, not the matched constant. An unrecognised value shows
            // the Center button but is written back unchanged by save.
            setHeaderAlignment(fAlign);
        }
        else
        {
            // With no stored header alignment Left is shown. setSelected fires no ActionEvent, so
            // headerAlignment is set to match here.
            rbHeadAlignLeft.setSelected(true);
            setHeaderAlignment(LEFT);
        }
        // Header style follows the alignment pattern, with Normal as both the missing and the
        // unrecognised default. Because the NORMAL test and the else branch select the same
        // button, only Bold and Italic change which button is shown.
        if(getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_HEADER) != null)
        {
            fStyle = getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_HEADER).toString();
            if(fStyle.equalsIgnoreCase(BOLD))
            {
                rbHeadFontBold.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(ITALIC))
            {
                rbHeadFontItalic.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(NORMAL))
            {
                rbHeadFontNormal.setSelected(true);
            }
            else
            {
                rbHeadFontNormal.setSelected(true);
            }
            // As with alignment, the stored string itself is kept. A stored "Heavy" shows Normal
            // but is written back as "Heavy" unless a header style radio is clicked before save.
            setHeaderFont(fStyle);
        }
        else
        {
            rbHeadFontNormal.setSelected(true);
            setHeaderFont(NORMAL);
        }
        // The data sections read style before alignment. The two button groups are independent, so
        // this order does not change the result.
        if(getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_DATA) != null)
        {
            fStyle = getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_DATA).toString();
            if(fStyle.equalsIgnoreCase(BOLD))
            {
                rbDataFontBold.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(ITALIC))
            {
                rbDataFontItalic.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(NORMAL))
            {
                rbDataFontNormal.setSelected(true);
            }
            else
            {
                rbDataFontNormal.setSelected(true);
            }
            setDataFont(fStyle);
        }
        else
        {
            rbDataFontNormal.setSelected(true);
            setDataFont(NORMAL);
        }
        // Data alignment uses the same case-insensitive matching as the header alignment and
        // writes into the data button group and dataAlignment.
        if(getField().getAttributeValue("halign", ReportLayoutField.FIELD_DATA) != null)
        {
            fAlign = getField().getAttributeValue("halign", ReportLayoutField.FIELD_DATA).toString();
            if(fAlign.equalsIgnoreCase(LEFT))
            {
                rbDataAlignLeft.setSelected(true);
            }
            else if(fAlign.equalsIgnoreCase(CENTER))
            {
                rbDataAlignCenter.setSelected(true);
            }
            else if(fAlign.equalsIgnoreCase(RIGHT))
            {
                rbDataAlignRight.setSelected(true);
            }
            else
            {
                rbDataAlignCenter.setSelected(true);
            }
            setDataAlignment(fAlign);
        }else
        {
            rbDataAlignLeft.setSelected(true);
            setDataAlignment(LEFT);
        }
        // The total radios show the group total (index 2) only; the page and document totals (3,
        // 4) are not read here. A missing alignment shows Left here, where setTotalsValues shows
        // Center. The total members are not filled here, so they stay "" until a total radio is
        // clicked.
        if(getField().isTotalable())
        {
            // Only the group total index feeds the shared total radios, and no total member is
            // assigned here. A save with no total click therefore leaves all three stored total
            // indexes as they were.
            if(getField().getAttributeValue("halign", ReportLayoutField.FIELD_GROUP_TOTAL) != null)
            {
                fAlign = getField().getAttributeValue("halign", ReportLayoutField.FIELD_GROUP_TOTAL).toString();
                if(fAlign.equalsIgnoreCase(LEFT))
                {
                    this.rbTotalAlignLeft.setSelected(true);

                }
                else if(fAlign.equalsIgnoreCase(CENTER))
                {
                    this.rbTotalAlignCenter.setSelected(true);
                }
                else if(fAlign.equalsIgnoreCase(RIGHT))
                {
                    this.rbTotalAlignRight.setSelected(true);
                }
                else
                {
                    this.rbTotalAlignCenter.setSelected(true);
                }
            }else
            {
                this.rbTotalAlignLeft.setSelected(true);
            }
            // Total style mirrors the total alignment block above, with Normal shown for a missing
            // or unrecognised value.
            if(getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_GROUP_TOTAL) != null)
            {
                fStyle = getField().getAttributeValue("fontstyle", ReportLayoutField.FIELD_GROUP_TOTAL).toString();
                if(fStyle.equalsIgnoreCase(BOLD))
                {
                    this.rbTotalFontBold.setSelected(true);
                }
                else if(fStyle.equalsIgnoreCase(ITALIC))
                {
                    this.rbTotalFontItalic.setSelected(true);
                }
                else if(fStyle.equalsIgnoreCase(NORMAL))
                {
                    this.rbTotalFontNormal.setSelected(true);
                }
                else
                {
                    this.rbTotalFontNormal.setSelected(true);
                }
            }else
            {
                this.rbTotalFontNormal.setSelected(true);
            }
        }else
        {
            // A non-totalable field starts with its total radios disabled; ticking the box enables
            // them again.
            setHasTotal(false);
        }
        // An absent attribute leaves its spinner at the initComponents value, not at the member
        // default such as 70. Those values are header 8, 10 and 20 and data 7, 10 and 20 for font
        // size, height and width.
        if(getField().getAttributeValue("fontsize", ReportLayoutField.FIELD_HEADER) != null)
        {
            // Integer.valueOf throws NumberFormatException when the stored value is not a plain
            // integer. That aborts setup before the original name and checkbox are filled, and
            // when setup runs from the constructor the dialog is never shown.
            fontSize = Integer.valueOf(getField().getAttributeValue("fontsize", ReportLayoutField.FIELD_HEADER).toString());
            // A stored "12" becomes 12 in both headerFontSize and spinHeadFontSize. save later
            // writes the spinner's value, whose toString is "12", so the next setup reads it back
            // the same way.
            setHeaderFontSize(fontSize);
        }
        if(getField().getAttributeValue("fontsize", ReportLayoutField.FIELD_DATA) != null)
        {
            // Data font size uses the same parse and setter path, updating both dataFontSize and
            // spinDataFontSize.
            fontSize = Integer.valueOf(getField().getAttributeValue("fontsize", ReportLayoutField.FIELD_DATA).toString());
            setDataFontSize(fontSize);
        }
        
        if(getField().getAttributeValue("height", ReportLayoutField.FIELD_HEADER) != null)
        {
            // A stored value with spaces or a decimal part, such as " 10" or "10.5", makes
            // Integer.valueOf throw, with the effect described above. The same applies to every
            // size below.
            height = Integer.valueOf(getField().getAttributeValue("height", ReportLayoutField.FIELD_HEADER).toString());
            setHeaderHeight(height);
        }
        if(getField().getAttributeValue("width", ReportLayoutField.FIELD_HEADER) != null)
        {
            width = Integer.valueOf(getField().getAttributeValue("width", ReportLayoutField.FIELD_HEADER).toString());
            setHeaderWidth(width);
        }
        if(getField().getAttributeValue("height", ReportLayoutField.FIELD_DATA) != null)
        {
            height = Integer.valueOf(getField().getAttributeValue("height", ReportLayoutField.FIELD_DATA).toString());
            setDataHeight(height);
        }
        if(getField().getAttributeValue("width", ReportLayoutField.FIELD_DATA) != null)
        {
            width = Integer.valueOf(getField().getAttributeValue("width", ReportLayoutField.FIELD_DATA).toString());
            setDataWidth(width);
        }
        
    	// This replaces the placeholder "Original Name:" text set in initComponents. It is reached
    	// only when every integer parse above succeeded.
    	lbOriginalName.setText("Original Name: " + getField().getOriginalFieldName() );
		
    	// The box starts unticked, so this is the only place it is ticked.
    	if(getField().isTotalable())
    	{
    		// Ticking the box in code fires no ActionEvent, so cbTotalableActionPerformed and
    		// setHasTotal do not run here. For a totalable field the radios therefore keep the
    		// enabled state they had after initComponents.
    		this.cbTotalable.setSelected(true);
    	}
    }
    
    /**
     * Enables or disables all six total radios together. It changes neither their selection nor
     * the field's totalable flag.
     */
    void setHasTotal(boolean total)
    {
        // Disabled radio buttons keep their selected state. Re-enabling them shows the same choice
        // as before they were disabled.
        this.rbTotalFontNormal.setEnabled(total);
        this.rbTotalFontBold.setEnabled(total);
        this.rbTotalFontItalic.setEnabled(total);
        this.rbTotalAlignLeft.setEnabled(total);
        this.rbTotalAlignRight.setEnabled(total);
        this.rbTotalAlignCenter.setEnabled(total);
    }
    
    /**
     * Copies the dialog's state into the field and refreshes its views. Sizes come from the
     * spinners and the name from the text field, not from the int members or headerName.
     * Alignments and font styles come from the String members, which only setup and the radio
     * handlers set.
     */
    protected void save()
    {
        // Spinner values are stored as the spinner's Object value. setup reads them back through
        // toString and Integer.valueOf.
        getField().setFieldAttribute("height", spinHeadHeight.getValue(), ReportLayoutField.FIELD_HEADER);
    	// Header and data sizes come from separate spinners, so a header change never affects a
    	// data value and the reverse.
    	getField().setFieldAttribute("height", spinDataHeight.getValue(), ReportLayoutField.FIELD_DATA);
    	getField().setFieldAttribute("width", spinHeadWidth.getValue(), ReportLayoutField.FIELD_HEADER);
    	getField().setFieldAttribute("width", spinDataWidth.getValue(), ReportLayoutField.FIELD_DATA);
    	
    	// Font sizes use the same Object-valued writes as the heights and widths above, so each is
    	// stored as the spinner's Integer.
    	getField().setFieldAttribute("fontsize", spinHeadFontSize.getValue(), ReportLayoutField.FIELD_HEADER);
        getField().setFieldAttribute("fontsize", spinDataFontSize.getValue(), ReportLayoutField.FIELD_DATA);
    	
    	// setup assigns the alignment and style members from the stored attribute, or from the
    	// default it shows when the attribute is absent. Selecting a radio button in code fires no
    	// ActionEvent, so a value the user never clicked is written back as it was read or shown.
    	getField().setFieldAttribute("halign", getHeaderAlignment(), ReportLayoutField.FIELD_HEADER);
        getField().setFieldAttribute("halign", getDataAlignment(), ReportLayoutField.FIELD_DATA);
    	getField().setFieldAttribute("fontstyle", getHeaderFont(), ReportLayoutField.FIELD_HEADER);
        getField().setFieldAttribute("fontstyle", getDataFont(), ReportLayoutField.FIELD_DATA);
        
        // The totalable flag follows the box, so unticking it removes the total.
        getField().setTotalable(cbTotalable.isSelected());
        // The total block depends on the flag just set from the box. Unticked, no total alignment
        // or style is written here, although earlier total clicks already reached the field
        // through the setters.
        if(getField().isTotalable())
        {
            // Indexes 2, 3 and 4 (group, page, document) are written from the three total members.
            // Only the total radio handlers set these members, and each handler gives all three
            // the same value. Members still empty leave the stored attributes as they are.
            if(!StringExtras.isBlankNULL(getGroupAlignment()))
            {
                // After a click on Right, all three alignment members hold "right". The group,
                // page and document indexes each receive "right" again here, repeating the writes
                // the setters already made.
                getField().setFieldAttribute("halign", getGroupAlignment(), ReportLayoutField.FIELD_GROUP_TOTAL);
                getField().setFieldAttribute("halign", getPageAlignment(), ReportLayoutField.FIELD_PAGE_TOTAL);
                getField().setFieldAttribute("halign", getDocumentAlignment(), ReportLayoutField.FIELD_DOCUMENT_TOTAL);
            }
            
            if(!StringExtras.isBlankNULL(getGroupFont()))
            {
                // The style writes repeat the setter writes in the same way. For example, after
                // Bold is clicked, "bold" goes to all three total indexes.
                getField().setFieldAttribute("fontstyle", getGroupFont(), ReportLayoutField.FIELD_GROUP_TOTAL);
                getField().setFieldAttribute("fontstyle", getPageFont(), ReportLayoutField.FIELD_PAGE_TOTAL);
                getField().setFieldAttribute("fontstyle", getDocumentFont(), ReportLayoutField.FIELD_DOCUMENT_TOTAL);
            }
        }
    	
    	// The name is read from the text field, so setHeaderName only seeds the text field and
    	// headerName is not used here.
    	getField().setFieldDisplayName(tfHeadName.getText());
    	
    	// The repaint and preview rebuild run after every attribute and the display name are
    	// written, so both see the new values.
    	getField().repaint();
    	// rebuildPreview runs before the width below is applied. With a data width of 150 and a
    	// preview 12 high, the preview ends 150 by 12.
    	getField().getPreviewField().rebuildPreview();
    	// The preview takes its width from the data-width spinner and keeps its current height.
    	// The cast assumes the spinner holds an Integer, which the default number model and the
    	// int values set in setup give; any other value type throws ClassCastException.
    	getField().getPreviewField().setSize((Integer) spinDataWidth.getValue(), getField().getPreviewField().getHeight());
    }

	/**
	 * This returns the field bound by setField. It is null for an instance made with the private
	 * constructor until setField is called.
	 */
	public ReportLayoutField getField() {
		return field;
	}

	/**
	 * This only stores the reference. The widgets are not refreshed, so setup must be called again
	 * before a newly set field appears in them.
	 */
	public void setField(ReportLayoutField field) {
		this.field = field;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
    
    /**
     * This returns the last total style chosen, or "" when no total style radio has been clicked
     * since the dialog was built.
     */
    public String getGroupFont()
    {
        return groupFont;
    }

    /**
     * Unlike the header and data setters, the total setters write straight through to the field at
     * their index. A total choice is therefore applied the moment its radio button is clicked, and
     * neither Cancel nor closing the window undoes it.
     */
    public void setGroupFont(String groupFont)
    {
        this.groupFont = groupFont;
        getField().setFieldAttribute("fontstyle", groupFont, ReportLayoutField.FIELD_GROUP_TOTAL);
    }

    /**
     * After any total alignment click this holds the same value as groupAlignment, because each
     * alignment handler sets all three together.
     */
    public String getPageAlignment()
    {
        return pageAlignment;
    }

    /**
     * This writes the page total index at once. Each total alignment handler calls it right after
     * setGroupAlignment with the same constant.
     */
    public void setPageAlignment(String pageAlignment)
    {
        this.pageAlignment = pageAlignment;
        getField().setFieldAttribute("halign", pageAlignment, ReportLayoutField.FIELD_PAGE_TOTAL);
    }

    public String getPageFont()
    {
        return pageFont;
    }

    /**
     * The page total style goes to the field immediately, following setGroupFont in each style
     * handler.
     */
    public void setPageFont(String pageFont)
    {
        this.pageFont = pageFont;
        getField().setFieldAttribute("fontstyle", pageFont, ReportLayoutField.FIELD_PAGE_TOTAL);
    }
    
    public String getDocumentAlignment()
    {
        return documentAlignment;
    }

    /**
     * The document total alignment is written here at once, and again in save when groupAlignment
     * is not blank.
     */
    public void setDocumentAlignment(String documentAlignment)
    {
        this.documentAlignment = documentAlignment;
        getField().setFieldAttribute("halign", documentAlignment, ReportLayoutField.FIELD_DOCUMENT_TOTAL);
    }

    public String getDocumentFont()
    {
        return documentFont;
    }

    /**
     * The document total style is written at once; it is the last of the three style setters each
     * style handler calls.
     */
    public void setDocumentFont(String documentFont)
    {
        this.documentFont = documentFont;
        getField().setFieldAttribute("fontstyle", documentFont, ReportLayoutField.FIELD_DOCUMENT_TOTAL);
    }

    public String getGroupAlignment()
    {
        return groupAlignment;
    }

    /**
     * save tests this member for blankness before writing all three total alignments, so page and
     * document alignments are only rewritten there when this one is set.
     */
    public void setGroupAlignment(String groupAlignment)
    {
        this.groupAlignment = groupAlignment;
        getField().setFieldAttribute("halign", groupAlignment, ReportLayoutField.FIELD_GROUP_TOTAL);
    }

    /**
     * This returns the member, which stays at 8 or at the value setup loaded even after the user
     * changes the spinner.
     */
    public int getDataFontSize()
    {
        return dataFontSize;
    }

    /**
     * The numeric setters keep the member and its spinner in step. save reads the spinner, not the
     * member, so setting only the member would change nothing.
     */
    public void setDataFontSize(int dataFontSize)
    {
        this.dataFontSize = dataFontSize;
        // Setting the spinner changes what save will write for the data font size. Setting only
        // the member would not.
        spinDataFontSize.setValue(dataFontSize);
    }

    public int getDataHeight()
    {
        return dataHeight;
    }

    public void setDataHeight(int dataHeight)
    {
        this.dataHeight = dataHeight;
        // The data height spinner receives the same int, which save then writes to FIELD_DATA.
        spinDataHeight.setValue(dataHeight);
    }

    public int getDataWidth()
    {
        return dataWidth;
    }

    public void setDataWidth(int dataWidth)
    {
        this.dataWidth = dataWidth;
        // spinDataWidth is the spinner whose value save casts to Integer for the preview width.
        // Giving it an int here keeps that cast valid.
        spinDataWidth.setValue(dataWidth);
    }

    public int getHeaderFontSize()
    {
        return headerFontSize;
    }

    public void setHeaderFontSize(int headerFontSize)
    {
        this.headerFontSize = headerFontSize;
        // This keeps spinHeadFontSize in step with the member.
        spinHeadFontSize.setValue(headerFontSize);
    }

    public int getHeaderHeight()
    {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight)
    {
        this.headerHeight = headerHeight;
        // This keeps spinHeadHeight in step with the member.
        spinHeadHeight.setValue(headerHeight);
    }

    public String getHeaderName()
    {
        return headerName;
    }

    public void setHeaderName(String headerName)
    {
        this.headerName = headerName;
        // This seeds the text field that save reads. Later typing changes only the text field, not
        // headerName.
        tfHeadName.setText(headerName);
    }

    public int getHeaderWidth()
    {
        return headerWidth;
    }

    public void setHeaderWidth(int headerWidth)
    {
        this.headerWidth = headerWidth;
        // Like the other size setters, this writes the spinner that save reads.
        spinHeadWidth.setValue(headerWidth);
    }
    
    public String getDataAlignment()
    {
        return dataAlignment;
    }

    /**
     * This only stores the value; unlike the total setters it does not touch the field until save.
     */
    public void setDataAlignment(String dataAlignment)
    {
        this.dataAlignment = dataAlignment;
    }

    public String getHeaderAlignment()
    {
        return headerAlignment;
    }

    public void setHeaderAlignment(String headerAlignment)
    {
        // This only stores the value; save writes it to FIELD_HEADER. The header alignment
        // handlers and setup are the callers shown.
        this.headerAlignment = headerAlignment;
    }

    public String getDataFont()
    {
        return dataFont;
    }

    public void setDataFont(String dataFont)
    {
        // save writes this member unchanged. If no data style radio is clicked, a raw string
        // loaded by setup survives the save as it was read.
        this.dataFont = dataFont;
    }

    public String getHeaderFont()
    {
        return headerFont;
    }

    public void setHeaderFont(String headerFont)
    {
        // The header style member is kept until save in the same way, and is replaced only by a
        // header style radio click or another setup.
        this.headerFont = headerFont;
    }
    /**
     * Shows the stored total alignment and style for one total kind. mode maps to an attribute
     * index: GROUP gives FIELD_GROUP_TOTAL, PAGE FIELD_PAGE_TOTAL, DOCUMENT FIELD_DOCUMENT_TOTAL.
     * Any other value leaves totalType at FIELD_HEADER, so the header's attributes are shown instead.
     */
    void setTotalsValues(int mode)
    {
        // FIELD_HEADER is the fallback when mode is outside 0 to 2. For example, mode 5 loads the
        // header's halign and fontstyle into the total radios.
        int totalType = ReportLayoutField.FIELD_HEADER;
        switch(mode)
        {
            case GROUP:
                totalType = ReportLayoutField.FIELD_GROUP_TOTAL;
                break;
            case PAGE:
                totalType = ReportLayoutField.FIELD_PAGE_TOTAL;
                break;
            case DOCUMENT:
                totalType = ReportLayoutField.FIELD_DOCUMENT_TOTAL;
                break;
        }
        // Only the radio selection changes here. No total member or field attribute is written, so
        // calling this does not affect what save writes.
        String fAlign = "";
        String fStyle = "";
        if(getField().getAttributeValue("halign", totalType) != null)
        {
            // Matching ignores case as in setup. An unrecognised string such as "justify" selects
            // Center.
            fAlign = getField().getAttributeValue("halign", totalType).toString();
            if(fAlign.equalsIgnoreCase(LEFT))
            {
                this.rbTotalAlignLeft.setSelected(true);

            }
            else if(fAlign.equalsIgnoreCase(CENTER))
            {
                this.rbTotalAlignCenter.setSelected(true);
            }
            else if(fAlign.equalsIgnoreCase(RIGHT))
            {
                this.rbTotalAlignRight.setSelected(true);
            }
            else
            {
                this.rbTotalAlignCenter.setSelected(true);
            }
            if(StringExtras.isBlankNULL(fAlign))
            {
                
            }else
            {
                
            }
        }else
        {
            // A missing total alignment shows Center here, whereas setup shows Left.
            this.rbTotalAlignCenter.setSelected(true);
        }
        // Style shows Normal for a missing or unrecognised value, the same as setup.
        if(getField().getAttributeValue("fontstyle", totalType) != null)
        {
            fStyle = getField().getAttributeValue("fontstyle", totalType).toString();
            if(fStyle.equalsIgnoreCase(BOLD))
            {
                this.rbTotalFontBold.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(ITALIC))
            {
                this.rbTotalFontItalic.setSelected(true);
            }
            else if(fStyle.equalsIgnoreCase(NORMAL))
            {
                this.rbTotalFontNormal.setSelected(true);
            }
            else
            {
                this.rbTotalFontNormal.setSelected(true);
            }
            if(StringExtras.isBlankNULL(fStyle))
            {
                
            }else
            {
                
            }
        }else
        {
            this.rbTotalFontNormal.setSelected(true);
        }
    }
    
    
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code "> 
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Each ButtonGroup keeps its three radios mutually exclusive. No radio starts selected, so
        // setup's setSelected calls give each group its first selection.
        bgHeaderAlign = new ButtonGroup();
        bgDataAlign = new ButtonGroup();
        bgHeaderFont = new ButtonGroup();
        bgDataFont = new ButtonGroup();
        bgTotalFont = new ButtonGroup();
        bgTotalAlign = new ButtonGroup();
        jpHead = new JPanel();
        lbHeadAlign = new JLabel();
        lbHeadFontSize = new JLabel();
        lbHeadName = new JLabel();
        lbHeadHeight = new JLabel();
        lbHeadWidth = new JLabel();
        rbHeadAlignLeft = new JRadioButton();
        rbHeadAlignCenter = new JRadioButton();
        rbHeadAlignRight = new JRadioButton();
        spinHeadHeight = new JSpinner();
        spinHeadWidth = new JSpinner();
        tfHeadName = new JTextField();
        spinHeadFontSize = new JSpinner();
        rbHeadFontNormal = new JRadioButton();
        rbHeadFontBold = new JRadioButton();
        rbHeadFontItalic = new JRadioButton();
        lbHeaderFont = new JLabel();
        lbOriginalName = new JLabel();
        jpData = new JPanel();
        lbDataAlign = new JLabel();
        lbDataFontSize = new JLabel();
        lbDataHeight = new JLabel();
        lbDataWidth = new JLabel();
        rbDataAlignLeft = new JRadioButton();
        rbDataAlignCenter = new JRadioButton();
        rbDataAlignRight = new JRadioButton();
        spinDataHeight = new JSpinner();
        spinDataWidth = new JSpinner();
        spinDataFontSize = new JSpinner();
        rbDataFontNormal = new JRadioButton();
        rbDataFontBold = new JRadioButton();
        rbDataFontItalic = new JRadioButton();
        lbDataFont = new JLabel();
        cbTotalable = new JCheckBox();
        jpTotals = new JPanel();
        lbTotalAlign = new JLabel();
        lbTotalFont = new JLabel();
        rbTotalAlignLeft = new JRadioButton();
        rbTotalAlignCenter = new JRadioButton();
        rbTotalAlignRight = new JRadioButton();
        rbTotalFontNormal = new JRadioButton();
        rbTotalFontBold = new JRadioButton();
        rbTotalFontItalic = new JRadioButton();
        jpButtons = new JPanel();
        butSave = new JButton();
        butCancel = new JButton();
        butDelete = new JButton();
        lbHeadAtt = new JLabel();
        lbDataAtt = new JLabel();
        lbTotalAtt = new JLabel();

        // Closing from the window frame disposes the dialog without running save, the same as
        // Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Content pane column 0 places the header panel at row 1, the data title at row 2, the
        // data panel at row 3, the totals title at row 4, the totals panel at row 5 and the
        // buttons at row 6.
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints1;

        // The header panel has its own grid, with labels in column 0: font size and original name
        // on row 1, alignment on row 2, style on row 3, and height and width on row 4.
        jpHead.setBorder(BorderFactory.createEtchedBorder());
        jpHead.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints2;

        lbHeadAlign.setText("Header Alignment");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(lbHeadAlign, gridBagConstraints2);

        lbHeadFontSize.setText("Header Font Size");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(lbHeadFontSize, gridBagConstraints2);

        lbHeadName.setText("Header Name");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(lbHeadName, gridBagConstraints2);

        lbHeadHeight.setText("Header Height");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(lbHeadHeight, gridBagConstraints2);

        lbHeadWidth.setText("Header Width");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(lbHeadWidth, gridBagConstraints2);

        bgHeaderAlign.add(rbHeadAlignLeft);
        rbHeadAlignLeft.setText("Left");
        // These listeners react to user clicks only. setSelected calls made by setup and
        // setTotalsValues do not reach the handlers.
        rbHeadAlignLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadAlignLeftActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(rbHeadAlignLeft, gridBagConstraints2);

        bgHeaderAlign.add(rbHeadAlignCenter);
        rbHeadAlignCenter.setText("Center");
        rbHeadAlignCenter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadAlignCenterActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(rbHeadAlignCenter, gridBagConstraints2);

        bgHeaderAlign.add(rbHeadAlignRight);
        rbHeadAlignRight.setText("Right");
        rbHeadAlignRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadAlignRightActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(rbHeadAlignRight, gridBagConstraints2);

        // The fixed 40 by 18 minimum and preferred sizes keep each spinner narrow whatever value
        // it holds.
        spinHeadHeight.setMinimumSize(new Dimension(40, 18));
        spinHeadHeight.setPreferredSize(new Dimension(40, 18));
        // The header height starts at 10, the same as the member default, and stays there when the
        // field stores no header height.
        spinHeadHeight.setValue(10);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(spinHeadHeight, gridBagConstraints2);

        spinHeadWidth.setMinimumSize(new Dimension(40, 18));
        spinHeadWidth.setPreferredSize(new Dimension(40, 18));
        // The header width starts at 20 here, unlike the member default of 70.
        spinHeadWidth.setValue(20);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(spinHeadWidth, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
        // The name field spans three columns and fills its cell.
        jpHead.add(tfHeadName, gridBagConstraints2);

        spinHeadFontSize.setMinimumSize(new Dimension(40, 18));
        spinHeadFontSize.setPreferredSize(new Dimension(40, 18));
        // The header font size starts at 8, matching the member default.
        spinHeadFontSize.setValue(8);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(spinHeadFontSize, gridBagConstraints2);

        bgHeaderFont.add(rbHeadFontNormal);
        rbHeadFontNormal.setText("Normal");
        rbHeadFontNormal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadFontNormalActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(rbHeadFontNormal, gridBagConstraints2);

        bgHeaderFont.add(rbHeadFontBold);
        rbHeadFontBold.setText("Bold");
        rbHeadFontBold.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadFontBoldActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jpHead.add(rbHeadFontBold, gridBagConstraints2);

        bgHeaderFont.add(rbHeadFontItalic);
        rbHeadFontItalic.setText("Italic");
        rbHeadFontItalic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbHeadFontItalicActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(rbHeadFontItalic, gridBagConstraints2);

        lbHeaderFont.setText("Header Font Style");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jpHead.add(lbHeaderFont, gridBagConstraints2);

        lbOriginalName.setText("Original Name:");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        // The original-name label spans columns 2 and 3 on the font-size row and fills
        // horizontally, so a long name gets the width of both columns.
        jpHead.add(lbOriginalName, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // fill BOTH stretches the header panel to the width of the content pane's column.
        getContentPane().add(jpHead, gridBagConstraints1);

        // The data panel repeats the header layout without a name row: font size on row 0,
        // alignment on row 1, style on row 2, and height and width on row 3.
        jpData.setBorder(BorderFactory.createEtchedBorder());
        jpData.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints3;

        lbDataAlign.setText("Data Alignment");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(lbDataAlign, gridBagConstraints3);

        lbDataFontSize.setText("Data Font Size");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(lbDataFontSize, gridBagConstraints3);

        lbDataHeight.setText("Data Height");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(lbDataHeight, gridBagConstraints3);

        lbDataWidth.setText("Data Width");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(lbDataWidth, gridBagConstraints3);

        bgDataAlign.add(rbDataAlignLeft);
        rbDataAlignLeft.setText("Left");
        rbDataAlignLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataAlignLeftActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(rbDataAlignLeft, gridBagConstraints3);

        bgDataAlign.add(rbDataAlignCenter);
        rbDataAlignCenter.setText("Center");
        rbDataAlignCenter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataAlignCenterActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(rbDataAlignCenter, gridBagConstraints3);

        bgDataAlign.add(rbDataAlignRight);
        rbDataAlignRight.setText("Right");
        rbDataAlignRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataAlignRightActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(rbDataAlignRight, gridBagConstraints3);

        spinDataHeight.setMinimumSize(new Dimension(40, 18));
        spinDataHeight.setPreferredSize(new Dimension(40, 18));
        spinDataHeight.setValue(10);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(spinDataHeight, gridBagConstraints3);

        spinDataWidth.setMinimumSize(new Dimension(40, 18));
        spinDataWidth.setPreferredSize(new Dimension(40, 18));
        spinDataWidth.setValue(20);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(spinDataWidth, gridBagConstraints3);

        spinDataFontSize.setMinimumSize(new Dimension(40, 18));
        spinDataFontSize.setPreferredSize(new Dimension(40, 18));
        // The data font size starts at 7, while the dataFontSize member starts at 8. A field with
        // no stored data font size is therefore saved with 7.
        spinDataFontSize.setValue(7);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(spinDataFontSize, gridBagConstraints3);

        bgDataFont.add(rbDataFontNormal);
        rbDataFontNormal.setText("Normal");
        rbDataFontNormal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataFontNormalActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(rbDataFontNormal, gridBagConstraints3);

        bgDataFont.add(rbDataFontBold);
        rbDataFontBold.setText("Bold");
        rbDataFontBold.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataFontBoldActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(rbDataFontBold, gridBagConstraints3);

        bgDataFont.add(rbDataFontItalic);
        rbDataFontItalic.setText("Italic");
        rbDataFontItalic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbDataFontItalicActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(rbDataFontItalic, gridBagConstraints3);

        lbDataFont.setText("Data Font Style");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jpData.add(lbDataFont, gridBagConstraints3);

        cbTotalable.setText("Has a Total");
        // A user click on the box fires this listener. setSelected in setup does not.
        cbTotalable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbTotalableActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
        jpData.add(cbTotalable, gridBagConstraints3);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jpData, gridBagConstraints1);

        jpTotals.setBorder(BorderFactory.createEtchedBorder());
        // jpTotals is the only panel given a fixed minimum and preferred size of 268 by 131, so
        // pack gives it that size whatever it contains.
        jpTotals.setMinimumSize(new Dimension(268, 131));
        jpTotals.setPreferredSize(new Dimension(268, 131));
        jpTotals.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints4;

        lbTotalAlign.setText("Total Alignment");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        jpTotals.add(lbTotalAlign, gridBagConstraints4);

        lbTotalFont.setText("Total Font Style");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        jpTotals.add(lbTotalFont, gridBagConstraints4);

        bgTotalAlign.add(rbTotalAlignLeft);
        rbTotalAlignLeft.setText("Left");
        // The total radio handlers call the total setters, so the field changes on the click
        // itself.
        rbTotalAlignLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalAlignLeftActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalAlignLeft, gridBagConstraints4);

        bgTotalAlign.add(rbTotalAlignCenter);
        rbTotalAlignCenter.setText("Center");
        rbTotalAlignCenter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalAlignCenterActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalAlignCenter, gridBagConstraints4);

        bgTotalAlign.add(rbTotalAlignRight);
        rbTotalAlignRight.setText("Right");
        rbTotalAlignRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalAlignRightActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalAlignRight, gridBagConstraints4);

        bgTotalFont.add(rbTotalFontNormal);
        rbTotalFontNormal.setText("Normal");
        rbTotalFontNormal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalFontNormalActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalFontNormal, gridBagConstraints4);

        bgTotalFont.add(rbTotalFontBold);
        rbTotalFontBold.setText("Bold");
        rbTotalFontBold.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalFontBoldActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalFontBold, gridBagConstraints4);

        bgTotalFont.add(rbTotalFontItalic);
        rbTotalFontItalic.setText("Italic");
        rbTotalFontItalic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTotalFontItalicActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
        jpTotals.add(rbTotalFontItalic, gridBagConstraints4);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jpTotals, gridBagConstraints1);

        // The buttons sit left-aligned in the order Save, Cancel, Delete Field.
        jpButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        butSave.setText("Save");
        butSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                butSaveActionPerformed(evt);
            }
        });
        jpButtons.add(butSave);

        butCancel.setText("Cancel");
        butCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                butCancelActionPerformed(evt);
            }
        });
        jpButtons.add(butCancel);

        butDelete.setText("Delete Field");
        butDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                butDeleteActionPerformed(evt);
            }
        });
        jpButtons.add(butDelete);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jpButtons, gridBagConstraints1);

        // The same font is used for all three section titles.
        lbHeadAtt.setFont(new Font("Arial", Font.BOLD, 14));
        lbHeadAtt.setText("Header Attributes");
        // The header title uses default constraints rather than an explicit row, unlike the data
        // and totals titles.
        getContentPane().add(lbHeadAtt, new GridBagConstraints());

        lbDataAtt.setFont(new Font("Arial", Font.BOLD, 14));
        lbDataAtt.setText("Data Attributes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        getContentPane().add(lbDataAtt, gridBagConstraints1);

        lbTotalAtt.setFont(new Font("Arial", Font.BOLD, 14));
        lbTotalAtt.setText("Totals");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        getContentPane().add(lbTotalAtt, gridBagConstraints1);

        // An instance from the private constructor keeps the size from this pack alone, since that
        // path runs no setup and no second pack.
        pack();
    }//GEN-END:initComponents
    
    /**
     * Apart from setup reading a stored value, these handlers are the only place dataAlignment is
     * set.
     */
    private void rbDataAlignLeftActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataAlignLeftActionPerformed
    {//GEN-HEADEREND:event_rbDataAlignLeftActionPerformed
        setDataAlignment(LEFT);
    }//GEN-LAST:event_rbDataAlignLeftActionPerformed
    
    private void rbDataAlignCenterActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataAlignCenterActionPerformed
    {//GEN-HEADEREND:event_rbDataAlignCenterActionPerformed
        // This stores the CENTER constant even if setup had kept a different stored string such as
        // "Centre".
        setDataAlignment(CENTER);
    }//GEN-LAST:event_rbDataAlignCenterActionPerformed
    
    private void rbDataAlignRightActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataAlignRightActionPerformed
    {//GEN-HEADEREND:event_rbDataAlignRightActionPerformed
        setDataAlignment(RIGHT);
    }//GEN-LAST:event_rbDataAlignRightActionPerformed
    
    private void rbHeadAlignLeftActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadAlignLeftActionPerformed
    {//GEN-HEADEREND:event_rbHeadAlignLeftActionPerformed
        // Header alignment handlers store the constant in headerAlignment only. The field changes
        // when save runs.
        setHeaderAlignment(LEFT);
    }//GEN-LAST:event_rbHeadAlignLeftActionPerformed
    
    private void rbHeadAlignCenterActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadAlignCenterActionPerformed
    {//GEN-HEADEREND:event_rbHeadAlignCenterActionPerformed
        setHeaderAlignment(CENTER);
    }//GEN-LAST:event_rbHeadAlignCenterActionPerformed
    
    private void rbHeadAlignRightActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadAlignRightActionPerformed
    {//GEN-HEADEREND:event_rbHeadAlignRightActionPerformed
        setHeaderAlignment(RIGHT);
    }//GEN-LAST:event_rbHeadAlignRightActionPerformed
    
    private void butSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_butSaveActionPerformed
    {//GEN-HEADEREND:event_butSaveActionPerformed
        // save runs before dispose, so the field and its preview are updated before the dialog
        // closes.
        save();
        // If save throws, dispose is not reached and the dialog stays open with the user's edits
        // still in its widgets.
        dispose();
    }//GEN-LAST:event_butSaveActionPerformed
    
    private void butCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_butCancelActionPerformed
    {//GEN-HEADEREND:event_butCancelActionPerformed
        // This discards only the header, data and name edits; total alignment and style clicks
        // were already written to the field.
        dispose();
    }//GEN-LAST:event_butCancelActionPerformed
    
    private void rbHeadFontNormalActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadFontNormalActionPerformed
    {//GEN-HEADEREND:event_rbHeadFontNormalActionPerformed
        // Header style handlers set the lower-case constant, replacing any raw stored string setup
        // kept.
        setHeaderFont(NORMAL);
    }//GEN-LAST:event_rbHeadFontNormalActionPerformed
    
    private void rbHeadFontBoldActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadFontBoldActionPerformed
    {//GEN-HEADEREND:event_rbHeadFontBoldActionPerformed
        setHeaderFont(BOLD);
    }//GEN-LAST:event_rbHeadFontBoldActionPerformed
    
    private void rbHeadFontItalicActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbHeadFontItalicActionPerformed
    {//GEN-HEADEREND:event_rbHeadFontItalicActionPerformed
        setHeaderFont(ITALIC);
    }//GEN-LAST:event_rbHeadFontItalicActionPerformed
    
    private void rbDataFontNormalActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataFontNormalActionPerformed
    {//GEN-HEADEREND:event_rbDataFontNormalActionPerformed
        // Like the header handlers, the data style handlers only change dataFont until save.
        setDataFont(NORMAL);
    }//GEN-LAST:event_rbDataFontNormalActionPerformed
    
    private void rbDataFontBoldActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataFontBoldActionPerformed
    {//GEN-HEADEREND:event_rbDataFontBoldActionPerformed
        setDataFont(BOLD);
    }//GEN-LAST:event_rbDataFontBoldActionPerformed
    
    private void rbDataFontItalicActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbDataFontItalicActionPerformed
    {//GEN-HEADEREND:event_rbDataFontItalicActionPerformed
        setDataFont(ITALIC);
    }//GEN-LAST:event_rbDataFontItalicActionPerformed
    
    private void rbTotalAlignLeftActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalAlignLeftActionPerformed
    {//GEN-HEADEREND:event_rbTotalAlignLeftActionPerformed
        // One choice sets the group, page and document totals alike, and each setter writes to the
        // field at once.
        setGroupAlignment(LEFT);
        // If setup loaded a group alignment of "Right" and the user clicks Left, "left" is written
        // to the group, page and document indexes at once, even if page and document held other
        // values.
        setPageAlignment(LEFT);
        setDocumentAlignment(LEFT);
    }//GEN-LAST:event_rbTotalAlignLeftActionPerformed
    
    private void rbTotalAlignCenterActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalAlignCenterActionPerformed
    {//GEN-HEADEREND:event_rbTotalAlignCenterActionPerformed
        setGroupAlignment(CENTER);
        setPageAlignment(CENTER);
        setDocumentAlignment(CENTER);
    }//GEN-LAST:event_rbTotalAlignCenterActionPerformed
    
    private void rbTotalAlignRightActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalAlignRightActionPerformed
    {//GEN-HEADEREND:event_rbTotalAlignRightActionPerformed
        setGroupAlignment(RIGHT);
        setPageAlignment(RIGHT);
        setDocumentAlignment(RIGHT);
    }//GEN-LAST:event_rbTotalAlignRightActionPerformed
    
    private void rbTotalFontNormalActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalFontNormalActionPerformed
    {//GEN-HEADEREND:event_rbTotalFontNormalActionPerformed
        // Style clicks set all three total styles together. groupFont becoming non-blank here is
        // what lets save write the three styles again.
        setGroupFont(NORMAL);
        setPageFont(NORMAL);
        setDocumentFont(NORMAL);
    }//GEN-LAST:event_rbTotalFontNormalActionPerformed
    
    private void rbTotalFontBoldActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalFontBoldActionPerformed
    {//GEN-HEADEREND:event_rbTotalFontBoldActionPerformed
        setGroupFont(BOLD);
        setPageFont(BOLD);
        setDocumentFont(BOLD);
    }//GEN-LAST:event_rbTotalFontBoldActionPerformed
    
    private void rbTotalFontItalicActionPerformed(ActionEvent evt)//GEN-FIRST:event_rbTotalFontItalicActionPerformed
    {//GEN-HEADEREND:event_rbTotalFontItalicActionPerformed
        setGroupFont(ITALIC);
        setPageFont(ITALIC);
        setDocumentFont(ITALIC);
    }//GEN-LAST:event_rbTotalFontItalicActionPerformed
    
    private void cbTotalableActionPerformed(ActionEvent evt)//GEN-FIRST:event_cbTotalableActionPerformed
    {//GEN-HEADEREND:event_cbTotalableActionPerformed
        // This only changes whether the total radios can be used; the totalable flag itself is set
        // in save from the box.
        setHasTotal(cbTotalable.isSelected());
    }//GEN-LAST:event_cbTotalableActionPerformed
    
    private void butDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_butDeleteActionPerformed
    {//GEN-HEADEREND:event_butDeleteActionPerformed
        // remove returns false when the field was not in the current-field list. The field is
        // hidden and taken off the view panel either way. Its preview is hidden and the layout
        // marked dirty only when it was actually removed from the list.
        boolean remove = getField().getDesignPanel().getCurrentFields().remove(getField());
        getField().setVisible(false);
    	// viewPanel is read directly as a member of the design panel rather than through a getter.
    	getField().getDesignPanel().viewPanel.remove(getField());
    	if(remove)
    	{
    		getField().getPreviewField().setVisible(false);
    		// The dirty mark goes on the layout panel, reached through the same design panel that
    		// held the current-field list.
    		getField().getDesignPanel().getLayoutPanel().setDirty(true);
    	}
    	// The dialog closes without save on both outcomes, so spinner and name edits made before
    	// Delete Field are not written.
    	dispose();
    }//GEN-LAST:event_butDeleteActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup bgDataAlign;
    private ButtonGroup bgDataFont;
    private ButtonGroup bgHeaderAlign;
    private ButtonGroup bgHeaderFont;
    private ButtonGroup bgTotalAlign;
    private ButtonGroup bgTotalFont;
    private JButton butCancel;
    private JButton butDelete;
    private JButton butSave;
    /**
     * When save runs, the box's ticked state sets the field's totalable flag.
     */
    private JCheckBox cbTotalable;
    private JPanel jpButtons;
    private JPanel jpData;
    private JPanel jpHead;
    private JPanel jpTotals;
    private JLabel lbDataAlign;
    private JLabel lbDataAtt;
    private JLabel lbDataFont;
    private JLabel lbDataFontSize;
    private JLabel lbDataHeight;
    private JLabel lbDataWidth;
    private JLabel lbHeadAlign;
    private JLabel lbHeadAtt;
    private JLabel lbHeadFontSize;
    private JLabel lbHeadHeight;
    private JLabel lbHeadName;
    private JLabel lbHeadWidth;
    private JLabel lbHeaderFont;
    private JLabel lbOriginalName;
    private JLabel lbTotalAlign;
    private JLabel lbTotalAtt;
    private JLabel lbTotalFont;
    private JRadioButton rbDataAlignCenter;
    private JRadioButton rbDataAlignLeft;
    private JRadioButton rbDataAlignRight;
    private JRadioButton rbDataFontBold;
    private JRadioButton rbDataFontItalic;
    private JRadioButton rbDataFontNormal;
    private JRadioButton rbHeadAlignCenter;
    private JRadioButton rbHeadAlignLeft;
    private JRadioButton rbHeadAlignRight;
    private JRadioButton rbHeadFontBold;
    private JRadioButton rbHeadFontItalic;
    private JRadioButton rbHeadFontNormal;
    private JRadioButton rbTotalAlignCenter;
    private JRadioButton rbTotalAlignLeft;
    private JRadioButton rbTotalAlignRight;
    private JRadioButton rbTotalFontBold;
    private JRadioButton rbTotalFontItalic;
    private JRadioButton rbTotalFontNormal;
    /**
     * The six spinners are what save reads for every size. The int members only seed them through
     * the setters.
     */
    private JSpinner spinDataFontSize;
    private JSpinner spinDataHeight;
    private JSpinner spinDataWidth;
    private JSpinner spinHeadFontSize;
    private JSpinner spinHeadHeight;
    private JSpinner spinHeadWidth;
    /**
     * save reads the display name from here, and setHeaderName fills it when setup runs.
     */
    private JTextField tfHeadName;
    // End of variables declaration//GEN-END:variables
}
