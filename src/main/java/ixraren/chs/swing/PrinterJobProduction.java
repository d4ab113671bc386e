/*
 * Declares a single callback that takes a file name to produce output for.
 */
package ixraren.chs.swing;

public interface PrinterJobProduction {

	public void produce(String strFile);
	
}
