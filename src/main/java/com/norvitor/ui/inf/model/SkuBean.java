/*
 * Gson maps the reply's data object into the spec's codevalue text, its price as a double and its
 * stock as an int. A missing stock key reads as 0.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of GetSKU: price and stock of the chosen spec.
 */
public class SkuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String codevalue;
        private double skuprice;
        private int skustock;

        public String getCodevalue() {
            return codevalue;
        }

        public double getSkuprice() {
            return skuprice;
        }

        public int getSkustock() {
            return skustock;
        }
    }
}
