/*
 * Runnable that calls Program.updateSoftware on whichever thread runs it.
 */
package ixraren.chs;

class updateThread implements Runnable
{
	public void run()
	{
		Program.updateSoftware();
	}
}
