// Stand-in for the Cytoscape API.
package org.cytoscape.model;

public interface CyNode extends CyIdentifiable {
}
