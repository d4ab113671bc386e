// Replacement written from this project's callers: the modal yes/no/cancel question of every
// screen. In batch mode (Message.setBatch) or without a display the question is printed and a
// default answer is returned (cancel where offered, else no; null for the text-button form).
package ixraren.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Question
{
	/** Answer flags: callers pass a sum of these (14 = Yes, No, Cancel; 6 = Yes, No). */
	public static final int OK = 1;
	public static final int YES = 2;
	public static final int NO = 4;
	public static final int CANCEL = 8;

	static boolean isQuiet()
	{
		return Message.isBatch() || GraphicsEnvironment.isHeadless() || !GUI.isGUI();
	}

	/**
	 * Asks with the buttons the flags name and returns the flag of the button pressed. Closing the
	 * dialog counts as Cancel when offered, else No.
	 */
	public static int question(Component cmp, String strTitle, String strQuestion, int nButtons)
	{
		final List<String> labels = new ArrayList<String>();
		final List<Integer> codes = new ArrayList<Integer>();
		if((nButtons & OK) != 0) { labels.add("Ok"); codes.add(OK); }
		if((nButtons & YES) != 0) { labels.add("Yes"); codes.add(YES); }
		if((nButtons & NO) != 0) { labels.add("No"); codes.add(NO); }
		if((nButtons & CANCEL) != 0) { labels.add("Cancel"); codes.add(CANCEL); }
		if(labels.isEmpty()) { labels.add("Ok"); codes.add(OK); }

		int nDefault = (nButtons & CANCEL) != 0 ? CANCEL : (nButtons & NO) != 0 ? NO : codes.get(0);
		if(isQuiet())
		{
			System.out.println("Question: " + strTitle + "\n" + strQuestion + "\n(answered " + labels.get(codes.indexOf(nDefault)) + ")");
			return nDefault;
		}
		int n = ask(cmp, strTitle, strQuestion, labels.toArray(new String[0]), labels.get(0));
		if(n < 0)
			return nDefault;
		return codes.get(n);
	}

	/**
	 * Asks with buttons carrying the given texts (the first is the default button) and returns the
	 * text of the button pressed, or null when the dialog was closed.
	 */
	public static String question(Component cmp, String strTitle, String strQuestion, String strButton, String... astrButtons)
	{
		final List<String> labels = new ArrayList<String>();
		labels.add(strButton);
		if(astrButtons != null)
			for(String s : astrButtons)
				labels.add(s);
		if(isQuiet())
		{
			System.out.println("Question: " + strTitle + "\n" + strQuestion + "\n(no answer)");
			return null;
		}
		int n = ask(cmp, strTitle, strQuestion, labels.toArray(new String[0]), strButton);
		if(n < 0)
			return null;
		return labels.get(n);
	}

	static int ask(final Component cmp, final String strTitle, final String strQuestion, final String[] options, final String strDefault)
	{
		final int[] an = new int[] {-1};
		Runnable r = new Runnable()
		{
			public void run()
			{
				an[0] = JOptionPane.showOptionDialog(cmp, strQuestion, strTitle,
					JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, strDefault);
			}
		};
		try
		{
			if(SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		}
		catch(HeadlessException he)
		{
			System.out.println("Question: " + strTitle + "\n" + strQuestion);
			return -1;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return -1;
		}
		return an[0];
	}
}
