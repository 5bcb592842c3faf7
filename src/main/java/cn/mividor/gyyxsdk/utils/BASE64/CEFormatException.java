package cn.mividor.gyyxsdk.utils.BASE64;

import java.io.IOException;

/**
 * <p>The Character Encoder had trouble encoding the buffer</p>
 *
 */
public class CEFormatException extends IOException {
    /**
     * The message is passed straight to IOException, so any handler that catches IOException also
     * catches this.
     */
    public CEFormatException(java.lang.String s) {
        super(s);
    }
}
