// Stand-in for the Cytoscape API.
package org.cytoscape.service.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class AbstractCyActivator implements BundleActivator {
    // Read by the desktop stand-in: no OSGi framework runs here.
    public static final List<Object> SERVICES = new ArrayList<>();

    public void registerService(BundleContext context, Object service, Class<?> serviceClass, Properties properties) {
        SERVICES.add(service);
    }

    public void stop(BundleContext context) {
    }
}
