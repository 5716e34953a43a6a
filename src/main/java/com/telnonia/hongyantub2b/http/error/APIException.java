/*
 * Checked exception carrying a server-supplied message, raised by HttpHelper.
 */
package com.telnonia.hongyantub2b.http.error;

public class APIException extends Exception {

    public APIException(String message) {
        super(message);
    }
}
