// Replacement written from this project's callers: a caption followed by a text field, laid out
// right-aligned in a transparent panel.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentListener;

public class LabeledField extends JPanel
{
	protected JLabel lbl = new JLabel();
	protected JTextField tf;
	JPanel pnl = new JPanel();
	BorderLayout layoutPNL = new BorderLayout();
	FlowLayout layout = new FlowLayout();

	public LabeledField()
	{
		this(new Field());
	}

	/** The typed labeled fields pass their own field. */
	LabeledField(JTextField field)
	{
		tf = field;
		try
		{
			jbInit();
			GUI.addCopyPasteMenu(tf);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setOpaque(false);
		layout.setAlignment(FlowLayout.RIGHT);
		layout.setHgap(0);
		layout.setVgap(0);
		setLayout(layout);
		pnl.setOpaque(false);
		pnl.setLayout(layoutPNL);
		pnl.add(tf, BorderLayout.CENTER);
		pnl.add(lbl, BorderLayout.WEST);
		add(pnl);
		tf.setColumns(10);
	}

	public void setCaption(String str)
	{
		lbl.setText(str);
	}

	public String getCaption()
	{
		return lbl.getText();
	}

	/** Fixed caption width, so captions of a column of fields line up. */
	public void setCaptionWidth(int n)
	{
		Dimension d = lbl.getPreferredSize();
		lbl.setPreferredSize(new Dimension(n, d.height));
	}

	public String getValue()
	{
		return tf.getText();
	}

	public void setValue(String str)
	{
		tf.setText(str == null ? "" : str);
		tf.setCaretPosition(0);
	}

	public void setColumns(int n)
	{
		tf.setColumns(n);
		revalidate();
	}

	public void setMaxCharacterLength(int n)
	{
		((Field)tf).setMaxCharacterLength(n);
	}

	public JTextField getTF()
	{
		return tf;
	}

	public JLabel getLabel()
	{
		return lbl;
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if(tf != null)
			tf.setEnabled(b);
	}

	public void setEditable(boolean b)
	{
		tf.setEditable(b);
	}

	public boolean isEditable()
	{
		return tf.isEditable();
	}

	public void setFont(Font f)
	{
		super.setFont(f);
		if(tf != null)
			tf.setFont(f);
		if(lbl != null)
			lbl.setFont(f);
	}

	public void setToolTipText(String str)
	{
		super.setToolTipText(str);
		if(tf != null)
			tf.setToolTipText(str);
	}

	public void requestFocus()
	{
		if(tf != null)
			tf.requestFocus();
	}

	public boolean requestFocusInWindow()
	{
		return tf.requestFocusInWindow();
	}

	public void addActionListener(ActionListener l)
	{
		tf.addActionListener(l);
	}

	public void addCaretListener(CaretListener l)
	{
		tf.addCaretListener(l);
	}

	public void addKeyListener(KeyListener l)
	{
		if(tf != null)
			tf.addKeyListener(l);
		else
			super.addKeyListener(l);
	}

	public void addFocusListener(FocusListener l)
	{
		if(tf != null)
			tf.addFocusListener(l);
		else
			super.addFocusListener(l);
	}

	public void addDocumentListener(DocumentListener l)
	{
		tf.getDocument().addDocumentListener(l);
	}

	public void selectAll()
	{
		tf.selectAll();
	}
}
