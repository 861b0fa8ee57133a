package com.norvitor.ui.eventbus;

/**
 * Event asking to delete a bound bank card. It carries the card id as given.
 */
public class DelBankCard {

    /**
     * 银行卡id
     */
    private String id;

    public DelBankCard(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
