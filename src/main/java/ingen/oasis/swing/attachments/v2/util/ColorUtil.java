/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package ingen.oasis.swing.attachments.v2.util;

public class ColorUtil
{
}
