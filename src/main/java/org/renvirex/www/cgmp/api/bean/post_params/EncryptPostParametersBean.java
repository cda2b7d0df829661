/*
 * Pairs a param string with a mac string, both given to the constructor; only param can be
 * replaced afterwards, through setParam.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

public class EncryptPostParametersBean extends BaseBodyParametersBean {

    String param;
    String mac;

    public String getParam() {
        return param;
    }

    public String getMac() {
        return mac;
    }

    public void setParam(String param) {
        this.param = param;

    }

    public EncryptPostParametersBean(String param, String mac) {
        this.param = param;
        this.mac = mac;
    }
}
