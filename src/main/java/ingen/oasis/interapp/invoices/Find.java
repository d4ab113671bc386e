/*
 * Holds one shared Find implementation, installed by setInstance, that creates invoice find
 * panels; getInstance returns null until it is set.
 */
package ingen.oasis.interapp.invoices;

public abstract class Find
	{
	static Find fact;
	
	public static Find getInstance()
		{
		return fact;
		}
	public static void setInstance(Find f)
		{
		fact = f;
		}
	
	public abstract FindPanel newFindPanel();
	}
