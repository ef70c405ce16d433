/**
 * Base class for values that must define their own equality and hashing.
 */

public abstract class BaseValue extends Base implements Valued {

	public static boolean enabled;

	@Override
	public BaseValue self() {

		return this;
	
	}

	// forces subclasses to override
	@Override
	public abstract int hashCode();

	@Override
	public abstract boolean equals(Object other);

}
