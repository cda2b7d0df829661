package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Uploads several favourites; favorites is the JSON text of a FavoriteParamsBean list.
 */
public class AddFavoriteListParamsBean extends BaseBodyParametersBean {
    private Long member_id;
    private String token;
    private String favorites;

    public AddFavoriteListParamsBean(Long member_id, String token, String favorites) {
        this.member_id = member_id;
        this.token = token;
        this.favorites = favorites;
    }
}
