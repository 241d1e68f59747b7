/*
 * Exception carrying an int code and a display message, separate from Throwable's own message.
 * getDisplayMessage turns null into an empty string. The setters return this, so both values can
 * be changed in a chain after construction.
 */
package com.welravel.component.network.excepiton;

public class ApiExeption extends Exception {
    private int mCode;
    private String mDisplayMessage;

    public ApiExeption(int code, String message) {
        mCode = code;
        mDisplayMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getDisplayMessage() {
        return mDisplayMessage == null ? "" : mDisplayMessage;
    }

    public ApiExeption setCode(int code) {
        mCode = code;
        return this;
    }

    public ApiExeption setDisplayMessage(String displayMessage) {
        mDisplayMessage = displayMessage;
        return this;
    }

    /**
     * The third argument becomes the Throwable message, not a cause.
     */
    public ApiExeption(int code, String message, String throwable) {
        super(throwable);
        mCode = code;
        mDisplayMessage = message;
    }
}
