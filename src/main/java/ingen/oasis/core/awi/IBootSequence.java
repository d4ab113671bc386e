package ingen.oasis.core.awi;

import java.net.URL;

/**
 * Handed to each IBoot; readXML takes the XML configuration from the given URL.
 */
public interface IBootSequence {

    /**
     * This will be used to register registered features.
     */
    public void readXML(URL xmlConfig);

}
