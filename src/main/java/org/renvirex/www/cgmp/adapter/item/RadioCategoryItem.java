/*
 * Holds a single radio category row for a list adapter and adds no state of its own; the getter
 * and setter only read and replace the wrapped row.
 */
package org.renvirex.www.cgmp.adapter.item;

import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;

public class RadioCategoryItem {
    private RadioCategoryBean.DataBean.RowsBean rowsBean;

    public RadioCategoryItem(RadioCategoryBean.DataBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    public RadioCategoryBean.DataBean.RowsBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(RadioCategoryBean.DataBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }
}
