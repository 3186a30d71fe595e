// Stand-in for the Cytoscape API.
package org.cytoscape.model;

public interface CyColumn {
}
