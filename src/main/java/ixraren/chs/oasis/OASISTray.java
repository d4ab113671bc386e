/*
 * Puts a system tray icon with a quote popup menu on screen and uses it for balloon messages. init
 * builds the single instance only when the OASIS_TRAY preference (default true) is set and the app
 * runs with a GUI. It then clears bDoInit whatever the outcome, so later calls return at once.
 * showInformation and showError call init lazily and display through the shared TrayIcon, doing
 * nothing when no instance exists.
 */
package ixraren.chs.oasis;

import ingen.oasis.images.Icon;
import ingen.oasis.interapp.quotes.QuoteEditor;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

public class OASISTray
{
	static OASISTray	singleton = null;
	/**
	 * Evaluated once when the class loads and cleared by init, so tray setup is attempted at most
	 * one time.
	 */
	static boolean		bDoInit = Preferences.get("OASIS_TRAY", true) && DBLogin.isGUI();

	SystemTray	tray;
	TrayIcon	ti = null;
	
	PopupMenu	popup = new PopupMenu();
	
	MenuItem	miNewProject = new MenuItem();
	MenuItem	miNewProjectQuote = new MenuItem();
	MenuItem	miNewDailyQuote = new MenuItem();
	
	public static void init()
	{
		if(bDoInit == false)
			return;
		try
		{
			singleton = new OASISTray();
			// The constructor catches its own exceptions and leaves ti null, and such an instance
			// is dropped so callers see no tray.
			if(singleton.ti == null)
				singleton = null;
		}
		catch(Throwable ex)
		{
			Debug.log("Could not load tray icons.");
			bDoInit = false;
		}
		bDoInit = false;
	}
	
	public static void showInformation(String strSubject, String strMessage)
	{
		init();
		if(singleton == null)
			return;
		if(singleton.ti == null)
			return;
		singleton.ti.displayMessage(strSubject, strMessage, TrayIcon.MessageType.INFO);
	}
		
	public static void showError(String strSubject, String strMessage)
	{
		init();
		if(singleton == null)
			return;
		// ti is not rechecked here because init already drops any instance whose icon is null.
		singleton.ti.displayMessage(strSubject, strMessage, TrayIcon.MessageType.ERROR);
	}
	
	private OASISTray()
	{
		tray = SystemTray.getSystemTray();
		try
		{
			jbInit();

			System.setProperty("javax.swing.adjustPopupLocationToFit", "false");
			ImageIcon ii = Icon.getIcon(24, "o5a:OASISO");
			ti = new TrayIcon(ii.getImage(), "OASIS - Example Vendor");
			ti.setImageAutoSize(true);
			ti.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
					}
				});
			ti.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
					}
				});
			tray.add(ti);
			ti.setPopupMenu(popup);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Labels the three quote menu items and wires each one to open the matching QuoteEditor action
	 * on an application frame. It then adds them to the popup, followed by a separator.
	 */
	private void jbInit() throws Exception
	{
		miNewProject.setLabel("New Project");
		miNewProject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try
				{
					QuoteEditor.getInstance().newProject(Frame.getAFrame());
				}
				catch(Exception ex)
				{
				}
			}
		});

		miNewProjectQuote.setLabel("New Project Quote");
		miNewProjectQuote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try
				{
					QuoteEditor.getInstance().newProjectQuote(Frame.getAFrame());
				}
				catch(Exception ex)
				{
				}
			}
		});

		miNewDailyQuote.setLabel("New Daily Quote");
		miNewDailyQuote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try
				{
					QuoteEditor.getInstance().newDailyQuote(Frame.getAFrame());
				}
				catch(Exception ex)
				{
				}
			}
		});
		
		popup.add(miNewProject);
		popup.add(miNewProjectQuote);
		popup.add(miNewDailyQuote);
		popup.addSeparator();
	}
}
