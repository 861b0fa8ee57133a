/*
 * Gson maps the reply's data.list array into cart lines, each holding the line id, the goods id,
 * name, image, price, quantity and the chosen spec. Besides the server fields, each line carries
 * select, and number can be changed through setNumber. The app therefore edits selection and
 * quantity on the same objects it shows. A fresh parse leaves every line unselected unless the
 * reply has a select key.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GetShopCart.
 */
public class ShopCartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String goodsid;
            private String name;
            private String image;
            private double price;
            private int number;

            /**
             * The chosen spec as text.
             */
            private String skulist;

            /**
             * Set by the app, not sent by the server.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            /**
             * Changes only this object in memory. Nothing here sends the new count to the server.
             */
            public void setNumber(int number) {
                this.number = number;
            }

            public String getSkulist() {
                return skulist;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
