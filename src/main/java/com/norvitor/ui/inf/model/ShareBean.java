package com.norvitor.ui.inf.model;

/**
 * Reply of GroupBuyInvite and GoodsShare. No field of it is read yet, so none is mapped.
 */
public class ShareBean {
}
