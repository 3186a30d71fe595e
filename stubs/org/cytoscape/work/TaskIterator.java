// Stand-in for the Cytoscape API.
package org.cytoscape.work;

import java.util.Arrays;
import java.util.Iterator;

public final class TaskIterator {
    /**
     * Fixed when built; Cytoscape's TaskIterator can also append tasks.
     */
    private final Iterator<Task> tasks;

    public TaskIterator(Task... tasks) {
        this.tasks = Arrays.asList(tasks).iterator();
    }

    public boolean hasNext() {
        return tasks.hasNext();
    }

    public Task next() {
        return tasks.next();
    }
}
