package com.norvitor.ui.eventbus;

/**
 * Event asking the order list to cancel or confirm an order. type is "cancelorder" or
 * "confirmorder".
 */
public class OrderOperate {

    /**
     * 订单id
     */
    private String orderId;

    private String type;

    public OrderOperate(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }
}
