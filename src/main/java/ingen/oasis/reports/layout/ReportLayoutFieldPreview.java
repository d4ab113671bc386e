/*
 * Renders one layout field as an HTML label: a header line above a column of sample values, ending
 * with a total for totalable fields. The constructor registers itself on the field through
 * setPreviewField and stores the field. It then builds the text from createHeader, which reads the
 * header attributes and hands the chosen size, style and alignment to createHeaderString, and from
 * createContentString, which fills or reuses the field's sample data and applies the data
 * alignment and style. rebuildPreview repeats that build for the stored field.
 */
package ingen.oasis.reports.layout;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import javax.swing.JLabel;

/**
 * The Report Layout Preview class will represent a preview for the user.
 * 
 * 
 * The class consists of a header component and a data component. 
 * 
 * Preview sizes can be set in the class.
 */
public class ReportLayoutFieldPreview extends JLabel
{

    /**
     * Fragments joined into the label text; a JLabel whose text begins with <html> is rendered by
     * Swing as HTML.
     */
    public static final String HTML_START = "<html><body>";
    public static final String HTML_END = "</body></html>";
    public static final String FONT_START_OPEN = "<font ";
    public static final String FONT_END = "</font>";
    public static final String HTML_NEWLINE = "<br>";
    public static final String BOLD_TAG_START = "<b>";
    public static final String BOLD_TAG_END = "</b>";
    public static final String ITALIC_TAG_START = "<i>";
    public static final String ITALIC_TAG_END = "</i>";
    public static final String ALIGN_TAG_END = "</p>";
    public static final String R_ALIGN_TAG_START = "<p align=\"right\">";
    public static final String C_ALIGN_TAG_START = "<p align=\"center\">";
    public static final String L_ALIGN_TAG_START = "<p align=\"left\">";


    /**
     * Style codes and alignment codes are separate sequences that reuse the same numbers, so
     * FONT_BOLD and RIGHT_ALIGN are both 1; each is only meaningful in its own switch in
     * createHeaderString.
     */
    public static final int FONT_NORMAL = 0;
    public static final int FONT_BOLD = 1;
    public static final int FONT_ITALIC = 2;
    public static final int LEFT_ALIGN = 0;
    public static final int RIGHT_ALIGN = 1;
    public static final int CENTER_ALIGN = 2;
    public int headerFontSize = 10; // header font size
    public int fontSize = 9;  // data font size
    public String fontStyle = null;
    public String examples[] = new String[10];  // contains entries for example data
    ReportLayoutField rpl;
    
    public void rebuildPreview()
    {
        // Builds from the stored field, so attribute changes made after construction show up here.
        String labelText = HTML_START + createHeader(getRpl()) + createContentString(getRpl()) + HTML_END;

        setText(labelText);
        this.repaint();
    }
    

    /** Creates a new instance of ReportLayoutFieldPreview */
    public ReportLayoutFieldPreview(ReportLayoutField rpl)
    {
        // setRpl must run before the text is built, because createHeaderString reads the display
        // name through getRpl rather than its argument.
        rpl.setPreviewField(this);
        setRpl(rpl);
        String labelText = HTML_START + createHeader(rpl) + createContentString(rpl) + HTML_END;
        setText(labelText);
        // Placed at the field's current x and sized to its width with a fixed 300-pixel height, so
        // the preview sits under its field.
        setLocation(rpl.getX(), 0);
        setOpaque(true);
        setBackground(Color.WHITE);
        setVisible(true);
        setSize(rpl.getWidth(), 300);
        addMouseListener(new MouseAdapter()
        {

            @Override
            public void mouseClicked(MouseEvent evt)
            {
                previewFieldMouseClicked(evt);
            }

            @Override
            public void mouseMoved(MouseEvent evt)
            {
                getParent().repaint();
            }
        });
        repaint();
    }

    void previewFieldMouseClicked(MouseEvent evt)
    {
        // no action on click
    }


    void addVlineExample(ReportLayoutField field)
    {
        // Reaches the layout panel through the field's design panel, so setDesignPanel must
        // already have been called on the field.
        field.getDesignPanel().getLayoutPanel().addVlineExample(field);
    }

    public String createHeader(ReportLayoutField rpl)
    {
        String fontstyle = null;
        String hAlign = null;
        int style = FONT_NORMAL;
        int align = CENTER_ALIGN;
        String fontsize;
        // the fontsize for the header
        if (rpl.getAttributeValue("fontsize", ReportLayoutField.FIELD_HEADER) != null)
        {
            fontsize = rpl.getAttributeValue("fontsize", ReportLayoutField.FIELD_HEADER).toString();
        }
        else
        {
            // With this default of 8, createHeaderString subtracts 4 and emits size="4".
            fontsize = "8";
        }
        if (rpl.getAttributeValue("fontstyle", ReportLayoutField.FIELD_HEADER) != null)
        {
            fontstyle = rpl.getAttributeValue("fontstyle", ReportLayoutField.FIELD_HEADER).toString();
            // The two tests cannot both match, and any other value, such as "underline", leaves
            // FONT_NORMAL.
            if (fontstyle.equalsIgnoreCase("bold"))
                style = FONT_BOLD;
            if (fontstyle.equalsIgnoreCase("italic"))
                style = FONT_ITALIC;

        }
        if (rpl.getAttributeValue("halign", ReportLayoutField.FIELD_HEADER) != null)
        {
            hAlign = rpl.getAttributeValue("halign", ReportLayoutField.FIELD_HEADER).toString();
            // Unknown halign values fall back to center, the same as a missing attribute.
            if (hAlign.equalsIgnoreCase("left"))
                align = LEFT_ALIGN;
            else if (hAlign.equalsIgnoreCase("right"))
                align = RIGHT_ALIGN;
            else if (hAlign.equalsIgnoreCase("center"))
                align = CENTER_ALIGN;
            else
                align = CENTER_ALIGN;

        }
        else
        {
            align = CENTER_ALIGN;
        }
        return createHeaderString(fontsize, style, align);
    }

    /**
     * Takes the header, creates a HTML String representation of the header text
     * using HTML alignment tags.
     */
    protected String createHeaderString(String size, int style, int align)
    {
        String hStr = FONT_START_OPEN;
        // decrease the size requested for the header font
        int nSize = Integer.valueOf(size).intValue() - 4;
        switch (style)
        {
            case FONT_NORMAL:
                hStr += "size=\"" + nSize + "\" ><pre>" + getRpl().getFieldDisplayName() + "</pre>" + FONT_END;
                break;
            case FONT_BOLD:
                // Example: size "8", FONT_BOLD and display name Qty give <b><font size="4"
                // ><pre>Qty</pre></b></font>; the switch below then wraps this in an align
                // paragraph.
                hStr = BOLD_TAG_START + hStr + "size=\"" + nSize + "\" ><pre>" + getRpl().getFieldDisplayName() + "</pre>" + BOLD_TAG_END + FONT_END;
                break;
            case FONT_ITALIC:
                hStr = ITALIC_TAG_START + hStr + "size=\"" + nSize + "\" ><pre>" + getRpl().getFieldDisplayName() + "</pre>" + ITALIC_TAG_END + FONT_END;

        }

        switch (align)
        {
            case LEFT_ALIGN:
                hStr = L_ALIGN_TAG_START + hStr + ALIGN_TAG_END;
                break;
            case RIGHT_ALIGN:
                hStr = R_ALIGN_TAG_START + hStr + ALIGN_TAG_END;
                break;
            case CENTER_ALIGN:
                hStr = C_ALIGN_TAG_START + hStr + ALIGN_TAG_END;
                break;
            // Reached only for values outside the three constants, and it uses left, unlike
            // createHeader's center fallback.
            default:
                hStr = L_ALIGN_TAG_START + hStr + ALIGN_TAG_END;
        }

        return hStr;
    }
    // fixed symbols so the formatted value can be parsed back by Double.valueOf
    DecimalFormat df = new DecimalFormat("#####.##", DecimalFormatSymbols.getInstance(Locale.US));


    public String createContentString(ReportLayoutField rpl)
    {
        // Starts with a line break so that the data begins below the header.
        String content = HTML_NEWLINE;
        // if the field is not totalled, then just repeate the "SAMPLE" string for the preview.
        if (!rpl.isTotalable())
        {
            // Every slot becomes "SAMPLE", whatever it held before.
            Arrays.fill(rpl.getSampleData(), "SAMPLE");
        }
        else if (!rpl.testSampleData() && rpl.isTotalable())
        {
            // make the preview data be of random values
            for (int i = 0; i < rpl.getSampleData().length; i++)
            {
                // A value in [0, 1000) is rounded to at most two decimals by formatting with US
                // symbols and parsing the result back, so 123.4567 becomes "123.46" and then
                // 123.46. New values are drawn only when testSampleData returns false.
                Double sampleFill = new Random().nextDouble() * 1000;
                rpl.getSampleData()[i] = Double.valueOf(df.format(sampleFill)).doubleValue();

            }
        }

        // The content of the data field.
        for (Object sample : rpl.getSampleData())
        {
            content += sample + HTML_NEWLINE;
        }
        if (rpl.isTotalable())
        {
            // The total is rounded the same way, while a non-totalable field gets two breaks in
            // place of the total line.
            content += HTML_NEWLINE + Double.valueOf(df.format(rpl.getFieldTotal())).doubleValue();
        }
        else
        {
            content += HTML_NEWLINE + HTML_NEWLINE;
        }
        // turn into preview. 
        content = "<pre>" + content + "</pre>";


        String align = null;
        // Alignment here comes from the data attributes, not the header; missing or unknown values
        // give left, whereas the header defaults to center.
        if (rpl.getAttributeValue("halign", ReportLayoutField.FIELD_DATA) != null)
        {
            align = rpl.getAttributeValue("halign", ReportLayoutField.FIELD_DATA).toString();
        }
        if (align != null)
        {
            if (align.equalsIgnoreCase("left"))
                content = "<p align=\"left\">" + content + "</p>";
            else if (align.equalsIgnoreCase("right"))
                content = "<p align=\"right\">" + content + "</p>";
            else if (align.equalsIgnoreCase("center"))
                content = "<p align=\"center\">" + content + "</p>";
            else
                content = "<p align=\"left\">" + content + "</p>";
        }
        else
        {
            content = "<p align=\"left\">" + content + "</p>";
        }

        // add the fontstyle for the data
        String font = null;
        if (rpl.getAttributeValue("fontstyle", ReportLayoutField.FIELD_DATA) != null)
        {
            // The style wraps the whole aligned paragraph; any value other than bold or italic
            // leaves the content unstyled.
            font = rpl.getAttributeValue("fontstyle", ReportLayoutField.FIELD_DATA).toString();
        }
        if (font == null)
        {
            return content;
        }
        else if (font.equalsIgnoreCase("bold"))
            return BOLD_TAG_START + content + BOLD_TAG_END;
        else if (font.equalsIgnoreCase("italic"))
            return ITALIC_TAG_START + content + ITALIC_TAG_END;
        else
            return content;
    }

    public String[] getExamples()
    {
        return examples;
    }

    public void setExamples(String[] examples)
    {
        this.examples = examples;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public int getHeaderFontSize()
    {
        return headerFontSize;
    }

    public void setHeaderFontSize(int headerFontSize)
    {
        this.headerFontSize = headerFontSize;
    }

    private ReportLayoutField getRpl()
    {
        return rpl;
    }

    private void setRpl(ReportLayoutField rpl)
    {
        this.rpl = rpl;
    }
}
