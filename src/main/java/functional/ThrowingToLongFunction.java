package functional;

@FunctionalInterface
public interface ThrowingToLongFunction<T, E extends Throwable> {
	
	/**
	 * Applies this function to the given argument.
	 *
	 * @param value the function argument
	 * @return the function result
	 */
	long applyAsLong(T value) throws E;
	
	/**
	 * One shared raw instance. ToLongFunctions casts it to each requested type.
	 */
	public static final ThrowingToLongFunction zero = ToLongFunctions::zeroLong;
}
