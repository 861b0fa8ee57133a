package com.norvitor.ui.eventbus;

/**
 * Event asking the cart to change the quantity of one entry. type is "1" for minus and "2" for
 * plus.
 */
public class UpdateGoodsNum {

    /**
     * 购物车商品id
     */
    private String id;

    private String type;

    public UpdateGoodsNum(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
