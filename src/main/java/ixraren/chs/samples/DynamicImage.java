/*
 * Turns image URLs from HTML panes into AWT Images and caches them. URLs that start with the kit
 * prefix are parsed with Query and served from hImages. On a cache miss, the sample kit picture or
 * the manufacturer logo is loaded from the database. Other URLs ending in ".gif" are loaded as
 * class resources and cached in hLocalImages. The two addImage methods fill hImages under
 * "DBID:SampleKitID" and "Manufacturer:ID" keys, the same keys getLocalImage looks up.
 */
package ixraren.chs.samples;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Replaces URLs with the corresponding image based on URL content

 * Kit links are represented as [kit URL]?DBID=[DBID]&SampleKitID=[SAMPLE_KIT_ID] for Samples,
 * and [kit URL]?MFG=[MANUFACTURER_ID] for manufacturer logos
*/


public class DynamicImage implements ixraren.swing.DynamicImage {
	UserContext context;
	String strKitURL;
	HashMap hImages = new HashMap();
	HashMap hLocalImages = new HashMap();

	public DynamicImage(UserContext context, String strKitURL) {
		this.context = context;
		this.strKitURL = strKitURL;
	}
	/**
	 * A null picture, or one shorter than 100 bytes, falls back to the NoSampleImage.gif resource,
	 * and the fallback is cached under the kit key too. If the key is already cached, image stays
	 * null and null is returned; getLocalImage calls this only after a miss.
	 */
	public Image addImage(SMPL_ITEM item) {
		Image image = null;
		String strKey = item.getDBID()+":" + item.getSampleKitID();
		if (hImages.get(strKey) == null) {
			if ((item.getPicture() != null) && (item.getPicture().length >= 100)) {
				ImageIcon icon = new ImageIcon(item.getPicture());
				image = icon.getImage();
			}
			else {
				image = getLocalImage(IMAGE_NO_IMAGE);
			}
			hImages.put(strKey, image);
		}
		return image;
	}

	/**
	 * A manufacturer without a logo is not cached, so every later request for it queries the
	 * database again.
	 */
	public Image addImage(CHSC_MANUFACTURERS mfg) {
		Image image = null;
		String strKey = "Manufacturer:" + mfg.getManufacturerID();
		if (hImages.get(strKey) == null) {
			if (mfg.getLogo() != null) {
				ImageIcon icon = new ImageIcon(mfg.getLogo());
				image = icon.getImage();
				hImages.put(strKey, image);
			}
		}
		return image;
	}

	public Image getLocalImage(String strURL) {
		Image image = null;
		if (strURL != null) {
			if (strURL.startsWith(strKitURL)) {
				try {
					Query q = new Query(strURL);
					if (q.getValue("SampleKitID") != null) {
						// SampleKitID is read as an int with default 0. DBID "A" with kit 12 looks
						// up the key "A:12".
						image = (Image) hImages.get(q.getValue("DBID")+":"+ q.getValue("SampleKitID", 0));
						if (image == null) {
							SMPL_ITEM item = SMPL_ITEM.getSampleKit(
								context,
								q.getValue("DBID"),
								q.getValue("SampleKitID", 0)
							);
							if (item != null) {
								image = addImage(item);
							}
							// Commits after each database lookup, even when no item was found.
							context.commit();
						}
					}
					else if (q.getValue("MFG") != null) {
						image= (Image) hImages.get("Manufacturer:"+ q.getValue("MFG"));
						if (image == null) {
							CHSC_MANUFACTURERS mfg =
								CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
									context,
									q.getValue("MFG"));
							if (mfg != null) {
								image = addImage(mfg);
							}
							context.commit();
						}
					}		
				}
				catch (Exception ex) {
					Debug.log(ex);
				}
			}
			else if (strURL.endsWith(".gif")) {
				image = (Image) hLocalImages.get(strURL);
				if (image == null) {
					// A path without a leading slash resolves relative to this class's package.
					java.net.URL url = this.getClass().getResource(strURL);
					if (url != null) {
						ImageIcon icon = new ImageIcon(url);
						image = icon.getImage();
						hLocalImages.put(strURL, image);
					}
				}
			}
		}
		return image;
	}
	public static final String IMAGE_NO_IMAGE = "NoSampleImage.gif";
}
