/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.text.DateFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Month view: a grid of weeks (rows) by weekdays (columns, Sunday first) for the month of the
 * anchor date. Cells outside the month hold no date. Each day shows its number and whatever the
 * DayListener gives for it.
 */
public class Calendar extends JPanel
{
  static final int ROWS = 6;
  static final int COLUMNS = 7;

  java.util.Calendar calAnchor = java.util.Calendar.getInstance();
  DayListener listener = null;
  JPanel pnlGrid = new JPanel(new GridLayout(ROWS, COLUMNS, 1, 1));
  JPanel pnlHeader = new JPanel(new GridLayout(1, COLUMNS, 1, 1));

  public Calendar()
  {
    setLayout(new BorderLayout());
    String[] strDays = new DateFormatSymbols().getShortWeekdays();
    for (int nDay = java.util.Calendar.SUNDAY; nDay <= java.util.Calendar.SATURDAY; nDay++)
      pnlHeader.add(new JLabel(strDays[nDay], SwingConstants.CENTER));
    pnlGrid.setBackground(Color.gray);
    add(pnlHeader, BorderLayout.NORTH);
    add(pnlGrid, BorderLayout.CENTER);
    refresh();
  }

  public Calendar(java.util.Calendar cal, DayListener l)
  {
    this();
    listener = l;
    setAnchorCalendar(cal);
  }

  /**
   * @return a copy of the date whose month is shown
   */
  public java.util.Calendar getAnchorCalendar()
  {
    return (java.util.Calendar) calAnchor.clone();
  }

  public void setAnchorCalendar(java.util.Calendar cal)
  {
    if (cal != null)
      calAnchor = (java.util.Calendar) cal.clone();
    refresh();
  }

  public int getRowCount()
  {
    return ROWS;
  }

  public int getColumnCount()
  {
    return COLUMNS;
  }

  /**
   * @return the day in the cell, or null when the cell lies outside the month
   */
  public java.util.Calendar getCalendar(int nRow, int nCol)
  {
    java.util.Calendar cal = (java.util.Calendar) calAnchor.clone();
    cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
    int nOffset = cal.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    int nDay = nRow * COLUMNS + nCol - nOffset + 1;
    if (nDay < 1 || nDay > cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
      return null;
    cal.set(java.util.Calendar.DAY_OF_MONTH, nDay);
    return cal;
  }

  /**
   * Rebuilds the day cells (e.g. after the listener's data changed).
   */
  public void refresh()
  {
    pnlGrid.removeAll();
    for (int nRow = 0; nRow < ROWS; nRow++)
    {
      for (int nCol = 0; nCol < COLUMNS; nCol++)
      {
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        java.util.Calendar cal = getCalendar(nRow, nCol);
        if (cal == null)
        {
          pnl.setBackground(Color.lightGray);
        }
        else
        {
          pnl.setBackground(Color.white);
          pnl.add(new JLabel("" + cal.get(java.util.Calendar.DAY_OF_MONTH)), BorderLayout.NORTH);
          if (listener != null)
          {
            Component cmp = null;
            try
            {
              cmp = listener.getComponent(cal);
            }
            catch (Exception ex)
            {
              ex.printStackTrace();
            }
            if (cmp != null)
              pnl.add(cmp, BorderLayout.CENTER);
          }
        }
        pnlGrid.add(pnl);
      }
    }
    revalidate();
    repaint();
  }
}
