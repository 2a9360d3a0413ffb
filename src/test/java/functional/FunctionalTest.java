/*
 * JUnit tests of the throwing functional helpers: the constant predicates and their and/or/negate
 * combinators for int, long and object values, consumer chains, double operators and the
 * zero-valued constant functions. Helper factories build anonymous implementations whose
 * combinator methods delegate to the static IntPredicates, LongPredicates and DoubleUnaryOperators
 * methods. The tests therefore exercise those static methods through the instance calls. A single
 * shared exception lets the tests tell, by identity, that a checked exception comes out unwrapped.
 */
package functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ThrowingPredicate and ThrowingConsumer are used without type arguments below.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FunctionalTest {

    // A single instance, so assertSame can tell that the very exception thrown came out, not a
    // wrapper around it.
    private static final Exception BOOM = new Exception("boom");

    // A predicate whose test always throws BOOM; a call passes only when the combinator never
    // tests it.
    private static ThrowingIntPredicate intThrower() {
        return new ThrowingIntPredicate() {
            public boolean test(int value) throws Exception { throw BOOM; }
            public ThrowingIntPredicate and(ThrowingIntPredicate other) { return IntPredicates.and(this, other); }
            public ThrowingIntPredicate or(ThrowingIntPredicate other) { return IntPredicates.or(this, other); }
            public ThrowingIntPredicate negate() { return IntPredicates.negate(this); }
        };
    }

    private static ThrowingLongPredicate longThrower() {
        return new ThrowingLongPredicate() {
            public boolean test(long value) throws Exception { throw BOOM; }
            public ThrowingLongPredicate and(ThrowingLongPredicate other) { return LongPredicates.and(this, other); }
            public ThrowingLongPredicate or(ThrowingLongPredicate other) { return LongPredicates.or(this, other); }
            public ThrowingLongPredicate negate() { return LongPredicates.negate(this); }
        };
    }

    // Lifts a plain java.util.function operator into the throwing type, with composition going
    // through DoubleUnaryOperators.
    private static ThrowingDoubleUnaryOperator op(java.util.function.DoubleUnaryOperator f) {
        return new ThrowingDoubleUnaryOperator() {
            public double applyAsDouble(double operand) { return f.applyAsDouble(operand); }
            public ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator before) { return DoubleUnaryOperators.compose(this, before); }
            public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator after) { return DoubleUnaryOperators.andThen(this, after); }
        };
    }

    // The AssertionError from fail is caught too, but assertSame then rejects it, so a missing
    // throw still fails the test.
    private static void assertThrowsBoom(ThrowingIntPredicate p) {
        try {
            p.test(0);
            fail("expected the exception to pass through");
        } catch (Throwable t) {
            assertSame(BOOM, t);
        }
    }

    @Test
    public void predicatesCombine() throws Throwable {
        ThrowingIntPredicate t = IntPredicates.truePredicate();
        ThrowingIntPredicate f = IntPredicates.falsePredicate();
        // truePredicate hands out one shared instance.
        assertSame(t, IntPredicates.truePredicate());
        assertTrue(t.test(5));
        assertFalse(f.test(5));
        assertFalse(t.and(f).test(1));
        assertTrue(f.or(t).test(1));
        assertTrue(f.negate().test(1));
        assertFalse(f.negate().negate().test(1));

        ThrowingLongPredicate lt = LongPredicates.truePredicate();
        ThrowingLongPredicate lf = LongPredicates.falsePredicate();
        assertFalse(lt.and(lf).test(1L));
        assertTrue(lf.or(lt).test(1L));
        assertTrue(lf.negate().test(1L));

        ThrowingPredicate pt = Predicates.truePredicate();
        ThrowingPredicate pf = Predicates.falsePredicate();
        // A null argument is accepted and still gives true.
        assertTrue(pt.test(null));
        assertFalse(pt.and(pf).test("x"));
        // false or true is true, and two negations leave it true.
        assertTrue(pf.or(pt).negate().negate().test("x"));
    }

    @Test
    public void combinatorsShortCircuitAndPassExceptionsThrough() throws Throwable {
        // The second term is never tested when the first decides.
        assertFalse(IntPredicates.falsePredicate().and(intThrower()).test(0));
        assertTrue(IntPredicates.truePredicate().or(intThrower()).test(0));
        assertFalse(LongPredicates.falsePredicate().and(longThrower()).test(0L));
        assertTrue(LongPredicates.truePredicate().or(longThrower()).test(0L));
        // Otherwise, and when the first term throws, the checked exception arrives unwrapped.
        assertThrowsBoom(IntPredicates.truePredicate().and(intThrower()));
        assertThrowsBoom(IntPredicates.falsePredicate().or(intThrower()));
        // With the throwing term first, or throws before its constant true term can decide.
        assertThrowsBoom(intThrower().or(IntPredicates.truePredicate()));
        assertThrowsBoom(intThrower().negate());
        try {
            longThrower().and(LongPredicates.truePredicate()).test(1L);
            fail();
        } catch (Throwable t) {
            assertSame(BOOM, t);
        }
    }

    @Test(expected = NullPointerException.class)
    public void nullSecondTermIsRejectedWhenComposing() {
        // The null is refused at composition, before any test call.
        IntPredicates.and(IntPredicates.truePredicate(), null);
    }

    @Test
    public void consumersRunInOrderAndStopAtAThrow() {
        List<Object> seen = new ArrayList<>();
        ThrowingConsumer first = new FunctionConsumer(v -> seen.add("first " + v));
        ThrowingConsumer second = new FunctionConsumer(v -> seen.add("second " + v));
        try {
            first.andThen(second).accept(1);
            // identity accepts 2 without recording anything, so seen holds only the chain's two
            // entries.
            Consumers.identity().accept(2);
        } catch (Throwable t) {
            fail(t.toString());
        }
        assertEquals(List.of("first 1", "second 1"), seen);

        seen.clear();
        ThrowingConsumer failing = new FunctionConsumer(v -> { throw new IllegalStateException("no"); });
        try {
            failing.andThen(second).accept(3);
            fail();
        } catch (Throwable t) {
            assertEquals("no", t.getMessage());
        }
        // The first consumer threw, so second never ran and nothing was recorded.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void doubleConsumersChain() throws Throwable {
        List<Double> seen = new ArrayList<>();
        ThrowingDoubleConsumer recorder = new ThrowingDoubleConsumer() {
            public void accept(double value) { seen.add(value); }
            public ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer after) { return DoubleConsumers.andThen(this, after); }
        };
        // The list ends with two entries, so the adapter at the head of the chain adds none
        // itself; each recorder adds 2.5 once.
        new DoubleConsumerAdapter().andThen(recorder).andThen(recorder).accept(2.5);
        assertEquals(List.of(2.5, 2.5), seen);
    }

    @Test
    public void doubleOperatorsAndConstantFunctions() throws Throwable {
        ThrowingDoubleUnaryOperator doubled = op(x -> 2 * x);
        ThrowingDoubleUnaryOperator plusOne = op(x -> x + 1);
        // andThen applies doubled first (3*2=6, then 6+1=7); compose applies plusOne first (3+1=4,
        // then 4*2=8).
        assertEquals(7.0, doubled.andThen(plusOne).applyAsDouble(3), 0);
        assertEquals(8.0, doubled.compose(plusOne).applyAsDouble(3), 0);
        assertEquals(3.0, DoubleUnaryOperators.identity().compose(DoubleUnaryOperators.identity()).applyAsDouble(3), 0);
        // zero gives 0 whatever the input, here 9.
        assertEquals(0.0, DoubleUnaryOperators.zero().andThen(DoubleUnaryOperators.identity()).applyAsDouble(9), 0);
        // DEFAULT gives 0, here for 4.2.
        assertEquals(0, ThrowingDoubleToIntFunction.DEFAULT.applyAsInt(4.2));
        assertEquals(0.0, LongToDoubleFunctions.zeroLongToDouble().applyAsDouble(7L), 0);
        assertEquals(0.0, IntToDoubleFunctions.zeroFunction().applyAsDouble(7), 0);
        assertEquals(0L, ToLongFunctions.zeroLongFunction().applyAsLong("x"));
        assertEquals(0L, ToLongBiFunctions.zeroBiFunction().applyAsLong("x", 1));
        java.util.function.Function<String, Integer> length = String::length;
        // Functions.identity returns the very function it is given.
        assertSame(length, Functions.identity(length));
    }
}
