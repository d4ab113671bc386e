/*
 * Callback taking a feature name and an integer zoom value.
 */
package ingen.oasis.swing.dc;

public interface IZoom {
    void setIZoom(String strFeature, int nZoom);
}
