package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.util.AttachmentFlavor;
import ingen.oasis.swing.attachments.v2.util.RelativeDateFormat;

import ixraren.chs.Frame;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Attachment Object that shows up in the canvas
 * @see IconViewPanel
 */
@SuppressWarnings("serial")
public class IconAttachment extends javax.swing.JPanel implements DragSourceListener, DragGestureListener{
    /**
     * Reference back to the parent view
     */
    private IconViewPanel pnlParent;

    /**
     * The attachment that this object represents
     */
    private IAttachment attachment;

    /**
     * Currently selected?
     */
    private boolean bSelected;

    /**
     * The tooltip text used when hovering over the icon
     */
    private String strHoverText;

    /**
     * Do nothing constructor (needed for GUI builder)
     */
    public IconAttachment() {
        // Leaves the parent and attachment null, attaches no mouse or drag listeners and never
        // calls setValues, so the placeholder label texts stay as they are.
        initComponents();
    }

    /**
     * Constructor
     * @param pnlParentP Reference to parent view
     * @param attachmentP The attachment to represent
     */
    public IconAttachment(IconViewPanel pnlParentP, IAttachment attachmentP,
            boolean bCustomer, boolean bMFg, boolean bNotes, boolean bIDs) {
        //keep out parent reference
        pnlParent = pnlParentP;

        //Set out attachment
        attachment = attachmentP;

        //Not selected by default
        bSelected = false;

        //Setup components
        initComponents();

        // Set drag and drop
        ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

        //Attach mouse listeners
        this.addMouseListener( new MouseAdapter() {
            // A press counts as a double click only when it lands on exactly the same pixel as the
            // recorded press and within 400 ms of it by event time.
            int nDblClick = 400; // Double Click time in milliseconds
            /**
             * Time in milliseconds
             */
            long lLastClick = 0;

            /**
             * X Location for the last click
             */
            int nLastX = 0;

            /**
             * Y Location for the last click
             */
            int nLastY = 0;

            // Works on press rather than click, so selection and the double-click check respond as
            // soon as the button goes down.
            @Override
            public void mousePressed(MouseEvent e) {
                // A right press always makes this the only selection before the menu opens, so
                // menu actions apply to this item. The early return keeps it out of the
                // double-click tracking.
                if(e.getButton() == MouseEvent.BUTTON3) {
                    //Deselect everything else
                    pnlParent.selectAll(false);
                    //Select ourself
                    IconAttachment.this.setSelected(true);

                    //Show menu
                    showMenu(e);

                    //Nothing more to do
                    return;
                }
                // Control toggles only this item, leaves the others selected and records no click,
                // so control presses never count toward a double click.
                if(e.isControlDown()) {
                    IconAttachment.this.setSelected(!IconAttachment.this.bSelected);
                } else {
                    // Deselect everything
                    IconAttachment.this.pnlParent.selectAll(false);
                    // Select this
                    IconAttachment.this.setSelected(true);
                    // Check for double Click and open the attachment
                    if( nLastX == e.getX()
                            && nLastY == e.getY()
                            && e.getWhen() - lLastClick < nDblClick ) {
                        // The recorded press is not updated here. A further press at the same
                        // pixel within 400 ms of that first press also opens the attachment.
                        AttachmentOpener.getInstance().open(
                                IconAttachment.this,
                                pnlParent.getData().getContext(),
                                pnlParent.getData().getFactory(),
                                attachment);
                    }
                    else {
                        // Get current mouse location
                        nLastX = e.getX();
                        // Any press at a different pixel or after the window becomes the new
                        // reference point for the next double click.
                        nLastY = e.getY();
                        lLastClick = e.getWhen();
                    }
                }
            }

            @Override
            public void mouseClicked(MouseEvent e){}

            // Hover styling applies only while unselected, so it never overwrites the selection
            // highlight.
            @Override
            public void mouseEntered(MouseEvent e) {
                //Changes colours and sets border if not selected
                if(!IconAttachment.this.bSelected) {
                    IconAttachment.this.setBackground(new Color(230, 240, 255));
                    IconAttachment.this.setOpaque(true);
                    IconAttachment.this.setBorder(new LineBorder(new Color(140, 192, 255), 1));
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                //Changes colours and removes border
                if(!IconAttachment.this.bSelected) {
                    // Same grey, transparency and 1-pixel empty border as setSelected(false). The
                    // matching 1-pixel border keeps the content from shifting when the line border
                    // comes and goes.
                    IconAttachment.this.setBackground(new Color(240, 240, 240));
                    IconAttachment.this.setOpaque(false);
                    IconAttachment.this.setBorder(new EmptyBorder(1,1,1,1));
                }
            }
        });

        //Setup components
        setValues(bCustomer, bMFg, bNotes, bIDs);
    }


    public IAttachment getAttachment(){
        return attachment;
    }


    public AttachmentsPanel getAttachmentsPanel(){
        return pnlParent.getAttachmentPanel();
    }


    public void showMenu(MouseEvent e) {
        //Show the pop-up menu
        pnlParent.showMenu(e);

    }

    /**
     * Get a suitable icon for this attachment
     * @return the icon for this attachment
     */
    public Icon getIcon() {

        // Pixel sizes 32, 48 and 72 become part of image file names in IconGrabber, such as
        // file_pdf_48.png, so they must match sizes that exist. Large is tested first.
        int nSize = 48;
        if(IconPreferences.isLarge()){
            nSize = 72;
        }else if(IconPreferences.isSmall()){
            nSize = 32;
        }
        String strGet = null;

        // Precedence differs by kind: merged attachments check reminder before note, while plain
        // ones check note before reminder. Either way MSG comes only after both.
        if(attachment instanceof MergedAttachment){
            MergedAttachment matt = (MergedAttachment)attachment;
            if(matt.hasReminder()){
                strGet = "[Reminder]";
            }else if (matt.hasNote()){
                strGet = "[Note]";
            }else if(matt.hasSendMessage()){
                strGet = "[MSG]";
            }else{
                // A file type here is an extension with its leading dot, such as ".pdf", which is
                // the form IconGrabber matches.
                strGet = matt.getOriginalType();
            }
        }else{
            AttachmentAttributes aa =
                new AttachmentAttributes(attachment);
            if(aa.isNote()){
                strGet = "[Note]";
            }else if (aa.isReminder()){
                strGet = "[Reminder]";
            }else if (aa.isSendMessage()){
                strGet = "[MSG]";
            }else {
                strGet = attachment.getType();
            }
        }
        // false picks the file_ image set rather than attachment_.
        return IconGrabber.getIcon(strGet, nSize, false);
    }

    /**
     * Set all of the components values and any formatting
     */
    public void setValues(boolean bCustomer,
            boolean bMFG, boolean bNotes, boolean bIDs) {

        //Set preferred size and component sizes
        if (IconPreferences.isLarge()) {
            //Apply size to outer frame (this)
            Dimension dim = new Dimension(290, 80);
            // Every mode follows the same pattern: the icon panel is the icon plus 4, for the
            // FlowLayout gap of 2 on each side, such as 72 + 4 = 76.
            setPreferredSize(dim);

            //Size of the icontainer element
            Dimension dimIcon = new Dimension(72, 72);
            lblIcon.setPreferredSize(dimIcon);
            //Size the icon panel
            Dimension dimIconPanel = new Dimension(76, 76);
            pnlIcon.setPreferredSize(dimIconPanel);
            //Size the labels panel
            Dimension dimLabels = new Dimension(200, 76);
            pnlLabels.setPreferredSize(dimLabels);
        } else if (IconPreferences.isSmall()) {
            // ** small
            //Apply size to outer frame (this)
            Dimension dim = new Dimension(215, 42);
            // Small mode: 36 for the icon panel plus 175 for the labels is 211, which fits within
            // 215.
            setPreferredSize(dim);

            //Size of the icontainer element
            Dimension dimIcon = new Dimension(32, 32);
            lblIcon.setPreferredSize(dimIcon);
            //Size the icon panel
            Dimension dimIconPanel = new Dimension(36, 36);
            pnlIcon.setPreferredSize(dimIconPanel);
            //Size the labels panel
            Dimension dimLabels = new Dimension(175, 40);
            pnlLabels.setPreferredSize(dimLabels);
        } else {
            // ** normal

            //Apply size to outer frame (this)
            Dimension dim = new Dimension(235, 58);
            setPreferredSize(dim);

            //Size of the icontainer element
            Dimension dimIcon = new Dimension(48, 48);
            lblIcon.setPreferredSize(dimIcon);
            //Size the icon panel
            Dimension dimIconPanel = new Dimension(52, 52);
            pnlIcon.setPreferredSize(dimIconPanel);
            //Size the labels panel
            Dimension dimLabels = new Dimension(175, 54);
            pnlLabels.setPreferredSize(dimLabels);
        }

        //Tool tip text to hold info
        strHoverText = "";

        //Extra info line shown under the category
        String strExtra = "";

        //Attachment attributes to find colour and category
        AttachmentAttributes aa =
            new AttachmentAttributes(attachment);

        // Set manufacturer if available and enabled
        if (!StringExtras.isBlankNULL(attachment.getManufacturerID())) {
            // A failed lookup is logged and only this part is dropped. The remaining lines still
            // build.
            try {
                String strMFGName = attachment.getManufacturerID();
                // bIDs switches between the display name and the display ID. The raw ID is always
                // overwritten, so a blank lookup result shows nothing.
                if (!bIDs){
                    strMFGName = CHSC_MANUFACTURERS_Factory.getInstance().
                            getManufacturerName(
                            pnlParent.getAttachmentPanel().data.getContext(),
                            attachment.getManufacturerID());
                } else {
                    strMFGName = CHSC_MANUFACTURERS_Factory.getInstance().
                        getManufacturerDisplayID(
                        pnlParent.getAttachmentPanel().data.getContext(),
                        attachment.getManufacturerID());

                }

                // The shown flag decides where each item goes: the visible info line or the
                // tooltip. Items appear in the order MFG, Customer, Notes, joined by ", " only
                // after the first, e.g. "MFG: A, Customer: B".
                if (!StringExtras.isBlankNULL(strMFGName)) {
                    if (bMFG) {
                        //Append to extra line
                        if (!StringExtras.isBlankNULL(strExtra)) {
                            strExtra += ", ";
                        }

                        strExtra += "MFG: " + strMFGName;
                    } else {
                        //Append to tool tip text
                        if (!StringExtras.isBlankNULL(strHoverText)) {
                            strHoverText += ", ";
                        }

                        strHoverText += "MFG: " + strMFGName;
                    }
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
        }

        // Set Distributor/Customer if available and enabled
        if (!StringExtras.isBlankNULL(attachment.getDistributorID())) {
            try {
                String strDistName = attachment.getDistributorID();
                if (!bIDs){
                    strDistName = CHSC_DISTRIBUTORS_Factory.getInstance().
                            getDistributorName(
                            pnlParent.getAttachmentPanel().data.getContext(),
                            attachment.getDistributorID());
                }else {
                    strDistName = CHSC_DISTRIBUTORS_Factory.getInstance().
                        getDistributorDisplayID(
                        pnlParent.getAttachmentPanel().data.getContext(),
                        attachment.getDistributorID());

                }

                if (!StringExtras.isBlankNULL(strDistName)) {
                    if (bCustomer) {
                        if (!StringExtras.isBlankNULL(strExtra)) {
                            strExtra += ", ";
                        }

                        strExtra += "Customer: " + strDistName;
                    } else {
                        //Append to tool tip text
                        if (!StringExtras.isBlankNULL(strHoverText)) {
                            strHoverText += ", ";
                        }

                        strHoverText += "Customer: " + strDistName;
                    }
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
        }

        // Set Notes if available and enabled
        if (!StringExtras.isBlankNULL(attachment.getNote())) {
            // Notes are shown as stored, with no lookup and so no try block.
            if (bNotes) {
                if (!StringExtras.isBlankNULL(strExtra)) {
                    strExtra += ", ";
                }

                strExtra += "Notes: " + attachment.getNote();
            } else {
                //Append to tool tip text
                if (!StringExtras.isBlankNULL(strHoverText)) {
                    strHoverText += ", ";
                }

                strHoverText += "Notes: " + attachment.getNote();
            }
        }

        //Set the tooltip once we've compiled the info
        setToolTipText(strHoverText);

        // Set the descriptive and firendly name for this object
        lblFileName.setText(attachment.getDescription());

        // Set other fields of interest (manufacturer, distributor, notes)
        lblInfo.setText(strExtra);

        // Category;
        String strCategory = "";

        // An unknown or failed category leaves the label blank.
        int nCategory = aa.getCategoryID();

        try {
            CHSC_ATTACHMENT_CATEGORY category = CHSC_ATTACHMENT_CATEGORY.
                getCategory(
                pnlParent.getAttachmentPanel().data.getContext().
                getAnyConnection(),
                nCategory);

            if (category != null) {
                strCategory = "Category: " + category.getCategoryName();
            }
        } catch (Exception ex) {
            Debug.log(ex);
        }

        lblCategory.setText(strCategory);

        // Date attached - Will be either Attached or Updated
        String strDateType = "Attached: ";

        // Check to see if we attached then updated - otherwise we have
        // never updated
        if (attachment.getCreateDate() != null &&
            attachment.getUpdateDate() != null){

            //Created before updated
            if (attachment.getCreateDate().before(attachment.getUpdateDate())){
                // "Updated" appears only when creation is strictly earlier than the update. Equal
                // times keep "Attached". The date shown is always the update date.
                strDateType = "Updated: ";
            }
        }

        // Set the formatted relative date method
        String strAttachedDate = RelativeDateFormat.getInstance().getDateTime(
            attachment.getUpdateDate());

        lblDateTime.setText(strDateType + strAttachedDate);

        //### Get the icon and set it in the label
        lblIcon.setIcon(getIcon());

        //Get colour from CHS
        //Default grey
        Color color = new Color(240, 240, 240);
        //Colour id
        int nID = aa.getColorID();
        //Get the colour
        try {
            // When no colour row exists, the grey is set, but the label stays non-opaque from
            // initComponents, so no background is painted.
            CHSC_ATTACHMENT_COLORS attcolor =
                CHSC_ATTACHMENT_COLORS.getColor(
                pnlParent.getAttachmentPanel().data.getContext().
                getAnyConnection(),
                nID);

            if (attcolor != null) {
                color = new Color(attcolor.getColorValueR(),
                    attcolor.getColorValueG(),
                    attcolor.getColorValueB());
                lblIcon.setOpaque(true);
            }
        } catch (Exception ex) {
            Debug.log(ex);
        }

        lblIcon.setBackground(color);
    }

    //#### Selected Property
    public boolean isSelected() {
        return bSelected;
    }

    /**
     * Uses the same outline colour as the hover styling with a stronger fill, 213 against 230, so
     * selection stays distinguishable from hover.
     */
    public void setSelected(boolean bSelected) {
        this.bSelected = bSelected;

        //Changes the outline depending on whether we're selected
        if(bSelected){
            IconAttachment.this.setBackground(new Color(213, 230, 255));
            IconAttachment.this.setOpaque(true);
            IconAttachment.this.setBorder(new LineBorder(new Color(140, 192, 255), 1));
        }else{
            IconAttachment.this.setBackground(new Color(240, 240, 240));
            IconAttachment.this.setOpaque(false);
            IconAttachment.this.setBorder(new EmptyBorder(1, 1, 1, 1));
        }
    }

    //## DRAG AND DROP
     //DragSource object, provides methods for drag start
    DragSource ds = new DragSource();

    //**Implemented DragGestureListener methods
    public void dragGestureRecognized(DragGestureEvent dge){
        // The drag carries everything the parent has selected, not only this item. With no
        // selection, no drag starts.
        if(pnlParent.getSelected() != null){
            AttachmentFlavor text =
                new AttachmentFlavor(pnlParent.getAttachmentPanel(), pnlParent.getSelected());
            try{
                ds.startDrag( dge, DragSource.DefaultCopyDrop,text,this);
            }catch(Exception ex){
                Debug.log(ex);
            }
            // Runs even when startDrag threw. The attachment must be a DBObject or this cast
            // throws.
            Frame.setDrag((ixraren.sql.DBObject)attachment);
        }
    }

    //** Implemented DragSourceListener methods
    public void dragDropEnd(DragSourceDropEvent dsde){
        if( dsde.getDropSuccess() &&
            dsde.getDropAction()==DnDConstants.ACTION_COPY &&
            Frame.getDrag() instanceof IAttachment ){
        }

        //** No Implementation Needed
    }

    /**
     * The copy cursor is set again on enter, over and action change, so it stays as copy for the
     * whole drag.
     */
    public void dragEnter(DragSourceDragEvent dsde){
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    public void dragExit(DragSourceEvent dse){}

    public void dragOver(DragSourceDragEvent dsde){
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    public void dropActionChanged(DragSourceDragEvent dsde){
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblCategory;
    private javax.swing.JLabel lblDateTime;
    private javax.swing.JLabel lblFileName;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JPanel pnlIcon;
    private javax.swing.JPanel pnlLabels;

    /**
     * The icon sits WEST and the labels EAST. BoxLayout stacks the labels top to bottom as name,
     * category, info, date. Sizes and texts here are overwritten by setValues in the full
     * constructor.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        pnlLabels = new javax.swing.JPanel();
        lblFileName = new javax.swing.JLabel();
        lblCategory = new javax.swing.JLabel();
        lblInfo = new javax.swing.JLabel();
        lblDateTime = new javax.swing.JLabel();
        pnlIcon = new javax.swing.JPanel();
        lblIcon = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setMinimumSize(new java.awt.Dimension(77, 54));
        setOpaque(false);
        // Superseded by the size setValues applies for the active icon mode.
        setPreferredSize(new java.awt.Dimension(230, 54));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setMaximumSize(null);
        jPanel1.setMinimumSize(null);
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(null);
        jPanel1.setRequestFocusEnabled(false);

        pnlLabels.setOpaque(false);
        pnlLabels.setPreferredSize(new java.awt.Dimension(175, 54));
        pnlLabels.setLayout(new javax.swing.BoxLayout(pnlLabels, javax.swing.BoxLayout.PAGE_AXIS));

        lblFileName.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblFileName.setText("FileName.pdf");
        pnlLabels.add(lblFileName);

        lblCategory.setFont(new java.awt.Font("Tahoma", 0, 10));
        lblCategory.setText("Category");
        pnlLabels.add(lblCategory);

        lblInfo.setFont(new java.awt.Font("Tahoma", 0, 10));
        lblInfo.setText("Info");
        pnlLabels.add(lblInfo);

        lblDateTime.setFont(new java.awt.Font("Tahoma", 0, 10));
        lblDateTime.setText("Date time");
        pnlLabels.add(lblDateTime);

        jPanel1.add(pnlLabels);

        add(jPanel1, java.awt.BorderLayout.EAST);

        pnlIcon.setMaximumSize(null);
        pnlIcon.setMinimumSize(null);
        pnlIcon.setOpaque(false);
        pnlIcon.setPreferredSize(null);
        pnlIcon.setRequestFocusEnabled(false);
        pnlIcon.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 2, 2));

        // Matches the normal 48-pixel mode until setValues resizes it.
        lblIcon.setPreferredSize(new java.awt.Dimension(48, 48));
        pnlIcon.add(lblIcon);

        add(pnlIcon, java.awt.BorderLayout.WEST);

    }
}
