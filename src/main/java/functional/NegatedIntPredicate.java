package functional;

/**
 * Negates the wrapped predicate; its exceptions pass through before any negation applies.
 */
public final class NegatedIntPredicate implements ThrowingIntPredicate {
	public final ThrowingIntPredicate predicate;

	public NegatedIntPredicate(ThrowingIntPredicate predicate) {
		this.predicate = predicate;
	}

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
			return IntPredicates.testNegate(predicate, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
