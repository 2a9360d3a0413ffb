/*
 * Memberless marker annotation, listed in Javadoc and kept in class files by default.
 */
package annotations;

import java.lang.annotation.Documented;

@Documented
public @interface Internal {
}
