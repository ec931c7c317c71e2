/*
 * Holds the event as plain fields behind getters and setters, with no logic of its own; the
 * aliases below only map extra names onto the same fields.
 */
package com.elvivan.export_module_servicecenter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A custom analytics event: its name, source, value and extra, and for pay events the price, the
 * pay method and the user. The pages set source and pay method under several names.
 */
public class CSCustomEventBean implements Serializable {
    private String eventName;
    private String eventSource;
    private String eventValue;
    private String eventExtra;
    private BigDecimal price;
    private String payMethod;
    private String userId;

    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getEventSource() { return eventSource; }
    public void setEventSource(String eventSource) { this.eventSource = eventSource; }
    /**
     * getSource and setSource read and write the same field as eventSource, so either name sets it
     * and the last write wins.
     */
    public String getSource() { return eventSource; }
    public void setSource(String source) { eventSource = source; }
    public String getEventValue() { return eventValue; }
    public void setEventValue(String eventValue) { this.eventValue = eventValue; }
    public String getEventExtra() { return eventExtra; }
    public void setEventExtra(String eventExtra) { this.eventExtra = eventExtra; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public String getPayMethod() { return payMethod; }
    public void setPayMethod(String payMethod) { this.payMethod = payMethod; }
    /**
     * payWay and payType are further names for payMethod, and all three setters overwrite one
     * field. setPayType has no getter of its own, so its value is read back through getPayMethod
     * or getPayWay.
     */
    public String getPayWay() { return payMethod; }
    public void setPayWay(String payWay) { payMethod = payWay; }
    public void setPayType(String payType) { payMethod = payType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
