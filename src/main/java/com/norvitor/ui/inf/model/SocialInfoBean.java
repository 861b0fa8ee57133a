/*
 * Holds two entry types of the SocialIndex reply as nested classes of DataBean. ListBean carries
 * an id, name, nickname, fabulous int, head and image. GzlistBean has the same fields except
 * image, and adds center, create_time and a dimage list. Gson writes the private fields by their
 * names, which is why create_time keeps the underscore of its key. Keys absent from the reply
 * leave Strings and lists null and ints 0.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of SocialIndex. Only the entries are read here (by RecommandListAdapter and
 * SocialFocusListAdapter).
 */
public class SocialInfoBean {
    public static class DataBean {
        public static class ListBean {
            private String id;
            private String name;
            private String nickname;
            private int fabulous;
            private String head;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public int getFabulous() {
                return fabulous;
            }

            public String getHead() {
                return head;
            }

            public String getImage() {
                return image;
            }
        }

        public static class GzlistBean {
            private String id;
            private String nickname;
            private String name;
            private String center;
            /**
             * Kept as text exactly as sent; nothing here parses it into a date.
             */
            private String create_time;
            private int fabulous;
            private String head;
            /**
             * A list of Strings, null when the key is absent. An entry may carry any number of
             * them, none included.
             */
            private List<String> dimage;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getName() {
                return name;
            }

            public String getCenter() {
                return center;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getFabulous() {
                return fabulous;
            }

            public String getHead() {
                return head;
            }

            public List<String> getDimage() {
                return dimage;
            }
        }
    }
}
