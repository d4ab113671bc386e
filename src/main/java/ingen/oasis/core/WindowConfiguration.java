/*
 * Turns an XML window description into Swing menus, a toolbar, a taskbar column and a nested
 * content tree. The string or file-based constructor parses once and keeps each recognised section
 * node in a field, and each new… method later walks one of those nodes and builds fresh components
 * on every call. Items naming a feature are resolved through the optional local registry first and
 * then the shared FeatureRegistry. setLocalRegistry must therefore be called before the builders
 * for local features to be found.
 */
package ingen.oasis.core;

import ingen.oasis.core.content.Border;
import ingen.oasis.core.content.List;
import ingen.oasis.core.content.Scroll;
import ingen.oasis.core.content.Split;
import ingen.oasis.core.content.Tabs;
import ingen.oasis.core.find.Condition;
import ingen.oasis.core.taskbar.Blank;
import ingen.oasis.core.taskbar.Text;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.HelpMenu;
import ixraren.chs.UserContext;
import ixraren.chs.specialization.WasSelected;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import norian.util.Debug;
import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;

/**
 * Holds the parsed configuration sections and builds Swing components from them on demand;
 * building does not change the stored nodes, so each builder can be called repeatedly.
 */
public class WindowConfiguration
{
	// Members
	IXMLNode nMenuBar = null;
	/**
	 * Each section field keeps the last matching element seen during parse and stays null when the
	 * section is absent, which makes the matching builder produce an empty component.
	 */
	IXMLNode nPopup = null;
	IXMLNode nToolbar = null;
	IXMLNode nTaskbar = null;
	IXMLNode nTable = null;
	IXMLNode nContent = null;
	IXMLNode nApplications = null;
	/**
	 * Set only when a Help element exists, so it stays null for configurations without one and is
	 * passed on as null to HelpMenu.
	 */
	String strHelpURL = null;
	/**
	 * Optional per-window registry consulted before the global FeatureRegistry in every
	 * getFeature… lookup.
	 */
	IFeatureRegistry regLocal = null;

	/**
	 * Takes effect only for components built after this call; components already built keep
	 * whatever the registries returned at build time.
	 */
	public void setLocalRegistry(IFeatureRegistry reg)
	{
		regLocal = reg;
	}

	/**
	 * Returns the raw Applications element so that callers can interpret it themselves; this class
	 * builds nothing from it.
	 */
	public IXMLNode getApplicationNodes()
	{
		return nApplications;
	}

	/**
	 * @return the strHelpURL
	 */
	public String getHelpURL()
	{
		return strHelpURL;
	}

	/**
	 * Serialises the stored Table element back to an XML string, or returns null when the
	 * configuration had no Table section.
	 */
	public String getColumnPreferences() throws Exception
	{
		String str = null;

		if (nTable != null)
			str = DocWriter.getInstance().getString(nTable);

		return str;
	}

	/**
	 * Lets WindowConfiguration_Factory locate the XML for the given class and file name, then
	 * parses it exactly as the string constructor does.
	 */
	public WindowConfiguration(UserContext context, Class cl, String strFile) throws Exception
	{
		String strXML = WindowConfiguration_Factory.scanForXML(context, cl, strFile);
		parse(strXML);
	}

	public WindowConfiguration(String strXML) throws Exception
	{
		parse(strXML);
	}

	/**
	 * Parses the text into a document tree and hands the root to the node overload; parser
	 * exceptions propagate to the caller.
	 */
	public void parse(String strXML) throws Exception
	{
		IXMLNode nRoot = DocReader.getInstance().parse(strXML, true);
		parse(nRoot);
	}

	/**
	 * Scans only the direct children of the given node; wrapper elements recurse so that their
	 * children are treated as if they sat at the top level. If a section appears more than once,
	 * including once inside a wrapper and once outside, the later one in document order replaces
	 * the earlier.
	 */
	void parse(IXMLNode nRoot) throws Exception
	{
		if (nRoot != null && nRoot.getChildren() != null)
		{
			for (IXMLNode node : nRoot.getChildren())
			{
				if (node != null && node.getNodeName() != null)
				{
					String strNode = node.getNodeName();

					// Panel, Default and Defaults are only containers, so recursing lets them hold
					// any of the sections below.
					if (strNode.equals("Panel"))
						parse(node);
					else if (strNode.equals("Default"))
						parse(node);
					else if (strNode.equals("Defaults"))
						parse(node);
					else if (strNode.equals("MenuBar"))
						nMenuBar = node;
					else if (strNode.equals("Popup"))
						nPopup = node;
					else if (strNode.equals("Applications"))
						nApplications = node;
					else if (strNode.equals("Toolbar"))
						nToolbar = node;
					else if (strNode.equals("Taskbar"))
						nTaskbar = node;
					else if (strNode.equals("Table"))
						nTable = node;
					else if (strNode.equals("Content"))
						nContent = node;
					else if (strNode.equals("Help"))
					{
						// Look for default name if none is provided.

						strHelpURL = node.getAttributeValue("href");

						// A Help element whose href is missing or blank still turns on help,
						// falling back to a fixed support address.
						if (NString.blank(strHelpURL))
							strHelpURL = "https://support.vendor.example/hc/en-us/categories/360001652432";
					}
				}
			}
		}
	}

	/**
	 * Builds a new menu bar with the configured menus first and the help menus last.
	 */
	public JMenuBar newMenuBar(Component cmp, WasSelected ws) throws Exception
	{
		JMenuBar mbar = new JMenuBar();

		// Only Menu children are used here; Item or Line elements placed directly under MenuBar
		// are ignored.
		if (nMenuBar != null && nMenuBar.getChildren() != null)
			for (IXMLNode node : nMenuBar.getChildren())
				if (node != null && node.getNodeName() != null && node.getNodeName().equals("Menu"))
				{
					JMenu menu = newMenu(cmp, ws, node);

					if (menu != null)
						mbar.add(menu);
				}

		// The Help menu is added separately from the configured menus
		HelpMenu.addHelpMenus(cmp, getHelpURL(), mbar);

		return mbar;
	}

	/**
	 * Unlike the menu bar, a popup accepts Menu, Item and Line children directly, and it gets no
	 * help menus.
	 */
	public JPopupMenu newPopup(Component cmp, WasSelected ws)
	{
		JPopupMenu mbar = new JPopupMenu();

		// Children are added in document order, and unknown element names are skipped silently.
		if (nPopup != null && nPopup.getChildren() != null)
			for (IXMLNode node : nPopup.getChildren())
				if (node != null && node.getNodeName() != null)
				{
					if (node.getNodeName().equals("Menu"))
					{
						JMenu menu = newMenu(cmp, ws, node);

						if (menu != null)
							mbar.add(menu);
					}
					else if (node.getNodeName().equals("Item"))
					{
						JMenuItem item = newItem(cmp, ws, node);

						if (item != null)
							mbar.add(item);
					}
					else if (node.getNodeName().equals("Line"))
						mbar.addSeparator();
				}

		return mbar;
	}

	/**
	 * Builds one menu recursively: nested Menu elements become submenus to any depth, Item
	 * elements become feature items and Line elements become separators.
	 */
	protected JMenu newMenu(Component cmp, WasSelected ws, IXMLNode node)
	{
		String strMenu = node.getAttributeValue("name");

		// A menu without a usable name is still built, with a visible placeholder caption, so that
		// its items remain reachable.
		if (NString.blank(strMenu))
			strMenu = "???";

		JMenu menu = new JMenu(strMenu);

		// Items whose feature cannot be resolved come back as null and are left out, so a menu may
		// end up empty but is still added.
		if (node.getChildren() != null)
			for (IXMLNode nodeS : node.getChildren())
				if (nodeS != null && nodeS.getNodeName() != null)
					if (nodeS != null && nodeS.getNodeName() != null)
					{
						if (nodeS.getNodeName().equals("Menu"))
						{
							JMenu menuS = newMenu(cmp, ws, nodeS);

							if (menuS != null)
								menu.add(menuS);
						}
						else if (nodeS.getNodeName().equals("Item"))
						{
							JMenuItem item = newItem(cmp, ws, nodeS);

							if (item != null)
								menu.add(item);
						}
						else if (nodeS.getNodeName().equals("Line"))
						{
							menu.addSeparator();
						}
					}

		return menu;
	}

	/**
	 * Asks the local registry first and falls back to the global one only when the local one is
	 * absent or returns null, so a local registry can override a feature of the same name.
	 */
	protected JMenuItem getFeatureMenuItem(Component cmp, WasSelected ws, String strFeature, String strParameters)
	{
		JMenuItem item = null;

		if (regLocal != null)
			item = regLocal.getFeatureMenuItem(cmp, ws, strFeature, strParameters);

		// A null result from both registries is passed on to the caller, which then skips the
		// item.
		if (item == null)
			item = FeatureRegistry.getInstance().getFeatureMenuItem(cmp, ws, strFeature, strParameters);

		return item;
	}

	/**
	 * An Item without a feature attribute yields null and is dropped; otherwise the resolved item
	 * may get a keyboard accelerator from its key attribute.
	 */
	protected JMenuItem newItem(Component cmp, WasSelected ws, IXMLNode node)
	{
		JMenuItem item = null;

		String strFeature = node.getAttributeValue("feature");

		// An empty feature string is still looked up, since only a missing attribute is rejected
		// here.
		if (strFeature != null)
		{
			String strParameters = node.getAttributeValue("parameters");

			item = getFeatureMenuItem(cmp, ws, strFeature, strParameters);

			if (item != null)
			{
				String strKey = node.getAttributeValue("key");

				// Key names are matched case-sensitively and exactly, and an unrecognised name
				// leaves the item without an accelerator. For example, key="CTRL-S" gives VK_S
				// with the platform menu shortcut mask, and key="SHIFT-F5" gives VK_F5 with
				// SHIFT_MASK.
				if (strKey != null)
				{
					// The CTRL- names use Toolkit's menu shortcut mask, so on macOS they bind to
					// Command rather than Control.
					if (strKey.equals("CTRL-A"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-B"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-C"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-D"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-E"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-F"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-G"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-H"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-I"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-J"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-K"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-L"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-M"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-N"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-O"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-P"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-Q"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-R"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-S"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-T"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-U"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-V"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-W"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-X"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-Y"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					if (strKey.equals("CTRL-Z"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
					// Plain function keys carry no modifier, so pressing the key alone fires the
					// item.
					if (strKey.equals("F1"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
					if (strKey.equals("F2"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));
					if (strKey.equals("F3"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
					if (strKey.equals("F4"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
					if (strKey.equals("F5"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
					if (strKey.equals("F6"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
					if (strKey.equals("F7"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
					if (strKey.equals("F8"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
					if (strKey.equals("F9"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
					if (strKey.equals("F10"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, false));
					if (strKey.equals("F11"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
					if (strKey.equals("F12"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
					// SHIFT- function keys use the Shift modifier regardless of platform.
					if (strKey.equals("SHIFT-F1"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F2"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F3"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F4"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F5"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F6"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F7"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F8"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F9"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F10"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F11"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.SHIFT_MASK, false));
					if (strKey.equals("SHIFT-F12"))
						item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, KeyEvent.SHIFT_MASK, false));
				}
			}
		}
		return item;
	}

	/**
	 * Uses the same local-then-global lookup as getFeatureMenuItem, but asks for a button.
	 */
	protected JButton getFeatureButton(Component cmp, WasSelected ws, String strFeature, String strParameters)
	{
		JButton item = null;

		if (regLocal != null)
			item = regLocal.getFeatureButton(cmp, ws, strFeature, strParameters);

		if (item == null)
			item = FeatureRegistry.getInstance().getFeatureButton(cmp, ws, strFeature, strParameters);

		return item;
	}

	/**
	 * Only Item elements with a feature attribute become buttons, in document order; other
	 * children, including separators, are ignored.
	 */
	public JToolBar newToolbar(Component cmp, WasSelected ws)
	{
		JToolBar toolbar = new JToolBar();

		// An absent Toolbar section gives an empty toolbar rather than null, so callers can add it
		// without a check.
		if (nToolbar != null && nToolbar.getChildren() != null)
			for (IXMLNode node : nToolbar.getChildren())
				if (node != null && node.getNodeName() != null)
				{
					if (node.getNodeName().equals("Item"))
					{
						String strFeature = node.getAttributeValue("feature");

						if (strFeature != null)
						{
							String strParameters = node.getAttributeValue("parameters");

							JButton item = getFeatureButton(cmp, ws, strFeature, strParameters);

							if (item != null)
								toolbar.add(item);
						}
					}
				}

		return toolbar;
	}

	/**
	 * With a local registry, the exact parameter string AsButton requests a button instead of the
	 * feature's usual component. The global fallback is always asked for a component, even when
	 * AsButton was given.
	 */
	protected Component getFeatureComponent(Component cmp, WasSelected ws, String strFeature, String strParameters, int nIndent)
	{
		// Allow AsButton for button-only.

		Component item = null;

		// The AsButton test only runs when a local registry is set.
		if (regLocal != null)
			if (StringExtras.isEqualNULL(strParameters, "AsButton"))
				item = regLocal.getFeatureButton(cmp, ws, strFeature, strParameters);
			else
				item = regLocal.getFeatureComponent(cmp, ws, strFeature, strParameters, nIndent);

		// Runs when there is no local registry or when the local lookup returned null.
		if (item == null)
			item = FeatureRegistry.getInstance().getFeatureComponent(cmp, ws, strFeature, strParameters, nIndent);

		return item;
	}

	/**
	 * Stacks taskbar entries vertically and returns them wrapped in a scroll pane, so a long
	 * taskbar scrolls instead of being cut off.
	 */
	public Component newTaskbar(Component cmp, WasSelected ws)
	{
		Cursor cur = new Cursor(Cursor.HAND_CURSOR);

		// A vertical Box keeps the entries in document order, one under another, at their
		// preferred sizes.
		Box box = javax.swing.Box.createVerticalBox();

		if (nTaskbar != null && nTaskbar.getChildren() != null)
			for (IXMLNode node : nTaskbar.getChildren())
				if (node != null && node.getNodeName() != null)
				{
					if (node.getNodeName().equals("Item"))
					{
						String strFeature = node.getAttributeValue("feature");

						String strParameters = node.getAttributeValue("parameters");
						String strIndent = node.getAttributeValue("indent");
						int nIndent = 0;

						// A missing or blank indent means no indentation; any other value is
						// parsed and passed to the registry with the feature.
						if (NString.blank(strIndent))
							nIndent = 0;
						else
							nIndent = norian.math.Integer.parse(strIndent);

						Component item = getFeatureComponent(cmp, ws, strFeature, strParameters, nIndent);

						if (item != null)
							box.add(item);
					}
					else if (node.getNodeName().equals("Blank"))
						box.add(new Blank());
					else if (node.getNodeName().equals("Text"))
					{
						String strValue = node.getAttributeValue("value");
						Text text = new Text();
						text.setCaption(strValue);
						box.add(text);
					}
				}

		// The FlowLayout panel keeps the box at its preferred size inside the scroll pane, and
		// setting the vertical gap to 0 removes the space above the box.
		JPanel pnl = new JPanel();
		FlowLayout fl = new FlowLayout();
		fl.setVgap(0);
		pnl.setLayout(fl);

		// Opaque is set so that the fixed background colour actually paints behind the entries.
		pnl.setBackground(new java.awt.Color(222, 237, 255));
		pnl.setOpaque(true);

		pnl.add(box);

		// Each call returns a new scroll pane holding a newly built box.
		JScrollPane sp = new JScrollPane(pnl);

		return sp;
	}

	/**
	 * Starts at the stored Content element, so the Content branch below picks its first buildable
	 * child; without a Content section the result is null.
	 */
	public Component newContent(Component cmp, WasSelected ws)
	{
		return newContent(cmp, ws, nContent);
	}

	/**
	 * Applies an optional background attribute to a built component. Missing, invalid or negative
	 * values leave it unchanged, and a null node also reads as -1 because the failing attribute
	 * read is caught in getInteger.
	 */
	void adorn(Component cmp, IXMLNode node)
	{
		int nColor = getInteger(node, "background", -1);

		if (nColor >= 0 && cmp != null)
		{
			// Plain AWT components have no opaque flag, so only JComponents are made opaque;
			// without it a JComponent's background colour may not paint.
			if (cmp instanceof JComponent)
			{
				JComponent jc = (JComponent) cmp;
				jc.setOpaque(true);
			}

			cmp.setBackground(new java.awt.Color(nColor));
		}
	}

	/**
	 * Reads an integer attribute as hex when it starts with '#', otherwise as decimal. For
	 * example, "#FF0000" becomes 16711680 and "255" becomes 255, while any parse or lookup failure
	 * returns nDefault.
	 */
	static int getInteger(IXMLNode node, String strName, int nDefault)
	{
		int n = nDefault;

		try
		{
			String str = NString.trim(node.getAttributeValue(strName));

			// The value is trimmed first, so surrounding spaces do not stop the '#' test or the
			// parse.
			if (str.startsWith("#"))
				n = Integer.parseInt(StringExtras.removeChar(str, '#'), 16);
			else
				n = Integer.parseInt(str);
		}
		catch (Exception e)
		{
		}
		return n;
	}

	/**
	 * Recursively maps one content element to a component and applies its background, returning
	 * null for unknown element names or a null node. Container elements call back into this method
	 * for their children, so containers can nest to any depth.
	 */
	protected Component newContent(Component cmp, WasSelected ws, IXMLNode node)
	{
		Component cmpReturn = null;

		if (node != null && node.getNodeName() != null)
		{
			// Each child of Border names a region, and only that child's first element is built
			// and placed there; children without elements are skipped.
			if (node.getNodeName().equals("Border"))
			{
				Border border = new Border();
				cmpReturn = border;

				// The region name is passed to Border unchecked, so its meaning is decided by
				// Border.addComponent.
				for (IXMLNode nodeTab : node.getChildren())
					if (nodeTab.getChildren() != null && nodeTab.getChildren().size() > 0)
						border.addComponent(nodeTab.getNodeName(), newContent(cmp, ws, nodeTab.getChildren().get(0)));
			}
			else if (node.getNodeName().equals("List"))
			{
				// Optional attribute
				String strLayout = node.getAttributeValue("layout");
				// List falls back to the border layout name when none is given.
				if (NString.blank(strLayout))
					strLayout = "border";

				// Optional attribute
				String strWidth = node.getAttributeValue("width");
				int nWidth = -1;

				// Width and height stay -1 when absent, and also when unparseable, in which case
				// the failure is logged and building continues.
				if (!NString.isBlank(strWidth))
					try
					{
						nWidth = Integer.parseInt(strWidth);
					}
					catch (Exception ex)
					{
						Debug.getInstance().log(ex);
						nWidth = -1;
					}

				// Optional attribute
				String strHeight = node.getAttributeValue("height");
				int nHeight = -1;

				if (!NString.isBlank(strHeight))
					try
					{
						nHeight = Integer.parseInt(strHeight);
					}
					catch (Exception ex)
					{
						Debug.getInstance().log(ex);
						nHeight = -1;
					}

				// Children are built and added in document order, and those that build to null are
				// left out.
				List list = new List(node.getAttributeValue("orientation"), strLayout, node.getAttributeValue("name"), nWidth, nHeight);
				cmpReturn = list;

				for (IXMLNode nodeAdd : node.getChildren())
				{
					Component cmpAdd = newContent(cmp, ws, nodeAdd);

					if (cmpAdd != null)
						list.addComponent(cmpAdd);
				}
			}
			else if (node.getNodeName().equals("Tabs"))
			{
				Tabs tabs = new Tabs(node.getAttributeValue("placement"));
				cmpReturn = tabs;

				// Only Tab elements with children are used, and each Tab's name attribute becomes
				// the tab title.
				for (IXMLNode nodeTab : node.getChildren())
					if (nodeTab.getNodeName().equals("Tab") && nodeTab.getChildren() != null)
					{
						// A Tab must hold exactly one element; any other count is logged and that
						// tab is skipped, while the other tabs are still built.
						if (nodeTab.getChildren().size() == 1)
						{
							IXMLNode nodeAdd = nodeTab.getChildren().get(0);

							String strName = nodeTab.getAttributeValue("name");
							Component cmpAdd = newContent(cmp, ws, nodeAdd);

							if (cmpAdd != null)
								tabs.add(cmpAdd, strName);
						}
						else
							Debug.getInstance().log("Bad tab content count. Should be 1 but found: " + nodeTab.getChildren().size());
					}
			}
			else if (node.getNodeName().equals("Scroll"))
			{
				Scroll scroll = new Scroll();
				cmpReturn = scroll;

				// Each child replaces the viewport view, so the last child that builds to a
				// non-null component is the one shown.
				for (IXMLNode nodeAdd : node.getChildren())
				{
					Component cmpAdd = newContent(cmp, ws, nodeAdd);

					if (cmpAdd != null)
						scroll.setViewportView(cmpAdd);
				}
			}
			else if (node.getNodeName().equals("Split"))
			{
				Split split = new Split();
				cmpReturn = split;

				// A divider location of zero or less keeps Split's own default position.
				int nLocation = norian.math.Integer.parse(node.getAttributeValue("location"));
				if (nLocation > 0)
					split.setDividerLocation(nLocation);

				// Left and Right wrappers each contribute only their first element, and empty
				// wrappers are skipped; a repeated Left or Right replaces the earlier side.
				for (IXMLNode nodeTab : node.getChildren())
				{
					if (nodeTab.getChildren() == null || nodeTab.getChildren().size() == 0)
						continue;

					if (nodeTab.getNodeName().equals("Left"))
						split.setLeftComponent(newContent(cmp, ws, nodeTab.getChildren().get(0)));

					if (nodeTab.getNodeName().equals("Right"))
						split.setRightComponent(newContent(cmp, ws, nodeTab.getChildren().get(0)));
				}
			}
			else if (node.getNodeName().equals("VSplit")) // Optional. Same as Split with Orientation 0
			{
				// VSplit mirrors Split with a vertical orientation, using Top and Bottom wrappers
				// in place of Left and Right.
				Split split = new Split();
				split.setOrientation(JSplitPane.VERTICAL_SPLIT);
				cmpReturn = split;

				int nLocation = norian.math.Integer.parse(node.getAttributeValue("location"));
				if (nLocation > 0)
					split.setDividerLocation(nLocation);

				for (IXMLNode nodeTab : node.getChildren())
					if (nodeTab.getChildren() != null && nodeTab.getChildren().size() > 0)
					{
						if (nodeTab.getNodeName().equals("Top"))
							split.setTopComponent(newContent(cmp, ws, nodeTab.getChildren().get(0)));

						if (nodeTab.getNodeName().equals("Bottom"))
							split.setBottomComponent(newContent(cmp, ws, nodeTab.getChildren().get(0)));
					}
			}
			else if (node.getNodeName().equals("Item"))
			{
				// A content Item resolves its feature through the same path as the taskbar,
				// including the AsButton rule and the indent attribute.
				String strFeature = node.getAttributeValue("feature");

				String strParameters = node.getAttributeValue("parameters");
				String strIndent = node.getAttributeValue("indent");
				int nIndent = 0;

				// Blank indent means zero, as in the taskbar.
				if (NString.blank(strIndent))
					nIndent = 0;
				else
					nIndent = norian.math.Integer.parse(strIndent);

				cmpReturn = getFeatureComponent(cmp, ws, strFeature, strParameters, nIndent);

				// Optional label and editable override attributes.

				if (cmpReturn instanceof IControl)
				{
					// The editable attribute accepts exactly Always, Never, yes or no; any other
					// value leaves the control's own setting unchanged.
					IControl ctrl = (IControl) cmpReturn;

					String strEdit = node.getAttributeValue("editable");

					if (strEdit != null)
					{
						if (strEdit.equals("Always"))
							ctrl.setEditable(IControl.ALWAYS_EDITABLE);

						if (strEdit.equals("Never"))
							ctrl.setEditable(IControl.NEVER_EDITABLE);

						if (strEdit.equals("yes"))
							ctrl.setEditable(IControl.EDITABLE);

						if (strEdit.equals("no"))
							ctrl.setEditable(IControl.NOT_EDITABLE);
					}

					String strLabel = node.getAttributeValue("label");

					if (strLabel != null)
						ctrl.setCaption(strLabel);
				}
				else if (cmpReturn instanceof Condition)
				{
					// Conditions only take a label override; editable does not apply to them.
					Condition cond = (Condition) cmpReturn;

					String strLabel = node.getAttributeValue("label");

					if (strLabel != null)
						cond.setCaption(strLabel);
				}
			}
			else if (node.getNodeName().equals("Text"))
			{
				// Text gets its caption from value and then receives the whole element, so Text
				// can read further attributes itself.
				String strValue = node.getAttributeValue("value");
				Text text = new Text();
				text.setCaption(strValue);
				// Passing the node lets Text pick up any extra attributes it understands beyond
				// the caption.
				text.set(node);
				cmpReturn = text;
			}
			else if (node.getNodeName().equals("Content"))
			{
				// Content stands for a single component: children are tried in order and the first
				// one that builds to non-null wins, so later siblings are never built.
				for (IXMLNode n : node.getChildren())
				{
					cmpReturn = newContent(cmp, ws, n); // The entire display list is assumed to be just one component
					if (cmpReturn != null)
						break;
				}
			}
		}

		// Runs for every element kind, so a background attribute works on containers, items and
		// text alike, and does nothing when the result is null.
		adorn(cmpReturn, node);

		return cmpReturn;
	}
}
