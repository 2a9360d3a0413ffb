package functional;

@FunctionalInterface
public interface ThrowingLongToDoubleFunction<E extends Throwable> {

	double applyAsDouble(long value) throws E;

	public static final ThrowingLongToDoubleFunction zero = LongToDoubleFunctions::zeroFromLong;
}
