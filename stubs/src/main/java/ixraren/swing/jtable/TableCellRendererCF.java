/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import ixraren.util.Preferences;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Shared look of every table cell ("colour and font"): rows alternate between two background
 * colours, one pair for read-only cells (RO1/RO2) and one for editable cells (RW1/RW2), all drawn
 * in one table font. The user picks these in the home preferences; they are kept in the user's
 * preferences and loaded at start (loadPreferences). A cell value that is a ColorableEditorMarker
 * overrides colours, font, border and tooltip for its own cell.
 */
public class TableCellRendererCF
{
  static final String PREFIX = "ixraren.swing.jtable.TableCellRendererCF.";

  static final Color DEFAULT_RO1 = new Color(0xF0, 0xF0, 0xF0);
  static final Color DEFAULT_RO2 = new Color(0xE4, 0xE4, 0xE4);
  static final Color DEFAULT_RW1 = Color.white;
  static final Color DEFAULT_RW2 = new Color(0xEE, 0xF4, 0xFF);

  static Color colorRO1 = DEFAULT_RO1;
  static Color colorRO2 = DEFAULT_RO2;
  static Color colorRW1 = DEFAULT_RW1;
  static Color colorRW2 = DEFAULT_RW2;
  static Font font = null;

  static final Border borderFocus = BorderFactory.createLineBorder(Color.darkGray);
  static final Border borderEmpty = BorderFactory.createEmptyBorder(1, 2, 1, 2);

  /**
   * @return the table font (the Look and Feel's table font until the user picks one)
   */
  public static Font getFont()
  {
    if (font == null)
    {
      font = UIManager.getFont("Table.font");
      if (font == null)
        font = new Font("Dialog", Font.PLAIN, 12);
    }
    return font;
  }

  public static void setFont(Font f)
  {
    font = f;
  }

  /**
   * @return the font a cell value asks for, or the table font
   */
  public static Font getFont(Object value)
  {
    if (value instanceof ColorableEditorMarker)
    {
      Font f = ((ColorableEditorMarker) value).getRendererFont();
      if (f != null)
        return f;
    }
    return getFont();
  }

  /**
   * @return the plain value of a cell, unwrapping a ColorableEditorMarker
   */
  public static Object getValue(Object value)
  {
    if (value instanceof ColorableEditorMarker)
      return ((ColorableEditorMarker) value).getValue();
    return value;
  }

  public static Color getRO1() { return colorRO1; }
  public static Color getRO2() { return colorRO2; }
  public static Color getRW1() { return colorRW1; }
  public static Color getRW2() { return colorRW2; }

  public static void setRO1(Color c) { if (c != null) colorRO1 = c; }
  public static void setRO2(Color c) { if (c != null) colorRO2 = c; }
  public static void setRW1(Color c) { if (c != null) colorRW1 = c; }
  public static void setRW2(Color c) { if (c != null) colorRW2 = c; }

  /**
   * Back to the built-in colours and font (not saved until savePreferences).
   */
  public static void reset()
  {
    colorRO1 = DEFAULT_RO1;
    colorRO2 = DEFAULT_RO2;
    colorRW1 = DEFAULT_RW1;
    colorRW2 = DEFAULT_RW2;
    font = null;
  }

  public static void loadPreferences()
  {
    colorRO1 = loadColor("RO1", DEFAULT_RO1);
    colorRO2 = loadColor("RO2", DEFAULT_RO2);
    colorRW1 = loadColor("RW1", DEFAULT_RW1);
    colorRW2 = loadColor("RW2", DEFAULT_RW2);
    try
    {
      String strName = Preferences.get(PREFIX + "FontName");
      String strStyle = Preferences.get(PREFIX + "FontStyle");
      String strSize = Preferences.get(PREFIX + "FontSize");
      if (strName != null && strName.length() > 0 && strSize != null && strSize.length() > 0)
      {
        int nStyle = (strStyle == null || strStyle.length() == 0) ? Font.PLAIN : Integer.parseInt(strStyle.trim());
        font = new Font(strName, nStyle, Integer.parseInt(strSize.trim()));
      }
    }
    catch (Exception ex)
    {
      font = null;
    }
  }

  public static void savePreferences()
  {
    saveColor("RO1", colorRO1);
    saveColor("RO2", colorRO2);
    saveColor("RW1", colorRW1);
    saveColor("RW2", colorRW2);
    Font f = getFont();
    Preferences.set(PREFIX + "FontName", f.getName());
    Preferences.set(PREFIX + "FontStyle", "" + f.getStyle());
    Preferences.set(PREFIX + "FontSize", "" + f.getSize());
  }

  static Color loadColor(String strKey, Color colorDefault)
  {
    try
    {
      String str = Preferences.get(PREFIX + strKey);
      if (str == null || str.trim().length() == 0)
        return colorDefault;
      return new Color(Integer.parseInt(str.trim()), true);
    }
    catch (Exception ex)
    {
      return colorDefault;
    }
  }

  static void saveColor(String strKey, Color c)
  {
    Preferences.set(PREFIX + strKey, "" + c.getRGB());
  }

  /**
   * Background of a cell that is not selected and asks for no colour of its own.
   */
  public static Color getBackground(boolean bEditable, int nRow)
  {
    if (bEditable)
      return (nRow % 2 == 0) ? colorRW1 : colorRW2;
    return (nRow % 2 == 0) ? colorRO1 : colorRO2;
  }

  /**
   * A label painted the shared way for one cell: row colour by editability, selection colours,
   * the focus border, and whatever a ColorableEditorMarker value asks for. The caller sets the
   * text (or icon) and may change the alignment.
   */
  public static JLabel getLabel(JTable table, int row, int column, boolean isSelected, boolean hasFocus, Object value)
  {
    JLabel lbl = new JLabel();
    lbl.setOpaque(true);
    boolean bEditable = false;
    try
    {
      if (table != null && row >= 0 && column >= 0)
        bEditable = table.isCellEditable(row, column);
    }
    catch (Exception ex)
    {
    }

    Color bg = getBackground(bEditable, row);
    Color fg = (table != null) ? table.getForeground() : Color.black;
    Border border = hasFocus ? borderFocus : borderEmpty;
    Font f = getFont();

    if (value instanceof ColorableEditorMarker)
    {
      ColorableEditorMarker cem = (ColorableEditorMarker) value;
      if (cem.getRendererBG(bEditable) != null)
        bg = cem.getRendererBG(bEditable);
      if (cem.getRendererFG() != null)
        fg = cem.getRendererFG();
      if (cem.getRendererFont() != null)
        f = cem.getRendererFont();
      if (cem.getBorder() != null)
        border = BorderFactory.createCompoundBorder(cem.getBorder(), borderEmpty);
      lbl.setToolTipText(cem.getToolTipText());
    }

    if (isSelected && table != null)
    {
      bg = table.getSelectionBackground();
      fg = table.getSelectionForeground();
    }

    lbl.setBackground(bg);
    lbl.setForeground(fg);
    lbl.setFont(f);
    lbl.setBorder(border);
    return lbl;
  }
}
