package ingen.oasis.main;

import ingen.oasis.core.Applications;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.IApplication;
import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.WindowConfiguration;
import ingen.oasis.core.search.GlobalSearch;
import ingen.oasis.images.Icon;
import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.swing.attachments.AttachmentApplicationFactory;
import ingen.oasis.swing.attachments.v2.MergedAttachmentApplicationFactory;
import ingen.oasis.swing.dc.MemoryUseage;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.Panel;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.NorianEmailViewerFactory;
import ixraren.chs.oasis.AttachmentApplication;
import ixraren.chs.oasis.DropAction;
import ixraren.chs.oasis.DropTranslator;
import ixraren.chs.oasis.OASISTray;
import ixraren.chs.oasis.Plugin;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.Event;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.sql.Statement;
import java.util.Calendar;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import norian.email.editor.ContentViewerRegistry;

/**
 * This is the main OASIS window, the core of the program everything else will
 * appear as JPanel objects shown by it.
 * <p>
 * This class will hold the left side navigation menu and the right side content
 * panel and house all Swing management functions for the window.
 * <p>
 * This class uses a singleon pattern to insure there is only ever 1 instance of
 * the class at a tiem. The instance is created and configured with its
 * UserContext through OASISFrame.getInstance(UserContext).
 */
public class OASISFrame extends Frame {

  //<editor-fold defaultstate="collapsed" desc=" Class Constants ">
  /** The fixed height of all menu nodes */
  public static final int ROW_HEIGHT = 25;

  //</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Static Properties ">
  /** The single instance of current class this is designed to support */
  static OASISFrame one = null;

  //</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Public Static Methods ">

  /**
   * Creates the instance if needed, shows the frame and brings it to the
   * front.
   *
   * @param context The UserContext conext reference
   */
  public static void activate(UserContext context) {
    // The first call needs a non-null context, because getInstance only creates the frame then;
    // otherwise one stays null here.
    getInstance(context);
    one.setVisible(true);
    one.toFront();
  }

  //</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Constructor and Construction Methods ">
  UserContext context;
  Panel pnl = null;
  /**
   * Field initializers run before the constructor body, so btv exists when initComponents adds it
   * to the south edge.
   */
  BackgroundTaskView btv = new BackgroundTaskView();
  MemoryUseage memuse = new MemoryUseage();

  /**
   * Afterwards getDBObjectList returns null and CMDRefresh does nothing, since both check pnl.
   */
  protected void disposeOASIS() {
    // release references so the instance may be garbage collected
    context = null;
    pnl = null;
    btv = null;
    memuse = null;
  }

  /**
   * Returns the one instance of OASISFrame, if the instance has not been
   * created yet a new one will be created. A UserContext is required to create
   * new instances but can be null when returning an object from a previously
   * created instance.
   *
   * @param context The UserContext reference othe user that is running OASIS
   * @return The singleton instance of the OASISFrame
   */
  public static OASISFrame getInstance(UserContext context) {
    // Only the first call with a non-null context builds the frame and fills the registries, so
    // they are filled once. Later calls ignore their context; a null context before creation
    // returns null.
    if (one == null && context != null) {
      one = new OASISFrame();
      // Runs before the registries are filled and needs the tree that the constructor built.
      one.setValues(context);

      //--- initialize the application registries ----         
      AttachmentApplicationFactory.addApplication(new AttachmentApplication());
      AttachmentApplicationFactory.addApplication(new MergedAttachmentApplicationFactory());

      DropActions.getInstance().addTranslator(new DropTranslator());
      DropActions.getInstance().addAction(new DropAction());

      //  Add new content view handlers
      NorianEmailViewerFactory nevf = new NorianEmailViewerFactory();
      // One factory instance serves all four content types.
      ContentViewerRegistry.getInstance().addHandler("omta", nevf);
      ContentViewerRegistry.getInstance().addHandler("odta", nevf);
      ContentViewerRegistry.getInstance().addHandler("oata", nevf);
      ContentViewerRegistry.getInstance().addHandler("oatm", nevf);
    }
    return one;
  }

  public String getFrameID() {
    return "OASISFrame:";
  }

  /**
   * This method will set the values of the form for use in processing logic
   * this is required before display of the frame
   *
   * @param context The UserContext reference of the user
   */
  public void setValues(UserContext context) {
    // Stored before the try, so the context is kept even if loading the window fails.
    this.context = context;
    try {
      // With no saved size the window opens at 640 x 400.
      setSize(Preferences.get("ixraren.chs.OASISFrame.width", 640),
              Preferences.get("ixraren.chs.OASISFrame.height", 400));
      // Centering sets the location that the X and Y lookups fall back on when nothing is saved.
      GUI.centerWindowOnScreen(this);

      // make sure the window is in the visible screen space
      int nScreenWidth = 0;
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice gs[] = ge.getScreenDevices();
      // Screen widths are summed as if all screens sat side by side; two 1920-wide screens give
      // 3840.
      for (GraphicsDevice gd : gs) {
        // sum the widths of all screens
        nScreenWidth += gd.getDisplayMode().getWidth();
      }

      // make sure the windows is not off screen
      int nX = Preferences.get("ixraren.chs.OASISFrame.X", getX());
      int nY = Preferences.get("ixraren.chs.OASISFrame.Y", getY());
      // Only an X beyond the summed width resets to 0: a saved X of 4000 with 3840 in total moves
      // the window to the left edge. Y and negative X are kept.
      if (nScreenWidth < nX) {
        nX = 0;
      }
      setLocation(nX, nY);

      // set the dialog title
      setTitle("OASIS " + DBLogin.getVersion() + " on " + DBLogin.getServerString());

      // Set up the rest of the work ....
      setIconImage(Icon.getIcon(32, "OASIS_NEWO").getImage());

      // load the tree model
      WindowConfiguration wc = new WindowConfiguration(context, this.getClass(), "OASISFrame_Configuration.xml");
      // Same gray as the renderer's non-selection background, so rows blend with the tree.
      tree.setBackground(new Color(238, 238, 238));
      tree.setModel(new OASISFrame_TreeModel(context, wc.getApplicationNodes()));
      // For example, a font adjustment of 2 gives rows 27 pixels high.
      tree.setRowHeight(ROW_HEIGHT + MainFontAdjust.getMainFontAdjust());
    } catch (Exception ex) {
      // On failure the frame keeps whatever was set before the error.
      Message.msg(null, "Failed to load main window", ex);
    }

    // Outside the try, so the renderer is installed even when loading fails.
    tree.setCellRenderer(new OASISFrame_TreeCellRenderer());
  }

  /**
   * The application registry is tried first and the plugin scan second. Returns null when neither
   * finds the name, or after showing a message on error.
   */
  Panel getPanel(String name) {
    Panel pnl = null;
    try {
      pnl = Applications.getPanelForApplication(name);
      if (pnl == null) {
        pnl = Plugin.getApplicationPanelScan(name);
      }
    } catch (Exception ex) {
      Message.msg(this, "Error loading application", ex);
    }
    return pnl;
  }

  //</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Window Listeners ">
  void windowOpened() {
    // make sure the tray is initialized
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        // Deferred until after the open event. Selecting row 0 fires valueChanged, which loads the
        // first application.
        OASISTray.init();
        tree.setSelectionRow(0);
        repaint();
      }
    });
    repaint();
  }

  /**
   * Geometry is saved first, so it is stored even if the reminder update below fails. Values are
   * written as strings and read back as ints in setValues.
   */
  void windowClosing() {
    // save the position of the main dialog
    Preferences.set("ixraren.chs.OASISFrame.width", "" + getWidth());
    Preferences.set("ixraren.chs.OASISFrame.height", "" + getHeight());
    Preferences.set("ixraren.chs.OASISFrame.X", "" + getX());
    Preferences.set("ixraren.chs.OASISFrame.Y", "" + getY());
    Preferences.save();

    // auto acknowledge the reminders for this user.
    UserContext contextT;
    // With DO_NOTHING_ON_CLOSE this is the only path that disposes the window; Close only hides
    // it.
    try (UserContext closeMe = context.startTransaction()) {
      contextT = closeMe;

      Calendar cal = Calendar.getInstance();
      // Database time is used so the cutoff matches the stored REMINDAFTER values, not the local
      // clock.
      cal.setTime(DBObject.getDBTime(null));

      // Defaults to 1 month; zero or negative is treated as 1. With a database time of 15 March
      // and 2 months, the cutoff is 15 January.
      int nMonths = CHSC_PREFERENCES.getPreference("AUTO_ACK_REMINDERS", 1);
      if (nMonths <= 0) {
        nMonths = 1;
      }
      cal.add(Calendar.MONTH, -nMonths);
      try (Statement stmt = contextT.getAnyConnection().createStatement()) {
        String strQuery = " UPDATE CHSC_REMINDER "
                + " SET REMINDED = 'Y' "
                + " WHERE (REMINDED IS NULL OR REMINDED = '' OR REMINDED = ' ' OR REMINDED = 'N') "
                + " AND ForUserID = " + DBObject.quote(UserLogin.getUserID(this))
                + " AND REMINDAFTER < " + DBObject.quote(context.getAnyConnection(), cal.getTime());
        stmt.executeUpdate(strQuery);
      }
      contextT.commit();
      dispose();
    } catch (Exception ex) {
      Debug.log(ex);
      // The window is disposed whether or not the update succeeded.
      dispose();
    }
  }

//</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Listener Methods ">
  public DBObject[] getDBObjectList() {
    // Null until an application panel has been shown.
    if (pnl == null) {
      return null;
    }
    return pnl.getDBObjectList();
  }

  /**
   * A new thread is started for each call. pnl is read when the thread runs, not when it is
   * started.
   */
  public void CMDRefresh() {
    if (pnl != null) {
      // ..... run the refresh in a background thread
      Thread th = new Thread(new Runnable() {
        @Override
        public void run() {
          pnl.CMDRefresh();
        }
      });
      th.start();
    }
  }

  void mouseClickedI(java.awt.event.MouseEvent evt) {
    // A left click refreshes the current panel on the event thread. Any other button shows the
    // popup for the node under the pointer.
    if ((evt.getModifiers() & java.awt.event.InputEvent.BUTTON1_MASK) > 0) {
      if (pnl != null) {
        pnl.CMDRefresh();
      }
    } else {
      TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
      if (path != null) {
        // This local shadows the field, so the shown panel does not change. The lookup uses the
        // node text, not the application name used in valueChangedI.
        Panel pnl = getPanel(path.getLastPathComponent().toString());
        if (pnl != null) {
          JPopupMenu popup = pnl.getNewPopup();
          if (popup != null) {
            popup.show(tree, evt.getX(), evt.getY());
          }
        }
      }
    }
  }

  void valueChangedI(javax.swing.event.TreeSelectionEvent evt) {
    // Any GlobalSearch overlay is taken off the layered pane before switching applications.
    for (Component cmp : getRootPane().getLayeredPane().getComponents()) {
      if (cmp instanceof GlobalSearch) {
        getRootPane().getLayeredPane().remove(cmp);
        revalidate();
        validate();
      }
    }

    GUI.setWaitCursors(this);
    if (evt != null && evt.getNewLeadSelectionPath() != null
            && evt.getNewLeadSelectionPath().getLastPathComponent() instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) evt.getNewLeadSelectionPath().getLastPathComponent();
      String appName = node.toString();
      // For application nodes the registry name is looked up, not the displayed text.
      if (node.getUserObject() instanceof IApplication) {
        IApplication app = (IApplication) node.getUserObject();
        appName = app.getName();
      }
      Panel pnlNew = getPanel(appName);

      // If no panel is found, the previous panel stays. The commit and the broadcast still run,
      // with a null panel.
      if (pnlNew != null) {
        if (pnl != null) {
          // The old panel is told before its components are removed.
          pnl.panelRemoved(); // fire panel removal event to the panel
          pnl = null;
        }

        pnlContent.removeAll();
        pnlToolBar.removeAll();

        // bind the menu bar
        JMenuBar mbar = pnlNew.getNewMenuBar();

        // A null menu bar removes the frame's menu bar.
        setJMenuBar(mbar);
        //add the panel
        pnlContent.add(pnlNew, BorderLayout.CENTER);

        // add the toolbar
        if (pnlNew.getNewToolBar() != null) {
          pnlToolBar.add(pnlNew.getNewToolBar(), BorderLayout.CENTER);
        }
        setTitle("OASIS " + DBLogin.getVersion() + " - " + appName + " (" + context.getUserDisplayID()
                + "@" + context.getDBID() + ") on " + DBLogin.getServerString());

        // let the panel initialize edits and tobuttons
        pnlNew.panelInitialize();
        pnlNew.requestFocus();
        // Set last, so pnl is null while panelInitialize runs.
        pnl = pnlNew;
      }

      try {
        // Commits after every selection; a failure is only logged.
        context.commit();
      } catch (Exception ex) {
        Debug.log(ex);
      }

      // fire the show application changed event now
      Broadcaster.broadcast(new ShowApplicationEvent(pnlNew, appName));

      validate();
      GUI.setDefaultCursors(this);
    }
  }

  /**
   * This method simply forwards press of a close button to the window and
   * hides it
   */
  public void CMDClose() {
    // Only hides the window. Preferences and reminders are handled only in windowClosing, and
    // activate shows it again.
    setVisible(false);
  }

//</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Getter / Setter Methods ">
  public IMonitor getBackgroundMonitor() {
    return btv;
  }

//</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" Event Listener Classes ">
  public class EventListener implements ixraren.chs.specialization.event.EventListener {

    @Override
    public void event(Event ev) {
      // Reacts only to this action when it carries no DB object and no component.
      if (ev.getDBO() == null && ev.getComonent() == null && ev.isAction("REPAINT APPLICATIONS")) {
        tree.repaint();
      }
    }
  }

//</editor-fold>
  //<editor-fold defaultstate="collapsed" desc=" DECLARATIONS - DO NOT MODIFY ">
  private javax.swing.JButton cmdClose;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JMenu jMenu1;
  private javax.swing.JMenu jMenu2;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JSplitPane jSplitPane1;
  private javax.swing.JToolBar jToolBar1;
  private javax.swing.JMenuBar mbar;
  private javax.swing.JMenuItem miClose;
  private javax.swing.JPanel pnlContent;
  private javax.swing.JPanel pnlToolBar;
  private javax.swing.JTree tree;

  /**
   * This method initializes generated form compoents.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    mbar = new javax.swing.JMenuBar();
    jMenu1 = new javax.swing.JMenu();
    miClose = new javax.swing.JMenuItem();
    jMenu2 = new javax.swing.JMenu();
    pnlToolBar = new javax.swing.JPanel();
    jToolBar1 = new javax.swing.JToolBar();
    cmdClose = new javax.swing.JButton();
    jSplitPane1 = new javax.swing.JSplitPane();
    jScrollPane1 = new javax.swing.JScrollPane();
    tree = new javax.swing.JTree();
    pnlContent = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();

    jMenu1.setText("File");

    miClose.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    miClose.setText("Close");
    miClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        close(evt);
      }
    });

    jMenu1.add(miClose);

    mbar.add(jMenu1);

    jMenu2.setText("Edit");
    mbar.add(jMenu2);

    // Leaves closing to the windowClosing handler, which saves state and disposes.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // Placeholder title, replaced in setValues.
    setTitle("OASIS 2.7 loading ....");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        OASISFrame.this.windowClosing(evt);
      }

      public void windowIconified(java.awt.event.WindowEvent evt) {
        iconified(evt);
      }

      public void windowOpened(java.awt.event.WindowEvent evt) {
        OASISFrame.this.windowOpened(evt);
      }
    });

    pnlToolBar.setLayout(new java.awt.BorderLayout());

    jToolBar1.setRollover(true);

    cmdClose.setText("Close");
    cmdClose.setFocusable(false);
    cmdClose.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdClose.setMargin(new java.awt.Insets(0, 0, 0, 0));
    cmdClose.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdCloseActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdClose);

    pnlToolBar.add(jToolBar1);

    getContentPane().add(pnlToolBar, java.awt.BorderLayout.PAGE_START);

    jScrollPane1.setMinimumSize(new java.awt.Dimension(MainFontAdjust.getRatio(100), MainFontAdjust.getRatio(23)));

    // Overridden by the gray set in setValues.
    tree.setBackground(java.awt.SystemColor.controlHighlight);
    tree.setRootVisible(false);
    // A single click expands or collapses folders.
    tree.setToggleClickCount(1);
    tree.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        OASISFrame.this.mouseClicked(evt);
      }
    });
    tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
      public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
        OASISFrame.this.valueChanged(evt);
      }
    });

    jScrollPane1.setViewportView(tree);

    jSplitPane1.setLeftComponent(jScrollPane1);

    pnlContent.setLayout(new java.awt.BorderLayout());

    jLabel1.setText("OASIS Loading ...");
    jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jLabel1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
    pnlContent.add(jLabel1, java.awt.BorderLayout.CENTER);

    jSplitPane1.setRightComponent(pnlContent);

    getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

    // Hidden until background work shows it.
    btv.setVisible(false);
    getContentPane().add(btv, java.awt.BorderLayout.SOUTH);

    pack();
  }// </editor-fold>//GEN-END:initComponents

  private void windowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowOpened
    windowOpened();
  }//GEN-LAST:event_windowOpened

  private void windowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowClosing
    windowClosing();
  }//GEN-LAST:event_windowClosing

  private void close(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_close
    CMDClose();
  }//GEN-LAST:event_close

  private void mouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_mouseClicked
    mouseClickedI(evt);
  }//GEN-LAST:event_mouseClicked

  private void valueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_valueChanged
    valueChangedI(evt);
  }//GEN-LAST:event_valueChanged

  private void iconified(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_iconified
    // run clean up routines in program
    System.gc();
  }//GEN-LAST:event_iconified

  private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
    CMDClose();
  }//GEN-LAST:event_cmdCloseActionPerformed

  //</editor-fold>
  public OASISFrame() {
    // The components must exist before setValues runs. The File and Edit bar is replaced by each
    // application's menu bar once one is selected.
    initComponents();
    setJMenuBar(mbar);
  }

}// end of main form
