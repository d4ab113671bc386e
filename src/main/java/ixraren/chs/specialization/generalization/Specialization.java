/*
 * Extends the base specialization with a register step that only prints a console message and adds
 * nothing else.
 */
package ixraren.chs.specialization.generalization;

public class Specialization extends ixraren.chs.specialization.Specialization {
    @Override
    public void register() {
        System.out.println("Empty specialization loaded. No new functionality added.");
    }

    public String getReleaseTag() {
        return "";
    }

    /**
     * Of the three role checks, only this one answers true.
     */
    public boolean isRep() {
        return true;
    }

    public boolean isDistributor() {
        return false;
    }

    public boolean isManufacturer() {
        return false;
    }
}
