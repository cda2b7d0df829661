// Stand-in for Decoder (not served by any registry): written from this app's callers.
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 in the old MIME style: a line break after every 76 characters, none at the end.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return new String(Base64.getMimeEncoder().encode(data), StandardCharsets.US_ASCII);
    }
}
