// Stand-in for cn.qqtheme.framework (not served by any registry): written from this app's callers.
package cn.qqtheme.framework.entity;

/** A county of a City: areaId, areaName, cityId (Gson/fastjson field names). */
public class County {
    private String areaId;
    private String areaName;
    private String cityId;

    public County() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /** Pickers show toString(). */
    @Override
    public String toString() {
        return areaName;
    }
}
