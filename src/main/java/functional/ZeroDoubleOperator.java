/*
 * Maps every operand to 0.0 via DoubleUnaryOperators.zeroApply, NaN and infinities included.
 * ThrowingDoubleUnaryOperator.zero holds the shared instance that DoubleUnaryOperators.zero
 * returns.
 */
package functional;

public final class ZeroDoubleOperator implements ThrowingDoubleUnaryOperator {

	@Override
	public final double applyAsDouble(double operand) {
		try {
			return DoubleUnaryOperators.zeroApply(operand);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator after) {
		// With this as first, andThen feeds 0.0 to after, so an after of x+5 yields 5.0 for any
		// input.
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
