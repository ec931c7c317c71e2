/*
 * Holds the result of a one-key phone lookup in plain mutable fields: a numeric code with its
 * description, a message, a protocol's name and link, an operator code and a phone number. Callers
 * set and read these fields through the accessors. Every field except the int may be null, and
 * getTelecomName turns the operator code into a display label that is never null.
 */
package com.elvivan.lib_login.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

@Keep
public final class OneKeyPhoneInfoBean implements Serializable {

    /**
     * 代号
     */
    private int innerCode;

    /**
     * 描述
     */
    @Nullable
    private String innerDesc;

    @Nullable
    private String message;

    @Nullable
    private String protocolName;

    @Nullable
    private String protocolUrl;
    /**
     * Operator code read by getTelecomName; only the exact upper-case values listed there get a
     * named label.
     */
    @Nullable
    private String telecom;
    @Nullable
    private String number;

    public final int getInnerCode() {
        return innerCode;
    }

    public final void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    @Nullable
    public final String getInnerDesc() {
        return innerDesc;
    }

    public final void setInnerDesc(@Nullable String innerDesc) {
        this.innerDesc = innerDesc;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getProtocolName() {
        return protocolName;
    }

    public final void setProtocolName(@Nullable String protocolName) {
        this.protocolName = protocolName;
    }

    @Nullable
    public final String getProtocolUrl() {
        return protocolUrl;
    }

    public final void setProtocolUrl(@Nullable String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    @Nullable
    public final String getTelecom() {
        return telecom;
    }

    public final void setTelecom(@Nullable String telecom) {
        this.telecom = telecom;
    }

    @Nullable
    public final String getNumber() {
        return number;
    }

    public final void setNumber(@Nullable String number) {
        this.number = number;
    }

    @NotNull
    public final String getTelecomName() {
        // A String switch compares with equals and throws NullPointerException on a null value, so
        // this null guard must stay in front of it.
        if (telecom != null) {
            switch (telecom) {
                case "CTCC": {
                    return "中国电信";
                }
                case "CMCC": {
                    return "中国移动";
                }
                case "CUCC": {
                    return "中国联通";
                }
            }
        }
        // Reached for null, empty, lower-case or any other code. For example, "ctcc" does not
        // equal "CTCC", so it yields this fallback label.
        return "未知";
    }
}
