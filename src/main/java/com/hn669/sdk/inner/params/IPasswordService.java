package com.hn669.sdk.inner.params;

/**
 * A login or register payload that carries the server-issued password hash.
 */
public interface IPasswordService {

    /**
     * @return the password hash the server returned, sent back later as a valid_type 2 login
     */
    String getPassword();
}
