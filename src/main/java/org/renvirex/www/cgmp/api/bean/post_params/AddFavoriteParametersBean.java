/*
 * Holds the ten values of an add-favorite request, all set once through the constructor;
 * afterwards only type has a getter and setter, so the other fields can be read or changed only by
 * code in this package.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * 添加收藏
 */

public class AddFavoriteParametersBean extends BaseBodyParametersBean {


    long member_id;

    String token;

    String title;

    String url;

    String type ;

    String datetime ;

    int related_id ;

    String extra1;

    String extra2;

    String extra3;

    /**
     * Each argument goes straight into the field of the same name with no checks or defaults, so a
     * null string stays null.
     */
    public AddFavoriteParametersBean(long member_id, String token, String title, String url, String type, String datetime, int related_id, String extra1, String extra2, String extra3) {
        this.member_id = member_id;
        this.token = token;
        this.title = title;
        this.url = url;
        this.type = type;
        this.datetime = datetime;
        this.related_id = related_id;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
