// Stand-in for the Cytoscape API.
package org.cytoscape.model;

public interface CyEdge extends CyIdentifiable {
    CyNode getSource();

    CyNode getTarget();
}
