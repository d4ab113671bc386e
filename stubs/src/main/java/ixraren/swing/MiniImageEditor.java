// Replacement written from this project's callers: a small panel holding one picture (a logo or
// icon) of a fixed size. The user loads, pastes or clears it from a popup menu; the picture comes
// in as image bytes and goes out as JPEG bytes.
package ixraren.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MiniImageEditor extends JPanel
{
	BufferedImage image = null;
	Dimension dimImage = new Dimension(100, 100);
	boolean bDirty = false;
	JPopupMenu menu = new JPopupMenu();

	public MiniImageEditor()
	{
		setBorder(BorderFactory.createLineBorder(Color.gray));
		setBackground(Color.white);
		setToolTipText("Right click to load, paste or clear the picture");
		JMenuItem miLoad = new JMenuItem("Load picture ...");
		miLoad.addActionListener(e -> load());
		JMenuItem miPaste = new JMenuItem("Paste");
		miPaste.addActionListener(e -> paste());
		JMenuItem miClear = new JMenuItem("Clear");
		miClear.addActionListener(e -> { setImage((BufferedImage)null); bDirty = true; });
		menu.add(miLoad);
		menu.add(miPaste);
		menu.add(miClear);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) { popup(e); }
			public void mouseReleased(MouseEvent e) { popup(e); }
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2 && isEnabled())
					load();
			}
			void popup(MouseEvent e)
			{
				if(e.isPopupTrigger() && isEnabled())
					menu.show(MiniImageEditor.this, e.getX(), e.getY());
			}
		});
		setImageSize(dimImage);
	}

	/** Size the picture is kept and saved at. */
	public void setImageSize(Dimension d)
	{
		dimImage = new Dimension(d);
		setPreferredSize(new Dimension(d.width + 2, d.height + 2));
		setMinimumSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public Dimension getImageSize()
	{
		return new Dimension(dimImage);
	}

	/** The picture from its bytes (any format ImageIO reads); null or unreadable bytes clear it. */
	public void setImage(byte[] ab)
	{
		BufferedImage bi = null;
		if(ab != null && ab.length > 0)
		{
			try
			{
				bi = ImageIO.read(new ByteArrayInputStream(ab));
			}
			catch(Exception ex)
			{
				bi = null;
			}
		}
		setImage(bi);
	}

	public void setImage(BufferedImage bi)
	{
		image = bi;
		repaint();
	}

	public Image getImage()
	{
		return image;
	}

	public boolean isDirty()
	{
		return bDirty;
	}

	public void setDirty(boolean b)
	{
		bDirty = b;
	}

	/** The picture at the editor's size as JPEG bytes, or null when there is none. */
	public byte[] getImageAsJPEG()
	{
		if(image == null)
			return null;
		try
		{
			BufferedImage bi = new BufferedImage(dimImage.width, dimImage.height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, dimImage.width, dimImage.height);
			drawImage(g, dimImage.width, dimImage.height);
			g.dispose();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(bi, "jpg", bos);
			return bos.toByteArray();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/** Draws the picture scaled to fit, keeping its proportions, centred. */
	void drawImage(Graphics2D g, int nWidth, int nHeight)
	{
		if(image == null)
			return;
		double dScale = Math.min((double)nWidth / image.getWidth(), (double)nHeight / image.getHeight());
		int w = (int)Math.round(image.getWidth() * dScale);
		int h = (int)Math.round(image.getHeight() * dScale);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, (nWidth - w) / 2, (nHeight - h) / 2, w, h, null);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g.create();
		g2.translate(1, 1);
		drawImage(g2, Math.min(dimImage.width, getWidth() - 2), Math.min(dimImage.height, getHeight() - 2));
		g2.dispose();
	}

	void load()
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter("Pictures", ImageIO.getReaderFileSuffixes()));
		if(fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		try
		{
			BufferedImage bi = ImageIO.read(f);
			if(bi == null)
			{
				Message.msg(this, "Not a picture", "Could not read " + f.getName() + " as a picture.");
				return;
			}
			setImage(bi);
			bDirty = true;
		}
		catch(Exception ex)
		{
			Message.msg(this, "Could not load picture", ex);
		}
	}

	void paste()
	{
		try
		{
			Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
			if(t != null && t.isDataFlavorSupported(DataFlavor.imageFlavor))
			{
				Image img = (Image)t.getTransferData(DataFlavor.imageFlavor);
				BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = bi.createGraphics();
				g.drawImage(img, 0, 0, null);
				g.dispose();
				setImage(bi);
				bDirty = true;
			}
		}
		catch(Exception ex)
		{
			Message.msg(this, "Could not paste picture", ex);
		}
	}
}
