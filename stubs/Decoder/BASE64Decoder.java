/* Stand-in for the sun.misc-style Decoder.BASE64Decoder jar; hands on to java.util.Base64. */
package Decoder;

import java.io.IOException;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
