/*
 * Holds the three strings v, client and kbcatid for a live-schedule request, set by the
 * constructor and each replaceable through its setter; unlike the other parameter beans here it
 * extends no base class.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

public class LiveScheduleParametersBean {
    String v;
    String client;
    String kbcatid;

    public LiveScheduleParametersBean(String v, String client, String kbcatid) {
        this.v = v;
        this.client = client;
        this.kbcatid = kbcatid;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getKbcatid() {
        return kbcatid;
    }

    public void setKbcatid(String kbcatid) {
        this.kbcatid = kbcatid;
    }
}
