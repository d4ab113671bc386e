/*
 * A read-only view of a configurator session and the parts it produced.
 */
package ingen.oasis.interapp.plu;

public interface IConfiguratorTransaction {
	public String getState();
	public String getConfiguratorURL();
	public boolean hasConfiguration();
	public Part[] getConfiguredPart();
}
