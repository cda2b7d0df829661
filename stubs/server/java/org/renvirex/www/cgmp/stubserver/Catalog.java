// Stand-in for the app's own HTTP server: the content routes (news, search, video, radio, photos, live,
// subjects, essence, start-up config, version), answered from the JSON data files in resources/stubserver/data.
package org.renvirex.www.cgmp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static org.renvirex.www.cgmp.stubserver.StubServer.BASE;
import static org.renvirex.www.cgmp.stubserver.StubServer.Req;
import static org.renvirex.www.cgmp.stubserver.StubServer.TIME;
import static org.renvirex.www.cgmp.stubserver.StubServer.fail;
import static org.renvirex.www.cgmp.stubserver.StubServer.m;
import static org.renvirex.www.cgmp.stubserver.StubServer.ok;

/**
 * Parses the data files once at class load into id-keyed maps and normalised row lists; register
 * then maps route keys to handlers that read only this shared static state. Most data objects are
 * edited in place rather than copied, so routes that return raw arrays (subject rows, radio
 * programs) carry the added fields too.
 */
final class Catalog {

    /**
     * Rows per page for the paged routes. pages() turns a row count into a page count, for example
     * 9 news rows at 4 per page gives 3 pages.
     */
    private static final int NEWS_PAGE = 4, SEARCH_PAGE = 3, PHOTO_PAGE = 4, ALBUM_PAGE = 2, RADIO_PAGE = 2, ESSENCE_PAGE = 4;
    /**
     * Only news items are deep-copied below. Video, radio, photo, essence and subject objects gain
     * fields in place, so what those JSON objects hold after class load differs from the files.
     */
    private static final JsonObject NEWS = StubServer.data("news.json"), VIDEO = StubServer.data("video.json"),
            RADIO = StubServer.data("radio.json"), PHOTO = StubServer.data("photo.json"), LIVE = StubServer.data("live.json"),
            ESSENCE = StubServer.data("essence.json"), SUBJECT = StubServer.data("subject.json"), CONFIG = StubServer.data("config.json");
    /**
     * Worked out once at class load, then set as "md5" on every episode, because every episode URL
     * points at this same clip.
     */
    private static final String CLIP_MD5 = StubServer.md5(StubServer.resource("media/video/clip.mp4"));

    // Normalised rows, built once: every field the app reads is present.
    private static final List<JsonObject> ITEMS = new ArrayList<>(), PHOTOS = new ArrayList<>(), ESSENCE_ROWS = new ArrayList<>();
    /**
     * Keyed by id in file order, so videoSeries and radioAlbums list entries in data order. A
     * repeated id replaces the earlier value but keeps the earlier position.
     */
    private static final Map<Integer, JsonObject> SERIES = new LinkedHashMap<>(), EPISODES = new LinkedHashMap<>(),
            ALBUMS = new LinkedHashMap<>(), PROGRAMS = new LinkedHashMap<>();

    static {
        // The deep copy keeps the def() additions out of NEWS. def only fills keys that are
        // missing, so values in the data file win over these defaults.
        for (JsonElement e : NEWS.getAsJsonArray("items")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int id = t.get("id").getAsInt();
            def(t, "item_id", id);
            def(t, "cate_id", 0);
            // The tab_title of the first news tab whose model matches, or "" if none does. An item
            // without "model" throws here and stops class loading.
            def(t, "modelname", modelName(t.get("model").getAsString()));
            def(t, "url", BASE + "news/detail?id=" + id);
            def(t, "browser", "");
            // share runs after the url default, so share_url falls back to the item's own url or
            // the default detail URL.
            share(t, str(t, "title"), str(t, "desc"), str(t, "url"), str(t, "cover"));
            ITEMS.add(t);
        }
        // Unlike the news defaults, addProperty overwrites, so the series-derived values replace
        // any same-named keys an episode has in the file.
        for (JsonElement e : VIDEO.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            int sid = s.get("id").getAsInt();
            SERIES.put(sid, s);
            for (JsonElement x : s.getAsJsonArray("episodes")) {
                JsonObject t = x.getAsJsonObject();
                int id = t.get("id").getAsInt();
                String url = BASE + "media/video/clip.mp4?id=" + id + "&type=mp4";
                t.addProperty("cat_id", sid);
                // For example, series num "V12" and episode 3 give "V12-03".
                t.addProperty("num", str(s, "num") + String.format("-%02d", t.get("episode").getAsInt()));
                t.addProperty("address", str(s, "address"));
                t.addProperty("author", str(s, "author"));
                t.addProperty("mp4_url", url);
                t.addProperty("vod_url", url);
                t.addProperty("pre_picture", str(s, "pre_picture"));
                t.addProperty("md5", CLIP_MD5);
                share(t, str(t, "title"), str(s, "title"), BASE + "webview/video?id=" + id, str(s, "pre_picture"));
                EPISODES.put(id, t);
            }
        }
        // n counts programs by their position in the album, not by id, so the third program of an
        // album numbered "R1" gets "R1-03".
        for (JsonElement e : RADIO.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            int aid = a.get("id").getAsInt();
            ALBUMS.put(aid, a);
            int n = 0;
            for (JsonElement x : a.getAsJsonArray("programs")) {
                JsonObject t = x.getAsJsonObject();
                int id = t.get("id").getAsInt();
                t.addProperty("cat_id", aid);
                t.addProperty("num", str(a, "num") + String.format("-%02d", ++n));
                t.addProperty("duration", 2);
                t.addProperty("music_url", BASE + "media/audio/tone.wav?id=" + id + "&type=wav");
                t.addProperty("cover", str(a, "pre_picture"));
                t.addProperty("pic", str(a, "pre_picture"));
                share(t, str(t, "title"), str(a, "desc"), BASE + "webview/radio?id=" + id, str(a, "pre_picture"));
                PROGRAMS.put(id, t);
            }
        }
        // The img name becomes BASE + "media/img/<img>.png", used for all three picture URLs and
        // as both share URL and share image.
        for (JsonElement e : PHOTO.getAsJsonArray("photos")) {
            JsonObject t = e.getAsJsonObject();
            String img = BASE + "media/img/" + str(t, "img") + ".png";
            t.addProperty("pic_url", img);
            t.addProperty("pic_big_url", img);
            t.addProperty("pic_down_url", img);
            share(t, str(t, "title"), str(t, "title"), img, img);
            PHOTOS.add(t);
        }
        for (JsonElement e : ESSENCE.getAsJsonArray("items")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            t.addProperty("article_url", BASE + "article/essence?id=" + id);
            // Each category whose id equals the item's cate_id sets cate_name, so the last match
            // wins. With no match, the key stays absent.
            for (JsonElement c : ESSENCE.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsInt() == t.get("cate_id").getAsInt()) {
                    t.addProperty("cate_name", str(c.getAsJsonObject(), "title"));
                }
            }
            share(t, str(t, "title"), str(t, "description"), str(t, "article_url"), str(t, "cover"));
            ESSENCE_ROWS.add(t);
        }
        // Subject rows are not collected into a list. They are served through SUBJECT.get("rows")
        // and searched by pageTitle, both of which see the url and share fields added here.
        for (JsonElement e : SUBJECT.getAsJsonArray("rows")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("url", BASE + "article/subject?id=" + t.get("id").getAsInt());
            share(t, str(t, "title"), str(t, "description"), str(t, "url"), str(t, "pre_picture"));
        }
    }

    /**
     * Each key maps to a handler taking the request. Calling this again just re-puts the same
     * keys.
     */
    static void register(Map<String, Function<Req, Object>> r) {
        r.put("aversion/check", q -> {
            JsonObject apk = CONFIG.getAsJsonObject("apk");
            String url = BASE + "media/app/" + str(apk, "file");
            return ok(m("version_code", apk.get("version_code").getAsInt(), "version_name", str(apk, "version_name"),
                    "download_url", url, "url", url));
        });
        r.put("aversion/server_info", q -> {
            // Both fields come from one instant, so the epoch seconds and the formatted time
            // agree.
            ZonedDateTime now = StubServer.now();
            return ok(m("timestamp", now.toEpochSecond(), "time", now.format(TIME)));
        });
        // The startup object is served inside a one-element list.
        r.put("aapp/app_config", q -> ok(List.of(CONFIG.get("startup"))));
        r.put("anews/category", q -> withTime(NEWS, NEWS.get("tabs")));
        r.put("anews/news_list", Catalog::newsList);
        r.put("anews/news_updatetime", q -> ok(m("updatetime", NEWS.get("updatetime"))));
        r.put("anews/hot_keywords", Catalog::hotKeywords);
        r.put("anews/news_search", Catalog::search);
        r.put("anews/search_category", q -> ok(NEWS.get("search_category")));
        r.put("aphoto/category", q -> withTime(PHOTO, PHOTO.get("tabs")));
        r.put("aphoto/albumlist", Catalog::albumList);
        r.put("aphoto/photolist", Catalog::photoList);
        r.put("avideo/category1", q -> withTime(VIDEO, VIDEO.get("types")));
        r.put("avideo/category2", Catalog::videoSeries);
        r.put("avideo/infolist", Catalog::videoEpisodes);
        r.put("aradio/category1", q -> withTime(RADIO, RADIO.get("types")));
        r.put("aradio/category2", Catalog::radioAlbums);
        r.put("aradio/infolist", Catalog::radioPrograms);
        // One page holding every subject row, with pages and curr_page fixed at 1.
        r.put("aSpecial/index", q -> ok(List.of(m("pages", 1, "curr_page", 1, "rows", SUBJECT.get("rows")))));
        r.put("api/v2/essence/category", q -> ok(m("rows", ESSENCE.get("categories"))));
        r.put("api/v2/essence/tag", q -> {
            List<Object> rows = new ArrayList<>();
            // Each tag string becomes an object with a title field.
            ESSENCE.getAsJsonArray("tags").forEach(t -> rows.add(m("title", t.getAsString())));
            return ok(m("rows", rows));
        });
        r.put("api/v2/essence/infolist", Catalog::essenceList);
        r.put("aLive/channel", Catalog::channels);
        r.put("aLive/getkebiao", Catalog::schedule);
    }

    // ---- news and search ----

    private static Object newsList(Req r) {
        String type = r.s("type", "list"), model = r.s("model", "all");
        List<JsonObject> rows = filter(ITEMS, t -> model.equals("all") || model.equals(str(t, "model")));
        // home and focus give a bare unpaged list of items whose same-named flag is true. Items
        // lacking that flag are left out.
        if (type.equals("home") || type.equals("focus")) {
            return ok(filter(rows, t -> t.has(type) && t.get(type).getAsBoolean()));
        }
        // With no rows the answer is an empty list, not a page object showing 0 pages.
        if (rows.isEmpty()) {
            return ok(List.of());
        }
        // The page is raised to at least 1, so page() here never returns the whole list. For
        // example, 9 rows on page 3 give only the ninth row, with pages 3.
        int page = Math.max(1, r.i("page", 1));
        return ok(List.of(m("curr_page", page, "pages", pages(rows.size(), NEWS_PAGE), "rows", page(rows, page, NEWS_PAGE))));
    }

    private static Object hotKeywords(Req r) {
        JsonArray words = NEWS.getAsJsonArray("hot_keywords");
        List<Object> rows = new ArrayList<>();
        // Stops at whichever comes first, the keyword count or the limit. A limit of 0 or less
        // gives an empty list. Ids start at 1.
        for (int i = 0; i < words.size() && i < r.i("limit", words.size()); i++) {
            rows.add(m("id", i + 1, "keywords", words.get(i).getAsString()));
        }
        return ok(rows);
    }

    private static Object search(Req r) {
        // A case-insensitive substring match on titles only. An empty keyword matches nothing, yet
        // still returns a page object with 0 pages and 0 records. An empty model counts as "all"
        // here.
        String kw = r.s("keywords", "").trim().toLowerCase(), model = r.s("model", "all");
        List<JsonObject> rows = filter(ITEMS, t -> !kw.isEmpty() && str(t, "title").toLowerCase().contains(kw)
                && (model.isEmpty() || model.equals("all") || model.equals(str(t, "model"))));
        // For example, 7 matches on page 3 give pages 3, total_records 7 and only the seventh row.
        int page = Math.max(1, r.i("page", 1));
        return ok(List.of(m("pages", pages(rows.size(), SEARCH_PAGE), "curr_page", page, "total_records", rows.size(),
                "rows", page(rows, page, SEARCH_PAGE))));
    }

    // ---- photos ----

    private static Object albumList(Req r) {
        int cat = r.i("catid", 0);
        List<JsonObject> rows = filter(list(PHOTO.getAsJsonArray("albums")), a -> a.get("catid").getAsInt() == cat);
        // This page is not raised to 1, so page 0 or less returns every album of the category.
        int page = r.i("page", 1);
        return ok(m("cate_title", tabTitle(cat), "total_count", rows.size(), "pages", pages(rows.size(), ALBUM_PAGE),
                "rows", page(rows, page, ALBUM_PAGE)));
    }

    private static Object photoList(Req r) {
        int album = r.i("albumid", 0), cat = r.i("catid", 0);
        List<JsonObject> rows;
        String title;
        // A positive albumid takes precedence and catid is then ignored. The title is that of the
        // last album with the id, or "" if none has it.
        if (album > 0) {
            rows = filter(PHOTOS, p -> p.has("albumid") && p.get("albumid").getAsInt() == album);
            title = "";
            for (JsonObject a : list(PHOTO.getAsJsonArray("albums"))) {
                if (a.get("id").getAsInt() == album) {
                    title = str(a, "title");
                }
            }
        } else {
            rows = filter(PHOTOS, p -> p.has("catid") && p.get("catid").getAsInt() == cat);
            title = tabTitle(cat);
        }
        // It defaults to 0, so without a page value every matching photo is returned.
        int page = r.i("page", 0);
        return ok(m("cate_title", title, "total_count", rows.size(), "pages", pages(rows.size(), PHOTO_PAGE),
                "rows", page(rows, page, PHOTO_PAGE)));
    }

    /**
     * The title of the first photo tab with this id, or "" if none has it.
     */
    private static String tabTitle(int cat) {
        for (JsonObject t : list(PHOTO.getAsJsonArray("tabs"))) {
            if (t.get("id").getAsInt() == cat) {
                return str(t, "title");
            }
        }
        return "";
    }

    // ---- video and radio ----

    private static Object videoSeries(Req r) {
        // Every series whose type equals catid, unpaged. Total is its episode count.
        int cat = r.i("catid", 0);
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : SERIES.values()) {
            if (s.get("type").getAsInt() == cat) {
                rows.add(m("id", s.get("id").getAsInt(), "title", str(s, "title"), "num", str(s, "num"),
                        "total", s.getAsJsonArray("episodes").size(), "pre_picture", str(s, "pre_picture")));
            }
        }
        return ok(rows);
    }

    private static Object videoEpisodes(Req r) {
        JsonObject s = SERIES.get(r.i("catid", 0));
        if (s == null) {
            return fail("no such video");
        }
        // list() builds a new list, so sorting by episode number leaves the series' own array
        // order unchanged.
        List<JsonObject> rows = list(s.getAsJsonArray("episodes"));
        rows.sort((a, b) -> a.get("episode").getAsInt() - b.get("episode").getAsInt());
        // Pages of 100, with page defaulting to 0 so that a request without a page gets every
        // episode.
        return ok(m("cat_id", s.get("id").getAsInt(), "cat_num", str(s, "num"), "cat_title", str(s, "title"),
                "pages", pages(rows.size(), 100), "pagesize", 100, "total_count", rows.size(),
                "rows", page(rows, r.i("page", 0), 100)));
    }

    private static Object radioAlbums(Req r) {
        // The page is raised to at least 1. Albums are filtered by type, then paged.
        int type = r.i("cate_id", 0), page = Math.max(1, r.i("page", 1));
        List<Object> rows = new ArrayList<>();
        List<JsonObject> all = filter(ALBUMS.values(), a -> a.get("type").getAsInt() == type);
        for (JsonObject a : page(all, page, RADIO_PAGE)) {
            rows.add(m("id", a.get("id").getAsInt(), "title", str(a, "title"), "date", str(a, "date"),
                    "desc", str(a, "desc"), "pre_picture", str(a, "pre_picture")));
        }
        // This envelope is built directly with env rather than ok. pages comes from the full
        // filtered count, so 5 albums on page 3 give one album and pages 3.
        return StubServer.env("1", "success", List.of(m("curr_page", page, "pages", pages(all.size(), RADIO_PAGE), "rows", rows)));
    }

    private static Object radioPrograms(Req r) {
        JsonObject a = ALBUMS.get(r.i("album_id", 0));
        // An unknown album gets an env envelope with an empty list rather than fail.
        if (a == null) {
            return StubServer.env(0, "no such album", List.of());
        }
        // The rows are the album's programs array itself, carrying the fields added at class load,
        // in file order.
        return ok(List.of(m("cat_title", str(a, "title"), "cat_num", str(a, "num"), "rows", a.get("programs"))));
    }

    /** Descriptive fields of a play-history row, joined from the catalogue (null if the item is unknown). */
    static Map<String, Object> historyInfo(String type, int itemId) {
        // Only "radio" looks up programs. Any other type, null included, looks up video episodes.
        // Durations are the fixed values set here, not read from the data.
        if ("radio".equals(type)) {
            JsonObject p = PROGRAMS.get(itemId);
            return p == null ? null : m("cate_id", p.get("cat_id").getAsInt(), "title", str(p, "title"), "pre_photo", str(p, "cover"),
                    "duration", 2000, "address", "", "author", "", "date", str(p, "date"), "num", str(p, "num"), "play_url", str(p, "music_url"));
        }
        JsonObject e = EPISODES.get(itemId);
        return e == null ? null : m("cate_id", e.get("cat_id").getAsInt(), "title", str(e, "title"), "pre_photo", str(e, "pre_picture"),
                "duration", 1000, "address", str(e, "address"), "author", str(e, "author"), "date", str(e, "date"),
                "num", str(e, "num"), "play_url", str(e, "mp4_url"));
    }

    // ---- live ----

    private static Object channels(Req r) {
        List<Object> rows = new ArrayList<>();
        JsonArray chans = LIVE.getAsJsonArray("channels");
        // The channel's index in the array is its identity. It goes into each URL, and the
        // schedule URL's kbcatid is what schedule() reads.
        for (int i = 0; i < chans.size(); i++) {
            JsonObject c = chans.get(i).getAsJsonObject();
            rows.add(m("title", str(c, "title"), "type", str(c, "type"),
                    "live_url", BASE + "media/video/clip.mp4?channel=" + i + "&type=mp4",
                    "cut_url", BASE + "media/video/clip.mp4?cut=" + i + "&type=mp4",
                    "scedule_url", BASE + "aLive/getkebiao/?kbcatid=" + i + "&client=android&v=1",
                    "channel_logo", BASE + "media/img/" + str(c, "logo") + ".png",
                    "update_time", LIVE.get("update_time").getAsInt()));
        }
        return ok(rows);
    }

    /** The whole day (GMT+8) in fixed slots, cycling through the channel's programmes. */
    private static Object schedule(Req r) {
        JsonArray chans = LIVE.getAsJsonArray("channels");
        int ch = r.i("kbcatid", 0);
        // kbcatid must index into the channels array.
        if (ch < 0 || ch >= chans.size()) {
            return fail("no such channel");
        }
        JsonObject c = chans.get(ch).getAsJsonObject();
        JsonArray progs = c.getAsJsonArray("programs");
        LocalDate day;
        // If the date value does not parse as an ISO date, or parsing throws for any other reason,
        // the current day is used.
        try {
            day = LocalDate.parse(r.s("date"));
        } catch (Exception e) {
            day = StubServer.now().toLocalDate();
        }
        LocalDateTime now = StubServer.now().toLocalDateTime();
        // play_minutes defaults to the slot length. It only sets the reported duration, not the
        // slot timing.
        int slot = LIVE.get("slot_minutes").getAsInt(), play = c.has("play_minutes") ? c.get("play_minutes").getAsInt() : slot;
        List<Object> rows = new ArrayList<>();
        // 24*60/slot slots use integer division, so with 30 minutes there are 48, while a length
        // that does not divide 1440 leaves the end of the day uncovered. Programme titles cycle:
        // with 5 programmes, slot 7 gets the third one (index 7 % 5 = 2).
        for (int n = 0; n < 24 * 60 / slot; n++) {
            LocalDateTime st = day.atStartOfDay().plusMinutes((long) n * slot), en = st.plusMinutes(slot);
            String url = BASE + "media/video/clip.mp4?channel=" + ch + "&slot=" + n + "&type=mp4";
            // Status is 502 before the slot starts, 500 while it runs and 501 after it, judged
            // against now(). Duration is in milliseconds, so 25 play minutes give 1,500,000.
            rows.add(m("title", progs.get(n % progs.size()).getAsString(), "type", str(c, "label"),
                    "starttime", st.format(TIME), "endtime", en.format(TIME), "duration", play * 60_000L,
                    "mp4_url", url, "vod_url", url, "status", now.isBefore(st) ? 502 : now.isBefore(en) ? 500 : 501));
        }
        return ok(rows);
    }

    // ---- essence ----

    private static Object essenceList(Req r) {
        String key = r.s("key", ""), tag = r.s("tag", "");
        // An empty key or tag skips that filter. key is compared to cate_id as a string, and tag
        // must equal an element of the item's tags array exactly.
        List<JsonObject> rows = filter(ESSENCE_ROWS, t -> (key.isEmpty() || key.equals(t.get("cate_id").getAsString()))
                && (tag.isEmpty() || t.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag))));
        int page = Math.max(1, r.i("page", 1));
        return ok(m("pages", pages(rows.size(), ESSENCE_PAGE), "curr_page", page, "total_count", rows.size(),
                "rows", page(rows, page, ESSENCE_PAGE)));
    }

    /** Title of an H5 page: the news, essence or subject item of that id, if any. */
    static String pageTitle(String path, int id) {
        // The path is checked for "essence" before "subject", and any other path searches news
        // items. An unknown id gives the title "CGMP".
        List<JsonObject> pool = path.contains("essence") ? ESSENCE_ROWS
                : path.contains("subject") ? list(SUBJECT.getAsJsonArray("rows")) : ITEMS;
        for (JsonObject t : pool) {
            if (t.get("id").getAsInt() == id) {
                return str(t, "title");
            }
        }
        return "CGMP";
    }

    // ---- small helpers ----

    private static Object withTime(JsonObject src, JsonElement data) {
        // The updatetime comes from the top level of the source data file.
        Map<String, Object> env = ok(data);
        env.put("updatetime", src.get("updatetime").getAsInt());
        return env;
    }

    private static String modelName(String model) {
        for (JsonObject t : list(NEWS.getAsJsonArray("tabs"))) {
            if (model.equals(str(t, "model"))) {
                return str(t, "tab_title");
            }
        }
        return "";
    }

    /**
     * share_* keys already in the data are kept, because def only adds missing keys.
     */
    private static void share(JsonObject t, String title, String desc, String url, String image) {
        def(t, "share_title", title);
        def(t, "share_desc", desc);
        def(t, "share_url", url);
        def(t, "share_image", image);
    }

    /**
     * Only a missing key is filled, so a key present as JSON null is left alone. Numbers stay
     * numeric, and anything else is stored as String.valueOf, so a null value becomes "null".
     */
    private static void def(JsonObject t, String k, Object v) {
        if (!t.has(k)) {
            if (v instanceof Number) {
                t.addProperty(k, (Number) v);
            } else {
                t.addProperty(k, String.valueOf(v));
            }
        }
    }

    static String str(JsonObject t, String k) {
        JsonElement e = t.get(k);
        // A missing key or JSON null reads as "". An object or array value throws.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The list is new, so sorting or filtering it leaves the JsonArray alone, but the elements are
     * the same objects.
     */
    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /**
     * Keeps source order in a new list.
     */
    private static List<JsonObject> filter(Iterable<JsonObject> src, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        src.forEach(t -> {
            if (p.test(t)) {
                l.add(t);
            }
        });
        return l;
    }

    /**
     * Ceiling division: 9 rows at 4 per page give (9+3)/4 = 3, and 0 rows give 0.
     */
    static int pages(int n, int size) {
        return (n + size - 1) / size;
    }

    /** Page (from 1) of a list; page 0 or less means every row. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page <= 0) {
            // The list itself is returned, not a copy.
            return all;
        }
        // Page 3 at 4 per page starts at index 8. A start at or past the end gives an empty list,
        // and otherwise the result is a subList view of all.
        int from = (page - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }
}
