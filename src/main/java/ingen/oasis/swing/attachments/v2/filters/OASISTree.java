/*
 * Shows a collapsible filter panel that holds a tree of the objects related to the current
 * attachment source, and loads the attachments of whichever node the user clicks. A background
 * thread builds the tree. It climbs from the model's factory to a top object with getTop, walks
 * the children through DBObjectNavigator in addValues, and then hands the finished nodes to the
 * event thread. Every factory placed in the tree is also recorded in alFactories, which the "Show
 * All" root uses to merge all their attachments. When factoryTS is a CHSC_PO, a link can switch
 * the tree to its parent project bid or quote and back, by swapping the model's factory and
 * rebuilding.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.AttachmentDBObject;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;
import ingen.oasis.swing.attachments.v2.ShowAllFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_HISTORY;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class OASISTree extends CollapsibleFilterPanel
{

    private TreeModel model;
    /**
     * Replaced by a new JTree on each build, and null until the first showTree has run.
     */
    private JTree tree;
    private AttachmentsPanel_model data;
    /**
     * Every factory that addValues put in the tree, in depth-first order, possibly with null
     * entries; the Show All branch of UpdateAttachmentsRunnable merges over it.
     */
    private ArrayList<IAttachmentFactory> alFactories;
    /**
     * The object the panel was opened for; the hide paths of showProject and showQuote restore the
     * model to it, and hasProject and hasQuote always look upward from it.
     */
    private IAttachmentFactory factoryTS;
    /**
     * True while the tree is rooted at the project bid found from factoryTS; it picks the link
     * text and the direction of the next showProject toggle.
     */
    private boolean bShowingProject = false;
    private boolean bShowingQuote = false;

    public OASISTree(
            FiltersPanel pnlParent,
            String strTitle,
            boolean bCollapsed,
            AttachmentsPanel_model data)
    {
        // Uses the model's current factory as factoryTS, so the panel's home object is whatever
        // the model holds at construction, and starts with neither the project view nor the quote
        // view active.
        this(pnlParent, strTitle, bCollapsed, data, data.getFactory(), false, false);
    }

    public OASISTree(
            FiltersPanel pnlParent,
            String strTitle,
            boolean bCollapsed,
            AttachmentsPanel_model data,
            IAttachmentFactory factoryTS,
            boolean bShowingProject,
            boolean bShowingQuote)
    {
        // pnlParent is inherited; the click and update paths report their loading state through
        // it.
        this.pnlParent = pnlParent;
        this.data = data;
        this.factoryTS = factoryTS;
        this.alFactories = new ArrayList<IAttachmentFactory>();
        this.bShowingProject = bShowingProject;
        this.bShowingQuote = bShowingQuote;
        setTitle(strTitle);
        setCollapsed(bCollapsed);
        // Starts the first build on a background thread, so the constructor returns before the
        // tree exists and tree is still null at that point.
        loadTree();
    }

    /**
     * @return the bShowingProject
     */
    public boolean isShowingProject() {
        return bShowingProject;
    }

    /** @return the bShowingQuote */
    public boolean isShowingQuote() {
        return bShowingQuote;
    }

    /**
     * @return the factoryTS
     */
    public IAttachmentFactory getFactoryTS() {
        return factoryTS;
    }

    /**
     * Rebuilds the tree from the model's current factory on a new thread, without loading any
     * attachments afterwards.
     */
    public void loadTree()
    {
        LoadTreeRunnable ltr = new LoadTreeRunnable();
        Thread th = new Thread(ltr);
        th.start();
    }

    /**
     * Same as loadTree, except that the new thread calls update(o) once the tree is shown, so the
     * attachment list follows the new root; showProject and showQuote rely on this to refresh both
     * together.
     */
    public void loadTreeAndUpdate(Object o)
    {
        LoadTreeRunnable ltr = new LoadTreeRunnable(o);
        Thread th = new Thread(ltr);
        th.start();
    }

    /**
     * Pending edits are saved before the attachment list is replaced; if the save throws, the
     * error is shown and nothing is reloaded, so the unsaved changes stay in place. An
     * AttachmentDBObject or IAttachmentFactory as o narrows the list to one source, and anything
     * else, such as the root's "Show All" string, selects the merged view.
     */
    public void update(Object o)
    {
        if (data.isDirty())
        {
            try
            {
                data.save();
            }
            catch(Exception ex)
            {
                Message.msg(this, "Error saving attachments", ex);
                return;
            }
        }

        UpdateAttachmentsRunnable uar = new UpdateAttachmentsRunnable(o);
        Thread th = new Thread(uar);
        th.start();
    }

    /**
     * User object of the last selected node, kept after the click so callers can read it through
     * getSelectedItem.
     */
    Object oSelected;
    public void treeClicked(MouseEvent e)
    {
        // Acts on whatever path is currently selected. Swing reports a double click as a click
        // count of 1 followed by one of 2, so a double click first reloads the attachments for the
        // node and then opens it.
        if (tree.getSelectionPath() != null)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
            tree.getSelectionPath().getLastPathComponent();
            oSelected = node.getUserObject();

            if (e.getClickCount() == 1)
            {
                pnlParent.setLoading(true);
                update(oSelected);
            }
            else if (e.getClickCount() == 2)
            {
                // Only IAttachment user objects open; the root's string and a node without a user
                // object are ignored.
                if (oSelected instanceof IAttachment)
                {
                    open((IAttachment) oSelected);
                }
            }
        }
    }

    public Object getSelectedItem()
    {
        return oSelected;
    }

    /**
     * Only AttachmentDBObject instances are opened, synchronously on the caller's thread, with the
     * loading indicator raised around the call; any other IAttachment does nothing.
     */
    public void open(IAttachment att)
    {
        if (att instanceof AttachmentDBObject)
        {
            pnlParent.setLoading(true);
            AttachmentDBObject o = (AttachmentDBObject)att;
            o.open(this);
            pnlParent.setLoading(false);
        }
    }

    /**
     * Uses the logged-in user's context rather than the model's. An SQLException is logged and an
     * empty list is returned, so one failing factory does not stop the Show All merge.
     */
    private ArrayList<IAttachment> addAttachments(IAttachmentFactory factory)
    {
        UserContext context = UserLogin.getContext();
        ArrayList<IAttachment> al = new ArrayList<>();
        try
        {
            al = factory.getAttachments(context);
        }
        catch(SQLException ex)
        {
            Debug.log(ex);
        }
        return al;
    }

    ArrayList<AttachmentDBObject> alDBOs = new ArrayList<AttachmentDBObject>();

    // Follows the parent chain up to the top-level object the tree is rooted at.
    private IAttachmentFactory getTop(IAttachmentFactory factory, AttachmentsPanel_model data)
    {
        // Stays null when no top is found: a lookup throws or returns nothing, a quote's project
        // bid is missing, or the factory is none of the four handled types. For example, a
        // CHSC_SUBMITTAL whose parent is a quote under a project resolves through the quote case
        // to the CHSC_PROJECTBIDPACKAGE.
        IAttachmentFactory retFactory = null;
        if (factory instanceof CHSC_QUOTE)
        {
            CHSC_QUOTE quote = (CHSC_QUOTE) factory;
            // A quote under a project is replaced by its project bid, so the tree starts from the
            // project; any other quote is its own top.
            if (quote.getParentType() == DBObjectNavigator.TYPE_PROJECT)
            {
                try
                {
                    CHSC_PROJECTBIDPACKAGE proj =
                        CHSC_PROJECTBIDPACKAGE.getProjectBid(data.getContext().getAnyConnection(),
                        quote.getParentDBID(), quote.getParentID(),
                        quote.getParentSubID());
                    if (proj != null)
                    {
                        retFactory = proj;
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else
            {
                retFactory = factory;
            }
        }
        else if (factory instanceof CHSC_SUBMITTAL)
        {
            CHSC_SUBMITTAL sub = (CHSC_SUBMITTAL) factory;
            // A submittal may hang under a quote, a PO or another submittal. Each parent is loaded
            // and resolved recursively, so a submittal under a submittal under a PO ends at that
            // PO's top.
            if (sub.getParentType() == DBObjectNavigator.TYPE_QUOTE)
            {
                CHSC_QUOTE quote;
                try
                {
                    quote = CHSC_QUOTE_Factory.getInstance().getQuote(
                        data.getContext(), sub.getParentDBID(),
                        sub.getParentID());
                    if (quote != null)
                    {
                        retFactory = getTop(quote, data);
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else if (sub.getParentType() == DBObjectNavigator.TYPE_PO)
            {
                CHSC_PO poParent;
                try
                {
                    poParent = CHSC_PO_Factory.getInstance().getPO(
                        data.getContext(), sub.getParentDBID(),
                        sub.getParentID());
                    if (poParent != null)
                    {
                        retFactory = getTop(poParent, data);
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else if (sub.getParentType() == DBObjectNavigator.TYPE_SUBMITTAL)
            {
                CHSC_SUBMITTAL subParent;
                try
                {
                    subParent = CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(
                        data.getContext(), sub.getParentDBID(),
                        sub.getParentID());
                    if (subParent != null)
                    {
                        retFactory = getTop(subParent, data);
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else
            {
                retFactory = factory;
            }
        }
        else if (factory instanceof CHSC_PO)
        {
            CHSC_PO po = (CHSC_PO) factory;
            // The climb stops at a PO whose parent is a quote, so that quote and its project do
            // not appear in the default tree and are reached only through the Show Project or Show
            // Quote link.
            if (po.getParentType() == DBObjectNavigator.TYPE_QUOTE)
            {
                retFactory = factory;
            }
            else if (po.getParentType() == DBObjectNavigator.TYPE_PO)
            {
                CHSC_PO poParent;
                try
                {
                    poParent = CHSC_PO_Factory.getInstance().getPO(
                        data.getContext(), po.getParentDBID(), po.getParentID());
                    if (poParent != null)
                    {
                        retFactory = getTop(poParent, data);
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else
            {
                retFactory = factory;
            }
        }
        else if (factory instanceof CHSC_WHSE_PICK)
        {
            CHSC_WHSE_PICK pick = (CHSC_WHSE_PICK) factory;
            // A pick under a PO takes that PO's top; in every other case the pick is its own top.
            if (pick.getParentType() == DBObjectNavigator.TYPE_PO)
            {
                CHSC_PO poParent;
                try
                {
                    poParent = CHSC_PO_Factory.getInstance().getPO(
                        data.getContext(), pick.getParentDBID(),
                        pick.getParentID());
                    if (poParent != null)
                    {
                        retFactory = getTop(poParent, data);
                    }
                }
                catch(Exception ex)
                {
                    Debug.log(ex);
                }
            }
            else
            {
                retFactory = factory;
            }
        }
        return retFactory;
    }

    /**
     * Toggles the tree between factoryTS and the project bid above it. To show the project, it
     * starts from factoryTS when that is a CHSC_PO, climbs at most one parent PO, then goes to its
     * parent quote and that quote's project bid; if any step is missing, nothing changes. The
     * model's factory must be set before loadTreeAndUpdate, because createTree builds from
     * data.getFactory(). alFactories is emptied because addValues only appends, and the old
     * entries would otherwise leak into Show All.
     */
    private void showProject()
    {
        CHSC_PROJECTBIDPACKAGE phase = null;
        if (bShowingProject)
        {
            data.setFactory(factoryTS);
            alFactories = new ArrayList<IAttachmentFactory>();
            bShowingProject = false;
            loadTreeAndUpdate(factoryTS);
        }
        else
        {
            if (factoryTS instanceof CHSC_PO)
            {
                try
                {
                    CHSC_PO po = (CHSC_PO) factoryTS;
                    // po is non-null here because of the instanceof test; the second null test
                    // guards the result of the reload.
                    if (po != null &&
                            po.getParentType() == DBObjectNavigator.TYPE_PO)
                    {
                        po = CHSC_PO_Factory.getInstance().getPO(data.getContext(),
                                po.getParentDBID(), po.getParentID());
                    }
                    if (po != null &&
                            po.getParentType() == DBObjectNavigator.TYPE_QUOTE)
                    {
                        CHSC_QUOTE quote =
                            CHSC_QUOTE_Factory.getInstance().getQuote(
                                data.getContext(),
                                po.getParentDBID(), po.getParentID());
                        if (quote != null)
                        {
                            phase =
                                CHSC_PROJECTBIDPACKAGE.getProjectBid(
                                    data.getContext().getAnyConnection(),
                                    quote.getParentDBID(), quote.getParentID(),
                                    quote.getParentSubID());
                        }
                    }
                }
                catch(Exception ex)
                {
                    // Errors are shown and logged, and phase stays null, so the current view is
                    // kept.
                    Message.msg(this, "Error loading tree", ex);
                    Debug.log(ex);
                }
            }

            if (phase != null)
            {
                data.setFactory(phase);
                alFactories = new ArrayList<IAttachmentFactory>();
                bShowingProject = true;
                loadTreeAndUpdate(phase);
            }
        }
    }

    /**
     * Works like showProject, but the alternate root is the parent quote itself, reached along the
     * same path; its link is offered only when that quote has no project bid.
     */
    private void showQuote()
    {
        CHSC_QUOTE quote = null;
        if (bShowingQuote)
        {
            data.setFactory(factoryTS);
            alFactories = new ArrayList<IAttachmentFactory>();
            bShowingQuote = false;
            loadTreeAndUpdate(factoryTS);
        }
        else
        {
            if (factoryTS instanceof CHSC_PO)
            {
                try
                {
                    CHSC_PO po = (CHSC_PO) factoryTS;
                    if (po != null &&
                            po.getParentType() == DBObjectNavigator.TYPE_PO)
                    {
                        po = CHSC_PO_Factory.getInstance().getPO(data.getContext(),
                                po.getParentDBID(), po.getParentID());
                    }
                    if (po != null &&
                            po.getParentType() == DBObjectNavigator.TYPE_QUOTE)
                    {
                        quote =
                            CHSC_QUOTE_Factory.getInstance().getQuote(
                                data.getContext(),
                                po.getParentDBID(), po.getParentID());
                    }
                }
                catch(Exception ex)
                {
                    Message.msg(this, "Error loading tree", ex);
                    Debug.log(ex);
                }
            }

            if (quote != null)
            {
                data.setFactory(quote);
                alFactories = new ArrayList<IAttachmentFactory>();
                bShowingQuote = true;
                loadTreeAndUpdate(quote);
            }
        }
    }

    /**
     * Tells createTree whether to offer the project link. It always looks from factoryTS, not from
     * the model's current factory, so it stays true while the project view is on and the link then
     * reads "Hide". On failure it shows a message and returns false.
     */
    private boolean hasProject()
    {
        boolean bReturn = false;
        if (factoryTS instanceof CHSC_PO)
        {
            try
            {
                CHSC_PO po = (CHSC_PO) factoryTS;
                if (po != null &&
                        po.getParentType() == DBObjectNavigator.TYPE_PO)
                {
                    po = CHSC_PO_Factory.getInstance().getPO(data.getContext(),
                            po.getParentDBID(), po.getParentID());
                }
                if (po != null &&
                        po.getParentType() == DBObjectNavigator.TYPE_QUOTE)
                {
                    CHSC_QUOTE quote =
                        CHSC_QUOTE_Factory.getInstance().getQuote(
                            data.getContext(),
                            po.getParentDBID(), po.getParentID());
                    if (quote != null)
                    {
                        CHSC_PROJECTBIDPACKAGE phase =
                            CHSC_PROJECTBIDPACKAGE.getProjectBid(
                                data.getContext().getAnyConnection(),
                                quote.getParentDBID(), quote.getParentID(),
                                quote.getParentSubID());
                        if (phase != null)
                        {
                            bReturn = true;
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                Message.msg(this, "Error loading tree", ex);
                Debug.log(ex);
            }
        }
        return bReturn;
    }

    /**
     * True only when factoryTS leads to a quote that has no project bid. When a project bid
     * exists, the project link is offered instead, and createTree does not call this method once
     * hasProject is true.
     */
    private boolean hasQuote()
    {
        boolean bReturn = false;
        if (factoryTS instanceof CHSC_PO)
        {
            try
            {
                CHSC_PO po = (CHSC_PO) factoryTS;
                if (po != null &&
                        po.getParentType() == DBObjectNavigator.TYPE_PO)
                {
                    po = CHSC_PO_Factory.getInstance().getPO(data.getContext(),
                            po.getParentDBID(), po.getParentID());
                }
                if (po != null &&
                        po.getParentType() == DBObjectNavigator.TYPE_QUOTE)
                {
                    CHSC_QUOTE quote =
                        CHSC_QUOTE_Factory.getInstance().getQuote(
                            data.getContext(),
                            po.getParentDBID(), po.getParentID());
                    if (quote != null)
                    {
                        CHSC_PROJECTBIDPACKAGE phase =
                            CHSC_PROJECTBIDPACKAGE.getProjectBid(
                                data.getContext().getAnyConnection(),
                                quote.getParentDBID(), quote.getParentID(),
                                quote.getParentSubID());
                        if (phase != null)
                        {
                            bReturn = false;
                        }
                        else
                        {
                            bReturn = true;
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                Message.msg(this, "Error loading tree", ex);
                Debug.log(ex);
            }
        }
        return bReturn;
    }


// Start private classes

    private class LoadTreeRunnable implements Runnable
    {

        /**
         * Navigator type keys passed to DBObjectNavigator.getChildren at every step of the walk;
         * invoice and payment types are added only while the user has read access to those
         * applications.
         */
        HashSet hsFilter;
        /**
         * Object handed to update after the tree is shown; null for loadTree, which loads no
         * attachments.
         */
        Object obj;

        LoadTreeRunnable()
        {
        }

        LoadTreeRunnable(Object obj)
        {
            this.obj = obj;
        }

        @Override
        public void run()
        {
            // The transaction context opened here is closed when run ends, whether the build
            // succeeds or throws; exceptions that reach this level are only logged.
            try (UserContext context = data.getContext().startTransaction())
            {
                initFilter();

                createTree();
                // Attachments load only after showTree has finished on the event thread, because
                // createTree waits on invokeAndWait.
                if (obj != null)
                {
                    update(obj);
                }
            }
            catch(Exception ex)
            {
                norian.util.Debug.getInstance().log(ex);
            }
        }

        private void initFilter()
        {
            hsFilter = new HashSet();
            hsFilter.add(DBObjectNavigator.I_TYPE_PROJECT);
            hsFilter.add(DBObjectNavigator.I_TYPE_QUOTE);
            hsFilter.add(DBObjectNavigator.I_TYPE_SUBMITTAL);
            hsFilter.add(DBObjectNavigator.I_TYPE_PO);
            if (UserLogin.hasAccess(ISecurityConstants.nAppInvoices, ISecurityConstants.nModeRead))
            {
                hsFilter.add(DBObjectNavigator.I_TYPE_INVOICE);
            }
            if (UserLogin.hasAccess(ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead))
            {
                hsFilter.add(DBObjectNavigator.I_TYPE_PAYMENT);
            }
            hsFilter.add(DBObjectNavigator.I_TYPE_WHSE_PICK);
            hsFilter.add(DBObjectNavigator.I_TYPE_MESSAGE);
        }

        /**
         * Runs off the event thread: only the label swap and showTree are posted to Swing, while
         * the child walk and the database lookups stay on this thread. A CHSC_PO, CHSC_WHSE_PICK
         * or CHSC_SUBMITTAL is first replaced by its top object so that its whole family shows;
         * other factories are used as they are.
         */
        public void createTree()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    pnlItems.removeAll();
                    pnlItems.add(new JLabel("Loading..."));
                }
            });
            final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
            // The root holds a plain string, so clicking it takes the Show All branch of
            // UpdateAttachmentsRunnable.
            root.setUserObject("Show All");

            IAttachmentFactory factory = data.getFactory();
            if (factory instanceof CHSC_PO || factory instanceof CHSC_WHSE_PICK ||
                    factory instanceof CHSC_SUBMITTAL)
            {
                factory = getTop(data.getFactory(), data);
            }

            // Adds exactly one child under root for the top factory and then walks its descendants
            // below that child; showTree's do-while relies on root having this child.
            addValues(root, factory, data);
            // The project and quote lookups query the database, so they run here rather than on
            // the event thread.
            final boolean bHasProject = hasProject();
            // A project takes precedence and only one link can be shown, so the quote lookup is
            // skipped when a project was found.
            final boolean bHasQuote = !bHasProject && hasQuote();
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showTree(root, bHasProject, bHasQuote);
                    }
                });
            }
            catch(Exception ex)
            {
                Debug.log(ex);
            }
        }

        /**
         * Called on the event thread through invokeAndWait, it swaps a fresh JTree into pnlItems.
         * The children of the root (level 1) are expanded so their own children show at once. For
         * example, with bHasProject true and bShowingProject false, the link reads "Show Project
         * Attachments" and a click on it calls showProject.
         */
        private void showTree(DefaultMutableTreeNode root, boolean bHasProject, boolean bHasQuote)
        {
            tree = new JTree();
            tree.setCellRenderer(new OASISTree_renderer());
            tree.setModel(new DefaultTreeModel(root));
            tree.setBackground(new Color(240,240,240));
            tree.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent e)
                {
                    treeClicked(e);
                }
            });

            pnlItems.removeAll();

            // getNextNode walks the tree depth first; the first node it returns is the root's one
            // child, so currentNode is not null on entry.
            DefaultMutableTreeNode currentNode = root.getNextNode();

            do
            {
                if (currentNode.getLevel() == 1)
                {
                    tree.expandPath(new TreePath(currentNode.getPath()));
                }
                currentNode = currentNode.getNextNode();
            } while(currentNode != null);

            pnlItems.add(tree);

            if (bHasProject)
            {
                if (bShowingProject)
                {
                    JLabel lblShowProject = new JLabel("Hide Project Attachments");
                    lblShowProject.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    lblShowProject.setForeground(Color.blue);
                    lblShowProject.addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e)
                        {
                            showProject();
                        }
                    });
                    pnlItems.add(lblShowProject);
                }
                else
                {
                    JLabel lblShowProject = new JLabel("Show Project Attachments");
                    lblShowProject.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    lblShowProject.setForeground(Color.blue);
                    lblShowProject.addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e)
                        {
                            showProject();
                        }
                    });
                    pnlItems.add(lblShowProject);
                }
            }
            else
            if (bHasQuote)
            {
                if (bShowingQuote)
                {
                    JLabel lblShowQuote = new JLabel("Hide Quote Attachments");
                    lblShowQuote.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    lblShowQuote.setForeground(Color.blue);
                    lblShowQuote.addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e)
                        {
                            showQuote();
                        }
                    });
                    pnlItems.add(lblShowQuote);
                }
                else
                {
                    JLabel lblShowQuote = new JLabel("Show Quote Attachments");
                    lblShowQuote.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    lblShowQuote.setForeground(Color.blue);
                    lblShowQuote.addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e)
                        {
                            showQuote();
                        }
                    });
                    pnlItems.add(lblShowQuote);
                }
            }
            pnlItems.revalidate();
            pnlItems.repaint();
            // Re-applies the current collapsed state after the contents have been replaced.
            setCollapsed(isCollapsed());
        }

        /**
         * Adds a node for factory under root and then recurses depth first into each child
         * returned by DBObjectNavigator, appending every factory to alFactories in the same order.
         * For an IQuoteTransactionSet, the node wraps the quote, or the phase when the set belongs
         * to a project. A ShowAllFactory node gets no user object. Children that are reminders, PO
         * history, or not an IAttachmentFactory are skipped.
         */
        private void addValues(DefaultMutableTreeNode root,
                IAttachmentFactory factory, AttachmentsPanel_model data)
        {
            alFactories.add(factory);
            OASISTree_node nodeA = new OASISTree_node();

            DBObject dbo = null;
            if (!(factory instanceof ShowAllFactory))
            {
                if (factory instanceof IQuoteTransactionSet)
                {
                    IQuoteTransactionSet q = (IQuoteTransactionSet) factory;
                    dbo = q.getQuote();
                    if (q.getPhaseTransactionSet() != null &&
                            q.getPhaseTransactionSet().getProjectTransactionSet() != null)
                    {
                        dbo = q.getPhaseTransactionSet().getPhase();
                    }

                    AttachmentDBObject adbo = new AttachmentDBObject(dbo);
                    nodeA.setUserObject(adbo);
                }
                else
                {
                    AttachmentDBObject adbo = new AttachmentDBObject((DBObject) factory);
                    nodeA.setUserObject(adbo);
                }
            }
            root.add(nodeA);

            if (factory instanceof DBObject || factory instanceof IQuoteTransactionSet)
            {

                // Shipments are not recorded in alDBOs; unless the transaction-set branch above
                // set dbo, a shipment leaves dbo null, so its children are not fetched.
                if (!(factory instanceof CHSC_SHIPMENT))
                {
                    if (factory instanceof IQuoteTransactionSet)
                    {
                        alDBOs.add(new AttachmentDBObject(dbo));
                    }
                    else
                    {
                        dbo = (DBObject) factory;
                        alDBOs.add(new AttachmentDBObject(dbo));
                    }
                }

                if (dbo != null)
                {
                    try
                    {
                        UserContext context = data.getContext();
                        DBObject[] o = DBObjectNavigator.getChildren(context, hsFilter,
                                dbo);
                        // Each visited node commits right after its own child lookup, before
                        // recursing into those children.
                        context.commit();
                        if (o != null)
                        {
                            for(int nIndex=0; nIndex<o.length; nIndex++)
                            {
                                if (!(o[nIndex] instanceof CHSC_REMINDER) && !(o[nIndex] instanceof CHSC_PO_HISTORY))
                                {
                                    if (o[nIndex] instanceof IAttachmentFactory)
                                    {
                                        IAttachmentFactory f = (IAttachmentFactory) o[nIndex];
                                        addValues(nodeA, f, data);
                                    }
                                }
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        // A failure shows a dialog and leaves out only this node's children; the
                        // rest of the tree still loads.
                        Message.msg(OASISTree.this, "Error obtaining children", ex);
                    }
                }
            }
        }
    }


    /**
     * Loads the attachments for one clicked user object into the model and refreshes pnlParent on
     * its own thread. An AttachmentDBObject or IAttachmentFactory narrows the list to that single
     * source; anything else merges every factory in alFactories under a ShowAllFactory built on
     * factoryTS.
     */
    private class UpdateAttachmentsRunnable implements Runnable
    {
        Object clicked;

        UpdateAttachmentsRunnable(Object o)
        {
            clicked = o;
        }

        @Override
        public void run()
        {
            pnlParent.setLoading(true);
            if (clicked instanceof AttachmentDBObject || clicked instanceof IAttachmentFactory)
            {
                IAttachmentFactory factory = null;
                if (clicked instanceof AttachmentDBObject)
                {
                    AttachmentDBObject adbo = (AttachmentDBObject) clicked;
                    // The wrapped object is cast to IAttachmentFactory; a null result skips
                    // loading, but the loading flag is still cleared at the end.
                    factory = (IAttachmentFactory) adbo.getObject();
                }
                else
                {
                    factory = (IAttachmentFactory) clicked;
                }

                if (factory != null)
                {
                    ArrayList<IAttachment> al = new ArrayList<>();
                    try
                    {
                        // Attachments are copied into a new list before they are stored. An
                        // exception leaves the model's factory and attachments as they were and is
                        // only logged.
                        ArrayList<IAttachment> v = factory.getAttachments(data.getContext());
                        for(IAttachment a : v)
                        {
                            al.add(a);
                        }
                        data.setFactory(factory);
                        data.setAllAttachments(al);
                        pnlParent.update();
                        pnlParent.filter();
                    }
                    catch(Exception ex)
                    {
                        Debug.log(ex);
                    }
                }
            }
            else
            {
                ArrayList<IAttachment> al = new ArrayList<IAttachment>();
                // Goes through the factories in tree order; null entries, such as a top that
                // getTop could not resolve, are skipped.
                for(IAttachmentFactory factory : alFactories)
                {
                    if (factory == null)
                    {
                        continue;
                    }

                    // A message is listed as an attachment itself, ahead of its own attachments.
                    if (factory instanceof MSG_MESSAGE)
                    {
                        MSG_MESSAGE msg = (MSG_MESSAGE) factory;
                        al.add(new AttachmentDBObject(msg));
                    }

                    ArrayList<IAttachment> v = addAttachments(factory);
                    for(Object obj : v)
                    {
                        if (obj instanceof IAttachment)
                        {
                            al.add((IAttachment) obj);
                        }
                    }
                }
                // Unlike the single-source path, this one also passes the merged list to
                // setAttachments.
                data.setFactory(new ShowAllFactory(factoryTS, al));
                data.setAllAttachments(al);
                data.setAttachments(al);
                pnlParent.update();
                pnlParent.filter();
            }
            // Cleared on both branches, including after a logged failure.
            pnlParent.setLoading(false);
        }
    }

}
