/*
 * Generic response type whose toString returns identical fixed text for every instance.
 */
package com.dordevan.android.net;

public class ApiResponse<T> {

    @Override
    public String toString() {
        return "Response{code=0, msg='null', data=null}";
    }

}
