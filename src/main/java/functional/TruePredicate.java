/*
 * Predicate returning true for any object, null included, via Predicates.testTrue;
 * ThrowingPredicate.alwaysTrue shares one instance.
 */
package functional;

public final class TruePredicate implements ThrowingPredicate {

	@Override
	public ThrowingPredicate or(ThrowingPredicate other) {
		// Predicates.or always builds a new OrPredicate; testOr then short-circuits, because this
		// side is true.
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
			return Predicates.testTrue(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
