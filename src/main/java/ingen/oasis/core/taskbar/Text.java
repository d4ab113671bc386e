/*
 * Shows a single label holding a caption, often a money amount, with configurable font, alignment
 * and colours. setForeground and setFont are redirected to the inner label. setBackground doubles
 * as a highlight switch: a colour makes the panel opaque, and null makes it transparent. Fonts can
 * also come from an XML node's fontsize, font and fontstyle attributes, with defaults for each.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import ixraren.print.Styles;
import ixraren.print.templates.Constants;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.xml.doc.IXMLNode;

/**
 * <p>Title: Text</p>
 * A Text which is used in the task bar.
 */
public class Text extends JPanel {
    JLabel lbl = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();

    public void setCaption(String caption) {
        lbl.setText(caption);
    }

    public String getCaption() {
        return lbl.getText();
    }
    /**
     * A null amount shows "-" in red. A negative amount is formatted with two leading spaces in
     * red, and zero or positive amounts the same way in black. doubleValue serves only the sign
     * test.
     */
    public void setCaptionDollars(BigDecimal bd) {
        if ( bd == null ){
            setForeground ( Color.red );
            setCaption("-");
        }else if ( bd.doubleValue() < 0){
            setForeground (Color.red) ;
            setCaption("  " + Styles.getInstance().CFormat(bd));
        }else{
            setForeground (Color.black) ;
            setCaption("  " + Styles.getInstance().CFormat(bd));
        }
    }
    public void set(IXMLNode node){

        // With an adjustment of 2 the default size is 13. The fontstyle text is mapped to a Font
        // style constant by Constants.getFontStyle.
        int nFontSize = node.getAttributeIntValue("fontsize", 11 + MainFontAdjust.getMainFontAdjust());
        String strFont = node.getAttributeValue("font", "Dialog");
        String strFontStyle = node.getAttributeValue("fontstyle", "plain");
        Font font = new Font(strFont, Constants.getFontStyle(strFontStyle), nFontSize);
        lbl.setFont(font);
    }
    boolean bActive;
    public void setShowActive(boolean active) {
        if (active == true) {
            setOpaque(true);
        } else {
            setOpaque(false);
        }
        invalidate();
        repaint();

        bActive = active;

    }
    public void setBackground(Color color) {
        if (color == null) {
            setShowActive(false);
        } else {
            super.setBackground(color);
            setShowActive(true);
        }
    }
    // lbl is still null while the JPanel constructor runs
    public void setForeground ( Color color)  {
        if(lbl != null) {
            if ( color == null )
                color = Color.black;
            lbl.setForeground(color);
        }
    }
    public Text() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        // Because this goes through the overridden setBackground, it also makes the panel opaque;
        // the next line turns opacity back off, so the panel starts transparent with orange ready
        // for highlighting.
        setBackground(Color.orange);
        setOpaque(false);
        setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl, null);
    }
    public void setJustifyLeft ( ) {
        flowLayout1.setAlignment(FlowLayout.LEFT);
        lbl.setHorizontalAlignment( JLabel.LEFT );
    }
    public void setJustifyRight ( ) {
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        lbl.setHorizontalAlignment( JLabel.RIGHT );

    }
    public void setSmallFont ( ){
        lbl.setFont(new Font("Dialog", Font.BOLD, 9 + MainFontAdjust.getMainFontAdjust()));
    }
    /**
     * Guarded like setForeground, since lbl is unassigned while the superclass constructor runs;
     * calls made that early are dropped.
     */
    public void setFont ( Font font){
        if(lbl != null){
            lbl.setFont(font);
        }
    }
}
