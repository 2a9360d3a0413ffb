package functional;

/**
 * Represents a function that accepts two arguments and produces a long-valued result.
 * 
 * @param <T>
 *            The type of the first argument to the operation.
 * @param <U>
 *            The type of the second argument to the operation.
 * @param <E>
 *            The type of Exception the operation can throw
 */
@FunctionalInterface
public interface ThrowingToLongBiFunction<T, U, E extends Throwable> {
	
	/**
	 * Applies this function to the given arguments.
	 *
	 * @param t
	 *            the first function argument
	 * @param u
	 *            the second function argument
	 * @return the function result
	 */
	long applyAsLong(T t, U u) throws E;
	
	/**
	 * One shared raw-typed instance from a method reference. ToLongBiFunctions.zeroBiFunction
	 * casts it per call instead of allocating.
	 */
	public static final ThrowingToLongBiFunction zero = ToLongBiFunctions::zeroLong;
}
