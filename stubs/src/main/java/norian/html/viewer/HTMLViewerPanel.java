/*
 * Replacement written from this project's callers.
 */
package norian.html.viewer;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

import norian.swing.OpenFile;

/**
 * Read-only HTML view in a scroll pane; clicked links open in the desktop's browser.
 */
public class HTMLViewerPanel extends JPanel
{
  JEditorPane ep = new JEditorPane();
  JScrollPane sp = new JScrollPane(ep);

  public HTMLViewerPanel()
  {
    setLayout(new BorderLayout());
    ep.setEditable(false);
    ep.setContentType("text/html");
    ep.addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
        try
        {
          String str = (e.getURL() != null) ? e.getURL().toString() : e.getDescription();
          OpenFile.getInstance().open(this, str);
        }
        catch (Exception ex)
        {
          norian.swing.Message.msg(this, "Error opening link", ex);
        }
      }
    });
    add(sp, BorderLayout.CENTER);
  }

  public void setHTML(String strHTML)
  {
    ep.setText(strHTML == null ? "" : strHTML);
    ep.setCaretPosition(0);
  }

  public String getHTML()
  {
    return ep.getText();
  }

  public JEditorPane getEditorPane()
  {
    return ep;
  }
}
