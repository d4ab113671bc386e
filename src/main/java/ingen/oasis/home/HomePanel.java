/*
 * Builds the home screen: an announcement strip and a top bar above a scrolling HTML body, with a
 * quick-search bar at the bottom. Content is rebuilt by UpdateThread on a background thread.
 * CMDRefresh, showSingleBB and showBidsByLocation start a new thread only while th is null, and
 * the thread clears th when it ends. The HTML comes from Specialization.getApplication(), keyed by
 * a tab name. Each show method saves that tab name as the default-tab preference, which later
 * refreshes read back. The constructor runs setup, and setup obtains the login context before
 * jbInit, because jbInit hands that context to HomeTopBar.
 */
package ingen.oasis.home;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.PanelListingDropTarget;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.oasis4;
import ingen.oasis.interapp.submittals.SubmittalEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.PrintableTextPane;
import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;
import norian.util.NString;

public class HomePanel extends PanelListing {
	/**
	 * Login context set in setup; queries, HTML builders and the top bar all use it.
	 */
	UserContext context;

	public void setLoading(String message) {
	}

	public HomePanel() {
		super("HomePanel_Configuration.xml");
		setup();
		new PanelListingDropTarget(this);
	}

	boolean bNoScroll = true;

	static final Color STANDARD_BG = new Color(246, 246, 246);

	/**
	 * Counts the current user's rows in strTable where strUserColumn equals the quoted user ID and
	 * the fnMonthsFromNow expression built for strDateColumn is below nMonths. Returns null when
	 * any SQLException occurs.
	 */
	Integer getCount(String strTable, String strUserColumn, String strDateColumn, int nMonths) {
		try {
			Connection conn = context.getAnyConnection();

			String strQuery = "SELECT COUNT(*)  FROM " + strTable;

			strQuery += " WHERE " + DBObject.fnMonthsFromNow(conn, strDateColumn) + " < " + nMonths;

			strQuery += " AND " + strUserColumn + " = " + DBObject.quote(conn, UserLogin.getUserID(null));

			Integer nReturn = SQL.getInt(conn, strQuery);
			// Commits after the read so the connection does not stay inside an open transaction.
			conn.commit();
			return nReturn;
		} catch (SQLException ex) {
			return null;
		}
	}

	/**
	 * Image resolver registered on both text panes; it loads http images and caches them by URL
	 * string.
	 */
	public class DynamicImage implements ixraren.swing.DynamicImage {
		Image image = null;

		Hashtable cache = new Hashtable();

		public Image getLocalImage(String imageUrl) {
			if (imageUrl == null || imageUrl.endsWith(".gif") || !imageUrl.startsWith("http:"))
				return null;

			Image image = (Image) cache.get(imageUrl);

			if (image == null) {
				try {
					URL url = new URL(imageUrl);
					ImageIcon ii = new ImageIcon(url);
					image = ii.getImage();
					// The image is cached only if loading throws no exception. After a throw
					// nothing is stored and null is returned, so a later request tries the URL
					// again.
					cache.put(imageUrl, image);
				} catch (Exception ex) {
				}
			}

			return image;
		}
	}

	DynamicImage di = new DynamicImage();
	QuickSearch qs = new QuickSearch(this);
	HomeTopBar htb;

	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane sp = new JScrollPane();
	JPanel jPanelWelcome = new JPanel();
	JLabel lblWelcomeUser = new JLabel();
	JLabel lblWelcomeTime = new JLabel();
	JLabel lblLogo = new JLabel();
	PrintableTextPane ta = new PrintableTextPane();
	PrintableTextPane body = new PrintableTextPane();
	/**
	 * Static, so it is shared by every HomePanel. Only the first refresh run by any instance takes
	 * the notification branch.
	 */
	static boolean bOnetime = true;

	String strLocation = null;
	String trtyID = null;

	public class UpdateThread implements Runnable {

		@Override
		public void run() {
			bNoScroll = true;
			// Clears the quick-search fields before the page is rebuilt.
			qs.reset();

			setLoading("Loading page ...");

			htb.refreshIcons(context);

			// The transaction context is closed when the block exits, whether it completes
			// normally or throws.
			try (UserContext contextT = context.startTransaction()) {

				// Tab name last saved by one of the show methods, or null if none has been saved.
				String strTabPref = Preferences.get("ingen.oasis.home.Home.defaultTab");

				if (bOnetime) {
					bOnetime = false;

					// Done as part of first refresh call.
					String html = getNotificationHTML();
					// getNotificationHTML returns null as written, so this branch always falls
					// through to the application's HTML.
					if (html == null) {
						// The application's full home-screen HTML takes precedence. Only when it
						// is null is a tab body built, and the top bar's selected button is then
						// synced to that tab.
						html = Specialization.getApplication().getHomeScreenHTML(HomePanel.this, contextT);

						if (html == null) {
							if (strTabPref != null) {
								html = Specialization.getApplication().getHomeScreenBodyHTML(HomePanel.this, contextT,
										strTabPref);
								htb.selectButton(strTabPref);
							} else {
								html = Specialization.getApplication().getHomeScreenBodyHTML(HomePanel.this, contextT,
										"Welcome");
								htb.selectWelcome();
							}
						}
					}
					// setHTML posts the change to the Swing event thread, because this code runs
					// on the refresh thread.
					setHTML(html);
				} else {
					String html = null;

					html = Specialization.getApplication().getHomeScreenHTML(HomePanel.this, contextT);

					if (html == null) {
						if (strTabPref != null) {
							html = Specialization.getApplication().getHomeScreenBodyHTML(HomePanel.this, contextT,
									strTabPref);
							htb.selectButton(strTabPref);
						} else {
							html = Specialization.getApplication().getHomeScreenBodyHTML(HomePanel.this, contextT,
									"Welcome");
							htb.selectWelcome();
						}
					}
					setHTML(html);
				}

				setLoading(null);

				qs.requestFocus();
				HomePanel.this.getRootPane();

				// --------------------------------------------------------
				// now check and display announcment.
				// --------------------------------------------------------
				ServerProperties sp = Locator.getInstance().locateServer("Announcements");

				if (sp != null) {
					// The announcement appears only when the serial is positive, the text is
					// non-blank and the serial differs from the user's ignored serial, which
					// defaults to 0. For example, server serial 5 with stored 5 stays hidden;
					// raising the server serial to 6 shows it again.
					nSerial = norian.math.Integer.parse(sp.get("serial"));

					// Stored in a field for the label and View button handlers to open later.
					strAnnouncementURL = sp.getURL();
					String strText = sp.get("text");

					if (nSerial > 0 && !NString.blank(strText)) {
						int nIgnoredSerial = HomePanel.this.context.getUserPreferences("IngenAnnouncements")
								.get("IgnoredSerial", 0);

						if (nIgnoredSerial != nSerial) {
							lblAnnouncement.setText(strText);

							lblAnnouncement.setFont(pnlAnnouncement.getFont().deriveFont(Font.PLAIN, 14f));

							pnlAnnouncement.setVisible(true);
						}
					}
				}
			} catch (Exception ex) {
				ixraren.util.Debug.log(ex);
				// Clears th on failure too, so a later refresh request can start a new thread.
				th = null;
				return;
			}

			// Clearing th lets the next CMDRefresh start a fresh thread.
			th = null;
		}

	}

	/**
	 * Replaces the header pane's HTML on the Swing event thread, so callers on any thread can use
	 * it.
	 */
	public void setHeaderHTML(final String html) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ta.setHTML(html);
			}
		});
	}

	public void setHTML(final String html) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				body.setHTML(html);
			}
		});
	}

	/**
	 * The running refresh thread, or null when no refresh is in progress.
	 */
	Thread th = null;

	@Override
	public void CMDRefresh() {
		// Requests made while a refresh is running are dropped, not queued.
		if (th == null) {
			th = new Thread(new UpdateThread(), "Home screen refresh");
			th.start();
		}
	}

	public void showSingleBB(String trtyID) {
		// The ID is stored even if a refresh is already running; in that case no new thread is
		// started.
		this.trtyID = trtyID;

		if (th == null) {
			th = new Thread(new UpdateThread());
			th.start();
		}
	}

	public void showBidsByLocation(String strLocation) {
		// Same pattern as showSingleBB: store the value, then refresh only if no thread is
		// running.
		this.strLocation = strLocation;

		if (th == null) {
			th = new Thread(new UpdateThread());
			th.start();
		}
	}

	/**
	 * Any exception is printed and swallowed, which can leave the panel partly built.
	 */
	public void setup() {
		try {
			context = UserLogin.getContext();

			jbInit();

			// Hyperlink clicks in the body are routed to the application's link handler.
			body.addHyperlinkListener(Specialization.getApplication().getLinkHandler(this));
			body.addHandler(di);
			ta.addHandler(di);

			// Header HTML is built once here; refreshes replace only the body.
			setHeaderHTML(new Home_HTML(this, context).getHeaderHTML());

			context.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out the panel: announcement strip and top bar at NORTH, scroll pane with the body at
	 * CENTER, quick search at SOUTH.
	 */
	private void jbInit() throws Exception {

		Color colHomePanelBack = new Color(10, 42, 79);

		// ResizeListener's calculateSizes has an empty body, so shown and resized events lead to
		// no further action.
		this.addComponentListener(new ResizeListener(this));

		this.setLayout(borderLayout1);
		ta.setEditable(false);
		body.setEditable(false);
		body.setText("(Loading ...)");

		JPanel pnlTopContainer = new JPanel();
		pnlTopContainer.setLayout(new BoxLayout(pnlTopContainer, BoxLayout.Y_AXIS));

		htb = new HomeTopBar(context, this);

		this.add(htb, BorderLayout.NORTH);

		// --------------------------------------------------------
		// Announcements
		// --------------------------------------------------------
		pnlTopContainer.add(pnlAnnouncement);
		// A Swing component has only one parent, so adding htb here removes it from this panel.
		// Adding pnlTopContainer at NORTH later then takes over that slot.
		pnlTopContainer.add(htb);

		pnlAnnouncement.setBackground(new Color(14609663));
		pnlAnnouncement.setBorder(BorderFactory.createLineBorder(new Color(12111845)));

		JPanel pnlAnnouncementText = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
		pnlAnnouncementText.setBackground(new Color(14609663));
		pnlAnnouncement.add(pnlAnnouncementText, BorderLayout.WEST);

		// The icon size grows with the main font adjustment, starting from 24.
		ImageIcon iiAnnouncements = oasis4.getIcon(24 + MainFontAdjust.getMainFontAdjust(), "MEGAPHONE_LOUD");

		JLabel lblAnnaouncementCaption = new JLabel("Announcement:");
		lblAnnaouncementCaption.setIcon(iiAnnouncements);
		lblAnnaouncementCaption.setFont(lblAnnaouncementCaption.getFont().deriveFont(Font.BOLD, 15f));
		lblAnnaouncementCaption.setForeground(new Color(666191));

		pnlAnnouncementText.add(lblAnnaouncementCaption);

		pnlAnnouncementText.setFont(pnlAnnouncementText.getFont().deriveFont(Font.PLAIN, 15f));

		pnlAnnouncementText.add(lblAnnouncement);

		lblAnnouncement.setForeground(new Color(666191));

		// Hidden until UpdateThread finds an announcement to display.
		pnlAnnouncement.setVisible(false);

		// The label and the View button both open strAnnouncementURL as set by the most recent
		// refresh.
		lblAnnouncement.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Internet.surfURL(strAnnouncementURL);
			}
		});

		JPanel pnlAnnouncementControls = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
		pnlAnnouncementControls.setBackground(new Color(14609663));
		JButton buttonAnnouncement = new JButton();
		pnlAnnouncementControls.add(buttonAnnouncement);

		buttonAnnouncement.setBackground(new Color(246, 246, 246));
		buttonAnnouncement.setForeground(new Color(10, 42, 79));
		buttonAnnouncement.setText("View");
		buttonAnnouncement.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(47, 82, 129)), BorderFactory.createEmptyBorder(5, 16, 5, 16)));

		buttonAnnouncement.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Internet.surfURL(strAnnouncementURL);
			}
		});

		pnlAnnouncement.add(pnlAnnouncementControls, BorderLayout.EAST);

		JLabel lblX = new JLabel("X");
		pnlAnnouncementControls.add(lblX);

		lblX.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Records the current nSerial as ignored, using a separate connection that is
				// closed afterwards. The strip is hidden even if saving fails.
				try (UserContext contextT = context.cloneNewConnection()) {
					contextT.getUserPreferences("IngenAnnouncements").set("IgnoredSerial", nSerial);
				} catch (Exception ex) {
					Debug.getInstance().log(ex);
				}

				pnlAnnouncement.setVisible(false);
			}
		});

		// --------------------------------------------------------
		// END: Announcements
		// --------------------------------------------------------

		sp.setBorder(new EmptyBorder(0, 0, 0, 0));
		body.setMargin(new Insets(0, 0, 0, 0));

		this.add(pnlTopContainer, BorderLayout.NORTH);
		this.add(sp, BorderLayout.CENTER);
		this.add(qs, BorderLayout.SOUTH);

		// Fixes the quick-search bar's preferred height at 70; BorderLayout stretches its width.
		qs.setPreferredSize(new Dimension(100, 70));

		// The body pane scrolls inside sp.
		sp.setViewportView(body);
	}

	/**
	 * These initializers run before the constructor calls setup, so jbInit finds them built even
	 * though they are declared after it.
	 */
	JPanel pnlAnnouncement = new JPanel(new BorderLayout());
	JLabel lblAnnouncement = new JLabel("Announcement");
	String strAnnouncementURL;
	/**
	 * Serial from the last announcement check; the X handler saves it as the ignored serial.
	 */
	int nSerial;

	@Override
	public void panelInitialize() {
		setLoading("Loading page ...");
		// Defers the first refresh to the Swing event queue.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				CMDRefresh();
			}
		});
	}

	private class ResizeListener extends ComponentAdapter {
		private HomePanel home = null;

		public ResizeListener(HomePanel h) {
			home = h;
		}

		@Override
		public void componentShown(ComponentEvent e) {
			calculateSizes(e);
		}

		@Override
		public void componentResized(ComponentEvent e) {
			calculateSizes(e);
		}

		private void calculateSizes(ComponentEvent e) {
		}
	}

	@Override
	public void CMDPrint() {
		// Prints the body using its on-screen size.
		body.setPrintUsingScreenSize(true);
		body.printToPrinter();
	}

	public void doFind() {
		bNoScroll = true;

		setLoading("Loading page ...");

		try {
			String strJob = qs.getJob();
			String strPO = qs.getPO();
			String strCompany = qs.getCompany();

			String strFirst = qs.getFirst();
			String strLast = qs.getLast();

			// When all five quick-search fields are blank, the search is treated as a cut-sheet
			// request instead.
			if (StringExtras.isBlankNULL(strJob) && StringExtras.isBlankNULL(strPO)
					&& StringExtras.isBlankNULL(strCompany) && StringExtras.isBlankNULL(strFirst)
					&& StringExtras.isBlankNULL(strLast)) {
				createCutsheet();
			} else {
				String html = Specialization.getApplication().getHomeScreenFindHTML(this, context, strJob, strPO,
						strCompany, strFirst, strLast);

				// Sets the body directly rather than through setHTML, so the update runs on the
				// caller's thread.
				body.setHTML(html);

				setLoading(null);

				qs.requestJobFocus();
			}

		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
			return;
		}

	}

	public void createCutsheet() {
		try {
			String strPart = qs.getCatalog();

			CHSC_MANUFACTURERS mfg = qs.getManufacturer(context);

			// Requires both a manufacturer and a non-blank catalog part. The part is upper-cased
			// before printing, so "ab-12" becomes "AB-12".
			if (mfg != null && !StringExtras.isBlankNULL(strPart)) {
				SubmittalEditor
						.getInstance().printOneItem(this, context, "Specification", mfg
								.getManufacturerID(),
						"", strPart.toUpperCase(), "");
			}
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}

	}

	/**
	 * Each show method loads one tab body and saves that tab name as the default tab, so the next
	 * refresh reopens it. Exceptions are logged, and in that case the preference is not saved.
	 */
	public void showWelcome() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "Welcome");

			setHTML(html);

			Preferences.set("ingen.oasis.home.Home.defaultTab", "Welcome");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "BidBoard" tab.
	 */
	public void showBidBoard() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "BidBoard");

			setHTML(html);
			Preferences.set("ingen.oasis.home.Home.defaultTab", "BidBoard");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "ProblemPOs" tab.
	 */
	public void showProblemOrders() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "ProblemPOs");

			setHTML(html);
			Preferences.set("ingen.oasis.home.Home.defaultTab", "ProblemPOs");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "Recent" tab.
	 */
	public void showRecent() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "Recent");

			setHTML(html);

			Preferences.set("ingen.oasis.home.Home.defaultTab", "Recent");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "Events" tab; unlike the other show methods it is
	 * package-private.
	 */
	void showEvents() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "Events");

			setHTML(html);

			Preferences.set("ingen.oasis.home.Home.defaultTab", "Events");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "Followed" tab.
	 */
	public void showFollowed() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "Followed");

			setHTML(html);

			Preferences.set("ingen.oasis.home.Home.defaultTab", "Followed");

			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Same pattern as showWelcome, for the "Summary" tab.
	 */
	public void showSummary() {
		try {
			String html = Specialization.getApplication().getHomeScreenBodyHTML(this, context, "Summary");
			setHTML(html);
			Preferences.set("ingen.oasis.home.Home.defaultTab", "Summary");
			setLoading(null);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}

	/**
	 * Consulted only on the first refresh; a non-null result would replace all other home HTML.
	 */
	public String getNotificationHTML() {
		String html = null;

		return html;
	}

	@Override
	protected boolean hasReportsAccess() {
		// Grants report access only when getContext() holds report mode for the OASIS application.
		return getContext().hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeReport);
	}

	@Override
	protected boolean hasAdminAccess() {
		// Grants admin access only when getContext() holds admin mode for the OASIS application.
		return getContext().hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeAdmin);
	}
}
