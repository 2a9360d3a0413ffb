/*
 * Checks that RETRY and STOP, used as a BiFunction of attempt count and failure, each return
 * themselves for any input, nulls included.
 */
package app.retry;

import static org.junit.Assert.assertSame;

import io.reactivex.functions.BiFunction;
import org.junit.Test;

public class RetryDecisionTest {

    @Test
    public void eachDecisionAnswersItselfWhateverTheFailure() throws Exception {
        BiFunction<Long, Throwable, RetryDecision> handler = RetryDecision.RETRY;
        assertSame(RetryDecision.RETRY, handler.apply(3L, new RuntimeException()));
        assertSame(RetryDecision.STOP, RetryDecision.STOP.apply(null, null));
    }
}
