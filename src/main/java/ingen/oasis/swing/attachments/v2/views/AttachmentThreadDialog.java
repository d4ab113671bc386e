/*
 * Shows, in a window titled with its description, the attachments of one MergedAttachment as a
 * read-only table with a popup menu and File/Edit menus. activate finds the owning frame or
 * dialog, builds the dialog, and calls setup. setup wires the table, mouse handling, drop target
 * and cell editors, then calls refresh to load a table model from the merged attachment's list.
 * Add, update, delete and remove calls go first to the parent AttachmentsPanel and are then
 * mirrored on the MergedAttachment, so both stay in step. Column layout is saved and loaded under
 * one fixed preference key shared by refresh and showPreferences.
 */
package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.attachments.v2.AttachmentTableModel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.util.AttachmentsPopupMenu;
import ingen.oasis.swing.dc.ControlFactory;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.jtable.ColorEditor;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import norian.util.Debug;

public class AttachmentThreadDialog extends JDialog implements IAttachmentPanel{
    private IntegratedTable table;
    private AttachmentTableModel model;
    /**
     * The merged group whose attachments this dialog lists; refresh does nothing while it is null.
     */
    private MergedAttachment matt;
    private UserContext context;
    /**
     * Panel that owns the real attachment data; edits made here are passed on to it.
     */
    private AttachmentsPanel pnlParent;
    private IAttachmentFactory fact;
    private AttachmentsPopupMenu popMenu;

    /**
     * initComponents must run before setup, because setup adds the table to pnlMain, which
     * initComponents creates.
     */
    public AttachmentThreadDialog(JDialog dlg) {
        super(dlg);
        initComponents();
    }
    public AttachmentThreadDialog(JFrame frm) {
        super(frm);
        initComponents();
    }
    /**
     * An owning frame is preferred over an owning dialog. If neither is found, nothing is shown.
     * Any exception while building or showing the dialog is logged rather than thrown to the
     * caller.
     */
    public static void activate(UserContext context, Component cmpParent, AttachmentsPanel pnlParent, IAttachmentFactory fact, MergedAttachment matt){
        try{
            AttachmentThreadDialog dlg = null;
            if (GUI.locateJFrame(cmpParent) != null){
                dlg = new AttachmentThreadDialog(GUI.locateJFrame(cmpParent));
            }
            else if (GUI.locateJDialog(cmpParent) != null){
                dlg = new AttachmentThreadDialog(GUI.locateJDialog(cmpParent));
            }
            if (dlg != null){
                GUI.centerWindowOnWindow(dlg, cmpParent);
                dlg.setup(context, pnlParent, fact, matt);
                dlg.setSize(800,600);
                dlg.setVisible(true);
            }
        }
        catch (Exception ex){
            Debug.getInstance().log(ex);
        }
    }
    /**
     * Fields are stored before the popup menu and table are built, and refresh runs last because
     * it needs context, pnlParent, matt and the table to be in place.
     */
    public void setup(UserContext context, AttachmentsPanel pnlParent, IAttachmentFactory fact, MergedAttachment matt){
        this.matt = matt;
        this.context = context;
        this.pnlParent = pnlParent;
        this.fact = fact;
        this.popMenu = new AttachmentsPopupMenu(this, context, fact);
        this.table = new IntegratedTable();
        this.table.setTypeAndFind(false);
        this.table.getTable().setColumnSelectionAllowed(false);
        // Double clicks are detected by hand. A click counts as the second half of a double click
        // only at exactly the same x and y, within 400 ms of the stored click. For example, a
        // stored click at 1000 ms followed by one at 1300 ms opens the first selected attachment.
        // A click at 1450 ms would instead be stored as a new first click.
        this.table.getTable().addMouseListener(new MouseAdapter(){
            // double-click detection: same position within this many milliseconds
            int nDblClick = 400;
            long lLastClick = 0;
            int nLastX = 0;
            int nLastY = 0;
            public void mouseClicked(MouseEvent e){
                if (e.getButton() == MouseEvent.BUTTON3){
                    // Right-clicking a row outside the selection replaces the selection with that
                    // row, so the menu acts on what was clicked. Right-clicking inside a multi-row
                    // selection keeps it whole.
                    int n = table.getTable().rowAtPoint(e.getPoint());
                    if (!table.getTable().isRowSelected(n)){
                        table.getTable().clearSelection();
                        table.getTable().setRowSelectionInterval(n, n);                        
                    }
                    showMenu(e);                    
                }
                else{
                    if (nLastX == e.getX() && nLastY == e.getY() && e.getWhen() - lLastClick < nDblClick){
                        IAttachment[] selected = getSelected();
                        if (selected.length > 0){
                            AttachmentOpener.getInstance().open(AttachmentThreadDialog.this, context, fact, selected[0]);
                        }
                    }
                    else{
                        nLastX = e.getX();
                        nLastY = e.getY();
                        lLastClick = e.getWhen();
                    }
                }
                
            }
        });
        // Right clicks on the wrapper component, not the inner table, show the menu for the
        // current selection without changing it.
        this.table.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                if (e.getButton() == MouseEvent.BUTTON3){
                    showMenu(e);
                }
            }
        });
        // The wrapper and inner table take the dialog's own drop target, so drops over the table
        // reach the same handler. Dragging rows out of the table is turned off.
        this.table.setDropTarget(super.getDropTarget());
        this.table.getTable().setDropTarget(super.getDropTarget());
        this.table.getTable().setDragEnabled(false);
        // The editor choices are "(none)" followed by every attachment category row. If loading
        // the categories fails, the error is swallowed and the box keeps what was already added.
        JComboBox comboBox = new JComboBox();
        try{
            comboBox.addItem("(none)");
            for (CHSC_ATTACHMENT_CATEGORY category : CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection())){
                comboBox.addItem(category);
            }
        }catch (Exception e){
            
        }
        this.table.getTable().setDefaultRenderer(TextEditor.class, new TextEditor());
        this.table.getTable().setDefaultRenderer(String.class, new TextEditor());
        this.table.getTable().setDefaultEditor(JComboBox.class, new DefaultCellEditor(comboBox));
        this.table.getTable().setDefaultRenderer(Color.class, new ColorEditor());
        pnlMain.add(table, BorderLayout.CENTER);        
        this.setTitle(matt.getDescription());
        refresh();
    }
    /**
     * Each call builds a new model from the merged attachment's current list, so it reflects adds
     * and removals made since the last call. The model is wrapped in a ProjectionModel so that
     * saved column choices can be applied. The second argument to loadPreferences lists fourteen
     * columns with their widths.
     */
    public void refresh(){
        if (matt != null){
            this.model = new AttachmentTableModel(context, pnlParent.data, matt.getAttachments());
            this.model.setReadOnly(true);
            this.table.setModel(new ProjectionModel(this.model));
            this.table.loadPreferences("ingen.oasis.swing.attachments.v2.views.AttachmentThreadDialog", "<PROJECTIONMODEL><COL>Color</COL><COL>File&#32;Type</COL><COL>Description</COL><COL>Category</COL><COL>Notes</COL><COL>Manufacturer</COL><COL>Customer</COL><COL>Contact</COL><COL>Size</COL><COL>Attached&#32;To</COL><COL>Create&#32;Date</COL><COL>Create&#32;UserID</COL><COL>Update&#32;Date</COL><COL>Update&#32;UserID</COL></PROJECTIONMODEL><SORTMODEL></SORTMODEL><COLUMNWIDTHS><COL><NAME>Color</NAME><VALUE>33</VALUE></COL><COL><NAME>File&#32;Type</NAME><VALUE>48</VALUE></COL><COL><NAME>Description</NAME><VALUE>195</VALUE></COL><COL><NAME>Category</NAME><VALUE>75</VALUE></COL><COL><NAME>Notes</NAME><VALUE>75</VALUE></COL><COL><NAME>Manufacturer</NAME><VALUE>99</VALUE></COL><COL><NAME>Customer</NAME><VALUE>75</VALUE></COL><COL><NAME>Contact</NAME><VALUE>75</VALUE></COL><COL><NAME>Size</NAME><VALUE>75</VALUE></COL><COL><NAME>Attached&#32;To</NAME><VALUE>75</VALUE></COL><COL><NAME>Create&#32;Date</NAME><VALUE>75</VALUE></COL><COL><NAME>Create&#32;UserID</NAME><VALUE>75</VALUE></COL><COL><NAME>Update&#32;Date</NAME><VALUE>75</VALUE></COL><COL><NAME>Update&#32;UserID</NAME><VALUE>75</VALUE></COL></COLUMNWIDTHS>");
        }
    }
    /**
     * The attachment is dropped from the merged group only when the parent panel reports that the
     * delete succeeded.
     */
    public void delete(IAttachment att){
        if (pnlParent.delete(att)){
            matt.removeAttachment(att);
        }
    }
    public void update(IAttachment att) {
        pnlParent.update(att);
        matt.update(att);       
    }
    public IAttachmentFactory getAttachmentFactory() {
        return pnlParent.getAttachmentFactory();
    }
    /**
     * Saves under the same key that refresh loads from, so the chosen columns apply the next time
     * the dialog opens.
     */
    public void showPreferences(){
        this.table.configure(this, "Column Preferences");
        this.table.savePreferences("ingen.oasis.swing.attachments.v2.views.AttachmentThreadDialog");
    }
    /**
     * Selected view rows are mapped to model rows through getModelRow, because sorting or
     * projection can reorder them. Rows with no attachment are skipped. The returned array may be
     * empty but is never null.
     */
    public IAttachment[] getSelected(){
        int[] nSelected = this.table.getSelectedRows();
        ArrayList<IAttachment> alSelected = new ArrayList<IAttachment>();
        if (nSelected != null){
            for (int n=0; n < nSelected.length; n++){
                IAttachment att = this.model.getAttachment(table.getModelRow(nSelected[n]));
                if (att != null){
                    alSelected.add(att);
                }
            }            
        }
        return alSelected.toArray(new IAttachment[alSelected.size()]);        
    }
    public void showMenu(MouseEvent e){
        this.popMenu.show(e, getSelected());
    }
    // Variables declaration - do not modify
    private JPanel jPanel1;
    private JPanel pnlMain;
    private JMenuBar jMenuBar1;
    private JMenu jMenu1;
    private JMenuItem jMenuItem1;
    private JPopupMenu.Separator jSeparator1;
    private JMenuItem jMenuItem2;
    private JMenu jMenu2;
    private JMenuItem jMenuItem3;

    /**
     * The tabs and bWait arguments are ignored, and the four-argument setup runs with no parent
     * panel and no merged attachment.
     */
    public void setup(UserContext context, JTabbedPane tabs, IAttachmentFactory factory, boolean bWait) throws SQLException {
        setup(context, null, factory, null);
    }
    public boolean isDirty() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void save() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void add(IAttachment att) {
        pnlParent.add(att);
        matt.addAttachment(att);
    }
    /**
     * With bQuestion set, removal goes through delete, so the merged group changes only if the
     * parent succeeds. Otherwise the parent removes without asking, and the attachment is always
     * taken out of the merged group.
     */
    public void remove(boolean bQuestion, IAttachment att) {
        if (bQuestion){
            delete(att);
        }
        else{
            pnlParent.remove(false, att);
            matt.removeAttachment(att);
        }
    }
    /**
     * Returns the merged group's list rather than the parent's, and bWait is ignored.
     */
    public ArrayList<IAttachment> getAttachments(boolean bWait) {
        return matt.getAttachments();
    }
    public ArrayList<IAttachment> getShowAllAttachments(boolean bWait) {
        return pnlParent.getShowAllAttachments(bWait);
    }
    public void selected() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void attachFile(String str) {
        pnlParent.attachFile(str);
    }
    public void setControlFactory(ControlFactory cf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void adjust() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setup(String strCaption, String strFieldName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void bind(DBObject dbo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void commit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void getValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public boolean isDataValid() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public String getValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setEditable(int n) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setParameters(String strParameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public Object doFind(String strFind, int nP, Object o) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setCaption(String str) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Builds the window: pnlMain sits in the centre of jPanel1. The menu bar has File
     * (Preferences, a separator, Close) and Edit (Delete). Closing disposes the dialog. pack sizes
     * the dialog from pnlMain's 400x300 preferred size; activate later resizes it to 800x600.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        pnlMain = new JPanel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jMenuItem2 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem3 = new JMenuItem();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new BorderLayout());

        pnlMain.setPreferredSize(new Dimension(400, 300));
        pnlMain.setLayout(new BorderLayout());
        jPanel1.add(pnlMain, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jMenu1.setText("File");

        jMenuItem1.setText("Preferences");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);
        jMenu1.add(jSeparator1);

        // Ctrl+W triggers Close.
        jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        jMenuItem2.setText("Close");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");

        jMenuItem3.setText("Delete");
        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        this.showPreferences();
    }

    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Only the first selected attachment is deleted, even when several rows are selected.
     */
    private void jMenuItem3ActionPerformed(ActionEvent evt) {
        IAttachment[] selected = this.getSelected();
        if (selected.length > 0){
            this.delete(selected[0]);
        }
    }
}
