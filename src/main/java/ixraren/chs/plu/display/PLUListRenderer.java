/*
 * Draws each list row as one panel with two opaque labels: a part-number label filling the centre
 * and an attribute label on the right. A single instance is reused for every row, so each call
 * resets text, font and colour on both labels before returning this same panel. Strings are drawn
 * like plain end items with an empty right side. Items are styled by whether they are end items
 * and by their logic level, with deeper levels indented by leading spaces. Selection changes only
 * the background of both labels.
 */
package ixraren.chs.plu.display;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.interapp.plu.Item;

import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class PLUListRenderer extends JPanel implements ListCellRenderer {
  Color   colorLeftNotSelected = Color.white;
  Color   colorRightNotSelected = new Color(222, 222, 222);
  Color   colorLeftSelected = new Color(179, 102, 255);
  Color   colorRightSelected = new Color(179, 102, 255);
  /**
   * Each font's point size is 11 plus the value from MainFontAdjust, read once when the renderer
   * is built, so later changes to that value do not reach an existing renderer.
   */
  Font fontLeftEndItem = new Font("Tahoma", Font.BOLD, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorLeftEndItem = Color.black;
  Font fontRightEndItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorRightEndItem = Color.blue;
  Font fontLeftDiscontinuedItem = new Font("Tahoma", Font.BOLD, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorLeftDiscontinuedItem = Color.red;
  Font fontRightDiscontinuedItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorRightDiscontinuedItem = Color.black;
  Font fontLeftConfiguredBaseItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorLeftConfiguredBaseItem = Color.black;
  Font fontRightConfiguredBaseItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorRightConfiguredBaseItem = Color.black;
  /**
   * Appended after the part number of a level-0 item that is not an end item, with the matching
   * note shown on the right.
   */
  String  strConfiguredBaseDisplayAdder = " -->";
  String  strConfiguredBaseDisplayNote = "HAVE options";
  Font fontLeftConfiguredMiddleItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorLeftConfiguredMiddleItem = Color.blue;
  Font fontRightConfiguredMiddleItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorRightConfiguredMiddleItem = Color.black;
  String  strConfiguredMiddleDisplayAdder = " -->";
  String  strConfiguredMiddleDisplayNote = "more options";
  Font fontLeftConfiguredEndItem = new Font("Tahoma", Font.PLAIN, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorLeftConfiguredEndItem = Color.black;
  Font fontRightConfiguredEndItem = new Font("Tahoma", Font.BOLD, 11+MainFontAdjust.getMainFontAdjust());
  Color   colorRightConfiguredEndItem = Color.black;
  String  strConfiguredEndDisplayAdder = "";
  String  strConfiguredEndDisplayNote = "Configured";
  /**
   * A single space wrapped around both sides of every label's text as a margin.
   */
  String GPD = " ";
  public PLUListRenderer() {
  try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
    // Strings get end-item styling with no attribute text, e.g. "ABC" shows as " ABC " with an
    // empty right label.
    if(value instanceof String) {
      lblPartNumber.setForeground(colorLeftEndItem); lblPartNumber.setFont(fontLeftEndItem); lblPartNumber.setText(GPD+(String)value+GPD);
      lblAttributes.setForeground(colorRightEndItem); lblAttributes.setFont(fontRightEndItem); lblAttributes.setText("");
    } else if(value instanceof Item) {
      Item item = (Item)value;
      boolean bEndItem = item.isEndItem();
      int     nLevel = item.getLogicLevel();
      // For top-level end items, non-empty substitution notes switch to the discontinued styling
      // and show those notes on the right; otherwise the item's ordinary notes are shown.
      if(bEndItem && nLevel == 0) {
        String  str = StringExtras.blankNULL(item.getSubstitutionNotes());
        if(str != null && str.length() > 0) {
          lblPartNumber.setForeground(colorLeftDiscontinuedItem); lblPartNumber.setFont(fontLeftDiscontinuedItem); lblPartNumber.setText(GPD+item.getDisplayable()+GPD);
          lblAttributes.setForeground(colorRightDiscontinuedItem); lblAttributes.setFont(fontRightDiscontinuedItem); lblAttributes.setText(GPD+str+GPD);
        } else {
          str = StringExtras.blankNULL(item.getNotes());
          lblPartNumber.setForeground(colorLeftEndItem); lblPartNumber.setFont(fontLeftEndItem); lblPartNumber.setText(GPD+item.getDisplayable()+GPD);
          lblAttributes.setForeground(colorRightEndItem); lblAttributes.setFont(fontRightEndItem); lblAttributes.setText(GPD+str+GPD);
        }
      } else if(nLevel == 0) {
        lblPartNumber.setForeground(colorLeftConfiguredBaseItem); lblPartNumber.setFont(fontLeftConfiguredBaseItem); lblPartNumber.setText(GPD+item.getDisplayable()+strConfiguredBaseDisplayAdder+GPD);
        lblAttributes.setForeground(colorRightConfiguredBaseItem); lblAttributes.setFont(fontRightConfiguredBaseItem); lblAttributes.setText(GPD+strConfiguredBaseDisplayNote+GPD);
      } else if(!bEndItem) {
        lblPartNumber.setForeground(colorLeftConfiguredMiddleItem); lblPartNumber.setFont(fontLeftConfiguredMiddleItem); lblPartNumber.setText(GPD+getPad(nLevel)+item.getDisplayable()+strConfiguredMiddleDisplayAdder+GPD);
        lblAttributes.setForeground(colorRightConfiguredMiddleItem); lblAttributes.setFont(fontRightConfiguredMiddleItem); lblAttributes.setText(GPD+strConfiguredMiddleDisplayNote+GPD);
      } else {
        lblPartNumber.setForeground(colorLeftConfiguredEndItem); lblPartNumber.setFont(fontLeftConfiguredEndItem); lblPartNumber.setText(GPD+getPad(nLevel)+item.getDisplayable()+strConfiguredEndDisplayAdder+GPD);
        lblAttributes.setForeground(colorRightConfiguredEndItem); lblAttributes.setFont(fontRightConfiguredEndItem); lblAttributes.setText(GPD+strConfiguredEndDisplayNote+GPD);
      }
    }
    // Both labels take the same background, either the selected or the unselected colour from the
    // left-side fields.
    if (isSelected) { lblPartNumber.setBackground(colorLeftSelected); lblAttributes.setBackground(colorLeftSelected); }
    else { lblPartNumber.setBackground(colorLeftNotSelected); lblAttributes.setBackground(colorLeftNotSelected); }
    // Forces a relayout so the east label's width matches its new text before painting;
    // BorderLayout gives the east label its preferred width and the rest to the centre.
    invalidate();
    validate();
    return this;
  }
  /**
   * Entry i holds i spaces, covering levels 0 through 12.
   */
  String  strPad[] = {
    "",
    " ",
    "  ",
    "   ",
    "    ",
    "     ",
    "      ",
    "       ",
    "        ",
    "         ",
    "          ",
    "           ",
    "            "
  };
  String  getPad(int nLevel) {
    // Negative levels get no padding, and levels past the table clamp to the last entry, e.g.
    // level 20 gets 12 spaces.
    if(nLevel < 0) return "";
    if(nLevel < strPad.length) return strPad[nLevel];
    return strPad[strPad.length-1];
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    lblAttributes.setBackground(new Color(222, 222, 222));
    lblAttributes.setOpaque(true);
    // The placeholder texts and colours set here are overwritten on every render call.
    lblAttributes.setText("jLabel1");
    lblPartNumber.setBackground(Color.white);
    lblPartNumber.setFont(new Font("Tahoma", Font.BOLD, 11+MainFontAdjust.getMainFontAdjust()));
    lblPartNumber.setForeground(Color.red);
    lblPartNumber.setOpaque(true);
    lblPartNumber.setText(" jLabel2");
    this.add(lblAttributes, BorderLayout.EAST);
    this.add(lblPartNumber, BorderLayout.CENTER);
  }
  private BorderLayout borderLayout1 = new BorderLayout();
  private JLabel lblAttributes = new JLabel();
  private JLabel lblPartNumber = new JLabel();
}
