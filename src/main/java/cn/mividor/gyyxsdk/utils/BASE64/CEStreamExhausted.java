package cn.mividor.gyyxsdk.utils.BASE64;

import java.io.IOException;

/**
 * <p>The Character Decoder stream is exhausted.</p>
 *
 */
public class CEStreamExhausted extends IOException {
    /**
     * There is no message, so callers can tell it apart from other IOExceptions only by its type.
     */
    public CEStreamExhausted() {
        super();
    }
}
