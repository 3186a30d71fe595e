// Stand-in for the Cytoscape API.
package org.cytoscape.model;

/**
 * Declares only part of the real Cytoscape CyTable interface, such as getColumn and createColumn.
 */
public interface CyTable {
    CyColumn getColumn(String columnName);

    <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable);

    <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable, T defaultValue);
}
