package functional;

import java.util.Objects;

public final class DoubleConsumers {

	/**
	 * Returns a consumer that runs first and then second with the same value. If first throws,
	 * second never runs and the throwable passes out unwrapped.
	 */
	public static ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second) {
		// A null second is rejected when composing, not on the first accept.
		Objects.requireNonNull(second);
		return new ThrowingDoubleConsumer() {
			@Override
			public void accept(double value) {
				try {
					first.accept(value);
					second.accept(value);
				} catch (Throwable thrown) {
					throw DoubleConsumers.<RuntimeException>rethrow(thrown);
				}
			}

			@Override
			public ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer after) {
				return DoubleConsumers.andThen(this, after);
			}
		};
	}

	/**
	 * Consumes the value and does nothing. It declares Throwable so it backs consumers for any E.
	 */
	public static void accept(double value) throws Throwable {
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
