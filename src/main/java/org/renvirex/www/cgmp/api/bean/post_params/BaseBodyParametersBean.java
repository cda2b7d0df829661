package org.renvirex.www.cgmp.api.bean.post_params;

import org.renvirex.www.cgmp.app.config.AppConfig;

/**
 * Fields every request body carries: client type and API version, filled on construction.
 */
public class BaseBodyParametersBean {
    private String client;
    private String v;

    public BaseBodyParametersBean() {
        this.client = AppConfig.getClientType();
        this.v = AppConfig.getApiVer();
    }

    public String getClient() {
        return client;
    }

    public String getV() {
        return v;
    }
}
