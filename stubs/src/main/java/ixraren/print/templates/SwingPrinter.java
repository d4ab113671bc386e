/*
 * Replacement written from this project's callers: the on-screen, paged print preview.
 */
package ixraren.print.templates;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Each page becomes a tab ("Page 1", "Page 2" ...) of getTabs(), drawn at the zoom factor on a
 * white sheet; getPanel() holds the tabs. Text printed with a link fires an ActionEvent whose
 * command is the link text at the action listener when clicked.
 */
public class SwingPrinter extends Printer {

    double dZoom = 1.0;
    JPanel panel = new JPanel(new BorderLayout());
    JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
    ActionListener listener = null;

    public SwingPrinter() {
        panel.add(tabs, BorderLayout.CENTER);
    }

    public void setZoom(double d) {
        if (d > 0)
            dZoom = d;
    }

    public double getZoom() {
        return dZoom;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JTabbedPane getTabs() {
        return tabs;
    }

    public void setActionListener(ActionListener l) {
        listener = l;
    }

    protected void pageDone(Page p) {
        PagePanel pp = new PagePanel(p);
        JScrollPane scroll = new JScrollPane(pp);
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        scroll.getHorizontalScrollBar().setUnitIncrement(16);
        tabs.addTab("Page " + pages.size(), scroll);
    }

    /** One page drawn at the zoom factor. */
    class PagePanel extends JPanel {
        private static final long serialVersionUID = 1L;
        Page page;

        PagePanel(Page p) {
            page = p;
            setBackground(Color.gray);
            setPreferredSize(new Dimension((int) (p.width * dZoom) + 20, (int) (p.height * dZoom) + 20));
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    TextOp t = linkAt(e.getX(), e.getY());
                    if (t != null && listener != null)
                        listener.actionPerformed(new ActionEvent(SwingPrinter.this, ActionEvent.ACTION_PERFORMED, t.link));
                }
            });
            addMouseMotionListener(new MouseAdapter() {
                public void mouseMoved(MouseEvent e) {
                    setCursor(linkAt(e.getX(), e.getY()) != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
                }
            });
        }

        TextOp linkAt(int mx, int my) {
            double x = (mx - 10) / dZoom, y = (my - 10) / dZoom;
            for (Op op : page.ops) {
                if (op instanceof TextOp && ((TextOp) op).link != null) {
                    TextOp t = (TextOp) op;
                    double w = getTextWidth(t.text, t.font);
                    if (new Rectangle2D.Double(t.x, t.y, w, t.height).contains(x, y))
                        return t;
                }
            }
            return null;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(10, 10);
            g2.scale(dZoom, dZoom);
            g2.setColor(Color.white);
            g2.fill(new Rectangle2D.Double(0, 0, page.width, page.height));
            page.paint(g2);
            g2.dispose();
        }
    }
}
