// Stand-in for the Cytoscape API.
package org.cytoscape.work;

public interface Task {
    void run(TaskMonitor taskMonitor) throws Exception;
}
