/*
 * Models one goods detail under data: list holds the goods with its images, HTML details and spec
 * groups; deliver gives a province, city and area; and evaluate carries reviews, with their total
 * in evaluatecount. One class serves every sale kind, so ListBean has separate price and id fields
 * for several kinds. Any field a reply omits stays at 0 or null, so callers must read the fields
 * that belong to their kind. Spec groups and reviews are Serializable so they can leave the screen
 * as extras, and every type nested inside them must be Serializable too.
 */
package com.norvitor.ui.inf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of every goods detail path (normal, group buy, flash sale, haitao, new person, second
 * kill, brand buy).
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;
        private DeliverBean deliver;
        private String expressname;
        /**
         * evaluatecount is its own field and is not derived from evaluate, and nothing in this
         * class keeps the two equal.
         */
        private int evaluatecount;
        private List<EvaluateBean> evaluate;

        public ListBean getList() {
            return list;
        }

        public DeliverBean getDeliver() {
            return deliver;
        }

        public String getExpressname() {
            return expressname;
        }

        public int getEvaluatecount() {
            return evaluatecount;
        }

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public static class ListBean {
            private String id;
            private String name;
            private double price;
            private double assprice;
            private int peoplenumber;
            private double payprice;
            /**
             * endtime is an int, so arithmetic that scales it, such as multiplying by 1000, must
             * widen to long first: 1500000000 * 1000 overflows as an int.
             */
            private int endtime;
            private double spprice;

            /**
             * 1 means collected.
             */
            private int coll;

            private String video;
            /**
             * This is null when the reply has no images. The getter returns the list itself, so
             * changes made by a caller show in this object.
             */
            private List<ImagelistBean> imagelist;

            /**
             * HTML.
             */
            private String details;

            private String image;
            /**
             * stock reads 0 when the reply omits it, so a missing stock and a real 0 look the
             * same.
             */
            private int stock;
            private List<SkulistBean> skulist;
            private String flashsaleid;
            private String haitaoid;
            private String newpeopleid;
            private String spikeid;
            private String assembleid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public double getAssprice() {
                return assprice;
            }

            public int getPeoplenumber() {
                return peoplenumber;
            }

            public double getPayprice() {
                return payprice;
            }

            public int getEndtime() {
                return endtime;
            }

            public double getSpprice() {
                return spprice;
            }

            /**
             * This returns 0 when coll is missing, and 0 is not the value 1 that marks the goods
             * as collected.
             */
            public int getColl() {
                return coll;
            }

            public String getVideo() {
                return video;
            }

            public List<ImagelistBean> getImagelist() {
                return imagelist;
            }

            public String getDetails() {
                return details;
            }

            public String getImage() {
                return image;
            }

            public int getStock() {
                return stock;
            }

            public List<SkulistBean> getSkulist() {
                return skulist;
            }

            public String getFlashsaleid() {
                return flashsaleid;
            }

            public String getHaitaoid() {
                return haitaoid;
            }

            public String getNewpeopleid() {
                return newpeopleid;
            }

            public String getSpikeid() {
                return spikeid;
            }

            public String getAssembleid() {
                return assembleid;
            }

            public static class ImagelistBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }

            /**
             * One spec group. The list goes to GoodsAttrActivity as a Serializable extra.
             */
            public static class SkulistBean implements Serializable {
                private String name;
                /**
                 * ChlistBean is Serializable too, because serializing a SkulistBean writes every
                 * ChlistBean in chlist; an element that was not Serializable would throw
                 * NotSerializableException.
                 */
                private List<ChlistBean> chlist;

                public String getName() {
                    return name;
                }

                public List<ChlistBean> getChlist() {
                    return chlist;
                }

                public static class ChlistBean implements Serializable {
                    private String name;

                    /**
                     * Kept as a view tag and cast back to String.
                     */
                    private String key;

                    public String getName() {
                        return name;
                    }

                    /**
                     * This returns a String so the cast back from the view tag succeeds; changing
                     * the field's type would make that cast throw ClassCastException.
                     */
                    public String getKey() {
                        return key;
                    }
                }
            }
        }

        /**
         * This is a single object with three strings, and getDeliver returns null when the reply
         * omits it.
         */
        public static class DeliverBean {
            private String province;
            private String city;
            private String area;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }
        }

        /**
         * One review. The list goes to GoodsDetailAppraiseActivity as a Serializable extra.
         */
        public static class EvaluateBean implements Serializable {
            /**
             * All fields are Strings, so the class serializes as it is; adding a field that is not
             * Serializable would make writing the extra fail.
             */
            private String nickname;
            private String center;
            private String head;

            public String getNickname() {
                return nickname;
            }

            public String getCenter() {
                return center;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
