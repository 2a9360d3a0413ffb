/*
 * Predicate that returns false for any object, null included, via Predicates.testFalse.
 * ThrowingPredicate.alwaysFalse shares one instance, and the composition methods wrap it in new
 * nodes.
 */
package functional;

public final class FalsePredicate implements ThrowingPredicate {

	@Override
	public ThrowingPredicate or(ThrowingPredicate other) {
		return Predicates.or(this, other);
	}

	@Override
	public ThrowingPredicate and(ThrowingPredicate other) {
		return Predicates.and(this, other);
	}

	@Override
	public ThrowingPredicate negate() {
		return Predicates.negate(this);
	}

	@Override
	public final boolean test(Object value) {
		try {
			// The argument is ignored, so no null check is needed.
			return Predicates.testFalse(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
