/*
 * Saves and restores a Window's size and position as four int preferences named from a prefix, for
 * example "main.Width", "main.Height", "main.X" and "main.Y". When restoring, the window's current
 * value is the default for each key, so a missing key leaves that dimension unchanged.
 */
package ingen.oasis.core.preferences;

import java.awt.Window;

import norian.pref.IArea;
import norian.pref.IObjectMapper;

public class IOMWindow implements IObjectMapper {

	public boolean isMyKind(Object o) {
		return (o instanceof java.awt.Window);
	}
	
	@Override
	public void set(IArea area, String str, Object o) throws Exception {
		if (o instanceof java.awt.Window) {
			Window w = (java.awt.Window)o;

			// Each area.set is a separate write, so the four values are not saved together.
			area.set(str + ".Width", w.getWidth());
			area.set(str + ".Height", w.getHeight());
			area.set(str + ".X", w.getX());
			area.set(str + ".Y", w.getY());
		}
	}

	@Override
	public void get(IArea area, String str, Object o) throws Exception {
		if (o instanceof java.awt.Window) {
			Window w = (java.awt.Window)o;

			w.setSize(area.get(str + ".Width", w.getWidth()), area.get(str + ".Height", w.getHeight()));
			w.setLocation(area.get(str + ".X", w.getX()), area.get(str + ".Y", w.getY()));
		}
	}
}
