// Stand-in backend: the community (notes, comments, likes, collections, follows, fans).
package com.norvitor.server;

import static com.norvitor.server.BackendServer.err;
import static com.norvitor.server.BackendServer.ok;
import static com.norvitor.server.BackendServer.route;
import static com.norvitor.server.Store.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A note belongs to a user; a comment with an empty pid is a top-level comment, otherwise a reply to
 * comment pid. Like, collect and follow actions toggle: code "1" when switched on, "2" when off.
 */
final class CommunityApi {

    private CommunityApi() {
    }

    static void routes() {
        route("/api/Community/index", q -> {
            JsonObject u = q.user();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> gz = new ArrayList<>();
            for (JsonObject n : rows("notes")) {
                list.add(0, card(n));
                if (u != null && follows(u, s(n, "userid"))) {
                    JsonObject w = author(n);
                    gz.add(0, o("id", s(n, "id"), "nickname", s(w, "nickname"), "create_time", s(n, "create_time"),
                            "name", s(n, "name"), "center", s(n, "center"), "fabulous", likes(n), "head", s(w, "head"),
                            "dimage", arr(n, "dimage")));
                }
            }
            return ok("获取成功", o("list", list, "gzlist", gz));
        });
        route("/api/Community/followlist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : where("userfollows", "userid", s(q.auth(), "id"))) {
                JsonObject w = find("users", "id", s(f, "target"));
                list.add(o("id", s(w, "id"), "nickname", s(w, "nickname"), "isgz", 1, "head", s(w, "head")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Community/myfesilist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : where("userfollows", "target", s(q.auth(), "id"))) {
                JsonObject w = find("users", "id", s(f, "userid"));
                list.add(o("id", s(w, "id"), "nickname", s(w, "nickname"), "introduce", s(w, "introduce"), "head", s(w, "head")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Community/mysqindex", q -> ok("获取成功", list(notesOf(s(q.auth(), "id")))));
        route("/api/Community/taindex", q -> {
            JsonObject w = need("users", q.p("id"), "用户不存在");
            JsonObject data = list(notesOf(s(w, "id")));
            JsonObject u = q.user();
            data.add("user", o("id", s(w, "id"), "nickname", s(w, "nickname"), "head", s(w, "head"),
                    "introduce", s(w, "introduce"), "isgz", u != null && follows(u, s(w, "id")) ? 1 : 0));
            return ok("获取成功", data);
        });
        route("/api/Community/dateils", q -> {
            JsonObject u = q.user();
            JsonObject n = need("notes", q.p("id"), "内容不存在或已删除");
            JsonObject w = author(n);
            String uid = u == null ? "" : s(u, "id");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : where("notecomments", c -> s(c, "noteid").equals(s(n, "id")) && s(c, "pid").isEmpty())) {
                comments.add(0, comment(c));
            }
            return ok("获取成功", o("list", o("id", s(n, "id"), "userid", s(w, "id"), "uid", s(w, "id"),
                    "dimage", arr(n, "dimage"), "head", s(w, "head"), "nickname", s(w, "nickname"), "name", s(n, "name"),
                    "center", s(n, "center"), "day", s(n, "create_time").substring(0, 10), "fabulous", likes(n),
                    "collection", where("notecollects", "noteid", s(n, "id")).size(),
                    "plhead", u == null ? s(config(), "defaulthead") : s(u, "head"),
                    "isfollow", u != null && follows(u, s(w, "id")) ? 1 : 0,
                    "iscoll", has("notecollects", uid, "noteid", s(n, "id")) ? 1 : 0,
                    "isbulous", has("notelikes", uid, "noteid", s(n, "id")) ? 1 : 0),
                    "comment", comments, "commentcount", where("notecomments", "noteid", s(n, "id")).size()));
        });
        route("/api/Community/collection", q -> {
            JsonObject n = need("notes", q.p("id"), "内容不存在或已删除");
            return toggle(q.auth(), "notecollects", "noteid", s(n, "id"), "收藏成功", "已取消收藏");
        });
        route("/api/Community/xdfabulous", q -> {
            JsonObject n = need("notes", q.p("id"), "内容不存在或已删除");
            return toggle(q.auth(), "notelikes", "noteid", s(n, "id"), "点赞成功", "已取消点赞");
        });
        route("/api/Community/plfabulous", q -> {
            JsonObject c = need("notecomments", q.p("id"), "评论不存在");
            return toggle(q.auth(), "commentlikes", "commentid", s(c, "id"), "点赞成功", "已取消点赞");
        });
        route("/api/Community/follow", q -> {
            JsonObject u = q.auth();
            JsonObject w = need("users", q.p("id"), "用户不存在");
            if (w == u) {
                throw err("不能关注自己");
            }
            return toggle(u, "userfollows", "target", s(w, "id"), "关注成功", "已取消关注");
        });
        route("/api/Community/comment", q -> {
            JsonObject u = q.auth();
            String text = q.need("center", "请输入评论内容");
            String pid = q.p("pid");
            String noteId;
            if (!pid.isEmpty()) {
                noteId = s(need("notecomments", pid, "评论不存在"), "noteid");
            } else {
                noteId = s(need("notes", q.p("id"), "内容不存在或已删除"), "id");
            }
            insert("notecomments", o("id", nextId(), "noteid", noteId, "userid", s(u, "id"), "pid", pid,
                    "center", text, "create_time", now()));
            return ok("评论成功", null);
        });
        route("/api/Community/allcomment", q -> {
            JsonObject n = need("notes", q.p("id"), "内容不存在或已删除");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : where("notecomments", c -> s(c, "noteid").equals(s(n, "id")) && s(c, "pid").isEmpty())) {
                JsonObject x = comment(c);
                List<JsonObject> replies = new ArrayList<>();
                for (JsonObject r : replies(c)) {
                    replies.add(o("nickname", s(find("users", "id", s(r, "userid")), "nickname"), "center", s(r, "center")));
                }
                x.add("zpllist", el(replies));
                list.add(0, x);
            }
            return ok("获取成功", list(list));
        });
        route("/api/Community/commentdetails", q -> {
            JsonObject c = need("notecomments", q.p("id"), "评论不存在");
            JsonObject n = find("notes", "id", s(c, "noteid"));
            List<JsonObject> ch = new ArrayList<>();
            for (JsonObject r : replies(c)) {
                JsonObject w = find("users", "id", s(r, "userid"));
                ch.add(o("nickname", s(w, "nickname"), "center", s(r, "center"), "create_time", secs(s(r, "create_time")),
                        "head", s(w, "head")));
            }
            JsonObject w = find("users", "id", s(c, "userid"));
            return ok("获取成功", o("experience", o("id", s(n, "id"), "name", s(n, "name"), "image", cover(n)),
                    "sqcomment", o("id", s(c, "id"), "nickname", s(w, "nickname"), "center", s(c, "center"),
                            "create_time", secs(s(c, "create_time")), "head", s(w, "head"), "chlist", ch)));
        });
        route("/api/Community/setrelease", q -> {
            JsonObject u = q.auth();
            String name = q.p("name");
            String text = q.p("center");
            if (name.isEmpty() && text.isEmpty()) {
                throw err("请填写标题或内容");
            }
            String images = q.p("image");
            insert("notes", o("id", nextId(), "userid", s(u, "id"), "name", name, "center", text,
                    "dimage", images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(",")), "create_time", now()));
            return ok("发布成功", null);
        });
    }

    /** The first picture of a note, or "". */
    static String cover(JsonObject n) {
        return arr(n, "dimage").size() == 0 ? "" : arr(n, "dimage").get(0).getAsString();
    }

    private static JsonObject author(JsonObject n) {
        return find("users", "id", s(n, "userid"));
    }

    private static int likes(JsonObject n) {
        return where("notelikes", "noteid", s(n, "id")).size();
    }

    private static boolean follows(JsonObject u, String target) {
        return has("userfollows", s(u, "id"), "target", target);
    }

    private static boolean has(String table, String uid, String key, String val) {
        return !where(table, r -> s(r, "userid").equals(uid) && s(r, key).equals(val)).isEmpty();
    }

    private static JsonObject card(JsonObject n) {
        JsonObject w = author(n);
        return o("id", s(n, "id"), "name", s(n, "name"), "nickname", s(w, "nickname"), "fabulous", likes(n),
                "head", s(w, "head"), "image", cover(n));
    }

    private static List<JsonObject> notesOf(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : where("notes", "userid", uid)) {
            list.add(0, card(n));
        }
        return list;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject w = find("users", "id", s(c, "userid"));
        return o("id", s(c, "id"), "nickname", s(w, "nickname"), "center", s(c, "center"),
                "day", s(c, "create_time").substring(0, 10), "fabulous", where("commentlikes", "commentid", s(c, "id")).size(),
                "head", s(w, "head"));
    }

    /** All replies under a comment, at any depth, oldest first. */
    private static List<JsonObject> replies(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : where("notecomments", "pid", s(c, "id"))) {
            out.add(r);
            out.addAll(replies(r));
        }
        return out;
    }

    private static JsonObject toggle(JsonObject u, String table, String key, String val, String on, String off) {
        if (remove(table, r -> s(r, "userid").equals(s(u, "id")) && s(r, key).equals(val)) > 0) {
            return o("code", "2", "msg", off);
        }
        insert(table, o("id", nextId(), "userid", s(u, "id"), key, val));
        return ok(on, null);
    }
}
