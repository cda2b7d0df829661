/*
 * View contract for a video category screen: category item lists arrive through the inherited load
 * callbacks, and a single category bean through loadAdData.
 */
package org.renvirex.www.cgmp.module.video.catagory;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.VideoCategoryMultipleItem;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;
import org.renvirex.www.cgmp.module.base.ILoadDataView;

public interface IVideoCatagoryView extends ILoadDataView<List<VideoCategoryMultipleItem>> {
    void loadAdData(VideoCategoryListBean.DataBean dataBean);
}
