// Replacement written from this project's callers: the modal spell check dialog. It walks
// through the words of a text that are not in the dictionary, offering suggestions; activate
// returns the corrected text, or null when the user cancels.
//
// Dictionary: the word list /usr/share/dict/words where the system has one (Debian package
// wamerican), plus the user's own words (~/.oasis/dictionary.txt, grown by "Add"); words
// ignored with "Ignore All" last until clearTempDictionary.
package ixraren.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.text.DefaultHighlighter;

import ixraren.swing.GUI;

public class SpellCheck extends JDialog
{
	static final String[] astrSystemLists = { "/usr/share/dict/words", "/usr/share/dict/american-english", "/usr/share/dict/british-english" };
	static Set<String> setWords = null;
	static final Set<String> setUser = new HashSet<String>();
	static final Set<String> setTemp = new HashSet<String>();
	static final Pattern patWord = Pattern.compile("[A-Za-z][A-Za-z']*");

	JTextArea taText = new JTextArea();
	JTextField tfChange = new JTextField();
	JList listSuggestions = new JList();
	JLabel lblStatus = new JLabel(" ");
	JButton cmdIgnore = new JButton("Ignore");
	JButton cmdIgnoreAll = new JButton("Ignore All");
	JButton cmdChange = new JButton("Change");
	JButton cmdAdd = new JButton("Add");
	JButton cmdDone = new JButton("Done");
	JButton cmdCancel = new JButton("Cancel");

	String strReturn = null;
	int nStart = -1;
	int nEnd = -1;
	int nNext = 0;

	public SpellCheck()
	{
		super();
		init();
	}

	public SpellCheck(JDialog dlg)
	{
		super(dlg);
		init();
	}

	public SpellCheck(JFrame frm)
	{
		super(frm);
		init();
	}

	void init()
	{
		try
		{
			jbInit();
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Checks the text in a dialog owned by the window of cmp. */
	public static String activate(Component cmp, String strText)
	{
		if(GraphicsEnvironment.isHeadless())
			return strText;
		SpellCheck dlg;
		if(GUI.locateJDialog(cmp) != null)
			dlg = new SpellCheck(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp) != null)
			dlg = new SpellCheck(GUI.locateJFrame(cmp));
		else
			dlg = new SpellCheck();
		return dlg.activate(strText);
	}

	/**
	 * Shows the dialog for the text and returns the corrected text (null when cancelled). A text
	 * without unknown words comes back at once without a dialog.
	 */
	public String activate(String strText)
	{
		if(strText == null)
			return null;
		taText.setText(strText);
		nNext = 0;
		if(!findNext())
			return strText;
		if(GraphicsEnvironment.isHeadless())
			return strText;
		pack();
		setSize(Math.max(getWidth(), 520), Math.max(getHeight(), 380));
		GUI.centerWindowOnWindow(this, getOwner());
		setVisible(true);
		return strReturn;
	}

	/** Forgets the words ignored with "Ignore All". */
	public static void clearTempDictionary()
	{
		synchronized(setTemp)
		{
			setTemp.clear();
		}
	}

	/** true when the word is known (or is no word to check: numbers, single letters, codes). */
	public static boolean isKnown(String strWord)
	{
		if(strWord == null || strWord.length() < 2)
			return true;
		String strLower = strWord.toLowerCase();
		if(strLower.endsWith("'s"))
			strLower = strLower.substring(0, strLower.length() - 2);
		Set<String> words = getWords();
		synchronized(setTemp)
		{
			if(setTemp.contains(strLower))
				return true;
		}
		synchronized(setUser)
		{
			if(setUser.contains(strLower))
				return true;
		}
		// Without any dictionary nothing can be called misspelt.
		if(words.isEmpty())
			return true;
		// All capitals are taken for an abbreviation or a code.
		if(strWord.equals(strWord.toUpperCase()))
			return true;
		return words.contains(strLower);
	}

	/** Known words within one edit of the word (or two, when one finds none). */
	public static List<String> suggest(String strWord)
	{
		List<String> list = new ArrayList<String>();
		String strLower = strWord.toLowerCase();
		Set<String> words = getWords();
		Set<String> setOne = edits(strLower);
		for(String str : setOne)
			if(words.contains(str) || setUser.contains(str))
				list.add(str);
		if(list.isEmpty() && strLower.length() < 15)
		{
			for(String str : setOne)
				for(String str2 : edits(str))
					if((words.contains(str2) || setUser.contains(str2)) && !list.contains(str2))
						list.add(str2);
		}
		java.util.Collections.sort(list);
		boolean bCapital = Character.isUpperCase(strWord.charAt(0));
		List<String> listReturn = new ArrayList<String>();
		for(String str : list)
		{
			if(bCapital)
				str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
			listReturn.add(str);
			if(listReturn.size() >= 20)
				break;
		}
		return listReturn;
	}

	static Set<String> edits(String str)
	{
		Set<String> set = new HashSet<String>();
		String strLetters = "abcdefghijklmnopqrstuvwxyz'";
		for(int n = 0; n <= str.length(); n++)
		{
			String a = str.substring(0, n);
			String b = str.substring(n);
			if(b.length() > 0)
				set.add(a + b.substring(1));
			if(b.length() > 1)
				set.add(a + b.charAt(1) + b.charAt(0) + b.substring(2));
			for(char c : strLetters.toCharArray())
			{
				if(b.length() > 0)
					set.add(a + c + b.substring(1));
				set.add(a + c + b);
			}
		}
		return set;
	}

	static synchronized Set<String> getWords()
	{
		if(setWords != null)
			return setWords;
		Set<String> set = new HashSet<String>();
		for(String strFile : astrSystemLists)
			read(new File(strFile), set);
		setWords = set;
		synchronized(setUser)
		{
			read(getUserFile(), setUser);
		}
		return setWords;
	}

	static void read(File f, Set<String> set)
	{
		if(f == null || !f.isFile())
			return;
		try(BufferedReader br = new BufferedReader(new FileReader(f)))
		{
			String str;
			while((str = br.readLine()) != null)
			{
				str = str.trim();
				if(str.length() > 0)
					set.add(str.toLowerCase());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	static File getUserFile()
	{
		return new File(new File(System.getProperty("user.home"), ".oasis"), "dictionary.txt");
	}

	/** Adds a word to the user's own dictionary for good. */
	public static void addWord(String strWord)
	{
		String strLower = strWord.toLowerCase();
		synchronized(setUser)
		{
			if(!setUser.add(strLower))
				return;
		}
		File f = getUserFile();
		try
		{
			f.getParentFile().mkdirs();
			try(PrintWriter pw = new PrintWriter(new FileWriter(f, true)))
			{
				pw.println(strLower);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** Moves to the next unknown word from nNext; false when there is none. */
	boolean findNext()
	{
		String strText = taText.getText();
		Matcher m = patWord.matcher(strText);
		int nFrom = Math.min(nNext, strText.length());
		while(m.find(nFrom))
		{
			String strWord = m.group();
			while(strWord.endsWith("'"))
				strWord = strWord.substring(0, strWord.length() - 1);
			nFrom = m.end();
			if(strWord.length() == 0)
				continue;
			// Words joined to digits (part numbers and the like) are skipped.
			if(m.end() < strText.length() && Character.isDigit(strText.charAt(m.end())))
				continue;
			if(m.start() > 0 && Character.isDigit(strText.charAt(m.start() - 1)))
				continue;
			if(!isKnown(strWord))
			{
				nStart = m.start();
				nEnd = m.start() + strWord.length();
				show(strWord);
				return true;
			}
		}
		nStart = nEnd = -1;
		return false;
	}

	void show(String strWord)
	{
		lblStatus.setText("Not in dictionary: " + strWord);
		List<String> list = suggest(strWord);
		listSuggestions.setListData(list.toArray());
		tfChange.setText(list.isEmpty() ? strWord : list.get(0));
		if(!list.isEmpty())
			listSuggestions.setSelectedIndex(0);
		taText.getHighlighter().removeAllHighlights();
		try
		{
			taText.getHighlighter().addHighlight(nStart, nEnd, new DefaultHighlighter.DefaultHighlightPainter(Color.yellow));
			taText.setCaretPosition(nStart);
		}
		catch(Exception ex)
		{
		}
	}

	void next()
	{
		if(!findNext())
		{
			taText.getHighlighter().removeAllHighlights();
			lblStatus.setText("Spell check complete.");
			done();
		}
	}

	void done()
	{
		strReturn = taText.getText();
		dispose();
	}

	private void jbInit() throws Exception
	{
		setModal(true);
		setTitle("Spell Check");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				strReturn = null;
			}
		});
		taText.setLineWrap(true);
		taText.setWrapStyleWord(true);
		taText.setEditable(false);
		taText.setRows(6);
		listSuggestions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listSuggestions.addListSelectionListener(e -> {
			Object o = listSuggestions.getSelectedValue();
			if(o != null)
				tfChange.setText(o.toString());
		});
		listSuggestions.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2)
					cmdChange.doClick();
			}
		});

		cmdIgnore.addActionListener(e -> { nNext = nEnd; next(); });
		cmdIgnoreAll.addActionListener(e -> {
			synchronized(setTemp)
			{
				setTemp.add(taText.getText().substring(nStart, nEnd).toLowerCase());
			}
			nNext = nEnd;
			next();
		});
		cmdChange.addActionListener(e -> {
			String str = tfChange.getText();
			taText.replaceRange(str, nStart, nEnd);
			nNext = nStart + str.length();
			next();
		});
		cmdAdd.addActionListener(e -> {
			addWord(taText.getText().substring(nStart, nEnd));
			nNext = nEnd;
			next();
		});
		cmdDone.addActionListener(e -> done());
		cmdCancel.addActionListener(e -> { strReturn = null; dispose(); });

		JPanel pnlCenter = new JPanel(new BorderLayout(5, 5));
		pnlCenter.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnlCenter.add(new JScrollPane(taText), BorderLayout.NORTH);
		JPanel pnlChange = new JPanel(new BorderLayout(5, 5));
		pnlChange.add(lblStatus, BorderLayout.NORTH);
		JPanel pnlTo = new JPanel(new BorderLayout(5, 5));
		pnlTo.add(new JLabel("Change to:  "), BorderLayout.WEST);
		pnlTo.add(tfChange, BorderLayout.CENTER);
		pnlChange.add(pnlTo, BorderLayout.SOUTH);
		pnlCenter.add(pnlChange, BorderLayout.CENTER);
		JScrollPane spSuggestions = new JScrollPane(listSuggestions);
		spSuggestions.setPreferredSize(new Dimension(200, 120));
		pnlCenter.add(spSuggestions, BorderLayout.SOUTH);

		JPanel pnlButtons = new JPanel(new GridLayout(0, 1, 4, 4));
		pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnlButtons.add(cmdIgnore);
		pnlButtons.add(cmdIgnoreAll);
		pnlButtons.add(cmdChange);
		pnlButtons.add(cmdAdd);
		pnlButtons.add(cmdDone);
		pnlButtons.add(cmdCancel);
		JPanel pnlEast = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlEast.add(pnlButtons);

		getContentPane().add(pnlCenter, BorderLayout.CENTER);
		getContentPane().add(pnlEast, BorderLayout.EAST);
	}
}
