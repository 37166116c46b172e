// stand-in (push host): the result of a command, handed to GTIntentService; getAction() is the
// push SDK's action code.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
