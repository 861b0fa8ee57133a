package com.norvitor.ui.inf.model;

/**
 * Reply of AfterSaleOrderDetail. No field of it is read yet, so none is mapped.
 */
public class AfterSaleOrderDetailBean {
}
