/*
 * Reads @SchedulerSupport off a private method by reflection, showing it is retained at runtime
 * and holds IO as "io.reactivex:io"; also checks OverflowStrategy has ERROR.
 */
package app.strategy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SchedulerSupportTest {

    @SchedulerSupport(SchedulerSupport.IO)
    private void onIo() {
    }

    @Test
    public void schedulerIsReadableAtRuntime() throws Exception {
        SchedulerSupport support = getClass().getDeclaredMethod("onIo").getAnnotation(SchedulerSupport.class);
        assertEquals("io.reactivex:io", support.value());
        assertEquals(OverflowStrategy.ERROR, OverflowStrategy.valueOf("ERROR"));
    }
}
