package ixraren.chs.plu.display;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import javax.swing.ListModel;

/**
 * A list model whose rows can be reloaded by a catalog search and grown in place by expanding a
 * row.
 */
public interface ConfiguredListModel extends ListModel {

/**
 * Expand item at specific position in the underlying row set
 *
 * @param nIndex the zero base row set item to expand	
 */

public void expand(int nIndex);

/**
 * Locate a catalog number in the table and no filter
 *
 * @param mfg the manufacturer
 * @param strCatalogNumber the sub string to locate in the real part number
 * @return the location of the best location match NOTE: -1=no list, -2=no select
 * @throws Exception 
 */

public int locate(CHSC_MANUFACTURERS mfg, String strCatalogNumber) throws Exception;

}
