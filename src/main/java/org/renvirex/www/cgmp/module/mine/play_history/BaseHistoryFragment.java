/*
 * Abstract base for play-history fragments, which must handle OnEditListener's edit and cancel
 * calls.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import org.renvirex.www.cgmp.module.base.BaseFragment2;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public abstract class BaseHistoryFragment<T extends IBasePresenter> extends BaseFragment2 implements OnEditListener{

}
