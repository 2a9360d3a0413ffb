package functional;

/**
 * ANDs two predicates; second is tested only when first returns true.
 */
public final class AndIntPredicate implements ThrowingIntPredicate {
	public final ThrowingIntPredicate first;
	public final ThrowingIntPredicate second;

	public AndIntPredicate(ThrowingIntPredicate first, ThrowingIntPredicate second) {
		this.first = first;
		this.second = second;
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
			return IntPredicates.testAnd(first, second, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
