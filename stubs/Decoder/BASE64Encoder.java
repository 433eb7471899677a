/* Stand-in for the sun.misc-style Decoder.BASE64Encoder jar; hands on to java.util.Base64. */
package Decoder;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return java.util.Base64.getMimeEncoder().encodeToString(data);
    }
}
