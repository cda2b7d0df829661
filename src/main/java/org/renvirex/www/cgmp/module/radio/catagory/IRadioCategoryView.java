/*
 * View contract for radio category screens, receiving RadioCategoryItem lists through the shared
 * loading interface.
 */
package org.renvirex.www.cgmp.module.radio.catagory;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.RadioCategoryItem;
import org.renvirex.www.cgmp.module.base.ILoadDataView;

public interface IRadioCategoryView extends ILoadDataView<List<RadioCategoryItem>> {
}
