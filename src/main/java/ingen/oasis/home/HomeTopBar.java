/*
 * Builds the home screen's top bar: an upper row with the user's name, a logo and the territory
 * plus database time, and a row of view buttons beneath it. A button click asks the HomePanel to
 * show a view and then marks that button selected, which is remembered in selectedButton. Buttons
 * whose view has something to work on are painted yellow from database queries, once in the
 * constructor and again in refreshIcons, which each hover exit triggers. The widget fields are
 * null until initComponents runs, so it must come before anything else in the constructor.
 */
package ingen.oasis.home;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class HomeTopBar extends JPanel
	{
	/**
	 * Target of the show calls made by the button action handlers.
	 */
	HomePanel	home;
	/**
	 * Session used for the access checks and highlight queries, and the one the hover listener
	 * passes to refreshIcons.
	 */
	UserContext	context;

	/**
	 * Any failure in the highlight queries propagates out of the constructor, whereas refreshIcons
	 * logs it and carries on.
	 */
	public HomeTopBar(UserContext context, HomePanel home) throws Exception
		{
		this.home = home;
		this.context = context;
		
		initComponents();
		
		// Hover listeners are attached to every button before the access checks, so a removed
		// button keeps its listener but is no longer shown.
		addHoverEffect(cmdWelcome);
		addHoverEffect(cmdEvents);
		addHoverEffect(cmdBidBoard);
		addHoverEffect(cmdFollowed);
		addHoverEffect(cmdProblemOrders);
		addHoverEffect(cmdRecent);
		addHoverEffect(cmdSummary);
		
		// Buttons without read access are only taken off pnlButtons; the fields still exist, so
		// later calls such as refreshIcons keep updating them invisibly.
		if(!context.hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead))
			pnlButtons.remove(cmdBidBoard);
		if(!context.hasAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead))
			pnlButtons.remove(cmdProblemOrders);
		
		// These texts replace the placeholder texts from initComponents, for example "Followed"
		// becomes "Followed Jobs".
		cmdWelcome.setText("Welcome");
		// Welcome is highlighted if any of three lists is non-empty; the checks run left to right
		// and stop at the first hit, so a single manufacturer return skips the checkout and
		// reminder queries.
		if(		(SMPL_ITEM.getMFGReturns(context).length > 0)
			||	(SMPL_ITEM_CHECKOUT.getCurrentLateCheckout(context.getAnyConnection(), context.getUserID()).length > 0)
			||	(CHSC_REMINDER.getRemindersFor(context.getAnyConnection(), context.getUserID(), 2).length > 0)
			)
			setupButton(cmdWelcome, true);
		else
			setupButton(cmdWelcome, false);
		// Fixed widths keep the buttons a steady size in the button row; the height of 30 matches
		// on every button.
		cmdWelcome.setPreferredSize(new Dimension(83, 30));
		
		// Bid Board, Recent Items and Weekly Totals have no data check and always start grey.
		cmdBidBoard.setText("Bid Board");
		setupButton(cmdBidBoard, false);
		cmdBidBoard.setPreferredSize(new Dimension(87, 30));
		
		cmdProblemOrders.setText("Problem Orders");
		if(CHSC_PO_Factory.getInstance().getProblems(context, true).length > 0)
			setupButton(cmdProblemOrders, true);
		else
			setupButton(cmdProblemOrders, false);
		cmdProblemOrders.setPreferredSize(new Dimension(125, 30));
		
		cmdRecent.setText("Recent Items");
		setupButton(cmdRecent, false);
		cmdRecent.setPreferredSize(new Dimension(115, 30));
		
		cmdEvents.setText("Events");
		// Events is highlighted when schedule items exist for this user at the current database
		// time, not the local clock.
		if(SCH_ITEM.getItemsItemsFor(context.getAnyConnection(), DBObject.getDBTime(context.getAnyConnection()), context.getUserID(), true).length > 0)
			setupButton(cmdEvents, true);
		else
			setupButton(cmdEvents, false);
		cmdEvents.setPreferredSize(new Dimension(64, 30));
		
		cmdFollowed.setText("Followed Jobs");
		if(CHSC_PROJECTBIDPACKAGE.getFollowed(context).length > 0)
			setupButton(cmdFollowed, true);
		else
			setupButton(cmdFollowed, false);
		cmdFollowed.setPreferredSize(new Dimension(120, 30));
		
		cmdSummary.setText("Weekly Totals");
		setupButton(cmdSummary, false);
		cmdSummary.setPreferredSize(new Dimension(120, 30));
		
		 // The name and time labels are filled once here and are not refreshed later.
		 lblWelcomeUser.setText("Welcome, " + context.getUserName());
		lblWelcomeTime.setText(context.getAssignedTerritoryID() + "  " + DBObject.getDBTime(context.getAnyConnection()));
		// The logo is also set in initComponents; this call sets it again with the same size and
		// key.
		lblLogo.setIcon(Icon.getIcon(150, "o5a:HomeLogo"));
		}

	/**
	 * Public entry for other code to mark Welcome as selected without showing its view.
	 */
	public void selectWelcome()
		{
		selectButton(cmdWelcome);
		}
	
	/**
	 * Maps a stored tab key to its button; a key with no case, including any key for Followed
	 * Jobs, leaves the current selection unchanged.
	 */
	void selectButton(String strTabPref)
		{
		switch(strTabPref)
			{
			case "Welcome" :
				selectButton(cmdWelcome);
				break;
			case "BidBoard" :
				selectButton(cmdBidBoard);
				break;
			case "RecentItems" :
				selectButton(cmdRecent);
				break;
			case "Events" :
				selectButton(cmdEvents);
				break;
			case "ProblemOrders" :
				selectButton(cmdProblemOrders);
				break;
			case "WeeklyTotals" :
				selectButton(cmdSummary);
				break;
			default :
				int i = 10;
			}
		}
	
	/**
	 * Clears the selected look on the buttons, then marks cmd, so at most one button looks
	 * selected; cmd must not be null.
	 */
	void selectButton(JButton cmd)
		{
		setSelected(cmdWelcome, false);
		setSelected(cmdBidBoard, false);
		setSelected(cmdEvents, false);
		setSelected(cmdFollowed, false);
		setSelected(cmdProblemOrders, false);
		setSelected(cmdProblemOrders, false);
		setSelected(cmdRecent, false);
		setSelected(cmdSummary, false);
		
		setSelected(cmd, true);
		// Remembered so refreshIcons and the hover listener can restore the selected look after
		// they reset borders.
		selectedButton = cmd;
		}
		
	/**
	 * Selected buttons get a thick dark blue border and bold text, others a thin grey border and
	 * plain text; deriveFont keeps the current font and size.
	 */
	void setSelected(JButton cmd, boolean bIsSelected)
		{
		if(bIsSelected)
			{
			cmd.setBorder(new LineBorder(new Color(10, 42, 79), 3));
			cmd.setFont(cmd.getFont().deriveFont(Font.BOLD));
			}
		else
			{
			cmd.setBorder(new LineBorder(new Color(141, 141, 141), 1));
			cmd.setFont(cmd.getFont().deriveFont(Font.PLAIN));
			}
		}
	
	/**
	 * Yellow flags data to act on, light grey means nothing pending.
	 */
	void setupButton(JButton cmd, boolean bHasData)
		{
		if(bHasData)
			cmd.setBackground(new Color(255, 255, 0));
		else
			cmd.setBackground(new Color(238, 238, 238));
		
		// Opaque is set so Swing paints the chosen background colour.
		cmd.setOpaque(true);
		// This resets the border to unselected, so a caller must re-apply the selected look
		// afterwards if cmd was selected.
		setSelected(cmd, false);
		}
	
	/**
	 * Repeats the constructor's highlight checks for Welcome, Problem Orders, Events and Followed
	 * Jobs using the given context; the other buttons are left as they are.
	 */
	public void refreshIcons(UserContext context)
		{
		// A failure in any query stops the remaining checks, so later buttons keep their old
		// colour and the commit is skipped.
		try
			{
			// highlight the buttons if there is something to work on...
			if(		(SMPL_ITEM.getMFGReturns(context).length > 0)
				||	(SMPL_ITEM_CHECKOUT.getCurrentLateCheckout(context.getAnyConnection(), context.getUserID()).length > 0)
				||	(CHSC_REMINDER.getRemindersFor(context.getAnyConnection(), context.getUserID(), 2).length > 0)
				)
				setupButton(cmdWelcome, true);
			else 
				setupButton(cmdWelcome, false);
		
			if(CHSC_PO_Factory.getInstance().getProblems(context, true).length > 0)
				setupButton(cmdProblemOrders, true);
			else
				setupButton(cmdProblemOrders, false);
		
			if(SCH_ITEM.getItemsItemsFor(context.getAnyConnection(), DBObject.getDBTime(context.getAnyConnection()), context.getUserID(), true).length > 0)
				setupButton(cmdEvents, true);
			else
				setupButton(cmdEvents, false);
		
			if(CHSC_PROJECTBIDPACKAGE.getFollowed(context).length > 0)
				setupButton(cmdFollowed, true);
			else
				setupButton(cmdFollowed, false);
			// Commits the context's work once the reads are done.
			context.commit();
			}
		catch (Exception ex)
			{
			Debug.log(ex);
			}
		
		// Each setupButton call above cleared the selected border, so the remembered selection is
		// drawn again here.
		if(selectedButton != null)
			setSelected(selectedButton, true);
		}
	
	/**
	 * Gives a button a light blue background while the mouse is over it.
	 */
	private void addHoverEffect(JButton button)
		{
		button.addMouseListener(new MouseAdapter()
			{

			@Override
			public void mouseEntered(MouseEvent evt)
				{
				button.setBackground(new Color(222, 236, 255));
				}

			@Override
			public void mouseExited(MouseEvent evt)
				{
				// The hover colour is replaced with grey first; refreshIcons then turns the button
				// yellow again if its data check still finds items, which runs the queries on
				// every exit.
				button.setBackground(new Color(238, 238, 238));
				// Re-applies the bold border for the selected button, though refreshIcons would
				// also do so.
				if(selectedButton == button)
					setSelected(button, true);
				refreshIcons(context);
				}
			});
		}

	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Generated layout: a vertical BoxLayout stacks the info row above the button row.
        jPanel2 = new JPanel();
        lblWelcomeUser = new JLabel();
        lblLogo = new JLabel();
        lblWelcomeTime = new JLabel();
        pnlButtons = new JPanel();
        cmdWelcome = new JButton();
        cmdBidBoard = new JButton();
        cmdEvents = new JButton();
        cmdFollowed = new JButton();
        cmdProblemOrders = new JButton();
        cmdRecent = new JButton();
        cmdSummary = new JButton();

        setBackground(new Color(246, 246, 246));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        jPanel2.setOpaque(false);
        // BorderLayout puts the user name left, the logo centred and the territory and time right.
        jPanel2.setLayout(new BorderLayout());

        lblWelcomeUser.setText("welcome");
        lblWelcomeUser.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));
        jPanel2.add(lblWelcomeUser, BorderLayout.WEST);

        lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
        lblLogo.setIcon(Icon.getIcon(150, "o5a:HomeLogo")); // NOI18N
        lblLogo.setPreferredSize(new Dimension(100, 100));
        lblLogo.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
        jPanel2.add(lblLogo, BorderLayout.CENTER);

        lblWelcomeTime.setText("wg");
        lblWelcomeTime.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 10));
        jPanel2.add(lblWelcomeTime, BorderLayout.EAST);

        add(jPanel2);

        pnlButtons.setOpaque(false);
        // pnlButtons keeps JPanel's default FlowLayout, so the buttons flow left to right in
        // adding order.
        pnlButtons.setPreferredSize(new Dimension(30, 40));

        cmdWelcome.setText("Welcome");
        cmdWelcome.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdWelcomeActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdWelcome);

        cmdBidBoard.setText("Bid Board");
        cmdBidBoard.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdBidBoardActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdBidBoard);

        cmdEvents.setText("Events");
        cmdEvents.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdEventsActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdEvents);

        cmdFollowed.setText("Followed");
        cmdFollowed.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdFollowedActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdFollowed);

        cmdProblemOrders.setText("Problem Orders");
        cmdProblemOrders.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdProblemOrdersActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdProblemOrders);

        cmdRecent.setText("Recent");
        cmdRecent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdRecentActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdRecent);

        cmdSummary.setText("Summary");
        cmdSummary.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSummaryActionPerformed(evt);
            }
        });
        pnlButtons.add(cmdSummary);

        add(pnlButtons);
    }// </editor-fold>//GEN-END:initComponents

    private void cmdWelcomeActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdWelcomeActionPerformed
    {//GEN-HEADEREND:event_cmdWelcomeActionPerformed
    	// The view is shown before the button is marked selected; every handler below follows the
    	// same two steps.
    	home.showWelcome();
  	selectButton(cmdWelcome);
    }//GEN-LAST:event_cmdWelcomeActionPerformed

    private void cmdBidBoardActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdBidBoardActionPerformed
    {//GEN-HEADEREND:event_cmdBidBoardActionPerformed
	home.showBidBoard();
	selectButton(cmdBidBoard);
    }//GEN-LAST:event_cmdBidBoardActionPerformed

    private void cmdProblemOrdersActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdProblemOrdersActionPerformed
    {//GEN-HEADEREND:event_cmdProblemOrdersActionPerformed
	home.showProblemOrders();
	selectButton(cmdProblemOrders);
    }//GEN-LAST:event_cmdProblemOrdersActionPerformed

    private void cmdRecentActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdRecentActionPerformed
    {//GEN-HEADEREND:event_cmdRecentActionPerformed
	home.showRecent();
	selectButton(cmdRecent);
    }//GEN-LAST:event_cmdRecentActionPerformed

    private void cmdEventsActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdEventsActionPerformed
    {//GEN-HEADEREND:event_cmdEventsActionPerformed
	home.showEvents();
	selectButton(cmdEvents);
    }//GEN-LAST:event_cmdEventsActionPerformed

    private void cmdFollowedActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdFollowedActionPerformed
    {//GEN-HEADEREND:event_cmdFollowedActionPerformed
	home.showFollowed();
	selectButton(cmdFollowed);
    }//GEN-LAST:event_cmdFollowedActionPerformed

    private void cmdSummaryActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdSummaryActionPerformed
    {//GEN-HEADEREND:event_cmdSummaryActionPerformed
	    home.showSummary();
	    selectButton(cmdSummary);
    }//GEN-LAST:event_cmdSummaryActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdBidBoard;
    private JButton cmdEvents;
    private JButton cmdFollowed;
    private JButton cmdProblemOrders;
    private JButton cmdRecent;
    private JButton cmdSummary;
    private JButton cmdWelcome;
    private JPanel jPanel2;
    private JLabel lblLogo;
    private JLabel lblWelcomeTime;
    private JLabel lblWelcomeUser;
    private JPanel pnlButtons;
    // End of variables declaration//GEN-END:variables
    private JButton selectedButton;

	}
