/**
 * A shared on/off state.
 */

public class Toggle {

	/**
	 * Static: one state shared by the whole program, not one per instance.
	 */
	public static boolean state;

}
