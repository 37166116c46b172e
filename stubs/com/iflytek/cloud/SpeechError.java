// stand-in (speech device): a synthesis error reported through onCompleted (this stand-in never fails).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
