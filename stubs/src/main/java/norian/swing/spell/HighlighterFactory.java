/*
 * Replacement written from this project's callers.
 */
package norian.swing.spell;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Spell checking as you type: words of a text component that are not in the word list are
 * marked in red. The word list is the class-path resource words.txt beside this class (one
 * word a line), else the system's /usr/share/dict/words; with neither, nothing is marked.
 */
public class HighlighterFactory
{
  static HighlighterFactory one = null;

  HashSet hsWords = null;
  Highlighter.HighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 200, 200));

  public static synchronized HighlighterFactory getInstance()
  {
    if (one == null)
      one = new HighlighterFactory();
    return one;
  }

  synchronized HashSet getWords()
  {
    if (hsWords == null)
    {
      hsWords = new HashSet();
      try
      {
        InputStream is = HighlighterFactory.class.getResourceAsStream("words.txt");
        if (is == null)
        {
          File f = new File("/usr/share/dict/words");
          if (f.isFile())
            is = new FileInputStream(f);
        }
        if (is != null)
        {
          BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
          String str;
          while ((str = br.readLine()) != null)
          {
            str = str.trim();
            if (str.length() > 0)
              hsWords.add(str.toLowerCase());
          }
          br.close();
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    return hsWords;
  }

  /**
   * @return true when the word is known (or no word list is available)
   */
  public boolean isKnown(String strWord)
  {
    HashSet hs = getWords();
    if (hs.isEmpty())
      return true;
    String str = strWord.toLowerCase();
    if (hs.contains(str))
      return true;
    if (str.endsWith("'s") && hs.contains(str.substring(0, str.length() - 2)))
      return true;
    return false;
  }

  /**
   * Marks unknown words of the component, again after each change.
   */
  public void addChecker(final JTextComponent tc)
  {
    if (tc == null)
      return;
    final Timer timer = new Timer(400, null);
    timer.setRepeats(false);
    timer.addActionListener(e -> check(tc));
    tc.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { timer.restart(); }
      public void removeUpdate(DocumentEvent e) { timer.restart(); }
      public void changedUpdate(DocumentEvent e) { }
    });
    timer.restart();
  }

  void check(JTextComponent tc)
  {
    Highlighter h = tc.getHighlighter();
    if (h == null)
      return;
    Highlighter.Highlight[] hl = h.getHighlights();
    for (int nIndex = 0; nIndex < hl.length; nIndex++)
      if (hl[nIndex].getPainter() == painter)
        h.removeHighlight(hl[nIndex]);
    String str = tc.getText();
    int nLength = str.length();
    int nPos = 0;
    while (nPos < nLength)
    {
      while (nPos < nLength && !Character.isLetter(str.charAt(nPos)))
        nPos++;
      int nStart = nPos;
      while (nPos < nLength && (Character.isLetter(str.charAt(nPos)) || str.charAt(nPos) == '\''))
        nPos++;
      if (nPos > nStart + 1)
      {
        String strWord = str.substring(nStart, nPos);
        while (strWord.endsWith("'"))
          strWord = strWord.substring(0, strWord.length() - 1);
        boolean bSkip = strWord.equals(strWord.toUpperCase()); // acronyms
        if (!bSkip && !isKnown(strWord))
        {
          try
          {
            h.addHighlight(nStart, nStart + strWord.length(), painter);
          }
          catch (Exception ex)
          {
          }
        }
      }
    }
  }
}
