// Stand-in for the Baidu TTS SDK's AuthInfo: the answer of the licence check.
package com.baidu.tts.auth;

public class AuthInfo {
    private final boolean success;
    private final String message;

    public AuthInfo(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return message;
    }
}
