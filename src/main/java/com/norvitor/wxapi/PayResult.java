/*
 * Copies the three string entries of a payment result map once at construction; a key missing from
 * the map leaves its field null.
 */
package com.norvitor.wxapi;

import java.util.Map;

/**
 * The result map of an Alipay payment: its status, result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and is only seen here; a null field prints as "null" inside its
        // braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
