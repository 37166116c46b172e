// stand-in (speech device): told the init result of a SpeechSynthesizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
