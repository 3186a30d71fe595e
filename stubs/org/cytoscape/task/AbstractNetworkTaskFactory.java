// Stand-in for the Cytoscape API.
package org.cytoscape.task;

public abstract class AbstractNetworkTaskFactory implements NetworkTaskFactory {
}
