/*
 * Contract for a custom module that reports its name and build and loads itself from a tag value.
 */
package ingen.oasis.custom;

public interface CustomLocal {
    public String getName();
    public int getBuild();

    public boolean load(String strTagValue);
}
