package functional;

/**
 * Unlike the Throwing interfaces here, applyAsChar declares no checked exception, so
 * implementations must handle their own.
 */
@FunctionalInterface
public interface IntToCharFunction {

	/**
	 * Applies this function to the given argument.
	 *
	 * @param value the function argument
	 * @return the function result
	 */
	char applyAsChar(int value);
	
	
}
