/*
 * Edits a report's XML layout in a Swing panel. setReportXML parses the XML with ReportParser,
 * places the resulting ReportLayoutDesignPanel at the top of the design area, and lists each
 * non-fixed column in the left-hand field listing. getReportXML works the other way: when the
 * panel is dirty it numbers the placed columns left to right and builds a ReportLayoutContent from
 * them and the fixed fields. It then splices new bodies for the header, content and footer lines
 * into the loaded XML. The design panel and the current selection are static, so every instance
 * shares them, and the save buttons hand off to the enclosing ReportDialog.
 */
package ingen.oasis.reports.layout;

import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportDialog;

import ixraren.chs.UserContext;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;

/**
 * setReportXML must be called before getReportXML, setHints or any delete, because those read the
 * static design panel and the loaded XML that it sets.
 */
public class ReportLayoutPanel extends JPanel {
    
    /**
     * Shared by every instance, so selecting a field in one layout panel clears the highlight of a
     * field selected in another.
     */
    public static ReportLayoutField currentSelection = null;
    /**
     * Highlight border with a red shadow for the selected field; setCurrentSelection swaps it with
     * DEFAULT_BORDER.
     */
    public static Border SELECTION_BORDER = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, new java.awt.Color(204, 204, 255), Color.RED);
    public static Border DEFAULT_BORDER = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, new java.awt.Color(204, 204, 255), new java.awt.Color(51, 51, 51));
    /**
     * Platform line separator, placed before and after each regenerated line body in getReportXML.
     */
    public static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Shown in lbWarning whenever both the details and totals checkboxes are cleared, and removed
     * once either is checked again.
     */
    private static final String WARNING_TEXT = "<BETA>Suggestion on how to warn user that atleast one must be selected<BETA>";

    
    /**
     * getReportXML finds both markers in reportXML by exact text; if either is missing, its
     * substring call throws StringIndexOutOfBoundsException.
     */
    public static final String CONTENT_START = "<content name=\"Report\" data=\"ELEMENT\">";
    public static final String CONTENT_END = "</content>";

    /**
     * Default start tags for the three report lines; getReportXML locates each section by these
     * exact strings unless the setters below replace them.
     */
    public static final String HEADER_LINE_START = "<line name=\"header\" height=\"20\">";
    public static final String CONTENT_LINE_START = "<line name=\"content\" height=\"10\">";
    public static final String TOTALS_LINE_START = "<line name=\"footer\" height=\"10\">";
    
    /**
     * Source text for every regeneration; getReportXML always rebuilds from this string, so the
     * changes it makes (such as zeroed heights) never build up across calls.
     */
    public String reportXML;
    /**
     * Returned unchanged by getReportXML while dirty is false; both setReportXML overloads set it
     * to the same string as reportXML.
     */
    public String originalXML;

    public String headerLineStart = HEADER_LINE_START;
    public String dataLineStart = CONTENT_LINE_START;
    public String totalLineStart = TOTALS_LINE_START;
    /**
     * Width given to the design panel as its size, minimum and maximum in setReportXML.
     */
    int pageWidth = 792;
    int pageMargin = 0;
    /**
     * Running maximum of listed field widths, used as the listing's preferred width; it starts at
     * 200 and only grows, so removing a wide field never narrows the listing.
     */
    int longestField = 200;
    /**
     * Switches getReportXML between regenerating the XML and returning originalXML as loaded.
     */
    public boolean dirty = false;
    /**
     * Set by the first Save click, so later clicks pass false to saveReportFromLayout.
     */
    boolean saved = false;

    /**
     * Every field handed to addPossibleField, duplicates and blank-named ones included; sortFields
     * filters this down to the visible listing.
     */
    Vector<ReportLayoutField> vPossibleFields = new Vector();
    /**
     * Header, data and total tables collected by addFixedField and passed together to
     * ReportLayoutContent.
     */
    Vector<Hashtable> fixedHeaderFields = new Vector();
    Vector<Hashtable> fixedDataFields = new Vector();
    Vector<Hashtable> fixedTotalFields = new Vector();
    /**
     * Preview components, also added as children of previewPanel by addPreviewField.
     */
    Vector<ReportLayoutFieldPreview> vPreviewFields = new Vector();
    Vector<ReportLayoutField> vlineExamples = new Vector();
    
    /**
     * Rebuilt on every dirty call to getReportXML, which then reads its header, content and totals
     * XML.
     */
    ReportLayoutContent customContent;
    String fileName;
    IReport rpt;
    UserContext context;

    public static ReportLayoutDesignPanel rldp = null;

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public UserContext getContext() {
        return context;
    }

    public void setContext(UserContext context) {
        this.context = context;
    }

    public Vector<ReportLayoutField> getVlineExamples() {
        return vlineExamples;
    }

    public void setVlineExamples(Vector<ReportLayoutField> vlineExamples) {
        this.vlineExamples = vlineExamples;
    }
    
    /**
     * Appends the field, then rebuilds the preview of every in-place example in the list, not just
     * the new one, so each addition refreshes all previews placed so far.
     */
    public void addVlineExample(ReportLayoutField field){
        getVlineExamples().add(field);
        for (ReportLayoutField f : getVlineExamples()){
            if (f.isInPlace()){
                ReportLayoutFieldPreview pre = f.getPreviewField();
                pre.rebuildPreview();
            }
            
        }
        
    }
    
    public IReport getRpt() {
        return rpt;
    }

    public void setRpt(IReport rpt) {
        this.rpt = rpt;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public String getDataLineStart() {
        return dataLineStart;
    }

    public void setDataLineStart(String dataLineStart) {
        this.dataLineStart = dataLineStart;
    }

    public String getHeaderLineStart() {
        return headerLineStart;
    }

    public void setHeaderLineStart(String headerLineStart) {
        this.headerLineStart = headerLineStart;
    }
    public String getTotalLineStart() {
        return totalLineStart;
    }

    public void setTotalLineStart(String totalLineStart) {
        this.totalLineStart = totalLineStart;
    }

    // fieldType: FIELD_HEADER, FIELD_DATA or FIELD_TOTAL
    public void addFixedField(Hashtable fixedField, int fieldType) {
        // A fieldType matching none of the three constants is ignored and the table is not stored.
        switch (fieldType) {
            case ReportLayoutField.FIELD_HEADER :
                fixedHeaderFields.add(fixedField);
                break;
            case ReportLayoutField.FIELD_DATA :
                fixedDataFields.add(fixedField);
                break;
            case ReportLayoutField.FIELD_TOTAL :
                fixedTotalFields.add(fixedField);
                break;
        }
    }

    public Vector<Hashtable> getFixedDataFields() {
        return fixedDataFields;
    }

    public Vector<Hashtable>getFixedTotalFields() {
        return fixedTotalFields;
    }

    public Vector<Hashtable> getFixedHeaderFields() {
        return fixedHeaderFields;
    }

    public String getOriginalXML() {
        return originalXML;
    }

    public void setOriginalXML(String originalXML) {
        this.originalXML = originalXML;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The cast sits outside the try block, so an enclosing dialog of another type makes this
     * method throw instead of being logged; the rest matches the three-argument overload.
     */
    public void setReportXML(String strXML) {
        ReportDialog diag = (ReportDialog) GUI.locateJDialog(this);
        Preferences.get("REPORT_DIALOG", diag);
        this.reportXML = strXML;
        setOriginalXML(strXML);
        // Any failure from parsing onward is only printed, which can leave the design area or
        // field listing partly built.
        try {
            ReportParser parser = new ReportParser(this);
            Vector<ReportLayoutField> vFields = parser.parse(strXML);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridwidth = 1;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            // Replaces the static design panel, so getReportXML, setHints and butDelete from here
            // on work on this layout.
            setDesignPanel(new ReportLayoutDesignPanel(vFields, this));
            // Width and height are pinned through size, minimum and maximum, so the GridBagLayout
            // keeps the design strip at page width and 20 pixels high.
            getDesignPanel().setSize(this.getPageWidth(),20);
            getDesignPanel().setMinimumSize(new java.awt.Dimension(getPageWidth(),20));
            getDesignPanel().setMaximumSize(new java.awt.Dimension(getPageWidth(),20));
            jpDesign.setMinimumSize(new java.awt.Dimension(getPageWidth(),20));
            jpDesign.setMaximumSize(new java.awt.Dimension(getPageWidth(),20));
            jpDesign.validate();
            // Row 0 of jpDesign, directly above previewPanel in row 1.
            jpDesign.add(getDesignPanel(), gbc);
            
            // Each placed column that is not fixed gets a new listing entry built from its header
            // and data attributes, sample data and totalable flag. Each addPossibleField call
            // rebuilds the whole listing, so n columns mean n rebuilds.
            for (ReportLayoutField f : getDesignPanel().getCurrentFields()) {
                if (!f.isFixed()) {
                    ReportLayoutField posField = new ReportLayoutField(
                            f.getHeaderAttributes(), f.getDataAttributes(), f.getSampleData(),f.isTotalable());
                    addPossibleField(posField);
                }
            }
            jpFieldListing.validate();
            jpFieldListing.repaint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Besides loading the XML, stores the report and user context; unlike the one-argument
     * overload it does not look up the dialog or read preferences.
     */
    public void setReportXML(String strXML, UserContext context, IReport rpt) {
        
        setRpt(rpt);
        setContext(context);
        this.reportXML = strXML;
        setOriginalXML(strXML);
        try {
            ReportParser parser = new ReportParser(this);
            Vector<ReportLayoutField> vFields = parser.parse(strXML);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridwidth = 1;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            setDesignPanel(new ReportLayoutDesignPanel(vFields, this));
            getDesignPanel().setSize(this.getPageWidth(),20);
            getDesignPanel().setMinimumSize(new java.awt.Dimension(getPageWidth(),20));
            getDesignPanel().setMaximumSize(new java.awt.Dimension(getPageWidth(),20));
            jpDesign.setMinimumSize(new java.awt.Dimension(getPageWidth(),20));
            jpDesign.setMaximumSize(new java.awt.Dimension(getPageWidth(),20));
            
            jpDesign.validate();
            jpDesign.add(getDesignPanel(), gbc);
            
            
            
            for (ReportLayoutField f : getDesignPanel().getCurrentFields()) {
                if (!f.isFixed()) {
                    ReportLayoutField posField = new ReportLayoutField(
                            f.getHeaderAttributes(), f.getDataAttributes(), f.getSampleData(),f.isTotalable());
                    addPossibleField(posField);
                }
            }
            
            jpFieldListing.validate();
            jpFieldListing.repaint();
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }

    
    /**
     * Header text is the display name, with glue set to its upper case in both tables: for
     * "Amount", glue is "AMOUNT", the header uses 8-point bold and the data 7-point. Hashtable
     * rejects null, so a null display name or data name throws.
     */
    public void addPossibleField(String strDisplay, String strDataName, Object[] samples, boolean totalable) {
        Hashtable htHeader = new Hashtable();
        htHeader.put("text", strDisplay);
        htHeader.put("glue", strDisplay.toUpperCase());
        htHeader.put("fontsize", 8);
        htHeader.put("fontstyle", "bold");
        Hashtable htData = new Hashtable();
        htData.put("data", strDataName);
        htData.put("glue", strDisplay.toUpperCase());
        htData.put("fontsize", 7);
        ReportLayoutField rlf = new ReportLayoutField(htHeader, htData, samples, totalable);
        addPossibleField(rlf);
        repaint();
    }

    /**
     * Fields are keyed by display name, so when two share a name only the later one is listed, and
     * blank or null names are left out; the order of the returned vector comes from
     * toSortedVector.
     */
    Vector sortFields() {
        Hashtable<String, ReportLayoutField> vSort = new Hashtable();
        for (ReportLayoutField rlf : getPossibleFields()) {
            if (!StringExtras.isBlankNULL(rlf.getFieldDisplayName())) {
                vSort.put(rlf.getFieldDisplayName(), rlf);
            }
        }
        return ixraren.util.Hashtable.toSortedVector(vSort);
    }

    /**
     * Stores the field, then clears jpFieldListing and re-adds every sorted field in one column at
     * x 0. For three fields 20 pixels high, they sit at y 0, 20 and 40, and the preferred size is
     * longestField by 80 (60 plus 20 of slack).
     */
    public void addPossibleField(ReportLayoutField prlf) {
        getPossibleFields().add(prlf);
        int curY = 0;
        jpFieldListing.removeAll();
        Vector<ReportLayoutField> vSort = sortFields();
        
        for (ReportLayoutField rlf : vSort) {
            if (rlf.getWidth() > longestField) {
                longestField = rlf.getWidth();
            }
            jpFieldListing.add(rlf);
            rlf.setLocation(0, curY);
            curY += rlf.getHeight();
            jpFieldListing.setPreferredSize(new Dimension(longestField, curY + 20));

        }
        jpFieldListing.validate();
        this.repaint();
    }

    public Vector<ReportLayoutField> getPossibleFields() {
        return vPossibleFields;
    }

    // Numbers the fields left to right by their position in the design panel.
    private void setHints() {
        ReportLayoutField rpl = null;
        int hintCount = 0;
        for (int i = 0; i < getDesignPanel().getWidth(); i++) {
            Component c = getDesignPanel().viewPanel.getComponentAt(i, 5);
            if ((c instanceof ReportLayoutField) && (!c.equals(rpl))) {
                rpl = (ReportLayoutField) c;
                getDesignPanel().currentFields.remove(rpl);
                String att = "";
                att = "ss=" + String.valueOf(hintCount);
                rpl.setFieldAttribute("hint", att, ReportLayoutField.FIELD_HEADER);
                rpl.setFieldAttribute("hint", att, ReportLayoutField.FIELD_DATA);
                rpl.setFieldAttribute("hint", att, ReportLayoutField.FIELD_TOTAL);
                getDesignPanel().getCurrentFields().add(rpl);
                hintCount++;
            }
        }        
    }
    
    /**
     * Regeneration needs the static design panel and reportXML from setReportXML, and all three
     * line start tags present in reportXML.
     */
    public String getReportXML() {
        if (this.isDirty()) {
            // Hints must be set first, because they also reorder currentFields before
            // ReportLayoutContent reads it.
            setHints();
            setCustomContent(new ReportLayoutContent(getDesignPanel().getCurrentFields(), fixedHeaderFields, fixedDataFields, fixedTotalFields));

            String fullContent = reportXML.substring(reportXML.indexOf(CONTENT_START), reportXML.indexOf(CONTENT_END));
            fullContent = fullContent.substring(fullContent.indexOf(">") + 1);
            
            String xmlString = this.reportXML;
            // Each area is the text after the line's start tag, up to the next "</line>". The
            // tag is found by exact text, so the line-start
            // getters must match reportXML character for character.
            String strHeaderArea = reportXML.substring(reportXML.indexOf(getHeaderLineStart()) + getHeaderLineStart().length(), reportXML.indexOf("</line>", reportXML.indexOf(getHeaderLineStart())));
            String strDataArea = reportXML.substring(reportXML.indexOf(getDataLineStart()) + getDataLineStart().length(), reportXML.indexOf("</line>", reportXML.indexOf(getDataLineStart())));
            String strTotalArea = reportXML.substring(reportXML.indexOf(getTotalLineStart()) + getTotalLineStart().length(), reportXML.indexOf("</line>", reportXML.indexOf(getTotalLineStart())));
            fullContent = fullContent.replace(strHeaderArea, "");
            fullContent = fullContent.replace(strDataArea, "");
            fullContent = fullContent.replace(strTotalArea, "");
            // Each area is replaced together with its line's start tag, so a short area such as
            // that of a hidden section matches nowhere else. The
            // header gets both checkbox states so it can follow which sections are shown.
            xmlString = xmlString.replace(getHeaderLineStart() + strHeaderArea, getHeaderLineStart() + NEWLINE + getCustomContent().getHeaderXML(cbShowDetails.isSelected(), cbShowTotals.isSelected()) + NEWLINE);
            // With details hidden, the data body is emptied and every copy of its start tag has
            // its height value replaced by 0; for example, height="10" becomes height="0". The
            // regex matches up to the closing quote, so any height value works.
            if (cbShowDetails.isSelected() == true){
                xmlString = xmlString.replace(getDataLineStart() + strDataArea, getDataLineStart() + NEWLINE + getCustomContent().getContentXML() + NEWLINE);
            }
            else {
                xmlString = xmlString.replace(getDataLineStart() + strDataArea, getDataLineStart() + NEWLINE + "" + NEWLINE);
                Pattern pHeight = Pattern.compile("height=\"[^\"]+");
                Matcher m = pHeight.matcher(getDataLineStart());
                String noHeight = m.replaceAll("height=\"0");
                xmlString = xmlString.replace(getDataLineStart(), noHeight);
            }
            // Totals use the same rule as details: a new totals body when checked, otherwise an
            // empty body and a height of 0 on the footer line tag.
            if (cbShowTotals.isSelected() == true){
                xmlString = xmlString.replace(getTotalLineStart() + strTotalArea, getTotalLineStart() + NEWLINE + getCustomContent().getTotalsXML() + NEWLINE);
            }
            else {
                xmlString = xmlString.replace(getTotalLineStart() + strTotalArea, getTotalLineStart() + NEWLINE + "" + NEWLINE);
                Pattern pHeight = Pattern.compile("height=\"[^\"]+");
                Matcher m = pHeight.matcher(getTotalLineStart());
                String noHeight = m.replaceAll("height=\"0");
                xmlString = xmlString.replace(getTotalLineStart(), noHeight);
            }
            return xmlString;
        } else {
            // An untouched layout comes back exactly as loaded, with no hint numbering or content
            // rebuilding.
            return this.getOriginalXML();
        }
    }

    private ReportLayoutContent getCustomContent() {
        return customContent;
    }

    private void setCustomContent(ReportLayoutContent customContent) {
        this.customContent = customContent;
    }

    /**
     * Static, so all instances see the design panel from the most recent setReportXML call.
     */
    protected static ReportLayoutDesignPanel getDesignPanel() {
        return rldp;
    }

    protected static void setDesignPanel(ReportLayoutDesignPanel aRldp) {
        rldp = aRldp;
    }
    
    public static ReportLayoutField getCurrentSelection() {
        return currentSelection;
    }

    /**
     * The argument must be non-null and already have a parent, since it is focused, bordered and
     * its parent repainted; the previous selection, if any, gets DEFAULT_BORDER back first.
     */
    public static void setCurrentSelection(ReportLayoutField currentSelection) {
        if (ReportLayoutPanel.getCurrentSelection() != null) {
            ReportLayoutPanel.getCurrentSelection().setBorder(DEFAULT_BORDER);
        }
        ReportLayoutPanel.currentSelection = currentSelection;
        currentSelection.requestFocusInWindow();
        currentSelection.setBorder(SELECTION_BORDER);
        currentSelection.getParent().repaint();
    }
    
    /** Creates new form ReportLayoutPanel */
    public ReportLayoutPanel() {
        // Builds only the controls and empty areas; the design strip and field listing are filled
        // later by setReportXML.
        initComponents();
        this.repaint();
    }
    
    /**
     * previewPanel has no layout manager, so the preview keeps its own x and is moved to y 0,
     * putting all previews in one row.
     */
    public void addPreviewField(ReportLayoutFieldPreview pre) {
        vPreviewFields.add(pre);
        previewPanel.add(pre);
        pre.setLocation(pre.getX(), 0);
        this.repaint();
    }

    public JPanel getPreviewPanel() {
        return previewPanel;
    }

    /**
     * False only when both checkboxes are cleared; the checkbox handlers use this to show or clear
     * the warning.
     */
    boolean isOneSelected() {
        if (!cbShowTotals.isSelected() && !cbShowDetails.isSelected()) {
            return false;
        } else {
            return true;
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jpControls = new JPanel();
        jLabel1 = new JLabel();
        butDelete = new JButton();
        butSave = new JButton();
        butClear = new JButton();
        butNewSave = new JButton();
        butSaveAs = new JButton();
        jLabel2 = new JLabel();
        cbShowDetails = new JCheckBox();
        cbShowTotals = new JCheckBox();
        lbWarning = new JLabel();
        jSplitPane1 = new JSplitPane();
        jsDesign = new JScrollPane();
        jpDesign = new JPanel();
        previewPanel = new JPanel();
        spFieldList = new JScrollPane();
        jpFieldListing = new JPanel();
        
        setMinimumSize(new java.awt.Dimension(500, 200));
        setPreferredSize(new java.awt.Dimension(500, 200));
        setRequestFocusEnabled(false);
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                formAncestorRemoved(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                formKeyTyped(evt);
            }
        });
        
        setLayout(new java.awt.GridBagLayout());
        
        jpControls.setBorder(BorderFactory.createTitledBorder("Report Layout Editor"));
        // FlowLayout alignment 0 is FlowLayout.LEFT, so the controls pack from the left with 5
        // pixels between them.
        jpControls.setLayout(new java.awt.FlowLayout(0, 5, 0));
        
        jLabel1.setText("Available Columns");
        jLabel1.setMaximumSize(new java.awt.Dimension(120, 10));
        jLabel1.setMinimumSize(new java.awt.Dimension(120, 10));
        jLabel1.setPreferredSize(new java.awt.Dimension(120, 10));
        jpControls.add(jLabel1);
        
        butDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ixraren/chs/images/Delete16.gif")));
        butDelete.setToolTipText("Delete Selected Column");
        butDelete.setMaximumSize(new java.awt.Dimension(20, 20));
        butDelete.setMinimumSize(new java.awt.Dimension(20, 20));
        butDelete.setPreferredSize(new java.awt.Dimension(20, 20));
        butDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butDeleteActionPerformed(evt);
            }
        });
        
        jpControls.add(butDelete);
        
        butSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ixraren/chs/images/Save16.gif")));
        butSave.setToolTipText("Save this Custom Report");
        butSave.setEnabled(false);
        butSave.setMaximumSize(new java.awt.Dimension(20, 20));
        butSave.setMinimumSize(new java.awt.Dimension(20, 20));
        butSave.setOpaque(false);
        butSave.setPreferredSize(new java.awt.Dimension(20, 20));
        butSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butSaveActionPerformed(evt);
            }
        });
        
        jpControls.add(butSave);
        
        butClear.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ixraren/chs/images/Selected.jpg")));
        butClear.setToolTipText("Clear Entire Layout");
        butClear.setEnabled(false);
        butClear.setMaximumSize(new java.awt.Dimension(20, 20));
        butClear.setMinimumSize(new java.awt.Dimension(20, 20));
        butClear.setOpaque(false);
        butClear.setPreferredSize(new java.awt.Dimension(20, 20));
        butClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butClearActionPerformed(evt);
            }
        });
        
        jpControls.add(butClear);
        
        butNewSave.setText("Save");
        butNewSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butNewSaveActionPerformed(evt);
            }
        });
        
        jpControls.add(butNewSave);
        
        butSaveAs.setText("Save As");
        butSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butSaveAsActionPerformed(evt);
            }
        });
        
        jpControls.add(butSaveAs);
        
        jLabel2.setText(" ");
        jLabel2.setMaximumSize(new java.awt.Dimension(100, 14));
        jLabel2.setMinimumSize(new java.awt.Dimension(100, 14));
        jLabel2.setPreferredSize(new java.awt.Dimension(100, 14));
        jpControls.add(jLabel2);
        
        // Both checkboxes start checked, which matches getReportXML writing every section in full.
        cbShowDetails.setSelected(true);
        cbShowDetails.setText("Show Details");
        cbShowDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbShowDetailsActionPerformed(evt);
            }
        });
        
        jpControls.add(cbShowDetails);
        
        cbShowTotals.setSelected(true);
        cbShowTotals.setText("Show Totals");
        cbShowTotals.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbShowTotalsActionPerformed(evt);
            }
        });
        
        jpControls.add(cbShowTotals);
        
        
        lbWarning.setHorizontalTextPosition(SwingConstants.LEFT);
        lbWarning.setMaximumSize(new java.awt.Dimension(200, 10));
        lbWarning.setMinimumSize(new java.awt.Dimension(200, 10));
        lbWarning.setPreferredSize(new java.awt.Dimension(200, 10));
        jpControls.add(lbWarning);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jpControls, gridBagConstraints);
        
        // Field listing on the left, design and preview area on the right, with the divider 120
        // pixels in.
        jSplitPane1.setDividerLocation(120);
        jSplitPane1.setContinuousLayout(true);
        jSplitPane1.setMinimumSize(new java.awt.Dimension(700, 400));
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setPreferredSize(new java.awt.Dimension(700, 400));
        jsDesign.setBorder(null);
        jsDesign.setMinimumSize(new java.awt.Dimension(606, 500));
        jpDesign.setBackground(new java.awt.Color(102, 102, 102));
        jpDesign.setAlignmentX(0.0F);
        jpDesign.setAlignmentY(0.0F);
        jpDesign.setMaximumSize(new java.awt.Dimension(792, 900));
        jpDesign.setMinimumSize(new java.awt.Dimension(606, 500));
        jpDesign.setPreferredSize(new java.awt.Dimension(792, 500));
        jpDesign.setLayout(new java.awt.GridBagLayout());
        
        previewPanel.setBackground(new java.awt.Color(255, 255, 255));
        previewPanel.setAlignmentX(0.0F);
        previewPanel.setAlignmentY(0.0F);
        previewPanel.setMaximumSize(new java.awt.Dimension(792, 800));
        previewPanel.setMinimumSize(new java.awt.Dimension(606, 800));
        previewPanel.setPreferredSize(new java.awt.Dimension(792, 800));
        // Absolute positioning, which addPreviewField relies on when it sets each preview's
        // location.
        previewPanel.setLayout(null);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.9;
        // The preview area sits in row 1, below the design strip that setReportXML adds in row 0.
        jpDesign.add(previewPanel, gridBagConstraints);
        
        jsDesign.setViewportView(jpDesign);
        
        jSplitPane1.setRightComponent(jsDesign);
        
        spFieldList.setBorder(null);
        spFieldList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        spFieldList.setMaximumSize(new java.awt.Dimension(32767, 100));
        spFieldList.setMinimumSize(new java.awt.Dimension(120, 100));
        spFieldList.setPreferredSize(new java.awt.Dimension(120, 100));
        jpFieldListing.setBackground(new java.awt.Color(102, 102, 102));
        jpFieldListing.setMinimumSize(new java.awt.Dimension(250, 0));
        jpFieldListing.setPreferredSize(new java.awt.Dimension(500, 0));
        jpFieldListing.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jpFieldListingKeyTyped(evt);
            }
        });
        
        // Absolute positioning, so addPossibleField's setLocation calls decide where each listed
        // field sits.
        jpFieldListing.setLayout(null);
        
        spFieldList.setViewportView(jpFieldListing);
        
        jSplitPane1.setLeftComponent(spFieldList);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jSplitPane1, gridBagConstraints);
        
    }
    
    private void formKeyTyped(KeyEvent evt) {
    }
    
    /**
     * A selection is required, since getCurrentSelection is used without a null check. The field
     * is hidden and removed from its view panel either way, but its preview is hidden and the
     * layout marked dirty only when it was still in currentFields.
     */
    private void butDeleteActionPerformed(ActionEvent evt) {
        boolean remove = ReportLayoutPanel.getCurrentSelection().getDesignPanel().getCurrentFields().remove(ReportLayoutPanel.getCurrentSelection());
        ReportLayoutPanel.getCurrentSelection().setVisible(false);
        ReportLayoutPanel.getCurrentSelection().getDesignPanel().viewPanel.remove(ReportLayoutPanel.getCurrentSelection());
        if (remove) {
            ReportLayoutPanel.getCurrentSelection().getPreviewField().setVisible(false);
            this.getDesignPanel().getLayoutPanel().setDirty(true);
        }
    }
    
    private void butSaveActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Any toggle marks the layout dirty so getReportXML rebuilds the sections; the warning appears
     * only when both boxes end up cleared.
     */
    private void cbShowDetailsActionPerformed(ActionEvent evt) {
        this.setDirty(true);
        if (this.isOneSelected() == false) {
            this.lbWarning.setText(WARNING_TEXT);
            this.setDirty(true);
        } else {
            this.lbWarning.setText("");
        }
    }
    
    private void cbShowTotalsActionPerformed(ActionEvent evt) {
        this.setDirty(true);
        if (this.isOneSelected() == false) {
            this.lbWarning.setText(WARNING_TEXT);
        } else {
            this.lbWarning.setText("");
        }
    }
    
    private void jpFieldListingKeyTyped(KeyEvent evt) {
    }
    
    private void butClearActionPerformed(ActionEvent evt) {
    }
    
    private void formAncestorRemoved(AncestorEvent evt) {
    }

    /**
     * The first click from this panel sets saved and passes true to saveReportFromLayout; every
     * later click passes false. The confirmation message is shown after either call returns.
     */
    private void butNewSaveActionPerformed(ActionEvent evt) {
        ReportDialog diag = (ReportDialog) GUI.locateJDialog(this);
        if (isSaved()){
            diag.saveReportFromLayout(false);
        }
        else {
        setSaved(true);
        diag.saveReportFromLayout(true);
        }
        Message.msg(this, "Custom Report Saved");
    }

    /**
     * Always passes true and leaves the saved flag unchanged, so a later Save click still behaves
     * as a first save if none has happened yet.
     */
    private void butSaveAsActionPerformed(ActionEvent evt) {
        ReportDialog diag = (ReportDialog) GUI.locateJDialog(this);
        diag.saveReportFromLayout(true);
        Message.msg(this, "Custom Report Saved");
    }
    
    
    private JButton butClear;
    private JButton butDelete;
    private JButton butNewSave;
    private JButton butSave;
    private JButton butSaveAs;
    private JCheckBox cbShowDetails;
    private JCheckBox cbShowTotals;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSplitPane jSplitPane1;
    private JPanel jpControls;
    private JPanel jpDesign;
    private JPanel jpFieldListing;
    private JScrollPane jsDesign;
    private JLabel lbWarning;
    private JPanel previewPanel;
    private JScrollPane spFieldList;
    
}
