/*
 * Shows an About dialog with two tabs: a fixed panel of labels built by initComponents, and a
 * read-only text area that init fills with a system report. Both constructors run initComponents
 * before init, because init writes into labels and the text area that initComponents creates. The
 * report gathers login and release details, JVM memory and sorted system properties, the last
 * database connection, existence checks on several library files through getFile and describeFile,
 * and the registered specialization, plug-ins, event listeners and per-manufacturer
 * specializations. Pressing either link label opens its own text as a web address.
 */
package ingen.oasis.core;

import ingen.oasis.core.jvm.OASISJVM;

import ixraren.chs.DBLogin;
import ixraren.chs.Help;
import ixraren.chs.oasis.Plugin;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.EventListener;
import ixraren.sql.RawConnect;
import ixraren.swing.GUI;
import ixraren.util.Hashtable;
import ixraren.util.Internet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 *  Information about the system and database.
 *
 */


public class AboutBox extends JDialog {
  /**
   * Shared hand cursor, set in init on the two link labels so they read as clickable.
   */
  Cursor csrHand = new Cursor(Cursor.HAND_CURSOR);

/** Launch an About dialog.
 */

public static void activate(Component cmp) {
  // box stays null when cmp sits in neither a dialog nor a frame, and then nothing is shown; an
  // owning dialog is checked before an owning frame, so it wins when both exist.
  AboutBox box=null;
       if (GUI.locateJDialog(cmp) != null)
    box = new AboutBox(GUI.locateJDialog(cmp));
  else if (GUI.locateJFrame(cmp) != null)
    box = new AboutBox(GUI.locateJFrame(cmp));

  if (box != null) {
    // Centering runs after construction, by which time init has already applied the 640 by 480
    // size, so the position is computed from the final size.
    GUI.centerWindowOnWindow(box, cmp);
    box.setVisible(true); }}

public AboutBox(JFrame parent) {
  super(parent);

  // Order matters: init sets text and cursors on fields that are null until initComponents assigns
  // them.
  initComponents();
  init();
  }

public AboutBox(JDialog parent) {
  super(parent);

  // Same required order as the frame constructor: components first, then their contents.
  initComponents();
  init(); }
/**
 *  Call after components are setup by IDE.
 */

void init() {
  // Overrides the size chosen by pack at the end of initComponents.
  setSize(640, 480);

  lblSupport.setCursor(csrHand);
  lblWeb.setCursor(csrHand);

  // Only the release and licensed-to labels change at runtime; the version label keeps its
  // design-time text.
  lblRelease.setText(DBLogin.getRelease());
  String licensedTo = DBLogin.getLicensedTo();
  // When getLicensedTo returns null the label keeps its design-time text, while the report below
  // still appends the value and prints null in that case.
  if(licensedTo != null) {
    lblLicensedTo.setText(licensedTo);
  }
  
  //###$#  Populate JVM information
  StringBuffer sb = new StringBuffer();
  sb.append("OASIS Version:\n");
  sb.append("  Licensed To: " + DBLogin.getLicensedTo() + "\n");
  sb.append("  Version: " + DBLogin.getVersion() + "\n");
  sb.append("  Release: " + DBLogin.getRelease() + "\n");
  sb.append("  Install Version: " + OASISJVM.getInstance().getInstallation().getRelease() + "\n");


  sb.append("\n\nJava JVM information:\n");
  // Both figures are raw byte counts read at the moment the dialog is built.
  sb.append("  Total Mem: " + Runtime.getRuntime().totalMemory() + "\n");
  sb.append("  Free Mem: " + Runtime.getRuntime().freeMemory() + "\n");

  Properties prefs = System.getProperties();
  // Keys are sorted first so properties print in a stable alphabetical order; each value is then
  // read back from the same Properties object.
  String[] strs = Hashtable.getAndSortKeys(prefs);
  for (int nIndex = 0; nIndex<strs.length; nIndex++)
    sb.append("  " + strs[nIndex] + ":  " + prefs.get(strs[nIndex] ) + "\n");

  //DB tool kit components
  sb.append("\n\nDatabase components:\n");
  // Reports the server kind, name and port of the most recent connection RawConnect recorded, not
  // necessarily one that is still open.
  sb.append("  Kind: " + RawConnect.getLastServerKind() + "  Server: " + RawConnect.getLastServer() + "  PORT: " + RawConnect.getLastPort() + "\n");
	// Each getFile call adds two lines: one for the bare name, which File resolves against the
	// working directory, and one for the same name under the Windows system32 folder.
	sb.append(getFile("dbjodbc9.dll"));
	sb.append(getFile("dblgen9.dll"));
  sb.append(getFile("dbodbc9.dll"));
	sb.append(getFile("jodbc.jar"));
  sb.append(getFile("mljodbc9.dll"));
  sb.append(getFile("dbcon9.dll"));
  sb.append(getFile("jconn2.dll"));
  sb.append(getFile("jconn3.dll"));

  sb.append("\n\nApplication Specialization\n");
  sb.append("  Kind: " + Specialization.getApplication().getReleaseTag() + "\n");
  sb.append("  Class: " + Specialization.getApplication().getClass().getName() + "\n");

  sb.append("\n\nPlug ins - Custom GUI code\n");  
  for (Plugin plug : Plugin.getAllPlugins())
    sb.append("  " + plug.getName() + "  V:" + plug.getVersion() + "  C:" + plug.getClass().getName() + "\n");

  sb.append("\n\nEvent Listeners - Custom GUI code\n");
 for (EventListener ev : Broadcaster.getAll())
   sb.append("  " + ev.getClass() + "\n");

  sb.append("\n\nManufacturer Specializations - Manufacturer integration code\n");     
  // For each manufacturer specialization, the plug-in, quote and order lookups may each return
  // null, and a null result just drops that indented line.
  for (ixraren.chs.supervisor.Specialization spec : ixraren.chs.supervisor.Specialization.getAllSpecializations()) {
    sb.append("  " + spec.getName() + "  C: " + spec.getClass().getName() + "\n");
    ingen.oasis.interapp.plu.Specialization specPLU = ingen.oasis.interapp.plu.Specialization.get(spec);
    if (specPLU != null) 
      sb.append("    PLU:   " + specPLU.getClass().getName()  + "\n");

    ixraren.chs.quotes.Specialization specQuote = ixraren.chs.quotes.Specialization.get(spec);
    if (specQuote != null)
      sb.append("    Quote: " + specQuote.getClass().getName() + "\n");

    ixraren.chs.orders.Specialization specOrder = ixraren.chs.orders.Specialization.get(spec);
    if (specOrder != null)
      sb.append("    Order: " + specOrder.getClass().getName() + "\n"); }     
  //###$# List default specializations.  Need to add all defaults here
  sb.append("\n\nDefault Specializations - integration code\n");
  sb.append("  PLU:   " + ingen.oasis.interapp.plu.Specialization.getDefault().getClass().getName() + "\n");
  sb.append("  Order: " + ixraren.chs.orders.Specialization.getDefault().getClass().getName() + "\n");

	// Moving the caret to 0 after setText makes the report open at its first line instead of
	// wherever setText left the caret.
	txt.setText(sb.toString());
	txt.setCaretPosition(0); }
/**
 *  Describe the file both as given and in the Windows system32 folder.
 */

public static String getFile(String strFile) {
	// Example: getFile("a.dll") with only the system32 copy present yields "  File: a.dll    Does
	// not exist." then a newline, then "  File: c:\windows\system32\a.dll    Size: ..." then a
	// newline.
	return describeFile(strFile) + "\n" + describeFile("c:\\windows\\system32\\" + strFile) + "\n"; }
/**
 * Describe whether the file exists, and its size and modification time.
 */

public static String describeFile(String strFile) {
  // Any exception raised while checking the file, such as a security exception from exists, is
  // appended as text rather than thrown, so one bad entry cannot stop the whole report.
  String result = "  File: " + strFile + "    ";
  try {
    File file = new File(strFile);
    if (!file.exists())
      result += "Does not exist.";
    else
      result += "Size: " + file.length() + "    Modified: " + file.lastModified(); }
  catch (Exception ex) { result += ex.toString(); }

  return result; }
/**
 *  Open the clicked label's text as a web address.
 */

void navigateTo(MouseEvent evt) {
  // The cast requires the event source to be a JLabel, so this handler only suits label mouse
  // listeners.
  JLabel lbl = (JLabel)evt.getSource();
  String text = lbl.getText();
  // The label must hold a bare host and path because the scheme is prepended here; text that
  // already starts with a scheme would end up with two.
  Internet.surfURL("http://" + text); }
//$#$# Generated Code
private void initComponents() {//GEN-BEGIN:initComponents
      jPanel2 = new JPanel();
      cmdOk = new JButton();
      cmdTechnologies = new JButton();
      jTabbedPane1 = new JTabbedPane();
      jPanel1 = new JPanel();
      lblRelease = new JLabel();
      lblVersion = new JLabel();
      copyright = new JLabel();
      jLabel2 = new JLabel();
      jLabel3 = new JLabel();
      jLabel4 = new JLabel();
      lblWeb = new JLabel();
      lblSupport = new JLabel();
      jLabel7 = new JLabel();
      jLabel8 = new JLabel();
      jLabel9 = new JLabel();
      jLabel10 = new JLabel();
      lblLicensedTo = new JLabel();
      lblImage = new JLabel();
      jPanel3 = new JPanel();
      jLabel1 = new JLabel();
      jScrollPane1 = new JScrollPane();
      txt = new JTextArea();

      // Closing the window releases it the same way the Ok button's dispose does.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("About");
      jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

      cmdOk.setText("Ok");
      cmdOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                  cmdOkActionPerformed(evt);
            }
      });

      jPanel2.add(cmdOk);

      cmdTechnologies.setText("Technologies used in OASIS");
      cmdTechnologies.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                  cmdTechnologiesActionPerformed(evt);
            }
      });

      jPanel2.add(cmdTechnologies);

      getContentPane().add(jPanel2, BorderLayout.SOUTH);

      jPanel1.setBackground(new Color(255, 255, 255));
      // With no layout manager, every component on this panel is placed by its absolute setBounds
      // call, so moving or resizing one means editing its numbers by hand.
      jPanel1.setLayout(null);

      lblRelease.setFont(new Font("Tahoma", Font.BOLD, 24));
      // Design-time text only; init overwrites it with the release string.
      lblRelease.setText("W###$# [X]");
      jPanel1.add(lblRelease);
      lblRelease.setBounds(20, 140, 320, 50);

      lblVersion.setFont(new Font("Tahoma", Font.PLAIN, 14));
      lblVersion.setText("Version: 2.7.0");
      jPanel1.add(lblVersion);
      lblVersion.setBounds(20, 120, 320, 40);

      copyright.setFont(new Font("Tahoma", Font.PLAIN, 14));
      copyright.setText("Copyright 2001-2025 by Acme Labs");
      jPanel1.add(copyright);
      copyright.setBounds(230, 110, 320, 40);

      jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 12));
      jLabel2.setText("E-Mail:  support@vendor.example");
      jPanel1.add(jLabel2);
      jLabel2.setBounds(240, 160, 300, 40);

      jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
      jLabel3.setText("Company Information:");
      jPanel1.add(jLabel3);
      jLabel3.setBounds(230, 210, 300, 40);

      jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 12));
      jLabel4.setText("Acme Labs");
      jPanel1.add(jLabel4);
      jLabel4.setBounds(240, 225, 300, 40);

      lblWeb.setFont(new Font("Tahoma", Font.BOLD, 12));
      lblWeb.setForeground(new Color(0, 51, 255));
      lblWeb.setText("www.vendor.example");
      // Pressing, not a full click, is enough to open the address.
      lblWeb.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                  lblWebMousePressed(evt);
            }
      });

      jPanel1.add(lblWeb);
      lblWeb.setBounds(240, 270, 300, 40);

      lblSupport.setFont(new Font("Tahoma", Font.BOLD, 12));
      lblSupport.setForeground(new Color(0, 51, 255));
      lblSupport.setText("support.vendor.example/hc/en-us");
      lblSupport.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                  // Routes to the same navigateTo as the web label, so both labels behave
                  // identically.
                  lblSupportnavigateTo(evt);
            }
      });

      jPanel1.add(lblSupport);
      lblSupport.setBounds(240, 180, 300, 30);

      jLabel7.setFont(new Font("Tahoma", Font.BOLD, 12));
      jLabel7.setText("Support Information:");
      jPanel1.add(jLabel7);
      jLabel7.setBounds(230, 130, 300, 40);

      jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 12));
      jLabel8.setText("Phone: (555) 555-0100");
      jPanel1.add(jLabel8);
      jLabel8.setBounds(240, 145, 300, 40);

      jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 12));
      jLabel9.setText("100 Example Street");
      jPanel1.add(jLabel9);
      jLabel9.setBounds(240, 240, 300, 40);

      jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 12));
      jLabel10.setText("Springfield XX, 00000");
      jPanel1.add(jLabel10);
      jLabel10.setBounds(240, 255, 300, 40);

      lblLicensedTo.setFont(new Font("Tahoma", Font.BOLD, 24));
      // Design-time text; init replaces it only when a licensed-to value exists.
      lblLicensedTo.setText("Licensed To:");
      jPanel1.add(lblLicensedTo);
      lblLicensedTo.setBounds(20, 5, 490, 30);

      // The logo is loaded from the classpath by absolute resource path, so it must be packaged at
      // that location.
      lblImage.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/oasis_logo.png")));
      jPanel1.add(lblImage);
      lblImage.setBounds(20, 30, 340, 100);

      jTabbedPane1.addTab("About", jPanel1);

      jPanel3.setLayout(new BorderLayout());

      jLabel1.setText("System and related support information");
      jPanel3.add(jLabel1, BorderLayout.PAGE_START);

      txt.setColumns(20);
      // Read-only so the report can be selected and copied but not edited.
      txt.setEditable(false);
      txt.setRows(5);
      jScrollPane1.setViewportView(txt);

      jPanel3.add(jScrollPane1, BorderLayout.CENTER);

      jTabbedPane1.addTab("Support Information", jPanel3);

      getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

      // pack sizes the dialog from the components' preferred sizes, but init's setSize then
      // replaces that size.
      pack();
}//GEN-END:initComponents

    private void lblSupportnavigateTo(MouseEvent evt) {//GEN-FIRST:event_lblSupportnavigateTo
      navigateTo(evt); }//GEN-LAST:event_lblSupportnavigateTo

    private void cmdOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
      // Closes and releases the dialog; nothing else holds state that needs saving.
      dispose(); }//GEN-LAST:event_cmdOkActionPerformed

    private void cmdTechnologiesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdTechnologiesActionPerformed
      // Opens a help topic by its key rather than a fixed page.
      Help.showHelp(this, "W489"); }//GEN-LAST:event_cmdTechnologiesActionPerformed

    private void lblWebMousePressed(MouseEvent evt) {//GEN-FIRST:event_lblWebMousePressed
      navigateTo(evt); }//GEN-LAST:event_lblWebMousePressed



   /**
    * All component fields are assigned only in initComponents and remain null until it runs.
    */
   private JButton cmdOk;
    private JButton cmdTechnologies;
    private JLabel copyright;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JLabel lblImage;
    private JLabel lblLicensedTo;
    private JLabel lblRelease;
    private JLabel lblSupport;
    private JLabel lblVersion;
    private JLabel lblWeb;
    private JTextArea txt;
}
