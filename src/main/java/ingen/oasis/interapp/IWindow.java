/*
 * Window contract that ActiveWindows uses to match windows by frame ID, check their visibility and
 * bring them forward.
 */
package ingen.oasis.interapp;

public interface IWindow {

    public String getFrameID();

    public boolean isVisible();

    public void toFrontAndNormal();

}
