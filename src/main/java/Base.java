/**
 * Base class of values, with the shared flags that the components read.
 */

public class Base {

	/**
	 * Both fields are static: one value is shared across the whole program.
	 */
	public static boolean flag;

	public static int active;

}
