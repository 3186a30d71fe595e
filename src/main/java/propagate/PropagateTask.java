package propagate;

import cern.colt.matrix.tdouble.DoubleMatrix1D;
import cern.colt.matrix.tdouble.DoubleMatrix2D;
import cern.colt.matrix.tdouble.algo.DenseDoubleAlgebra;
import cern.colt.matrix.tdouble.impl.DenseDoubleMatrix1D;
import cern.colt.matrix.tdouble.impl.SparseDoubleMatrix2D;
import cern.jet.math.tdouble.DoubleFunctions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;
import org.cytoscape.task.AbstractNetworkTask;
import org.cytoscape.work.TaskMonitor;
import org.cytoscape.work.Tunable;

public class PropagateTask extends AbstractNetworkTask {

    private final static String PRIOR = "Prior";
    private final static String SCORE = "Score";
    private final static double EPSILON = 0.001;
    private final static int MAX_ITERATIONS = 50;

    @Tunable(description = "Select an alpha:")
    public double alpha = 0.5;
    private final List<CyNode> nodes;
    private final List<CyEdge> edges;
    private final int n;

    public PropagateTask(CyNetwork network) {
        super(network);

        // Get all nodes in network and number them from 0...n
        nodes = network.getNodeList();
        // Get edges as well
        edges = network.getEdgeList();

        n = nodes.size();
    }

    /**
     * returns the prior scores vector. Values are retrieved from the Prior
     * column in nodes table.
     *
     * @return prior scores vector
     */
    private DoubleMatrix1D generatePriorsVector() {
        DoubleMatrix1D priorsVector = new DenseDoubleMatrix1D(n);
        for (int i = 0; i < n; i++) {
            // Get a prior value. returns null if prior doesn't exist
            Double prior = network.getRow(nodes.get(i)).get(PRIOR, Double.class);
            // if value was null, set to 0
            if (prior == null) {
                prior = 0.0;
            }
            priorsVector.setQuick(i, prior);
        }
        return priorsVector;
    }

    /**
     * returns the normalized similarity matrix
     *
     * @return normalized similarity matrix
     */
    private DoubleMatrix2D generateSimilarityMatrix() {
        // create and populate Map
        Map<CyNode, Integer> nodeIndices = new HashMap<>();
        for (int i = 0; i < n; i++) {
            nodeIndices.put(nodes.get(i), i);
        }

        // Create the empty n x n matrix and the row sums vector
        DoubleMatrix2D similarityMatrix = new SparseDoubleMatrix2D(n, n);
        DoubleMatrix1D rowSumMatrix = new DenseDoubleMatrix1D(n);

        // Add edge data
        edges.forEach(e -> {
            // for each edge, get node indices belonging to the edge
            int sourceIndex = nodeIndices.get(e.getSource());
            int targetIndex = nodeIndices.get(e.getTarget());

            // Get the current edge attributes
            String probabilityString = network.getRow(e).get("interaction", String.class);
            double probability;
            try {
                probability = Double.parseDouble(probabilityString);
            } catch (NumberFormatException | NullPointerException err) {
                // Edges without a numeric interaction get probability of 1
                probability = 1;

            }
            // Zero, negative and NaN weights add no entry. An earlier edge for the same pair keeps
            // its value, while a later positive one overwrites it.
            if (probability > 0) {
                // Add to matrix
                similarityMatrix.setQuick(sourceIndex, targetIndex, probability);
                // make symmetric to account for undirected graph (same thing as
                // using transpose)
                similarityMatrix.setQuick(targetIndex, sourceIndex, probability);

            }
        });

        // sum up all values in each row
        similarityMatrix.forEachNonZero((i, j, value) -> {
            // A self loop is stored once, so it adds to its row sum only once.
            rowSumMatrix.setQuick(i, rowSumMatrix.getQuick(i) + value);
            return value;
        });

        // Normalize
        similarityMatrix.forEachNonZero((i, j, value) -> {
            // Spicy equation, for normalization!
            return value / Math.sqrt(rowSumMatrix.getQuick(i) * rowSumMatrix.getQuick(j));
        });

        return similarityMatrix;
    }

    private DoubleMatrix1D propagate() {

        DoubleMatrix1D Y = generatePriorsVector();
        DoubleMatrix2D W = generateSimilarityMatrix();

        // F(t)
        DoubleMatrix1D F_t = Y.copy();
        // F(t-1)
        DoubleMatrix1D F_t_1;

        int iterations = 0;
        // The loop stops once the change between steps falls below EPSILON, or after
        // MAX_ITERATIONS steps.
        do {
            F_t_1 = F_t;
            // Passing null as the result makes a new vector, so F_t_1 keeps the previous values.
            F_t = W.zMult(F_t_1, null, alpha, 0.0, false);
            // Adds (1 - alpha) * Y, giving F(t) = alpha * W * F(t-1) + (1 - alpha) * Y.
            F_t.assign(Y, DoubleFunctions.plusMultSecond(1 - alpha));
            iterations++;
            
                    
        // while difference is above epsilon, and below max iterations
        } while (Math.sqrt(DenseDoubleAlgebra.DEFAULT.norm2(F_t_1.assign(F_t, DoubleFunctions.minus))) >= EPSILON && iterations < MAX_ITERATIONS);
        
        return F_t;
    }



    /**
     * run the propagation task.
     */
    @Override
    public void run(TaskMonitor taskMonitor) {
        // Detect if prior and Score exist (ready to copy F(t)), if not, create them in the node table if they don't yet exist        

        CyTable nodesAttributes = network.getDefaultNodeTable();

        // if the Prior column doesn't exist, create it
        if (nodesAttributes.getColumn(PRIOR) == null) {
            // A new Prior column defaults to 1.0. Nodes whose Prior is still null count as 0 in
            // the priors vector.
            nodesAttributes.createColumn(PRIOR, Double.class, true, 1.0);
        }

        // if the Score column doesn't exist, create it
        if (nodesAttributes.getColumn(SCORE) == null) {
            nodesAttributes.createColumn(SCORE, Double.class, true);
        }

        DoubleMatrix1D scores = propagate();

        

        // Update scres in the node table
        for (int i = 0; i < n; i++) {
            // Position i in the scores follows nodes.get(i), the same order used to build Y and W.
            network.getRow(nodes.get(i)).set(SCORE, scores.get(i));
        }

    }
}
