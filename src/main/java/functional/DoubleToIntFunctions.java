package functional;

public final class DoubleToIntFunctions {

	/**
	 * Backs ThrowingDoubleToIntFunction.DEFAULT: 0 whatever the argument. It declares Throwable so
	 * the method reference fits any E.
	 */
	public static int zeroFromDouble(double value) throws Throwable {
		return 0;
	}
}
