/* Part of the small replacement of Tencent's MTA client: a refused start. */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
