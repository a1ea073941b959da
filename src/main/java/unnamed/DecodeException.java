/*
 * An IOException subtype that declares no fields or constructors of its own.
 */
package unnamed;

import java.io.IOException;

public final class DecodeException extends IOException {}
