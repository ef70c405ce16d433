/**
 * A 4x4 matrix that turns, scales and moves points. A point is a row vector
 * (x, y, z, 1) multiplied by the matrix, so row 3 holds the move.
 */
public class Transform {
    /**
     * Row 3 holds the move: { 5, -3, 7, 1 } there shifts a point by (5, -3, 7).
     */
    private double[][] matrix = new double[4][4];

    /** Creates the identity transform. */
    public Transform() {
        reset();
    }

    /**
     * Creates a transform from a 4x4 matrix.
     * 
     * @param matrix
     *            The matrix, copied.
     */
    public Transform(double[][] matrix) {
        // Copied element by element, so later writes to the caller's array leave this transform
        // alone.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                this.matrix[i][j] = matrix[i][j];
    }

    /** Makes this transform the identity again. */
    public void reset() {
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                matrix[i][j] = (i == j) ? 1 : 0;
    }

    /** Returns the matrix of this transform. */
    public double[][] getMatrix() {
        // This is the live array: writing to it changes the transform.
        return matrix;
    }

    /**
     * Returns a new transform that applies this one and then t.
     * 
     * @param t
     *            The transform applied second.
     */
    public Transform combine(Transform t) {
        // m = this times t; with row vectors p times this times t applies this first.
        double[][] m = new double[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    m[i][j] += matrix[i][k] * t.matrix[k][j];
        return new Transform(m);
    }
}
