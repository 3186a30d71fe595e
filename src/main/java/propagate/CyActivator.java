/*
 * Registers one network task factory when the bundle starts, listed under the Apps menu as
 * Propagate. Each time a user runs it on a network, the factory wraps that network in a single
 * PropagateTask.
 */
package propagate;

import java.util.Properties;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.service.util.AbstractCyActivator;
import org.cytoscape.task.AbstractNetworkTaskFactory;
import org.cytoscape.task.NetworkTaskFactory;
import org.cytoscape.work.TaskIterator;
import org.osgi.framework.BundleContext;

public class CyActivator extends AbstractCyActivator {

    @Override
    public void start(BundleContext context) {
        Properties properties = new Properties();
        properties.setProperty("preferredMenu", "Apps");
        properties.setProperty("title", "Propagate");
        // Each call builds a new PropagateTask, so no task state is carried from one network or
        // run to the next.
        registerService(context, new AbstractNetworkTaskFactory() {
            @Override
            public TaskIterator createTaskIterator(CyNetwork network) {
                return new TaskIterator(new PropagateTask(network));
            }
        }, NetworkTaskFactory.class, properties);
    }
}
