/*
 * Wraps a server reply as a code, an optional payload and a message read from the JSON key msg.
 * Two checks sort the code into a success set or a token-invalid set.
 */
package me.charity.core.base.mvp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class BaseBean<T> {
    private int code;
    @Nullable
    private T data;
    @com.google.gson.annotations.SerializedName("msg")
    @NotNull
    private String message = "";

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        // Only 0 and 200 count as success. code starts at 0, so a bean whose code was never set
        // reads as success.
        return this.code == 0 || this.code == 200;
    }

    public final boolean isTokenInvalid() {
        // True only for 401, 402, 404 and 406; a code can be in neither set.
        return this.code == 402 || this.code == 404 || this.code == 406 || this.code == 401;
    }
}
