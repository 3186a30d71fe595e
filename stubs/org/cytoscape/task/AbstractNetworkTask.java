// Stand-in for the Cytoscape API.
package org.cytoscape.task;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.work.Task;

public abstract class AbstractNetworkTask implements Task {
    protected CyNetwork network;

    /**
     * Accepts a null network, where Cytoscape's constructor throws.
     */
    public AbstractNetworkTask(CyNetwork network) {
        this.network = network;
    }
}
