/*
 * Replacement written from this project's callers: passed to a Document as data "FieldMarker".
 */
package ixraren.print.templates;

/**
 * Told where each field lands while a Document prints: the field's data name (or its text when
 * it has no data), the 1-based page and the field's box in points. The default keeps nothing;
 * a subclass overrides mark to collect the positions.
 */
public class DataMarker {
    public DataMarker() {
    }

    public void mark(String strField, String strValue, int nPage, double x, double y, double width, double height) {
    }
}
