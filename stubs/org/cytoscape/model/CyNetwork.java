// Stand-in for the Cytoscape API.
package org.cytoscape.model;

import java.util.List;

/**
 * Declares only a few of the methods of the real Cytoscape CyNetwork interface.
 */
public interface CyNetwork extends CyIdentifiable {
    List<CyNode> getNodeList();

    List<CyEdge> getEdgeList();

    CyRow getRow(CyIdentifiable entry);

    CyTable getDefaultNodeTable();
}
