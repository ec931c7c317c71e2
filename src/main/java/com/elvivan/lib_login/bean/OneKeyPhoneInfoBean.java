package com.elvivan.lib_login.bean;

import androidx.annotation.Keep;

import el.l_2;
import el.m_2;

import java.io.Serializable;

/**
 * Serializable holder for one phone-lookup result. Fields stay at their defaults (0 or null) until
 * a setter runs, so every String getter may return null.
 */
@Keep
public final class OneKeyPhoneInfoBean implements Serializable {

    /**
     * 代号
     */
    private int innerCode;

    /**
     * 描述
     */
    @m_2
    private String innerDesc;

    @m_2
    private String message;

    @m_2
    private String protocolName;

    @m_2
    private String protocolUrl;
    @m_2
    private String telecom;
    @m_2
    private String number;

    public final int getInnerCode() {
        return innerCode;
    }

    public final void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    @m_2
    public final String getInnerDesc() {
        return innerDesc;
    }

    public final void setInnerDesc(@m_2 String innerDesc) {
        this.innerDesc = innerDesc;
    }

    @m_2
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@m_2 String message) {
        this.message = message;
    }

    @m_2
    public final String getProtocolName() {
        return protocolName;
    }

    public final void setProtocolName(@m_2 String protocolName) {
        this.protocolName = protocolName;
    }

    @m_2
    public final String getProtocolUrl() {
        return protocolUrl;
    }

    public final void setProtocolUrl(@m_2 String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    @m_2
    public final String getTelecom() {
        return telecom;
    }

    public final void setTelecom(@m_2 String telecom) {
        this.telecom = telecom;
    }

    @m_2
    public final String getNumber() {
        return number;
    }

    public final void setNumber(@m_2 String number) {
        this.number = number;
    }

    /**
     * Turns the carrier code in telecom into a display name. The match is exact and
     * case-sensitive: "CMCC" gives "中国移动", but "cmcc" gives "未知".
     */
    @l_2
    public final String getTelecomName() {
        // A switch on a null String throws NullPointerException, so a null telecom must be caught
        // before the switch.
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
        // Returned for a null telecom and for any code other than the three above.
        return "未知";
    }
}
