// Stand-in for the User Messaging Platform: asks for consent once with a blank form; see README.
package com.google.android.ump;

/** An error code and message from the consent flow. */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
