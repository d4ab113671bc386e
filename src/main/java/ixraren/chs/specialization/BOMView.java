/*
 * Gives callers a view's data as a Swing TableModel.
 */
package ixraren.chs.specialization;

import javax.swing.table.TableModel;

public interface BOMView {

  public TableModel getModel();

}
