/*
 * Builds the Help menu that goes at the end of a frame's menu bar, after first appending every
 * plugin's custom menu, so Help always ends up last. The static addHelpMenus entry points create
 * one HelpMenu per menu bar and set its component before adding the items. That instance is the
 * only listener for all of its items, and actionPerformed tells them apart by event source. The
 * component, screen name and WasSelected stored here are what the help, ticket and logging dialogs
 * receive.
 */
package ixraren.chs;

import ingen.oasis.core.AboutBox;
import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.logging.LoggerDialog;
import ingen.oasis.core.optimizer.OASISOptimizer_dialog;
import ingen.support.UserIdentity;
import ingen.support.Version;

import ixraren.chs.oasis.ManualOpenTicket;
import ixraren.chs.oasis.Plugin;
import ixraren.chs.software.VersionNotes;
import ixraren.chs.specialization.WasSelected;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Help menu added to the end of a menu bar
 */
public class HelpMenu implements ActionListener
{
  /**
   * Target passed to Help.showHelp for the Front Window item; the URL overload of addHelpMenus
   * stores a help address here instead of a screen name.
   */
  String strScreenName;
  String strFeatureName;
  Component cmp;
  /**
   * May stay null; it is handed as is to the ticket and logging dialogs.
   */
  WasSelected ws = null;

  JMenu menuHelp = new JMenu();
  JMenuItem miFrontWindow = new JMenuItem();
  JMenuItem miIndex = new JMenuItem();
  JMenuItem miAbout = new JMenuItem();
  JMenuItem miOpenTicket = new JMenuItem();
  JMenuItem miSupportMessages = new JMenuItem();
  JMenuItem miReleaseNotes = new JMenuItem();
  JMenuItem miOptimize = new JMenuItem();
  JMenuItem miLogging = new JMenuItem();

  public HelpMenu(WasSelected ws, String strScreenName, String strFeatureName)
  {
    this.ws = ws;
    this.strScreenName = strScreenName;
    this.strFeatureName = strFeatureName;
  }

  /**
   * The ws argument given here takes precedence; the component is used only when ws is null and
   * the component implements WasSelected.
   */
  public static void addHelpMenus(Component cmp, JMenuBar mbar, WasSelected ws, String strScreenName,
    String strFeatureName)
  {
    Plugin[] plugins = Plugin.getAllPlugins();
    for(int nIndex = 0; nIndex < plugins.length; nIndex++)
    {
      JMenu menuCustom = plugins[nIndex].getCustomMenu(cmp);
      if(menuCustom != null)
        mbar.add(menuCustom);
    }
    if(ws == null && cmp instanceof WasSelected)
      ws = (WasSelected)cmp;
    HelpMenu hm = new HelpMenu(ws, strScreenName, strFeatureName);
    // The component is set after construction, but before any item exists that could fire, so
    // every action sees a non-null parent when one was passed.
    hm.cmp = cmp;
    hm.addHelpMenu(mbar);
  }

  public static void addHelpMenus(Component cmp, JMenuBar mbar)
  {
    addHelpMenus(cmp, null, mbar);
  }

  /**
   * Unlike the other entry point, ws here always comes from the component itself.
   */
  public static void addHelpMenus(Component cmp, String strHelpURL, JMenuBar mbar)
  {
    Plugin[] plugins = Plugin.getAllPlugins();
    for(int nIndex = 0; nIndex < plugins.length; nIndex++)
    {
      JMenu menuCustom = plugins[nIndex].getCustomMenu(cmp);
      if(menuCustom != null)
        mbar.add(menuCustom);
    }
    WasSelected ws = null;
    if(cmp instanceof WasSelected)
      ws = (WasSelected)cmp;
    // A null address falls back to the same support category page that the Index item opens.
    if(strHelpURL == null)
      strHelpURL = "https://support.vendor.example/hc/en-us/categories/360001652432";
    HelpMenu hm = new HelpMenu(ws, strHelpURL, null);
    hm.cmp = cmp;
    hm.addHelpMenu(mbar);
  }

  void addHelpMenu(JMenuBar mbar)
  {
    menuHelp.setText("Help");
    mbar.add(menuHelp);

    miFrontWindow.setText("Front Window");
    // The icon grows with the main font adjustment, so an adjustment of 4 gives a 28-pixel icon.
    miFrontWindow.setIcon(norian.swing.images.Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:help"));
    // F1 with no modifiers, fired on key press because the release flag is false.
    miFrontWindow.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
    menuHelp.add(miFrontWindow);
    miFrontWindow.addActionListener(this);

    miIndex.setText("Index");
    menuHelp.add(miIndex);
    miIndex.addActionListener(this);

    menuHelp.addSeparator();

    miOpenTicket.setText("Open Ticket");
    menuHelp.add(miOpenTicket);
    miOpenTicket.addActionListener(this);

    miSupportMessages.setText("Support Messages");
    menuHelp.add(miSupportMessages);
    miSupportMessages.addActionListener(this);

    miOptimize.setText("Optimize OASIS!");
    menuHelp.add(miOptimize);
    miOptimize.addActionListener(this);

    menuHelp.addSeparator();

    miReleaseNotes.setText("Release Notes");
    menuHelp.add(miReleaseNotes);
    miReleaseNotes.addActionListener(this);

    miLogging.setText("System Logs");
    menuHelp.add(miLogging);
    miLogging.addActionListener(this);

    miAbout.setText("About");
    menuHelp.add(miAbout);
    miAbout.addActionListener(this);
  }

  /**
   * Dispatches on event source identity; only the items added in addHelpMenu are registered, so an
   * unmatched source does nothing.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == miFrontWindow)
      Help.showHelp(cmp, strScreenName);
    else if (e.getSource() == miIndex)
      Help.showHelp(cmp, "https://support.vendor.example/hc/en-us/categories/360001652432");
    else if (e.getSource() == miAbout)
      AboutBox.activate(cmp);
    else if (e.getSource() == miOpenTicket)
      ManualOpenTicket.activate(cmp, ws);
    else if (e.getSource() == miSupportMessages)
    {
      try
      {
        UserIdentity ui = new UserIdentity(UserLogin.getContext());
        String str = Version.getCurrentVersionNotes(ui);
        // A blank reply or the literal "none" counts as no messages; otherwise the text is stored
        // under WS_VERSION_NOTES before it is shown.
        if(!StringExtras.isBlankNULL(str) && !str.equals("none"))
        {
          Preferences.set("WS_VERSION_NOTES", str);
          VersionNotes.activate(cmp, str);
        }
        else
          Message.msg(cmp, "No messages",
            "No OASIS support messages available at this time.");
      }
      catch(Exception ex) {Debug.log(ex);}
    }
    else if (e.getSource() == miReleaseNotes)
    {
      String strRelease = DBLogin.getRelease();
      // Keeps the release text before its first space, so "7.2 build 15" becomes the page anchor
      // "7.2".
      strRelease = strRelease.substring(0, strRelease.indexOf(" "));
      Internet.surfURL("http://www.vendor.example/MainSite/releases.jsp#" + strRelease);
    }
    else if (e.getSource() == miLogging)
      LoggerDialog.activate(UserLogin.getContext(), cmp, ws);
    else if (e.getSource() == miOptimize)
      OASISOptimizer_dialog.activate(cmp);
  }
}
