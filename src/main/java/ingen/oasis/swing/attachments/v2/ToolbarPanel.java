/*
 * Toolbar shown above an attachments view that lets the user switch views, run a quick search, and
 * save, delete, recolor, recategorize or edit the attachments selected in the owning
 * AttachmentsPanel. The constructor builds the generated layout and scales it by the main font
 * adjustment. After that, setup must run to load icons, apply access rights and add the feature
 * registry's buttons. Each action reads the current selection from the parent, asks for
 * confirmation where data changes, writes through the parent's data object and then refreshes the
 * parent. The color and category menus are rebuilt from the database on every click, and their
 * items carry AttributeListener codes that route to setColor or setCategory.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.features.FeatureRegistry;
import ingen.oasis.swing.attachments.v2.ui.ColorBlockIcon;

import ixraren.chs.UserContext;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.sql.DBObject;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import norian.io.FileName;
import norian.pdf.editor.Editor_dialog;
import norian.swing.images.Icon;

/**
 * Also implements WasSelected, so it can report a selected data object (the parent's factory) and
 * receive change notices, which it ignores.
 */
public class ToolbarPanel extends JPanel implements WasSelected {
  /**
   * Placeholder shown in the empty search box. The search and focus handlers compare the field's
   * text to it exactly, leading spaces included, so typed text equal to it counts as no search.
   */
  public static final String DEFAULT_TEXT = "  Quick Search";
    
  // -- Members
  private AttachmentsPanel pnlParent;  
  /**
   * Built once in the constructor and only placed on screen while setLoading(true) is in effect.
   */
  private JProgressBar jProgressBar;   
  
  
  // -- Components
  private ButtonGroup buttonGroup1;
  private JCheckBox chkMergeAttachments;
  private JButton cmdDelete;
  private JButton cmdO4;
  private JButton cmdPreferences;
  private JButton cmdRefresh;
  private JButton cmdSaveAs;
  private JButton cmdSetCategory;
  private JButton cmdSetColor;
  private JButton jButton2;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPopupMenu jPopupMenu1;
  private JSeparator jSeparator1;
  private JPopupMenu.Separator jSeparator2;
  private JTextField jTextField1;
  private JLabel lblFilters;
  private JLabel lblShowing;
  private JMenuItem miClassicView;
  private JRadioButtonMenuItem miDetailsView;
  private JRadioButtonMenuItem miIconView;
  private JPanel pnlButtons;
  private JPanel pnlLeft;
  private JPanel pnlRight;

  /** Creates new form ToolbarPanel */
  public ToolbarPanel(AttachmentsPanel pnlParent) {
    // The generated layout runs first, because the sizes set below replace the fixed sizes it
    // assigns, which ignore the font adjustment.
    initComponents();
    // Each size adds the same font adjustment to a base. For example, an adjustment of 4 gives the
    // toolbar a preferred size of 38 by 38 and the search box 154 by 25.
    setPreferredSize(new Dimension(34 + MainFontAdjust.getMainFontAdjust(), 34 + MainFontAdjust.getMainFontAdjust() ));
    this.pnlParent = pnlParent;      
    
    // The bar is indeterminate and painted with a fixed text, and it stays off screen until
    // setLoading adds it to jPanel2.
    jProgressBar = new JProgressBar();
    jProgressBar.setIndeterminate(true);
    jProgressBar.setSize(75, 32 + MainFontAdjust.getMainFontAdjust());
    jProgressBar.setString("Loading...");
    jProgressBar.setStringPainted(true);

    jPanel1.setPreferredSize(new Dimension(180 + MainFontAdjust.getMainFontAdjust(), 30 +  MainFontAdjust.getMainFontAdjust()));

    jTextField1.setForeground(Color.gray);
    jTextField1.setFont(new Font("Tahoma", Font.ITALIC, 11 +  MainFontAdjust.getMainFontAdjust()));
    jTextField1.setPreferredSize(new Dimension(150 + MainFontAdjust.getMainFontAdjust(), 21 + MainFontAdjust.getMainFontAdjust()));
    jButton2.setPreferredSize(new Dimension(20 + MainFontAdjust.getMainFontAdjust(), 20 + MainFontAdjust.getMainFontAdjust()));
  }
  
  /**
   * Must run after construction and before the toolbar is used, since icons, access limits and
   * feature buttons are applied only here. Icons are 24 pixels plus the font adjustment, e.g. 28
   * at an adjustment of 4. Running it again rebuilds the feature buttons without duplicates,
   * because pnlButtons is emptied first.
   */
  public void setup() {
      // load icons    
      ImageIcon iconProperties = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:table_properties");
      ImageIcon iconRefresh = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:refresh");
      ImageIcon iconSaveAs = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:diskette");
      ImageIcon iconDelete = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:delete");
      ImageIcon iconCategory = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:star");
      ImageIcon iconColor = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:color");
      ImageIcon iconO4 = Icon.getIcon( 24 + MainFontAdjust.getMainFontAdjust(), "o5:text_insert_hyperlink");

      cmdPreferences.setIcon(iconProperties);
      cmdRefresh.setIcon(iconRefresh);
      cmdSaveAs.setIcon(iconSaveAs);
      cmdDelete.setIcon(iconDelete);
      cmdSetCategory.setIcon(iconCategory);
      cmdSetColor.setIcon(iconColor);
      cmdO4.setIcon(iconO4);
      
      // These replace the fixed 24 by 24 sizes from initComponents so the buttons grow with their
      // icons.
      cmdPreferences.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdRefresh.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdSaveAs.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdDelete.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdSetCategory.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdSetColor.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
      cmdO4.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
   
      // if user has no access, disable buttons
      boolean bHideOldAttachments = true;
      // The three checks only ever disable, so a button turned off by an earlier check stays off.
      // With the read right but no update or delete right, category, color and delete are
      // disabled, while preferences, refresh and save-as stay enabled. No check touches the O4
      // button.
      if (!pnlParent.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead)) {
            // disable: preferences, refresh, save as, delete, category, and color
            cmdPreferences.setEnabled(false);
            cmdRefresh.setEnabled(false);
            cmdSaveAs.setEnabled(false);
            cmdDelete.setEnabled(false);
            cmdSetCategory.setEnabled(false);
            cmdSetColor.setEnabled(false);
      }
        
      // if user has no category or color access ...
      if (!pnlParent.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeUpdate)) {
          // disable category or color buttons
          cmdSetCategory.setEnabled(false);          
          cmdSetColor.setEnabled(false);
      }

      // if user has no delete access ...
      if (!pnlParent.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeDelete)) {
          // disable delete button
          cmdDelete.setEnabled(false);          
      }      
      
      // implement all custom features
      FeatureRegistry featureRegistry = FeatureRegistry.getFeatureRegistry();
      featureRegistry.getFeatures();
        
      // Empties the feature area so a repeated setup does not add the same buttons twice.
      pnlButtons.removeAll();
         
      for (String strKey : featureRegistry.getKeySet()) {      
          // The registry may return null for a key, and such a key adds no button. Every other
          // button gets the same size and flat look as the built-in ones.
          JButton btn = featureRegistry.getFeatureButton(pnlParent, this, strKey, "");    
          if (btn != null) {
              btn.setPreferredSize(new Dimension(24 + MainFontAdjust.getMainFontAdjust(), 24 + MainFontAdjust.getMainFontAdjust()));
              btn.setOpaque(false);
              btn.setContentAreaFilled(false);
              pnlButtons.add(btn);
          }
      }

      // set the 'merge like attachments' button
      chkMergeAttachments.setSelected(Preferences.get("attachments.MergeAttachment", false));
      
      // hide the classic view menu item
      if (bHideOldAttachments) miClassicView.setVisible(false);
  }
  
  public void setShowing(String strShowing) {
    // Adds a fixed prefix, so setShowing("12 of 40") shows "Showing: 12 of 40".
    lblShowing.setText("Showing: " + strShowing);
  }
  
  public void setFilter(String strFilter) {
    // The text replaces the filter label as given, and the label is drawn in red.
    lblFilters.setText(strFilter);
  }
  
  /** Enables or disables the loading progress bar */
  public void setLoading(boolean b) {
    // Adding the bar while it is already in jPanel2 does not duplicate it, since AWT removes a
    // component from its current parent before adding it again.
    if (b) {            
      jPanel2.add(jProgressBar);
    } else {
      // Clears everything in jPanel2, which holds nothing but the progress bar.
      jPanel2.removeAll();
    }
    
    // Needed because the container's children changed after it was laid out.
    revalidate();
    repaint();
  }      
  
  /** Implements WasSelected; nothing to do on change. */
  public void altered(DBObject dbo, String strAction) { }
  
  /** Sets the current view */
  public void setView(int nView) {
    // VIEW_ICON selects Icon View and VIEW_DETAILS Details View, the values the menu handlers pass to
    // setViewPanel. Any other value leaves the current selection.
    if (nView == AttachmentsPanel.VIEW_ICON)
      miIconView.setSelected(true);
    else if (nView == AttachmentsPanel.VIEW_DETAILS)
      miDetailsView.setSelected(true);
  }

  /** Implements WasSelected to get the current selected data object. */
  public DBObject[] getSelected() {        
    // Always returns one element: the parent's data factory, unwrapped to its transaction factory
    // when it is a ShowAllFactory, then cast to DBObject.
    DBObject[] dbos = new DBObject[1];
    Object fact = pnlParent.data.getFactory();
    if (fact instanceof ShowAllFactory) 
        fact = ((ShowAllFactory)fact).getTransactionFactory();
    dbos[0] = (DBObject)fact;
    return dbos;
  }  

  /**
   * Passing true shows the grey italic placeholder and reruns the search with no text. Passing
   * false clears the field and switches to black plain text for typing.
   */
  public void setSearchField(boolean bEmpty) {
        if (bEmpty) {
            jTextField1.setForeground(Color.gray);
            jTextField1.setFont(new Font("Tahoma", Font.ITALIC, 11 + MainFontAdjust.getMainFontAdjust()));
            jTextField1.setText(DEFAULT_TEXT);
            // With the placeholder restored, search sends null to the parent rather than the
            // placeholder text.
            search();
        } else {
            jTextField1.setForeground(Color.black);
            jTextField1.setFont(new Font("Tahoma", Font.PLAIN, 11 + MainFontAdjust.getMainFontAdjust()));
            jTextField1.setText("");          
        }
  }
  
  public void search() {
      String strSearch = jTextField1.getText();
      if (strSearch.equals(DEFAULT_TEXT))
          strSearch = null;
      // Any other text is passed unchanged, surrounding spaces included. Only an exact placeholder
      // match becomes null.
      pnlParent.doFind(strSearch, -1, null);
  }
 
  public void saveAs() {
        IAttachment[] atts = pnlParent.getSelected();
        // With nothing selected, no dialog opens at all.
        if (atts == null || atts.length < 1) return;        
        
        JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
        fileChooser.setDialogTitle("Save selected attachments...");
        // Only a folder is chosen, and each file keeps its own attachment file name inside it.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        int nSelection = fileChooser.showSaveDialog(pnlParent);
        if (nSelection == JFileChooser.APPROVE_OPTION) {
            File directory = fileChooser.getSelectedFile();            
            // A folder typed into the chooser that does not exist yet is created, parent folders
            // included.
            if (directory.exists() == false) directory.mkdirs();            

            for (IAttachment attachment : atts) {
                AttachmentAttributes aa = new AttachmentAttributes(attachment);
                // Attachments that are not files are skipped without any message.
                if (aa.isFile()) {
                // get the attachment's file
                    try {           
                        // Each file is fetched through AttachmentOpener with the parent's context
                        // before it is copied.
                        File fileAtt = 
                                AttachmentOpener.getInstance().getFile(this, 
                                    pnlParent.data.getContext(), attachment, false);
                        // attempt to save the file to directory                     
                        File fileTarget = new File(directory.getAbsolutePath() + System.getProperty("file.separator") + FileName.zapBadCharacters(attachment.getFileName()));
                        // The target is the chosen folder, the platform separator and the
                        // attachment's file name after FileName.zapBadCharacters. For example,
                        // folder "out" and name "report.pdf" give "out/report.pdf" on a system
                        // using "/". copyFile takes the target first and the source second.
                        norian.io.File.copyFile(fileTarget, fileAtt);
                    } catch (Exception ex) {
                        // A failure on one attachment is logged, and the loop goes on to the next
                        // one.
                        Debug.log(ex);
                    }
                }
            }
        }
  }  
  
  public void delete() {
        IAttachment[] atts = pnlParent.getSelected();
        if (atts == null || atts.length < 1) return;        
        
        // Builds the confirmation text with one description per line. For example, two attachments
        // described "Quote" and "Drawing" give "Quote\nDrawing\n".
        String strDelete = "";
        for (IAttachment att : atts) 
            strDelete += att.getDescription() + "\n";

        int nResponse = Question.question(this, "Delete Attachments", 
                "OK to delete the following attachments?\n" + strDelete,
                Question.YES | Question.NO | Question.CANCEL);
        // Only Yes removes the attachments. The refresh below runs whatever the
        // answer.
        if (nResponse == Question.YES) {
            for (IAttachment att : atts) {
                // Removal goes through the parent's data object, one call per attachment, in
                // selection order.
                pnlParent.data.removeAttachment(att);
            }
        }
        
        pnlParent.refresh();        
  }
  
  /**
   * bColor true builds the color menu and false the category menu. The menu opens at the mouse
   * position on the clicked component, and with no selection it still opens, but empty.
   */
  public void showPopupMenu(boolean bColor, MouseEvent e) {
      IAttachment[] atts = pnlParent.getSelected();
      JPopupMenu popMenu = new JPopupMenu();      
      if ((atts == null) || (atts.length < 1))
          // pop up empty menu          
          ;
      else {
          try {
            // add default simple menu items to popup menu
            if (bColor) {
                // The light grey swatch stands for no color.
                ColorBlockIcon iconNone = new ColorBlockIcon(new Color(240, 240, 240));                             
                JMenuItem miColorNone = new JMenuItem("(none)", iconNone);
                // Codes are (category, color). -1 in the category slot means the category is not
                // used, and -2 in the color slot means reset. AttributeListener turns -2 into -1
                // before calling setColor.
                miColorNone.addActionListener( new AttributeListener(-1, -2) );
                popMenu.add(miColorNone);
                // Rows are read again on every open, so changes made in the settings dialog appear
                // the next time the menu opens.
                for (CHSC_ATTACHMENT_COLORS color :
                    CHSC_ATTACHMENT_COLORS.
                    getAllRows(pnlParent.data.getContext().getAnyConnection())) {                                
                    ColorBlockIcon icon = new ColorBlockIcon(
                            new Color(color.getColorValueR(), 
                                        color.getColorValueG(), 
                                        color.getColorValueB()));                 
                JMenuItem miColor = new JMenuItem(color.getColorName(), icon);
                // The category slot holds -1, so a click goes to setColor with this row's ID,
                // provided the ID is above 0.
                miColor.addActionListener(new AttributeListener(-1, 
                        color.getColorID()) );
                popMenu.add(miColor);
                }

            } else {
            JMenuItem miColorNone = new JMenuItem("(none)");
            // The mirror of the color case: -2 in the category slot resets the category to -1, and
            // the color slot is not consulted.
            miColorNone.addActionListener( new AttributeListener(-2, -1) );
            popMenu.add(miColorNone);
            for (CHSC_ATTACHMENT_CATEGORY category :
                CHSC_ATTACHMENT_CATEGORY.
                getAllRows(pnlParent.data.getContext().getAnyConnection())) {
                JMenuItem miCategory = new JMenuItem(category.getCategoryName());
                // The -1 color slot is never reached here, because a positive category ID takes
                // the category branch.
                miCategory.addActionListener(new AttributeListener(
                        category.getCategoryID(), -1) );
                popMenu.add(miCategory);
            }
          }

          } catch (Exception ex) {
              // If reading rows fails, the error is logged and the menu still opens with the items
              // added before the failure, at least "(none)".
              Debug.log(ex);
          }
      }

      popMenu.show(e.getComponent(), e.getX(), e.getY());      
  }
  
  /**
   * Called by AttributeListener with a color ID, or -1 for no color.
   */
  public void setColor(int nColor) {
        IAttachment[] atts = pnlParent.getSelected();
        if (atts == null || atts.length < 1) return;        
        
        String strChange = "";
        String strColor = "";
        try {
            // The name is only used in the prompt. If the lookup finds nothing or fails, the
            // prompt shows an empty color name, and the change can still be confirmed.
            CHSC_ATTACHMENT_COLORS color = 
                    CHSC_ATTACHMENT_COLORS.getColor(
                    pnlParent.data.getContext().getAnyConnection(), nColor);
            if (color != null) strColor = color.getColorName();
        } catch (Exception ex) {
            Debug.log(ex);
        }
        for (IAttachment att : atts) strChange += att.getDescription() + "\n";        
        
        int nResponse = Question.question(this, "Modify Attachments", 
                "Change the color of the following attachments to " + 
                strColor + "?\n" + strChange, Question.YES | Question.NO | Question.CANCEL);
        // Only Yes writes the change, and every other answer leaves the attachments as
        // they were. The parent is refreshed either way.
        if (nResponse == Question.YES) {
            for (IAttachment att : atts) {
                // The ID is set through an AttachmentAttributes built on the attachment. The
                // attachment itself is then passed to updateAttachment, one call per selected
                // attachment.
                AttachmentAttributes aa = new 
                        AttachmentAttributes(att);
                aa.setColorID(nColor);      
                pnlParent.data.updateAttachment(att);
            }
        }
        
        pnlParent.refresh();        
  }
  
    
  /**
   * Follows the same steps as setColor, but for categories. nCategory is a category ID, or -1 for
   * no category.
   */
  public void setCategory(int nCategory) {
        IAttachment[] atts = pnlParent.getSelected();
        if (atts == null || atts.length < 1) return;        
        
        String strChange = "";
        String strCategory = "";
        try {
            CHSC_ATTACHMENT_CATEGORY category =
                    CHSC_ATTACHMENT_CATEGORY.
                    getCategory(pnlParent.data.getContext().getAnyConnection(), 
                    nCategory);
            // An unknown ID or a failed lookup leaves the category name blank in the prompt.
            if (category != null) strCategory = category.getCategoryName();
        } catch (Exception ex) {
            Debug.log(ex);
        }
        for (IAttachment att : atts) strChange += att.getDescription() + "\n";        
        
        int nResponse = Question.question(this, "Modify Attachments", 
                "Change the category of the following attachments to " + 
                strCategory + "?\n" + strChange, Question.YES | Question.NO | Question.CANCEL);
        if (nResponse == Question.YES) {
            for (IAttachment att : atts) {
                AttachmentAttributes aa = new 
                        AttachmentAttributes(att);
                aa.setCategoryID(nCategory);
                pnlParent.data.updateAttachment(att);
            }
        }
        
        pnlParent.refresh();
  }  

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new JPopupMenu();
        miIconView = new JRadioButtonMenuItem();
        miDetailsView = new JRadioButtonMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        miClassicView = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        pnlLeft = new JPanel();
        jLabel1 = new JLabel();
        cmdPreferences = new JButton();
        cmdRefresh = new JButton();
        cmdSaveAs = new JButton();
        cmdDelete = new JButton();
        cmdSetCategory = new JButton();
        cmdSetColor = new JButton();
        cmdO4 = new JButton();
        chkMergeAttachments = new JCheckBox();
        jSeparator1 = new JSeparator();
        pnlButtons = new JPanel();
        lblShowing = new JLabel();
        lblFilters = new JLabel();
        pnlRight = new JPanel();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jTextField1 = new JTextField();
        jButton2 = new JButton();

        // Both view items share buttonGroup1, so selecting one clears the other. Icon View starts
        // selected, and setView moves the selection to match the parent.
        buttonGroup1.add(miIconView);
        miIconView.setSelected(true);
        miIconView.setText("Icon View");
        miIconView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miIconViewActionPerformed(evt);
            }
        });
        jPopupMenu1.add(miIconView);

        buttonGroup1.add(miDetailsView);
        miDetailsView.setText("Details View");
        miDetailsView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miDetailsViewActionPerformed(evt);
            }
        });
        jPopupMenu1.add(miDetailsView);
        jPopupMenu1.add(jSeparator2);

        // Classic View is a plain item outside the group, and setup hides it.
        miClassicView.setText("Classic View");
        miClassicView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miClassicViewActionPerformed(evt);
            }
        });
        jPopupMenu1.add(miClassicView);

        setLayout(new BorderLayout());

        pnlLeft.setPreferredSize(new Dimension(250, 50));
        pnlLeft.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));

        // The blue "View" label acts as a link: hovering sets a hand cursor, and a click opens the
        // view menu.
        jLabel1.setForeground(new Color(51, 51, 255));
        jLabel1.setText("View");
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jLabel1MouseEntered(evt);
            }
        });
        pnlLeft.add(jLabel1);

        cmdPreferences.setToolTipText("Preferences and Settings");
        cmdPreferences.setAutoscrolls(true);
        cmdPreferences.setContentAreaFilled(false);
        cmdPreferences.setMaximumSize(new Dimension(20, 20));
        cmdPreferences.setMinimumSize(new Dimension(20, 20));
        cmdPreferences.setPreferredSize(new Dimension(24, 24));
        cmdPreferences.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdPreferencesActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdPreferences);

        cmdRefresh.setToolTipText("Refresh view");
        cmdRefresh.setContentAreaFilled(false);
        cmdRefresh.setMaximumSize(new Dimension(20, 20));
        cmdRefresh.setMinimumSize(new Dimension(20, 20));
        cmdRefresh.setPreferredSize(new Dimension(24, 24));
        cmdRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdRefreshActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdRefresh);

        cmdSaveAs.setToolTipText("Save attachment(s) as");
        cmdSaveAs.setContentAreaFilled(false);
        cmdSaveAs.setMaximumSize(new Dimension(20, 20));
        cmdSaveAs.setMinimumSize(new Dimension(20, 20));
        cmdSaveAs.setPreferredSize(new Dimension(24, 24));
        cmdSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdSaveAsActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdSaveAs);

        cmdDelete.setToolTipText("Delete attachment(s)");
        cmdDelete.setContentAreaFilled(false);
        cmdDelete.setMaximumSize(new Dimension(20, 20));
        cmdDelete.setMinimumSize(new Dimension(20, 20));
        cmdDelete.setPreferredSize(new Dimension(24, 24));
        cmdDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDeleteActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdDelete);

        cmdSetCategory.setToolTipText("Change Category");
        cmdSetCategory.setContentAreaFilled(false);
        cmdSetCategory.setMaximumSize(new Dimension(20, 20));
        cmdSetCategory.setMinimumSize(new Dimension(20, 20));
        cmdSetCategory.setPreferredSize(new Dimension(24, 24));
        // Category and color open their menus from mouseClicked rather than an action, so the menu
        // can appear at the click point carried by the mouse event.
        cmdSetCategory.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                cmdSetCategoryMouseClicked(evt);
            }
        });
        pnlLeft.add(cmdSetCategory);

        cmdSetColor.setToolTipText("Change Color");
        cmdSetColor.setContentAreaFilled(false);
        cmdSetColor.setMaximumSize(new Dimension(20, 20));
        cmdSetColor.setMinimumSize(new Dimension(20, 20));
        cmdSetColor.setPreferredSize(new Dimension(24, 24));
        cmdSetColor.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                cmdSetColorMouseClicked(evt);
            }
        });
        cmdSetColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdSetColorActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdSetColor);

        cmdO4.setToolTipText("Edit in O4");
        cmdO4.setContentAreaFilled(false);
        cmdO4.setMaximumSize(new Dimension(20, 20));
        cmdO4.setMinimumSize(new Dimension(20, 20));
        cmdO4.setPreferredSize(new Dimension(24, 24));
        cmdO4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdO4ActionPerformed(evt);
            }
        });
        pnlLeft.add(cmdO4);

        chkMergeAttachments.setText("Group Similar");
        chkMergeAttachments.setToolTipText("Merge like attachments into threads");
        chkMergeAttachments.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMergeAttachmentsActionPerformed(evt);
            }
        });
        pnlLeft.add(chkMergeAttachments);

        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        jSeparator1.setMinimumSize(new Dimension(1, 20));
        jSeparator1.setPreferredSize(new Dimension(1, 20));
        pnlLeft.add(jSeparator1);

        pnlButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnlLeft.add(pnlButtons);

        lblShowing.setText("Showing:");
        pnlLeft.add(lblShowing);

        lblFilters.setForeground(new Color(204, 0, 0));
        pnlLeft.add(lblFilters);

        // The left panel takes the centre of the BorderLayout and so takes the width left over,
        // while the search area sits at the east edge at its preferred width.
        add(pnlLeft, BorderLayout.CENTER);

        pnlRight.setPreferredSize(new Dimension(200, 50));
        pnlRight.setRequestFocusEnabled(false);
        pnlRight.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        // jPanel2 is the slot setLoading fills with the progress bar, placed to the left of the
        // search box.
        pnlRight.add(jPanel2);

        jPanel1.setPreferredSize(new Dimension(180, 30));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        jTextField1.setFont(new Font("Tahoma", Font.ITALIC, 11));
        jTextField1.setForeground(Color.gray);
        // Same text as DEFAULT_TEXT, so the field starts in the placeholder state.
        jTextField1.setText("  Quick Search");
        jTextField1.setPreferredSize(new Dimension(150, 21));
        // The focus handlers swap the placeholder in and out, and run the search when focus
        // leaves.
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextField1FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField1);

        jButton2.setIcon(Icon.getIcon(24, "o5:binoculars"));
        jButton2.setPreferredSize(new Dimension(20, 20));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2);

        pnlRight.add(jPanel1);

        add(pnlRight, BorderLayout.EAST);
    }// </editor-fold>//GEN-END:initComponents

  private void jLabel1MouseEntered(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseEntered
    Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
    jLabel1.setCursor(cursor);
  }//GEN-LAST:event_jLabel1MouseEntered

  private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
    // The menu opens at the click point inside the label.
    jPopupMenu1.show(jLabel1, evt.getX(), evt.getY());    
  }//GEN-LAST:event_jLabel1MouseClicked

  private void miIconViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_miIconViewActionPerformed
    // Each view item sets the parent's view code and then refreshes the parent.
    pnlParent.setViewPanel(AttachmentsPanel.VIEW_ICON);
    pnlParent.refresh();
  }//GEN-LAST:event_miIconViewActionPerformed

  private void miDetailsViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_miDetailsViewActionPerformed
    pnlParent.setViewPanel(AttachmentsPanel.VIEW_DETAILS);
    pnlParent.refresh();
  }//GEN-LAST:event_miDetailsViewActionPerformed

  private void miClassicViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_miClassicViewActionPerformed
    pnlParent.setViewPanel(AttachmentsPanel.VIEW_CLASSIC);
    pnlParent.refresh();    
  }//GEN-LAST:event_miClassicViewActionPerformed

  private void cmdPreferencesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdPreferencesActionPerformed
    // The view's column preferences, and the attachment categories, colours and rules for a user
    // who may set categories and colours
    JPopupMenu popMenu = new JPopupMenu();
    JMenuItem miColumns = new JMenuItem("Column Preferences...");
    miColumns.addActionListener(e -> pnlParent.showPreferences());
    popMenu.add(miColumns);
    JMenuItem miSettings = new JMenuItem("Categories, Colors and Rules...");
    miSettings.addActionListener(e -> AttachmentsConfiguration.activate(pnlParent.data.getContext(), pnlParent));
    // The settings item is always listed but is disabled without the update right, while column
    // preferences stay available to everyone.
    miSettings.setEnabled(pnlParent.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeUpdate));
    popMenu.add(miSettings);
    // Opens just below the button's lower edge.
    popMenu.show(cmdPreferences, 0, cmdPreferences.getHeight());
  }//GEN-LAST:event_cmdPreferencesActionPerformed

  private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    search();
  }//GEN-LAST:event_jButton2ActionPerformed

  private void jTextField1FocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusGained
    // Clears only the placeholder, so text the user already typed is kept when focus returns.
    if (jTextField1.getText().equals(DEFAULT_TEXT)) setSearchField(false);
  }//GEN-LAST:event_jTextField1FocusGained

  private void cmdRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdRefreshActionPerformed
    // Data is reloaded before the refresh so the redraw works from the reloaded model.
    pnlParent.reloadDataModel();
    pnlParent.refresh();
  }//GEN-LAST:event_cmdRefreshActionPerformed

  private void cmdDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDeleteActionPerformed
    delete();
  }//GEN-LAST:event_cmdDeleteActionPerformed

  private void cmdSetCategoryMouseClicked(MouseEvent evt) {//GEN-FIRST:event_cmdSetCategoryMouseClicked
    // The menu opens from a mouse listener, and a disabled JButton still receives mouse clicks, so
    // this check keeps a button that setup turned off inert.
    if (!cmdSetCategory.isEnabled()) return;
    showPopupMenu(false, evt);
  }//GEN-LAST:event_cmdSetCategoryMouseClicked

  private void cmdSetColorMouseClicked(MouseEvent evt) {//GEN-FIRST:event_cmdSetColorMouseClicked
    if (!cmdSetColor.isEnabled()) return;
    showPopupMenu(true, evt);
  }//GEN-LAST:event_cmdSetColorMouseClicked

  private void chkMergeAttachmentsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkMergeAttachmentsActionPerformed
    // Saved under the key setup reads into the check box, so the choice is restored the next time
    // setup runs.
    Preferences.set("attachments.MergeAttachment", chkMergeAttachments.isSelected());
    pnlParent.refresh();
  }//GEN-LAST:event_chkMergeAttachmentsActionPerformed

  private void jTextField1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
  }//GEN-LAST:event_jTextField1ActionPerformed

  private void jTextField1FocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
    // Blank or whitespace-only text restores the placeholder, which also searches with null. Any
    // other text is searched as typed.
    if (jTextField1.getText().trim().length() == 0) setSearchField(true);
    else search();
  }//GEN-LAST:event_jTextField1FocusLost

  private void cmdSaveAsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdSaveAsActionPerformed
    saveAs();
  }//GEN-LAST:event_cmdSaveAsActionPerformed

  private void cmdSetColorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdSetColorActionPerformed
  }//GEN-LAST:event_cmdSetColorActionPerformed

  private void cmdO4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdO4ActionPerformed
        IAttachment[] atts = pnlParent.getSelected();
        // Works on exactly one selected attachment. None, or several, do nothing.
        if (atts == null || atts.length != 1) return;

        IAttachment att = atts[0];
        // Parent types other than quotes and projects fall through without any action.
        switch (att.getParentType()){
            case DBObjectNavigator.TYPE_QUOTE:
            case DBObjectNavigator.TYPE_PROJECT:{
                // The transaction context is closed when the block ends, after the editor dialog
                // and the shortcut handling have finished. Parent types other than quote and
                // project never reach it.
                try (UserContext context = pnlParent.data.getContext().startTransaction();){
                    File fileOriginal = att.getAttachmentFile(context.getAnyConnection());
                    // A null result means the editor gave back no file, and nothing further
                    // happens.
                    File fileNew = Editor_dialog.activate(this, fileOriginal);
                    // The identity test passes null when the editor returns the very File object
                    // it was given. Only a different File object is handed on as the new file.
                    if (fileNew != null)
                        O4ShortCuts.activate(this, pnlParent.data.getContext(), 
                             pnlParent.data.getFactory(), att,
                             fileNew == fileOriginal?null:fileNew);
                }catch (Exception ex) {norian.util.Debug.getInstance().log(ex);}
            }
        }

  }//GEN-LAST:event_cmdO4ActionPerformed
    
  // -- AttributeListener
  private class AttributeListener implements ActionListener {
      /**
       * In both fields a positive value is a row ID, -2 means reset to none, and -1 means the slot
       * is not used by this menu item.
       */
      private int nColor;
      private int nCategory;
      
      /**
       * The category comes first in the arguments, and each menu item passes -1 for the slot it
       * does not use.
       */
      public AttributeListener(int nCategory, int nColor) {
          this.nCategory = nCategory;
          this.nColor = nColor;
      }
      
      /**
       * The category is checked first. For example, (-2, -1) calls setCategory(-1), (-1, 7) calls
       * setColor(7), and (-1, 0) does nothing.
       */
      public void actionPerformed(ActionEvent e) {
          if ((nCategory > 0) || (nCategory == -2)) {
              // -2 is turned into -1, the value setCategory and setColor take for none.
              if (nCategory == -2) 
                  nCategory = -1; // special hack for resetting to no category
              setCategory(nCategory);
          } else {
            if ((nColor > 0) || (nColor == -2)) {
                if (nColor == -2) 
                    nColor = -1; // special hack for resetting to no color
                setColor(nColor);
            }
          }
      }
  }
    
}
