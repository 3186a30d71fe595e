// Stand-in for the Cytoscape API.
package org.cytoscape.work;

public interface TaskMonitor {
}
