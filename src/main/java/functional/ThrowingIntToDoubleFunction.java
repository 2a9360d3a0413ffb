package functional;

@FunctionalInterface
public interface ThrowingIntToDoubleFunction<E extends Throwable> {

	/**
	 * Applies this function to the given argument.
	 *
	 * @param value the function argument
	 * @return the function result
	 */
	double applyAsDouble(int value) throws E;
	
	/**
	 * One shared raw instance. IntToDoubleFunctions.zeroFunction returns it for every E.
	 */
	public static final ThrowingIntToDoubleFunction zero = IntToDoubleFunctions::zeroFromInt;
}
