/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.util;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class JPEG {

	/**
	 * The pixel size of an encoded image (JPEG, PNG, GIF ...), read from its header; unreadable
	 * bytes give 0 by 0.
	 */
	public static Dimension getSize(byte[] ab) {
		if (ab == null)
			return new Dimension(0, 0);
		try (ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(ab))) {
			Iterator<ImageReader> it = ImageIO.getImageReaders(iis);
			if (it.hasNext()) {
				ImageReader r = it.next();
				try {
					r.setInput(iis);
					return new Dimension(r.getWidth(0), r.getHeight(0));
				} finally {
					r.dispose();
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
		return new Dimension(0, 0);
	}

	/**
	 * The image encoded as JPEG.
	 */
	public static byte[] createJPEG(Image image) throws java.io.IOException {
		BufferedImage bi;
		if (image instanceof BufferedImage && ((BufferedImage) image).getType() == BufferedImage.TYPE_INT_RGB)
			bi = (BufferedImage) image;
		else {
			javax.swing.ImageIcon icon = new javax.swing.ImageIcon(image); // waits until loaded
			int w = Math.max(1, icon.getIconWidth());
			int h = Math.max(1, icon.getIconHeight());
			bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(0, 0, w, h);
			g.drawImage(icon.getImage(), 0, 0, null);
			g.dispose();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(bi, "jpg", out);
		return out.toByteArray();
	}
}
