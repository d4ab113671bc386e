/*
 * Registers the home module with the boot sequence by reading the Boot.xml resource that sits
 * beside this class.
 */
package ingen.oasis.home;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

import java.net.URL;

public class Boot implements IBoot {
    @Override
    public void registerFeatures(BootSequence bs) {
        System.out.println("Loading home 270 ....");
        // getResource with a relative name resolves against this class's package, so Boot.xml must
        // be packaged next to Boot.
        URL url = getClass().getResource("Boot.xml");
        bs.readXML(url);
    }

}
