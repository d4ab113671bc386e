// Replacement written from this project's callers: a caption, a file name field and a "..."
// button that picks the file (or folder) with a file chooser.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;

public class LabeledFileSelectorField extends LabeledField
{
	JButton cmdSelect = new JButton("...");
	int nSelectionMode = JFileChooser.FILES_AND_DIRECTORIES;

	public LabeledFileSelectorField()
	{
		super(new Field());
		tf.setColumns(20);
		cmdSelect.setMargin(new Insets(0, 4, 0, 4));
		cmdSelect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdSelect_actionPerformed(e);
			}
		});
		pnl.add(cmdSelect, BorderLayout.EAST);
	}

	/** JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES (the default). */
	public void setFileSelectionMode(int n)
	{
		nSelectionMode = n;
	}

	public File getFile()
	{
		String str = getValue();
		if(str == null || str.trim().length() == 0)
			return null;
		return new File(str.trim());
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if(cmdSelect != null)
			cmdSelect.setEnabled(b);
	}

	void cmdSelect_actionPerformed(ActionEvent e)
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(nSelectionMode);
		File f = getFile();
		if(f != null)
		{
			if(f.isDirectory())
				fc.setCurrentDirectory(f);
			else
			{
				if(f.getParentFile() != null)
					fc.setCurrentDirectory(f.getParentFile());
				fc.setSelectedFile(f);
			}
		}
		if(fc.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
			setValue(fc.getSelectedFile().getAbsolutePath());
	}
}
