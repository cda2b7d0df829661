/*
 * Holds one favourite's fields, all set once by the constructor with no getters or setters.
 * related_id is the only int field and the rest are strings; extra1 to extra3 are stored exactly
 * as given.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * One favourite inside AddFavoriteListParamsBean.favorites.
 */
public class FavoriteParamsBean {
    private String title;
    private String url;
    private String type;
    private String datetime;
    private int related_id;
    private String extra1;
    private String extra2;
    private String extra3;

    public FavoriteParamsBean(String title, String url, String type, String datetime, int related_id, String extra1, String extra2, String extra3) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.datetime = datetime;
        this.related_id = related_id;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
