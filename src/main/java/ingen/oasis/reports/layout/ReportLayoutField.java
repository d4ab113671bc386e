/*
 * Represents one report column as a draggable, resizable Swing label in a layout designer. Its
 * five attribute tables (header, data, group total, page total, document total) hold its text,
 * data name, x position and width. Before it is placed, the field is a drag source and hands out a
 * copy of itself under FIELD_DATA_FLAVOR. After setInPlace(true), mouse moves pick a resize or
 * move mode from the pointer's distance to the edges, and drags apply that mode. The resize and
 * move handlers then write the new width and x back into the tables. The selected field is held
 * statically by ReportLayoutPanel, and most handlers act only when this field is placed, is not
 * fixed, or is that selection. When the field is totalable, the three total tables are built from
 * copies of the data table at construction.
 */
package ingen.oasis.reports.layout;

import ixraren.chs.Frame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;

/**
 * The label is its own Transferable, drag gesture listener and drag source listener. The object
 * offered for a drag is therefore this component, and getTransferData builds a fresh field from
 * its tables.
 */
public class ReportLayoutField extends JLabel implements Transferable,DragGestureListener,DragSourceListener,Cloneable{
    /**
     * The only flavor this field offers or accepts; getTransferDataFlavors returns it alone and
     * isDataFlavorSupported compares against it with equals.
     */
    public static final DataFlavor FIELD_DATA_FLAVOR= new DataFlavor(ingen.oasis.reports.layout.ReportLayoutField.class,"Field"); //Define the flavor of this field, so we know what kind of object it is.
    /** The base color for paragraph fields */
    public static final Color BASE_COLOR=new Color(125,80,137);
    /** Mouse over color for paragraph fields */
    public static final Color MOUSEOVER_COLOR=new Color(155,120,167);
    /**
     * Read by formMouseMoved: with a width of 200, pointer x 0–4 selects west resize, 196–199
     * selects east resize, and anything between selects move.
     */
    public static final int RESIZE_OFFSET=5; //Distance in pixels from edge of field to enter resize mode
    /** Mode for resizing the field from the east edge*/
    public static final int EAST_RESIZE_MODE=0;
    /**Mode for resizing the field from the west edge*/
    public static final int WEST_RESIZE_MODE=1;
    /**Mode for moving the field*/
    public static final int MOVE_MODE=2;
    /**Used when object is selected, but no mode is selected*/
    public static final int NO_ACTION_MODE=3;
    /**
     * The constructor applies the default width and height with setSize, after initComponents has
     * set the preferred, minimum and maximum size to 100x20.
     */
    public static final int DEFAULT_FIELD_WIDTH=200;
    public static final int DEFAULT_FIELD_HEIGHT=20;
    public static final int DEFAULT_Y_VALUE=0;
    /**
     * Length of the initial sample array; the constructor replaces that array with the one it is
     * given, so the real length is the caller's.
     */
    public static final int SAMPLE_DATA_SIZE=10;
    /**
     * Values 0–4 select an attribute table in getAttributeValue, getFieldAttributes and
     * setFieldAttribute; any other value falls to their default branches.
     */
    public static final int FIELD_HEADER=0;
    public static final int FIELD_DATA=1;
    public static final int FIELD_GROUP_TOTAL=2;
    public static final int FIELD_PAGE_TOTAL=3;
    public static final int FIELD_DOCUMENT_TOTAL=4;
    public static final int FIELD_TOTAL=5; //the type of field describing a total field for a column.
    /**
     * Data table; its "data" key is the column's data name, read by getFieldData, equals and the
     * total setters, and it also receives "x" and "width".
     */
    Hashtable dataAttributes =new Hashtable<>();
    /**
     * Header table; "text" is the label shown, "glue" seeds originalFieldName, "layout" marks the
     * field fixed, and "x"/"width" track geometry.
     */
    Hashtable headerAttributes =new Hashtable<>();
    /**Attributes of the group total of this field*/
    Hashtable groupTotalAttributes =new Hashtable<>();
    /**Attributes of the page total of this field*/
    Hashtable pageTotalAttributes =new Hashtable<>();
    /**Attributes of the document total of this field*/
    Hashtable documentTotalAttributes =new Hashtable<>();
    /**Totals defined for this field*/
    Vector<Hashtable> fieldTotals=new Vector<Hashtable>();
    /**
     * After fieldBuilder these refer to the same table objects as headerAttributes and
     * dataAttributes, so puts to either are seen through both.
     */
    Hashtable originalHeaderAttributes =new Hashtable<>();
    Hashtable originalDataAttributes =new Hashtable<>();
    Hashtable originalTotalAttributes=new Hashtable<>();
    /**
     * Cached copies of the last display name and data name set; the getters read the attribute
     * tables instead of these.
     */
    String fieldDisplayName ="";
    String fieldData ="";
    String originalFieldName ="";
    /**Sum of the numeric sample data of this field*/
    double fieldTotal;
    /**
     * Created in the constructor; setInPlace dereferences it, so it must exist before placement.
     */
    DragSource dragSource = null;
    Object[] sampleData=new Object[SAMPLE_DATA_SIZE];
    String originalXML=null;
    /**Used to hold the X location for calculation of dragging based on mouse pointer*/
    int oldX;
    /**Used to hold the Y location for dragging*/
    int oldY;
    /**
     * Last x passed to setLayoutPositionX while placed; getLayoutPositionX reads the header "x"
     * attribute instead.
     */
    int layoutPosition=0;
    /**The current mode this field is in*/
    int currentMode=NO_ACTION_MODE;
    /**The preview image of this field*/
    ReportLayoutFieldPreview previewField;
    /**
     * Must be set before a placed field is dragged, resized, moved, clicked or deleted, since
     * those handlers call into it without a null check.
     */
    ReportLayoutDesignPanel designPanel;
    /**Determines if a field has already been placed in a layout panel*/
    boolean inPlace=false;
    /**Determines if the field is a data field or not, if not, it is a promt field*/
    boolean data=false;
    /**Checks to see if a field is totalable or not*/
    boolean totalable=false;
    /**
     * True when any of the five tables has a "layout" key. A fixed field cannot be selected,
     * dragged, resized, edited, opened in the popup or deleted.
     */
    public boolean isFixed(){
        // getAttributeValue returns null only for a missing key, so this tests presence of
        // "layout" regardless of its value.
        if(getAttributeValue("layout", FIELD_HEADER)==null&&getAttributeValue("layout",FIELD_DATA
        )==null&&getAttributeValue("layout",FIELD_GROUP_TOTAL)==null&&getAttributeValue("layout",FIELD_PAGE_TOTAL)==null&&getAttributeValue("layout",FIELD_DOCUMENT_TOTAL)==null){
            return false;
        }else{
            return true;
        }
    }
    
    /**
     * @return the originalFieldName
     */
    public String getOriginalFieldName() {
        return originalFieldName;
    }

    /**
     * @param originalFieldName the originalFieldName to set
     */
    public void setOriginalFieldName(String originalFieldName) {
        this.originalFieldName = originalFieldName;
    }
    
    
    public String getOriginalXML(){
        return originalXML;
    }
    
    public void setOriginalXML(String _originalXML){
        originalXML=_originalXML;
    }
    
    public boolean isTotalable(){
        return totalable;
    }
    
    /**
     * Checks only the first slot. An array whose first element is null reports no sample data even
     * if later slots are filled.
     */
    protected boolean testSampleData(){
        if(getSampleData()[0]==null){
            return false;
        }else{
            return true;
        }
    }
    
    public void setTotalable(boolean _totalable){
        totalable=_totalable;
    }
    
    /**
     * Recomputes on every call: only Double elements are summed, while Integers, Strings and nulls
     * are skipped. For example, {2.5, "x", 4.0, null, …} gives 6.5. Any value stored by
     * setFieldTotal is overwritten, and a non-totalable field throws instead.
     */
    public double getFieldTotal(){
        if(isTotalable()){
            double x=0;
            for(Object o:getSampleData()){
                if(o instanceof Double){
                    x=x+(Double)o;
                }
            }
            fieldTotal=x;
            return fieldTotal;
        }else{
            throw new UnsupportedOperationException("Not a totalable field");
        }
    }
    
    /**
     * Ignored for non-totalable fields; for totalable ones the stored value lasts only until the
     * next getFieldTotal call.
     */
    public void setFieldTotal(double _fieldTotal){
        if(isTotalable()){
            fieldTotal=_fieldTotal;
        }
    }

    public Hashtable getOriginalTotalAttributes() {
        return originalTotalAttributes;
    }

    public void setOriginalTotalAttributes(Hashtable originalTotalAttributes) {
        this.originalTotalAttributes = originalTotalAttributes;
    }

    public Hashtable getDataAttributes() {
        return dataAttributes;
    }

    public void setDataAttributes(Hashtable best) {
        this.dataAttributes = best;
    }

    public Hashtable getHeaderAttributes() {
        return headerAttributes;
    }

    public void setHeaderAttributes(Hashtable headerAttributes) {
        this.headerAttributes = headerAttributes;
    }

    public Hashtable getOriginalDataAttributes() {
        return originalDataAttributes;
    }

    public void setOriginalDataAttributes(Hashtable originalDataAttributes) {
        this.originalDataAttributes = originalDataAttributes;
    }

    public Hashtable getOriginalHeaderAttributes() {
        return originalHeaderAttributes;
    }

    public void setOriginalHeaderAttributes(Hashtable originalHeaderAttributes) {
        this.originalHeaderAttributes = originalHeaderAttributes;
    }

    /**
     * Returns the live array, so changes to its elements change what getFieldTotal sums.
     */
    public Object[] getSampleData() {
        return sampleData;
    }
    
    public void setSampleData(Object[] data){
        sampleData=data;
    }
    
    public int getCurrentMode(){
        return currentMode;
    }
    
    /**Retrieves the value of an attribute of this field
     * @param attributeKey the attribute to look up
     * @param attributeType the attribute set to look in (ex. FIELD_DATA)
     * @return the attribute value as a string, or null if it is not set
     */
    public String getAttributeValue(String attributeKey, int attributeType){
        // Converts the stored value with toString, so numeric attributes such as "x" come back as
        // strings. Hashtable holds no null values, so a present key always yields a non-null
        // string; FIELD_TOTAL and unknown types return null.
        switch (attributeType){
            case FIELD_HEADER:
                if(headerAttributes.containsKey(attributeKey)){
                    return headerAttributes.get(attributeKey).toString();
                }else{
                    return null;
                }
            case FIELD_DATA:
                if(dataAttributes.containsKey(attributeKey)){
                    return dataAttributes.get(attributeKey).toString();
                }else{
                    return null;
                }
            case FIELD_GROUP_TOTAL:
                if(groupTotalAttributes.containsKey(attributeKey)){
                    return groupTotalAttributes.get(attributeKey).toString();
                }else{
                    return null;
                }
            case FIELD_PAGE_TOTAL:
                if(pageTotalAttributes.containsKey(attributeKey)){
                    return pageTotalAttributes.get(attributeKey).toString();
                }else{
                    return null;
                }
            case FIELD_DOCUMENT_TOTAL:
                if(documentTotalAttributes.containsKey(attributeKey)){
                    return documentTotalAttributes.get(attributeKey).toString();
                }else{
                    return null;
                }
            default:
                return null;
        }
            
    }

    /**Retrieves the field attributes for this field
     * 
     * @param _type
     * @return reference to the hashtable containing the fieldAttributes
     */
    public Hashtable getFieldAttributes(int _type){
        // Returns the live table, so puts through the result change the field directly. Types
        // outside 0–4 return null.
        switch (_type){
            case FIELD_HEADER:
                return headerAttributes;
            case FIELD_DATA:
                return dataAttributes;
            case FIELD_GROUP_TOTAL:
                return groupTotalAttributes;
            case FIELD_PAGE_TOTAL:
                return pageTotalAttributes;
            case FIELD_DOCUMENT_TOTAL:
                return documentTotalAttributes;
            default:
                return null;
        }
    }
    
    protected void addFieldHeaderAttribute(String headerPropName, Object headerPropValue){
        headerAttributes.put(headerPropName, headerPropValue);
    }
    
    protected void addFieldDataAttribute(String dataPropName, Object dataPropValue){
        dataAttributes.put(dataPropName, dataPropValue);
    }
    
    /**
     * Only the three total types are stored; any other type is dropped without error.
     */
    protected void addFieldTotalAttribute(String totalPropName, Object totalPropValue, int totalPropType){
        switch (totalPropType){
            case FIELD_GROUP_TOTAL:
                groupTotalAttributes.put(totalPropName, totalPropValue);
                break;
            case FIELD_PAGE_TOTAL:
                pageTotalAttributes.put(totalPropName, totalPropValue);
                break;
            case FIELD_DOCUMENT_TOTAL:
                documentTotalAttributes.put(totalPropName, totalPropValue);
        }
    }
    
    /**
     * Routes a single attribute to its table; Hashtable.put throws NullPointerException for a null
     * name or value, and unknown types are ignored.
     */
    public void setFieldAttribute(String _propertyName, Object _propertyValue, int _type){
        switch (_type){
            case FIELD_HEADER:
                addFieldHeaderAttribute(_propertyName, _propertyValue);
                break;
            case FIELD_DATA:
                addFieldDataAttribute(_propertyName, _propertyValue);
                break;
            case FIELD_GROUP_TOTAL:
                addFieldTotalAttribute(_propertyName, _propertyValue, _type);
                break;
            case FIELD_PAGE_TOTAL:
                addFieldTotalAttribute(_propertyName, _propertyValue, _type);
                break;
            case FIELD_DOCUMENT_TOTAL:
                addFieldTotalAttribute(_propertyName, _propertyValue, _type);
                break;
            default:
                break;
        }
    }
    
    /**Sets the mode of this Field and the matching cursor
     * 
     * @param newMode
     */
    public void setCurrentMode(int newMode){
        // The cursor is set on the grandparent container rather than on the field, so the field
        // must sit two levels inside a container. An unknown mode is still stored but leaves the
        // cursor unchanged.
        switch (newMode){
            case EAST_RESIZE_MODE:
                getParent().getParent().setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                break;
            case WEST_RESIZE_MODE:
                getParent().getParent().setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                break;
            case MOVE_MODE:
                getParent().getParent().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
                break;
            case NO_ACTION_MODE:
                getParent().getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                break;
            default:
                break;
        }
        currentMode=newMode;
    }

    public ReportLayoutFieldPreview getPreviewField() {
        return previewField;
    }

    public void setPreviewField(ReportLayoutFieldPreview previewField) {
        this.previewField = previewField;
    }
    
    public boolean isInPlace(){
        return inPlace;
    }
    
    /**Determines if the field has been factually placed inside of the layout panel
     * This decides if the field should be dragging or not
     * @param _inPlace boolean determining if the field if in place or not
     */
    public void setInPlace(boolean _inPlace){
        // Placing the field strips every listener registered on its DragSource. Setting false
        // later does not restore them; dragGestureRecognized also refuses to start drags once
        // placed.
        if(_inPlace){
            for(DragSourceListener dsl:dragSource.getDragSourceListeners()){
                dragSource.removeDragSourceListener(dsl);
            }
            for(DragSourceMotionListener dsml:dragSource.getDragSourceMotionListeners()){
                dragSource.removeDragSourceMotionListener(dsml);
            }
        }
        inPlace=_inPlace;
    }

    /**
     * Parses the string form of header "x" with Integer.valueOf. A missing key gives 0, and a
     * non-integer value throws NumberFormatException.
     */
    public int getLayoutPositionX() {
        if(getFieldAttributes(FIELD_HEADER).containsKey("x")){
            return Integer.valueOf(getFieldAttributes(FIELD_HEADER).get("x").toString());
        }else{
            return 0;
        }
    }
    
    /**Sets the current layout position at index x
     * 
     * @param layoutPositionX
     */
    public void setLayoutPositionX(int layoutPositionX) {
        // Does nothing for an unplaced field. The field is always put at y 0, and the same x goes
        // to its preview and to every table that applies.
        if(isInPlace()){
            layoutPosition = layoutPositionX;
            // setLocation runs first so that getX() in the following puts already returns the new
            // position.
            setLocation(layoutPositionX,0);
            setFieldAttribute("x",getX(),FIELD_HEADER);
            setFieldAttribute("x",getX(),FIELD_DATA);
            if(getPreviewField()!=null){
                getPreviewField().setLocation(layoutPositionX, 0);
            }
            if(isTotalable()){
                setFieldAttribute("x",getX(),FIELD_GROUP_TOTAL);
                setFieldAttribute("x",getX(),FIELD_PAGE_TOTAL);
                setFieldAttribute("x",getX(),FIELD_DOCUMENT_TOTAL);
            }
        }
    }

    public Vector<Hashtable> getFieldTotals() {
        return fieldTotals;
    }

    public void setFieldTotals(Vector<Hashtable> fieldTotals) {
        this.fieldTotals = fieldTotals;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // The copy is built from the same header and data table objects and the same sample array.
        // Only the total tables are freshly copied, in fieldBuilder.
        if(flavor.equals(FIELD_DATA_FLAVOR)){
            ReportLayoutField tranField=new ReportLayoutField(getFieldAttributes(FIELD_HEADER),getFieldAttributes(FIELD_DATA),getSampleData(),isTotalable());
            return tranField;
        }else{
            throw new UnsupportedFlavorException(flavor);
        }
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dse) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // A single-element array holding FIELD_DATA_FLAVOR, matching isDataFlavorSupported.
        DataFlavor[] dfArr = new DataFlavor[1];
        dfArr[0]=FIELD_DATA_FLAVOR;
        return dfArr;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        if(flavor.equals(FIELD_DATA_FLAVOR)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * @return the designPanel
     */
    public ReportLayoutDesignPanel getDesignPanel() {
        return designPanel;
    }

    /**
     * @param designPanel the designPanel to set
     */
    public void setDesignPanel(ReportLayoutDesignPanel designPanel) {
        this.designPanel = designPanel;
    }

    /**
     * @return the oldX
     */
    private int getOldX() {
        return oldX;
    }

    /**
     * @param oldX the oldX to set
     */
    private void setOldX(int oldX) {
        this.oldX = oldX;
    }

    /**
     * @return the oldY
     */
    private int getOldY() {
        return oldY;
    }

    /**
     * @param oldY the oldY to set
     */
    private void setOldY(int oldY) {
        this.oldY = oldY;
    }
        
    public String getFieldData() {
        // Read from the data table rather than the cached string; returns null when no "data" key
        // is set.
        return getAttributeValue("data", FIELD_DATA);
    }

    /**
     * Every colon is removed before storing, so "a:b:c" becomes "abc"; a null argument throws at
     * contains.
     */
    public void setFieldData(String fieldData) {
        if(fieldData.contains(":")){
            // replaceAll takes a regular expression, and ":" matches only a literal colon.
            fieldData = fieldData.replaceAll(":", "");
        }
        this.fieldData = fieldData;
        setFieldAttribute("data", fieldData, FIELD_DATA);
    }

    public String getFieldDisplayName() {
        return getAttributeValue("text", FIELD_HEADER);
    }

    protected void setFieldOriginalValues(Hashtable originalHashHeader,Hashtable originalHashData){
        originalHeaderAttributes=originalHashHeader;
        originalDataAttributes=originalHashData;
    }
    
    /**
     * Strips colons like setFieldData, then updates the header "text", the label and tooltip via
     * the overridden setText, and the preview, in that order.
     */
    public void setFieldDisplayName(String fieldDisplayName) {
        if(fieldDisplayName.contains(":")){
            fieldDisplayName = fieldDisplayName.replaceAll(":", "");
        }
        this.fieldDisplayName = fieldDisplayName;
        setFieldAttribute("text", fieldDisplayName, FIELD_HEADER);
        this.setText(fieldDisplayName);
        if(getPreviewField()!=null){
            getPreviewField().rebuildPreview();
        }
        this.repaint();
    }
    
    @Override
    public String toString(){
        // A missing header "text" makes this return null.
        return getFieldDisplayName();
    }
    
    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        // Only an unplaced field that is also ReportLayoutPanel's current selection starts a drag,
        // offering itself both as the transferable and as the listener.
        if(!isInPlace()&&ReportLayoutPanel.getCurrentSelection()==this){
            dragSource.startDrag(dge, DragSource.DefaultMoveDrop, this,this);
        }
    }

    public Hashtable getDocumentTotalAttributes() {
        return documentTotalAttributes;
    }

    /**
     * Modifies the given table in place. It sets "y" to 22 and "fontsize" to 7, and sets "data" to
     * the data name with a "DocumentTotal_" prefix, so "Amount" becomes "DocumentTotal_Amount".
     * The data table must already hold "data", or toString on the null result throws.
     */
    public void setDocumentTotalAttributes(Hashtable documentTotals) {
        this.documentTotalAttributes = documentTotals;
        this.documentTotalAttributes.remove("data");
        this.documentTotalAttributes.remove("fontsize");
        this.documentTotalAttributes.put("y", "22");
        this.documentTotalAttributes.put("fontsize", "7");
        this.documentTotalAttributes.put("data", "DocumentTotal_"+getAttributeValue("data",FIELD_DATA).toString());
    }

    public Hashtable getGroupTotalAttributes() {
        return groupTotalAttributes;
    }

    /**
     * Unlike the page and document setters, "y" is left as copied from the data table; only
     * "fontsize" becomes 7 and "data" becomes "GroupTotal_" plus the data name.
     */
    void setGroupTotalAttributes(Hashtable groupTotals) {
        this.groupTotalAttributes = groupTotals;
        this.groupTotalAttributes.remove("data");
        this.groupTotalAttributes.remove("fontsize");
        this.groupTotalAttributes.put("fontsize", "7");
        this.groupTotalAttributes.put("data", "GroupTotal_"+getAttributeValue("data",FIELD_DATA).toString());
    }
    
    Hashtable getPageTotalAttributes() {
        return pageTotalAttributes;
    }

    /**
     * Forces "y" to 12 and "fontsize" to 7, and prefixes the data name with "PageTotal_".
     */
    void setPageTotalAttributes(Hashtable pageTotals) {
        this.pageTotalAttributes = pageTotals;
        this.pageTotalAttributes.remove("data");
        this.pageTotalAttributes.remove("y");
        this.pageTotalAttributes.remove("fontsize");
        this.pageTotalAttributes.put("y", "12");
        this.pageTotalAttributes.put("fontsize", "7");
        this.pageTotalAttributes.put("data", "PageTotal_"+getAttributeValue("data",FIELD_DATA).toString());
    }
    
    
    /**
     * The data table must be installed before the total setters run, because each of them reads
     * the "data" key from it.
     */
    protected void fieldBuilder(Hashtable inHashHeader,Hashtable inHashBody){
        setFieldOriginalValues(inHashHeader,inHashBody);
        setFieldAttributeHash(inHashHeader, FIELD_HEADER);
        setFieldAttributeHash(inHashBody, FIELD_DATA);
        
        if(isTotalable()){
            // Each total table starts as a separate copy of the body table, so the setters' edits
            // never reach the data table or each other.
            Hashtable htGroupTotal =new Hashtable<>(inHashBody); //Copy main data set, the setters then adjust it
            Hashtable htPageTotal =new Hashtable<>(inHashBody); //Copy main data set, the setters then adjust it
            Hashtable htDocTotal =new Hashtable<>(inHashBody); //Copy main data set, the setters then adjust it
            setGroupTotalAttributes(htGroupTotal);
            setPageTotalAttributes(htPageTotal);
            setDocumentTotalAttributes(htDocTotal);
        }
    }
    
    /**
     * Installs the table by reference. A header table that has "text" also sets the label text.
     * Types other than header and data are ignored.
     */
    void setFieldAttributeHash(Hashtable fAtt, int attType){
        switch (attType){
            case FIELD_HEADER:
                setHeaderAttributes(fAtt);
                if(fAtt.containsKey("text")){
                    setText(fAtt.get("text").toString());
                }
                break;
            case FIELD_DATA:
                setDataAttributes(fAtt);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void setText(String text){
        super.setText(text);
        this.setToolTipText(text);
    }
    
    /**
     * Creates new form ReportLayoutField
     */
    public ReportLayoutField(Hashtable headerAttributes, Hashtable dataAttributes, Object[] _sampleData,boolean _totalable) {
        super();
        initComponents();
        setVisible(true);
        dragSource = new DragSource();
        this.dragSource.createDefaultDragGestureRecognizer(this,DnDConstants.ACTION_COPY,this);
        setSize(DEFAULT_FIELD_WIDTH,DEFAULT_FIELD_HEIGHT);
        // "glue" from the header table becomes originalFieldName; without that key the name stays
        // empty.
        if(headerAttributes.containsKey("glue")){
            setOriginalFieldName(headerAttributes.get("glue").toString());
        }
        setTotalable(_totalable);
        setSampleData(_sampleData);
        fieldBuilder(headerAttributes, dataAttributes);
    }
    
    @Override
    public boolean equals(Object obj){
        boolean isEqual=false;
        if(obj instanceof ReportLayoutField){
            ReportLayoutField comp=(ReportLayoutField)obj;
            if(comp.getFieldData().equals(getFieldData())){
                isEqual=true;
            }
        }
        return isEqual;
    }
    
    /**This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        fieldPopup = new JPopupMenu();
        miAlignment = new JMenuItem();

        fieldPopup.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                fieldPopupMouseExited(evt);
            }
        });

        miAlignment.setText("Edit Field Properties");
        miAlignment.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miAlignmentActionPerformed(evt);
            }
        });
        fieldPopup.add(miAlignment);

        // Same RGB as BASE_COLOR, with white text on top.
        setBackground(new Color(125, 80, 137));
        setForeground(new Color(255, 255, 255));
        setAlignmentX(0.1F);
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, new Color(204, 204, 255), new Color(51, 51, 51)));
        setDoubleBuffered(true);
        setMaximumSize(new Dimension(100, 20));
        setMinimumSize(new Dimension(100, 20));
        setOpaque(true);
        setPreferredSize(new Dimension(100, 20));
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                formMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                formMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                formKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                formKeyTyped(evt);
            }
        });
    }// </editor-fold>//GEN-END:initComponents

    private void formMouseDragged(MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
        if(isInPlace()&&ReportLayoutPanel.getCurrentSelection()==this&&!isFixed()){
            // The field and its preview are moved to z-order index 1, just under whatever
            // component holds index 0. This happens only when the field is not already at index 0.
            int zOrder=getParent().getComponentZOrder(this); //Index 0 is the topmost position.
            if(zOrder!=0){ //move this field and its preview to index 1
                getParent().setComponentZOrder(this, 1); 
                (getDesignPanel().getLayoutPanel().getPreviewPanel()).setComponentZOrder(getPreviewField(), 1);
            }
            switch (getCurrentMode()){
                case EAST_RESIZE_MODE:
                    // The width becomes the pointer's x inside the field; dragging to x = 250
                    // makes it 250 wide while the left edge stays put.
                    setSize(evt.getX(), getHeight());
                    getPreviewField().setSize(evt.getX(), getPreviewField().getHeight());
                    getDesignPanel().getLayoutPanel().setDirty(true);
                    break;
                case WEST_RESIZE_MODE:
                    // The left edge follows the pointer while the right edge stays fixed. For a
                    // field at x 100, 200 wide, a drag to evt.x −20 moves it to 80 and widens it
                    // to 220, so the right edge stays at 300.
                    setLayoutPositionX((getX()+evt.getX()));
                    setSize(getWidth()- evt.getX(), getHeight());
                    getPreviewField().setSize(getWidth()- evt.getX(), getPreviewField().getHeight());
                    getDesignPanel().getLayoutPanel().setDirty(true);
                    break;
                case MOVE_MODE:
                    
                    // The new x is the current x plus the pointer offset from oldX, which was
                    // recorded on the last mouse move. For x 100, oldX 30 and evt.x 45, the new x
                    // is 115. The move is applied only if the result is greater than 0 and less
                    // than page width minus field width.
                    if((getX()+evt.getX()-getOldX())>0&&(getX()+evt.getX()-getOldX())<(getDesignPanel().getLayoutPanel().getPageWidth()-getWidth())){
                        setLayoutPositionX((getX()+evt.getX()-getOldX()));
                        getDesignPanel().getLayoutPanel().setDirty(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }//GEN-LAST:event_formMouseDragged

    private void formMousePressed(MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        // A left press selects a non-fixed field. The design panel is repainted only when the
        // field is placed, so the new selection shows there.
        if(evt.getButton()==evt.BUTTON1){
            if(!isFixed()){
                if(ReportLayoutPanel.getCurrentSelection()!=this){
                    ReportLayoutPanel.setCurrentSelection(this);
                    if(isInPlace()){
                        getDesignPanel().repaint();
                    }
                }
            }
        }
        if(evt.getButton()==evt.BUTTON3&&isInPlace()&&!isFixed()){
            fieldPopup.setEnabled(true);
            fieldPopup.setVisible(true);
            // The popup opens 10 pixels up and left of the pointer, so the pointer starts inside
            // it; leaving the popup hides it through fieldPopupMouseExited.
            fieldPopup.setLocation(evt.getXOnScreen()-10, evt.getYOnScreen()-10);
            fieldPopup.setSelected(miAlignment);
        }
    }//GEN-LAST:event_formMousePressed

    private void formMouseClicked(MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        if(evt.getButton()==evt.BUTTON1&&isInPlace()&&!isFixed()){
            if(evt.getClickCount()==2){
                // A double left click on a placed, non-fixed field opens the edit window. The
                // layout is then marked dirty unconditionally.
                FieldEditWindow fEdit = new FieldEditWindow(Frame.getAFrame(), true, this);
                getDesignPanel().getLayoutPanel().setDirty(true);
            }
        }
    }//GEN-LAST:event_formMouseClicked

    /**
     * Any size change of a placed field is copied as "width" into the header, data and, if
     * totalable, total tables. The preview is given the same width.
     */
    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        if(isInPlace()){
            setFieldAttribute("width",getWidth(), FIELD_HEADER);       
            setFieldAttribute("width",getWidth(), FIELD_DATA);
            if(isTotalable()){
                setFieldAttribute("width",getWidth(), FIELD_GROUP_TOTAL);
                setFieldAttribute("width",getWidth(), FIELD_PAGE_TOTAL);
                setFieldAttribute("width",getWidth(), FIELD_DOCUMENT_TOTAL);
            }
            if(getPreviewField()!=null){
                getPreviewField().setSize(getWidth(), getPreviewField().getHeight());
            }
            getDesignPanel().repaint();
        }
    }//GEN-LAST:event_formComponentResized

    private void formComponentMoved(ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        // Because evt.getComponent() is this field, the test compares 2·x − oldX against 0 and
        // against page width minus field width. Only when the test passes is the current x copied
        // into the tables.
        if(isInPlace()&&(getX()+evt.getComponent().getX()-getOldX())>0&&(getX()+evt.getComponent().getX()-getOldX())<(getDesignPanel().getLayoutPanel().getPageWidth()-getWidth())){
            setFieldAttribute("x",getX(), FIELD_HEADER);        
            setFieldAttribute("x",getX(), FIELD_DATA);
            if(isTotalable()){
                setFieldAttribute("x",getX(), FIELD_GROUP_TOTAL);
                setFieldAttribute("x",getX(), FIELD_PAGE_TOTAL);
                setFieldAttribute("x",getX(), FIELD_DOCUMENT_TOTAL);
            }
            getDesignPanel().repaint();
        }
    }//GEN-LAST:event_formComponentMoved

    private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
    }//GEN-LAST:event_formPropertyChange

    private void formMouseExited(MouseEvent evt) {//GEN-FIRST:event_formMouseExited
        
    }//GEN-LAST:event_formMouseExited

    private void miAlignmentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_miAlignmentActionPerformed
        FieldEditWindow fEdit = new FieldEditWindow(Frame.getAFrame(), true, this);
    }//GEN-LAST:event_miAlignmentActionPerformed

    private void formMouseMoved(MouseEvent evt) {//GEN-FIRST:event_formMouseMoved
        // Each move over a placed, non-fixed field records the pointer x as oldX for the next
        // drag. It also takes keyboard focus so Delete reaches this field, and picks the mode by
        // distance to the edges.
        if(isInPlace()&&!isFixed()){
            setOldX(evt.getX());
            this.requestFocusInWindow();
            if(evt.getX()<RESIZE_OFFSET){
                setCurrentMode(WEST_RESIZE_MODE);
            }else if(evt.getX()>(getWidth()-RESIZE_OFFSET)){
                setCurrentMode(EAST_RESIZE_MODE);
            }else{
                setCurrentMode(MOVE_MODE);
            }
        }
    }//GEN-LAST:event_formMouseMoved

    private void formKeyTyped(KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
    }//GEN-LAST:event_formKeyTyped

    private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
    }//GEN-LAST:event_formKeyPressed

    private void formKeyReleased(KeyEvent evt) {//GEN-FIRST:event_formKeyReleased
        // Delete acts on ReportLayoutPanel's current selection, while placement and fixed state
        // are checked on this field. The selection is removed from the design panel's field list
        // and view panel. Its preview is hidden and the layout marked dirty only if the list
        // actually contained it.
        if(evt.getKeyCode()==evt.VK_DELETE&&isInPlace()&&!isFixed()){
            boolean remove = ReportLayoutPanel.getCurrentSelection().getDesignPanel().getCurrentFields().remove(ReportLayoutPanel.getCurrentSelection());
            ReportLayoutPanel.getCurrentSelection().setVisible(false);
            ReportLayoutPanel.getCurrentSelection().getDesignPanel().viewPanel.remove(ReportLayoutPanel.getCurrentSelection());
            if(remove){
                ReportLayoutPanel.getCurrentSelection().getPreviewField().setVisible(false);
                getDesignPanel().getLayoutPanel().setDirty(true);
            }
        }
    }//GEN-LAST:event_formKeyReleased

    private void fieldPopupMouseExited(MouseEvent evt) {//GEN-FIRST:event_fieldPopupMouseExited
        // Disabling and hiding the popup when the pointer leaves it is the only way the popup is
        // dismissed here.
        fieldPopup.setEnabled(false);
        fieldPopup.setVisible(false);
    }//GEN-LAST:event_fieldPopupMouseExited

    private void formMouseReleased(MouseEvent evt) {//GEN-FIRST:event_formMouseReleased
    
    }//GEN-LAST:event_formMouseReleased

    private void formMouseEntered(MouseEvent evt) {//GEN-FIRST:event_formMouseEntered
    
    }//GEN-LAST:event_formMouseEntered

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenuItem miAlignment;
    private JPopupMenu fieldPopup;
    // End of variables declaration//GEN-END:variables
    
}
