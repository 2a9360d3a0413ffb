/*
 * Consumes a double by handing it to the static DoubleConsumers.accept and rethrows whatever it
 * throws unchecked. andThen chains this instance through DoubleConsumers.andThen.
 */
package functional;

public final class DoubleConsumerAdapter implements ThrowingDoubleConsumer {
	@Override
	public ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer after) {
		return DoubleConsumers.andThen(this, after);
	}

	@Override
	public final void accept(double value) {
		try {
			DoubleConsumers.accept(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
