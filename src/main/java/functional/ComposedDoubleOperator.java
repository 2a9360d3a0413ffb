/*
 * Applies inner first and outer to that result, the reverse of AndThenDoubleOperator. With outer
 * x*2 and inner x+1, input 3 gives 8, while swapping them gives 7.
 */
package functional;

public final class ComposedDoubleOperator implements ThrowingDoubleUnaryOperator {

	public final ThrowingDoubleUnaryOperator outer;
	public final ThrowingDoubleUnaryOperator inner;
	
	public ComposedDoubleOperator(ThrowingDoubleUnaryOperator outer, ThrowingDoubleUnaryOperator inner) {
		this.outer = outer;
		this.inner = inner;
	}

	@Override
	public final double applyAsDouble(double operand) {
		try {
			// applyCompose calls inner before outer, so a throwable from inner stops outer from
			// running.
			return DoubleUnaryOperators.applyCompose(outer, inner, operand);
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
		throw (T) thrown;
	}
}
