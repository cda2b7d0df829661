// Stand-in for Decoder (not served by any registry): written from this app's callers.
package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Decodes Base64 text; line breaks and other non-alphabet characters are skipped.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
