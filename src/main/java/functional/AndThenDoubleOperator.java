/*
 * Applies first, then second to its result: with first x+1 and second x*2, input 3 gives 8.
 * Further andThen or compose calls nest this node inside a new one and never alter it.
 */
package functional;

public final class AndThenDoubleOperator implements ThrowingDoubleUnaryOperator {

	public final ThrowingDoubleUnaryOperator first;
	public final ThrowingDoubleUnaryOperator second;
	
	public AndThenDoubleOperator(ThrowingDoubleUnaryOperator first, ThrowingDoubleUnaryOperator second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final double applyAsDouble(double operand) {
		try {
			return DoubleUnaryOperators.applyAndThen(first, second, operand);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator after) {
		return DoubleUnaryOperators.andThen(this, after);
	}

	@Override
	public ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator before) {
		return DoubleUnaryOperators.compose(this, before);
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes this cast a no-op, so the caught throwable, checked or not, is rethrown
		// unchanged.
		throw (T) thrown;
	}
}
