/**
 * A value that can hand back itself.
 */

public interface Valued {

	/**
	 * Returns a Valued; the interface does not require it to be this object.
	 */
	public Valued self();

}
