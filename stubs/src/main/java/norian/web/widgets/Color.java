// Replacement written from this project's callers (ixraren.chs.projects.CHSC_PROJECTRANK).
package norian.web.widgets;

/**
 * A colour for web pages, from red, green and blue (0 to 255 each; out-of-range values are
 * clamped).
 */
public class Color
{
    int nRed;
    int nGreen;
    int nBlue;

    public Color(int nRed, int nGreen, int nBlue)
    {
        this.nRed = clamp(nRed);
        this.nGreen = clamp(nGreen);
        this.nBlue = clamp(nBlue);
    }

    static int clamp(int n)
    {
        return Math.max(0, Math.min(255, n));
    }

    public int getRed() { return nRed; }
    public int getGreen() { return nGreen; }
    public int getBlue() { return nBlue; }

    /** The colour as a CSS value, e.g. "#ff8000". */
    public String getStyleColor()
    {
        return String.format("#%02x%02x%02x", nRed, nGreen, nBlue);
    }

    @Override
    public String toString()
    {
        return getStyleColor();
    }
}
