/*
 * Loads a bundled TrueType font and makes it the Swing default by rewriting every UIManager entry
 * whose key ends in ".font" to that font, keeping the old style and size. This happens once, in
 * the constructor that the first getInstance call runs. Components created before that keep their
 * earlier fonts until their UI is updated.
 */
package ingen.oasis.swing.fonts;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class CustomFonts {

    // <editor-fold defaultstate="collapsed" desc="Singleton Pattern skeleton">
    Map<String, Font> hmFonts = new HashMap<>();
    static CustomFonts one;

    /**
     * Creates the single instance lazily. If loading the font throws, the exception propagates and
     * one stays null, so the next call tries again.
     */
    public static CustomFonts getInstance() throws Exception {
        if (one == null) {
            one = new CustomFonts();
        }
        return one;
    }

    CustomFonts() throws Exception {
        Font font = loadFont("Lexend-VariableFont_wght.ttf");
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.registerFont(font);

        for (Object oKey : UIManager.getDefaults().keySet()) {
            if (oKey instanceof String) {
                String strKey = (String) oKey;
                if (strKey.endsWith(".font")) {
                    Object oValue = UIManager.get(oKey);
                    // FontUIResource entries are replaced with FontUIResource so look-and-feel
                    // code still treats them as defaults. Plain Font entries get a plain Font, and
                    // any other value is left unchanged.
                    if (oValue instanceof FontUIResource) {
                        FontUIResource fontOld = (FontUIResource) oValue;
                        UIManager.put(strKey, new FontUIResource(font.deriveFont(fontOld.getStyle(), fontOld.getSize())));
                    } else if (oValue instanceof Font) {
                        System.out.println("Defaulting Font: " + strKey);
                        Font fontOld = (Font) oValue;
                        UIManager.put(strKey, font.deriveFont(fontOld.getStyle(), fontOld.getSize()));
                    } else {
                        System.out.println("Skipping Font: " + strKey);
                    }
                }
            }
        }
    }

    public final Font loadFont(String strFileName) throws Exception {
        // The file name is resolved relative to this class's package, and each loaded font is also
        // kept in hmFonts under its font name.
        try (InputStream is = CustomFonts.class.getResourceAsStream(strFileName)) {
            Font font = Font.createFont(Font.TRUETYPE_FONT, is);
            hmFonts.put(font.getFontName(), font);
            return font;
        }
    }
}
