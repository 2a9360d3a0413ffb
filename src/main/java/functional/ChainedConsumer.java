/*
 * Runs two consumers on the same value in order via Consumers.acceptBoth. If first throws, second
 * never runs and the throwable reaches the caller unchanged.
 */
package functional;

public final class ChainedConsumer implements ThrowingConsumer {
	public final ThrowingConsumer first;
	public final ThrowingConsumer second;
	
	public ChainedConsumer(ThrowingConsumer first, ThrowingConsumer second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public ThrowingConsumer andThen(ThrowingConsumer after) {
		return Consumers.andThen(this, after);
	}

	@Override
	public final void accept(Object value) {
		try {
			Consumers.acceptBoth(first, second, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so no ClassCastException can arise here.
		throw (T) thrown;
	}
}
