/*
 * Checks by reflection that Keep and Internal carry @Documented, and that Keep on a class cannot
 * be read at runtime, so Keep is not retained at runtime.
 */
package annotations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Documented;

import org.junit.Test;

public class AnnotationsTest {

    @Keep
    static class Kept {
    }

    @Test
    public void annotationsAreDocumentedAndKeepStaysOutOfRuntime() {
        assertTrue(Keep.class.isAnnotationPresent(Documented.class));
        assertTrue(Internal.class.isAnnotationPresent(Documented.class));
        assertFalse(Kept.class.isAnnotationPresent(Keep.class));
    }
}
