/*
 * Inverts the result of a wrapped predicate through Predicates.testNegate. A throwable from the
 * wrapped predicate passes out unchanged instead of being negated.
 */
package functional;

public final class NegatedPredicate implements ThrowingPredicate {

	public final ThrowingPredicate predicate;
	
	public NegatedPredicate(ThrowingPredicate predicate) {
		this.predicate = predicate;
	}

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
		// Negating again builds a new NegatedPredicate around this one rather than unwrapping to
		// the original predicate.
		return Predicates.negate(this);
	}

	@Override
	public final boolean test(Object value) {
		try {
			return Predicates.testNegate(predicate, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
