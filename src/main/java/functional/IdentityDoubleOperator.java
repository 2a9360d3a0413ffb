/*
 * Returns its operand unchanged, NaN and signed zeros included, via
 * DoubleUnaryOperators.identityApply. DoubleUnaryOperators.identity creates a fresh instance per
 * call, and andThen or compose wrap this node in new composites.
 */
package functional;

public final class IdentityDoubleOperator implements ThrowingDoubleUnaryOperator {

	@Override
	public final double applyAsDouble(double operand) {
		try {
			return DoubleUnaryOperators.identityApply(operand);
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
