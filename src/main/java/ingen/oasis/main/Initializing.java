/*
 * A borderless splash window shown during startup and held as one static instance. activate
 * creates and shows it only when none exists yet and the DontShow preference is N, which is also
 * its default. setStatus writes progress text to the window and to the debug log, and closeAll
 * disposes the window while it is visible.
 */
package ingen.oasis.main;

import ingen.oasis.images.Icon;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import norian.util.Debug;

public class Initializing extends JFrame {

    static Initializing initS = null;
    private JPanel jPanel1;
    private JLabel lblLogo;
    private JLabel lblStatus;

    public static void activate() {
        if (initS == null && Preferences.get("ixraren.chs.oasis.Initializing.DontShow", "N").equals("N")) {
	        initS = new Initializing();
	        GUI.centerWindowOnScreen(initS);
	        initS.setVisible(true);
        }
    }

    /**
     * initS is not reset here, so a later activate() call does not show a new window.
     */
    public static void closeAll() {
        if (initS != null && initS.isVisible()) {
            initS.dispose();
        }
    }

    /**
     * Creates new form Initializing
     */
    public Initializing() {
        // initComponents must run first, because the labels are null until it creates them.
        initComponents();
        lblLogo.setIcon(Icon.getIcon(400, "o5a:OASISWhiteLogo"));
        setIconImage(Icon.getIcon(32, "OASIS_NEWO").getImage());
        // This fixed size replaces the size that pack() chose in initComponents.
        setSize(500, 316);
    }

    public static void setStatus(String strStatus) {
        if (initS != null) {
            initS.lblStatus.setText(strStatus);
        }

        // Logged even when no window exists, so the status text is kept when the splash is turned
        // off by preference.
        Debug.getInstance().log(strStatus);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        lblLogo = new JLabel();
        lblStatus = new JLabel();

        // Closing the splash ends the whole program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setUndecorated(true);

        jPanel1.setBackground(new Color(10, 42, 79));
        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(93, 162, 255)), "Initializing OASIS ... ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Helvetica Neue", Font.PLAIN, 13), new Color(255, 255, 255)));
        jPanel1.setForeground(new Color(255, 255, 255));
        jPanel1.setLayout(new BorderLayout());

        lblLogo.setForeground(new Color(255, 255, 255));
        lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel1.add(lblLogo, BorderLayout.CENTER);

        lblStatus.setForeground(new Color(255, 255, 255));
        lblStatus.setText("Initializing ...");
        jPanel1.add(lblStatus, BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }
}
