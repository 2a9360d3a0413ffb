package functional;

import java.util.function.Function;

public final class Functions {
		
		// Returns the given function unchanged.
		public static <T, R> Function<T, R> identity(Function<T, R> function) {
			// The same reference comes back. Null in gives null out.
			return function;
		}
}
