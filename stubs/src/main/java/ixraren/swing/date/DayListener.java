/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.date;

import java.awt.Component;

/**
 * Supplies what a month Calendar shows inside each day.
 */
public interface DayListener
{
  /**
   * @param cal the day
   * @return the component shown in the day's cell, or null for none
   */
  Component getComponent(java.util.Calendar cal);
}
