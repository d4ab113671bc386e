// Replacement written from this project's callers (the original library is not available).
package norian.iui;

/** The scale of the user interface (1.0 = normal), set from the user's font adjustment. */
public class UIScaling
{
	static UIScaling instance = new UIScaling();

	double dScale = 1.0;

	public static UIScaling getInstance()
	{
		return instance;
	}

	public synchronized void setScale(double d)
	{
		dScale = d;
	}

	public synchronized double getScale()
	{
		return dScale;
	}
}
