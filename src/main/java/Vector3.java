/**
 * A simple vector object that can be used in many operations.
 * Used with vector operations (add, subtract, divide, etc) and also graphics operations (3D transformations).
 * A Vector3 is 3 dimensional.
 */
public class Vector3 {

    /** X value of the vector. */
    public double xValue;

    /** Y value of the vector. */
    public double yValue;

    /** Z value of the vector. */
    public double zValue;

    private static final String separator = "";

    /** Shared flag read by WeightedList. */
    public static int skipFlag;

    /**
     * Constructor for the Vector3 object.
     * @param x The x value of the new vector.
     * @param y The y value of the new vector.
     * @param z The z value of the new vector.
     */
    public Vector3(double x, double y, double z) {
        this.xValue = x;
        this.yValue = y;
        this.zValue = z;
    }

    /**
     * Constructor for the Vector3 object based off two other points.
     * @param s The starting vector.
     * @param e The ending vector.
     */
    public Vector3(Vector3 s, Vector3 e) {
        this.xValue = e.xValue - s.xValue;
        this.yValue = e.yValue - s.yValue;
        this.zValue = e.zValue - s.zValue;
    }

    /** Returns a + b  - add x, y, z of a, b. */
    public static Vector3 add(Vector3 a, Vector3 b) {
        return new Vector3(a.xValue + b.xValue, a.yValue + b.yValue, a.zValue + b.zValue);
    }

    /** Returns a - b  - subtract x, y, z of a, b. */
    public static Vector3 subtract(Vector3 a, Vector3 b) {
        return new Vector3(a.xValue - b.xValue, a.yValue - b.yValue, a.zValue - b.zValue);
    }

    /** Returns scalar * a - each component x, y, z, of a is scaled by scalar. */
    public static Vector3 scale(Vector3 a, double scalar) {
        return new Vector3(a.xValue * scalar, a.yValue * scalar, a.zValue * scalar);
    }

    /** Returns a / scalar - each component x, y, z, of a is divided by scalar. */
    public static Vector3 divide(Vector3 a, double scalar) {
        return new Vector3(a.xValue / scalar, a.yValue / scalar, a.zValue / scalar);
    }

    /** Returns a dotted with Vector b. */
    public static double dot(Vector3 a, Vector3 b) {
        return (a.xValue * b.xValue) + (a.yValue * b.yValue) + (a.zValue * b.zValue);
    }

    /** Returns cross product of the vectors a and b. */
    public static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.yValue * b.zValue - a.zValue * b.yValue,
                           a.zValue * b.xValue - a.xValue * b.zValue,
                           a.xValue * b.yValue - a.yValue * b.xValue);
    }

    /** Returns the value of this + v. */
    public Vector3 add(Vector3 v) {
        return add(this, v);
    }

    /** Returns the value of this - v. */
    public Vector3 subtract(Vector3 v) {
        return subtract(this, v);
    }

    /** Returns this vector scaled by scalar. */
    public Vector3 scale(double scalar) {
        return scale(this, scalar);
    }

    /** Returns this vector divided by scalar. */
    public Vector3 divide(double scalar) {
        return divide(this, scalar);
    }

    /** Returns this dotted with Vector v. */
    public double dot(Vector3 v) {
        return dot(this, v);
    }

    /** Returns this crossed with Vector v. */
    public Vector3 cross(Vector3 v) {
        return cross(this, v);
    }

    /** Length of the vector. */
    public double length() {
        return Math.sqrt((xValue * xValue) + (yValue * yValue) + (zValue * zValue));
    }

    /** Returns the normalized vector. */
    public Vector3 normalize() {
        return divide(length());
    }

    /** Returns the negated vector. */
    public Vector3 negate() {
        return new Vector3(-xValue, -yValue, -zValue);
    }

    /** Returns true if they are equal, false if not. */
    public boolean isEqualTo(Vector3 a) {
        return (xValue == a.xValue) && (yValue == a.yValue) && (zValue == a.zValue);
    }

    /**
     * Returns printable form of the vector.
     * A format in brackets is used so that it can be readily identified in
     * output as a vector3.
     */
    public String toString() {
        return new StringBuffer().append("<").append(xValue).append(separator).append(yValue)
            .append(separator).append(zValue).append(">").toString();
    }
}
