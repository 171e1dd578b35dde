package peldaria.framework.error;

import java.io.ByteArrayOutputStream;

/**
 * An output stream that keeps what is written to it; toString gives that text.
 */
public class CConsola extends ByteArrayOutputStream {
}
