// Stand-in for the Cytoscape desktop: it loads a network, starts the app and runs its tasks.
package standin;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import org.cytoscape.model.*;
import org.cytoscape.service.util.AbstractCyActivator;
import org.cytoscape.task.NetworkTaskFactory;
import org.cytoscape.work.Task;
import org.cytoscape.work.TaskIterator;
import org.cytoscape.work.Tunable;

public class Cytoscape implements CyNetwork, CyTable {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Map<String, CyNode> nodes = new LinkedHashMap<>();
    private final List<CyEdge> edges = new ArrayList<>();
    private final Map<CyIdentifiable, Map<String, Object>> rows = new HashMap<>();

    public CyNode node(String name) {
        return nodes.computeIfAbsent(name, key -> new CyNode() {
        });
    }

    public void addEdge(CyNode source, String interaction, CyNode target) {
        CyEdge edge = new CyEdge() {
            public CyNode getSource() {
                return source;
            }

            public CyNode getTarget() {
                return target;
            }
        };
        edges.add(edge);
        getRow(edge).set("interaction", interaction);
    }

    public List<CyNode> getNodeList() {
        return List.copyOf(nodes.values());
    }

    public List<CyEdge> getEdgeList() {
        return edges;
    }

    public CyRow getRow(CyIdentifiable entry) {
        Map<String, Object> row = rows.computeIfAbsent(entry, key -> new HashMap<>());
        return new CyRow() {
            public <T> T get(String columnName, Class<? extends T> type) {
                return type.cast(row.getOrDefault(columnName, defaults.get(columnName)));
            }

            // Any column name is accepted here, where Cytoscape throws for a column that does not
            // exist.
            public <T> void set(String columnName, T value) {
                row.put(columnName, value);
            }
        };
    }

    /**
     * Node and edge rows share this one set of columns, unlike Cytoscape's separate node and edge
     * tables.
     */
    public CyTable getDefaultNodeTable() {
        return this;
    }

    public CyColumn getColumn(String columnName) {
        return defaults.containsKey(columnName) ? new CyColumn() {
        } : null;
    }

    public <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable) {
        createColumn(columnName, type, isImmutable, null);
    }

    /**
     * The type and immutability are ignored, and an existing name is silently overwritten, where
     * Cytoscape throws on a duplicate column.
     */
    public <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable, T defaultValue) {
        defaults.put(columnName, defaultValue);
    }

    public static void main(String[] args) throws Exception {
        Cytoscape network = new Cytoscape();
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            String[] words = line.trim().split("\\s+");
            CyNode source = network.node(words[0]);
            for (int i = 2; i < words.length; i++) {
                network.addEdge(source, words[1], network.node(words[i]));
            }
        }
        for (int i = 2; i < args.length; i++) {
            List<String> lines = Files.readAllLines(Path.of(args[i]));
            String column = lines.get(0).trim();
            network.createColumn(column, Double.class, false);
            for (String line : lines.subList(1, lines.size())) {
                String[] words = line.split("=");
                network.getRow(network.node(words[0].trim())).set(column, Double.valueOf(words[1].trim()));
            }
        }

        new propagate.CyActivator().start(null);
        for (Object service : AbstractCyActivator.SERVICES) {
            TaskIterator tasks = ((NetworkTaskFactory) service).createTaskIterator(network);
            while (tasks.hasNext()) {
                Task task = tasks.next();
                for (Field field : task.getClass().getFields()) {
                    // Every public @Tunable field is set to args[0] parsed as a double, where
                    // Cytoscape asks the user for tunables in a dialog.
                    if (field.isAnnotationPresent(Tunable.class)) {
                        field.setDouble(task, Double.parseDouble(args[0]));
                    }
                }
                task.run(null);
            }
        }

        System.out.println("name\t" + String.join("\t", network.defaults.keySet()));
        network.nodes.forEach((name, node) -> {
            StringBuilder line = new StringBuilder(name);
            network.defaults.keySet().forEach(column -> line.append('\t').append(network.getRow(node).get(column, Object.class)));
            System.out.println(line);
        });
    }
}
