/*
 * A small status panel that a background queue reports to through IMonitor. Each notification
 * updates the text, shows the queue's pending task count and decides whether the panel is visible.
 */
package ingen.oasis.main;

import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.interapp.background.Queue;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.util.NString;

public class BackgroundTaskView extends JPanel implements IMonitor {

    private JLabel lblCurrentTask;
    private JLabel lblTaskCount;

    /**
     * Creates new form BackgroundTaskView
     */
    public BackgroundTaskView() {
        initComponents();
    }

    public void setNotification(String strNotification) {
        lblCurrentTask.setText(strNotification);
        
        // TODO get a context
        UserContext context = UserLogin.getContext();
        int nTasks = Queue.getInstance(context).getTotalTaskCount();
        if (nTasks > 0) {
        	lblTaskCount.setText("Tasks: " + nTasks);
        } else {
        	lblTaskCount.setText("");
        }
        // Hidden only when there is no text and at most one task; for example, blank text with 1
        // task hides the panel even though the count label reads Tasks: 1.
        if (NString.blank(strNotification) && nTasks <= 1) {
        	setVisible(false);
        } else {
        	setVisible(true);
        }
    }

    private void initComponents() {
        lblCurrentTask = new JLabel();
        lblTaskCount = new JLabel();

        setBackground(new Color(222, 236, 255));

        add(lblCurrentTask);

        lblTaskCount.setForeground(new Color(0, 0, 255));
        // Placeholder text shown until the first setNotification call.
        lblTaskCount.setText("No background Tasks");
        add(lblTaskCount);
    }
}
