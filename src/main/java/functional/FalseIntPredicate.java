package functional;

/**
 * Stateless predicate that tests false for every int; the shared instance is ThrowingIntPredicate.alwaysFalse.
 */
public final class FalseIntPredicate implements ThrowingIntPredicate {
	@Override
	public ThrowingIntPredicate or(ThrowingIntPredicate other) {
		return IntPredicates.or(this, other);
	}

	@Override
	public ThrowingIntPredicate and(ThrowingIntPredicate other) {
		return IntPredicates.and(this, other);
	}

	@Override
	public ThrowingIntPredicate negate() {
		return IntPredicates.negate(this);
	}

	@Override
	public final boolean test(int value) {
		try {
			return IntPredicates.testFalse(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
