/*
 * Shows the attachments of an AttachmentsPanel_model as a table in which the user can select, open
 * and drag them. setup must run before refresh, showPreferences or getSelected, because it builds
 * the IntegratedTable those methods use and then calls refresh. refresh wraps the data's
 * AttachmentTableModel in a ProjectionModel and restores the stored column layout. getSelected
 * maps selected view rows back to attachments, and both the double-click handler and the drag
 * start use it. Drag gestures on the inner JTable become AttachmentFlavor transfers, while drops
 * go to the panel's own drop target.
 */
package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentTableModel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;
import ingen.oasis.swing.attachments.v2.util.AttachmentFlavor;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.jtable.ColorEditor;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class DetailsViewPanel extends ViewPanel implements DragSourceListener, DragGestureListener {

    private IntegratedTable table;
    private AttachmentTableModel model;
    /**
     * Recognizer created in setup on the inner JTable; it reports drag gestures to
     * dragGestureRecognized on this panel.
     */
    DragGestureRecognizer dgrTable;
    DropTarget dtTable = null;
    DropTarget dtPanel = null;

    public DetailsViewPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
    }

    public void setup(UserContext context, AttachmentsPanel pnl, AttachmentsPanel_model data) {
        super.setup(context, pnl, data);

        table = new IntegratedTable();
        table.setTypeAndFind(false);

        table.getTable().setColumnSelectionAllowed(false);
        // The inherited drag source ds watches the inner JTable for copy or move gestures and
        // calls back into this panel.
        dgrTable = ds.createDefaultDragGestureRecognizer(table.getTable(), DnDConstants.ACTION_COPY_OR_MOVE, this);

        // Handle mouse clicks on the JTable itself...
        table.getTable().addMouseListener(new MouseAdapter() {
            // Double clicks are detected by hand: a click counts as the second of a pair when it
            // lands on the same pixel less than nDblClick (400) ms after the stored click. For
            // example, a click at (10,20) at time 1000 is stored, and a second one there at 1300
            // (300 < 400) opens the attachment; at 1500 (500) it is stored as a new first click
            // instead.
            int nDblClick = 400;
            long lLastClick = 0;
            int nLastX = 0;
            int nLastY = 0;

            public void mouseClicked(MouseEvent e) {
                // On right-click, a row that is not yet selected replaces the selection so the
                // menu acts on it, while a right-click inside an existing multi-row selection
                // keeps it.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    int n = table.getTable().rowAtPoint(e.getPoint());
                    if (!table.getTable().isRowSelected(n)) {
                        table.getTable().clearSelection();
                        table.getTable().setRowSelectionInterval(n, n);
                    }
                    showMenu(e);
                }
                // Double-click event.
                else if ((nLastX == e.getX() && nLastY == e.getY()) && (e.getWhen() - lLastClick) < nDblClick) {
                    IAttachment[] selected = getSelected();
                    if (selected.length > 0) {
                        // Only the first selected attachment is opened.
                        AttachmentOpener.getInstance().open(DetailsViewPanel.this, getData().getContext(), getData().getFactory(), selected[0]);
                    }
                } else {
                    nLastX = e.getX();
                    nLastY = e.getY();
                    lLastClick = e.getWhen();
                }
            }
        });

        // Handle mouse clicks on the IntegratedTable container panel
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    showMenu(e);
                }
            }
        });

        // Container and inner table share the panel's drop target, so a drop anywhere in the view
        // reaches one handler.
        table.setDropTarget(super.getDropTarget());
        table.getTable().setDropTarget(super.getDropTarget());


        // Swing's built-in drag is turned off so that only the recognizer created above starts
        // drags.
        table.getTable().setDragEnabled(false);


        // Editor for JComboBox-typed columns: "(none)" comes first, then each category row. If
        // loading the categories throws, the exception is ignored and the list keeps whatever was
        // added before the failure.
        JComboBox comboBox = new JComboBox();
        try {
            comboBox.addItem("(none)");
            CHSC_ATTACHMENT_CATEGORY[] encs = CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection());
            for (CHSC_ATTACHMENT_CATEGORY enc : encs) {
                comboBox.addItem(enc);
            }
        } catch (Exception e) {
        }

        table.getTable().setDefaultRenderer(TextEditor.class, new TextEditor());
        table.getTable().setDefaultRenderer(String.class, new TextEditor());
        table.getTable().setDefaultEditor(JComboBox.class, new DefaultCellEditor(comboBox));
        table.getTable().setDefaultRenderer(Color.class, new ColorEditor());


        add(table, BorderLayout.CENTER);
        add(new QuickNotePanel(this), BorderLayout.SOUTH);
        refresh();
    }

    public void refresh() {
        if (getData() != null) {
            model = getData().getModel();
            // A fresh ProjectionModel is built on each call, so the column layout is loaded again
            // afterwards. The string gives the order of the fourteen columns and their pixel
            // widths, for example Description at 195 and Color at 33.
            table.setModel(new ProjectionModel(model));
            table.loadPreferences("ingen.oasis.swing.attachments.v2.views.DetailsViewPanel", "<PROJECTIONMODEL><COL>Color</COL><COL>File&#32;Type</COL><COL>Description</COL><COL>Category</COL><COL>Notes</COL><COL>Manufacturer</COL><COL>Customer</COL><COL>Contact</COL><COL>Size</COL><COL>Attached&#32;To</COL><COL>Create&#32;Date</COL><COL>Create&#32;UserID</COL><COL>Update&#32;Date</COL><COL>Update&#32;UserID</COL></PROJECTIONMODEL><SORTMODEL></SORTMODEL><COLUMNWIDTHS><COL><NAME>Color</NAME><VALUE>33</VALUE></COL><COL><NAME>File&#32;Type</NAME><VALUE>48</VALUE></COL><COL><NAME>Description</NAME><VALUE>195</VALUE></COL><COL><NAME>Category</NAME><VALUE>75</VALUE></COL><COL><NAME>Notes</NAME><VALUE>75</VALUE></COL><COL><NAME>Manufacturer</NAME><VALUE>99</VALUE></COL><COL><NAME>Customer</NAME><VALUE>75</VALUE></COL><COL><NAME>Contact</NAME><VALUE>75</VALUE></COL><COL><NAME>Size</NAME><VALUE>75</VALUE></COL><COL><NAME>Attached&#32;To</NAME><VALUE>75</VALUE></COL><COL><NAME>Create&#32;Date</NAME><VALUE>75</VALUE></COL><COL><NAME>Create&#32;UserID</NAME><VALUE>75</VALUE></COL><COL><NAME>Update&#32;Date</NAME><VALUE>75</VALUE></COL><COL><NAME>Update&#32;UserID</NAME><VALUE>75</VALUE></COL></COLUMNWIDTHS>");
        }
    }

    public void showPreferences() {
        // The layout chosen in the dialog is saved under the same key that refresh loads from.
        table.configure(this, "Column Preferences");
        table.savePreferences("ingen.oasis.swing.attachments.v2.views.DetailsViewPanel");
    }

    public IAttachment[] getSelected() {
        IAttachment att;
        // Selected indices are view rows, so each one is converted with getModelRow because
        // sorting can reorder rows. Rows with no attachment are skipped, so the result may be
        // shorter than the selection, and it is an empty array when nothing is selected.
        int[] nSelected = table.getSelectedRows();
        ArrayList<IAttachment> alSelected = new ArrayList<IAttachment>();

        if (nSelected != null) {
            for (int n = 0; n < nSelected.length; n++) {
                att = model.getAttachment(table.getModelRow(nSelected[n]));
                if (att != null) {
                    alSelected.add(att);
                }
            }
        }

        return alSelected.toArray(new IAttachment[alSelected.size()]);
    }

    public void showMenu(MouseEvent e) {
        getAttachmentPanel().showRightClickMenu(e);
    }

    /**
     * Implementation for the DragGestureListener interface.
     *
     * @param dge DragGestureEvent
     */
    public void dragGestureRecognized(DragGestureEvent dge) {

        if (getSelected() != null) {
            // AttachmentFlavor carries the selected attachments. Each getSelected call rebuilds
            // the array from the current selection.
            AttachmentFlavor flavor = new AttachmentFlavor(getAttachmentPanel(), getSelected());

            try {
                ds.startDrag(dge, DragSource.DefaultCopyDrop, flavor, this);
            } catch (Exception ex) {
                // A failed startDrag is only logged. The first selected attachment is still stored
                // through Frame.setDrag after a failure.
                Debug.log(ex);
            }
            Frame.setDrag((DBObject) getSelected()[0]);
        }
    }

    /**
     * Implementation for DragSourceListener
     * <p/>
     * @param dsde DragSourceDropEvent
     */
    public void dragDropEnd(java.awt.dnd.DragSourceDropEvent dsde) {
        if (dsde.getDropSuccess() && dsde.getDropAction() == java.awt.dnd.DnDConstants.ACTION_COPY) {
            if (Frame.getDrag() instanceof IAttachment) {
            }
        }
    }

    public void dragEnter(java.awt.dnd.DragSourceDragEvent dsde) {
        // The copy-drop cursor is forced here and in dragOver and dropActionChanged, so it shows
        // copy whatever drop action the user picks.
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    /**
     * Necessary to implement the DragSourceListener interface.
     *
     * @param dsde DragSourceEvent
     */
    public void dragExit(java.awt.dnd.DragSourceEvent dsde) {
    }

    /**
     * Necessary to implement the DragSourceListener interface.
     *
     * @param dsde DragSourceDragEvent
     */
    public void dragOver(java.awt.dnd.DragSourceDragEvent dsde) {
        // Keeps the copy cursor while the pointer moves over a target.
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    /**
     * Necessary to implement the DragSourceListener interface.
     *
     * @param dsde DragSourceDragEvent
     */
    public void dropActionChanged(java.awt.dnd.DragSourceDragEvent dsde) {
        // A change of modifier keys would otherwise change the cursor, so it is reset to copy.
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }
}
