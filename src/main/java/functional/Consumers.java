package functional;

import java.util.Objects;

public final class Consumers {
	
	/**
	 * Returns a {@link ThrowingConsumer} that does nothing with the given value.
	 * 
	 * @param <T>
	 *            The type of the argument to the function.
	 * @param <E>
	 *            The type of the exception that can be thrown from the function.
	 * @return A consumer the consumes the value and does nothing.
	 */
	public static <T, E extends Throwable> ThrowingConsumer<T, E> identity() {
		// One shared instance serves every T and E. No new consumer is created here.
		return ThrowingConsumer.identity;
	}
	
	/**
	 * Returns a composed consumer that performs, in sequence, this operation the given {@code consumer}
	 * operation. If performing either operation throws an exception, it is relayed
	 * to the caller of the composed operation. If performing this operation throws
	 * an exception, then the given {@code consumer} operation will not be performed.
	 * 
	 * @param first The first consumer to execute.
	 * @param second The second consumer to execute.
	 * @return The composed consumer.
	 */
	public static ThrowingConsumer andThen(ThrowingConsumer first, ThrowingConsumer second) {
		// A null second is rejected when composing, not on the first accept.
		Objects.requireNonNull(second);
		return new ChainedConsumer(first, second);
	}
	
	public static void acceptBoth(ThrowingConsumer first, ThrowingConsumer second, Object value) throws Throwable {
		// Order matters: first.accept completes before second.accept. If first throws, second
		// never sees the value.
		first.accept(value);
		second.accept(value);
	}
}
