/*
 * Pairs the index screen's view with a presenter that loads the home grid.
 */
package org.renvirex.www.cgmp.module.index;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IndexContract {

  interface IView {
  }

  interface IPresenter extends IBasePresenter {
    void getHomeGrid();
  }
}
