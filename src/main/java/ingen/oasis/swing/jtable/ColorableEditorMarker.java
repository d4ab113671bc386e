/*
 * A cell editor that gives no renderer background colour in either edit state and holds a renderer
 * font for callers, null until set.
 */
package ingen.oasis.swing.jtable;

import ixraren.swing.jtable.ColorableEditorWarning;

import java.awt.Color;
import java.awt.Font;

public class ColorableEditorMarker extends ColorableEditorWarning {

    public Color getRendererBG(boolean bEditable) {
        return null;
    }


    Font font;
    public void setRendererFont(Font font) {
        this.font = font;
    }

    public Font getRendererFont() {
        return font;
    }

}
