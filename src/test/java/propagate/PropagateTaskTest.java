/*
 * Tests the Propagate app end to end on small in-memory networks. Each test builds nodes, typed
 * edges and optional priors, starts the activator, and runs the first registered factory's task.
 * It then checks each node's Score against values worked out by hand.
 */
package propagate;

import static org.junit.Assert.assertEquals;

import org.cytoscape.service.util.AbstractCyActivator;
import org.cytoscape.task.NetworkTaskFactory;
import org.junit.Test;

import standin.Cytoscape;

public class PropagateTaskTest {

    private static void propagate(Cytoscape network) throws Exception {
        // SERVICES is a static list shared by all tests, so it is cleared first; otherwise get(0)
        // could return a factory left over from an earlier test.
        AbstractCyActivator.SERVICES.clear();
        new CyActivator().start(null);
        ((NetworkTaskFactory) AbstractCyActivator.SERVICES.get(0)).createTaskIterator(network).next().run(null);
    }

    private static double score(Cytoscape network, String name) {
        // If a node has no Score value, this returns null, and unboxing it to double throws a
        // NullPointerException rather than failing an assertion.
        return network.getRow(network.node(name)).get("Score", Double.class);
    }

    // pp weighs 1, -1 adds no edge, b and c have no prior: (1 - alpha)(I - alpha W)^-1 Y by hand.
    @Test
    public void scoresReachTheFixedPoint() throws Exception {
        Cytoscape network = new Cytoscape();
        network.addEdge(network.node("a"), "pp", network.node("b"));
        network.addEdge(network.node("b"), "3", network.node("c"));
        network.addEdge(network.node("c"), "-1", network.node("a"));
        network.createColumn("Prior", Double.class, false);
        network.getRow(network.node("a")).set("Prior", 1.0);
        propagate(network);
        assertEquals(13 / 24.0, score(network, "a"), 1e-3);
        assertEquals(1 / 6.0, score(network, "b"), 1e-3);
        assertEquals(Math.sqrt(3) / 24, score(network, "c"), 1e-3);
    }

    @Test
    public void missingPriorColumnGivesEveryNodeOne() throws Exception {
        Cytoscape network = new Cytoscape();
        network.addEdge(network.node("a"), "1", network.node("b"));
        network.node("c");
        propagate(network);
        assertEquals(1.0, score(network, "a"), 1e-3);
        assertEquals(0.5, score(network, "c"), 1e-3);
    }
}
