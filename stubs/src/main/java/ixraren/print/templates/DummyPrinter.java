/*
 * Replacement written from this project's callers: the printer for "none:", which keeps no output.
 */
package ixraren.print.templates;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

/** Counts pages and discards everything drawn on them. */
public class DummyPrinter extends Printer {

    public DummyPrinter() {
    }

    public void drawText(String str, double x, double y, double boxX, double boxWidth, double height, Font font, Color color, int align, String link) {
    }

    public void drawLine(double x1, double y1, double x2, double y2, double width, Color color) {
    }

    public void drawRect(double x, double y, double width, double height, double lineWidth, Color color, Color fill) {
    }

    public void drawImage(BufferedImage img, double x, double y, double width, double height) {
    }
}
