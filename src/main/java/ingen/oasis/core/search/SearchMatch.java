/*
 * Builds one result card: the match's related object on a top row and, in an indented column
 * beneath, an entry for each sub-transaction and attachment match. Each entry is a
 * SearchMatchObject built with the same user context, and any exception from the lookups
 * propagates out of the constructor.
 */
package ingen.oasis.core.search;

import ingen.oasis.core.ml.text.Match;

import ixraren.chs.UserContext;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class SearchMatch extends JPanel {

    public SearchMatch(UserContext context, Match match) throws Exception {
        initComponents();
        // The main row uses getRelatedDBO, while child rows use getDBO.
        pnlThisTransaction.add(new SearchMatchObject(context, match.getRelatedDBO(context)));
        // A null list is skipped, and an empty list adds nothing.
        if (match.getSubTransactions() != null) {
            for (Match matchA : match.getSubTransactions()) {
                pnlSubTransactions.add(new SearchMatchObject(context, matchA.getDBO(context)));
            }
        }
        if (match.getAttachments() != null) {
            // Attachments go into the same indented panel, after the sub-transactions.
            for (Match matchA : match.getAttachments()) {
                pnlSubTransactions.add(new SearchMatchObject(context, matchA.getDBO(context)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        pnlThisTransaction = new JPanel();
        pnlSubTransactions = new JPanel();

        setBackground(new Color(225, 235, 253));
        // The 5-pixel white outer line spaces neighbouring cards apart, and the inner 1-pixel
        // rounded black line outlines the card.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(
                new Color(255, 255, 255), 5),
                new LineBorder(new Color(0, 0, 0), 1, true)));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        pnlThisTransaction.setOpaque(false);
        pnlThisTransaction.setLayout(new FlowLayout(FlowLayout.LEFT));
        add(pnlThisTransaction);

        // The 40-pixel left inset indents child entries under the main one.
        pnlSubTransactions.setBorder(BorderFactory.createEmptyBorder(5, 40, 1, 1));
        pnlSubTransactions.setOpaque(false);
        pnlSubTransactions.setLayout(new BoxLayout(pnlSubTransactions, BoxLayout.Y_AXIS));
        add(pnlSubTransactions);
    }// </editor-fold>//GEN-END:initComponents
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel pnlSubTransactions;
    private JPanel pnlThisTransaction;
    // End of variables declaration//GEN-END:variables
}
